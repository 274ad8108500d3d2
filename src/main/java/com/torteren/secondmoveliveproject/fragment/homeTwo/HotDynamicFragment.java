/*
 * Shows a paged list of dynamics from the server in a RecyclerView with pull-to-refresh and
 * load-more. initView wires the adapter's like and more callbacks, the refresh gestures and the
 * state view's retry, then loads page 1. loadPage posts the page number to feedUrl() and either
 * replaces or extends adapter.items. Every gesture shares the page field, and onMessageEvent
 * patches or drops rows as detail-screen events arrive. FollowDynamicFragment reuses all of this
 * with its own layout and request.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.widget.RelativeLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.adapter.DynamicListAdapter;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.fragment.DynamicListFragment;
import com.torteren.secondmoveliveproject.bean.DyNamicListDataBean;
import com.torteren.secondmoveliveproject.event.DynamicEvent;
import com.torteren.secondmoveliveproject.utils.StateLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * The hot dynamics, a page at a time (pull down reloads page 1, pull up adds the next page).
 * A row's like asks the server and then shows the new state; its more button (own posts)
 * deletes the post once confirmed.
 */
public class HotDynamicFragment extends BaseFragment {
    RecyclerView recy_hotView;
    SmartRefreshLayout mRefreshLayout;
    StateLayout stateLayout;
    RelativeLayout rlSvgaLayout;
    ImageFilterView iv_banner;

    DynamicListAdapter adapter;
    /**
     * The last page asked for: refresh and retry reset it to 1, load-more raises it, and loadPage
     * steps it back when a later page comes back empty.
     */
    int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_dynamic;
    }

    /** The request of this feed's pages. */
    String feedUrl() {
        return BaseNetWorkAllApi.APP_getHotDongtaiList;
    }

    @Override
    public void initView() {
        adapter = new DynamicListAdapter(getActivity());
        adapter.listener = new DynamicListAdapter.OnDynamicClickListener() {
            @Override
            public void onMoreClick(int position) {
                // The item is fetched at tap time and later removed as that object, so the
                // callback targets the tapped row even if positions shift before it runs.
                DyNamicListDataBean.DataBean item = adapter.items.get(position);
                DynamicListFragment.confirmDelete(getActivity(), item, () -> {
                    adapter.items.remove(item);
                    adapter.notifyDataSetChanged();
                });
            }

            @Override
            public void onLikeClick(int position) {
                DynamicListFragment.like(adapter.items.get(position), adapter);
            }
        };
        recy_hotView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recy_hotView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadPage();
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadPage();
        });
        stateLayout.setRefreshListener(new StateLayout.RefreshListener() {
            @Override
            public void refreshClick() {
                page = 1;
                loadPage();
            }

            @Override
            public void loginClick() {
            }
        });
        // Reset so that a re-created view starts again from the top rather than from the last page
        // this instance reached.
        page = 1;
        loadPage();
    }

    /** The detail screen's latest data: a deleted dynamic leaves the list, a changed one's row shows it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DynamicEvent event) {
        // Only the first row with a matching id is changed, because the break right after ends the
        // loop. The removal therefore never reaches another iteration step.
        for (DyNamicListDataBean.DataBean item : adapter.items) {
            if (item.getId() == event.bean.getId()) {
                if (event.isDel) {
                    adapter.items.remove(item);
                } else {
                    item.setCommentnum(event.bean.getCommentnum());
                    item.setDzstate(event.bean.getDzstate());
                    item.setGivenum(event.bean.getGivenum());
                }
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /** Page 1 replaces the list, later pages add to it; an empty later page ends loading more. */
    void loadPage() {
        // Captured so each response is handled for the page it asked for, even if a later gesture
        // changes page before it arrives.
        final int requested = page;
        EasyHttp.post(feedUrl()).params("pageno", String.valueOf(requested)).accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        // Both finish calls run because this callback cannot tell whether a
                        // refresh or a load-more started the request.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        DyNamicListDataBean bean = new Gson().fromJson(json, DyNamicListDataBean.class);
                        // A non-zero code or missing data shows the error state and leaves the
                        // current rows untouched.
                        if (bean.getCode() != 0 || bean.getData() == null) {
                            stateLayout.showError();
                            return;
                        }
                        if (requested == 1) {
                            adapter.items.clear();
                        } else if (bean.getData().isEmpty()) {
                            // Example: when page 3 comes back empty, page returns to 2, and a
                            // later load-more asks for page 3 again.
                            page = requested - 1;
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        adapter.items.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                        // The list is empty here only if nothing has loaded; otherwise the state
                        // view is hidden so the rows show.
                        if (adapter.items.isEmpty()) {
                            stateLayout.showEmpty();
                        } else {
                            stateLayout.setVisibility(android.view.View.GONE);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // A failure keeps any rows already shown; the error view appears only when
                        // there is nothing to show.
                        if (adapter.items.isEmpty()) {
                            stateLayout.showError();
                        }
                    }
                });
    }
}
