package com.torteren.secondmoveliveproject.utils

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads pictures from URLs into image views with Glide.
 */
object ImageLoader {
    /** A centre-cropped picture. */
    @JvmStatic
    fun loadImage(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).centerCrop().into(imageView)
    }
}
