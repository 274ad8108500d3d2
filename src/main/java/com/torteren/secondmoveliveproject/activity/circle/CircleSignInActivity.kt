/*
 * Runs a circle's daily sign-in from the info object passed in by the caller. A request is sent
 * only while isSign isn't 1. A code 0 reply carries the diamonds won as a decimal string, and the
 * screen updates its local info without reloading: it marks the user signed in, adds one to the
 * count and takes the prize from the pool. show renders the four views from info, so it runs once
 * at start and again after each successful sign-in.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean
import com.torteren.secondmoveliveproject.databinding.CircleSignInBinding
import com.torteren.secondmoveliveproject.dialog.circle.SignInSuccessDialog
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.viewmodel.CircleFindViewModel

/**
 * A circle's daily sign-in, opened with "signInData": the day's figures and the sign-in button;
 * the diamonds won show in SignInSuccessDialog.
 */
class CircleSignInActivity : BaseActivityNew() {
    private lateinit var binding: CircleSignInBinding
    private lateinit var info: CircleSignInInfoBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleSignInBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initStatusBar(binding.root)
        // The plain cast throws if the extra is missing or of another type.
        info = intent.getSerializableExtra("signInData") as CircleSignInInfoBean
        val vm = CircleFindViewModel()
        vm.signInData.observe(this) { res ->
            hideLoading()
            if (res.code == 0) {
                // Worked example: signinNum 4 and surplusDia 100 with a reply of "5" become 5 and
                // 95, and isSign 1 then blocks another request.
                info.isSign = 1
                info.signinNum++
                info.surplusDia -= (res.data as String).toInt()
                show()
                // The same prize string goes to the dialog. If toInt above throws on a reply that
                // isn't a whole number, the dialog never opens.
                SignInSuccessDialog(this, res.data as String).dialog.show()
            } else {
                ToastUtils.showToast(res.msg)
            }
        }
        binding.ivBack.setOnClickListener { finish() }
        binding.tvSignIn.setOnClickListener {
            // The check uses local state only: a tap after a successful sign-in shows the toast
            // and sends nothing.
            if (info.isSign == 1) {
                ToastUtils.showToast(getString(R.string.circle_signed_in))
            } else {
                showLoading()
                vm.signIn(info.circleId.toString())
            }
        }
        show()
    }

    private fun show() {
        binding.tvName.text = info.minGroupName
        binding.tvSignInNum.text = getString(R.string.circle_sign_in_num, info.signinNum)
        binding.tvPrizePool.text = getString(R.string.circle_prize_pool, info.surplusDia)
        binding.tvSignIn.setText(if (info.isSign == 1) R.string.circle_signed_in else R.string.circle_sign_in)
    }
}
