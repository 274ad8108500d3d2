/*
 * Shows an alert dialog reporting a successful sign-in with the given diamond amount.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.AlertDialog

import androidx.appcompat.app.AppCompatActivity

import com.torteren.secondmoveliveproject.databinding.SignInSuccessDialogBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

class SignInSuccessDialog(context: AppCompatActivity,diamond:String) {

    private val activity = context
    lateinit var binding: SignInSuccessDialogBinding
    lateinit var dialog: AlertDialog
    init {
        binding = SignInSuccessDialogBinding.inflate(activity.layoutInflater)
        dialog = DialogUtils.createAlertDialog(activity, binding.rootView, 20, false)
        // The text is shown exactly as passed in, with no number formatting.
        binding.tvDiamondNumber.text=diamond
    }
}
