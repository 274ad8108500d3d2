// Stand-in for the app maker's common module (not available): app-wide switches.
package com.spg.common;

public class CommonConfig {
    /** Whether screens hide the location row; this build shows it. */
    public static boolean hideLocation = false;
}
