/*
 * Static helpers that load a URL into an ImageView with Glide, tied to the given context. They
 * differ only in placeholder, cropping and circle shape.
 */
package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torteren.secondmoveliveproject.R;

/**
 * Loads images by URL into views (Glide).
 */
public class ImageLoader2 {
    /** With a placeholder until the image is there. */
    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).placeholder(R.drawable.avatar_placeholder).into(view);
    }

    /**
     * Gives the same result as loadImage, placeholder included.
     */
    public static void displayImage(Context context, String url, ImageView view) {
        loadImage(context, url, view);
    }

    public static void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    /**
     * Crops the image to fill the view and sets no placeholder.
     */
    public static void loadBackground(Context context, String url, ImageView view) {
        Glide.with(context).load(url).centerCrop().into(view);
    }

    public static void loadAvatar(Context context, String url, ImageView view) {
        Glide.with(context).load(url).placeholder(R.drawable.avatar_placeholder).circleCrop().into(view);
    }
}
