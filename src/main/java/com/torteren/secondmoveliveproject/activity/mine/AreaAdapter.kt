/*
 * Renders the area column of the city picker in EditDataActivity. Each row shows an area name,
 * only the first row shows the divider, and the selected row is black. Tapping a row stores its
 * index in the activity and redraws the list so the highlight moves.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Context
import android.view.View
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder

class AreaAdapter(
  private val activity: EditDataActivity,
  context: Context?,
  list: List<*>?
) : BaseRecyclerAdapter<Any?>(context, list as MutableList<Any?>?) {
  override fun onBind(viewHolder: BaseViewHolder, position: Int) {
    val mLeftName = viewHolder.getTextView(R.id.tv_sf_or_City)
    if (position == 0) {
      viewHolder.getView(R.id.view_line).visibility = View.VISIBLE
    } else {
      viewHolder.getView(R.id.view_line).visibility = View.GONE
    }
    if (activity.selectedAreaIndex == position) {
      mLeftName.setTextColor(activity.resources.getColor(R.color.black))
    } else {
      mLeftName.setTextColor(activity.resources.getColor(R.color.main_text9))
    }
    // The label comes from activity.areaList, not from the list given to the constructor, so
    // positions must line up with that list.
    mLeftName.text = "" + activity.areaList[position].getName()
    mLeftName.setOnClickListener(
      object : View.OnClickListener {
        override fun onClick(view: View?) {
          activity.selectedAreaIndex = position
          notifyDataSetChanged()
        }
      }
    )

  }

  override fun getLayoutId(position: Int): Int {
    return R.layout.recy_left_item_layout
  }

}
