// Stand-in for the app maker's common module (not available): values its modules share.
package com.spg.common;

public class AppConstants {
    /** The avatars that profile completion sends for a woman and for a man. */
    public static String femaleAvatar = "avatar_female";
    public static String maleAvatar = "avatar_male";
    /** Where the account signs up from. */
    public static String comeFrom = "android";
}
