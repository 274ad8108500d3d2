/*
 * Shows one category's goods in a two-column staggered grid, loading them page by page from the
 * goods list endpoint. initView reads the category from the arguments, resets to page 0, wires the
 * grid and the load-more and reload handlers, and requests the first page. Each successful page is
 * appended to the list the adapter holds. The load-more handler raises currentPage before asking,
 * and loadGoods' error path lowers it again, so a failed page is requested once more on the next
 * load-more. Answers that arrive after onDestroyView are ignored.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.bean.GoodsinfoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommodityListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.no_data_container)
    FrameLayout noDataContainer;
    @BindView(R.id.btn_reload)
    TextView btnReload;
    @BindView(R.id.load_failure)
    LinearLayout loadFailure;
    private ArrayList<GoodsinfoBean> list;
    private CommodityAdapter adapter;
    private String categoryId;
    private int sortType;
    /**
     * Index of the page last requested; 0 is the first page.
     */
    int currentPage=0;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can clear the bound views; the null checks in
        // loadGoods depend on that clearing.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public final void initView() {

        if (getArguments() != null) {
            // param1 becomes the gcId sent with every page request.
            categoryId = getArguments().getString("param1");
            sortType = getArguments().getInt("param2");
        }
        // A view made again (its tab shown again) starts again at the first page.
        currentPage = 0;
        list = new ArrayList<>();
        adapter = new CommodityAdapter(list);
        recyclerView.addItemDecoration(new GridSpaceDecoration());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Pull-to-refresh is turned off, so only load-more at the bottom is enabled.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is increased before the request is made; onError rolls it back.
                currentPage++;
                loadGoods(currentPage);
            }
        });
        // Reload hides the failure view and asks again for the current page, which is still 0
        // after a first-page failure.
        btnReload.setOnClickListener(v -> {
            loadFailure.setVisibility(View.GONE);
            loadGoods(currentPage);
        });
        loadGoods(currentPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    /**
     * 加载商品
     */
    void loadGoods(int currentPage) {
        Map<String, String> params = new HashMap<>();
        params.put("gcId", categoryId);
        params.put("currentPage",String.valueOf(currentPage));
        EasyHttp.post(BaseNetWorkAllApi.APP_GOODSLIST)
                .params(params)
                .execute(new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object s) {
                        // An answer that comes after onDestroyView unbound the views is dropped.
                        if (refreshLayout == null) {
                            return;
                        }
                        // Both finish calls are delayed by 1000 ms, and finishRefresh is passed
                        // false as its success flag.
                        refreshLayout.finishLoadMore(1000);
                        refreshLayout.finishRefresh(1000,false);
                        try {
                            JSONObject object = new JSONObject((String) s);
                            // A non-zero code shows the empty view and leaves the list unchanged.
                            if (object.optInt("code") != 0) {
                                noDataContainer.setVisibility(View.VISIBLE);
                            } else {
                                // The page's goods are added after those already shown.
                                list.addAll(new Gson().fromJson(object.optJSONArray("data").toString(), new TypeToken<List<GoodsinfoBean>>() {
                                }.getType()));
                                adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (refreshLayout == null) {
                            return;
                        }
                        // A failed next page is asked for again by the next load-more; a failed
                        // first page shows the failure view with its reload button.
                        refreshLayout.finishLoadMore();
                        // For example, load-more moves the field to 3 and page 3 fails: the
                        // captured 3 is above 0, so the field drops back to 2, and the next
                        // load-more asks for 3 again.
                        if (currentPage > 0) {
                            CommodityListFragment.this.currentPage--;
                        } else {
                            loadFailure.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * RecyclerView间隔(左侧与底部各间隔10)
     */
    final class GridSpaceDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The spacing is read from resources for each item, and bottom takes the same dp_10
            // value as left.
            outRect.left = getResources().getDimensionPixelSize(R.dimen.dp_10);
            outRect.bottom = outRect.left;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_refresh_default;
    }

}
