package com.torteren.secondmoveliveproject.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One user's dynamics (arguments "userId" and "data"), a page at a time. The host's refresh
 * layout (srView) drives it: a refresh reloads page 1, a load-more the next page, and this
 * fragment ends either gesture when the page arrives.
 */
public class DynamicListFragment extends BaseFragment {
    /** One page of dynamics as the server answers it. */
    static class DynamicPage {
        List<Dynamic> data;

        static class Dynamic {
            int id;
            String message;
            String createtime;
        }
    }

    public int page = 1;
    public SmartRefreshLayout srView;
    private final List<DynamicPage.Dynamic> dynamics = new ArrayList<>();
    private BaseRecyclerAdapter<DynamicPage.Dynamic> adapter;
    private TextView tvEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic_list;
    }

    /** The views are set up in onViewCreated, once getView() holds them. */
    @Override
    public void initView() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvEmpty = view.findViewById(R.id.tv_empty);
        RecyclerView rvDynamic = view.findViewById(R.id.rv_dynamic);
        rvDynamic.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDynamic.setNestedScrollingEnabled(false);
        adapter = new BaseRecyclerAdapter<DynamicPage.Dynamic>(getActivity(), dynamics) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_user_dynamic;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.getTextView(R.id.tv_message).setText(dynamics.get(position).message);
                holder.getTextView(R.id.tv_time).setText(dynamics.get(position).createtime);
            }
        };
        rvDynamic.setAdapter(adapter);
        loadData();
    }

    /** Loads page "page"; page 1 replaces the list, later pages add to it. */
    public void loadData() {
        final int requested = page;
        EasyHttp.post(BaseNetWorkAllApi.APP_getUserDongtaiList)
                .params("userid", getArguments().getString("userId"))
                .params("pageno", String.valueOf(requested))
                .accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        if (srView != null) {
                            srView.finishRefresh();
                            srView.finishLoadMore();
                        }
                        DynamicPage result = new Gson().fromJson(json, DynamicPage.class);
                        if (adapter == null || result.data == null) {
                            return;
                        }
                        if (requested == 1) {
                            dynamics.clear();
                        } else if (result.data.isEmpty()) {
                            page = requested - 1;
                        }
                        dynamics.addAll(result.data);
                        adapter.notifyDataSetChanged();
                        check();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (srView != null) {
                            srView.finishRefresh();
                            srView.finishLoadMore();
                        }
                    }
                });
    }

    /** Shows the empty state when there are no dynamics. */
    public void check() {
        if (tvEmpty != null) {
            tvEmpty.setVisibility(dynamics.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public void refreshData() {
        page = 1;
        loadData();
    }
}
