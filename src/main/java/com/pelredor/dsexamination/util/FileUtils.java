/*
 * File-system helpers: listing a folder's plain files with their MD5, creating a file after making
 * its parent folders, and deleting a path recursively.
 */
package com.pelredor.dsexamination.util;

import com.pelredor.dsexamination.bean.FileBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    /**
     * 目录下的文件（不含子目录），目录不存在时为空
     */
    public static List<FileBean> getFileList(String dir) {
        List<FileBean> list = new ArrayList<>();
        // listFiles returns null when the path is missing or is not a directory, which gives an
        // empty list.
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    // Every file is read in full to hash it, so large folders take time; an
                    // unreadable file gets "" from MD5Util.
                    list.add(new FileBean(file.getName(), file.getAbsolutePath(), MD5Util.getMD5(file)));
                }
            }
        }
        return list;
    }

    public static void createFile(String dir, String name) {
        File folder = new File(dir);
        folder.mkdirs();
        try {
            // createNewFile leaves an existing file untouched.
            new File(folder, name).createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除文件或整个目录
     */
    public static void DeleteFolder(String path) {
        File file = new File(path);
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                // Children are deleted depth-first because File.delete cannot remove a non-empty
                // directory; failed deletes are ignored.
                DeleteFolder(child.getPath());
            }
        }
        file.delete();
    }
}
