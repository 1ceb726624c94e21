/*
 * Wraps a media file for positioned reads. If the file name ends in ".dse", each byte read is
 * XORed with a repeating shared key and a one-byte key derived from the file size. The constructor
 * fixes the size, the encryption flag and the MIME type. readRange lazily opens the file and keeps
 * the current position so that sequential reads skip seeking. close releases the handle, and a
 * later read reopens it.
 */
package com.pelredor.dsexamination.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;

public class EncryptFile {

    private RandomAccessFile file = null;

    private long videoSize = 0;

    /**
     * The position just after the last read. The value -1 forces a seek on the first read.
     */
    private long currPos = -1;

    private boolean encrypted = false;

    private String mimeType = "video/mp4";

    private final byte sharedKey[] = {(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0,(byte)0};

    /**
     * Derived from the file length in the constructor. It is never changed afterwards, so it
     * matches the length the file had at construction.
     */
    private byte privateKey = 0;

    private File videoFile;

    /**
     * For "a.dse", encrypted becomes true and the MIME type becomes application/octet-stream. A
     * name with no dot keeps the default video/mp4 and stays unencrypted.
     */
    public EncryptFile(File videoFile) {
        this.videoFile = videoFile;
        currPos = -1;
        videoSize = videoFile.length();
        String filename = videoFile.getName();
        int pos = filename.lastIndexOf(".");
        if (pos >= 0) {
            String ext = filename.substring(pos + 1);
            if (ext.compareToIgnoreCase("dse") == 0) {
                encrypted = true;
            }

            mimeType = getMimeType(ext);
        }
        // For example, a length of 1,037,000 gives 1000 mod 256 = 232, which becomes (byte) -24.
        privateKey = (byte)(videoSize / 1037 % 256);
    }

    public static String getMimeType(String ext) {
        String mimeType = "";
        String extension = ext.toLowerCase(Locale.US);
        if (extension.equals("3gp") || extension.equals("3gpp")) {
            mimeType = "video/3gpp";
        } else if (extension.equals("mp4") || extension.equals("m4v")) {
            mimeType = "video/mp4";
        } else if (extension.equals("mpeg")) {
            mimeType = "video/mpg";
        } else if (extension.equals("avi")) {
            mimeType = "video/avi";
        } else if (extension.equals("rm")) {
            mimeType = "application/vnd.rn-realmedia";
        } else if (extension.equals("rmvb")) {
            mimeType = "application/vnd.rn-realmedia-vbr";
        } else if (extension.equals("wmv")) {
            mimeType = "audio/x-ms-wmv";
        } else if (extension.equals("wma")) {
            mimeType = "audio/x-ms-wma";
        } else if (extension.equals("mp3")) {
            mimeType = "audio/mpeg";
        } else if (extension.equals("wav")) {
            mimeType = "audio/x-wav";
        } else if (extension.equals("ogg")) {
            mimeType = "application/ogg";
        } else {
            mimeType = "application/octet-stream";
        }
        return mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getFileSize() {
        return videoSize;
    }

    public void close() {
        if (file != null) {
            try {
                file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            file = null;
        }
    }

    /**
     * Reads up to buffer.length bytes starting at file offset start and returns the count read. A
     * start at or past the recorded size returns 0 without opening the file.
     */
    public int readRange(byte[] buffer, long start) throws IOException {
        if (start >= videoSize) {
            return 0;
        }
        if (file == null) {
            file = new RandomAccessFile(videoFile, "r");
        }
        // A seek happens only when this read does not continue the previous one.
        if (currPos != start) {
            file.seek(start);
        }

        int retval = -1;
        retval = file.read(buffer, 0, buffer.length);

        if (encrypted) {
            // Decoding uses the absolute offset, so the key lines up with file positions however
            // the reads are split.
            decrypt(buffer, start, retval);
        }

        currPos = start + retval;
        return retval;
    }

    /**
     * XORs the first size bytes in place with sharedKey[(offset) mod key length] and privateKey.
     * Applying it twice restores the original bytes.
     */
    private byte[] decrypt(byte[] data, long start, long size) {
        for (int i = 0; i < size; i++) {
            byte datum = data[i];
            datum ^= sharedKey[(int) ((i + start) %
                    sharedKey.length)] ^
                    privateKey;
            data[i] = datum;
        }
        return data;
    }

    /**
     * Builds a little-endian int from 4 bytes. For example, {0x01, 0x02, 0x00, 0x00} gives 0x0201
     * = 513.
     */
    private static int toInt(byte[] bRefArr, int iOffset) {
        int iOutcome = 0;
        byte bLoop;

        for (int i = 0; i < 4; i++) {
            bLoop = bRefArr[iOffset + i];
            iOutcome += (bLoop & 0xFF) << (8 * i);
        }
        return iOutcome;
    }

    /**
     * Builds a little-endian 16-bit value. For example, {0xFF, 0x7F} gives 0x7FFF = 32767.
     */
    private static short toShort(byte[] bRefArr, int iOffset) {
        return (short) ((bRefArr[iOffset] & 0xFF) +
                ((bRefArr[iOffset + 1] & 0xFF) << 8));
    }
    public static byte[] getByteStream(String filePath){
        return getByteStream(new File(filePath));
    }
    /**
     * Sizes the buffer from available() and fills it with a single read. Any exception returns
     * null.
     */
    public static byte[] getByteStream(File file){
        byte[] buffer =  null;
        try {
            FileInputStream inputStream = new FileInputStream(file);
            buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
        }catch (Exception e){
            e.printStackTrace();
            buffer = null;
        }
        return buffer;
    }
}
