package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseAppLication;

/**
 * Network state, and helpers for showing what the server sends about a user.
 */
public class NetworkUtils {
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) BaseAppLication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A VIP user's (isVip 1) nickname shows in the VIP colour, any other in the plain one. */
    public static void applyVipStyle(int isVip, TextView name) {
        name.setTextColor(name.getResources().getColor(isVip == 1 ? R.color.rank_vip_name : R.color.rank_name));
    }
}
