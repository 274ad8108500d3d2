package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.bean.group.GroupPreviewBean

/**
 * Groups (circles) on their join page: info, preview, joining (free or paid) and quitting.
 */
class GroupViewModel : ViewModel() {
    /** data: GroupPreviewBean. */
    val previewData = MutableLiveData<WrapperBean>()
    /** data: GroupInfoBean. */
    val detailData = MutableLiveData<WrapperBean>()
    /** data: the pay order, a String for Alipay or an object for WeChat. */
    val payData = MutableLiveData<WrapperBean>()
    val applyData = MutableLiveData<WrapperBean>()
    val quitData = MutableLiveData<WrapperBean>()

    fun getGroupInfo(shortId: String) {
        EasyHttp.post(BaseNetWorkAllApi.APP_groupInfo).params("shortId", shortId)
            .execute(WrapperCallBack(detailData) { Gson().fromJson(it, GroupInfoBean::class.java) })
    }

    fun quitGroup(groupId: String) {
        EasyHttp.post(BaseNetWorkAllApi.APP_quitGroup).params("groupId", groupId)
            .execute(WrapperCallBack(quitData) { null })
    }

    class PreviewDetailCallBack(vm: GroupViewModel) : WrapperCallBack(vm.previewData, { Gson().fromJson(it, GroupPreviewBean::class.java) })

    class FreeJoinCallBack(vm: GroupViewModel) : WrapperCallBack(vm.applyData, { null })

    class PayJoinCallBack(vm: GroupViewModel) :
        WrapperCallBack(vm.payData, { if (it.isJsonPrimitive) it.asString else Gson().fromJson(it, Map::class.java) })
}
