package com.torteren.secondmoveliveproject.call;

import android.app.Activity;
import android.content.Intent;

import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMManager;

import com.torteren.secondmoveliveproject.activity.MainActivity;

/**
 * State shared between the sign-in flow and calls.
 */
public class CallStaticInfo {
    public static String sendUserId;
    public static String txCode;
    /** The live room kept running while minimized. */
    public static Activity roomActivity;

    /** After sign-in (and profile completion): signs in to IM, opens the main screen with nothing to go back to. */
    public static void onLoginComplete(Activity activity) {
        V2TIMManager.getInstance().login(SharedPreferencesUtils.getString(activity, "logincode", ""), "", null);
        activity.startActivity(new Intent(activity, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** Keeps the minimized live room. */
    public static void attach(Activity activity) {
        roomActivity = activity;
    }

    /** The audience room's name for attach. */
    public static void setActivity(Activity activity) {
        attach(activity);
    }
}
