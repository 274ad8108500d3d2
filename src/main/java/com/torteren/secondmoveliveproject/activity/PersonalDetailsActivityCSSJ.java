/*
 * Shows a user's profile page, either the viewer's own or another user's, depending on the
 * "isSelfOrOther" intent extra. onResume sets the visible controls for that mode and calls
 * loadUserInfo. Its success callback fills the header, tags, photos, circle card, follow button
 * and avatar banner, starts a floating video window, and adds two fragments to the container, the
 * fragments only once. Fields set by that load, such as data, userid and guanzhuState, are read
 * later by the follow, chat, gift, share and video-call handlers, so those handlers act on the
 * last loaded profile. The voice signature plays through a MediaPlayer tracked by the isPlay and
 * isComplete flags. The floating AliPlayer video is paused and resumed in onStop and onStart, and
 * removed in onDestroy.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.GiftBottomDialog;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.UserDataDbHelper;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoManager;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.group.GroupJoinActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.FriendsSetingActivityCSSJ;
import com.torteren.secondmoveliveproject.activity.dongtai.ReleaseDynamicNewActivityCSSJ;
import com.torteren.secondmoveliveproject.activity.mine.EditDataActivity;
import com.torteren.secondmoveliveproject.activity.mine.VipNewActivity;
import com.torteren.secondmoveliveproject.adapter.PhotoAdapter;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.GetOtherUserDataBean;
import com.torteren.secondmoveliveproject.bean.SendGiftEvent;
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent;
import com.torteren.secondmoveliveproject.call.CallStaticInfo;
import com.torteren.secondmoveliveproject.fragment.DynamicListFragment;
import com.torteren.secondmoveliveproject.fragment.homeTwo.PersonalDataFragment;
import com.torteren.secondmoveliveproject.lookimage.ImageBrowser;
import com.torteren.secondmoveliveproject.lookimage.bean.ImageViewInfo;
import com.torteren.secondmoveliveproject.utils.ClickUtils;
import com.torteren.secondmoveliveproject.utils.ConfirmDialog;
import com.torteren.secondmoveliveproject.utils.FileHelper;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.torteren.secondmoveliveproject.utils.LogHelper;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.UserInfoManager.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.spg.common.AppConfig;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseConstants;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.RxRetrofitHttp.utils.DoubleUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the Weibo share callback so the share result comes back to onComplete, onError and
 * onCancel at the end of the class, each of which shows a short toast. The Weibo handler is fed
 * from onActivityResult.
 */
public class PersonalDetailsActivityCSSJ extends BaseActivity implements com.sina.weibo.sdk.share.WbShareCallback {
    @BindView(R.id.rl_white_title) RelativeLayout rl_white_title;
    @BindView(R.id.rl_svgaLayout) RelativeLayout rl_svgaLayout;
    @BindView(R.id.heard_text) TextView heard_text;
    @BindView(R.id.tv_guanzhuBtn) TextView tv_guanzhuBtn;
    @BindView(R.id.head_image_mine) ShapeableImageView ivAvatar;
    @BindView(R.id.person_xbnaer) XBanner person_xbnaer;
    @BindView(R.id.rl_myself) RelativeLayout rl_myself;
    @BindView(R.id.rl_other) RelativeLayout rl_other;
    @BindView(R.id.sr_view) SmartRefreshLayout srView;
    /**
     * URLs shown by the avatar banner. Each successful load clears this list and adds only the
     * profile picture, so the banner and the image browser built from it hold one entry per load.
     */
    List<String> imageUrls = new ArrayList<>();
    @BindView(R.id.ivVip) ImageView ivVip;
    @BindView(R.id.tvSignature) TextView tvSignature;
    @BindView(R.id.tvJuli)
    TextView tvJuli;
    @BindView(R.id.tv_recommend)
    TextView tvType;

    @BindView(R.id.botton_linyout)
    LinearLayout botton_linyout;
    @BindView(R.id.cl_circle)
    ConstraintLayout clCircle;
    @BindView(R.id.tv_circle_nick)
    TextView tvCircleNick;
    @BindView(R.id.tv_circle_dynamic)
    TextView tvCircleDynamic;
    @BindView(R.id.tv_enter_circle)
    TextView tvEnterCircle;
    @BindView(R.id.iv_circle_cover)
    ImageFilterView ivCircleCover;
    @BindView(R.id.tvTimeLength)
    TextView tvTimeLength;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    /**
     * 声音的播放动画
     */
    @BindView(R.id.ivVoiceSign)
    ImageView ivVoiceSign;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    /**
     * Gender code copied from the loaded profile; 1 and 2 select the man and girl icons in
     * loadUserInfo.
     */
    public int sex;

    /**
     * The profile from the last successful load. It is null until the first load succeeds, which
     * is why the circle, settings, gift and chat handlers check it before use.
     */
    public GetOtherUserDataBean.DataBean data;
    @BindView(R.id.rlShare)
    RelativeLayout rlShare;
    @BindView(R.id.rlVoiceSign)
    RelativeLayout rlVoiceSign;
    @BindView(R.id.v_head_bg) View v_head_bg;

    /**
     * Starts at 0, and stays 0 until a load returns a state. With 0, a tap on the follow button
     * calls nothing, because tv_guanzhuBtn only handles 1 and 2.
     */
    private int guanzhuState = 0; // 1是关注   2是没关注
    /**
     * The inflated share-sheet layout and its popup. Both are rebuilt on every tap of the share
     * row, so the listeners set on them always belong to the popup currently shown.
     */
    private View inflate;
    PopupWindow popupWindow;
    private ClipboardManager clipboardManager;

    @BindView(R.id.iv_reommend)
    ImageView ivRecommend;
    @BindView(R.id.releaseDynamic)
    TextView releaseDynamic;

    /**
     * Voice-signature URL. It is set only when the loaded signature has a non-empty URL and status
     * "2", and it is copied into currentVoiceUrl on the first tap of the voice row.
     */
    private String voiceUrl;
    @BindView(R.id.tv_account_id)
    TextView tvAccountId;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;

    @BindView(R.id.tv_online)
    TextView tvOnline;
    @BindView(R.id.recy_biaoqian)
    RecyclerView recy_biaoqian;
    @BindView(R.id.recy_photo)
    RecyclerView recy_photo;


    /**
     * Intent extra that decides where exitRoom returns: "audience" reopens the audience voice
     * room, "master" the master voice room, and any other value or null just finishes.
     */
    private String identity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册（订阅）
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        //活动中
        UserDataDbHelper helper = new UserDataDbHelper(this, "USER_DATA_BEAN");
        // Opens the local user table to find the signed-in account. The account is the first row
        // whose States column equals 1.
        DaoManager mManager = new DaoManager(helper.getWritableDatabase());

        List<UserDataBean> userDatas = QueryBuilder.internalCreate(mManager.newSession().userDataBeanDao).where(UserDataBeanDao.Properties.States.eq(1)).build().list();
        // If no row has States 1, localUser stays null. The region check in loadUserInfo reads
        // localUser.sex, so the page expects one active row to exist.
        if (userDatas != null && userDatas.size() > 0) {
            localUser = userDatas.get(0);
        }
    }

    @Override
    public void initData() {
        // Reads the launch extras. userMode picks self or other mode in onResume; while it is
        // null, onResume loads nothing.
        identity = getIntent().getStringExtra("identity");
        userMode = getIntent().getStringExtra("isSelfOrOther");
        // PersonalDataFragment reads this public copy from its host activity, so it must hold the
        // same value as userMode.
        fromType = userMode;

        // Active-user rows kept for the banner, the image browser and the video-call check. An
        // empty list makes the viewer count as non-VIP and makes the heart button do nothing.
        localUsers = QueryBuilder.internalCreate(DaoManager.getDaoSession(PersonalDetailsActivityCSSJ.this, "USER_DATA_BEAN").userDataBeanDao).where(UserDataBeanDao.Properties.States.eq(1)).build().list();
    }

    IWXAPI wxApi;
    MediaPlayer mediaPlayer;
    Tencent tencentApi;

    @Override
    public void initView() {
        columnTitle();
        // The WeChat API is created and registered with the app id here, once per page.
        // sendWxMessage later sends through this instance.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Placeholder player. startPlay releases it and builds a fresh one before any audio is
        // set, and onDestroy releases whichever instance is current.
        mediaPlayer = new MediaPlayer();
        // Horizontal photo strip. Its list starts empty and is refilled from the comma-separated
        // photo field on every successful load.
        photoAdapter = new PhotoAdapter(this, new ArrayList<>());
        recy_photo.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recy_photo.setAdapter(photoAdapter);
        // the user's live room, as the audience (the room's id is its owner's user id)
        findViewById(R.id.tv_live_room).setOnClickListener(v -> startActivity(new Intent(this, VideoLiveRoomAudienceActivity.class)
                .putExtra("userRoomId", userid).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)));
        // The adapter is built over biaoqianList, and loadUserInfo clears and refills that same
        // list object before notifying. Assigning a new list to the field would leave this adapter
        // showing the old one.
        tagAdapter = new BaseRecyclerAdapter(this, biaoqianList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.getTextView(R.id.tv_biaoqian).setText(biaoqianList.get(position));
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.layout_gexing_item_abel_cssj;
            }
        };
        // Tags flow five to a row; seven tags, for example, fill one row of five and a second row
        // of two.
        recy_biaoqian.setLayoutManager(new GridLayoutManager(this, 5));
        recy_biaoqian.setAdapter(tagAdapter);

        // Taps on the circle card do nothing until a profile has loaded, since the circle id comes
        // from data.
        clCircle.setOnClickListener(v -> {
            if (data == null) {
                return;
            }
            // isJoin == 1 opens the join screen for a result with request code 10.
            // onActivityResult reloads the profile on RESULT_OK for that code, so the card's label
            // and counts update after joining.
            if (data.isJoin == 1) {
                startActivityForResult(new Intent(this, GroupJoinActivity.class).putExtra("circle_id", data.minGroupId), 10);
            } else {
                startActivity(new Intent(this, CircleDetailActivity.class).putExtra("circle_id", data.minGroupId));

            }
        });
        // Pull-to-refresh and load-more are handled by the dynamics fragment, which also holds
        // srView so it can end the animations itself. Before the first load has created the
        // fragment, both gestures end at once so the spinner does not stay on screen.
        srView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (dynamicFragment == null) {
                    srView.finishLoadMore();
                    return;
                }
                // Advances the fragment's page counter before loading, so each load-more asks for
                // the next page and a refresh is left to reset it.
                dynamicFragment.page++;
                dynamicFragment.loadData();
                dynamicFragment.check();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (dynamicFragment == null) {
                    srView.finishRefresh();
                    return;
                }
                dynamicFragment.refreshData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_self_personal_cssj;
    }

    private BaseRecyclerAdapter tagAdapter;
    private PhotoAdapter photoAdapter;
    private List<String> biaoqianList = new ArrayList<>();

    //show
    private String userMode;
    /** The "isSelfOrOther" extra under the name PersonalDataFragment reads from its host. */
    public String fromType;


    public String userid;
    private int notDongtaiState;

    /**
     * Back is sent through exitRoom so the matching voice room reopens before this page closes.
     * Returning true stops the default back handling from also running.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitRoom();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * With a null identity the page just finishes. With "audience" or "master", the matching
     * voice-room activity is started first and this page then finishes.
     */
    private void exitRoom() {
        if (identity != null) {
            if (identity.equals("audience")) {
                startActivity(new Intent(this, VoiceRoomNewAudienceActivity.class));
            } else if (identity.equals("master")) {
                startActivity(new Intent(this, VoiceRoomMasterActivity.class));
            }
        }
        finish();
    }


    @OnClick(R.id.rl_back_white)
    public void rl_back_white() {
        exitRoom();
    }

    @OnClick(R.id.rl_myself)
    public void rl_myself() {
        startActivity(new Intent(this, EditDataActivity.class));
    }

    /**
     * Opens the friend-settings page for the viewed user, passing the dynamics setting, ids,
     * avatar, gender, remark, nickname, IM id and the invisibility flag from the loaded profile.
     * It needs a finished load, so it returns when data is null.
     */
    @OnClick(R.id.rl_other)
    public void rl_other() {
        if (data == null) {
            return;
        }
        startActivity(new Intent(this, FriendsSetingActivityCSSJ.class)
                .putExtra("notDongtaiState", notDongtaiState).putExtra("userid", userid)
                .putExtra("avatar", data.getPic()).putExtra("sex", data.getSex())
                .putExtra("remark", data.bgbeizhu).putExtra("nick", data.getNick())
                .putExtra("imId", data.getTengxuncode()).putExtra("isStealth", data.isinvisible));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object data) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SendGiftEvent event) {
        if (event.getRefreshGuard().equals("refresh")) {
            String giftUrl = event.getGiftUrl();
            String gifteffects = event.getGifteffects();
            boolean isDownLoad = FileHelper.isFileExists(BaseConstants.Save_gift_path + FileHelper.getFileName(giftUrl));
        }
    }

    @OnClick({R.id.tv_sendLW})
    public void tv_sendLW() {
        // Guards against a double tap opening two gift dialogs, and waits for the profile.
        if (!DoubleUtils.isFastDoubleClick() && data != null) {
            GiftBottomDialog giftBottomDialog = new GiftBottomDialog();

            // Passes both the profile user id and the IM code, turned into a string by
            // concatenation, to the dialog, with "Chat" as its source label.
            giftBottomDialog.setUserid(userid, data.getTengxuncode() + "", "Chat");
            giftBottomDialog.show(getSupportFragmentManager(), "chat");
        }
    }

    @OnClick(R.id.tv_chat)
    public void tv_chat() {
        // Re-reads the active user from the database at tap time instead of using localUsers. With
        // no active row, the tap does nothing.
        List<UserDataBean> userDatas = QueryBuilder.internalCreate(DaoManager.getDaoSession(PersonalDetailsActivityCSSJ.this, "USER_DATA_BEAN").userDataBeanDao).where(UserDataBeanDao.Properties.States.eq(1)).build().list();
        if (userDatas != null && userDatas.size() > 0) {
            UserDataBean userDataBean1 = userDatas.get(0);
            //如果是同性则不能跟会话
            if (null == data || userDataBean1.sex.equals(data.getSex() + "")) {
                ToastUtils.showToast("同性之间,禁止交流");
                return;
            }
            // The chat title prefers the viewer's remark for this user and falls back to the
            // nickname. Appending "" turns a null nickname into the text "null".
            String nickName;
            if (!TextUtils.isEmpty(data.bgbeizhu)) {
                nickName = data.bgbeizhu;
            } else {
                nickName = data.getNick() + "";
            }
            ChatActivity.startChat(this, data.getTengxuncode() + "", nickName);
        }
    }




    /**
     * Sends the follow change, where leixing "1" follows and "2" unfollows. Only a response with
     * code 0 flips guanzhuState and restyles the button; the server message is toasted for any
     * code. A network error only hides the loading indicator, so the state stays as it was.
     */
    private void updateFollow(String guanzhuLeiixng) {

        HttpParams params = new HttpParams();
        params.put("userid", userid + "");
        params.put("leixing", String.valueOf(guanzhuLeiixng));
        showLoading();
        PostRequest appguanzhuandfensi = EasyHttp.post(BaseNetWorkAllApi.APP_appguanzhuandfensi);
        appguanzhuandfensi.params(params).accessToken(true).timeStamp(true).execute(new SimpleCallBack() {
            @Override
            public void onSuccess(Object o) {
                String json = (String) o;
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The flip is based on the state before the request: 1 (followed) becomes 2
                    // with the follow-style button, and 2 becomes 1 with the followed-style
                    // button.
                    if (jsonObject.getInt("code") == 0) {
                        if (guanzhuState == 1) {
                            guanzhuState = 2;
                            tv_guanzhuBtn.setText("关注TA");
                            tv_guanzhuBtn.setTextColor(getResources().getColor(R.color.white));
                            tv_guanzhuBtn.setBackground(getResources().getDrawable(R.drawable.personal_guangzhu_bg_cssj));
                        } else if (guanzhuState == 2) {
                            guanzhuState = 1;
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

            @Override
            public void onError(ApiException e) {
                hideLoading();
            }
        });
    }

    /**
     * Maps the current state to the request: followed (1) sends "2" to unfollow, not followed (2)
     * sends "1" to follow. Any other value, such as 0 before a load, sends nothing.
     */
    @OnClick(R.id.tv_guanzhuBtn)
    public void tv_guanzhuBtn() {
        if (guanzhuState == 1) {
            //取关
            updateFollow("2");
        } else if (guanzhuState == 2) {
            //关注
            updateFollow("1");
        }
    }

    /**
     * Active user row read in onCreate. Its sex decides whether the region line is shown in
     * loadUserInfo.
     */
    private UserDataBean localUser;

    /**
     * Whole parsed response of the last successful load. data is its inner profile object.
     */
    private GetOtherUserDataBean userInfoBean;

    @OnClick(R.id.releaseDynamic)
    public void releaseDynamic() {
        startActivity(new Intent(this, ReleaseDynamicNewActivityCSSJ.class));
    }

    /**
     * Reloads on every resume, so edits made on pages opened from here, such as profile editing or
     * dynamic posting, show up on return. Self mode hides the settings, share, follow and bottom
     * action bar and shows the post button; other mode does the reverse and reads the target from
     * the "userid" extra.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (userMode != null) {
            if (userMode.equals("self")) {
                rl_myself.setVisibility(View.VISIBLE);
                rl_other.setVisibility(View.GONE);
                botton_linyout.setVisibility(View.GONE);
                tv_guanzhuBtn.setVisibility(View.GONE);
                rlShare.setVisibility(View.GONE);

                // In self mode the id comes from the signed-in record, not from the intent.
                userid = userDataBean.userId + "";
                releaseDynamic.setVisibility(View.VISIBLE);

                loadUserInfo(userDataBean.userId + "");
            } else {
                userid = getIntent().getStringExtra("userid");

                rl_myself.setVisibility(View.GONE);
                rl_other.setVisibility(View.VISIBLE);
                rlShare.setVisibility(View.VISIBLE);
                botton_linyout.setVisibility(View.VISIBLE);
                tv_guanzhuBtn.setVisibility(View.VISIBLE);
                loadUserInfo(userid);
            }
        }
    }

    DynamicListFragment dynamicFragment;

    /**
     * Posts the user id, plus the viewer's lon and lat when lon is set, to the profile endpoint.
     * On code 0 it parses the body into GetOtherUserDataBean and updates every section of the
     * page. Code 1001 logs the viewer out and toasts the message, other codes only toast, and a
     * JSON error is printed.
     */
    private void loadUserInfo(String usersid) {
        HttpParams params = new HttpParams();
        params.put("userid", String.valueOf(usersid));
        if (userDataBean.lon != null) {
            params.put("lon", userDataBean.lon);
            params.put("lat", userDataBean.lat);
        }
        PostRequest lookTinfo = EasyHttp.post(BaseNetWorkAllApi.APP_lookTinfo);
        lookTinfo.params(params).accessToken(true).timeStamp(true).execute(new SimpleCallBack() {
            @Override
            public void onSuccess(Object o) {
                String json = (String) o;
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        // Gson parses the full response body, the same JSON string already read
                        // above for the code check.
                        userInfoBean = gson.fromJson(json, GetOtherUserDataBean.class);
                        data = userInfoBean.getData();
                        if (data != null) {
                            // userid is replaced by the id the server returns, so later requests,
                            // fragments and the live-room link use the server's value.
                            userid = userInfoBean.getData().getId() + "";

                            // The voice row is made visible only for a non-empty URL with status
                            // "2". A response that fails this test does not hide a row made
                            // visible by an earlier load.
                            if (data.getSignatureDto().getVoiceUrl() != null && !data.getSignatureDto().getVoiceUrl().equals("") && data.getSignatureDto().getStatus().equals("2")) {
                                rlVoiceSign.setVisibility(View.VISIBLE);
                                // Duration label in seconds, for example 12 becomes "12s".
                                tvTimeLength.setText(data.getSignatureDto().getSeconds() + "s");
                                voiceUrl = data.getSignatureDto().getVoiceUrl();
                            }
                            // Both values are kept for later taps: notDongtaiState is passed to
                            // the settings page, and guanzhuState drives the follow button.
                            notDongtaiState = userInfoBean.getData().getNotDongtaiState();
                            guanzhuState = userInfoBean.getData().getGuanzhuState();
                            tvAccountId.setText("ID: " + data.getUsercode());
                            // getIsVip must return "1" for the crown icon; any other string hides
                            // it.
                            if (data.getVipMap().getIsVip().equals("1")) {
                                ivVip.setVisibility(View.VISIBLE);
                            } else {
                                ivVip.setVisibility(View.GONE);
                            }

                            // The value line is shown only when the app type is 99 and the profile
                            // has a non-empty diamonds value; otherwise the view is hidden.
                            if (!TextUtils.isEmpty(data.diamonds) && AppConfig.appType == 99) {
                                tvDiamond.setVisibility(View.VISIBLE);
                                tvDiamond.setText("陪玩值: " + data.diamonds);
                            } else {
                                tvDiamond.setVisibility(View.GONE);
                            }

                            // The region is shown only when the local viewer's sex is "2" and the
                            // profile has a region. In every other case the distance line is
                            // hidden.
                            if (localUser.sex.equals("2") && !TextUtils.isEmpty(data.getRegion())) {
                                tvJuli.setText(data.getRegion());
                            } else {
                                tvJuli.setVisibility(View.GONE);
                            }

                            // The recommendation block appears only for a non-empty definition,
                            // which fills its text.
                            String definition = data.definition;
                            if (TextUtils.isEmpty(definition)) {
                                llRecommend.setVisibility(View.GONE);
                            } else {
                                tvType.setText(definition);
                                llRecommend.setVisibility(View.VISIBLE);
                            }

                            // Online status 0 uses INVISIBLE, which keeps the badge's space in the
                            // layout, while values other than 0 and 1 use GONE, which removes it.
                            if (data.getOnlinestatus() == 0) { // 离线
                                tvOnline.setVisibility(View.INVISIBLE);
                            } else if (data.getOnlinestatus() == 1) { // 在线
                                tvOnline.setVisibility(View.VISIBLE);
                            } else {
                                tvOnline.setVisibility(View.GONE);
                            }
                            // The photo field is a comma-separated URL list: "a,b,c" becomes three
                            // adapter entries, replacing the previous ones. The adapter's VIP flag
                            // comes from the viewer's cached info and is true for any value other
                            // than "0".
                            if (!TextUtils.isEmpty(data.getXingxiang())) {
                                recy_photo.setVisibility(View.VISIBLE);
                                photoAdapter.list.clear();
                                String[] split = data.getXingxiang().split(",");
                                photoAdapter.list.addAll(new ArrayList<>(Arrays.asList(split)));
                                photoAdapter.isVip = !TextUtils.equals(UserManager.getUserInfo(PersonalDetailsActivityCSSJ.this).getData().getVipMap().getIsVip(), "0");
                                photoAdapter.notifyDataSetChanged();
                            } else {
                                recy_photo.setVisibility(View.GONE);
                            }
                            // The circle card appears only when the profile has a circle id. It
                            // then shows the post count, name and cover, and a label that matches
                            // what a tap will open.
                            if (TextUtils.isEmpty(data.minGroupId)) {
                                clCircle.setVisibility(View.GONE);
                            } else {
                                clCircle.setVisibility(View.VISIBLE);
                                // The post count is put into the label with %s, so trendsNum 12
                                // shows as "12条帖子".
                                tvCircleDynamic.setText(String.format("%s条帖子", data.trendsNum));
                                tvCircleNick.setText(data.minGroupName);
                                ImageLoader.INSTANCE.loadImage(data.groupHeads, ivCircleCover);
                                // With isJoin == 1 the label reads 加入, and a tap (handled in
                                // initView) opens GroupJoinActivity for a result. Any other value
                                // reads 进入 and opens the circle detail page.
                                if (data.isJoin == 1) {
                                    tvEnterCircle.setText("加入");
                                } else {
                                    tvEnterCircle.setText("进入");
                                }
                            }
                            // The signature is skipped when empty or when it holds the literal
                            // text "null", so the layout's default text stays.
                            if (!TextUtils.isEmpty(data.getMysign()) && !"null".equals(data.getMysign())) {
                                tvSignature.setText(data.getMysign() + "");
                            }
                            // The title prefers the viewer's remark for this user over the
                            // nickname, the same choice as the chat title.
                            heard_text.setText(!TextUtils.isEmpty(data.bgbeizhu) ? data.bgbeizhu : data.getNick() + "");
                            String isVip = data.getVipMap().getIsVip();

                            sex = userInfoBean.getData().getSex();

                            // Age is first worked out from the birthday string with the pattern
                            // yyyy-MM-dd HH:mm:ss. Period.getYears counts whole years, so a day
                            // before the birthday's anniversary the age is one lower than the
                            // plain difference of the years.
                            String birthdayStr = data.getBirthday();
                            // 1. 定义日期格式化器，用于解析 yyyy-MM-dd HH:mm:ss 格式
                            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

                            try {
                                // 2. 解析出生日期字符串，得到 LocalDate 对象
                                //    注意：LocalDate.parse 会自动忽略时间部分，只取出年-月-日
                                LocalDate birthDate = LocalDate.parse(birthdayStr, formatter);

                                // 3. 获取当前日期
                                LocalDate currentDate = LocalDate.now();

                                // 4. 计算年龄：直接用 Period.between() 计算两个日期之间的年份差
                                //    Period 相当于“两个日期之间的时间段”，用它可以得到年、月、日的差
                                Period period = Period.between(birthDate, currentDate);

                                // 5. 获取年龄（只取“年”部分）
                                int age = period.getYears();

                                // 6. 校验出生日期是否合理（防止出生日期比当前日期还晚，比如用户输错了）
                                if (birthDate.isAfter(currentDate)) {
                                    // A birthday after today, or a string that does not fit the
                                    // pattern, prints to standard output and leaves tvAge
                                    // unchanged.
                                    System.out.println("错误：出生日期不能晚于当前日期！");
                                } else {
                                    tvAge.setText(age + "岁");
                                }

                            } catch (Exception e) {
                                // 如果日期格式不对，或者解析失败，就会进入这里
                                System.out.println("错误：日期格式不正确，请使用 yyyy-MM-dd 格式！");
                            }

                            // A non-empty age from the server overwrites the computed one, so the
                            // server value wins whenever both exist.
                            if (!TextUtils.isEmpty(data.getAge())) {
                                tvAge.setText(data.getAge() + "岁");
                            }


                            // Gender 1 shows the man icon, 2 the girl icon; any other value leaves
                            // the icon unchanged.
                            if (data.getSex() == 1) {
                                ivSex.setImageResource(R.drawable.man_icon);
                            } else if (data.getSex() == 2) {
                                ivSex.setImageResource(R.drawable.girl_icon);
                            }

                            // Styles the follow button from the loaded state with the same text,
                            // color and background that updateFollow uses after a change.
                            if (guanzhuState == 1) {
                                tv_guanzhuBtn.setText("已关注");
                                tv_guanzhuBtn.setTextColor(getResources().getColor(R.color.main_text9));
                                tv_guanzhuBtn.setBackground(getResources().getDrawable(R.drawable.yiguanzhu_bg_bt));

                            } else if (guanzhuState == 2) {
                                tv_guanzhuBtn.setText("关注TA");
                                tv_guanzhuBtn.setTextColor(getResources().getColor(R.color.white));
                                tv_guanzhuBtn.setBackground(getResources().getDrawable(R.drawable.personal_guangzhu_bg_cssj));
                            }


                            // The banner shows just the avatar URL, set fresh each load, and the
                            // same URL is loaded into the round avatar view.
                            imageUrls.clear();
                            imageUrls.add(data.getPic());
                            ImageLoader.INSTANCE.loadAvatar(data.getPic(), ivAvatar);
                            person_xbnaer.setData(imageUrls, null);
                            person_xbnaer.loadImage(new XBanner.XBannerAdapter() {
                                @Override
                                public void loadBanner(XBanner banner, Object model, View view, int position) {
                                    // A VIP viewer, meaning the first active row has isVip "1", or
                                    // the first slide loads the image sharp and center-cropped.
                                    // Every other slide is loaded blurred with radius 30.
                                    if ((!localUsers.isEmpty() && TextUtils.equals(localUsers.get(0).isVip, "1")) || position == 0) {
                                        Glide.with(PersonalDetailsActivityCSSJ.this).load(imageUrls.get(position)).apply(new RequestOptions().centerCrop()).into((ImageView) view);
                                        return;
                                    }
                                    ImageLoader.INSTANCE.loadBlurImage(imageUrls.get(position), (ImageView) view, 30);
                                }
                            });

                            person_xbnaer.setOnItemClickListener(new XBanner.OnItemClickListener() {
                                @Override
                                public void onItemClick(XBanner banner, Object model, View view, int position) {
                                    // The browser list is rebuilt from imageUrls on every tap. On
                                    // the first slide a non-VIP viewer sees only the first image,
                                    // taken with subList(0, 1), while a VIP sees all. On any other
                                    // slide a non-VIP viewer is sent to the VIP page instead of
                                    // the browser.
                                    boolean viewerIsVip = false;
                                    if (!localUsers.isEmpty() && TextUtils.equals(localUsers.get(0).isVip, "1")) {
                                        viewerIsVip = true;
                                    }
                                    List<ImageViewInfo> imageInfoList = new ArrayList<>();

                                    for (int i = 0; i < imageUrls.size(); i++) {
                                        ImageViewInfo imageViewInfo = new ImageViewInfo();
                                        imageViewInfo.url = String.valueOf(imageUrls.get(i));
                                        imageInfoList.add(imageViewInfo);
                                    }

                                    if (position == 0) {
                                        if (!viewerIsVip) {
                                            ImageBrowser.with(PersonalDetailsActivityCSSJ.this).setImages(imageInfoList.subList(0, 1)).configure().prepare().setCurrentIndex(position).setStyle(ImageBrowser.Style.Number).start();
                                        } else {
                                            ImageBrowser.with(PersonalDetailsActivityCSSJ.this).setImages(imageInfoList).configure().prepare().setCurrentIndex(position).setStyle(ImageBrowser.Style.Number).start();
                                        }
                                    } else {
                                        if (!viewerIsVip) {
                                            startActivity(new Intent(PersonalDetailsActivityCSSJ.this, VipNewActivity.class));
                                        } else {
                                            ImageBrowser.with(PersonalDetailsActivityCSSJ.this).setImages(imageInfoList).configure().prepare().setCurrentIndex(position).setStyle(ImageBrowser.Style.Number).start();
                                        }
                                    }
                                }
                            });

                            // Clips the banner to its outline, so a rounded background shape also
                            // rounds the images.
                            person_xbnaer.setClipToOutline(true);

                            // The floating video starts only when the profile has a video URL,
                            // videostate is 1, and no window has been made yet. The windowManager
                            // == null test stops a later reload from adding a second floating
                            // window.
                            if (!TextUtils.isEmpty(userInfoBean.getData().video) && userInfoBean.getData().videostate == 1 && windowManager == null) {
                                // 获取WindowManager
                                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                                // 设置LayoutParam
                                floatView = LayoutInflater.from(PersonalDetailsActivityCSSJ.this).inflate(R.layout.float_layout, null);
                                mTextureIew = floatView.findViewById(R.id.m_texture_iew);
                                floatLayoutParams = new WindowManager.LayoutParams();
                                floatLayoutParams.format = PixelFormat.RGBA_8888;
                                // NOT_FOCUSABLE keeps key input with the activity, and
                                // NOT_TOUCH_MODAL lets touches outside the small window reach the
                                // page below.
                                floatLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                                floatLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                                floatLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                floatLayoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR;

                                // With START|TOP gravity, x and y are offsets from the screen's
                                // top-left corner, which TouchDragListener then changes while
                                // dragging.
                                floatLayoutParams.gravity = Gravity.START | Gravity.TOP;
                                // The window is anchored at the top-left, so x sits 135dp before
                                // the right screen edge and y sits 40dp below the top edge.
                                floatLayoutParams.x = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(135);
                                floatLayoutParams.y = SizeUtils.dp2px(40);

                                // Dragging changes floatLayoutParams and pushes it back through
                                // windowManager, which is why both are kept as fields.
                                floatView.setOnTouchListener(new TouchDragListener());
                                windowManager.addView(floatView, floatLayoutParams);

                                String vidoeUrl = userInfoBean.getData().video;
                                // The player is created before its surface exists. The holder
                                // callback attaches the display when the surface is created,
                                // redraws on size change, and detaches it when the surface is
                                // destroyed.
                                aliPlayer = AliPlayerFactory.createAliPlayer(PersonalDetailsActivityCSSJ.this);
                                aliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {

                                    @Override
                                    public void onError(ErrorInfo errorInfo) {

                                    }
                                });

                                mTextureIew.getHolder().addCallback(new SurfaceHolder.Callback() {
                                    @Override
                                    public void surfaceCreated(SurfaceHolder holder) {

                                        aliPlayer.setDisplay(holder);
                                    }

                                    @Override
                                    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                                        aliPlayer.redraw();
                                    }

                                    @Override
                                    public void surfaceDestroyed(SurfaceHolder holder) {
                                        aliPlayer.setDisplay(null);

                                    }
                                });


                                UrlSource urlSource = new UrlSource();
                                urlSource.setUri(vidoeUrl);
                                // The URL is set as the source, with hardware decoding, a cleared
                                // frame on stop, no looping and autoplay. prepare and start are
                                // then called right away.
                                aliPlayer.setDataSource(urlSource);

                                aliPlayer.enableHardwareDecoder(true);

                                PlayerConfig config = aliPlayer.getConfig();
                                config.mClearFrameWhenStop = true;
                                aliPlayer.setConfig(config);
                                aliPlayer.setLoop(false);
                                aliPlayer.setAutoPlay(true);

                                aliPlayer.prepare();
                                aliPlayer.start();

                                aliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {

                                    @Override
                                    public void onPrepared() {

                                    }
                                });

                                //播放事件。播放完成后会触发。
                                aliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {

                                    @Override
                                    public void onCompletion() {

                                    }
                                });
                            }
                            // The fragments are built only on the first successful load. Both get
                            // the same bundle with the server user id and the profile, and the
                            // dynamics fragment also gets srView so it can end the refresh
                            // animations. PersonalDataFragment is added in its own commit before
                            // the dynamics fragment, and both go into R.id.container.
                            if (dynamicFragment == null) {
                                dynamicFragment = new DynamicListFragment();
                                //刷新控件回调
                                dynamicFragment.srView = srView;

                                Bundle bundle = new Bundle();
                                bundle.putString("userId", userid);
                                bundle.putSerializable("data", data);
                                dynamicFragment.setArguments(bundle);
                                // The profile details tab sits above the dynamics in the same container.
                                PersonalDataFragment dataFragment = new PersonalDataFragment();
                                dataFragment.setArguments(bundle);
                                getSupportFragmentManager().beginTransaction().add(R.id.container, dataFragment).commit();
                                getSupportFragmentManager().beginTransaction().add(R.id.container, dynamicFragment).show(dynamicFragment).commit();
                            }
                            // Tags are rebuilt from a comma-separated field: "a,b" gives two
                            // chips. An empty field leaves the list empty, and the grid is
                            // notified in both cases.
                            biaoqianList.clear();
                            if (!TextUtils.isEmpty(data.getBiaoqianname())) {
                                String[] tags = data.getBiaoqianname().split(",");
                                Collections.addAll(biaoqianList, tags);
                            }
                            tagAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Code 1001 logs the viewer out through BaseActivity; the server's message
                        // is toasted for it and for every other non-zero code.
                        if (code == 1001) {
                            BaseActivity.logout(PersonalDetailsActivityCSSJ.this);
                        }
                        ToastUtils.showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
            }
        });
    }

    /**
     * Voice playback state. currentVoiceUrl stays empty until the first tap on the voice row.
     * isComplete true means the next startPlay builds a new player, and isPlay turns true once
     * that player is prepared and started.
     */
    private String currentVoiceUrl = "";
    private boolean isComplete = true;
    private boolean isPlay;


    @OnClick({R.id.llHeart, R.id.rlShare, R.id.rlVoiceSign, R.id.tv_account_id})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_account_id:
                // Copies the account code to the clipboard with the legacy setText call, then
                // confirms with a toast.
                clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(data.getUsercode() + "");
                ToastUtils.showToast("复制成功");
                break;
            case R.id.rlShare:
                // Each tap builds a new bottom share sheet. The window is dimmed to alpha 0.8
                // while it shows, and the dismiss listener sets alpha back to 1.
                inflate = View.inflate(this, R.layout.wx_dialog_layout, null);
                popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);// 设置可以获得点击事件
                // 设置可以在外面点击
                popupWindow.setOutsideTouchable(true);

                // 设置popupwindow的进入和退出动画
                popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);

                // 点击其他背景半透明
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.8f;
                getWindow().setAttributes(params);
                //设置pop退出后的背景色
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f; // 1f为完全不透明，回到默认状态
                        getWindow().setAttributes(params);
                    }
                });
                // 设置popupwindow从底部出来到哪个View指定的位置
                popupWindow.showAtLocation((View) findViewById(R.id.personal_all), Gravity.BOTTOM, 0, 0);


                // Scene 0 shares to a WeChat chat; sendWxMessage maps any other value, here 1, to
                // Moments.
                inflate.findViewById(R.id.ll_wixinfriend).setOnClickListener(v -> {
                    popupWindow.dismiss();
                    sendWxMessage(0);
                });

                inflate.findViewById(R.id.ll_wx_pyq).setOnClickListener(v -> {
                    popupWindow.dismiss();
                    sendWxMessage(1);
                });

                inflate.findViewById(R.id.ll_qq).setOnClickListener(v -> {
                    popupWindow.dismiss();

                    // Creates the QQ instance on each share tap and sends a web-page share,
                    // req_type 1, with the share URL, title, summary and app name. Results arrive
                    // at shareListener.
                    tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", this, BaseConstants.APP_FileProvider);
                    Tencent.setIsPermissionGranted(true);
                    Bundle shareParams = new Bundle();
                    shareParams.putString("targetUrl", UserManager.getShareUrl());
                    shareParams.putString("summary", "在小众搭子你可以遇到心动的那个人 快来邂逅你的那个TA吧!");
                    shareParams.putString("imageUrl", "");
                    shareParams.putString("title", "想要真实恋爱，真诚交友就来小众搭子~~");
                    shareParams.putString("appName", "小众搭子");
                    shareParams.putInt("req_type", 1);
                    tencentApi.shareToQQ(this, shareParams, shareListener);
                });

                inflate.findViewById(R.id.ll_weibo).setOnClickListener(v -> {
                    popupWindow.dismiss();
                    // Weibo sharing needs the client installed; without it a toast is shown and
                    // nothing is registered. Otherwise the app is registered and a web-page
                    // message is built and sent with the client's default flow (false).
                    boolean weiboInstalled = BaseActivity.isWeiboInstalled(this);
                    if (!weiboInstalled) {
                        ToastUtil.toastShortMessage("请先安装微博客户端");
                        return;
                    }

                    String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
                    String SCOPE =
                            "email,direct_messages_read,direct_messages_write,"
                                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                                    + "follow_app_official_microblog," + "invitation_write";

                    AuthInfo mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", REDIRECT_URL, SCOPE);
                    weiboSsoHandler = com.sina.weibo.sdk.openapi.WBAPIFactory.createWBAPI(this);
                    weiboSsoHandler.registerApp(this, mAuthInfo);

                    com.sina.weibo.sdk.api.WeiboMultiMessage weiboMessage = new com.sina.weibo.sdk.api.WeiboMultiMessage();
                    WebpageObject mediaObject = new WebpageObject();
                    // Each share gets a new random identify value, so no two shares reuse one.
                    mediaObject.identify = UUID.randomUUID().toString();
                    mediaObject.title = "想要真实恋爱，真诚交友就来小众搭子~~";
                    mediaObject.description = "在小众搭子你可以遇到心动的那个人 快来邂逅你的那个TA吧!";
                    // The thumbnail is the launcher icon encoded as JPEG at quality 85. If
                    // encoding fails the message is sent without thumbData, and the stream is
                    // closed in both cases.
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    ByteArrayOutputStream baos = null;
                    try {
                        baos = new ByteArrayOutputStream();
                        bmp.compress(Bitmap.CompressFormat.JPEG, 85, baos);
                        mediaObject.thumbData = baos.toByteArray();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (baos != null) baos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    mediaObject.actionUrl = UserManager.getShareUrl();
                    mediaObject.defaultText = "在小众搭子你可以遇到心动的那个人 快来邂逅你的那个TA吧!";
                    weiboMessage.mediaObject = mediaObject;
                    weiboSsoHandler.shareMessage(weiboMessage, false);
                });
                break;
            // Starts a video call only after every step in this chain passes. A local user must
            // exist with a sex different from the profile's, and a quick repeat tap is dropped.
            // The IM conversation must then belong to a group, the chat status must report
            // videoStatus "1", and the balance check must not report isEnoughVideo "0". Last, the
            // match check must return jieguo "1". The callbacks are nested, so each request is
            // sent only after the previous one succeeds.
            case R.id.llHeart:
                //约会 -- 爱心,发起视频通话
                List<UserDataBean> userDatas = localUsers;
                if (userDatas != null && userDatas.size() > 0) {
                    UserDataBean userDataBean1 = userDatas.get(0);
                    //如果是同性则不能跟会话
                    if (null != data && !userDataBean1.sex.equals(data.getSex() + "")) {
                        if (!ClickUtils.isFastDoubleClick()) {
                            // The conversation id is "c2c_" followed by the profile's IM code, for
                            // example code 123 gives "c2c_123".
                            V2TIMManager.getConversationManager().getConversation("c2c_" + data.getTengxuncode(), new V2TIMValueCallback<V2TIMConversation>() {
                                @Override
                                public void onSuccess(V2TIMConversation v2TIMConversation) {
                                    System.out.println(v2TIMConversation.toString() + " ");
                                    List<String> conversationGroupList = v2TIMConversation.getConversationGroupList();
                                    // A conversation with no group list counts as not close enough
                                    // for video, so a toast is shown and no request is sent.
                                    if (conversationGroupList.isEmpty()) {
                                        ToastUtils.showToast("亲密搭子可使用视频功能");
                                        return;
                                    }
                                    if (data != null) {
                                        PostRequest request = EasyHttp.post(BaseNetWorkAllApi.APP_USERCHATSTATUS);
                                        request.params("toUserId", data.getTengxuncode() + "")
                                                .execute(new SimpleCallBack() {
                                                    @Override
                                                    public void onSuccess(Object o) {
                                                        String json = (String) o;

                                                        try {
                                                            JSONObject jsonObject = new JSONObject(json);
                                                            // Here optInt and optJSONObject are used, so a
                                                            // missing code reads as 0. A missing data object
                                                            // makes jsonObject1 null, and the next call on it
                                                            // would throw a NullPointerException, which this
                                                            // catch does not handle.
                                                            if (jsonObject.optInt("code") == 0) {
                                                                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                                                String videoStatus = jsonObject1.optString("videoStatus");
                                                                if ("1".equals(videoStatus)) {
                                                                    // 判断是否满足发起视频
                                                                    PostRequest request = EasyHttp.post(BaseNetWorkAllApi.isHAVEBALANCE);
                                                                    request.params("tengxuncode", data.getTengxuncode() + "")
                                                                            .params("type", "2")
                                                                            .execute(new SimpleCallBack() {
                                                                                @Override
                                                                                public void onSuccess(Object o) {
                                                                                    String json = (String) o;
                                                                                    try {
                                                                                        JSONObject jsonObject = new JSONObject(json);
                                                                                        if (jsonObject.optInt("code") == 0) {
                                                                                            JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                                                                            String isEnoughVideo = jsonObject1.optString("isEnoughVideo");
                                                                                            // Not enough balance shows a confirm dialog, and its
                                                                                            // listener does nothing on confirm. Any other value
                                                                                            // goes on to the match request.
                                                                                            if (isEnoughVideo.equals("0")) {
                                                                                                ConfirmDialog confirmDialog = new ConfirmDialog(PersonalDetailsActivityCSSJ.this);
                                                                                                confirmDialog.listener = new ConfirmDialog.ConfirmDialogListener() {
                                                                                                    @Override
                                                                                                    public void onConfirm() {
                                                                                                    }
                                                                                                };
                                                                                                confirmDialog.dialog.show();
                                                                                            } else {
                                                                                                HttpParams params = new HttpParams();
                                                                                                params.put("txCode", data.getTengxuncode() + "");
                                                                                                showLoading();
                                                                                                PostRequest videoCall = EasyHttp.post(BaseNetWorkAllApi.APP_whetherToMatchInTheVideo);
                                                                                                videoCall.params(params).accessToken(true).timeStamp(true).execute(new SimpleCallBack() {
                                                                                                    @Override
                                                                                                    public void onSuccess(Object o) {
                                                                                                        String json = (String) o;
                                                                                                        hideLoading();
                                                                                                        try {
                                                                                                            JSONObject jsonObject = new JSONObject(json);
                                                                                                            // Here getInt and getString are used, so a missing
                                                                                                            // field throws and ends in the catch below. data is
                                                                                                            // read as a string and parsed again as its own
                                                                                                            // object.
                                                                                                            if (jsonObject.getInt("code") == 0) {
                                                                                                                String data1 = jsonObject.getString("data");
                                                                                                                JSONObject jsonObject1 = new JSONObject(data1);
                                                                                                                String jieguo = jsonObject1.getString("jieguo");
                                                                                                                if (jieguo.equals("1")) {
                                                                                                                    // The callee's ids are stored in CallStaticInfo
                                                                                                                    // before the call starts. The call itself uses the
                                                                                                                    // stored txCode.
                                                                                                                    CallStaticInfo.sendUserId = data.getId() + "";
                                                                                                                    CallStaticInfo.txCode = data.getTengxuncode() + "";
                                                                                                                    TUICallDefine.CallParams callParams = new TUICallDefine.CallParams();
                                                                                                                    HashMap<String, String> hashMap = new HashMap<>();
                                                                                                                    hashMap.put("videoUrl", UserManager.getUserInfo(PersonalDetailsActivityCSSJ.this).getData().video);
                                                                                                                    Gson gson = new Gson();
                                                                                                                    // Passes the viewer's own video URL to the callee as
                                                                                                                    // JSON, shaped as {"videoUrl": url}, in the call's
                                                                                                                    // userData.
                                                                                                                    callParams.userData = gson.toJson(hashMap);
                                                                                                                    TUICallKit.createInstance(PersonalDetailsActivityCSSJ.this).call(CallStaticInfo.txCode, TUICallDefine.MediaType.Video, callParams, null);
                                                                                                                } else {
                                                                                                                    ToastUtil.toastLongMessage("对方忙！");
                                                                                                                }
                                                                                                            }
                                                                                                        } catch (JSONException e) {
                                                                                                            e.printStackTrace();
                                                                                                        }
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onError(ApiException e) {
                                                                                                        hideLoading();
                                                                                                    }
                                                                                                });
                                                                                            }
                                                                                        } else {
                                                                                            ToastUtil.toastShortMessage(jsonObject.optString("msg"));
                                                                                        }
                                                                                    } catch (JSONException e) {
                                                                                        e.printStackTrace();
                                                                                    }
                                                                                }

                                                                                @Override
                                                                                public void onError(ApiException e) {
                                                                                }
                                                                            });
                                                                } else {
                                                                    ToastUtil.toastShortMessage("对方未开通视频通话");
                                                                }
                                                            } else {
                                                                ToastUtil.toastShortMessage(jsonObject.optString("msg"));
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(ApiException e) {
                                                    }
                                                });
                                    }
                                }

                                @Override
                                public void onError(int i, String s) {
                                }
                            });
                        }
                    } else {
                        ToastUtils.showToast("同性之间,禁止交流");
                    }
                }
                break;
            // The first tap copies voiceUrl into currentVoiceUrl and plays it. Later taps toggle:
            // while isPlay is false a new playback starts, and while it is true playback stops.
            case R.id.rlVoiceSign://音频操作
                if (TextUtils.isEmpty(currentVoiceUrl)) {
                    Log.e("语音播放", "mp3UrL===>1");
                    currentVoiceUrl = voiceUrl;
                    startPlay();
                } else {
                    Log.e("语音播放", "mp3UrL===>2");
                    if (!isPlay) {
                        startPlay();
                        Log.e("语音播放", "mp3UrL===>4");
                    } else {
                        stopVoicePlay();
                        Log.e("语音播放", "mp3UrL===>3");
                    }
                }
                break;
        }
    }

    /**
     * Shares the app's share URL to WeChat with fixed title, description and the launcher icon as
     * thumbnail. The current time in milliseconds is the transaction tag, and scene 0 picks a chat
     * while any other value picks Moments.
     */
    private void sendWxMessage(int scene) {

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = UserManager.getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "想要真实恋爱，真诚交友就来小众搭子~~";
        msg.description = "在小众搭子你可以遇到心动的那个人 快来邂逅你的那个TA吧!";
        Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        msg.setThumbImage(bmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = (scene == 0) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * QQ share callbacks only log the result. onWarning logs a message only for code -19.
     */
    IUiListener shareListener = new DefaultUiListener() {
        @Override
        public void onCancel() {
            LogHelper.e(PersonalDetailsActivityCSSJ.this, "onCancel: ");
        }

        @Override
        public void onComplete(Object response) {
            LogHelper.e(PersonalDetailsActivityCSSJ.this, "onComplete: " + response.toString());
        }

        @Override
        public void onError(UiError e) {
            LogHelper.log(PersonalDetailsActivityCSSJ.this, "onError: " + e.errorMessage, "e");
        }

        @Override
        public void onWarning(int code) {
            if (code == -19) {
                LogHelper.e(PersonalDetailsActivityCSSJ.this, "onWarning: 请授权手Q访问分享的文件的读取权限!");
            }
        }
    };

    /**
     * Weibo API instance, created on the first Weibo share. Until then onActivityResult skips the
     * Weibo result handling because it is null.
     */
    com.sina.weibo.sdk.openapi.IWBAPI weiboSsoHandler;

    /**
     * Shows the playing GIF and a black background before any check, so the icon changes even when
     * no audio follows. An empty URL, or one containing "caf", stops here. A new player is
     * prepared asynchronously only when isComplete is true, so a tap during preparation does not
     * start a second player.
     */
    private void startPlay() {
        Glide.with(this).asGif().load(R.drawable.voice_play).into(ivVoiceSign);
        rlVoiceSign.setBackgroundResource(R.color.black);
        if (currentVoiceUrl.isEmpty()) {
            return;
        }
        if (currentVoiceUrl.equals("") || currentVoiceUrl.contains("caf"))
            return;
        try {
            if (isComplete) {
                Log.e("语音播放", "mp3UrL===>" + currentVoiceUrl);
                if (mediaPlayer != null) {
                    // The previous player is released before a new one is made, so only one
                    // MediaPlayer holds audio resources at a time.
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                //设置音频播放链接
                mediaPlayer.setDataSource(currentVoiceUrl);//网络音频
                //设置音频类型
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                //准备
                mediaPlayer.prepareAsync();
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

        // Listeners are attached on every call, even when isComplete was false and no new player
        // was made, so the current player always has them. Completion goes through stopVoicePlay,
        // which resets the flags for the next tap.
        if (mediaPlayer != null) {
            //结束监听
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mediaPlayer != null) {
                        stopVoicePlay();
                    }
                }
            });
            //错误监听
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener. The player is released and set to null here, and the flags
                // are reset so the next tap starts a new player.
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        isPlay = false;
                        isComplete = true;
                    }
                    return true;
                }
            });
            //音频准备结束监听事件
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                // Playback starts only after asynchronous preparation ends, and isPlay is set just
                // then. A tap during preparation therefore sees isPlay false and calls startPlay,
                // which builds nothing because isComplete is false.
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPlay = true;
                    mp.start();
                    mp.seekTo(0);

                }
            });
        }
    }

    /**
     * Restores the idle icon, stops the player, and resets both flags. The next startPlay
     * therefore sees isComplete true and builds a fresh player, since a stopped MediaPlayer cannot
     * start again without being prepared.
     */
    private void stopVoicePlay() {
        Glide.with(this).load(R.drawable.home_voice_start).into(ivVoiceSign);
        mediaPlayer.stop();
        isPlay = false;
        isComplete = true;
    }

    /**
     * Floating video state. All of these stay null until a loaded profile has a video, and
     * windowManager being non-null is the sign that the window already exists.
     */
    View floatView;
    WindowManager windowManager;
    WindowManager.LayoutParams floatLayoutParams;
    SurfaceView mTextureIew;
    AliPlayer aliPlayer;
    List<UserDataBean> localUsers = new ArrayList<>();

    /**
     * Resumes the floating video when the page becomes visible again; onStop pauses it. Neither
     * does anything while no video player exists.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (null != aliPlayer) {
            aliPlayer.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != aliPlayer) {
            aliPlayer.pause();
        }
    }

    /**
     * Releases both players and removes the floating window. The window must be removed here,
     * because a view added through WindowManager is not removed along with the activity's own
     * views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();//销毁
        }
        if (null != aliPlayer) {
            aliPlayer.setSurface(null);
            aliPlayer.release();
        }
        if (floatView != null) {
            windowManager.removeView(floatView);
        }
    }

    /**
     * Request 10 with RESULT_OK comes from joining a circle and reloads the profile, in self or
     * other mode, then returns. Every other result is passed to the Weibo handler when it exists,
     * which lets the Weibo SDK report share results through the callbacks below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == RESULT_OK) {
            if (userMode.equals("self")) {
                loadUserInfo(userDataBean.userId + "");
            } else {
                loadUserInfo(userid);
            }
            return;
        }

        if (weiboSsoHandler != null) {
            weiboSsoHandler.doResultIntent(data, this);
        }
    }

    /**
     * Weibo share finished.
     */
    @Override
    public void onComplete() {
        ToastUtil.toastShortMessage("分享完成");
    }

    @Override
    public void onError(com.sina.weibo.sdk.common.UiError error) {
        ToastUtil.toastShortMessage("分享失败");

    }

    @Override
    public void onCancel() {
        ToastUtil.toastShortMessage("分享取消");
    }

    /**
     * Reloads the profile when the circle-quit event has owner set, using the same self or other
     * choice as onActivityResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(CircleQuitEvent event) {
        if (event.owner) {
            if (userMode.equals("self")) {
                loadUserInfo(userDataBean.userId + "");
            } else {
                loadUserInfo(userid);
            }
        }
    }

    /**
     * Drags the floating video window. Each move adds the change since the last event to the
     * window's offsets: a move from raw x 100 to 130 adds 30 to x, and 130 becomes the new start,
     * so offsets accumulate without drift.
     */
    final class TouchDragListener implements View.OnTouchListener {
        private int mTouchStartX;
        private int mTouchStartY;
        private int deltaX;
        private int deltaY;
        private int mTouchCurrentX;
        private int mTouchCurrentY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_DOWN records the start point and clears the deltas, so a new drag does not
            // reuse the last gesture's movement.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mTouchStartX = (int) event.getRawX();
                mTouchStartY = (int) event.getRawY();
                deltaX = 0;
                deltaY = 0;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                mTouchCurrentX = (int) event.getRawX();
                mTouchCurrentY = (int) event.getRawY();
                deltaX = mTouchCurrentX - mTouchStartX;
                deltaY = mTouchCurrentY - mTouchStartY;
                mTouchStartX = mTouchCurrentX;
                mTouchStartY = mTouchCurrentY;
                floatLayoutParams.x += deltaX;
                floatLayoutParams.y += deltaY;
                windowManager.updateViewLayout(floatView, floatLayoutParams);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                windowManager.updateViewLayout(floatView, floatLayoutParams);
            }
            // 这里如果返回true的话，touch事件将被拦截
            // 拖动的时候ScrollView不能滚动则返回true
            return false;
        }
    }

}
