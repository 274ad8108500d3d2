package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images by URL into views, given a context.
 */
public class ImageLoader2 {
    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    public static void displayImage(Context context, String url, ImageView view) {
        loadImage(context, url, view);
    }
}
