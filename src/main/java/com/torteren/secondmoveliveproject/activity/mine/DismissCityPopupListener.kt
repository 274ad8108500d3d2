/*
 * Closes the city picker popup on click, leaving every selection and the address text unchanged.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View
import android.widget.PopupWindow

class DismissCityPopupListener(
  private val activity: EditDataActivity,
  private val popupWindow: PopupWindow
) : View.OnClickListener {
  override fun onClick(v: View?) {
    popupWindow.dismiss()
  }

}
