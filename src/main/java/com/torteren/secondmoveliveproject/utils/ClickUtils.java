package com.torteren.secondmoveliveproject.utils;

import android.os.SystemClock;

/**
 * A guard against double taps.
 */
public class ClickUtils {
    private static long lastClickTime;

    /** True when called again within a second of the last call that passed. */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
