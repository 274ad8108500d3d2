/*
 * Shows one post, identified by the "dongtaiId" intent extra. The post's author and text, its
 * image, voice or video, its like and comment counts and its comment list all appear on one
 * screen. initView fetches the detail, Gson replaces dynamicDetail, and showDetail fills the
 * views, builds the comment adapter and starts loadComments, which pages through comments using
 * pageNo and commentList. Like, follow, heart, comment, reply and delete actions each post to the
 * server and, on a reply whose code is 0, either flip fields in dynamicDetail locally or reload
 * the comments from page 1. The WeChat, QQ and Weibo share actions are started from a bottom
 * popup. When the screen is destroyed, a DynamicEvent carrying isDel and the current data is
 * posted on EventBus.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.group.GroupJoinActivity;
import com.torteren.secondmoveliveproject.adapter.CommentAdapter;
import com.torteren.secondmoveliveproject.adapter.CommentImageAdapter;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.bean.DynamicDetailXQBean;
import com.torteren.secondmoveliveproject.bean.DynamicPingLunBean;
import com.torteren.secondmoveliveproject.event.DynamicEvent;
import com.torteren.secondmoveliveproject.utils.AudioPlayer;
import com.torteren.secondmoveliveproject.utils.FileHelper;
import com.torteren.secondmoveliveproject.utils.IAudioStateListener;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.torteren.secondmoveliveproject.utils.LogHelper;
import com.torteren.secondmoveliveproject.utils.MedalHelper;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.config.AppConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseConstants;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Relies on BaseActivity for userDataBean, which is used for the owner checks, and for showLoading
 * and hideLoading; every request that calls showLoading calls hideLoading in both of its
 * callbacks.
 */
public class DynamicDetailsActivityCSSJ extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_circle_name)
    TextView tvCircle;
    @BindView(R.id.tv_fabuTime)
    TextView tv_fabuTime;
    @BindView(R.id.tv_messageFabu)
    TextView tv_messageFabu;
    @BindView(R.id.ll_image_layout)
    LinearLayout ll_image_layout;
    @BindView(com.pita.ptap.R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.recy_gectcomm_view)
    RecyclerView recy_gectcomm_view;
    @BindView(R.id.tv_dianzhanNum)
    TextView tv_dianzhanNum;
    @BindView(R.id.tv_zhuanfaNum)
    TextView tv_zhuanfaNum;
    @BindView(R.id.tv_pinglunNum)
    TextView tv_pinglunNum;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.edit_commit)
    EditText edit_commit;
    @BindView(R.id.iv_dianZIcon)
    ImageView iv_dianZIcon;
    @BindView(R.id.recy_comm_image)
    RecyclerView recy_comm_image;
    @BindView(R.id.ivVip)
    ImageView ivVip;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.iv_video_cover)
    ImageFilterView ivVideoCover;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.tv_voice_time)
    TextView tvVoiceTime;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.iv_guizu)
    ImageView iv_guizu;
    @BindView(R.id.tv_guanzhuBtn)
    TextView tv_guanzhuBtn;
    @BindView(R.id.ll_circle)
    LinearLayout llCircle;
    @BindView(R.id.iv_recommend)
    ImageView ivRecommend;
    /**
     * Despite its id, this view shows the detail's definition text, which is set in showDetail.
     */
    @BindView(R.id.tv_recommend)
    TextView tvType;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    /**
     * Author avatar, loaded from the detail's pic value.
     */
    @BindView(R.id.heard_image)
    ImageFilterView heard_image;
    @BindView(R.id.tvChat)
    TextView tvChat;
    @BindView(R.id.rlHeart)
    RelativeLayout rlHeart;
    /**
     * Container that receives the gift animation view when a heart gift succeeds.
     */
    @BindView(R.id.rl_svgaLayout)
    RelativeLayout rlSvgaLayout;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.ivHeartGif)
    ImageView ivHeartGif;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.iv_age)
    TextView iv_age;
    @BindView(com.pita.ptap.R.id.tv_name)
    TextView tv_name;
    /**
     * Never null. Its data stays null until the detail request succeeds and Gson replaces the
     * whole bean, so the handlers that read it do nothing until then.
     */
    DynamicDetailXQBean dynamicDetail = new DynamicDetailXQBean();
    /**
     * Set once in initData and sent as "" + dongtaiId, so a missing extra reaches the server as
     * the text "null".
     */
    String dongtaiId;
    /**
     * Written only by onReplyClick and read only when commentMode is 2, so it always holds the id
     * of the comment last chosen for a reply.
     */
    String replyCommentId;
    /**
     * One-based comment page. Refresh and every successful write set it to 1, load more increments
     * it, and loadComments steps it back when a later page fails.
     */
    int pageNo = 1;
    /**
     * Same list object that is handed to the adapter. Page 1 replaces its contents and later pages
     * append, so adapter positions index straight into it.
     */
    List<DynamicPingLunBean.DataBean> commentList = new ArrayList<>();
    /**
     * Created in showDetail, so it stays null until the detail has loaded; loadComments is first
     * reached from there, which keeps it from running with a null adapter.
     */
    CommentAdapter commentAdapter;
    /**
     * 1 posts a new comment on the post and 2 posts a reply to replyCommentId; with any other
     * value, tv_send_commit sends nothing.
     */
    int commentMode = 1;
    PopupWindow otherPopupWindow;
    PopupWindow ownPopupWindow;
    PopupWindow popupWindow;
    private View otherPopupView;
    private View ownPopupView;
    /**
     * Root view of the share popup, inflated again on every share click.
     */
    private View inflate;
    /**
     * Created and registered in initView; shareToWeChat sends through it.
     */
    IWXAPI wxApi;
    Tencent tencent;
    com.sina.weibo.sdk.openapi.IWBAPI weiboSsoHandler;
    /**
     * STOP and PLAY are the only two values given to audioState; onDestroy compares against PLAY
     * to decide whether the player still needs stopping.
     */
    int STOP = 0;
    private int PLAY = 4;
    /**
     * Null until the first voice click, then replaced on every later click.
     */
    private AudioPlayer audioPlayer = null;
    int audioState = STOP;


    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_details_cssj;
    }

    @Override
    public void initData() {
        // Reads the post id that initView and every comment request send.
        dongtaiId = getIntent().getStringExtra("dongtaiId");
        // ivBack and llVoice are used here directly, so the ButterKnife binding has to exist
        // before this method runs.
        ivBack.setOnClickListener(this::onBackClick);
        llVoice.setOnClickListener(this::onVoiceClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Set true only after the server confirms deletion in deleteDynamic, and carried in the
     * DynamicEvent posted from onDestroy.
     */
    boolean isDel;

    /**
     * Builds a fresh popup from the same layout on each tap. When the logged-in user wrote the
     * post, the remove row calls deleteDynamic. For anyone else, the row label is replaced and
     * tapping the row only dismisses the popup. Does nothing until the detail has loaded.
     */
    @OnClick(R.id.iv_more)
    public void iv_more() {
        if (dynamicDetail != null && dynamicDetail.getData() != null) {
            if (dynamicDetail.getData().getUserid() == userDataBean.userId) {
                ownPopupView = View.inflate(this, R.layout.room_dongtai_remove_layout, null);
                ownPopupWindow = new PopupWindow(ownPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ownPopupWindow.setFocusable(true);
                ownPopupWindow.setOutsideTouchable(true);
                ownPopupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
                // Dims the activity window to 0.8 while the popup is up. The dismiss listener
                // below resets it to 1, so every way of closing the popup (outside touch, back,
                // either row) restores full brightness.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.8f;
                getWindow().setAttributes(lp);
                ownPopupWindow.setOnDismissListener(() -> {
                    WindowManager.LayoutParams lp1 = getWindow().getAttributes();
                    lp1.alpha = 1f;
                    getWindow().setAttributes(lp1);
                });
                // The popup is dismissed before deleteDynamic starts its asynchronous request, so
                // it never stays open over the loading state.
                ownPopupView.findViewById(R.id.ll_remove).setOnClickListener(v -> {
                    if (ownPopupWindow != null && ownPopupWindow.isShowing()) {
                        ownPopupWindow.dismiss();
                    }
                    deleteDynamic();
                });
                ownPopupView.findViewById(R.id.tv_dismiss).setOnClickListener(v -> {
                    if (ownPopupWindow != null && ownPopupWindow.isShowing()) {
                        ownPopupWindow.dismiss();
                    }
                });
                // showAtLocation uses the anchor view only for its window token; the popup is
                // placed at the bottom of the window with zero offsets.
                ownPopupWindow.showAtLocation((View) findViewById(R.id.user_linyout), Gravity.BOTTOM, 0, 0);
            } else {
                otherPopupView = View.inflate(this, R.layout.room_dongtai_remove_layout, null);
                otherPopupWindow = new PopupWindow(otherPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                otherPopupWindow.setFocusable(true);
                otherPopupWindow.setOutsideTouchable(true);
                otherPopupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.8f;
                getWindow().setAttributes(lp);
                otherPopupWindow.setOnDismissListener(() -> {
                    WindowManager.LayoutParams lp1 = getWindow().getAttributes();
                    lp1.alpha = 1f;
                    getWindow().setAttributes(lp1);
                });
                // Same layout as the owner's popup; only the label text of this row changes, so
                // the layout must keep the tv_itemOnclick id.
                TextView tv_itemOnclick = otherPopupView.findViewById(R.id.tv_itemOnclick);
                tv_itemOnclick.setText("举报");
                otherPopupView.findViewById(R.id.ll_remove).setOnClickListener(v -> {
                    if (otherPopupWindow != null && otherPopupWindow.isShowing()) {
                        otherPopupWindow.dismiss();
                    }
                });
                otherPopupView.findViewById(R.id.tv_dismiss).setOnClickListener(v -> {
                    if (otherPopupWindow != null && otherPopupWindow.isShowing()) {
                        otherPopupWindow.dismiss();
                    }
                });
                // Anchored the same way as the owner's popup.
                otherPopupWindow.showAtLocation((View) findViewById(R.id.user_linyout), Gravity.BOTTOM, 0, 0);
            }
        }
    }

    @Override
    public void initView() {
        // The app has to be registered with the WeChat SDK here, before shareToWeChat calls
        // sendReq on this instance.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Needs dongtaiId to be set already by initData; otherwise the request carries "null".
        HttpParams params = new HttpParams();
        params.put("dongtaiId", "" + dongtaiId);
        EasyHttp.post(BaseNetWorkAllApi.APP_getDongtaiDetail)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    // On a failed request nothing is shown and dynamicDetail keeps null data, so
                    // every handler guarded by getData() == null stays inert.
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String dynamicXQStr) {
                        try {
                            JSONObject jsonObject = new JSONObject(dynamicXQStr);
                            // getInt throws JSONException when "code" is missing, which lands in
                            // the catch below. Any non-zero code shows the server's msg and leaves
                            // the screen unfilled.
                            if (jsonObject.getInt("code") == 0) {
                                Gson gson = new Gson();
                                // Replaces the whole bean instead of merging into it, so every
                                // later read of dynamicDetail sees the new data, and showDetail
                                // runs only after this assignment.
                                dynamicDetail = gson.fromJson(dynamicXQStr, DynamicDetailXQBean.class);
                                showDetail();
                            } else {
                                ToastUtils.showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Only reachable after showDetail set this listener, so the data is non-null here. isJoin
     * equal to 2 opens the circle detail; any other value, for example 0 or 1, opens the join
     * screen. Both pass getLon() as "circle_id".
     */
    private void onCircleClick(View v) {
        if (dynamicDetail.getData().isJoin == 2) {
            Intent circleDetailIntent = new Intent(this, CircleDetailActivity.class);
            circleDetailIntent.putExtra("circle_id", dynamicDetail.getData().getLon());
            startActivity(circleDetailIntent);
        } else {
            Intent jionIntent = new Intent(this, GroupJoinActivity.class);
            jionIntent.putExtra("circle_id", dynamicDetail.getData().getLon());
            startActivity(jionIntent);
        }
    }

    /**
     * Both buttons share this handler, and the view id picks the action. Nothing happens before
     * the detail loads.
     */
    @OnClick({R.id.rlHeart, R.id.tvChat})
    public void heartOrChat(View view) {
        if (dynamicDetail.getData() == null) return;
        switch (view.getId()) {
            case R.id.rlHeart:
                // 发送心动
                EasyHttp.post(BaseNetWorkAllApi.APP_beckoningGift)
                        .params("userid", "" + dynamicDetail.getData().getUserid())
                        .execute(new SimpleCallBack<String>() {
                            @Override
                            public void onError(ApiException e) {

                            }

                            @Override
                            public void onSuccess(String data) {
                                try {
                                    JSONObject jsonObj = new JSONObject(data);
                                    // On success the heart is swapped for the chat button,
                                    // matching what showDetail shows when isBeckoning is 1, and
                                    // the gift animation at the returned svgaaddress is played.
                                    if (jsonObj.optInt("code") == 0) {
                                        rlHeart.setVisibility(View.GONE);
                                        tvChat.setVisibility(View.VISIBLE);
                                        String svgaaddress = jsonObj.optJSONObject("data").optString("svgaaddress");
                                        playGiftAnimation(svgaaddress);
                                    } else {
                                        ToastUtil.toastShortMessage(jsonObj.optString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                break;
            case R.id.tvChat:
                // 进入私聊
                ChatActivity.startChat(this, "" + dynamicDetail.getData().getTengxuncode(), dynamicDetail.getData().getNick());
                break;
        }
    }

    @OnClick(R.id.ll_dianZan)
    public void ll_dianZan() {
        if (dynamicDetail.getData() == null) return;
        // The request type is chosen from the state at tap time: a dzstate of 1 means the post is
        // already liked, so "2" is sent; any other value sends "1". The local state flips only
        // when the server accepts.
        if (dynamicDetail.getData().getDzstate() == 1) {
            // 取消点赞
            updateDynamicLike("2");
        } else {
            // 点赞
            updateDynamicLike("1");
        }
    }

    @OnClick(R.id.tv_guanzhuBtn)
    public void tv_guanzhuBtn() {
        if (dynamicDetail.getData() == null) return;
        // Only states 1 and 2 send a request; any other guanzhuState makes the tap do nothing.
        if (dynamicDetail.getData().getGuanzhuState() == 1) {
            // 关注状态  取消关注
            updateFollowState("2");
        } else if (dynamicDetail.getData().getGuanzhuState() == 2) {
            // 未关注状态  点击关注
            updateFollowState("1");
        }
    }

    @OnClick(R.id.ll_pinglun)
    public void ll_pinglun() {
        // Resetting the mode means a reply target chosen earlier is ignored; replyCommentId itself
        // is left as it was.
        commentMode = 1;
        edit_commit.setVisibility(View.VISIBLE);
        edit_commit.setFocusable(true);
        edit_commit.setFocusableInTouchMode(true);
        edit_commit.requestFocus();
        // The keyboard is requested after requestFocus because showSoftInput acts on the focused
        // view.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(edit_commit, 0);
    }

    @OnClick(R.id.tv_send_commit)
    public void tv_send_commit() {
        // isEmpty does not trim, so text made only of spaces passes this check and is sent.
        if (TextUtils.isEmpty(edit_commit.getText().toString())) {
            ToastUtils.showToast("请输入评论内容");
            return;
        }
        // The mode decides both the endpoint and the id sent: the post id in mode 1, the stored
        // replyCommentId in mode 2.
        if (commentMode == 1) {
            HttpParams params = new HttpParams();
            params.put("dongtaiId", "" + dongtaiId);
            params.put("message", edit_commit.getText().toString());
            showLoading();
            EasyHttp.post(BaseNetWorkAllApi.APP_dynamicallyComment)
                    .params(params)
                    .accessToken(true)
                    .timeStamp(true)
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            hideLoading();
                        }

                        @Override
                        public void onSuccess(String commentData) {
                            hideLoading();
                            try {
                                JSONObject jsonObject = new JSONObject(commentData);
                                if (jsonObject.getInt("code") == 0) {
                                    edit_commit.setText("");
                                    edit_commit.setVisibility(View.GONE);
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(edit_commit.getWindowToken(), 0);
                                    // The server's "data" holds the new comment count, which is
                                    // shown as returned instead of being computed locally.
                                    String commentnum = jsonObject.getString("data");
                                    tv_pinglunNum.setText(commentnum);
                                    // Reloading from page 1 clears any later pages and shows the
                                    // list with the new comment included.
                                    pageNo = 1;
                                    loadComments();
                                }
                                // msg is toasted for success and failure codes alike; only code 0
                                // clears the input and reloads.
                                ToastUtils.showToast(jsonObject.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else if (commentMode == 2) {
            HttpParams params = new HttpParams();
            params.put("commentid", replyCommentId);
            params.put("message", edit_commit.getText().toString());
            showLoading();
            EasyHttp.post(BaseNetWorkAllApi.APP_replyToComments)
                    .params(params)
                    .accessToken(true)
                    .timeStamp(true)
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            hideLoading();
                        }

                        @Override
                        public void onSuccess(String commentData) {
                            hideLoading();
                            try {
                                JSONObject jsonObject = new JSONObject(commentData);
                                if (jsonObject.getInt("code") == 0) {
                                    edit_commit.setText("");
                                    edit_commit.setVisibility(View.GONE);
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(edit_commit.getWindowToken(), 0);
                                    pageNo = 1;
                                    loadComments();
                                }
                                ToastUtils.showToast(jsonObject.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }


    /**
     * Sends the post id and type, then on success flips dzstate and adjusts givenum by one.
     * Example: dzstate 1 with givenum 10 becomes dzstate 2 with givenum 9, the empty-heart icon
     * and the label "9".
     */
    private void updateDynamicLike(String type) {
        HttpParams params = new HttpParams();
        params.put("dongtaiId", "" + dynamicDetail.getData().getId());
        params.put("type", String.valueOf(type));     // 1:点赞   2:取消
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_updateDongtaiLike)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String dynamicXQStr) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(dynamicXQStr);
                            if (jsonObject.getInt("code") == 0) {
                                // The flip is decided by the local dzstate at reply time, not by
                                // the type that was sent; the two agree because ll_dianZan picks
                                // the type from this same field.
                                if (dynamicDetail.getData().getDzstate() == 1) {
                                    dynamicDetail.getData().setDzstate(2);
                                    // 点赞次数减一
                                    int dzNumber = dynamicDetail.getData().getGivenum();
                                    dzNumber = dzNumber - 1;
                                    dynamicDetail.getData().setGivenum(dzNumber);

                                    iv_dianZIcon.setImageResource(R.drawable.ic_circle_no_like);
                                } else {
                                    dynamicDetail.getData().setDzstate(1);
                                    // 点赞次数加一
                                    int dzNumber = dynamicDetail.getData().getGivenum();
                                    dzNumber = dzNumber + 1;
                                    dynamicDetail.getData().setGivenum(dzNumber);

                                    iv_dianZIcon.setImageResource(R.drawable.ic_circle_like);
                                }
                                // The count is derived locally from the previous value, so it
                                // drifts from the server if other users liked the post in the
                                // meantime.
                                tv_dianzhanNum.setText("" + dynamicDetail.getData().getGivenum());
                            }
                            ToastUtils.showToast(jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Sends the author's userid and leixing ("1" or "2"). On success it flips guanzhuState between
     * 1 and 2 and restyles the button to match.
     */
    private void updateFollowState(String type) {
        HttpParams params = new HttpParams();
        params.put("userid", "" + dynamicDetail.getData().getUserid());
        params.put("leixing", String.valueOf(type));   // 1：关注   2：取消
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_appguanzhuandfensi)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String dynamicXQStr) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(dynamicXQStr);
                            if (jsonObject.getInt("code") == 0) {
                                // Only states 1 and 2 are handled; any other value keeps its text
                                // and styling even when the server replies with code 0.
                                if (dynamicDetail.getData().getGuanzhuState() == 1) {
                                    dynamicDetail.getData().setGuanzhuState(2);
                                    tv_guanzhuBtn.setText("+关注");
                                    tv_guanzhuBtn.setTextColor(getResources().getColor(R.color.white));
                                    tv_guanzhuBtn.setBackground(getResources().getDrawable(R.drawable.personal_guangzhu_bg));
                                } else if (dynamicDetail.getData().getGuanzhuState() == 2) {
                                    dynamicDetail.getData().setGuanzhuState(1);
                                    tv_guanzhuBtn.setText("已关注");
                                    tv_guanzhuBtn.setTextColor(getResources().getColor(R.color.main_text9));
                                    tv_guanzhuBtn.setBackground(getResources().getDrawable(R.drawable.yiguanzhu_bg_bt));
                                }
                            }
                            ToastUtils.showToast(jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests page pageNo for the current post. Page 1 replaces commentList and later pages
     * append to it, after which the adapter and the empty-state view are refreshed. hideLoading
     * runs in both callbacks, even for refresh and load-more calls that never called showLoading.
     */
    void loadComments() {
        HttpParams params = new HttpParams();
        params.put("dongtaiId", "" + dongtaiId);
        params.put("pageNo", "" + pageNo);
        EasyHttp.post(BaseNetWorkAllApi.APP_getDpinglunList)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        // The failed page is asked for again on the next load more.
                        if (pageNo == 1) {
                            smartrefreshlayout.finishRefresh();
                        } else {
                            // Example: a load more moves pageNo from 2 to 3, and when that request
                            // fails it goes back to 2.
                            pageNo--;
                            smartrefreshlayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(String commentData) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(commentData);
                            // A non-zero code shows msg but does not finish the refresh or
                            // load-more spinner, unlike the error path above.
                            if (jsonObject.getInt("code") == 0) {
                                List<DynamicPingLunBean.DataBean> commentListData = new Gson()
                                        .fromJson(commentData, DynamicPingLunBean.class).getData();
                                // An empty later page appends nothing, and the list stays as it
                                // was.
                                if (pageNo == 1) {
                                    commentList.clear();
                                    commentList.addAll(commentListData);
                                    smartrefreshlayout.finishRefresh();
                                } else {
                                    smartrefreshlayout.finishLoadMore();
                                    commentList.addAll(commentListData);
                                    smartrefreshlayout.finishLoadMore();
                                }
                                // The adapter is given the same list object each time, so clearing
                                // or appending to commentList changes the adapter's data directly.
                                commentAdapter.dataList = commentList;
                                commentAdapter.notifyDataSetChanged();
                                // Runs after notifyDataSetChanged so that getItemCount reflects
                                // the new list.
                                updateEmptyState();
                            } else {
                                ToastUtils.showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Set only when a video post is shown, because videoView gets its factory, controller and URL
     * only in that branch; the lifecycle calls below are gated on it.
     */
    boolean isVideo = false;

    @Override
    public void onStop() {
        super.onStop();
        if (isVideo) {
            // Pauses playback when the screen leaves view, so the video does not keep playing in
            // the background.
            videoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dynamicDetail is never null, so the event is always posted; when the detail never
        // loaded, the event carries null data.
        if (dynamicDetail != null) {
            EventBus.getDefault().post(new DynamicEvent(isDel, dynamicDetail.getData()));
        }
        if (isVideo)
            videoView.release();

        // A playback that has already ended has set audioState back to STOP through the listener,
        // and then stop is skipped.
        if (audioPlayer != null && audioState == PLAY) {
            audioPlayer.stop();
        }
    }


    /**
     * Builds a new share popup on each tap and reassigns popupWindow. Each option starts its share
     * first and then dismisses the popup.
     */
    @OnClick({R.id.ll_WixinFriend})
    public void onClick() {
        inflate = View.inflate(this, R.layout.wx_dialog_layout, null);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // Same dimming and restore pattern as the more-actions popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.8f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = getWindow().getAttributes();
            lp1.alpha = 1f;
            getWindow().setAttributes(lp1);
        });
        popupWindow.showAtLocation((View) findViewById(R.id.user_linyout), Gravity.BOTTOM, 0, 0);

        inflate.findViewById(R.id.ll_wixinfriend).setOnClickListener(v -> {
            //微信好友分享
            shareToWeChat(0);
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });
        inflate.findViewById(R.id.ll_wx_pyq).setOnClickListener(v -> {
            // 微信朋友圈分享
            shareToWeChat(1);
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });
        inflate.findViewById(R.id.ll_qq).setOnClickListener(v -> {
            // QQ分享
            shareToQQ();
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });
        inflate.findViewById(R.id.ll_weibo).setOnClickListener(v -> {
            // 微博分享
            shareToWeibo();
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Logs the outcome of a QQ share and takes no other action. onWarning logs only for code -19
     * and ignores every other code.
     */
    IUiListener qqShareListener = new DefaultUiListener() {
        @Override
        public void onCancel() {
            LogHelper.e(DynamicDetailsActivityCSSJ.this, "onCancel: ");
        }

        @Override
        public void onComplete(Object response) {
            LogHelper.e(DynamicDetailsActivityCSSJ.this, "onComplete: " + response.toString());
        }

        @Override
        public void onError(UiError e) {
            LogHelper.log(DynamicDetailsActivityCSSJ.this, "onError: " + e.errorMessage, "e");
        }

        @Override
        public void onWarning(int i) {
            if (i == -19) {
                LogHelper.e(DynamicDetailsActivityCSSJ.this, "onWarning: 请授权手Q访问分享的文件的读取权限!");
            }
        }
    };

    /**
     * Each click stops the previous player and builds a new one for the URL in the image field,
     * which holds the audio for voice dynamics. audioState is set to PLAY straight away, before
     * any callback arrives.
     */
    private void onVoiceClick(View v) {
        if (dynamicDetail.getData() == null) return;
        // Stops the previous player first so that two voice clips never play over each other.
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
        audioPlayer = new AudioPlayer();
        audioPlayer.play(dynamicDetail.getData().getImage());
        audioState = PLAY;
        // The listener is attached after play is called. Only the stop callback changes state: it
        // sets audioState back to STOP, so onDestroy skips stopping a finished clip.
        audioPlayer.setOnPlayStateListener(new IAudioStateListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void playing() {
            }

            @Override
            public void pause() {
            }

            @Override
            public void stop() {
                audioState = STOP;
            }

            @Override
            public void onProgress(int status) {
            }
        });

    }

    // 点赞或取消点赞某条评论
    private void likeComment(int position, String type) {
        HttpParams params = new HttpParams();
        params.put("commentid", "" + commentList.get(position).getId());
        params.put("type", String.valueOf(type));
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_updatePinglunLike)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String likeData) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(likeData);
                            if (jsonObject.getInt("code") == 0) {
                                pageNo = 1;
                                loadComments();
                            }
                            ToastUtils.showToast(jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the comment id together with the post id. On success the list reloads from page 1; the
     * comment count label is not changed here.
     */
    private void deleteComment(int position) {
        HttpParams params = new HttpParams();
        params.put("id", "" + commentList.get(position).getId());
        params.put("dynamicId", "" + dongtaiId);
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_DEL_COMMENT)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String deleteData) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(deleteData);
                            if (jsonObject.getInt("code") == 0) {
                                pageNo = 1;
                                loadComments();
                            }
                            ToastUtils.showToast(jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 心动礼物动画：本地没有时先下载，否则直接播放
    private void playGiftAnimation(String svgaaddress) {
        boolean downloadOK = FileHelper.isFileExists(BaseConstants.Save_gift_path + FileHelper.getFileName(svgaaddress));
        if (!downloadOK) {
            onDownloadGifsFile(String.valueOf(svgaaddress));
            return;
        }
        // Playback starts only while BaseAppLication.giftPlayable is true, and this call clears
        // the flag, so a gift that arrives while it is false is not shown.
        if (BaseAppLication.giftPlayable) {
            BaseAppLication.giftPlayable = false;
            rlSvgaLayout.removeView(getGiftTopViewNew());
            rlSvgaLayout.addView(getGiftTopViewNew());
            getGiftTopViewNew().playSvga(svgaaddress, BaseConstants.Save_gift_path + FileHelper.getFileName(svgaaddress));
        }
    }

    // 展示动态详情并初始化评论列表
    private void showDetail() {
        MedalHelper.showMedal(this, dynamicDetail.getData().getMedal(), iv_guizu);
        // An isBeckoning of 1 shows the chat button in place of the heart, the same swap that a
        // successful heart gift performs.
        if (dynamicDetail.getData().getIsBeckoning() == 1) {
            rlHeart.setVisibility(View.GONE);
            tvChat.setVisibility(View.VISIBLE);
        } else {
            rlHeart.setVisibility(View.VISIBLE);
            tvChat.setVisibility(View.GONE);
        }
        tvType.setText(dynamicDetail.getData().definition);
        ImageLoader.loadAvatar("" + dynamicDetail.getData().getPic(), heard_image);
        tv_name.setText("" + dynamicDetail.getData().getNick());
        // A sex of 1 or 2 picks the matching icon; any other value, including 0, shows the default
        // icon.
        if (dynamicDetail.getData().getSex() == 1) {
            iv_sex.setImageResource(R.drawable.man_icon);
        } else if (dynamicDetail.getData().getSex() == 2) {
            iv_sex.setImageResource(R.drawable.girl_icon);
        } else {
            iv_sex.setImageResource(R.drawable.sex_icon_moren);
        }
        tv_fabuTime.setText("" + dynamicDetail.getData().getCreatetime());
        tv_messageFabu.setText("" + dynamicDetail.getData().getMessage());
        if (dynamicDetail.getData().getDzstate() == 1) {
            iv_dianZIcon.setImageResource(R.drawable.ic_circle_like);
        } else {
            iv_dianZIcon.setImageResource(R.drawable.ic_circle_no_like);
        }
        if (1 == dynamicDetail.getData().getIsVip()) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }
        tv_dianzhanNum.setText("" + dynamicDetail.getData().getGivenum());
        tv_pinglunNum.setText("" + dynamicDetail.getData().getCommentnum());
        // Authors do not see a follow button on their own post, so tv_guanzhuBtn is only reachable
        // for other users' posts.
        if (dynamicDetail.getData().getUserid() == userDataBean.userId) {
            tv_guanzhuBtn.setVisibility(View.GONE);
        } else {
            tv_guanzhuBtn.setVisibility(View.VISIBLE);
            // Only states 1 and 2 restyle the button; any other value keeps the layout's default
            // look while it stays visible.
            if (dynamicDetail.getData().getGuanzhuState() == 1) {
                tv_guanzhuBtn.setText("已关注");
                tv_guanzhuBtn.setTextColor(getResources().getColor(R.color.main_text9));
                tv_guanzhuBtn.setBackground(getResources().getDrawable(R.drawable.yiguanzhu_bg_bt));
            } else if (dynamicDetail.getData().getGuanzhuState() == 2) {
                tv_guanzhuBtn.setText("关注TA");
                tv_guanzhuBtn.setTextColor(getResources().getColor(R.color.white));
                tv_guanzhuBtn.setBackground(getResources().getDrawable(R.drawable.personal_guangzhu_bg_cssj));
            }
        }
        // The circle row shows only when getLon() is non-empty, and its label is built from
        // getLat(). onCircleClick sends the same getLon() value as the circle id.
        if (TextUtils.isEmpty(dynamicDetail.getData().getLon())) {
            llCircle.setVisibility(View.GONE);
        } else {
            llCircle.setVisibility(View.VISIBLE);
            tvCircle.setText("圈子：" + dynamicDetail.getData().getLat());
        }
        // The listener is set even while the row is GONE; it has no effect until the row is
        // visible.
        llCircle.setOnClickListener(this::onCircleClick);
        // An empty list hides only the image grid and leaves the voice and video areas as the
        // layout declares them; the branches below run only when the list has at least one entry.
        int size = dynamicDetail.getData().getImageList().size();
        if (size == 0) {
            recy_comm_image.setVisibility(View.GONE);
        } else {
            // All three media areas are hidden first, and then the one matching imageType is
            // shown; an imageType other than 1, 2 or 3 leaves all three hidden.
            recy_comm_image.setVisibility(View.GONE);
            llVoice.setVisibility(View.GONE);
            rlVideo.setVisibility(View.GONE);
            // imageType 1：图片，2：视频，3：语音
            if (dynamicDetail.getData().imageType == 1) {
                recy_comm_image.setVisibility(View.VISIBLE);
                // Three or more images use a three-column grid with wrap_content height, so 4
                // images give two rows. One or two images use two columns inside a container fixed
                // at dp_150 high.
                if (size >= 3) {
                    ViewGroup.LayoutParams layoutParams = ll_image_layout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    recy_comm_image.setLayoutManager(new GridLayoutManager(this, 3));
                } else {
                    ViewGroup.LayoutParams layoutParams = ll_image_layout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = (int) getResources().getDimension(R.dimen.dp_150);
                    recy_comm_image.setLayoutManager(new GridLayoutManager(this, 2));
                }
                // For image posts the adapter gets the detail's image list as it stands.
                recy_comm_image.setAdapter(new CommentImageAdapter(this, dynamicDetail.getData().getImageList()));
            } else if (dynamicDetail.getData().imageType == 3) {
                llVoice.setVisibility(View.VISIBLE);
                // seconds is shown with an "s" suffix; for example 12 gives "12s".
                tvVoiceTime.setText(dynamicDetail.getData().seconds + "s");
            } else if (dynamicDetail.getData().imageType == 2) {
                rlVideo.setVisibility(View.VISIBLE);
                // From here on, onStop pauses and onDestroy releases this videoView.
                isVideo = true;
                // 创建控制器实例
                StandardVideoController controller = new StandardVideoController(this);
                PrepareView prepareView = new PrepareView(this);
                // setClickStart makes the PrepareView start playback when tapped, so nothing plays
                // until the user taps the cover.
                prepareView.setClickStart();
                ImageView thumb = prepareView.findViewById(R.id.thumb);
                // 没有封面时取视频第一秒截图
                if (TextUtils.isEmpty(dynamicDetail.getData().videoCover)) {
                    ImageLoader.loadImage(dynamicDetail.getData().getImage() + "?x-oss-process=video/snapshot,t_1,f_jpg,m_fast", thumb, "");
                } else {
                    ImageLoader.load(dynamicDetail.getData().videoCover, thumb);
                }
                controller.addControlComponent(prepareView);
                controller.addControlComponent(new xyz.doikki.videocontroller.component.CompleteView(this));
                controller.addControlComponent(new xyz.doikki.videocontroller.component.ErrorView(this));
                controller.addControlComponent(new xyz.doikki.videocontroller.component.TitleView(this));
                controller.addControlComponent(new xyz.doikki.videocontroller.component.GestureView(this));
                // The player factory and the controller are set before setUrl, so the URL is
                // opened by the Ijk player and these controller components.
                videoView.setPlayerFactory(new IjkPlayerFactory());
                // 设置控制器
                videoView.setVideoController(controller);
                // 设置路径
                videoView.setUrl(dynamicDetail.getData().getImage());
            }
        }
        recy_gectcomm_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commentAdapter = new CommentAdapter(this);
        recy_gectcomm_view.setAdapter(commentAdapter);
        // Any touch on the comment list hides the keyboard; returning false lets the RecyclerView
        // still scroll and handle clicks.
        recy_gectcomm_view.setOnTouchListener((v, event) -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edit_commit.getWindowToken(), 0);
            return false;
        });
        // Adapter callbacks arrive as positions into commentList, and they route to likeComment,
        // reply mode or deleteComment.
        commentAdapter.onCommentActionListener = new CommentAdapter.OnCommentActionListener() {
            @Override
            public void onLikeClick(int position, String type) {
                likeComment(position, type);
            }

            @Override
            public void onReplyClick(int position) {
                // The comment id is captured at tap time, so a reload before sending does not
                // change which comment receives the reply.
                replyCommentId = "" + commentList.get(position).getId();
                commentMode = 2;
                edit_commit.setVisibility(View.VISIBLE);
                edit_commit.setFocusable(true);
                edit_commit.setFocusableInTouchMode(true);
                edit_commit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(edit_commit, 0);
            }

            @Override
            public void onDeleteClick(int position) {
                deleteComment(position);
            }
        };
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull to refresh restarts from the first page, and loadComments then replaces
                // the list.
                pageNo = 1;
                loadComments();
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request; loadComments steps it back if the
                // request fails.
                pageNo++;
                loadComments();
            }
        });
        // The first comment load uses the current pageNo, which is still 1 unless a write has
        // already reset it.
        loadComments();
    }

    /**
     * Uses the adapter's count, so it must run after the adapter has been given the new list.
     */
    private void updateEmptyState() {
        if (commentAdapter.getItemCount() == 0) {
            //设置缺省页
            if (stateLayout != null) {
                stateLayout.setVisibility(View.VISIBLE);
                this.stateLayout.showEmpty();
            }
        } else {
            //隐藏缺省页
            if (stateLayout != null) {
                stateLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the post id. On success it sets isDel before calling finish, so the DynamicEvent
     * posted from onDestroy reports the deletion.
     */
    private void deleteDynamic() {
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_delDongtai)
                .params("id", "" + dynamicDetail.getData().getId())
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String deleteData) {
                        hideLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(deleteData);
                            if (jsonObject.getInt("code") == 0) {
                                isDel = true;
                                finish();
                            }
                            ToastUtils.showToast(jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // scene 0：微信好友，其他：朋友圈
    private void shareToWeChat(int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = AppConfig.getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "\u60f3\u8981\u771f\u5b9e\u604b\u7231\uff0c\u771f\u8bda\u4ea4\u53cb\u5c31\u6765\u5c0f\u4f17\u642d\u5b50~~";
        msg.description = "\u5728\u5c0f\u4f17\u642d\u5b50\u4f60\u53ef\u4ee5\u9047\u5230\u5fc3\u52a8\u7684\u90a3\u4e2a\u4eba \u5feb\u6765\u9082\u9005\u4f60\u7684\u90a3\u4e2aTA\u5427!";
        msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Current milliseconds serve as the request's transaction id, so each share request
        // carries its own id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * Creates a new Tencent instance on every share and marks permission as granted before
     * sharing. The share points at the configured share URL, uses fixed summary, title and
     * app-name strings, and reports to qqShareListener.
     */
    private void shareToQQ() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this, BaseConstants.APP_FileProvider);
        Tencent.setIsPermissionGranted(true);
        Bundle params = new Bundle();
        params.putString("targetUrl", AppConfig.getShareUrl());
        params.putString("summary",
                "\u60f3\u8981\u771f\u5b9e\u604b\u7231\uff0c\u771f\u8bda\u4ea4\u53cb\u5c31\u6765\u5c0f\u4f17\u642d\u5b50~~");
        params.putString("imageUrl", "");
        params.putString("title",
                "\u5728\u5c0f\u4f17\u642d\u5b50\u4f60\u53ef\u4ee5\u9047\u5230\u5fc3\u52a8\u7684\u90a3\u4e2a\u4eba \u5feb\u6765\u9082\u9005\u4f60\u7684\u90a3\u4e2aTA\u5427!");
        params.putString("appName", "\u5c0f\u4f17\u642d\u5b50");
        params.putInt("req_type", 1);
        tencent.shareToQQ(this, params, qqShareListener);
    }

    /**
     * Stops with a toast when no Weibo client is installed. On every call it registers the app
     * with a fresh AuthInfo, then shares a webpage object whose title, description and default
     * text are all the post's message.
     */
    private void shareToWeibo() {
        if (dynamicDetail.getData() == null) return;
        if (!BaseActivity.isWeiboInstalled(this)) {
            ToastUtil.toastShortMessage("请先安装微博客户端");
            return;
        }
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        weiboSsoHandler = com.sina.weibo.sdk.openapi.WBAPIFactory.createWBAPI(this);
        weiboSsoHandler.registerApp(this, authInfo);
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        WebpageObject webpageObject = new WebpageObject();
        // A random UUID gives each shared object its own identify value.
        webpageObject.identify = UUID.randomUUID().toString();
        webpageObject.title = dynamicDetail.getData().getMessage();
        webpageObject.description = dynamicDetail.getData().getMessage();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        ByteArrayOutputStream stream = null;
        // The launcher icon is compressed to JPEG at quality 85 to form the thumbnail bytes. If
        // compression throws, thumbData stays unset and the share still goes ahead.
        try {
            stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            webpageObject.thumbData = stream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so it is closed whether or not compression
            // succeeded.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The tap target of the share is the same configured share URL used by the WeChat and QQ
        // shares.
        webpageObject.actionUrl = AppConfig.getShareUrl();
        webpageObject.defaultText = dynamicDetail.getData().getMessage();
        weiboMessage.mediaObject = webpageObject;
        weiboSsoHandler.shareMessage(weiboMessage, false);
    }


}
