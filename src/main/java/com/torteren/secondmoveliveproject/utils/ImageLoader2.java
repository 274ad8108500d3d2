package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images from a URL into views (Glide).
 */
public class ImageLoader2 {
    public static void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }
}
