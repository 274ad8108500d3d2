package com.torteren.secondmoveliveproject.utils;

import java.io.File;

/**
 * Local files named after the URLs they were downloaded from.
 */
public class FileHelper {
    public static boolean isFileExists(String path) {
        return path != null && new File(path).isFile();
    }

    /** The last path segment of a URL, without its query. */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = url.split("[?#]")[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
