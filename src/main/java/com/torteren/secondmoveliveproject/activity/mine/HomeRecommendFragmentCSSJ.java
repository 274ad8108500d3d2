/*
 * Runs the "recommend" home tab: a paged two-column grid of people from APP_RECOMMENTLIST, a
 * horizontal strip of circle heads from mj_recommend, and a text marquee of server notices. The
 * marquee is rebuilt from the TV wall endpoint once a minute and extended by EventBus notices.
 * Pull-to-refresh and load-more share pageNo and refill peopleList, which the grid adapter
 * renders. Voice clips in grid rows play through one shared MediaPlayer, tracked by
 * currentAudioUrl, playingPosition, voiceImageView, isPlay and isComplete. initView starts the TV
 * wall polling and onDestroyView stops it; onPause releases the player.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.TaskCenterActivity;
import com.torteren.secondmoveliveproject.activity.VideoOnlineMatchingActivity;
import com.torteren.secondmoveliveproject.adapter.CircleHeadAdapter;
import com.torteren.secondmoveliveproject.adapter.NearbyPeopleAdapter;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.bean.CircleHeadImageBean;
import com.torteren.secondmoveliveproject.bean.LocSuccessEvent;
import com.torteren.secondmoveliveproject.bean.MyPPMessage;
import com.torteren.secondmoveliveproject.bean.NearbyPeopleBean;
import com.torteren.secondmoveliveproject.utils.ConfirmDialog;
import com.torteren.secondmoveliveproject.utils.NoticeSpanUtils;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.UserInfoManager.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpHeaders;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.qcloud.tuikit.tuiconversation.MessageListUpdataEvent;
import com.tencent.qcloudnew.tim.uikit.modules.RoomRecePtionServerMainGifsBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页 - 推荐
 */
public class HomeRecommendFragmentCSSJ extends BaseFragment {

    /**
     * Horizontal strip of circle heads; each successful loadCircleHeads gives it a new
     * CircleHeadAdapter.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Two-column grid bound to nearbyPeopleAdapter over peopleList.
     */
    @BindView(R.id.recy_viewFans)
    RecyclerView recy_viewFans;
    /**
     * A pull sets pageNo to 1, and a load-more adds one to it before reloading.
     */
    @BindView(R.id.smartrefreshlayout_atten)
    SmartRefreshLayout smartrefreshlayout;
    /**
     * Rows the grid shows. It is only changed in place and always followed by a notify call, so
     * the adapter built in initData keeps using the same instance.
     */
    private List<NearbyPeopleBean.DataBean> peopleList = new ArrayList<>();
    /**
     * Rows from the most recent successful page. They give the size of the inserted range and
     * decide whether load-more stays enabled.
     */
    private List<NearbyPeopleBean.DataBean> pageData;
    private NearbyPeopleAdapter nearbyPeopleAdapter;
    /**
     * One-based page number sent as "pageno"; page 1 replaces peopleList, any higher page appends
     * to it.
     */
    private int pageNo = 1;

    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * URL of the clip last chosen. It is empty until the first voice click, which routes that
     * click through the first branch of onVoiceClick.
     */
    private String currentAudioUrl = "";

    /**
     * Adapter position of the chosen clip, -1 before any click; a click at the same position
     * toggles play and stop.
     */
    private int playingPosition = -1;

    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;


    /**
     * Single player shared by every row; a new one is created only after the previous one is
     * released.
     */
    MediaPlayer mediaPlayer;
    /**
     * Latest TV wall response, assigned in the network callback and read by the worker thread that
     * builds the notices.
     */
    MyPPMessage myPpMessage;
    /**
     * Icon of the row whose clip is chosen; it shows the animated gif while playing and the static
     * start image otherwise.
     */
    ImageView voiceImageView;
    /**
     * isPlay is true from onPrepared until stop, completion or error. isComplete is false while a
     * player is preparing or playing, and a new player is only created while it is true.
     */
    boolean isPlay, isComplete = true;

    /**
     * Filled from the "param1" and "param2" fragment arguments in onCreate.
     */
    private String argParam1;
    private String argParam2;

    /**
     * Audio sends match type "1" and video sends "2"; both first ask the server whether the user
     * has enough diamonds.
     */
    @OnClick({R.id.audio, R.id.video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.audio:
                checkDiamondAndMatch("1");
                break;
            case R.id.video:
                checkDiamondAndMatch("2");
                break;
        }
    }

    /**
     * Posts the type to APP_DIAMONDENOUGH. Code 0 opens VideoOnlineMatchingActivity with the same
     * "type" extra; any other code shows a ConfirmDialog whose confirm action does nothing here.
     * The loading overlay is hidden on success and on error, and a body that won't parse only
     * prints its stack trace.
     */
    private void checkDiamondAndMatch(String type) {
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_DIAMONDENOUGH)
                .params("type", type)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                startActivity(new Intent(getActivity(), VideoOnlineMatchingActivity.class).putExtra("type", type));
                            } else {
                                final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                                confirmDialog.listener = new ConfirmDialog.ConfirmDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                    }
                                };
                                confirmDialog.dialog.show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                    }
                });
    }

    // 任务中心
    @OnClick(R.id.iv_taskCenter)
    public void goToDiamon() {
        // Opens the task center screen; no data is passed.
        startActivity(new Intent(getActivity(), TaskCenterActivity.class));
    }

    public HomeRecommendFragmentCSSJ() {
        // Required empty public constructor
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_recommend_cssj;
    }

    @Override
    public final void initView() {
        // Sends the first message to the TV wall handler so the marquee fills at once; each
        // handled message schedules the next one a minute later.
        tvWallHandler.sendEmptyMessage(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            argParam1 = getArguments().getString("param1");
            argParam2 = getArguments().getString("param2");
        }
    }

    /**
     * While the tab is visible, the first page and the heads are reloaded only when userDataBean
     * is set, because both loaders read its token or userId. The marquee flips only while the tab
     * is visible, and the null check covers a hint that arrives before the view is bound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {  // fragment可见
            if (userDataBean != null) {
                pageNo = 1;
                loadNearbyList();
                loadCircleHeads();
            }
        }

        //文字跑马灯
        if (isVisibleToUser) {  // fragment可见
            if (marqueeView != null) {
                marqueeView.startFlipping();
            }
        } else {
            if (marqueeView != null) {
                marqueeView.stopFlipping();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageListUpdataEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocSuccessEvent event) {

    }

    /**
     * Only code 23 is handled. Each entry's getXiaoxi text is appended after the notices already
     * in the marquee, so three shown notices plus an event with two entries gives five, and then
     * flipping restarts. This touches views, so it needs the MAIN thread mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomRecePtionServerMainGifsBean bean) {
        if (null == bean) return;
        if (bean.getCode() == 23) {
            List<RoomRecePtionServerMainGifsBean.DataBean> dataBeans = bean.getData();
            //文字跑马灯
            new StringBuilder().append("===全服22==").append(dataBeans.size()).toString();
            //先停止
            marqueeView.stopFlipping();
            // The list from getNotices is extended and passed straight back to startWithList, so
            // earlier notices stay in front.
            List notices = marqueeView.getNotices();
            int i = 0;
            while (i < dataBeans.size()) {
                notices.add(dataBeans.get(i).getXiaoxi());
                i++;
            }
            marqueeView.startWithList(notices);
        }
    }

    /**
     * Mirrors setUserVisibleHint for show and hide transactions: the marquee flips only while the
     * fragment is shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //文字跑马灯
            if (marqueeView != null) {
                marqueeView.startFlipping();
            }
        } else {
            //文字跑马灯
            if (marqueeView != null) {
                marqueeView.stopFlipping();
            }
        }
    }

    /**
     * Wires the refresh listeners, grid, adapter, voice callback and strip layout, and only then
     * loads the first data, because loadNearbyList's callback calls notify on nearbyPeopleAdapter.
     */
    @Override
    public final void initData() {
        super.initData();

        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout iLayout) {
                pageNo = 1;
                loadNearbyList();
                loadCircleHeads();
            }
        });

        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout iLayout) {
                // The page number goes up before the request. The heads strip is also reloaded on
                // every load-more, which replaces its adapter.
                pageNo++;
                loadNearbyList();
                loadCircleHeads();
            }
        });

        recy_viewFans.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // Saved user id, 0 when none is stored; the adapter receives it at construction.
        int userId = SharedPreferencesUtils.getInt(getActivity(), "userId", 0);

        nearbyPeopleAdapter = new NearbyPeopleAdapter(peopleList, getActivity(), userId);
        recy_viewFans.setAdapter(nearbyPeopleAdapter);

        // Three paths. With no clip chosen yet, the tapped clip starts. A second tap on the same
        // row toggles play and stop. A tap on another row stops the playing clip and starts the
        // new one. Playback is only attempted for non-empty URLs that don't contain "caf",
        // although the icon switches to the gif before that check.
        nearbyPeopleAdapter.onVoiceClickListener = new NearbyPeopleAdapter.OnVoiceClickListener() {
            @Override
            public void onVoiceClick(int pos, ImageView imageView, String mp3UrL) {
                // First tap since the fragment was created: record the row and start its clip.
                if (TextUtils.isEmpty(currentAudioUrl)) {
                    Log.e("语音播放", "mp3UrL===>1");
                    currentAudioUrl = mp3UrL;
                    playingPosition = pos;
                    voiceImageView = imageView;
                    Glide.with(getActivity()).asGif().load(R.drawable.voice_play).into(voiceImageView);
                    if (!currentAudioUrl.isEmpty() && !currentAudioUrl.equals("") && !currentAudioUrl.contains("caf")) {
                        try {
                            // A new player is only built when none is preparing or playing. The
                            // old player is released first so that only one exists.
                            if (isComplete) {
                                Log.e("语音播放", "mp3UrL===>" + currentAudioUrl);
                                if (mediaPlayer != null) {
                                    mediaPlayer.release();
                                }
                                mediaPlayer = new MediaPlayer();
                                mediaPlayer.setDataSource(currentAudioUrl);
                                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                // Preparation is asynchronous and playback begins in onPrepared,
                                // so isPlay stays false until then while isComplete is already
                                // false.
                                mediaPlayer.prepareAsync();
                                isComplete = false;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (mediaPlayer != null) {
                                isPlay = false;
                                isComplete = true;

                                // 停止播放并释放资源
                                mediaPlayer.stop();
                                mediaPlayer.release(); // 清理资源
                                mediaPlayer = null;
                            }
                        }
                        // The listeners are attached after prepareAsync. This still catches every
                        // event because MediaPlayer posts them through a Handler on the creating
                        // thread's looper, and that looper runs them only after this method
                        // returns.
                        if (mediaPlayer != null) {
                            // When a clip ends, the icon goes back to the start image and the
                            // player is stopped but kept. isComplete turns true, so the next tap
                            // releases this player and builds a fresh one.
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    if (mediaPlayer != null) {
                                        Glide.with(getActivity()).load(R.drawable.home_voice_start).into(voiceImageView);
                                        mediaPlayer.stop();
                                        isPlay = false;
                                        isComplete = true;
                                    }
                                }
                            });

                            // The player is released and nulled, and returning true marks the
                            // error handled, so the completion listener is not called afterwards.
                            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    if (mediaPlayer != null) {
                                        mediaPlayer.stop();
                                        mediaPlayer.release(); // 清理资源
                                        mediaPlayer = null;
                                        isPlay = false;
                                        isComplete = true;
                                    }
                                    return true;
                                }
                            });
                            // Playback starts only here, once the data source is ready, and isPlay
                            // switches on at that point.
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer player) {
                                    isPlay = true;
                                    player.start();
                                    player.seekTo(0);
                                }
                            });
                        }
                    }
                } else {
                    // A clip has been chosen before this tap.
                    Log.e("语音播放", "mp3UrL===>2");
                    // Same row as before: a tap while stopped replays the stored currentAudioUrl,
                    // and a tap while playing stops it.
                    if (pos == playingPosition) {//跟上次播放的是同一条消息
                        // Replays the URL stored earlier rather than the argument; both come from
                        // the same row.
                        if (!isPlay) {
                            Glide.with(getActivity()).asGif().load(R.drawable.voice_play).into(voiceImageView);
                            if (!currentAudioUrl.isEmpty() && !currentAudioUrl.equals("") && !currentAudioUrl.contains("caf")) {
                                try {
                                    if (isComplete) {
                                        Log.e("语音播放", "mp3UrL===>" + currentAudioUrl);
                                        if (mediaPlayer != null) {
                                            mediaPlayer.release();
                                        }
                                        mediaPlayer = new MediaPlayer();
                                        mediaPlayer.setDataSource(currentAudioUrl);
                                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                        mediaPlayer.prepareAsync();
                                        isComplete = false;
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    if (mediaPlayer != null) {
                                        isPlay = false;
                                        isComplete = true;

                                        // 停止播放并释放资源
                                        mediaPlayer.stop();
                                        mediaPlayer.release(); // 清理资源
                                        mediaPlayer = null;
                                    }
                                }
                                if (mediaPlayer != null) {
                                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            if (mediaPlayer != null) {
                                                Glide.with(getActivity()).load(R.drawable.home_voice_start).into(voiceImageView);
                                                mediaPlayer.stop();
                                                isPlay = false;
                                                isComplete = true;
                                            }
                                        }
                                    });

                                    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                        @Override
                                        public boolean onError(MediaPlayer mp, int what, int extra) {
                                            if (mediaPlayer != null) {
                                                mediaPlayer.stop();
                                                mediaPlayer.release(); // 清理资源
                                                mediaPlayer = null;
                                                isPlay = false;
                                                isComplete = true;
                                            }
                                            return true;
                                        }
                                    });
                                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer player) {
                                            isPlay = true;
                                            player.start();
                                            player.seekTo(0);
                                        }
                                    });
                                }
                            }
                            Log.e("语音播放", "mp3UrL===>4");
                            return;
                        }
                        // Stopping keeps the player object; it is released when the next clip
                        // starts or in onPause.
                        Glide.with(getActivity()).load(R.drawable.home_voice_start).into(voiceImageView);
                        mediaPlayer.stop();
                        isPlay = false;
                        isComplete = true;
                        Log.e("语音播放", "mp3UrL===>3");
                        return;
                    }
                    // Another row: the selection is recorded before the old clip is stopped.
                    Log.e("语音播放", "mp3UrL===>5");
                    currentAudioUrl = mp3UrL;
                    playingPosition = pos;
                    // The old row's icon is reset before voiceImageView is moved to the new row.
                    // Swapping these steps would leave the old icon animating.
                    if (isPlay) {
                        Glide.with(getActivity()).load(R.drawable.home_voice_start).into(voiceImageView);
                        mediaPlayer.stop();
                        isPlay = false;
                        isComplete = true;
                    }
                    voiceImageView = imageView;
                    Glide.with(getActivity()).asGif().load(R.drawable.voice_play).into(voiceImageView);
                    if (!currentAudioUrl.isEmpty() && !currentAudioUrl.equals("") && !currentAudioUrl.contains("caf")) {
                        try {
                            if (isComplete) {
                                Log.e("语音播放", "mp3UrL===>" + currentAudioUrl);
                                if (mediaPlayer != null) {
                                    mediaPlayer.release();
                                }
                                mediaPlayer = new MediaPlayer();
                                mediaPlayer.setDataSource(currentAudioUrl);
                                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                mediaPlayer.prepareAsync();
                                isComplete = false;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (mediaPlayer != null) {
                                isPlay = false;
                                isComplete = true;

                                // 停止播放并释放资源
                                mediaPlayer.stop();
                                mediaPlayer.release(); // 清理资源
                                mediaPlayer = null;
                            }
                        }
                        if (mediaPlayer != null) {
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    if (mediaPlayer != null) {
                                        Glide.with(getActivity()).load(R.drawable.home_voice_start).into(voiceImageView);
                                        mediaPlayer.stop();
                                        isPlay = false;
                                        isComplete = true;
                                    }
                                }
                            });

                            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    if (mediaPlayer != null) {
                                        mediaPlayer.stop();
                                        mediaPlayer.release(); // 清理资源
                                        mediaPlayer = null;
                                        isPlay = false;
                                        isComplete = true;
                                    }
                                    return true;
                                }
                            });
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer player) {
                                    isPlay = true;
                                    player.start();
                                    player.seekTo(0);
                                }
                            });
                        }
                    }
                }
            }

            // Only resets the page number; it doesn't start a reload by itself.
            @Override
            public void refreshData() {
                pageNo = 1;
            }
        };

        // The heads strip scrolls sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(linearLayoutManager);


        // First load once the adapter exists.
        loadNearbyList();
        loadCircleHeads();
    }

    /**
     * 加载头像
     */
    private void loadCircleHeads() {
        // Sends {"userId": ...} as a JSON body to mj_recommend. On code 0 the body is parsed with
        // Gson and a new CircleHeadAdapter replaces the strip's adapter. Other codes leave the
        // strip unchanged, and network errors are only printed.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userDataBean.userId);

            // 推荐
            EasyHttp.post(BaseNetWorkAllApi.mj_recommend)
                    .upJson(jsonObject.toString())
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    Gson gson = new Gson();
                                    CircleHeadImageBean circleHeadImageBean =
                                            gson.fromJson(response, CircleHeadImageBean.class);
                                    List<CircleHeadImageBean.CircleHeadChild> data = circleHeadImageBean.getData();
                                    CircleHeadAdapter circleHeadAdapter = new CircleHeadAdapter(getContext(), data);
                                    recycler.setAdapter(circleHeadAdapter);
                                }
                            } catch (JSONException e) {
                                // A response that is not valid JSON is rethrown unchecked instead
                                // of being logged.
                                throw new RuntimeException(e);
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            // 处理请求失败
                            System.out.println("请求失败: " + e.getMessage());

                        }
                    });
        } catch (JSONException e) {
            // This catch only covers building the request body.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every pending TV wall message, so polling stops with the view; a request already
        // sent still delivers its callback.
        tvWallHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Audio stops whenever the fragment pauses and its player is released. Resetting the flags
     * makes the next voice click create a new player.
     */
    @Override
    public void onPause() {
        super.onPause();
        //音频播放处理
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            isPlay = false;
            isComplete = true;
        }
    }

    /**
     * Sends the token header and "pageno", plus "gender" set to the opposite of the user's sex:
     * sex 1 sends "2", any other value sends "1". Code 0 replaces or appends rows. Any other code
     * only ends the spinner, and errors show the error state.
     */
    private void loadNearbyList() {
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();

        headers.put("token", "" + userDataBean.token);
        params.put("pageno", "" + pageNo);
        // requireContext throws when the fragment is detached, so "1" is sent in that case.
        if (isAdded()) {
            params.put("gender", UserManager.getUserInfo(requireContext()).getData().getSex() == 1 ? "2" : "1");
        } else {
            params.put("gender", "1");
        }
        EasyHttp.post(BaseNetWorkAllApi.APP_RECOMMENTLIST).params(params).accessToken(true).headers(headers).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.getInt("code");

                            if (code == 0) {
                                Gson gson = new Gson();
                                NearbyPeopleBean relationBean = gson.fromJson(json, NearbyPeopleBean.class);
                                pageData = relationBean.getData();

                                // Page 1 replaces the whole list, so a full data-set change is
                                // announced.
                                if (pageNo == 1) {
                                    peopleList.clear();
                                    peopleList.addAll(pageData);
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishRefresh();
                                    }
                                    nearbyPeopleAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty later page also tells the refresh layout there is
                                    // no more data.
                                    if (pageData.size() == 0) {
                                        if (smartrefreshlayout != null) {
                                            smartrefreshlayout.finishLoadMoreWithNoMoreData();
                                        }
                                    }
                                    peopleList.addAll(pageData);
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishLoadMore();
                                    }
                                    // The range starts at the first new row. With 20 rows already
                                    // shown and 10 new ones, rows 20 to 29 are inserted.
                                    nearbyPeopleAdapter.notifyItemRangeInserted(peopleList.size() - pageData.size(), pageData.size());
                                }
                                // Load-more stays enabled only while the last page returned rows;
                                // an empty page 1 turns it off until a refresh brings rows back.
                                if (pageData.isEmpty()) {
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.setEnableLoadMore(false);
                                    }
                                } else {
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.setEnableLoadMore(true);
                                    }
                                }
                            } else {
                                // For a non-zero code only the matching spinner is stopped;
                                // peopleList stays as it was.
                                if (pageNo == 1) {
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishRefresh();
                                    }
                                } else {
                                    if (smartrefreshlayout != null) {
                                        smartrefreshlayout.finishLoadMore();
                                    }
                                }
                            }

                            // The empty state depends on the whole list, not on the page, so it
                            // also appears when page 1 fails with a non-zero code and nothing was
                            // loaded before.
                            if (peopleList != null && peopleList.size() == 0) {
                                if (stateLayout != null) {
                                    stateLayout.setVisibility(View.VISIBLE);
                                    stateLayout.showEmpty();
                                }
                            } else {
                                if (stateLayout != null) {
                                    stateLayout.setVisibility(View.GONE);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        if (smartrefreshlayout != null) {
                            smartrefreshlayout.finishRefresh();
                            smartrefreshlayout.finishLoadMore();
                        }
                        if (stateLayout != null) {
                            stateLayout.showError();
                        }
                    }
                });

    }

    /**
     * Polls the TV wall. initView sends the first message and every handleMessage schedules the
     * next, so each extra sendEmptyMessage(0) starts a second polling chain that runs alongside
     * the first. onDestroyView ends the chain; the next view's initView starts it again.
     */
    private TvWallHandler tvWallHandler = new TvWallHandler();

    // 每分钟拉取一次电视墙消息
    final class TvWallHandler extends Handler {
        /**
         * Requests TV_WALL and schedules the next run right away, outside the callback, so a
         * failed or slow request doesn't break the one-minute chain.
         */
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            EasyHttp.get(BaseNetWorkAllApi.TV_WALL)
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onSuccess(String t) {

                            try {
                                JSONObject jsonObject = new JSONObject(t);
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    Gson gson = new Gson();
                                    myPpMessage = gson.fromJson(t, MyPPMessage.class);

                                    // Each type 1 entry loads its gift picture into a File inside
                                    // the loop, so the new notices are built on a new thread and
                                    // not in the network callback. The marquee and its list are
                                    // only touched here and on the main thread.
                                    // 文字跑马灯
                                    marqueeView.stopFlipping();
                                    // The notices shown so far are dropped before the new set is
                                    // built, so each poll replaces the previous one.
                                    final List shown = marqueeView.getNotices();
                                    shown.clear();
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // Each notice goes in at index 0, which reverses the
                                                // server order: entries A, B, C are shown as C, B,
                                                // A.
                                                final List notices = new ArrayList();
                                                if (myPpMessage.data != null && myPpMessage.data.size() > 0) {
                                                    for (int i = 0; i < myPpMessage.data.size(); i++) {
                                                        // Type 1 entries block on downloading the gift
                                                        // picture at its original size, which is why this
                                                        // runs off the main thread. Type 2 entries are built
                                                        // with an empty path, and any other type is skipped.
                                                        if (myPpMessage.data.get(i).type == 1) {
                                                            File file = Glide.with(requireActivity())
                                                                    .load(myPpMessage.data.get(i).giftPic)
                                                                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                                                    .get();

                                                            CharSequence spannableString = NoticeSpanUtils.INSTANCE.buildNotice(requireActivity(), myPpMessage.data.get(i), file.getAbsolutePath());
                                                            notices.add(0, spannableString); // 直接添加 CharSequence
                                                        } else if (myPpMessage.data.get(i).type == 2) {
                                                            CharSequence spannableString = NoticeSpanUtils.INSTANCE.buildNotice(requireActivity(), myPpMessage.data.get(i), "");
                                                            notices.add(0, spannableString); // 直接添加 CharSequence
                                                        }
                                                    }
                                                }
                                                // Goes back to the main thread before touching the
                                                // marquee. addAll at index 0 puts this batch ahead
                                                // of anything added to the list in the meantime.
                                                marqueeView.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        shown.addAll(0, notices);
                                                        marqueeView.startWithList(shown);
                                                    }
                                                });
                                            } catch (Exception e) {
                                                // Any failure, such as a download error or
                                                // requireActivity with no activity attached, drops
                                                // the whole batch; the marquee stays stopped and
                                                // empty until the next poll.
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(ApiException e) {
                        }
                    });
            // 60000 ms is one minute. Re-sending from inside the handler keeps a single chain
            // going until onDestroyView removes it.
            sendEmptyMessageDelayed(0, 60000);
        }
    }
}
