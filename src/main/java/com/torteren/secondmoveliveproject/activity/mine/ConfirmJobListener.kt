package com.torteren.secondmoveliveproject.activity.mine

import android.view.View
import android.widget.PopupWindow
import com.torteren.secondmoveliveproject.utils.ToastUtils

class ConfirmJobListener(
  private val activity: EditDataActivity,
  private val popupWindow: PopupWindow
) : View.OnClickListener {
  override fun onClick(v: View?) {
    popupWindow.dismiss()
    // A category without jobs asks for a job. Otherwise the chosen job name goes to tv_work and
    // pickType 8 submits it.
    if (activity.jobList.size > 0) {
      if (activity.selectedJobIndex >= 0) {
        activity.pickType = 8
        activity.tv_work.text = "" + activity.jobList[activity.selectedJobIndex].name
        activity.submitEdit()
      }
    } else {
      ToastUtils.showToast("请选择职业")
    }
  }

}
