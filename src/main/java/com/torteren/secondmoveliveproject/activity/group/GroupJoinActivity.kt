/*
 * Shows one group's details and lets the user join it, either free or paid through WeChat or
 * Alipay, or quit it. onCreate reads the intent extras and asks groupVM for the group info.
 * handleDetail stores the result in groupInfo, decides isFreeJoin and starts the preview request
 * whose response fills the member grid, task stats and sign-in list. A pay click sends a join
 * request. Its response starts a WeChat or Alipay payment, whose success (through mHandler or the
 * WxPayEvent subscriber) fetches the group info again, so handleDetail sees the new join state.
 */
package com.torteren.secondmoveliveproject.activity.group

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.app.PayTask
import com.by.im.event.QuitGroupEvent
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.adapter.group.SignInAdapter
import com.torteren.secondmoveliveproject.adapter.group.UserAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.base.BaseAppLication
import com.torteren.secondmoveliveproject.bean.WXPayBean
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.WxPayEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.bean.group.GroupPreviewBean
import com.torteren.secondmoveliveproject.databinding.GroupJoinBinding
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.PayResult
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.WxPayHelper
import com.torteren.secondmoveliveproject.utils.UserInfoManager.UserManager
import com.torteren.secondmoveliveproject.viewmodel.CircleFindViewModel
import com.torteren.secondmoveliveproject.viewmodel.GroupViewModel
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupJoinActivity : BaseActivityNew() {
    private lateinit var binding: GroupJoinBinding
    private lateinit var userAdapter: UserAdapter
    private lateinit var signAdapter: SignInAdapter
    private lateinit var groupVM: GroupViewModel
    /**
     * Created in onCreate but not read anywhere in this class.
     */
    private var circleFindViewModel: CircleFindViewModel? = null
    private var wxPayHelper: WxPayHelper? = null
    /**
     * Written by handleDetail and read by onPayClicked to choose between the free-join and
     * paid-join requests.
     */
    private var isFreeJoin = false
    /**
     * fromCircle and role both come from intent extras in onCreate; handleDetail uses them to
     * decide which buttons to show.
     */
    private var fromCircle = false
    private var role = 0
    /**
     * Sent as the page field of the preview request; while it is 1, each preview response replaces
     * both lists instead of adding to them.
     */
    private var page = 1

    /**
     * Latest group detail. It stays null until the first successful detail response, so the click
     * and payment handlers return or skip while it is null.
     */
    private var groupInfo: GroupInfoBean? = null

    companion object

    /**
     * The Handler is built during activity construction, so it runs on the main thread; the Alipay
     * worker thread posts its result here so the UI and groupVM are touched only on that thread.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // 支付宝支付结果
                10001 -> {
                    // The what code 10001 is set by handlePay's Alipay runnable, so obj is always
                    // the map returned by payV2.
                    val result = msg.obj as Map<String?, String?>
                    val payResult =
                        PayResult(result)
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(
                            resultStatus,
                            "9000"
                        )
                    ) { // 支付成功
                        // Fetching the detail again lets handleDetail react to the paid join, for
                        // example by opening the chat when not started from a circle.
                        groupInfo?.let { data ->
                            groupVM.getGroupInfo(data.shortId)

                            EventBus.getDefault().post(CircleRefreshListEvent(data.id.toString()))
                        }
                    } else { // 支付失败
                        Log.e("===支付失败===", "==$payResult")
                        ToastUtil.toastLongMessage("支付失败")
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The observers are registered before getGroupInfo is called, so the first detail response is
     * handled. WeChat is marked as the selected payment method by default.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupJoinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initStatusBar(binding.clEnter)
        // Registration lets WxPayEvent receive WeChat payment results; onDestroy unregisters it
        // again.
        EventBus.getDefault().register(this)
        binding.ivWchat.isSelected = true
        wxPayHelper = WxPayHelper(this)
        circleFindViewModel = CircleFindViewModel()
        groupVM = GroupViewModel()
        groupVM.previewData.observe(this) { wrapperBean: WrapperBean ->
            handlePreview(wrapperBean)
        }
        groupVM.detailData.observe(this) { wrapperBean: WrapperBean ->
            handleDetail(wrapperBean)
        }
        groupVM.payData.observe(this) { wrapperBean: WrapperBean ->
            handlePay(wrapperBean)
        }
        groupVM.applyData.observe(this) { wrapperBean: WrapperBean ->
            handleApply(wrapperBean)
        }
        groupVM.quitData.observe(this) { wrapperBean: WrapperBean ->
            handleQuit(wrapperBean)
        }
        binding.ivBack.setOnClickListener { onBackClicked(it) }
        binding.tvSave.setOnClickListener { onPayClicked(it) }
        binding.llWchat.setOnClickListener { selectWechat(it) }
        binding.llZfb.setOnClickListener { selectZfb(it) }
        binding.llQuit.setOnClickListener { onQuitClicked(it) }
        userAdapter = UserAdapter()
        binding.rvUser.adapter = userAdapter
        binding.rvUser.layoutManager = GridLayoutManager(this, 5)
        signAdapter = SignInAdapter(this)
        binding.rvSign.adapter = signAdapter
        binding.rvSign.layoutManager = LinearLayoutManager(this)

        fromCircle = intent.getBooleanExtra("circle_from", false)
        role = intent.getIntExtra("circle_role", 0)
        // Without a circle_id extra, no request is made and the screen keeps its layout defaults.
        val shortId = intent.getStringExtra("circle_id") ?: return
        groupVM.getGroupInfo(shortId)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Fills the member grid, the task panel and the sign-in list from a GroupPreviewBean; a
     * successful response with any other data type would throw at the cast.
     */
    private fun handlePreview(wrapperBean: WrapperBean) {
        if (wrapperBean.code == 0) {
            // Only members whose onlinestatus is 1 are listed, five per row; page 1 replaces them.
            if (page == 1) {
                userAdapter.list.clear()
            }
            userAdapter.list.addAll((wrapperBean.data as GroupPreviewBean).allGroupUser.filter { it.onlinestatus == 1 })
            userAdapter.notifyDataSetChanged()

            (wrapperBean.data as GroupPreviewBean).rongMinGroupJackpot?.let { data ->
                binding.tvModel.text = when (data.taskType) {
                    1 -> {
                        "发布图文帖子"
                    }

                    3 -> {
                        "发布语音帖子"
                    }

                    else -> {
                        "发布视频帖子"
                    }
                }

                binding.tvBrowserNum.text = data.visitNum.toString()
                binding.tvSignInNum.text = data.signinNum.toString()
                binding.tvOnlienNum.text = data.onlineNum.toString()
                binding.tvDiamond.text = data.surplusDia.toString()
                // Users with sex 2 see woManDia as the prize pool, and everyone else sees manDia.
                if (UserManager.getUserInfo(
                        this
                    ).data.sex == 2
                ) {
                    binding.tvPrizePool.text = data.woManDia.toString()
                } else {
                    binding.tvPrizePool.text = data.manDia.toString()
                }
                // The bar shows how much of the pool is left. For example, surplusDia 30 and
                // receiveDia 70 give max 100 and progress 30.
                binding.pbDiamond.max = data.surplusDia + data.receiveDia
                binding.pbDiamond.progress = data.surplusDia
            }

            if (page == 1) {
                signAdapter.list.clear()
            }
            // Unlike the member list, sign-ins are added unfiltered.
            signAdapter.list.addAll((wrapperBean.data as GroupPreviewBean).signInList)
            signAdapter.notifyDataSetChanged()
        } else {
            ToastUtils.showToast(wrapperBean.msg)
        }
     }

    /**
     * A successful response with null data stops before any view changes. Outside a circle, an
     * already joined group (isJoin 2) skips the header entirely and jumps to the chat.
     */
    private fun handleDetail(wrapperBean: WrapperBean) {
        if (wrapperBean.code == 0) {
            groupInfo = wrapperBean.data as GroupInfoBean?
            groupInfo ?: return
            // fromCircle comes from the circle_from extra. Role 2 hides both quit and pay. Other roles
            // swap pay for quit only once isJoin is 2.
            if (fromCircle) {
                when (role) {
                    2 -> {
                        binding.llQuit.visibility = View.GONE
                        binding.llPay.visibility = View.GONE
                    }

                    else -> {
                        // When isJoin is not 2, both buttons keep their layout visibility.
                        if (groupInfo!!.isJoin == 2) {
                            binding.llQuit.visibility = View.VISIBLE
                            binding.llPay.visibility = View.GONE
                        }
                    }
                }
            } else {
                if (groupInfo!!.isJoin == 2) {
                    // The group's shortId is saved into the stored user info only if the user has
                    // no society short id yet, so an existing one is never overwritten.
                    UserManager.getUserInfo(this).data.societyShortId.let { shortId ->
                        if (shortId.isNullOrBlank()) {
                            UserManager.saveUserInfo(this,
                                UserManager.getUserInfo(this).apply {
                                    this.data.societyShortId = groupInfo!!.shortId
                                })
                        }
                    }

                    // finish only schedules the close, so the chat launch below still runs; return
                    // then skips the preview and header code.
                    setResult(RESULT_OK)
                    finish()

                    val bundle = Bundle()
                    bundle.putInt("chatType", 2)
                    bundle.putString("chatId", groupInfo!!.id.toString())
                    bundle.putString("chatName", groupInfo!!.minGroupName)
                    bundle.putString("faceUrl", groupInfo!!.groupHeads)
                    TUICore.startActivity("GroupChatActivity", bundle)
                    return
                }
            }

            // 加载圈子预览详情
            val map = HashMap<String, Any?>()
            // The preview request is only sent from here, after a detail with non-null data. The
            // callback gets groupVM, whose previewData is observed by handlePreview.
            map["userId"] = UserManager.getUserInfo(
                this
            ).data.id.toString()
            map["societyId"] = groupInfo!!.id.toString()
            map["page"] = page
            map["pageSize"] = 10
            EasyHttp.post(BaseNetWorkAllApi.GROUP_PREVIEW_DETAIL)
                .upJson(Gson().toJson(map))
                .execute(GroupViewModel.PreviewDetailCallBack(groupVM))

            ImageLoader.loadImage(
                groupInfo!!.groupHeads,
                binding.ivCover
            )
            binding.tvIntro.text = groupInfo!!.content
            binding.tvTitle.text = groupInfo!!.minGroupName
            binding.tvCircleId.text = "ID: ${groupInfo!!.shortId}"

            // When isFreeJoin is true, joining is free. That holds when isMoney is 1, or when the price
            // for the user's sex is blank, "0" or "0.0". For example, "0.00" counts as paid. A sex
            // other than 1 or 2 is always treated as free.
            isFreeJoin = if (groupInfo!!.isMoney == 1) {
                true
            } else {
                if (UserManager.getUserInfo(this).data.sex == 1) {
                    groupInfo!!.nanMoney.isNullOrBlank() || groupInfo!!.nanMoney == "0" || groupInfo!!.nanMoney == "0.0"
                } else if (UserManager.getUserInfo(this).data.sex == 2) {
                    groupInfo!!.nvMoney.isNullOrBlank() || groupInfo!!.nvMoney == "0" || groupInfo!!.nvMoney == "0.0"
                } else {
                    true
                }
            }

            // When the join costs money, the price shown follows the same sex rule as isFreeJoin:
            // sex 1 shows nanMoney and anything else shows nvMoney. Since other sexes are always
            // free, this comes down to sex 2.
            if (isFreeJoin) {
                binding.tvPrice.visibility = View.GONE
                binding.llEarnings.visibility = View.GONE
            } else {
                binding.tvPrice.visibility = View.VISIBLE
                binding.llEarnings.visibility = View.VISIBLE

                if (UserManager.getUserInfo(this).data.sex == 1) {
                    binding.tvPrice.text = groupInfo!!.nanMoney
                } else {
                    binding.tvPrice.text = groupInfo!!.nvMoney
                }
            }
        } else {
            ToastUtils.showToast(wrapperBean.msg)
        }
    }

    /**
     * The payment channel is chosen from the current selection, not from the type sent in the
     * request. If the user switches methods between the click and the response, the order may not
     * match the channel used.
     */
    private fun handlePay(wrapperBean: WrapperBean) {
        if (wrapperBean.code == 0) {
            try {
                val gson = Gson()
                if (binding.ivWchat.isSelected) {
                    // Serializing data back to JSON and parsing it as WXPayBean.DataBean turns
                    // whatever Gson produced for data into the typed WeChat order. Null fields
                    // reach pay as the text "null".
                    val bean = gson.fromJson(
                        Gson().toJson(wrapperBean.data),
                        WXPayBean.DataBean::class.java,
                    )
                    wxPayHelper?.let { helper ->
                        helper.pay(
                            "${bean.partnerid}",
                            "${bean.prepayid}",
                            "${bean.packageX}",
                            "${bean.noncestr}",
                            "${bean.timestamp}",
                            "${bean.sign}"
                        )
                    }
                } else if (!binding.ivWchat.isSelected) {
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its
                    // result returns through mHandler with what 10001. data is passed as the order
                    // string through toString.
                    val payRunnable = Runnable {
                        val alipay = PayTask(this@GroupJoinActivity)
                        // 调用支付接口，获取支付结果
                        val result = alipay.payV2(wrapperBean.data.toString(), true)
                        val msg = Message()
                        msg.what = 10001
                        msg.obj = result
                        mHandler.sendMessage(msg)
                    }
                    // 必须异步调用
                    val payThread = Thread(payRunnable)
                    payThread.start()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            ToastUtils.showToast(wrapperBean.msg)
        }
    }

    /**
     * After a successful free join, the detail is requested again and the screen closes right
     * away.
     */
    private fun handleApply(wrapperBean: WrapperBean) {
        if (wrapperBean.code == 0) {
            groupInfo?.let { data ->
                groupVM.getGroupInfo(data.shortId)
            }

            ToastUtils.showToast("已申请加入店铺")

            finish()
        } else {
            ToastUtils.showToast(wrapperBean.msg)
        }
    }

    /**
     * The server message is shown whether the quit worked or failed. On success the screen closes
     * and QuitGroupEvent is posted for other subscribers.
     */
    private fun handleQuit(wrapperBean: WrapperBean) {
        ToastUtils.showToast(wrapperBean.msg)
        if (wrapperBean.code == 0) {
            finish()

            EventBus.getDefault().post(QuitGroupEvent())
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * Nothing happens until the detail has loaded. Free groups send a free-join request. Paid
     * groups send a paid-join request with type 1 for WeChat and 2 for Alipay, and its response
     * goes to handlePay.
     */
    private fun onPayClicked(view: View) {
        groupInfo ?: return
        if (isFreeJoin) {
            // 免费加入
            val map = HashMap<String, Any?>()
            // The user id is sent as read from the stored user info, while shortId is sent as a
            // string.
            map["userId"] = UserManager.getUserInfo(BaseAppLication.getAppContext()).data.id
            map["shortId"] = groupInfo!!.shortId.toString()
            EasyHttp.post(BaseNetWorkAllApi.APPLY_GROUP_FREE_JOIN)
                .upJson(Gson().toJson(map))
                .execute(GroupViewModel.FreeJoinCallBack(groupVM))
        } else {
            if (binding.ivWchat.isSelected || binding.ivZfb.isSelected) {
                // 付费加入
                val map = HashMap<String, Any?>()
                map["userId"] = UserManager.getUserInfo(BaseAppLication.getAppContext()).data.id
                map["shortId"] = groupInfo!!.shortId.toString()
                map["type"] = if (binding.ivWchat.isSelected) 1 else 2
                EasyHttp.post(BaseNetWorkAllApi.APPLY_GROUP_PAY_JOIN)
                    .upJson(Gson().toJson(map))
                    .execute(GroupViewModel.PayJoinCallBack(groupVM))
            } else {
                ToastUtils.showToast("请选择支付方式")
            }
        }
    }

    /**
     * selectWechat and selectZfb always leave exactly one method selected, starting from the
     * WeChat default set in onCreate.
     */
    private fun selectWechat(view: View) {
        binding.ivWchat.isSelected = true
        binding.ivZfb.isSelected = false
    }

    private fun selectZfb(view: View) {
        binding.ivWchat.isSelected = false
        binding.ivZfb.isSelected = true
    }

    private fun onQuitClicked(view: View) {
        // Quitting uses the group's id, not the shortId used by the detail and join requests.
        groupInfo?.let { data ->
            groupVM.quitGroup(data.id.toString())
        }
    }

    /**
     * Delivered on the main thread after a WeChat payment. A true isResult does what the Alipay
     * success branch in mHandler does: it fetches the detail again and posts a refresh with the
     * group id. A false result is ignored with no message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun WxPayEvent(event: WxPayEvent) {
        if (event.isResult) {
            groupInfo ?: return
            groupVM.getGroupInfo(groupInfo!!.shortId)

            EventBus.getDefault().post(CircleRefreshListEvent(groupInfo!!.id.toString()))
        }
    }
}
