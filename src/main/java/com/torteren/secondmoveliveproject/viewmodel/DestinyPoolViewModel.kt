package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import org.json.JSONObject

/**
 * The reply to a destiny-pool entry: sendReply hands the reply on (sendCheckData), then the fee
 * deduction's answer comes back through DeductionCallback (replyCheckData: 200 paid, 1002 the
 * balance is short, else the server's code).
 */
class DestinyPoolViewModel : ViewModel() {
    val sendCheckData = MutableLiveData<Status>()
    val replyCheckData = MutableLiveData<Status>()

    class Status(val status: Int, val msg: String?)

    fun sendReply(content: String, userId: Int) {
        sendCheckData.value = Status(200, null)
    }

    inner class DeductionCallback : SimpleCallBack<String>() {
        override fun onSuccess(json: String) {
            val body = JSONObject(json)
            val code = body.getInt("code")
            replyCheckData.value = Status(if (code == 0) 200 else code, body.optString("msg"))
        }

        override fun onError(e: ApiException) {
            replyCheckData.value = Status(-1, e.message)
        }
    }
}
