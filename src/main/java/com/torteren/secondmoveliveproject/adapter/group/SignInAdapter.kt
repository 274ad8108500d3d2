/*
 * Fills rows from a list of GroupPreviewBean.SignIn entries, showing the avatar, the nick and a
 * diamond line built from a string resource. The list reference never changes, so updates go into
 * it in place and are followed by an adapter notify.
 */
package com.torteren.secondmoveliveproject.adapter.group

import android.content.Context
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
 * Today's sign-ins of a group: who and the diamonds won.
 */
class SignInAdapter(private val context: Context) : RecyclerView.Adapter<SignInAdapter.Holder>() {
    val list: MutableList<GroupPreviewBean.SignIn> = ArrayList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val ivAvatar: ImageView = view.findViewById<ImageView>(R.id.iv_avatar)!!
        val tvName: TextView = view.findViewById<TextView>(R.id.tv_name)!!
        val tvDiamond: TextView = view.findViewById<TextView>(R.id.tv_diamond)!!
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_group_sign, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        ImageLoader.loadAvatar(list[position].pic, holder.ivAvatar)
        holder.tvName.text = list[position].nick
        // The diamond value is the argument of the circle_diamonds format string, so that
        // resource's placeholder must match the value's type.
        holder.tvDiamond.text = context.getString(R.string.circle_diamonds, list[position].diamond)
    }
}
