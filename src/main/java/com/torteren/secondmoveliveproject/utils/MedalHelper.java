package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows a user's medal picture, or hides the view when the user has none.
 */
public class MedalHelper {
    public static void showMedal(Context context, String medalUrl, ImageView imageView) {
        if (TextUtils.isEmpty(medalUrl)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        Glide.with(context).load(medalUrl).into(imageView);
    }
}
