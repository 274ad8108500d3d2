package com.torteren.secondmoveliveproject.utils;

import android.util.Log;

/**
 * Logs tagged with the caller's class name.
 */
public class LogHelper {
    public static void e(Object caller, String msg) {
        Log.e(caller.getClass().getSimpleName(), msg);
    }

    /** Logs at the given level: "e", "w", "i" or otherwise debug. */
    public static void log(Object caller, String msg, String level) {
        String tag = caller.getClass().getSimpleName();
        if ("e".equals(level)) {
            Log.e(tag, msg);
        } else if ("w".equals(level)) {
            Log.w(tag, msg);
        } else if ("i".equals(level)) {
            Log.i(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }
}
