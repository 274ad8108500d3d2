/*
 * Renders the job column of the job picker from activity.jobList. Only the first row shows the
 * divider, and the selected job is black. A tap records the index in selectedJobIndex, which
 * ConfirmJobListener later reads, and redraws only this list.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Context
import android.view.View
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder

class JobAdapter(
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
    if (activity.selectedJobIndex == position) {
      mLeftName.setTextColor(activity.resources.getColor(R.color.black))
    } else {
      mLeftName.setTextColor(activity.resources.getColor(R.color.main_text9))
    }
    // Rows are read from activity.jobList, which WorkAdapter refills when a category is tapped, so
    // positions follow that list.
    mLeftName.text = "" + activity.jobList[position].name
    mLeftName.setOnClickListener(
      object : View.OnClickListener {
        override fun onClick(view: View?) {
          activity.selectedJobIndex = position
          notifyDataSetChanged()
        }
      }
    )
  }

  override fun getLayoutId(position: Int): Int {
    return R.layout.recy_left_item_layout
  }

}
