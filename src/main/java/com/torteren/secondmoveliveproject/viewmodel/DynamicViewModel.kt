package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torteren.secondmoveliveproject.bean.WrapperBean

/**
 * Dynamics in lists: the outcome of a like or unlike.
 */
class DynamicViewModel : ViewModel() {
    /** data: DynamicLikeResult. */
    val likeResultData = MutableLiveData<WrapperBean>()

    /** The row that was liked and its new dzstate (1 liked, 2 not). */
    class DynamicLikeResult(val position: Int, val likeState: Int)

    /** The answer to APP_updateDongtaiLike; dzType "1" liked, "2" unliked. */
    class DynamicLikeCallback(vm: DynamicViewModel, dynamicId: String, position: Int, dzType: String) :
        WrapperCallBack(vm.likeResultData, { DynamicLikeResult(position, dzType.toInt()) })
}
