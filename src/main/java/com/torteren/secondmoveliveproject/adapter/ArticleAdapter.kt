/*
 * Binds DynamicBean items to item_article rows and reports taps on a row's laud area to an
 * optional listener, passing the row's current position and bean. The adapter never changes the
 * laud state itself. A caller that updates a bean's action or laudCount in the shared list must
 * notify the adapter for the row to show it.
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
import com.torteren.secondmoveliveproject.bean.DynamicBean

/**
 * The article list's rows over the caller's list (the same instance): author, time, text and
 * the laud button with its count.
 */
class ArticleAdapter(private val context: Context, val list: MutableList<DynamicBean>) :
    RecyclerView.Adapter<ArticleAdapter.Holder>() {

    interface OnLaudClickListener {
        fun onLaudClick(position: Int, bean: DynamicBean)
    }

    /**
     * When this is null, taps on the laud area do nothing.
     */
    var onLaudClickListener: OnLaudClickListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws if an id is missing from item_article, so a layout mismatch fails
         * when the row is created rather than later.
         */
        val tvNick: TextView = view.requireViewById<TextView>(R.id.tv_nick)
        val tvTime: TextView = view.requireViewById<TextView>(R.id.tv_time)
        val tvMessage: TextView = view.requireViewById<TextView>(R.id.tv_message)
        val llLaud: View = view.requireViewById<View>(R.id.ll_laud)
        val ivLaud: ImageView = view.requireViewById<ImageView>(R.id.iv_laud)
        val tvLaudCount: TextView = view.requireViewById<TextView>(R.id.tv_laud_count)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(context).inflate(R.layout.item_article, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list[position]
        holder.tvNick.text = bean.nick
        holder.tvTime.text = bean.createtime
        holder.tvMessage.text = bean.message
        holder.tvLaudCount.text = bean.laudCount.toString()
        // Only action 1 shows the liked icon. Any other value, 0 included, shows the unliked one.
        holder.ivLaud.setImageResource(if (bean.action == 1) R.drawable.ic_circle_like else R.drawable.ic_circle_no_like)
        holder.llLaud.setOnClickListener {
            // adapterPosition is read at tap time, not at bind time. After notified inserts or
            // removals, the listener still gets the row's current index and item.
            onLaudClickListener?.onLaudClick(holder.adapterPosition, list[holder.adapterPosition])
        }
    }

    override fun getItemCount(): Int = list.size
}
