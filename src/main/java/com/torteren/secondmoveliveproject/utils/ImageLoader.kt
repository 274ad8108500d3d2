package com.torteren.secondmoveliveproject.utils

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads pictures by URL into image views (Glide).
 */
object ImageLoader {
    @JvmStatic
    fun loadImage(url: String?, view: ImageView) {
        Glide.with(view.context).load(url).into(view)
    }
}
