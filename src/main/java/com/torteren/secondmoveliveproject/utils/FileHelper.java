package com.torteren.secondmoveliveproject.utils;

import java.io.File;

/**
 * Local file checks.
 */
public class FileHelper {
    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    /** The last segment of a path or URL. */
    public static String getFileName(String path) {
        return path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
    }
}
