/*
 * Shows a dialog whose only wired control, tvCancel, dismisses it.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Dialog
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.torteren.secondmoveliveproject.databinding.SetMoreDialogBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

class SetMoreDialog(context: AppCompatActivity) {
    private val activity = context
    /**
     * binding is public, so callers can reach the layout's other views and attach their own
     * handlers.
     */
    lateinit var binding: SetMoreDialogBinding
    lateinit var dialog: Dialog
    init {
        binding = SetMoreDialogBinding.inflate(activity.layoutInflater)
        dialog = DialogUtils.createDialog(binding.rootView)

        binding.tvCancel.setOnClickListener {
            onCancelClick(it)
        }
    }

    private fun onCancelClick(view: View) {
        dialog.dismiss()
    }
}
