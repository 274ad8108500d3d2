package com.torteren.secondmoveliveproject.base;

import java.io.File;

/**
 * The app's cache folder, emptied when the user is signed out.
 */
public class AppCacheManager {
    public static void clearAppCache() {
        delete(BaseAppLication.getAppContext().getCacheDir());
    }

    /** Deletes what a folder holds, keeping the folder. */
    private static void delete(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            delete(f);
            f.delete();
        }
    }
}
