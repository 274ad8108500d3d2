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
    // The guard checks workList, not jobList. On success the chosen job name goes to tv_work and
    // pickType 8 submits it.
    if (activity.workList.size > 0) {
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
