package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.bean.WrapperBean

/**
 * Hands a request's answer {code, msg, data} to a LiveData as a WrapperBean; parse turns data into
 * the bean the screen reads (only when code is 0). A failed request gives code -1.
 */
open class WrapperCallBack(private val live: MutableLiveData<WrapperBean>, private val parse: (JsonElement) -> Any?) : SimpleCallBack<String>() {
    override fun onSuccess(body: String) {
        val json = JsonParser.parseString(body).asJsonObject
        val code = json.get("code").asInt
        val msg = json.get("msg")?.takeIf { !it.isJsonNull }?.asString
        live.value = WrapperBean().apply {
            this.code = code
            this.msg = msg
            data = if (code == 0) parse(json.get("data") ?: JsonNull.INSTANCE) else null
        }
    }

    override fun onError(e: ApiException) {
        live.value = WrapperBean().apply {
            code = -1
            msg = e.message
        }
    }
}
