/*
 * Handles the job category list response. On code 0 it parses the JSON into EditDataWorkBean,
 * replaces workList with its data and redraws the category column. Any other code shows the
 * server's msg.
 */
package com.torteren.secondmoveliveproject.activity.mine

import com.google.gson.Gson
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import org.json.JSONException
import org.json.JSONObject

class WorkListCallBack(private val activity: EditDataActivity) :
  SimpleCallBack<String>() {
  override fun onSuccess(t: String?) {
    try {
      val jsonObject = JSONObject(t)
      val code = jsonObject.getInt("code")
      if (code == 0) {
        val mGson = Gson()
        val mBean: EditDataWorkBean =
          mGson.fromJson<EditDataWorkBean>(t, EditDataWorkBean::class.java)
        // Replacing rather than appending keeps a repeated load from duplicating categories.
        // jobList and the selection indexes are left untouched.
        activity.workList.clear()
        activity.workList.addAll(mBean.data)
        activity.workAdapter.notifyDataSetChanged()
      } else {
        val msg = jsonObject.getString("msg")
        ToastUtils.showToast(msg)
      }
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  override fun onError(e: ApiException) {
  }
}
