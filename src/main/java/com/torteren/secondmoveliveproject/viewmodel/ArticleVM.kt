package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.bean.DynamicBean

/**
 * The article list's requests: a page of dynamics, and lauding one or taking the laud back.
 * Each answer (or a failed request, code -1) arrives in its LiveData.
 */
class ArticleVM : ViewModel() {
    class ListResult(val code: Int, val msg: String?, val data: ArrayList<DynamicBean>?)

    class Result(val code: Int, val msg: String?)

    val articleListData = MutableLiveData<ListResult>()
    val laudData = MutableLiveData<Result>()
    val cancelLaudData = MutableLiveData<Result>()

    /** params: userId, otherId ("" for everyone's), page (from 1), pageSize. */
    fun loadArticleList(params: HashMap<String, Any>) {
        EasyHttp.post(BaseNetWorkAllApi.APP_articleList).params(params.mapValues { it.value.toString() })
            .accessToken(true).timeStamp(true)
            .execute(object : SimpleCallBack<String>() {
                override fun onSuccess(json: String) {
                    articleListData.value = Gson().fromJson(json, ListResult::class.java)
                }

                override fun onError(e: ApiException) {
                    articleListData.value = ListResult(-1, e.message, null)
                }
            })
    }

    fun laud(id: Int) = like(id, "1", laudData)

    fun cancelLaud(id: Int) = like(id, "2", cancelLaudData)

    /** A laud is the dynamic's like: type "1" likes, "2" takes it back. */
    private fun like(id: Int, type: String, result: MutableLiveData<Result>) {
        EasyHttp.post(BaseNetWorkAllApi.APP_updateDongtaiLike).params("dongtaiId", id.toString()).params("type", type)
            .accessToken(true).timeStamp(true)
            .execute(object : SimpleCallBack<String>() {
                override fun onSuccess(json: String) {
                    result.value = Gson().fromJson(json, Result::class.java)
                }

                override fun onError(e: ApiException) {
                    result.value = Result(-1, e.message)
                }
            })
    }
}
