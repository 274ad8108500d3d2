/*
 * Lists GroupPreviewBean.GroupUser entries with avatar and nick, reusing the item_circle_user row
 * layout. The list reference is fixed, so changes are made in place and followed by a notify.
 */
package com.torteren.secondmoveliveproject.adapter.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.group.GroupPreviewBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

/**
 * A group's members on its join page: avatar and name.
 */
class UserAdapter : RecyclerView.Adapter<UserAdapter.Holder>() {
    val list: MutableList<GroupPreviewBean.GroupUser> = ArrayList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val ivAvatar: ImageView = view.findViewById<ImageView>(R.id.iv_avatar)!!
        val tvName: TextView = view.findViewById<TextView>(R.id.tv_name)!!
    }

    override fun getItemCount() = list.size

    /**
     * The constructor takes no Context, so the inflater comes from the context of the parent
     * RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_circle_user, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        ImageLoader.loadAvatar(list[position].pic, holder.ivAvatar)
        holder.tvName.text = list[position].nick
    }
}
