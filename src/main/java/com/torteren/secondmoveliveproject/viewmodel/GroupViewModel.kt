/*
 * Sends group requests and posts their answers to one LiveData per action. Most go through
 * WrapperCallBack, so each result is a WrapperBean whose data is parsed only on code 0 and which
 * carries code -1 when the request fails. The nested callback classes bind a WrapperCallBack to
 * this view model's LiveData for requests a caller builds itself; the join-application list is
 * parsed here by hand.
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
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.bean.group.GroupPreviewBean
import com.torteren.secondmoveliveproject.bean.group.JoinApplyBean

/**
 * Groups (circles): info, preview, joining (free or paid), quitting, the notice and the review of
 * join applications.
 */
class GroupViewModel : ViewModel() {
    /** data: GroupPreviewBean. */
    val previewData = MutableLiveData<WrapperBean>()
    /** data: GroupInfoBean. */
    val detailData = MutableLiveData<WrapperBean>()
    /** data: the pay order, a String for Alipay or an object for WeChat. */
    val payData = MutableLiveData<WrapperBean>()
    /**
     * The free join's outcome, posted through FreeJoinCallBack; its data is null even on success.
     */
    val applyData = MutableLiveData<WrapperBean>()
    val quitData = MutableLiveData<WrapperBean>()
    val noticeResult = MutableLiveData<WrapperBean>()
    /**
     * Unlike the WrapperBean LiveData, a page here never carries null data or a message: failures
     * post an empty list.
     */
    val applyList = MutableLiveData<ApplyList>()
    val agreeResult = MutableLiveData<WrapperBean>()
    val refuseResult = MutableLiveData<WrapperBean>()

    /** A page of join applications: empty unless code is 0. */
    class ApplyList(val code: Int, val data: MutableList<JoinApplyBean>)

    fun getGroupInfo(shortId: String) {
        EasyHttp.post(BaseNetWorkAllApi.APP_groupInfo).params("shortId", shortId)
            .execute(WrapperCallBack(detailData) { Gson().fromJson(it, GroupInfoBean::class.java) })
    }

    fun quitGroup(groupId: String) {
        EasyHttp.post(BaseNetWorkAllApi.APP_quitGroup).params("groupId", groupId)
            .execute(WrapperCallBack(quitData) { null })
    }

    fun loadJoinApplyList(groupId: Int, page: Int) {
        EasyHttp.post(BaseNetWorkAllApi.APP_groupApplyList).params("groupId", "$groupId").params("page", "$page")
            .execute(object : SimpleCallBack<String>() {
                override fun onSuccess(body: String) {
                    val json = JsonParser.parseString(body).asJsonObject
                    val code = json.get("code").asInt
                    // The anonymous TypeToken subclass keeps ArrayList<JoinApplyBean> at runtime;
                    // any code but 0 posts that code with an empty list.
                    applyList.value = ApplyList(code, if (code == 0) Gson().fromJson(json.get("data"), object : TypeToken<ArrayList<JoinApplyBean>>() {}.type) else ArrayList())
                }

                override fun onError(e: ApiException) {
                    // A failed request posts -1 and drops the error's message.
                    applyList.value = ApplyList(-1, ArrayList())
                }
            })
    }

    fun agreeApply(applyId: Int) {
        // Agreeing and refusing post into separate LiveData, so a screen can tell the two outcomes
        // apart; neither carries data.
        EasyHttp.post(BaseNetWorkAllApi.APP_groupApplyAgree).params("applyId", "$applyId").execute(WrapperCallBack(agreeResult) { null })
    }

    fun refuseApply(applyId: Int) {
        EasyHttp.post(BaseNetWorkAllApi.APP_groupApplyRefuse).params("applyId", "$applyId").execute(WrapperCallBack(refuseResult) { null })
    }

    class NoticeRequestCallback(vm: GroupViewModel) : WrapperCallBack(vm.noticeResult, { null })

    class PreviewDetailCallBack(vm: GroupViewModel) : WrapperCallBack(vm.previewData, { Gson().fromJson(it, GroupPreviewBean::class.java) })

    class FreeJoinCallBack(vm: GroupViewModel) : WrapperCallBack(vm.applyData, { null })

    /**
     * Alipay's order arrives as a bare string and WeChat's as an object; the object becomes a Gson
     * map, where numbers come out as Double, so 1600 reads as 1600.0.
     */
    class PayJoinCallBack(vm: GroupViewModel) :
        WrapperCallBack(vm.payData, { if (it.isJsonPrimitive) it.asString else Gson().fromJson(it, Map::class.java) })
}
