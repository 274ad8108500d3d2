/*
 * Lets the user edit a group's notice title and content, prefilled from a GroupInfoBean passed as
 * the "data" extra. Saving posts the group id, current user id and trimmed fields as JSON to the
 * notice endpoint, with a NoticeRequestCallback that wraps this screen's GroupViewModel. The reply
 * comes back through the view model's noticeResult LiveData, observed in onCreate. On code 0 the
 * in-memory bean is updated, broadcast on EventBus, and the screen closes; any other code shows
 * the server message.
 */
package com.torteren.secondmoveliveproject.activity.group

import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.bean.group.GroupInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.GroupNoticeBinding
import com.torteren.secondmoveliveproject.viewmodel.GroupViewModel
import com.torteren.secondmoveliveproject.viewmodel.GroupViewModel.NoticeRequestCallback
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.UserInfoManager.UserManager
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi

import org.greenrobot.eventbus.EventBus

class GroupNoticeActivity : BaseActivityNew() {

    private lateinit var binding: GroupNoticeBinding
    private lateinit var viewModel: GroupViewModel
    private var groupInfo: GroupInfoBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupNoticeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initVirtualKeyHeight(binding.llRoot)
        viewModel = GroupViewModel()

        // The observer is tied to this activity's lifecycle, so results delivered after the screen
        // is destroyed are not handled.
        viewModel.noticeResult.observe(this) { onNoticeResult(it) }

        binding.ivBack.setOnClickListener { onBackClicked(it) }
        binding.tvSave.setOnClickListener { onSaveClicked(it) }

        // Without a "data" extra the fields stay empty and groupInfo stays null: save only warns.
        val data = intent.getSerializableExtra("data") ?: return
        val info = data as GroupInfoBean
        groupInfo = info

        // A null title or content shows as an empty field instead of the text "null".
        binding.etTitle.setText(info.noticeTitle ?: "")
        binding.etContent.setText(info.noticeContent ?: "")
    }

    private fun onNoticeResult(noticeBean: WrapperBean) {
        hideLoading()
        if (noticeBean.code == 0) {
            //更新本地数据
            groupInfo!!.noticeTitle = binding.etTitle.text.toString().trim()
            groupInfo!!.noticeContent = binding.etContent.text.toString().trim()
            // 发送公告更新事件
            val event = GroupInfoChangeEvent(groupInfo)
            // Subscribers get this same bean, not a copy, with the new notice already set.
            EventBus.getDefault().post(event)
            ToastUtils.showToast("公告更新成功")
            finish()
        } else {
            ToastUtils.showToast(noticeBean.msg)
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onSaveClicked(view: View) {
        val title = binding.etTitle.text.toString().trim()
        val content = binding.etContent.getText().toString().trim()
        if (groupInfo == null) {
            ToastUtils.showToast("获取圈子信息失败")
            return
        }
        // The loading indicator is hidden in onNoticeResult for both success and error codes.
        showLoading()
        val groupId = groupInfo!!.id.toString()
        val userId = UserManager.getUserInfo(this).data.id.toString()
        // Request body for updating the group notice
        val params = HashMap<String, String>()
        params["groupId"] = groupId
        params["userId"] = userId
        params["noticeTitle"] = title
        params["noticeContent"] = content
        EasyHttp.post(BaseNetWorkAllApi.APP_GROUP_NOTICE).upJson(Gson().toJson(params))
            .execute(NoticeRequestCallback(viewModel))
    }

    /**
     * Returns false because this screen only posts events and never receives any.
     */
    override fun isRegisterEventBus(): Boolean {
        return false
    }
}
