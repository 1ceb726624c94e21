/*
 * Immutable record of a file's name, path and MD5 string. It is set once by the constructor and is
 * Serializable, so it can be passed between components.
 */
package com.pelredor.dsexamination.bean;

import java.io.Serializable;

public class FileBean implements Serializable {
    private String filename;
    private String filepath;
    /**
     * Kept exactly as supplied; nothing here computes or checks it.
     */
    private String strMD5;

    public FileBean(String filename, String filepath, String strMD5) {
        this.filename = filename;
        this.filepath = filepath;
        this.strMD5 = strMD5;
    }

    public String getFilename() {
        return filename;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getStrMD5() {
        return strMD5;
    }
}
