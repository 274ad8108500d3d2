package com.torteren.secondmoveliveproject.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.MyPPMessage

/**
 * Builds the marquee line of a TV wall message: a gift (type 1) with its picture from a local
 * file after the text, or a text message (type 2).
 */
object NoticeSpanUtils {
    fun buildNotice(activity: Activity, item: MyPPMessage.DataBean, localImagePath: String): CharSequence {
        val text = if (item.type == 1) activity.getString(R.string.tv_wall_gift, item.nick, item.toNick, item.giftName)
        else activity.getString(R.string.tv_wall_text, item.nick, item.content)
        val bitmap = (if (localImagePath.isEmpty()) null else BitmapFactory.decodeFile(localImagePath)) ?: return text
        val size = (activity.resources.displayMetrics.density * 18).toInt()
        val notice = SpannableStringBuilder(text).append(" ")
        notice.setSpan(ImageSpan(activity, Bitmap.createScaledBitmap(bitmap, size, size, true)),
            notice.length - 1, notice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return notice
    }
}
