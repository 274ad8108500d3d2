package com.torteren.secondmoveliveproject.utils;

import android.util.Log;

/**
 * Logs under the caller's class name.
 */
public class LogHelper {
    public static void e(Object owner, String msg) {
        log(owner, msg, "e");
    }

    /** level "e", "w" or "i"; anything else logs as debug. */
    public static void log(Object owner, String msg, String level) {
        String tag = owner.getClass().getSimpleName();
        switch (level) {
            case "e":
                Log.e(tag, msg);
                break;
            case "w":
                Log.w(tag, msg);
                break;
            case "i":
                Log.i(tag, msg);
                break;
            default:
                Log.d(tag, msg);
        }
    }
}
