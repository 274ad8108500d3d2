/*
 * Edits the paid-content settings of a CircleDynamicRequest inside a dialog. On construction it
 * copies the request's current values into the pay switch, the price field, the content checkbox
 * and one of two preview modes. Three flags hold the switch and mode state, and the click handlers
 * and a text watcher keep the view backgrounds in step with them. Confirm checks the input, writes
 * the results back into the same request object and hands that object to payListener.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicRequest
import com.torteren.secondmoveliveproject.databinding.DynamicPayDialogBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils
import com.torteren.secondmoveliveproject.utils.ToastUtils

class DynamicPayDialog(act: Activity,data: CircleDynamicRequest){

    private val activity =act
    private val dynamicRequest = data;
    private lateinit var binding: DynamicPayDialogBinding
    lateinit var dialog: Dialog
    /**
     * Mirrors the switch image on ivOpenPay, and the two are updated together.
     */
    private var payEnabled = false
    /**
     * At most one of unlimitedPreview and limitedPreview is true, because setting either one
     * clears the other. The text watcher also clears unlimitedPreview.
     */
    private var unlimitedPreview = false
    private var limitedPreview = false;

    init {
        binding = DynamicPayDialogBinding.inflate(act.layoutInflater)
        dialog = DialogUtils.createDialog(binding.rootView)
        // Cancel leaves the request as it was and tells no one.
        binding.tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            onPayClick(it)
        }

        binding.ivOpenPay.setOnClickListener {
            toggleMoneySwitch(it)
        }
        binding.tvTextImage.setOnClickListener {
            toggleUnlimitedPreview(it)
        }
        binding.llImage.setOnClickListener {
            toggleLimitedPreview(it)
        }
        binding.etTotal.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Non-empty text only highlights llImage and turns off unlimited mode. limitedPreview
            // itself is not set, so cbImage just takes its current value.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)){
                    binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg);
                    unlimitedPreview = false;
                    binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg);
                    binding.cbImage.isChecked = limitedPreview
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    // 默认数据
        payEnabled= dynamicRequest.isMoney==1;
        binding.ivOpenPay.setImageResource(if (payEnabled) R.drawable.mine_switch_open else R.drawable.mine_switch_close)
        binding.etPrice.setText(dynamicRequest.moneyNum);
        // The one checkbox stands for both video and image, so either flag being 1 checks it.
        if (dynamicRequest.isMoneyVideo==1 ||dynamicRequest.isMoneyimage==1){
            binding.cbImage.isChecked = true;
        }
        // "0" selects unlimited preview, any other non-empty value selects limited preview with
        // that count, and null or empty selects neither. For "5", limitedPreview becomes true and
        // setText fires the watcher above, which leaves cbImage checked even when both money flags
        // were 0.
        val imageNumber: String? = dynamicRequest.isMoneyimageNum
        if (!TextUtils.isEmpty(imageNumber)){
            if (imageNumber == "0"){
                unlimitedPreview = true;
                binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg);
            } else{
                limitedPreview = true;
                binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg);
                binding.etTotal.setText(imageNumber);
            }
        }
    }
    private fun toggleMoneySwitch(view: View) {
        payEnabled = !payEnabled
        binding.ivOpenPay.setImageResource(
            if (payEnabled) R.drawable.mine_switch_open else R.drawable.mine_switch_close
        )
    }

    /**
     * cbImage follows the new unlimited state, so turning this mode off also unchecks the content
     * box.
     */
    private fun toggleUnlimitedPreview(view: View) {
        unlimitedPreview = !unlimitedPreview

        if (!unlimitedPreview) {
            binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg);

        } else {
            binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg);
            limitedPreview = false;
            binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg);
        }
        binding.cbImage.isChecked = unlimitedPreview;
    }

    /**
     * Works the same way as toggleUnlimitedPreview with the roles swapped, so cbImage follows
     * limitedPreview.
     */
    private fun toggleLimitedPreview(view: View) {
        limitedPreview = !limitedPreview

        if (!limitedPreview) {
            binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg);
        } else {
            binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg);
            unlimitedPreview = false;
            binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg);
        }
        binding.cbImage.isChecked = limitedPreview;
    }
    private fun onConfirmClick(view: View) {
        dynamicRequest.isMoney = if (payEnabled) 1 else 0
        dynamicRequest.moneyNum = binding.etPrice.text.toString().trim()
        dynamicRequest.isMoneyVideo =  if (binding.cbImage.isChecked) 1 else 0
        dynamicRequest.isMoneyimage =  if (binding.cbImage.isChecked) 1 else 0
        dynamicRequest.isMoneyimageNum = binding.etTotal.text.toString().trim();
        val listener = payListener ?: return
        listener.onPayConfirmed(dynamicRequest)
        dialog.dismiss()
    }
    /**
     * The checks run in this order and stop at the first failure with a toast: the switch must be
     * on, the price must not be blank, cbImage must be checked, and in limited mode the count must
     * be neither blank nor "0".
     */
    private fun onPayClick(view: View) {
        if (!payEnabled){
            ToastUtils.showToast("未开启付费");
            return;
        }
        val moneyNum = binding.etPrice.text.toString().trim();
        if (moneyNum.isBlank()){
            ToastUtils.showToast("未设置付费金额");
            return;
        }
        if (!binding.cbImage.isChecked){
            ToastUtils.showToast("付费内容未填写完整，请选择付费内容");
            return;
        }
        if (limitedPreview){
            val imageNumber = binding.etTotal.text.toString().trim()
            if (imageNumber.isBlank() || imageNumber == "0"){
                ToastUtils.showToast("请设置大于0预览数量");
                return;
            }
        }
        // Unlimited mode is stored as "0", otherwise the etTotal text is stored. When neither mode
        // is on, that text may be empty.
        if (unlimitedPreview){
            dynamicRequest.isMoneyimageNum = "0"
        } else{
            dynamicRequest.isMoneyimageNum = binding.etTotal.text.toString().trim()
        }
        // The guard above means payEnabled is true here, so isMoney is always written as 1 on this
        // path.
        dynamicRequest.isMoney = if (payEnabled) 1 else 0
        dynamicRequest.moneyNum = binding.etPrice.text.toString().trim()
        // All three content flags come from the single checkbox, so they are always equal.
        dynamicRequest.isMoneyVideo =  if (binding.cbImage.isChecked) 1 else 0
        dynamicRequest.isMoneyimage =  if (binding.cbImage.isChecked) 1 else 0
        dynamicRequest.isMoneyvoice =  if (binding.cbImage.isChecked) 1 else 0
        // With no listener the request fields have already been overwritten, but the dialog stays
        // open.
        val listener = payListener ?: return
        listener.onPayConfirmed(dynamicRequest)
        dialog.dismiss()
    }

    /**
     * Receives the same request instance passed to the constructor, now holding the updated
     * values.
     */
    interface OnPayConfirmListener {
        fun onPayConfirmed(request: CircleDynamicRequest)
    }

    var payListener: OnPayConfirmListener? = null

  }
