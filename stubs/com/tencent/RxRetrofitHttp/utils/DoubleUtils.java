// Stand-in for the app maker's HTTP module: a guard against double taps.
package com.tencent.RxRetrofitHttp.utils;

import android.os.SystemClock;

public class DoubleUtils {
    private static long lastClickTime;

    /** True when called again within half a second of the last call that passed. */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
