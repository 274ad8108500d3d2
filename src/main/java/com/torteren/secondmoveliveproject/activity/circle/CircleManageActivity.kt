/*
 * Shows a circle's management settings for the CircleBean passed in the "data" extra, with four
 * switches, links to related settings screens, and rows shown or hidden by the circle's role. Each
 * switch flips its field on the shared circle at once, records which switch it was in type, shows
 * loading and calls vm.updateCircle. The updateCircleResult observer then either broadcasts the
 * change or undoes the flipped field, and redraws every switch. The activity stays registered on
 * EventBus between onCreate and onDestroy, and its messageEvent replaces circle when a
 * CircleInfoChangeEvent arrives.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.group.GroupNoticeActivity
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.CircleManageBinding
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.viewmodel.CircleFindViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 圈子管理
 */
class CircleManageActivity : BaseActivityNew() {
    private lateinit var vm: CircleFindViewModel
    private lateinit var binding: CircleManageBinding
    /**
     * Stays null until the "data" extra is read at the end of onCreate or an event replaces it;
     * the switches change this same object, and it is passed as-is to the other screens.
     */
    private var circle: CircleBean? = null
    /**
     * Holds the last switch pressed (1 share, 2 show, 3 online, 4 sign-in), so the observer knows
     * which field to undo on failure.
     */
    private var type = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initStatusBar(binding.llRoot)
        EventBus.getDefault().register(this)
        vm = CircleFindViewModel()
        vm.updateCircleResult.observe(this) {
            hideLoading()
            // A code of 0 is success; any other code undoes only the field named by type. For
            // example, share at 1 is clicked to 2, the request fails, and the revert sets it back
            // to 1.
            if (it.code == 0) {
                // This activity is itself subscribed, so its own messageEvent also receives this
                // post.
                EventBus.getDefault().post(CircleInfoChangeEvent(circle))
                ToastUtils.showToast("修改成功")
            } else {
                // 修改失败时还原开关状态
                if (type == 1) circle!!.isShare = if (circle!!.isShare != 1) 1 else 2 else if (type == 2) circle!!.isExplicit =
                    if (circle!!.isExplicit != 1) 1 else 2 else if (type == 3) circle!!.isOnlineLook =
                    if (circle!!.isOnlineLook != 1) 1 else 0 else if (type == 4) circle!!.isSignLook =
                    if (circle!!.isSignLook != 1) 1 else 0
                ToastUtils.showToast(it.msg)
            }
            // All four switches are redrawn, not just the one pressed, so each image matches
            // circle after a success or a revert.
            if (circle!!.isShare == 1) binding.ivShareDynamic.setImageResource(R.drawable.mine_switch_open) else  // 关闭
                binding.ivShareDynamic.setImageResource(R.drawable.mine_switch_close)
            if (circle!!.isExplicit == 1) binding.ivShow.setImageResource(R.drawable.mine_switch_open) else  // 关闭
                binding.ivShow.setImageResource(R.drawable.mine_switch_close)
            if (circle!!.isOnlineLook == 1) binding.ivOnline.setImageResource(R.drawable.mine_switch_open) else  // 关闭
                binding.ivOnline.setImageResource(R.drawable.mine_switch_close)
            if (circle!!.isSignLook == 1) binding.ivSignIn.setImageResource(R.drawable.mine_switch_open) else  // 关闭
                binding.ivSignIn.setImageResource(R.drawable.mine_switch_close)
        }
        binding.ivBack.setOnClickListener { finish() } //设置范围 公会公告 签到查看 在线查看 户入口管理  权限管理 守护
        binding.llNotice.setOnClickListener {
            // Uses the same "data" key this screen reads, so the target screen can receive the
            // circle the same way.
            val intent = Intent(this, GroupNoticeActivity::class.java).putExtra("data", circle)
            startActivity(intent)
        }
        binding.ivShareDynamic.setOnClickListener {
            // type is set before the request starts, because the observer reads it when the reply
            // arrives.
            type = 1
            // The field changes before the server answers; the observer undoes it if the update
            // fails.
            circle!!.isShare =
                if (circle!!.isShare == 1) 2 /* 私有*/ else 1 /* 公开 */
            showLoading()
            vm.updateCircle(circle!!)
        }
        binding.ivShow.setOnClickListener {
            type = 2
            // Any value other than 1 turns into 1, and 1 turns into 2.
            circle!!.isExplicit = if (circle!!.isExplicit != 1) 1 else 2
            showLoading()
            vm.updateCircle(circle!!)
        }
        binding.ivOnline.setOnClickListener {
            type = 3
            // The online and sign-in switches use 0 for off, where share and show use 2.
            circle!!.isOnlineLook = if (circle!!.isOnlineLook == 1) 0 else 1
            showLoading()
            vm.updateCircle(circle!!)
        }
        binding.ivSignIn.setOnClickListener {
            type = 4
            circle!!.isSignLook = if (circle!!.isSignLook == 1) 0 else 1
            showLoading()
            vm.updateCircle(circle!!)
        }
        binding.llJoinModel.setOnClickListener {
            val intent =
                Intent(this, CircleJoinModelActivity::class.java).putExtra("data", circle)
            startActivity(intent)
        }
        binding.llPermission.setOnClickListener {
            val intent =
                Intent(this, CircleReleasePermissionsActivity::class.java).putExtra(
                    "data",
                    circle
                )
            startActivity(intent)
        }
        binding.llGuard.setOnClickListener {
            val intent =
                Intent(this, CircleGuardModifyActivity::class.java).putExtra("data", circle)
            startActivity(intent)
        }
        // Without the extra, onCreate stops here: nothing is filled in and circle stays null.
        val bean = intent.getSerializableExtra("data") ?: return
        circle = bean as CircleBean

        // Only isMoney == 2 shows the paid label; every other value shows the free one.
        binding.tvJoinModel.text = if (circle!!.isMoney == 2) "付费加入" else "免费加入"
        if (circle!!.isShare == 1) binding.ivShareDynamic.setImageResource(R.drawable.mine_switch_open) else  // 关闭
            binding.ivShareDynamic.setImageResource(R.drawable.mine_switch_close)
        if (circle!!.isExplicit == 1) binding.ivShow.setImageResource(R.drawable.mine_switch_open) else  // 关闭
            binding.ivShow.setImageResource(R.drawable.mine_switch_close)
        if (circle!!.isOnlineLook == 1) binding.ivOnline.setImageResource(R.drawable.mine_switch_open) else  // 关闭
            binding.ivOnline.setImageResource(R.drawable.mine_switch_close)
        if (circle!!.isSignLook == 1) binding.ivSignIn.setImageResource(R.drawable.mine_switch_open) else  // 关闭
            binding.ivSignIn.setImageResource(R.drawable.mine_switch_close)
        // Roles combine: any role but 3 gets the join-mode and show rows, role 2 also gets online
        // and sign-in, and role 3 loses notice and share. This code only shows the first two
        // groups, so their starting state comes from the layout.
        if (circle!!.role != 3) {
            binding.llJoinModel.setVisibility(View.VISIBLE)
            binding.vJoinModel.setVisibility(View.VISIBLE)
            binding.llShow.setVisibility(View.VISIBLE)
            binding.vShow.setVisibility(View.VISIBLE)
        }
        if (circle!!.role == 2) {
            binding.vOnline.setVisibility(View.VISIBLE)
            binding.llOnline.setVisibility(View.VISIBLE)
            binding.vSignIn.setVisibility(View.VISIBLE)
            binding.llSignIn.setVisibility(View.VISIBLE)
        }
        if (circle!!.role == 3) {
            binding.llNotice.setVisibility(View.GONE)
            binding.vNotice.setVisibility(View.GONE)
            binding.llShareDynamic.setVisibility(View.GONE)
            binding.vShare.setVisibility(View.GONE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onCreate, so events stop reaching this screen once it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleInfoChangeEvent) {
        // circle takes the event's bean even when that bean is null; in that case the label is
        // left as it was.
        if ((event.bean.also { circle = it }) == null) return
        // Only the join-mode label is refreshed here; the switch images are not redrawn.
        binding.tvJoinModel.text = if (circle!!.isMoney == 2) "付费加入" else "免费加入"
    }

    companion object
}
