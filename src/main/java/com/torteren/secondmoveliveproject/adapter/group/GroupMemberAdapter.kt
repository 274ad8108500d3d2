/*
 * Binds JoinApplyBean rows and turns each application's status into the controls that show. Both
 * buttons of a row share one onItemClickListener, which receives the tapped button itself. The
 * button's id tells agree from refuse and its tag carries the application, so the caller needs no
 * position. The list is a replaceable mutable list, and any change needs an adapter notify.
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
import com.torteren.secondmoveliveproject.bean.group.JoinApplyBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

/**
 * Applications to join a group: a waiting one shows agree and refuse, a handled one its state.
 */
class GroupMemberAdapter(private val context: Context) : RecyclerView.Adapter<GroupMemberAdapter.Holder>() {
    /** A tap on a row's agree or refuse button; the button's tag is the row's application. */
    fun interface OnItemClickListener {
        fun onItemClick(view: View)
    }

    var list: MutableList<JoinApplyBean> = ArrayList()
    var onItemClickListener: OnItemClickListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val ivAvatar: ImageView = view.findViewById<ImageView>(R.id.iv_avatar)!!
        val tvName: TextView = view.findViewById<TextView>(R.id.tv_name)!!
        val tvStatus: TextView = view.findViewById<TextView>(R.id.tv_status)!!
        val tvAgree: TextView = view.findViewById<TextView>(R.id.tv_agree)!!
        val tvRefuse: TextView = view.findViewById<TextView>(R.id.tv_refuse)!!
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_group_apply, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val apply = list[position]
        ImageLoader.loadAvatar(apply.pic, holder.ivAvatar)
        holder.tvName.text = apply.nick
        // Status 0 shows both buttons and hides the status text. Any other value hides the buttons
        // and shows the text.
        val waiting = if (apply.status == 0) View.VISIBLE else View.GONE
        holder.tvAgree.visibility = waiting
        holder.tvRefuse.visibility = waiting
        // Only 1 reads as agreed, and every other value, such as 2, shows the refused text. For
        // status 0 this text is still set, but it stays hidden.
        holder.tvStatus.setText(if (apply.status == 1) R.string.group_apply_agreed else R.string.group_apply_refused)
        holder.tvStatus.visibility = if (apply.status == 0) View.GONE else View.VISIBLE
        for (button in listOf(holder.tvAgree, holder.tvRefuse)) {
            // The tag is reset on every bind, so a recycled button never carries the previous
            // row's application.
            button.tag = apply
            button.setOnClickListener { onItemClickListener?.onItemClick(it) }
        }
    }
}
