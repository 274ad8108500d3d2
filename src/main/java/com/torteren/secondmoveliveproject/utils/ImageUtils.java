/*
 * Loads a picture from a URL into a view; loadImage hands all three arguments straight to
 * ImageLoader2.
 */
package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image helpers; loading is ImageLoader2's.
 */
public class ImageUtils {
    public static void loadImage(Context context, String url, ImageView view) {
        ImageLoader2.loadImage(context, url, view);
    }
}
