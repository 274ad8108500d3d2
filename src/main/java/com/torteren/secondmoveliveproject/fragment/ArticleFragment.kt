/*
 * Shows a paged list of DynamicBean posts with pull-to-refresh, load-more and like/unlike
 * toggling. onCreateView binds the layout by hand; initView sets up the ArticleVM observers, the
 * adapter and the refresh listeners; initData registers with EventBus, reads the optional "userId"
 * argument and loads the first page. Every load goes through loadPage, which needs articleVM from
 * initView, and its result reaches the articleListData observer, which either replaces or appends
 * list items. A like click stores the item's position, calls laud or cancelLaud, and on success
 * updateLaudState edits that item. ArticleRefreshEvent from other screens replaces items with a
 * matching id.
 */
package com.torteren.secondmoveliveproject.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.ArticleAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.DynamicBean
import com.torteren.secondmoveliveproject.databinding.FragmentArticleBinding
import com.torteren.secondmoveliveproject.databinding.StateLayoutBinding
import com.torteren.secondmoveliveproject.event.ArticleRefreshEvent
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.UserInfoManager.UserManager
import com.torteren.secondmoveliveproject.viewmodel.ArticleVM
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 动态列表界面
 */
class ArticleFragment : BaseFragment2() {

    private lateinit var binding: FragmentArticleBinding
    /**
     * Each required view is looked up in turn; the first one missing ends the chain, and its id is
     * used in the thrown exception.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_article, container, false)
        // Starts as in_null, so if that first lookup fails, the exception names in_null.
        var missingId = R.id.in_null
        val inNull = rootView.findViewById<View>(R.id.in_null)
        if (inNull != null) {
            val stateBinding = StateLayoutBinding.bind(inNull)
            val ivRefresh = rootView.findViewById<ImageView>(R.id.iv_refresh)
            if (ivRefresh != null) {
                val recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_view)
                if (recyclerView != null) {
                    val refreshLayout = rootView.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    if (refreshLayout != null) {
                        // The root view is cast to NestedScrollView and passed twice, as the
                        // binding's root and as its scroll view; a different root type would throw
                        // ClassCastException here.
                        val scrollView = rootView as NestedScrollView
                        binding = FragmentArticleBinding(scrollView, stateBinding, ivRefresh, recyclerView, refreshLayout, scrollView)
                        return binding.rootView
                    }
                    missingId = R.id.refresh_layout
                } else {
                    missingId = R.id.recycler_view
                }
            } else {
                missingId = R.id.iv_refresh
            }
        }
        // 布局中缺少必需的控件
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * One-based page number: set to 1 on refresh and when the page becomes visible, and raised by
     * one on load-more; the list observer checks it to choose between replacing and appending.
     */
    private var page: Int = 1

    private lateinit var articleVM: ArticleVM

    //此为数据显示列表对象
    private lateinit var dataList: ArrayList<DynamicBean>
    private lateinit var articleAdapter: ArticleAdapter

    //点赞的动态数据
    private var selectedBean: DynamicBean? = null

    //点赞的动态对应数据所在 articleAdapter.list 的 index
    private var clickedPosition = -1

    //查看主页用户ID
    private var otherId = ""

    // 重写 setUserVisibleHint 方法
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each time the page becomes visible, the list reloads from page 1 (once the view is
        // made: a pager may call this before onCreateView).
        if(userVisibleHint) {
            if(::binding.isInitialized) {
                //　刷新数据
                page = 1
                loadPage()
            }
        }
    }

    override fun initListener() {
        // The retry icon on the empty/error state shows the list again and starts a refresh.
        binding.ivRefresh.setOnClickListener {
            binding.refreshLayout.visibility = View.VISIBLE
            binding.inNull.stateLayout.visibility = View.GONE
            // autoRefresh fires the onRefresh listener set in initView, which resets page to 1 and
            // calls loadPage.
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun initData() {
        // Registered here for each view; BaseFragment2 unregisters when the view goes.
        EventBus.getDefault().register(this)
        // The argument named "userId" goes into otherId; the request's own "userId" key holds the
        // logged-in user's id instead.
        arguments?.getString("userId")?.let {
            otherId = it
        }
        loadPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        articleVM = ViewModelProvider(this).get(ArticleVM::class.java)

        articleVM.articleListData.observe(viewLifecycleOwner){
            if(binding.refreshLayout == null) return@observe
            binding.inNull.stateLayout.showEmpty()
            // Both animations are stopped, since the response may come from either a pull-down
            // refresh or a load-more.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // A code of 0 means success; any other code hides the list and shows the state layout,
            // whatever the page.
            if(it.code == 0) {
                if(it.data != null && it.data.size > 0) {
                    if(binding.refreshLayout != null) binding.refreshLayout.visibility = View.VISIBLE
                    if(binding.inNull != null) binding.inNull.stateLayout.visibility = View.GONE

                    // For example, a refresh with 20 items replaces the list with those 20, while
                    // page 3 appends its items after the 40 already shown.
                    if(page == 1) {
                        dataList.clear()
                        dataList.addAll(it.data)
                    } else {
                        dataList.addAll(it.data)
                    }
                    articleAdapter.notifyDataSetChanged()
                } else {
                    // An empty later page leaves the loaded items visible; only an empty first
                    // page switches to the empty state.
                    if(page == 1) {
                        binding.refreshLayout.visibility = View.GONE
                        binding.inNull.stateLayout.visibility = View.VISIBLE
                    }
                }
            } else {
                binding.refreshLayout.visibility = View.GONE
                binding.inNull.stateLayout.visibility = View.VISIBLE
            }
        }

        articleVM.laudData.observe(viewLifecycleOwner){
            // Closes the loading dialog opened in onLaudClick, whether the request succeeded or
            // failed.
            hideLoading()
            if(it.code == 0) {
                updateLaudState(true)
            } else {
                ToastUtils.showToast(it.msg)
            }
        }

        // Works like the like observer, but it clears the like when the response succeeds.
        articleVM.cancelLaudData.observe(viewLifecycleOwner){
            hideLoading()
            if(it.code == 0) {
                updateLaudState(false)
            } else {
                ToastUtils.showToast(it.msg)
            }
        }

        // 实例化 数据显示列表对象
        dataList = ArrayList()
        articleAdapter = ArticleAdapter(requireActivity(), dataList)
        articleAdapter.list.clear()
        articleAdapter.list.addAll(dataList)
        articleAdapter.notifyDataSetChanged()

        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = articleAdapter

        binding.refreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener { //e 监听器
            //下拉 刷新事件
            override fun onRefresh(refreshlayout: RefreshLayout) {
                page = 1
                // 获取数据
                loadPage()
            }

            //上拉 加载更多事件
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                page += 1
                // 获取数据
                loadPage()
            }
        })

        articleAdapter.onLaudClickListener = object : ArticleAdapter.OnLaudClickListener{
            override fun onLaudClick(position: Int, bean: DynamicBean) {
                showLoading()

                // The response observers have no item reference, so the clicked item and its
                // position are kept here. A later click overwrites them before an earlier response
                // arrives.
                selectedBean = bean
                clickedPosition = position

                articleVM.let {
                    val id = bean.id
                    // action 0 means the item is not yet liked, so it sends a like; any other
                    // value sends a cancel.
                    if(bean.action == 0) {
                        it.laud(id)
                    } else {
                        it.cancelLaud(id)
                    }
                }
            }
        }
    }

    private fun loadPage() {
        articleVM.let {
            val map = HashMap<String, Any>()
            // The logged-in user's id, read from UserManager each time a page is requested.
            map["userId"] = UserManager.getUserInfo(requireActivity()).data.id
            map["otherId"] = otherId
            map["page"] = page
            // Pages are 20 items each, so page n covers items (n-1)*20 to n*20-1 of the feed.
            map["pageSize"] = 20
            it.loadArticleList(map)
        }
    }

    // 更新点赞状态
    private fun updateLaudState(isLaud: Boolean) {
        // Uses the position saved at click time; action becomes 1 for a like and 0 for a cancel.
        val dynamicBean = articleAdapter.list[clickedPosition]
        dynamicBean.action = if(isLaud) 1 else 0
        if(isLaud) {
            //执行点赞逻辑
            dynamicBean.laudCount += 1
        } else {
            //执行取消点赞逻辑
            dynamicBean.laudCount -= 1
        }
        // Stops the count going negative: a cancel on an item showing 0 likes gives -1, which is
        // reset to 0.
        if(dynamicBean.laudCount < 0) {
            dynamicBean.laudCount = 0
        }
        articleAdapter.notifyDataSetChanged()
    }

    /**
     * 替换指定索引的数据
     */
    private fun replaceItem(index: Int, dynamicBean: DynamicBean) {
        // The adapter list entry is replaced with the event's object itself, and the whole list is
        // redrawn.
        articleAdapter.list[index] = dynamicBean
        articleAdapter.notifyDataSetChanged()
    }

    /**
     * 接收其他界面响应数据变化后 广播通知界面参数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ArticleRefreshEvent) {
        // An index of -1 means the position is unknown. A given index is used only if it is still
        // in the list and the item there still has the same id.
        if(event.index != -1 && event.index < articleAdapter.list.size) {
            // 已经确定指定索引点赞数选择动态状态变更 同步到列表指定索引位置
            if(articleAdapter.list[event.index].id == event.bean.id) {
                replaceItem(event.index, event.bean)
                return
            }
        }

        // 遍历列表查看是否是指定索引数据
        val size = articleAdapter.list.size
        // Every item with a matching id is replaced, since the loop does not stop at the first
        // match.
        for(item in 0 until size) {
            if(articleAdapter.list[item].id == event.bean.id) {
                // 替换指定条目数据
                replaceItem(item, event.bean)
            }
        }
    }
}
