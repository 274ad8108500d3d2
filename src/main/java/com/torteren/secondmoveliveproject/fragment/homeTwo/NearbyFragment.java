/*
 * Shows nearby people in a two-column grid with pull-to-refresh and load-more. It pages like the
 * hot feed: loadPage posts the current page number, replaces or extends people, then notifies the
 * adapter. A row's voice button plays its clip through one AudioPlayer that this fragment owns and
 * stops when it pauses.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.adapter.NearbyPeopleAdapter;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.bean.NearbyPeopleBean;
import com.torteren.secondmoveliveproject.utils.AudioPlayer;
import com.torteren.secondmoveliveproject.utils.StateLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * People near the signed-in user (the server's choice: the same city), a page at a time, in the
 * home tab's people grid.
 */
public class NearbyFragment extends BaseFragment {
    RecyclerView recy_fujinView;
    SmartRefreshLayout smartrefreshlayout_nearby;
    StateLayout stateLayout;

    /**
     * The grid's rows, handed to the adapter when it is built. loadPage changes them and then
     * calls notifyDataSetChanged.
     */
    private final List<NearbyPeopleBean.DataBean> people = new ArrayList<>();
    private NearbyPeopleAdapter adapter;
    /**
     * One player serves every row, so starting a clip replaces whatever was playing.
     */
    private final AudioPlayer audioPlayer = new AudioPlayer();
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    public void initView() {
        adapter = new NearbyPeopleAdapter(people, getActivity(), userDataBean.userId);
        adapter.onVoiceClickListener = new NearbyPeopleAdapter.OnVoiceClickListener() {
            @Override
            public void onVoiceClick(int pos, ImageView imageView, String mp3Url) {
                // stop() resets the MediaPlayer to its idle state, which setDataSource needs
                // before another clip can load; it also ends the previous clip first.
                audioPlayer.stop();
                audioPlayer.play(mp3Url);
            }

            @Override
            public void refreshData() {
            }
        };
        recy_fujinView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recy_fujinView.setAdapter(adapter);
        smartrefreshlayout_nearby.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadPage();
        });
        smartrefreshlayout_nearby.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadPage();
        });
        loadPage();
    }

    /** Page 1 replaces the grid, later pages add to it. */
    private void loadPage() {
        // Kept so each response is applied to the page it asked for, whatever value page holds
        // when the response arrives.
        final int requested = page;
        EasyHttp.post(BaseNetWorkAllApi.APP_getNearbyList).params("pageno", String.valueOf(requested))
                .accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        smartrefreshlayout_nearby.finishRefresh();
                        smartrefreshlayout_nearby.finishLoadMore();
                        NearbyPeopleBean bean = new Gson().fromJson(json, NearbyPeopleBean.class);
                        // Missing data shows the error state and leaves the grid as it was.
                        if (bean.getData() == null) {
                            stateLayout.showError();
                            return;
                        }
                        if (requested == 1) {
                            people.clear();
                        } else if (bean.getData().isEmpty()) {
                            // An empty later page undoes the increment. Example: after page 4
                            // comes back empty, page is 3 again and the next pull-up asks for 4
                            // once more.
                            page = requested - 1;
                        }
                        people.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                        if (people.isEmpty()) {
                            stateLayout.showEmpty();
                        } else {
                            stateLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        smartrefreshlayout_nearby.finishRefresh();
                        smartrefreshlayout_nearby.finishLoadMore();
                        // Any failed request shows the error state, whether or not rows are
                        // already in the grid.
                        stateLayout.showError();
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the fragment leaves the foreground, so a clip does not keep playing
        // behind another screen.
        audioPlayer.stop();
    }
}
