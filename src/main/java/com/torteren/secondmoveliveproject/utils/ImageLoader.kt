package com.torteren.secondmoveliveproject.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.torteren.secondmoveliveproject.R

/**
 * Loads pictures by URL into image views (Glide), a grey placeholder until (or unless) one loads.
 */
object ImageLoader {
    @JvmStatic
    fun loadImage(url: String?, view: ImageView) {
        Glide.with(view.context).load(url).placeholder(R.drawable.avatar_placeholder).into(view)
    }
}
