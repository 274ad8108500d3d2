/*
 * Lets the user pick one of three pay modes. Tapping a row sends a fixed code to the listener and
 * then dismisses the dialog, while cancel dismisses it without calling the listener.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Activity
import android.app.Dialog
import android.view.View

import com.torteren.secondmoveliveproject.databinding.PayModelDialogBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

class PayModelDialog(act: Activity) {
    interface OnPayModeSelectedListener {
        fun onPayModeSelected(mode: Int)
    }

    private lateinit var binding: PayModelDialogBinding
    lateinit var dialog: Dialog
    /**
     * When this is null, picking a mode still closes the dialog but reports nothing.
     */
    var listener: OnPayModeSelectedListener? = null
    private fun onCancelClick(view: View) {
        dialog.dismiss()
    }
    private fun onForeverClick(view: View) {
        // The codes are 1 for llForever, 2 for llMonth and 3 for llYear. Whatever receives them
        // must use the same mapping.
        listener?.onPayModeSelected(1)
        dialog.dismiss()
    }
    private fun onMonthClick(view: View) {
        listener?.onPayModeSelected(2)
        dialog.dismiss()
    }
    private fun onYearClick(view: View) {
        listener?.onPayModeSelected(3)
        dialog.dismiss()
    }


    init {
        binding = PayModelDialogBinding.inflate(act.layoutInflater)
        dialog = DialogUtils.createDialog(binding.rootView)
        binding.tvCancel.setOnClickListener {
            onCancelClick(it)
        }
        binding.llForever.setOnClickListener {
            onForeverClick(it)
        }
        binding.llMonth.setOnClickListener {
            onMonthClick(it)
        }
        binding.llYear.setOnClickListener {
            onYearClick(it)
        }
    }
}
