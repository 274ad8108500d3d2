/*
 * Lists the mounts on sale in a three-column grid, tracks one chosen mount by id, and buys it
 * through the server. loadMounts fetches the list together with the user's diamond count and
 * refreshes the grid, the diamond label and the term text. It runs on first view creation, on
 * pull-to-refresh, and after each successful purchase. Tapping a cell sets selectedId, which the
 * adapter, showTerm and tv_PayBuy all read. selectedId is kept across reloads, so a selection
 * survives a refresh as long as that mount is still listed.
 */
package com.torteren.secondmoveliveproject.activity.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.torteren.secondmoveliveproject.bean.MountBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The mount shop (座驾商城): the mounts on sale from the server, the user's diamonds, and the chosen
 * mount's term of use; buying pays with diamonds on the server.
 */
public class MountShopFragment extends BaseFragment {
    @BindView(R.id.recyview_react)
    RecyclerView recyview_react;
    @BindView(com.pita.ptap.R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    /** The user's diamonds. */
    @BindView(R.id.tv_zhuanshi)
    TextView tv_zhuanshi;
    /** The chosen mount's term of use (and how long the user's own one lasts). */
    @BindView(R.id.tv_shiyongQX)
    TextView tv_shiyongQX;

    /**
     * This same list object is handed to the adapter, so reloads refill it in place instead of
     * replacing it.
     */
    final List<MountBean.Mount> mounts = new ArrayList<>();
    /** The chosen mount's id, -1 for none. */
    int selectedId = -1;
    BaseRecyclerAdapter<MountBean.Mount> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mount_shop;
    }

    @Override
    public void initView() {
        // Three columns: for example, seven mounts fill rows of 3, 3 and 1.
        recyview_react.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new BaseRecyclerAdapter<MountBean.Mount>(getActivity(), mounts) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                MountBean.Mount mount = mounts.get(position);
                ImageLoader2.loadImage(getActivity(), mount.picture, holder.getImageView(R.id.iv_mount));
                holder.getTextView(R.id.tv_mount_name).setText(mount.name);
                holder.getTextView(R.id.tv_mount_price).setText(getString(R.string.mount_price, mount.price));
                // The highlight depends only on whether the id matches selectedId, so every rebind
                // redraws it correctly.
                holder.itemView.setBackgroundResource(mount.id == selectedId ? R.drawable.mount_selected_bg : R.drawable.mount_bg);
                holder.itemView.setOnClickListener(v -> {
                    // The click captures this row's mount. notifyDataSetChanged redraws every
                    // cell, so the old highlight clears and the new one appears in one pass.
                    selectedId = mount.id;
                    adapter.notifyDataSetChanged();
                    showTerm();
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.recy_mount_item;
            }
        };
        recyview_react.setAdapter(adapter);
        smartrefreshlayout.setOnRefreshListener(refreshLayout -> loadMounts());
        loadMounts();
    }

    /**
     * This is a linear search by id. It returns null when nothing is chosen (-1) or when the
     * chosen id is no longer in the list. For example, if the chosen mount disappears on reload,
     * showTerm falls back to the prompt.
     */
    private MountBean.Mount selected() {
        for (MountBean.Mount mount : mounts) {
            if (mount.id == selectedId) {
                return mount;
            }
        }
        return null;
    }

    /** The chosen mount's days of use, and until when the user already has it. */
    private void showTerm() {
        MountBean.Mount mount = selected();
        // There are three cases: no selection shows the prompt; a mount with no end time shows
        // only its days; a mount with an end time shows both its days and that time.
        if (mount == null) {
            tv_shiyongQX.setText(R.string.mount_choose);
        } else if (mount.endtime == null || mount.endtime.isEmpty()) {
            tv_shiyongQX.setText(getString(R.string.mount_term, mount.days));
        } else {
            tv_shiyongQX.setText(getString(R.string.mount_term_owned, mount.days, mount.endtime));
        }
    }

    void loadMounts() {
        EasyHttp.post(BaseNetWorkAllApi.APP_mountList).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                // If the fragment's view is gone, the bound views are unusable, so the response is
                // dropped.
                if (getView() == null) {
                    return;
                }
                // The refresh spinner is stopped before parsing, so it also stops when the code is
                // non-zero or the JSON is malformed.
                smartrefreshlayout.finishRefresh();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A non-zero code shows the server's message and leaves the current list,
                    // diamonds and state layout as they were.
                    if (jsonObject.getInt("code") != 0) {
                        ToastUtils.showToast(jsonObject.getString("msg"));
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // The body is parsed a second time, now through Gson into MountBean, only after
                // the code check has passed.
                MountBean.DataBean data = new Gson().fromJson(json, MountBean.class).getData();
                mounts.clear();
                mounts.addAll(data.list);
                adapter.notifyDataSetChanged();
                tv_zhuanshi.setText(String.valueOf(data.diamonds));
                // The term is recomputed because the chosen mount's data may have changed, for
                // example an end time that appeared after a purchase.
                showTerm();
                if (mounts.isEmpty()) {
                    stateLayout.showEmpty();
                } else {
                    stateLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Errors that arrive after the view is destroyed are ignored. Otherwise the
                // spinner stops and the error state is shown.
                if (getView() != null) {
                    smartrefreshlayout.finishRefresh();
                    stateLayout.showError();
                }
            }
        });
    }

    /** Buys the chosen mount; the server takes its price in diamonds or refuses when they are short. */
    @OnClick(R.id.tv_PayBuy)
    void tv_PayBuy() {
        // The guard uses selected() rather than selectedId, so a chosen mount that has dropped out
        // of the list also counts as no selection.
        if (selected() == null) {
            ToastUtils.showToast(getString(R.string.mount_choose));
            return;
        }
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_buyMount).params("mountId", selectedId + "").accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The server's message is shown whatever the code. Only code 0, with the view
                    // still present, triggers a reload of the diamonds and the end times.
                    ToastUtils.showToast(jsonObject.getString("msg"));
                    if (jsonObject.getInt("code") == 0 && getView() != null) {
                        loadMounts();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                // The loading dialog is hidden on both the success and the failure path, so it
                // never stays open after a response.
                hideLoading();
                ToastUtils.showToast(e.getMessage());
            }
        });
    }
}
