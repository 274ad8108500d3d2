/*
 * Shows a discovery feed: a sideways row of recommended users above a vertical list of posts, both
 * inside a scroll view with pull-to-refresh and load-more. Requests go through
 * CircleFindViewModel, and its LiveData observers, set up in onCreateView, write replies into the
 * two adapters, using the fragment's page counters to decide whether to replace or append. Like
 * taps post straight to the server, and the reply returns through DynamicViewModel's
 * likeResultData to update one row. DynamicEvent messages from EventBus remove or patch a post by
 * id, and a back-to-top button appears once the scroll passes 500 px.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.DynamicDetailsActivityCSSJ
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity
import com.torteren.secondmoveliveproject.activity.group.GroupJoinActivity
import com.torteren.secondmoveliveproject.adapter.DynamicAdapter2
import com.torteren.secondmoveliveproject.adapter.circle.UserAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.FindDynamicBean
import com.torteren.secondmoveliveproject.databinding.FragmentMsgCircleFindBinding
import com.torteren.secondmoveliveproject.event.DynamicEvent
import com.torteren.secondmoveliveproject.viewmodel.CircleFindViewModel
import com.torteren.secondmoveliveproject.viewmodel.DynamicViewModel
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.model.HttpParams
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Note 发现
 */
class MsgCircleFindFragment : BaseFragment2() {
    private lateinit var binding: FragmentMsgCircleFindBinding

    /**
     * Advanced by one on every pull-to-refresh, so each refresh asks for the next page of users
     * instead of reloading the same one.
     */
    private var userPage = 1
    /**
     * Page of posts last requested; the dynamic observer replaces the list when this is 1 and
     * appends when it is higher.
     */
    private var page = 1
    /**
     * A reply with exactly this many posts keeps load-more enabled; fewer means no more pages are
     * expected.
     */
    private var pageSize = 10

    private lateinit var userAdapter: UserAdapter
    private lateinit var dynamicAdapter: DynamicAdapter2

    private lateinit var circleFindViewModel: CircleFindViewModel
    private lateinit var dynamicViewModel: DynamicViewModel

    /**
     * The user row scrolls sideways; the post list uses the default vertical layout.
     */
    override fun initView() {
        userAdapter = UserAdapter(requireActivity())
        binding.rvUserList.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        binding.rvUserList.adapter = userAdapter

        dynamicAdapter = DynamicAdapter2(requireActivity())
        binding.rvDynamicList.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvDynamicList.adapter = dynamicAdapter
    }

    override fun initData() {
        loadData()
    }

    /**
     * Uses circleFindViewModel and dynamicAdapter, so it must run after onCreateView and initView
     * have assigned them, or the lateinit access throws.
     */
    override fun initListener() {
        // Refresh moves the users to their next page, and loadData restarts the posts from page 1.
        binding.refreshLayout.setOnRefreshListener {
            userPage++
            loadData()
        }

        // The page is bumped before the request, so the dynamic observer sees page > 1 and
        // appends; on failure it steps page back.
        binding.refreshLayout.setOnLoadMoreListener {
            page++
            circleFindViewModel.loadDynamics(page, pageSize)
        }

        dynamicAdapter.onDynamicClickListener = object : DynamicAdapter2.OnDynamicClickListener {

            override fun onLikeClick(position: Int, isLiked: Boolean) {
                val dynamicId = dynamicAdapter.list[position].id.toString()
                // The type sent depends on the current state: 2 when the post is already liked, 1
                // when it is not.
                val dzType = if (isLiked) "2" else "1"
                val params = HttpParams().apply {
                    put("dongtaiId", dynamicId)
                    put("type", dzType)
                }
                // The callback carries id, position and type so the like observer in onCreateView
                // can update that row's state and count.
                EasyHttp.post(BaseNetWorkAllApi.APP_updateDongtaiLike)
                    .params(params)
                    .execute(DynamicViewModel.DynamicLikeCallback(dynamicViewModel, dynamicId, position, dzType))
            }

            override fun onItemClick(bean: FindDynamicBean) {
                val intent = Intent(requireActivity(), DynamicDetailsActivityCSSJ::class.java)
                    .putExtra("dongtaiId", bean.id.toString())
                    .putExtra("guizu", bean.medal)
                    .putExtra("toushi", bean.toushi)
                    .putExtra("isBreaking", bean.isBeckoning)
                startActivity(intent)
            }

            override fun onCircleClick(bean: FindDynamicBean) {
                // isJoin equal to 2 opens the circle page directly; any other value opens the join
                // screen, and both receive bean.lon as circle_id.
                if (bean.isJoin == 2) {
                    startActivity(Intent(requireActivity(), CircleDetailActivity::class.java).putExtra("circle_id", bean.lon.toString()))
                } else {
                    startActivity(Intent(requireActivity(), GroupJoinActivity::class.java).putExtra("circle_id", bean.lon.toString()))
                }
            }
        }

        // Shows the button above 500 and hides it below; at exactly 500 neither branch runs, so it
        // keeps its current state. The isShown checks skip redundant visibility writes.
        binding.nsView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > 500) {
                if (!binding.tvBackToTop.isShown) {
                    binding.tvBackToTop.visibility = View.VISIBLE
                }
            }
            if (scrollY < 500) {
                if (binding.tvBackToTop.isShown) {
                    binding.tvBackToTop.visibility = View.GONE
                }
            }
        })

        binding.tvBackToTop.setOnClickListener {
            binding.nsView.scrollTo(0, 0)
            // Setting the behavior's offset back to 0 returns the parent's app bar to its expanded
            // position along with the scroll. requireParentFragment throws if there is no parent,
            // and the cast throws if the parent is not MsgCircleFragment.
            val pf = requireParentFragment() as MsgCircleFragment
            if (pf.binding.appBarLayout.layoutParams is CoordinatorLayout.LayoutParams) {
                val behavior =
                    (pf.binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior
                if (behavior is AppBarLayout.Behavior) {
                    val topAndBottomOffset: Int = behavior.topAndBottomOffset
                    if (topAndBottomOffset != 0) {
                        behavior.setTopAndBottomOffset(0)
                    }
                }
            }
        }
    }

    private fun loadData() {
        // Resetting page first makes the dynamic observer treat the reply as a first page and
        // replace the list.
        page = 1
        circleFindViewModel.loadUsers(userPage)
        circleFindViewModel.loadDynamics(page, pageSize)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_msg_circle_find, container, false)
        // Builds the exception for a missing view, naming its resource, so a layout lacking any of
        // the five views fails here at creation.
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val nsView = view.findViewById<NestedScrollView>(R.id.ns_view) ?: throw missingView(R.id.ns_view)
        val rvRecommend = view.findViewById<RecyclerView>(R.id.rv_recommend) ?: throw missingView(R.id.rv_recommend)
        val rvRefreshLayout = view.findViewById<SmartRefreshLayout>(R.id.rv_refresh_layout) ?: throw missingView(R.id.rv_refresh_layout)
        val rvUser = view.findViewById<RecyclerView>(R.id.rv_user) ?: throw missingView(R.id.rv_user)
        val tvBackToTop = view.findViewById<TextView>(R.id.tv_back_to_top) ?: throw missingView(R.id.tv_back_to_top)
        // The root view must be a RelativeLayout, or this cast throws.
        this.binding = FragmentMsgCircleFindBinding(
            view as RelativeLayout,
            nsView,
            rvRecommend,
            rvRefreshLayout,
            rvUser,
            tvBackToTop
        )

        // This registration is paired with the unregister call in onDestroyView (the pager may
        // destroy and recreate the view).
        EventBus.getDefault().register(this)

        // A new pair is made each time the view is created, so a recreated view holds no view
        // models from its previous instance.
        dynamicViewModel = DynamicViewModel()
        circleFindViewModel = CircleFindViewModel()

        // 观察用户推荐数据
        circleFindViewModel.userListData.observe(viewLifecycleOwner) { res ->
            if (res.code == 0) {
                // data!! throws if a successful reply carries no list.
                if (res.data!!.isNotEmpty()) {
                    userAdapter.list = res.data
                } else {
                    // An empty user page leaves the current list on screen; the next refresh's
                    // userPage++ then asks for page 1 again.
                    userPage = 0
                }
            } else {
                ToastUtils.showToast(res.msg)
            }
            // Runs after every reply, including errors and empty pages, where the list itself is
            // unchanged.
            userAdapter.notifyDataSetChanged()
        }

        // 观察动态数据
        circleFindViewModel.dynamicListData.observe(viewLifecycleOwner) { res ->
            if (res.code == 0) {
                // Chooses by the current page field: page 1 replaces the list and ends the refresh
                // spinner, later pages append.
                if (page == 1) {
                    binding.refreshLayout.finishRefresh()
                    dynamicAdapter.list = res.data!!
                    dynamicAdapter.notifyDataSetChanged()
                } else {
                    // The old size is the insert start; e.g. 10 rows plus 10 new ones notifies
                    // positions 10 to 19.
                    val startPosition = dynamicAdapter.list.size
                    dynamicAdapter.list.addAll(res.data!!)
                    dynamicAdapter.notifyItemRangeInserted(startPosition, res.data.size)
                    binding.refreshLayout.finishLoadMore()
                }
                // A full page (10 of 10) leaves load-more on; a short one, say 7, turns it off
                // until a later reply is full again.
                if (res.data!!.size == pageSize) {
                    binding.refreshLayout.setEnableLoadMore(true)
                } else {
                    binding.refreshLayout.setEnableLoadMore(false)
                }
            } else {
                // A failed page ends the spinner and is asked for again by the next load-more.
                if (page > 1) page--
                binding.refreshLayout.finishRefresh()
                // Load-more is ended too, as the failure may have come from either kind of
                // request.
                binding.refreshLayout.finishLoadMore()
                ToastUtils.showToast(res.msg)
            }
        }

        // 观察点赞结果
        dynamicViewModel.likeResultData.observe(viewLifecycleOwner) { result ->
            if (result.code == 0) {
                // data is cast to DynamicLikeResult, which throws if the callback posted anything
                // else.
                val likeResult = result.data as DynamicViewModel.DynamicLikeResult
                dynamicAdapter.list[likeResult.position].dzstate = likeResult.likeState
                // likeState 1 adds one like; any other state removes one, e.g. 12 becomes 11.
                if (likeResult.likeState == 1) {
                    dynamicAdapter.list[likeResult.position].givenum++
                } else {
                    dynamicAdapter.list[likeResult.position].givenum--
                }
                dynamicAdapter.notifyItemChanged(likeResult.position)
            } else {
                ToastUtils.showToast(result.msg)
            }
        }
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the adapter changes below are made where views may be
     * touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: DynamicEvent) {
        if (message.isDel) {
            val size = dynamicAdapter.list.size
            // Only the first post with the matching id is changed; with no match the list is left
            // alone.
            for (i in 0 until size) {
                if (dynamicAdapter.list[i].id == message.bean.id) {
                    dynamicAdapter.list.removeAt(i)
                    dynamicAdapter.notifyItemRemoved(i)
                    // The break is required: after removeAt the list is one shorter than size, and
                    // continuing would index past its end.
                    break
                }
            }
        } else {
            val size = dynamicAdapter.list.size
            for (i in 0 until size) {
                if (dynamicAdapter.list[i].id == message.bean.id) {
                    dynamicAdapter.list[i].commentnum = message.bean.commentnum
                    dynamicAdapter.list[i].dzstate = message.bean.dzstate
                    dynamicAdapter.list[i].givenum = message.bean.givenum
                    // The "refresh" payload is handed to the adapter's onBindViewHolder payload
                    // list for this row.
                    dynamicAdapter.notifyItemChanged(i, "refresh")
                    break
                }
            }
        }
    }
}
