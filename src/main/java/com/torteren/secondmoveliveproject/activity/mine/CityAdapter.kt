/*
 * Renders the city column of the picker and links it to the area column through state held in
 * EditDataActivity. A tap selects the city, resets the area selection, reloads areaList from that
 * city and then refreshes both lists.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Context
import android.view.View
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder

class CityAdapter(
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
    if (activity.selectedCityIndex == position) {
      mLeftName.setTextColor(activity.resources.getColor(R.color.black))
    } else {
      mLeftName.setTextColor(activity.resources.getColor(R.color.main_text9))
    }
    mLeftName.text = "" + activity.cityList[position].city
    mLeftName.setOnClickListener(
      object : View.OnClickListener {
        override fun onClick(view: View?) {
          activity.selectedCityIndex = position
          // The area index goes back to 0, so after picking a city with three areas the first of
          // them is highlighted. clear runs before addAll, so areaList holds only the new city's
          // areas and none from the previous city.
          activity.selectedAreaIndex = 0
          activity.areaList.clear()
          activity.areaList.addAll(activity.cityList[activity.selectedCityIndex].areaList)
          notifyDataSetChanged()
          activity.cityAdapter.notifyDataSetChanged()
          activity.areaAdapter.notifyDataSetChanged()
        }

      }
    )
  }

  override fun getLayoutId(position: Int): Int {
    return R.layout.recy_left_item_layout
  }

}
