/*
 * Shows a leaderboard page: a header with the signed-in user's avatar, ID, a value and nickname, a
 * podium for the top three, a scrolling list of every returned row, and the user's own place.
 * onCreateView reads the board choice from the arguments and fills the header from cached user
 * info. It then wires a RankAdapter and calls loadRankList, which posts to the rank-list endpoint
 * and fills the podium, the list and the user's place from the reply. The adapter's play callback
 * drives one MediaPlayer through shared fields (audioUrl, playingIndex, progressImage, isPlay,
 * isComplete). stopPlaying resets those fields and runs on completion, on pause and when the page
 * is hidden.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivityCSSJ;
import com.torteren.secondmoveliveproject.adapter.RankAdapter;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.bean.RankBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.torteren.secondmoveliveproject.utils.NetworkUtils;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.UserInfoManager;
import com.torteren.secondmoveliveproject.view.CircleProgressImageView;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RankFragmentCSSJ extends Fragment {

    /**
     * Board key, "0" to "5". loadRankList maps it to the request's type, and the key "5" makes the
     * podium show getTotalMeiLi instead of getTotalMoney.
     */
    private String rankType;
    /**
     * Server-side board code written by loadRankList. If rankType matches none of "0" to "5", this
     * keeps whatever value it held before.
     */
    private String type;
    private RankAdapter adapter;
    /**
     * Same list instance handed to the adapter. loadRankList clears and refills it in place, so
     * the adapter sees new rows without being rebuilt.
     */
    private List<RankBean.DataBean> rankList = new ArrayList<>();
    /**
     * URL of the clip last chosen, with empty meaning no clip chosen yet. The play callback picks
     * its branch from this and from playingIndex.
     */
    String audioUrl = "";
    /**
     * Adapter position of the row whose clip audioUrl holds, or -1 before any click.
     */
    int playingIndex = -1;
    /**
     * Sent as "secondType" with every request. A "param1" argument replaces this default.
     */
    private String secondType = "1";
    /**
     * Read from the "userId" preference, defaulting to 0. Podium clicks use it to tell the user's
     * own entry from others, and the adapter receives it too.
     */
    int userId;
    /**
     * True only from the prepared callback until stopPlaying or the error listener. A click on the
     * playing row reads it to choose stop over replay.
     */
    boolean isPlay;
    /**
     * The single player shared by every row. It is null when nothing is preparing or playing.
     */
    MediaPlayer mediaPlayer;
    @BindView(R.id.recy_people)
    RecyclerView recy_viewFans;
    private Unbinder unbinder;
    /**
     * Progress ring of the row that owns the current clip. The prepared listener starts it and
     * stopPlaying stops it.
     */
    CircleProgressImageView progressImage;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.text_value)
    TextView text_value;
    @BindView(R.id.head_image_fujin)
    RoundedImageView head_image_fujin;
    @BindView(R.id.tv_qianming)
    TextView tv_qianming;
    @BindView(R.id.tv_name_fj)
    TextView tv_name_fj;
    @BindView(R.id.ll_rank1)
    LinearLayout llRank1;
    @BindView(R.id.ll_rank2)
    LinearLayout llRank2;
    @BindView(R.id.ll_rank3)
    LinearLayout llRank3;
    @BindView(R.id.user_name1)
    TextView userName1;
    @BindView(R.id.user_name2)
    TextView userName2;
    @BindView(R.id.user_name3)
    TextView userName3;
    @BindView(R.id.tv_Quantity_first)
    TextView tvQuantityFirst;
    @BindView(R.id.tv_Quantity_second)
    TextView tvQuantitySecond;
    @BindView(R.id.tv_Quantity_third)
    TextView tvQuantityThird;
    @BindView(R.id.user_avatar1)
    RoundedImageView userAvatar1;
    @BindView(R.id.user_avatar2)
    RoundedImageView userAvatar2;
    @BindView(R.id.user_avatar3)
    RoundedImageView userAvatar3;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.id_rank1)
    TextView id_rank1;
    @BindView(R.id.id_rank2)
    TextView id_rank2;
    @BindView(R.id.id_rank3)
    TextView id_rank3;
    @BindView(R.id.re_back_1)
    RelativeLayout reBack1;
    @BindView(R.id.re_back_2)
    RelativeLayout reBack2;
    @BindView(R.id.re_back_3)
    RelativeLayout reBack3;
    @BindView(R.id.ima_crown_1)
    ImageView imaCrown1;
    @BindView(R.id.ima_crown_2)
    ImageView imaCrown2;
    @BindView(R.id.ima_crown_3)
    ImageView imaCrown3;
    @BindView(R.id.ll_rem)
    LinearLayout llRem;
    /**
     * True when no player is preparing or playing. The create block runs only while this is true
     * and then sets it false, so repeated clicks during preparation do not build a second player.
     */
    boolean isComplete = true;

    /**
     * rankType chooses the board. If arguments are set, "param2" in onCreateView overrides this
     * value. It is kept in the arguments too, so a page the system recreates through the empty
     * constructor shows the same board.
     */
    public RankFragmentCSSJ(String rankType) {
        this.rankType = rankType;
        Bundle args = new Bundle();
        args.putString("param1", secondType);
        args.putString("param2", rankType);
        setArguments(args);
    }

    /**
     * Fields keep their defaults here. rankType and secondType then come only from arguments
     * stored on an earlier instance, read in onCreateView.
     */
    public RankFragmentCSSJ() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank, container, false);
        // Binding must happen before any @BindView field is touched below, or those fields are
        // still null.
        unbinder = ButterKnife.bind(this, view);
        // Saved arguments win over the constructor fields, which keeps a recreated page on the
        // same board.
        if (getArguments() != null) {
            secondType = getArguments().getString("param1");
            rankType = getArguments().getString("param2");
        }
        MinePersonalBean.DataBean data = UserInfoManager.UserManager.getUserInfo(getContext()).getData();
        ImageLoader2.loadImage(getContext(), "" + data.getPic(), head_image_fujin);
        tv_qianming.setText("ID:" + data.getId());
        // A null value shows as "0" rather than the text "null".
        text_value.setText(data.getMinimgmoney() == null ? "0" : data.getMinimgmoney());
        tv_name_fj.setText(data.getNick());
        // Tapping the empty state, shown after an error or an empty reply, retries the request.
        stateLayout.setOnClickListener(v -> loadRankList());
        recy_viewFans.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Read before the adapter is built, because the adapter receives userId at construction.
        userId = SharedPreferencesUtils.getInt(getActivity(), "userId", 0);
        adapter = new RankAdapter(rankList, rankType, getActivity(), userId);
        recy_viewFans.setAdapter(adapter);
        // Called with the row position, that row's progress ring and its clip URL. There are three
        // paths: a first pick while audioUrl is empty, a repeat click on the current row that
        // toggles, and a click on another row that switches clips.
        adapter.playClickListener = (position, progressImages, mp3UrL) -> {

            // audioUrl stays empty until a click brings a non-empty URL, so clicks with empty URLs
            // keep landing here. This path records the row in playingIndex, so the next click on
            // the same row takes the toggle branch below.
            if (TextUtils.isEmpty(audioUrl)) {
                Log.e("语音播放", "mp3UrL===>1");
                audioUrl = mp3UrL;
                progressImage = progressImages;
                playingIndex = position;
                // Only a non-empty URL without "caf" in it is played. Otherwise audioUrl and
                // playingIndex are still recorded but no player is built.
                if (!audioUrl.isEmpty() && !audioUrl.equals("") && !audioUrl.contains("caf")) {
                    try {
                        if (isComplete) {
                            Log.e("语音播放", "mp3UrL===>" + audioUrl);
                            mediaPlayer = new MediaPlayer(); // 初始化播放器
                            mediaPlayer.setDataSource(audioUrl);
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); // 设置音频流的类型
                            // prepareAsync returns at once. Playback starts later in the prepared
                            // listener, not here.
                            mediaPlayer.prepareAsync(); // 准备播放
                            //设置进度条为0
                            progressImage.clearDuration();
                            isComplete = false;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (mediaPlayer != null) {
                            isPlay = false;
                            isComplete = true;
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                    // Listeners are attached whenever a player exists, including one still
                    // preparing from an earlier click.
                    if (mediaPlayer != null) {
                        // When a clip ends, the player is released and the ring stopped. A later
                        // click on the same row then takes the replay path because isPlay is
                        // false.
                        mediaPlayer.setOnCompletionListener(mp -> {
                            if (mediaPlayer != null) {
                                stopPlaying();
                            }
                        });
                        // Returning true keeps MediaPlayer from also calling the completion
                        // listener after an error. This handler releases the player and resets
                        // isPlay and isComplete, so the next click builds a new player.
                        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                            if (mediaPlayer != null) {
                                mediaPlayer.stop();
                                mediaPlayer.release();
                                mediaPlayer = null;
                                isPlay = false;
                                isComplete = true;
                            }
                            return true; // return true表示已经处理了错误
                        });
                        // getDuration gives milliseconds, which the ring takes as its full length
                        // before it starts. isPlay turns true only here, once audio is actually
                        // running.
                        mediaPlayer.setOnPreparedListener(mp -> {
                            progressImage.setDuration(mediaPlayer.getDuration());
                            progressImage.play();
                            isPlay = true;
                            mp.start(); // 播放
                            mp.seekTo(0);
                        });
                    }
                }
                // Stops the first pick from falling through into the toggle logic, which would
                // otherwise see position == playingIndex and act again.
                return;
            }

            Log.e("语音播放", "mp3UrL===>2");
            // Repeat click on the current row: if playing, stop. If not, build a fresh player from
            // the stored audioUrl, which replays from the start. If the clip is still preparing
            // (isPlay false, isComplete false), no new player is built and only the listeners are
            // set again on the pending one.
            if (position == playingIndex) {
                if (isPlay) {
                    stopPlaying();
                    Log.e("语音播放", "mp3UrL===>3");
                } else {
                    // Same URL rule as the first pick, so a "caf" clip stays silent on every
                    // click.
                    if (!audioUrl.isEmpty() && !audioUrl.equals("") && !audioUrl.contains("caf")) {
                        try {
                            if (isComplete) {
                                Log.e("语音播放", "mp3UrL===>" + audioUrl);
                                mediaPlayer = new MediaPlayer(); // 初始化播放器
                                mediaPlayer.setDataSource(audioUrl);
                                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); // 设置音频流的类型
                                mediaPlayer.prepareAsync(); // 准备播放
                                //设置进度条为0
                                progressImage.clearDuration();
                                isComplete = false;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (mediaPlayer != null) {
                                isPlay = false;
                                isComplete = true;
                                mediaPlayer.stop();
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                        }
                        if (mediaPlayer != null) {
                            mediaPlayer.setOnCompletionListener(mp -> {
                                if (mediaPlayer != null) {
                                    stopPlaying();
                                }
                            });
                            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                                if (mediaPlayer != null) {
                                    mediaPlayer.stop();
                                    mediaPlayer.release();
                                    mediaPlayer = null;
                                    isPlay = false;
                                    isComplete = true;
                                }
                                return true; // return true表示已经处理了错误
                            });
                            mediaPlayer.setOnPreparedListener(mp -> {
                                progressImage.setDuration(mediaPlayer.getDuration());
                                progressImage.play();
                                isPlay = true;
                                mp.start(); // 播放
                                mp.seekTo(0);
                            });
                        }
                    }
                    Log.e("语音播放", "mp3UrL===>4");
                }
            } else {
                Log.e("语音播放", "mp3UrL===>5");
                // The URL and index must be updated before stopping, because the new row becomes
                // the toggle target. stopPlaying also sets isComplete back to true, which the
                // check below needs before it will build a player for the new clip. A clip still
                // preparing is dropped the same way as one playing.
                audioUrl = mp3UrL;
                playingIndex = position;
                if (mediaPlayer != null) {
                    stopPlaying();
                }
                // The ring is swapped only after stopPlaying, so stopPlaying stops the old row's
                // ring and not the new one.
                progressImage = progressImages;
                // Example: row 2 is playing and row 5, with a valid URL, is clicked. audioUrl and
                // playingIndex move to row 5, stopPlaying releases the player and stops row 2's
                // ring, progressImage becomes row 5's ring, and since isComplete is true a new
                // player is prepared.
                if (!audioUrl.isEmpty() && !audioUrl.equals("") && !audioUrl.contains("caf")) {
                    try {
                        if (isComplete) {
                            Log.e("语音播放", "mp3UrL===>" + audioUrl);
                            mediaPlayer = new MediaPlayer(); // 初始化播放器
                            mediaPlayer.setDataSource(audioUrl);
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); // 设置音频流的类型
                            mediaPlayer.prepareAsync(); // 准备播放
                            //设置进度条为0
                            progressImage.clearDuration();
                            isComplete = false;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (mediaPlayer != null) {
                            isPlay = false;
                            isComplete = true;
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }

                    if (mediaPlayer != null) {
                        mediaPlayer.setOnCompletionListener(mp -> {
                            if (mediaPlayer != null) {
                                stopPlaying();
                            }
                        });
                        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                            if (mediaPlayer != null) {
                                mediaPlayer.stop();
                                mediaPlayer.release();
                                mediaPlayer = null;
                                isPlay = false;
                                isComplete = true;
                            }
                            return true; // return true表示已经处理了错误
                        });
                        mediaPlayer.setOnPreparedListener(mp -> {
                            progressImage.setDuration(mediaPlayer.getDuration());
                            progressImage.play();
                            isPlay = true;
                            mp.start(); // 播放
                            mp.seekTo(0);
                        });
                    }
                }
            }
        };

        // Runs last, once the adapter and its play callback are in place, so the reply can fill
        // the list.
        loadRankList();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Nothing is set up here. Views and data are all handled in onCreateView.
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound views are null, which is why the network callbacks check
        // the view or stateLayout before touching them.
        unbinder.unbind();
    }

    /**
     * Maps the board key to the server code and requests the board. For example, rankType "2"
     * sends type "1" and rankType "5" sends "6". It is called once from onCreateView and again on
     * each tap of the empty state.
     */
    final void loadRankList() {
        if (rankType.equals("0")) {
            type = "2";
        } else if (rankType.equals("1")) {
            type = "3";
        } else if (rankType.equals("2")) {
            type = "1";
        } else if (rankType.equals("3")) {
            type = "4";
        } else if (rankType.equals("4")) {
            type = "5";
        } else if (rankType.equals("5")) {//魅力值
            type = "6";
        }
        HttpParams params = new HttpParams();
        params.put("secondType", secondType);
        params.put("type", type);
        // The callback is typed Object, and onSuccess treats the body as a String.
        EasyHttp.post(BaseNetWorkAllApi.APP_RankList)
                .params(params)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object t) {
                        // The page's views are gone once its view is destroyed.
                        if (getView() == null) {
                            return;
                        }
                        // The body is parsed twice: once with JSONObject for the code and data
                        // checks, then with Gson into RankBean for the rows.
                        String s = (String) t;
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getInt throws JSONException if "code" is missing, and that lands in
                            // the catch below, leaving the state layout unchanged.
                            int code = jsonObject.getInt("code");
                            // Only code 0 counts as success. Any other code, a missing "data"
                            // array or an empty one all show the empty state.
                            if (code == 0) {
                                if (jsonObject.optJSONArray("data") != null) {
                                    if (jsonObject.optJSONArray("data").length() > 0) {
                                        if (stateLayout != null) {
                                            stateLayout.setVisibility(View.GONE);
                                        }
                                        List<RankBean.DataBean> data = new Gson().fromJson(s, RankBean.class).getData();
                                        if (data.size() > 0) {
                                            // This check guards only the podium fill. The click
                                            // listeners, own-rank search and list update below run
                                            // either way.
                                            if (getActivity() != null) {

                                                // Fills as many podium places as there are rows: 1
                                                // fills first place, 2 fills the first two, and 3 or
                                                // more fill all three. Places beyond the row count
                                                // keep whatever they showed before.
                                                switch (data.size()) {
                                                    case 1:
                                                        ImageLoader2.loadImage(getActivity(), data.get(0).getPic(), userAvatar1);
                                                        userName1.setText(data.get(0).getNick());
                                                        id_rank1.setText("ID：" + data.get(0).getUserId());
                                                        // Board "5" shows each entry's getTotalMeiLi and
                                                        // every other board shows getTotalMoney. The value
                                                        // is turned into text by appending "".
                                                        if (rankType.equals("5")) {// 魅力值
                                                            tvQuantityFirst.setText(data.get(0).getTotalMeiLi() + "");
                                                        } else {
                                                            tvQuantityFirst.setText(data.get(0).getTotalMoney() + "");
                                                        }
                                                        // Styles the name according to the entry's VIP flag.
                                                        NetworkUtils.applyVipStyle(data.get(0).getIsVip(), userName1);

                                                        break;
                                                    case 2:
                                                        ImageLoader2.loadImage(getActivity(), data.get(0).getPic(), userAvatar1);
                                                        userName1.setText(data.get(0).getNick());

                                                        ImageLoader2.loadImage(getActivity(), data.get(1).getPic(), userAvatar2);
                                                        userName2.setText(data.get(1).getNick());

                                                        id_rank1.setText("ID：" + data.get(0).getUserId());
                                                        id_rank2.setText("ID：" + data.get(1).getUserId());
                                                        if (rankType.equals("5")) {
                                                            tvQuantityFirst.setText(data.get(0).getTotalMeiLi() + "");
                                                            tvQuantitySecond.setText(data.get(1).getTotalMeiLi() + "");
                                                        } else {
                                                            tvQuantityFirst.setText(data.get(0).getTotalMoney() + "");
                                                            tvQuantitySecond.setText(data.get(1).getTotalMoney() + "");
                                                        }

                                                        NetworkUtils.applyVipStyle(data.get(0).getIsVip(), userName1);
                                                        NetworkUtils.applyVipStyle(data.get(1).getIsVip(), userName2);

                                                        break;
                                                    default:
                                                        ImageLoader2.loadImage(getActivity(), data.get(0).getPic(), userAvatar1);
                                                        userName1.setText(data.get(0).getNick());

                                                        ImageLoader2.loadImage(getActivity(), data.get(1).getPic(), userAvatar2);
                                                        userName2.setText(data.get(1).getNick());

                                                        ImageLoader2.loadImage(getActivity(), data.get(2).getPic(), userAvatar3);
                                                        userName3.setText(data.get(2).getNick());

                                                        id_rank1.setText("ID：" + data.get(0).getUserId());
                                                        id_rank2.setText("ID：" + data.get(1).getUserId());
                                                        id_rank3.setText("ID：" + data.get(2).getUserId());


                                                        if (rankType.equals("5")) { // 魅力值
                                                            tvQuantityFirst.setText(data.get(0).getTotalMeiLi() + "");
                                                            tvQuantitySecond.setText(data.get(1).getTotalMeiLi() + "");
                                                            tvQuantityThird.setText(data.get(2).getTotalMeiLi() + "");
                                                        } else {
                                                            tvQuantityFirst.setText(data.get(0).getTotalMoney() + "");
                                                            tvQuantitySecond.setText(data.get(1).getTotalMoney() + "");
                                                            tvQuantityThird.setText(data.get(2).getTotalMoney() + "");
                                                        }

                                                        NetworkUtils.applyVipStyle(data.get(0).getIsVip(), userName1);
                                                        NetworkUtils.applyVipStyle(data.get(1).getIsVip(), userName2);
                                                        NetworkUtils.applyVipStyle(data.get(2).getIsVip(), userName3);
                                                        break;
                                                }


                                            }
                                            // Each podium click opens the profile screen. The
                                            // user's own entry opens it as "self", and any other
                                            // opens it as "other" with that user's ID as a string.
                                            // The lambda keeps this reply's list, so later replies
                                            // replace the listener along with the data.
                                            llRank1.setOnClickListener(v -> {
                                                if (data.get(0).getUserId() == userId) {
                                                    startActivity(new Intent(getActivity(), PersonalDetailsActivityCSSJ.class).putExtra("isSelfOrOther", "self"));
                                                } else {
                                                    startActivity(new Intent(getActivity(), PersonalDetailsActivityCSSJ.class).putExtra("userid", data.get(0).getUserId() + "").putExtra("isSelfOrOther", "other"));
                                                }
                                            });
                                            llRank2.setOnClickListener(v -> {
                                                // the second place may be empty
                                                if (data.size() < 2) {
                                                    return;
                                                }
                                                if (data.get(1).getUserId() == userId) {
                                                    startActivity(new Intent(getActivity(), PersonalDetailsActivityCSSJ.class).putExtra("isSelfOrOther", "self"));
                                                } else {
                                                    startActivity(new Intent(getActivity(), PersonalDetailsActivityCSSJ.class).putExtra("userid", data.get(1).getUserId() + "").putExtra("isSelfOrOther", "other"));
                                                }
                                            });
                                            llRank3.setOnClickListener(v -> {
                                                // the third place may be empty
                                                if (data.size() < 3) {
                                                    return;
                                                }
                                                if (data.get(2).getUserId() == userId) {
                                                    startActivity(new Intent(getActivity(), PersonalDetailsActivityCSSJ.class).putExtra("isSelfOrOther", "self"));
                                                } else {
                                                    startActivity(new Intent(getActivity(), PersonalDetailsActivityCSSJ.class).putExtra("userid", data.get(2).getUserId() + "").putExtra("isSelfOrOther", "other"));
                                                }
                                            });
                                        }
                                        //设置自己的排名
                                        MinePersonalBean.DataBean dbPB = UserInfoManager.UserManager.getUserInfo(getContext()).getData();
                                        for (int i = 0; i < data.size(); i++) {
                                            if (data.get(i).getUserId() == dbPB.getId()) {
                                                tv_num.setText(String.valueOf(i + 1));
                                            }
                                        }
                                        // All rows, the top three included, go into the list.
                                        // notifyDataSetChanged redraws every row.
                                        rankList.clear();
                                        rankList.addAll(data);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        if (stateLayout != null) {
                                            stateLayout.setVisibility(View.VISIBLE);
                                            stateLayout.showEmpty();
                                        }
                                    }
                                } else {
                                    if (stateLayout != null) {
                                        stateLayout.setVisibility(View.VISIBLE);
                                        stateLayout.showEmpty();
                                    }
                                }
                            } else {
                                if (stateLayout != null) {
                                    stateLayout.setVisibility(View.VISIBLE);
                                    stateLayout.showEmpty();
                                }
                            }

                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (stateLayout != null) {
                            stateLayout.setVisibility(View.VISIBLE);
                            stateLayout.showEmpty();
                        }
                    }
                });

    }


    /**
     * Requires mediaPlayer to be non-null. The player is released and cleared. Setting
     * isComplete to true lets the next click create a new one.
     */
    final void stopPlaying() {
        // The player is released without calling stop first. Clearing the reference makes the null
        // checks elsewhere treat playback as finished.
        mediaPlayer.release();
        mediaPlayer = null;
        progressImage.stop();
        isPlay = false;
        isComplete = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            stopPlaying();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && mediaPlayer != null) {
            stopPlaying();
        }

    }
}
