/*
 * Closes the job picker popup on click, leaving the chosen job and the tv_work text unchanged.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View
import android.widget.PopupWindow

class DismissJobPopupListener(
  private val activity: EditDataActivity,
  private val popupWindow: PopupWindow
) : View.OnClickListener {
  override fun onClick(v: View?) {
    popupWindow.dismiss()
  }

}
