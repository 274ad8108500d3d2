// Stand-in for the app maker's common module (not available): the app's build flags.
package com.spg.common;

public class AppConfig {
    /** Which product variant this build is; 99 is the companion-play variant. */
    public static int appType = 1;
}
