/*
 * Lists the join applications for one group, lets the user approve or refuse each, and pages
 * through them with pull-to-refresh and load-more. The group arrives as the "data" intent extra,
 * and its id drives every GroupViewModel request. Three LiveData observers handle the results: the
 * list observer fills the adapter, and the approve and refuse observers reload from page 1. The
 * first load is made only after the observers and adapter are set up.
 */
package com.torteren.secondmoveliveproject.activity.group

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.torteren.secondmoveliveproject.adapter.group.GroupMemberAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.databinding.GroupCheckJoinBinding
import com.torteren.secondmoveliveproject.viewmodel.GroupViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.group.JoinApplyBean

class GroupCheckJoinActivity : BaseActivityNew(){

    private lateinit var binding: GroupCheckJoinBinding
    private lateinit var adapter: GroupMemberAdapter
    private lateinit var viewModel: GroupViewModel
    private var groupInfo: GroupInfoBean? = null
    /**
     * 1-based page of the most recent list request; the load-more, refresh and result handlers all
     * read and change it.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupCheckJoinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initStatusBar(binding.llRoot)

        viewModel = GroupViewModel()
        // Page 1 replaces the adapter's list and later pages append to it. A result with a
        // non-zero code leaves the list as it was, and a failed later page is asked for again.
        viewModel.applyList.observe(this) {
            binding.srView.finishLoadMore()
            binding.srView.finishRefresh()
            if (it.code == 0) {
                if (page == 1) {
                    adapter.list = it.data
                } else {
                    adapter.list.addAll(it.data)
                }
                adapter.notifyDataSetChanged()
            } else if (page > 1) {
                page--
            }
        }
        // After an approval or refusal succeeds, the list is reloaded from page 1 so the handled
        // application shows its new state.
        viewModel.agreeResult.observe(this) {
            if (it.code == 0) {
                // The list only holds applications after a load, which needs groupInfo, so
                // groupInfo is set by the time an item is tapped.
                val id = groupInfo!!.id
                page = 1
                viewModel.loadJoinApplyList(id, page)
            } else {
                ToastUtils.showToast(it.msg)
            }
        }
        viewModel.refuseResult.observe(this) {
            if (it.code == 0) {
                val id = groupInfo!!.id
                page = 1
                viewModel.loadJoinApplyList(id, page)
            } else {
                ToastUtils.showToast(it.msg)
            }
        }

        adapter = GroupMemberAdapter(this)
        adapter.onItemClickListener = GroupMemberAdapter.OnItemClickListener {
            // Each tapped view carries its JoinApplyBean as its tag; a tap on any view other than
            // tv_agree refuses the application.
            val apply = it.tag as JoinApplyBean
            if (it.id == R.id.tv_agree) viewModel.agreeApply(apply.id) else viewModel.refuseApply(apply.id)
        }
        binding.rvUser.adapter = adapter
        binding.rvUser.layoutManager = LinearLayoutManager(this)

        // load more
        binding.srView.setOnLoadMoreListener {
            // For example, from page 2 this asks for page 3; if that result fails, the list
            // observer steps page back to 2.
            page++
            val id = groupInfo?.id ?: return@setOnLoadMoreListener
            viewModel.loadJoinApplyList(id, page)
        }
        // refresh
        binding.srView.setOnRefreshListener {
            page = 1
            val id = groupInfo?.id ?: return@setOnRefreshListener
            viewModel.loadJoinApplyList(id, page)
        }

        // Without the extra, onCreate stops here: nothing loads, and the refresh and load-more
        // listeners return without making a request.
        val serializableExtra = intent.getSerializableExtra("data") ?: return
        groupInfo = serializableExtra as GroupInfoBean
        val id = groupInfo!!.id
        viewModel.loadJoinApplyList(id, page)
    }


}
