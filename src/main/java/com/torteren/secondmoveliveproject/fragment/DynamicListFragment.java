/*
 * Shows one user's dynamics as a paged list and lets the viewer like them or delete their own.
 * onViewCreated builds the adapter, decides from the signed-in user's id whether the delete entry
 * shows, and makes the first loadData call. After that the host moves the public page field and
 * calls loadData or refreshData from its refresh layout. Each answer ends both gestures on srView,
 * merges the rows into adapter.dataList and calls check to toggle the empty text. like and
 * confirmDelete are static and take their adapter or callback as arguments, so they use no state
 * of this fragment.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.content.Context;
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
import com.torteren.secondmoveliveproject.adapter.CssjDynamicAdapter;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.bean.DyNamicListDataBean;
import com.torteren.secondmoveliveproject.utils.ConfirmDialog;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One user's dynamics (arguments "userId" and "data"), a page at a time. The host's refresh
 * layout (srView) drives it: a refresh reloads page 1, a load-more the next page, and this
 * fragment ends either gesture when the page arrives. On the own profile each dynamic offers
 * deleting it; a like tap likes it or takes the like back.
 */
public class DynamicListFragment extends BaseFragment {
    /**
     * Number of the page to request next, starting at 1. The host raises it before a load-more,
     * and loadData steps it back when a later page comes back empty, so the next pull asks for
     * that same page again.
     */
    public int page = 1;
    /**
     * Set by the host before the fragment is added. It may stay null; loads still run then, but no
     * gesture is ended.
     */
    public SmartRefreshLayout srView;
    /**
     * Null until onViewCreated; a page answer that arrives while it is null is dropped by the
     * check in loadData.
     */
    private CssjDynamicAdapter adapter;
    /**
     * Null until onViewCreated, and check skips the toggle while it is.
     */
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
        // Nested scrolling is turned off, so the list does not scroll on its own inside the host's
        // scrolling parent.
        rvDynamic.setNestedScrollingEnabled(false);
        adapter = new CssjDynamicAdapter(getActivity());
        // The delete entry shows only when the listed user is the signed-in user:
        // userDataBean.userId as a string must equal the "userId" argument. A missing argument
        // gives equals(null), which is false and hides the entry.
        adapter.moreVisible = String.valueOf(userDataBean.userId).equals(getArguments().getString("userId"));
        adapter.listener = new CssjDynamicAdapter.CssjActionListener() {
            @Override
            public void onLike(int position) {
                // The same adapter is passed in, so the changed like count is redrawn once the
                // server answers.
                like(adapter.dataList.get(position), adapter);
            }

            @Override
            public void onMore(int position) {
                // The item is fetched at tap time and later removed as an object, not by the
                // position captured here. check then shows the empty text if it was the last row.
                DyNamicListDataBean.DataBean item = adapter.dataList.get(position);
                confirmDelete(getActivity(), item, () -> {
                    adapter.dataList.remove(item);
                    adapter.notifyDataSetChanged();
                    check();
                });
            }
        };
        rvDynamic.setAdapter(adapter);
        // The first load uses page as it stands, which is 1 for a new fragment.
        loadData();
    }

    /** Loads page "page"; page 1 replaces the list, later pages add to it. */
    public void loadData() {
        // The page is captured here because the host may change page before the answer arrives,
        // and the answer must be handled by the page it was asked for.
        final int requested = page;
        EasyHttp.post(BaseNetWorkAllApi.APP_getUserDongtaiList)
                .params("userid", getArguments().getString("userId"))
                .params("pageno", String.valueOf(requested))
                .accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        // Both gestures are ended because this load may have come from either a
                        // refresh or a load-more.
                        if (srView != null) {
                            srView.finishRefresh();
                            srView.finishLoadMore();
                        }
                        DyNamicListDataBean result = new Gson().fromJson(json, DyNamicListDataBean.class);
                        // When the view was never set up, or the answer has no data list, nothing
                        // else changes; the gestures were already ended above.
                        if (adapter == null || result.getData() == null) {
                            return;
                        }
                        // Page 1 clears the list so a refresh replaces it. An empty later page
                        // steps page back: if page 4 comes back empty, page becomes 3, and the
                        // next load-more asks for 4 again.
                        if (requested == 1) {
                            adapter.dataList.clear();
                        } else if (result.getData().isEmpty()) {
                            page = requested - 1;
                        }
                        // An empty page adds nothing here, but check still runs.
                        adapter.dataList.addAll(result.getData());
                        adapter.notifyDataSetChanged();
                        check();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure only the gestures end; the list and page keep their values.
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
            tvEmpty.setVisibility(adapter.dataList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Resetting page to 1 makes loadData replace the list instead of adding to it.
     */
    public void refreshData() {
        page = 1;
        loadData();
    }

    /** Likes the dynamic, or takes the like back when it is liked already; the list shows the count. */
    public static void like(DyNamicListDataBean.DataBean item, RecyclerView.Adapter<?> list) {
        // The current state picks the request: dzstate 1 sends type "2" and any other value sends
        // type "1". The captured flag drives the update after the answer. For example, dzstate 1
        // with givenum 5 becomes dzstate 2 with givenum 4.
        final boolean liked = item.getDzstate() == 1;
        EasyHttp.post(BaseNetWorkAllApi.APP_updateDongtaiLike).params("dongtaiId", String.valueOf(item.getId()))
                .params("type", liked ? "2" : "1").accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        // A code other than 0 shows the server's message and leaves the item as it
                        // was; an unreadable answer changes nothing either.
                        try {
                            JSONObject jo = new JSONObject(json);
                            if (jo.getInt("code") != 0) {
                                ToastUtils.showToast(jo.getString("msg"));
                                return;
                            }
                        } catch (JSONException e) {
                            return;
                        }
                        item.setDzstate(liked ? 2 : 1);
                        item.setGivenum(item.getGivenum() + (liked ? -1 : 1));
                        // The whole list is redrawn because the row's position is not known here.
                        list.notifyDataSetChanged();
                    }

                    // A failed request leaves the item and its count unchanged.
                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    /** Deletes an own dynamic once the user confirms; onDeleted runs when the server agrees. */
    public static void confirmDelete(Context context, DyNamicListDataBean.DataBean item, Runnable onDeleted) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.binding.tvContent.setText(R.string.feed_delete_confirm);
        // The delete request is sent only from the dialog's listener, so nothing goes out until
        // the user confirms.
        dialog.listener = () -> EasyHttp.post(BaseNetWorkAllApi.APP_delDongtai).params("id", String.valueOf(item.getId()))
                .accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject jo = new JSONObject(json);
                            // The server's message shows whatever the code is, but onDeleted runs
                            // only for code 0, so a refused delete keeps the row.
                            ToastUtils.showToast(jo.getString("msg"));
                            if (jo.getInt("code") == 0) {
                                onDeleted.run();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
        // The dialog is shown last, after its text and listener are set.
        dialog.dialog.show();
    }
}
