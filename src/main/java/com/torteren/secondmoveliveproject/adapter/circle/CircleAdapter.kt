/*
 * Shows the CircleBean list it was given, inflating rows with the activity's layout inflater, and
 * reports a tapped row's circle through the optional selectListener. The adapter holds the
 * caller's list itself, so a caller that changes that list must notify the adapter.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

/**
 * Circles to choose from (cover and name); a tapped row goes to selectListener.
 */
class CircleAdapter(private val activity: AppCompatActivity, private val list: ArrayList<CircleBean>) :
    RecyclerView.Adapter<CircleAdapter.Holder>() {
    interface CircleSelectListener {
        fun onCircleSelected(circle: CircleBean)
    }

    var selectListener: CircleSelectListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes inflation throw if circle_list_item lacks iv_cover or tv_name.
         */
        val ivCover: ImageView = view.findViewById<ImageView>(R.id.iv_cover)!!
        val tvName: TextView = view.findViewById<TextView>(R.id.tv_name)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(activity.layoutInflater.inflate(R.layout.circle_list_item, parent, false))
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val circle = list[position]
        holder.tvName.text = circle.minGroupName
        ImageLoader.loadImage(circle.groupHeads, holder.ivCover)
        // selectListener is read when the tap happens, so a listener set after binding still
        // receives taps. While it is null, taps do nothing.
        holder.itemView.setOnClickListener { selectListener?.onCircleSelected(circle) }
    }
}
