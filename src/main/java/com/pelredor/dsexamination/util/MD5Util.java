/*
 * Computes a file's MD5 as 32 lowercase hex characters by streaming it in 8 KB blocks.
 */
package com.pelredor.dsexamination.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * 文件的 MD5，读取失败返回 ""
     */
    public static String getMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            // Signum 1 keeps the value positive, and %032x restores leading zeros that BigInteger
            // drops; for example, a digest starting with byte 0x0a still yields 32 characters.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }
}
