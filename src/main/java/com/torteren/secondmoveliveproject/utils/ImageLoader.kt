package com.torteren.secondmoveliveproject.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torteren.secondmoveliveproject.R

/**
 * Loads pictures from URLs into image views with Glide.
 */
object ImageLoader {
    /** A round avatar; the placeholder shows while it loads or when it fails. */
    @JvmStatic
    fun loadAvatar(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform())
            .placeholder(R.drawable.avatar_placeholder).error(R.drawable.avatar_placeholder).into(imageView)
    }

    /** A centre-cropped picture (the callers pass "" as the third argument, which nothing reads). */
    @JvmStatic
    fun loadImage(url: String?, imageView: ImageView, tag: String) {
        Glide.with(imageView).load(url).centerCrop().into(imageView)
    }

    @JvmStatic
    fun load(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }
}
