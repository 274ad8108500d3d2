/*
 * Reads "circle_id" and drives two view models from LiveData observers registered in onCreate:
 * circle info is loaded on every resume and refresh, and dynamics are loaded page by page. The
 * shared page counter decides whether an arriving dynamics result replaces or extends the adapter
 * list. Refresh resets it to 1, and load-more increments it. Likes are posted over HTTP with a
 * callback built around the dynamics view model, and the likeResultData observer patches the
 * affected row. The cached circle bean gates the more sheet and sign-in, and a quit-group event on
 * the event bus closes the screen.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.by.im.event.QuitGroupEvent
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.model.HttpParams
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.DynamicDetailsActivityCSSJ
import com.torteren.secondmoveliveproject.activity.group.GroupCheckJoinActivity
import com.torteren.secondmoveliveproject.activity.group.GroupJoinActivity
import com.torteren.secondmoveliveproject.activity.group.GroupManageActivity
import com.torteren.secondmoveliveproject.adapter.DynamicAdapter2
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.FindDynamicBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.databinding.CircleDetailBinding
import com.torteren.secondmoveliveproject.dialog.circle.SetMoreDialog
import com.torteren.secondmoveliveproject.dialog.circle.SignInDialog
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.viewmodel.CircleFindViewModel
import com.torteren.secondmoveliveproject.viewmodel.DynamicViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A joined circle's own page, opened with "circle_id": its info and dynamics, the day's sign-in
 * and the "more" sheet (the circle's info page, where members quit). Closes when the user quits.
 */
class CircleDetailActivity : BaseActivityNew() {
    private lateinit var binding: CircleDetailBinding
    private lateinit var vm: CircleFindViewModel
    private lateinit var dynamicVM: DynamicViewModel
    private lateinit var adapter: DynamicAdapter2
    private lateinit var circleId: String
    /**
     * Stays null until the first successful info result, so the more and sign-in clicks do nothing
     * before then.
     */
    private var circle: CircleBean? = null
    /**
     * This is a 1-based counter. Its value when a result arrives, not when the request was sent,
     * picks between replacing and appending.
     */
    private var page = 1
    private val pageSize = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initStatusBar(binding.llTop)
        // With no id, the screen finishes and onCreate returns before any view model, adapter or
        // listener is set up.
        circleId = intent.getStringExtra("circle_id") ?: return finish()
        vm = CircleFindViewModel()
        dynamicVM = DynamicViewModel()
        adapter = DynamicAdapter2(this)
        binding.rvDynamic.layoutManager = LinearLayoutManager(this)
        binding.rvDynamic.adapter = adapter

        vm.circleInfoData.observe(this) { res ->
            if (res.code == 0) showCircle(res.data as CircleBean) else ToastUtils.showToast(res.msg)
        }
        vm.dynamicListData.observe(this) { res ->
            if (res.code == 0) {
                // Page 1 means a first load or a refresh, so the refresh spinner stops and the
                // whole list is replaced.
                if (page == 1) {
                    binding.srView.finishRefresh()
                    adapter.list = res.data!!
                } else {
                    binding.srView.finishLoadMore()
                    adapter.list.addAll(res.data!!)
                }
                adapter.notifyDataSetChanged()
                // Load-more stays enabled only when a full page came back. For example, 10 items
                // leave it on, while 7 items mean the end and turn it off.
                binding.srView.setEnableLoadMore(res.data!!.size == pageSize)
            } else {
                ToastUtils.showToast(res.msg)
            }
        }
        dynamicVM.likeResultData.observe(this) { res ->
            if (res.code == 0) {
                val like = res.data as DynamicViewModel.DynamicLikeResult
                // The result's position indexes the current list, so it assumes the list has not
                // been replaced since the like was sent.
                val bean = adapter.list[like.position]
                bean.dzstate = like.likeState
                // The count is adjusted locally, with no reload. State 1 adds one (5 becomes 6),
                // and any other state subtracts one.
                bean.givenum += if (like.likeState == 1) 1 else -1
                // The "refresh" payload lets the adapter rebind just the changed parts of that
                // row.
                adapter.notifyItemChanged(like.position, "refresh")
            } else {
                ToastUtils.showToast(res.msg)
            }
        }
        adapter.onDynamicClickListener = object : DynamicAdapter2.OnDynamicClickListener {
            override fun onLikeClick(position: Int, isLiked: Boolean) {
                val id = adapter.list[position].id.toString()
                // An item that is already liked sends type "2" to unlike it; otherwise type "1"
                // likes it. The same type string goes to the callback.
                val dzType = if (isLiked) "2" else "1"
                EasyHttp.post(BaseNetWorkAllApi.APP_updateDongtaiLike)
                    .params(HttpParams().apply { put("dongtaiId", id); put("type", dzType) })
                    .execute(DynamicViewModel.DynamicLikeCallback(dynamicVM, id, position, dzType))
            }

            override fun onItemClick(bean: FindDynamicBean) {
                startActivity(Intent(this@CircleDetailActivity, DynamicDetailsActivityCSSJ::class.java)
                    .putExtra("dongtaiId", bean.id.toString()).putExtra("guizu", bean.medal)
                    .putExtra("toushi", bean.toushi).putExtra("isBreaking", bean.isBeckoning))
            }

            override fun onCircleClick(bean: FindDynamicBean) {
                // Already on this circle's page.
            }
        }
        // A pull-down refresh reloads both the circle header and the first page of dynamics.
        binding.srView.setOnRefreshListener {
            page = 1
            vm.loadCircleInfo(circleId)
            vm.loadDynamics(page, pageSize, circleId)
        }
        binding.srView.setOnLoadMoreListener {
            // The page advances before the request, so the observer treats the result as a later
            // page and appends it.
            page++
            vm.loadDynamics(page, pageSize, circleId)
        }
        binding.ivBack.setOnClickListener { finish() }
        binding.ivMore.setOnClickListener { onMoreClick() }
        binding.tvSignIn.setOnClickListener { onSignInClick() }
        // Only dynamics are requested here. The circle info comes from onResume, which always
        // follows onCreate.
        vm.loadDynamics(page, pageSize, circleId)
    }

    override fun onResume() {
        super.onResume()
        // Also after the sign-in screen, whose sign-in changes the day's state.
        vm.loadCircleInfo(circleId)
    }

    override fun isRegisterEventBus() = true

    private fun showCircle(bean: CircleBean) {
        circle = bean
        ImageLoader.loadImage(bean.groupHeads, binding.ivCover)
        binding.tvName.text = bean.minGroupName
        binding.tvCircleId.text = "ID: ${bean.shortId}"
        binding.tvMemberNum.text = getString(R.string.circle_members, bean.memberNum)
        binding.tvIntro.text = bean.content
        // A missing signInfo is treated as not signed in.
        binding.tvSignIn.setText(if (bean.signInfo?.isSign == 1) R.string.circle_signed_in else R.string.circle_sign_in)
    }

    /** The "more" sheet: the circle's info page (opened as from inside the circle, with the role) and management. */
    private fun onMoreClick() {
        val bean = circle ?: return
        val more = SetMoreDialog(this)
        more.binding.tvInfo.setOnClickListener {
            startActivity(Intent(this, GroupJoinActivity::class.java).putExtra("circle_id", bean.shortId)
                .putExtra("circle_from", true).putExtra("circle_role", bean.role))
            more.dialog.dismiss()
        }
        // Owners and admins manage the circle, its group settings and its join applications.
        if (bean.role == 1 || bean.role == 2) {
            // Each management row is paired with its screen, made visible and given the whole
            // circle bean as "data". Members with other roles keep these rows in their layout
            // state.
            for ((row, screen) in listOf(more.binding.tvManage to CircleManageActivity::class.java,
                    more.binding.tvGroupManage to GroupManageActivity::class.java, more.binding.tvCheckJoin to GroupCheckJoinActivity::class.java)) {
                row.visibility = View.VISIBLE
                row.setOnClickListener {
                    startActivity(Intent(this, screen).putExtra("data", bean))
                    more.dialog.dismiss()
                }
            }
        }
        more.dialog.show()
    }

    private fun onSignInClick() {
        // Sign-in does nothing until the info has loaded with signInfo. A signed-in day only shows
        // a toast, and otherwise the sign-in dialog opens with that info.
        val info = circle?.signInfo ?: return
        if (info.isSign == 1) {
            ToastUtils.showToast(getString(R.string.circle_signed_in))
        } else {
            SignInDialog(this, info).dialog.show()
        }
    }

    /**
     * Delivery runs on the main thread, so finish is called from the UI thread. Registration
     * depends on isRegisterEventBus returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQuit(event: QuitGroupEvent) {
        finish()
    }
}
