/*
 * Confirms the city picker: it closes the popup, writes the chosen city and area to tv_address and
 * submits the edit with pickType 4.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View
import android.widget.PopupWindow
import com.torteren.secondmoveliveproject.utils.ToastUtils

class ConfirmCityListener(
  private val activity: EditDataActivity,
  private val popupWindow: PopupWindow
) : View.OnClickListener {
  override fun onClick(v: View?) {
    popupWindow.dismiss()
    // An empty cityList shows a prompt. A negative selectedCityIndex closes the popup without
    // saving. City and area names are joined without a separator.
    if (activity.cityList.size > 0) {
      if (activity.selectedCityIndex >= 0) {
        activity.pickType = 4
        if (activity.areaList.size > 0) {
          activity.tv_address.setText(
            activity.cityList[activity.selectedCityIndex].city + activity.areaList[activity.selectedAreaIndex].getName()
          )
        } else {
          activity.tv_address.text = "" + activity.cityList[activity.selectedCityIndex].city
        }
        activity.submitEdit()
      }
    } else {
      ToastUtils.showToast("请选择城市")
    }
  }

}
