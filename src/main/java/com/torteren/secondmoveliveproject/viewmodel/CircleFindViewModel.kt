/*
 * Fetches circle data from the server and posts each answer to its own LiveData. List requests
 * share loadList, which reads code and msg from the JSON and turns data into a typed list only
 * when code is 0; single-object requests use WrapperCallBack with a parse function for data. A
 * failed request yields code -1 with the error's message, and every result replaces the LiveData's
 * previous value.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.model.HttpParams
import com.torteren.secondmoveliveproject.bean.FindDynamicBean
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.RecommendUserBean

/**
 * Circles: the discover tab's recommended users and circle dynamics, a circle's page and its
 * sign-in.
 */
class CircleFindViewModel : ViewModel() {
    /** A page of a list: data is null unless code is 0. */
    class ListResult<T>(val code: Int, val msg: String?, val data: MutableList<T>?)

    val userListData = MutableLiveData<ListResult<RecommendUserBean>>()
    val dynamicListData = MutableLiveData<ListResult<FindDynamicBean>>()
    /** data: CircleBean. */
    val circleInfoData = MutableLiveData<WrapperBean>()
    /** data: the diamonds won, as text. */
    val signInData = MutableLiveData<WrapperBean>()
    val updateCircleResult = MutableLiveData<WrapperBean>()

    fun loadUsers(page: Int) {
        loadList(BaseNetWorkAllApi.APP_circleRecommendUser, HttpParams().apply { put("page", "$page") }, userListData, RecommendUserBean::class.java)
    }

    /** The newest dynamics of all circles, or of one circle when circleId is given. */
    fun loadDynamics(page: Int, pageSize: Int, circleId: String? = null) {
        val params = HttpParams().apply {
            put("page", "$page")
            put("pageSize", "$pageSize")
            if (circleId != null) put("circleId", circleId)
        }
        loadList(BaseNetWorkAllApi.APP_circleDynamicList, params, dynamicListData, FindDynamicBean::class.java)
    }

    fun loadCircleInfo(circleId: String) {
        EasyHttp.post(BaseNetWorkAllApi.APP_circleInfo).params("circleId", circleId)
            .execute(WrapperCallBack(circleInfoData) { Gson().fromJson(it, CircleBean::class.java) })
    }

    fun signIn(circleId: String) {
        // parse reads data's diamond field as text, so data {"diamond":5} posts "5" in signInData.
        EasyHttp.post(BaseNetWorkAllApi.APP_circleSignIn).params("circleId", circleId)
            .execute(WrapperCallBack(signInData) { it.asJsonObject.get("diamond").asString })
    }

    /**
     * Follows ListResult's rule: data stays null for any code other than 0.
     */
    val circleListData = MutableLiveData<ListResult<CircleBean>>()

    /** The circles the user is a member of. */
    fun loadCircleList() {
        loadList(BaseNetWorkAllApi.APP_myCircleList, HttpParams(), circleListData, CircleBean::class.java)
    }

    /** Saves the circle's settings (the owner's and admins'). */
    fun updateCircle(circle: CircleBean) {
        // The whole CircleBean goes as the JSON request body; parse returns null, so a success
        // carries code 0 and no data.
        EasyHttp.post(BaseNetWorkAllApi.APP_circleUpdate).upJson(Gson().toJson(circle))
            .execute(WrapperCallBack(updateCircleResult) { null })
    }

    private fun <T> loadList(url: String, params: HttpParams, live: MutableLiveData<ListResult<T>>, type: Class<T>) {
        EasyHttp.post(url).params(params).execute(object : SimpleCallBack<String>() {
            override fun onSuccess(body: String) {
                val json = JsonParser.parseString(body).asJsonObject
                val code = json.get("code").asInt
                // A missing or JSON-null msg becomes null instead of failing on asString.
                val msg = json.get("msg")?.takeIf { !it.isJsonNull }?.asString
                // Because generics are erased, the list type is built from the Class passed in;
                // for CircleBean it is ArrayList<CircleBean>. An answer like {"code":3,"msg":"x"}
                // gives ListResult(3, "x", null) without reading data.
                val data: MutableList<T>? = if (code == 0) Gson().fromJson(json.get("data"), TypeToken.getParameterized(ArrayList::class.java, type).type) else null
                live.value = ListResult(code, msg, data)
            }

            override fun onError(e: ApiException) {
                // -1 marks a request that never got a usable answer; the list stays null.
                live.value = ListResult(-1, e.message, null)
            }
        })
    }
}
