/*
 * Shows the management screen for one group. The group comes in as the "data" extra and is
 * replaced whenever a GroupInfoChangeEvent is posted, because the activity listens on the default
 * EventBus from onCreate until onDestroy. The notice row passes whichever bean is current to
 * GroupNoticeActivity.
 */
package com.torteren.secondmoveliveproject.activity.group

import android.content.Intent
import android.os.Bundle
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.bean.group.GroupInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.GroupManageBinding
import com.torteren.secondmoveliveproject.viewmodel.GroupViewModel
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupManageActivity : BaseActivityNew() {

    override fun isSwipeBackEnabled(): Boolean { return false }

    private lateinit var binding: GroupManageBinding
    private lateinit var viewModel: GroupViewModel
    private var groupInfo: GroupInfoBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initStatusBar(binding.llRoot)
        // Registered before the possible early return below, so the unregister in onDestroy always
        // has a matching registration.
        EventBus.getDefault().register(this)

        viewModel = GroupViewModel()


        binding.ivBack.setOnClickListener { finish() }
        binding.llNotice.setOnClickListener {
            // groupInfo may still be null here if no extra was given, and then the extra is passed
            // as null.
            startActivity(Intent(this, GroupNoticeActivity::class.java)
                            .putExtra("data", groupInfo as Serializable?))
        }

        val serializableExtra = intent.getSerializableExtra("data") ?: return
        groupInfo = serializableExtra as GroupInfoBean

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: GroupInfoChangeEvent) {
        // Runs on the main thread, so the next tap on the notice row sends the changed bean.
        groupInfo = event.bean
    }

    companion object
}
