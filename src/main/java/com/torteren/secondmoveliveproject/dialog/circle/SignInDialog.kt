/*
 * Shows a prompt dialog that, when confirmed, opens CircleSignInActivity with the sign-in data it
 * was given.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.AlertDialog
import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.torteren.secondmoveliveproject.activity.circle.CircleSignInActivity
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean
import com.torteren.secondmoveliveproject.databinding.SignInDialogBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

class SignInDialog(context: AppCompatActivity,circleSignInInfoBean:CircleSignInInfoBean) {

    private val activity = context
    private val signInInfo = circleSignInInfoBean;
    private lateinit var binding: SignInDialogBinding
    lateinit var dialog: AlertDialog
    init {
        binding = SignInDialogBinding.inflate(activity.layoutInflater)
        dialog = DialogUtils.createAlertDialog(activity, binding.rootView, 20, true)

        binding.tvConfirm.setOnClickListener {
            onGoToSignInClick(it)
        }
    }

    /**
     * putExtra only accepts a bean that is Serializable or Parcelable. The receiving activity must
     * read it back under the same "signInData" key. The dialog is dismissed after the activity
     * start is requested.
     */
    private fun onGoToSignInClick(view: View) {
         activity.startActivity(Intent(activity,CircleSignInActivity::class.java).putExtra("signInData",signInInfo))
         dialog.dismiss()
    }
}
