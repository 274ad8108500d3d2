package com.torteren.secondmoveliveproject.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Loads images by URL into views, one method per purpose.
 */
object ImageLoader {
    fun loadImage(url: String?, view: ImageView) {
        Glide.with(view).load(url).into(view)
    }

    fun loadAvatar(url: String?, view: ImageView) {
        Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()).into(view)
    }

    /** Blurs by loading a small copy (the larger the radius, the fewer pixels) and scaling it up. */
    fun loadBlurImage(url: String?, view: ImageView, radius: Int) {
        val size = maxOf(1, 240 / maxOf(1, radius))
        Glide.with(view).load(url).apply(RequestOptions().override(size).centerCrop()).into(view)
    }

    @JvmStatic
    fun load(url: String?, view: ImageView) {
        loadImage(url, view)
    }
}
