/*
 * Binds FindDynamicBean posts to item_dynamic2 rows and reports item, circle and like taps to an
 * optional listener. Click listeners are set once per holder in onCreateViewHolder and look the
 * item up by adapterPosition at tap time, so they stay correct after rows move. A partial update
 * with any non-empty payload redraws only the like state and the two counts through bindCounts. A
 * full bind also loads the avatar and the texts.
 */
package com.torteren.secondmoveliveproject.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.FindDynamicBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

/**
 * Circle dynamics: author, text, the circle's name (tap: the circle), likes and comments. The
 * payload "refresh" rebinds the counts only.
 */
class DynamicAdapter2(private val context: Context) : RecyclerView.Adapter<DynamicAdapter2.Holder>() {
    /**
     * May be replaced as a whole. The caller must notify the adapter after changing or swapping
     * it.
     */
    var list: MutableList<FindDynamicBean> = ArrayList()
    var onDynamicClickListener: OnDynamicClickListener? = null

    interface OnDynamicClickListener {
        /**
         * isLiked is the state before the tap (dzstate == 1), not the state the user wants.
         */
        fun onLikeClick(position: Int, isLiked: Boolean)
        fun onItemClick(bean: FindDynamicBean)
        fun onCircleClick(bean: FindDynamicBean)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val ivAvatar: ImageView = view.findViewById<ImageView>(R.id.iv_avatar)!!
        val tvName: TextView = view.findViewById<TextView>(R.id.tv_name)!!
        val tvContent: TextView = view.findViewById<TextView>(R.id.tv_content)!!
        val tvCircle: TextView = view.findViewById<TextView>(R.id.tv_circle)!!
        val tvLike: TextView = view.findViewById<TextView>(R.id.tv_like)!!
        val tvComment: TextView = view.findViewById<TextView>(R.id.tv_comment)!!
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(LayoutInflater.from(context).inflate(R.layout.item_dynamic2, parent, false))
        // Set here rather than in onBindViewHolder so each holder gets one listener. The row's
        // item is read from list when tapped.
        holder.itemView.setOnClickListener { onDynamicClickListener?.onItemClick(list[holder.adapterPosition]) }
        holder.tvCircle.setOnClickListener { onDynamicClickListener?.onCircleClick(list[holder.adapterPosition]) }
        holder.tvLike.setOnClickListener {
            onDynamicClickListener?.onLikeClick(holder.adapterPosition, list[holder.adapterPosition].dzstate == 1)
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind. Any payload at all, whatever its value, takes
        // the counts-only path.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            bindCounts(holder, list[position])
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list[position]
        ImageLoader.loadAvatar(bean.pic, holder.ivAvatar)
        holder.tvName.text = bean.nick
        holder.tvContent.text = bean.message
        // The label's text comes from lat, and its visibility from lon: a null or empty lon hides
        // it.
        holder.tvCircle.text = bean.lat
        holder.tvCircle.visibility = if (bean.lon.isNullOrEmpty()) View.GONE else View.VISIBLE
        bindCounts(holder, bean)
    }

    private fun bindCounts(holder: Holder, bean: FindDynamicBean) {
        // isSelected passes the liked state to the view's state-dependent drawables. Only dzstate
        // 1 counts as liked.
        holder.tvLike.isSelected = bean.dzstate == 1
        // Both counts go through format resources, e.g. givenum 3 is put into circle_likes's
        // format.
        holder.tvLike.text = context.getString(R.string.circle_likes, bean.givenum)
        holder.tvComment.text = context.getString(R.string.circle_comments, bean.commentnum)
    }
}
