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
    fun loadImage(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }

    /** Blurs by loading a small copy (the larger the radius, the fewer pixels) and scaling it up. */
    @JvmStatic
    fun loadBlurImage(url: String?, imageView: ImageView, radius: Int) {
        val size = maxOf(1, 240 / maxOf(1, radius))
        Glide.with(imageView).load(url).apply(RequestOptions().override(size).centerCrop()).into(imageView)
    }

    @JvmStatic
    fun load(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }
}
