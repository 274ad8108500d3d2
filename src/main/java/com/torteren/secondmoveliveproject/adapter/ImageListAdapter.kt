/*
 * Shows local file paths as thumbnails, with a blank string marking the add tile. The owner edits
 * list directly and notifies the adapter. Taps on the add tile and on a thumbnail's remove button
 * go to listener; the adapter removes nothing itself.
 */
package com.torteren.secondmoveliveproject.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torteren.secondmoveliveproject.R

/**
 * The picked pictures (or video) of a new post, by local path; a blank entry is the add tile.
 */
class ImageListAdapter : RecyclerView.Adapter<ImageListAdapter.Holder>() {
    interface ImageAdapterListener {
        fun onRemove(pos: Int)
        fun onAddClick()
    }

    /**
     * Owned by the adapter and changed by the caller. isBlank makes whitespace-only strings such
     * as "  " render as the add tile too.
     */
    val list = ArrayList<String>()
    var listener: ImageAdapterListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val ivImage: ImageView = view.findViewById<ImageView>(R.id.iv_image)!!
        val ivRemove: View = view.findViewById<View>(R.id.iv_remove)!!
        val tvAdd: View = view.findViewById<View>(R.id.tv_add)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.image_list_item, parent, false))
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val path = list[position]
        val add = path.isBlank()
        holder.tvAdd.visibility = if (add) View.VISIBLE else View.GONE
        holder.ivImage.visibility = if (add) View.GONE else View.VISIBLE
        holder.ivRemove.visibility = if (add) View.GONE else View.VISIBLE
        // Glide is skipped for the add tile, whose ImageView is hidden.
        if (!add) {
            Glide.with(holder.ivImage).load(path).centerCrop().into(holder.ivImage)
        }
        // Both listeners are set again on every bind. The remove callback reads adapterPosition
        // when tapped, so it gets the row's current index.
        holder.tvAdd.setOnClickListener { listener?.onAddClick() }
        holder.ivRemove.setOnClickListener { listener?.onRemove(holder.adapterPosition) }
    }
}
