/*
 * Renders the job category column from activity.workList and feeds the job column. Tapping a
 * category highlights it, replaces jobList with that category's zhiyeList and resets the job
 * selection to the first entry. Both lists are then redrawn.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Context
import android.view.View
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder

class WorkAdapter(
  private val activity: EditDataActivity,
  context: Context?,
  list: List<*>?
) : BaseRecyclerAdapter<Any?>(context, list as MutableList<Any?>?) {
  override fun onBind(viewHolder: BaseViewHolder, position: Int) {
    val mWorkName = viewHolder.getTextView(R.id.tv_sf_or_City)
    mWorkName.text = "" + activity.workList[position].name
    if (position == 0) {
      viewHolder.getView(R.id.view_line).visibility = View.VISIBLE
    } else {
      viewHolder.getView(R.id.view_line).visibility = View.GONE
    }
    if (activity.selectedWorkIndex == position) {
      mWorkName.setTextColor(activity.resources.getColor(R.color.black))
    } else {
      mWorkName.setTextColor(activity.resources.getColor(R.color.main_text9))
    }
    mWorkName.setOnClickListener(
      object : View.OnClickListener {
        override fun onClick(view: View?) {
          // Clearing first keeps jobs from the previous category out. For example, tapping
          // category 2 with four jobs leaves jobList with exactly those four, and job 0 is
          // highlighted.
          activity.jobList.clear()
          activity.selectedJobIndex = 0
          activity.selectedWorkIndex = position
          activity.jobList.addAll(activity.workList[position].zhiyeList)
          notifyDataSetChanged()
          activity.jobAdapter.notifyDataSetChanged()
        }

      }
    )

  }

  override fun getLayoutId(position: Int): Int {
    return R.layout.recy_left_item_layout
  }

}
