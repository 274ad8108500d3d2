package com.torteren.secondmoveliveproject.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torteren.secondmoveliveproject.R

/**
 * Loads pictures by URL into image views (Glide).
 */
object ImageLoader {
    @JvmStatic
    fun loadImage(url: String?, view: ImageView) {
        Glide.with(view).load(url).into(view)
    }

    @JvmStatic
    fun loadAvatar(url: String?, view: ImageView) {
        Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()).placeholder(R.drawable.avatar_placeholder).into(view)
    }
}
