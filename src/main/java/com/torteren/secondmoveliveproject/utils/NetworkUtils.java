package com.torteren.secondmoveliveproject.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/**
 * Helpers for showing what the server sends about a user.
 */
public class NetworkUtils {
    /** A VIP user's (isVip 1) nickname shows in the VIP colour, any other in the plain one. */
    public static void applyVipStyle(int isVip, TextView name) {
        name.setTextColor(name.getResources().getColor(isVip == 1 ? R.color.rank_vip_name : R.color.rank_name));
    }

    /** The VIP badge shows for a VIP user (isVip 1) only. */
    public static void setVipIcon(int isVip, ImageView icon) {
        icon.setImageResource(R.drawable.vip_logo_icon);
        icon.setVisibility(isVip == 1 ? View.VISIBLE : View.GONE);
    }
}
