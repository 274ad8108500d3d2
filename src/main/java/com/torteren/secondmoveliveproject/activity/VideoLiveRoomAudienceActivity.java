package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.TRTCLiveRoom;
import com.torteren.secondmoveliveproject.adapter.RoomMessageAdapter;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.GetOtherUserDataBean;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.call.CallStaticInfo;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A live room as the audience sees it (extra "userRoomId", the anchor's user id): the room info,
 * a password when the room is locked, the header, the room's messages over IM (a kick of oneself
 * leaves the room, a mute stops one's messages), the anchor's card with follow, the fans club, the
 * room menu and link mic. The listeners and callbacks are the VideoLiveRoomAudienceActivity$N
 * classes; the activity's own ones are lambdas or named inner classes.
 */
public class VideoLiveRoomAudienceActivity extends BaseActivity {
    VoiceRoomDataBean roomDataBean;
    boolean isClose;
    PopupWindow passwordDialog;
    GetOtherUserDataBean userInfoBean;
    TextView tvFollow;
    TextView tvFansFollow;
    PopupWindow menuPopup;
    String userRoomId;
    PopupWindow infoPopup;
    TextView tv_RoomPeopleNum;
    PopupWindow fansClubPopup;
    TRTCLiveRoom liveRoom;
    View btnLinkMic;
    boolean isLinkMic;
    String selfUserId;
    boolean isMute;
    ImageView iv_roonBeijing;
    ImageView room_heard_imageview;
    TextView tv_room_Name;
    TextView tv_RoomID;
    RecyclerView rv_message;
    final List<RoomMessageDataBean.MessageDataBean> messageList = new ArrayList<>();
    RoomMessageAdapter messageAdapter;
    private Toast noticeToast;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_live_room_audience;
    }

    @Override
    public void initData() {
        selfUserId = SharedPreferencesUtils.getString(this, "logincode", "");
        userRoomId = getIntent().getStringExtra("userRoomId");
    }

    @Override
    public void initView() {
        iv_roonBeijing = findViewById(R.id.iv_roonBeijing);
        room_heard_imageview = findViewById(R.id.room_heard_imageview);
        tv_room_Name = findViewById(R.id.tv_room_Name);
        tv_RoomID = findViewById(R.id.tv_RoomID);
        tv_RoomPeopleNum = findViewById(R.id.tv_RoomPeopleNum);
        btnLinkMic = findViewById(R.id.btn_linkmic);
        rv_message = findViewById(R.id.rv_message);
        rv_message.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new RoomMessageAdapter(this, messageList, userid -> { });
        rv_message.setAdapter(messageAdapter);
        room_heard_imageview.setOnClickListener(v -> getAnchorInfo());
        findViewById(R.id.tv_menu).setOnClickListener(v -> showMenuPopup());
        findViewById(R.id.tv_close).setOnClickListener(v -> exitRoom());
        findViewById(R.id.tv_fans_club).setOnClickListener(v -> showFansClubPopup());
        btnLinkMic.setOnClickListener(v -> onLinkMicClick());
        for (int id : new int[]{R.id.tv_emoji1, R.id.tv_emoji2, R.id.tv_emoji3}) {
            TextView emoji = findViewById(id);
            emoji.setOnClickListener(v -> sendEmoji(emoji.getText().toString()));
        }
        getRoomInfo();
    }

    void getRoomInfo() {
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_getRoomInfo).params("userRoomId", userRoomId)
                .accessToken(true).timeStamp(true).execute(new VideoLiveRoomAudienceActivity$6(this));
    }

    static void access$16300(VideoLiveRoomAudienceActivity activity, RoomMessageDataBean.MessageDataBean bean) {
        activity.addMessage(bean);
    }

    static void access$18800(VideoLiveRoomAudienceActivity activity) {
        activity.hideNoticeToast();
    }

    static void access$18900(VideoLiveRoomAudienceActivity activity) {
        activity.joinPusher();
    }

    static void access$19000(VideoLiveRoomAudienceActivity activity) {
        activity.showPasswordDialog();
    }

    static void access$19100(VideoLiveRoomAudienceActivity activity) {
        activity.enterRoom();
    }

    static void access$19700(VideoLiveRoomAudienceActivity activity) {
        activity.joinFansClub();
    }

    private void showPasswordDialog() {
        View view = getLayoutInflater().inflate(R.layout.popup_room_password, null);
        EditText editText = view.findViewById(R.id.et_password);
        passwordDialog = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.6f;
        getWindow().setAttributes(params);
        passwordDialog.setOnDismissListener(new VideoLiveRoomAudienceActivity$8(this));
        view.findViewById(R.id.tv_confirm).setOnClickListener(new VideoLiveRoomAudienceActivity$9(this, editText));
        passwordDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /** Joins the room's IM group (leaving the one of the room entered before) and fills the header. */
    private void enterRoom() {
        VoiceRoomDataBean.DataBean data = roomDataBean.getData();
        if (data.getLastroomtxcode() != 0 && !String.valueOf(data.getLastroomtxcode()).equals(data.getRoomtxcode())) {
            V2TIMManager.getInstance().quitGroup("" + data.getLastroomtxcode(), new VideoLiveRoomAudienceActivity$7(this));
        }
        liveRoom = new TRTCLiveRoom(this, data.getRoomtxcode(), userRoomId);
        liveRoom.join(this::onRoomMessage);
        ImageLoader2.loadBackground(this, "" + data.getRoombeiimg(), iv_roonBeijing);
        ImageLoader2.loadAvatar(this, "" + data.getPic(), room_heard_imageview);
        tv_room_Name.setText(data.getRoomname());
        tv_RoomID.setText("ID：" + data.getRoomcode());
        tv_RoomPeopleNum.setText("" + data.getOnlinenum());
        RoomMessageDataBean.MessageDataBean notice = new RoomMessageDataBean.MessageDataBean();
        notice.setMessage(data.getRoomnotice());
        notice.setMessageType(RoomMessageDataBean.TYPE_NOTICE);
        addMessage(notice);
        getOnlineNum();
    }

    void getOnlineNum() {
        EasyHttp.post(BaseNetWorkAllApi.APP_getRoomOnline).params("userRoomId", userRoomId)
                .accessToken(true).timeStamp(true).execute(new VideoLiveRoomAudienceActivity$38(this));
    }

    /** A message from the room: a kick of oneself leaves it, a mute of oneself stops one's messages. */
    void onRoomMessage(RoomMessageDataBean.MessageDataBean bean) {
        if (bean.getMessageType() == RoomMessageDataBean.TYPE_KICK) {
            if (selfUserId.equals(bean.getMessage())) {
                ToastUtils.showToast(getString(R.string.live_room_kicked));
                exitRoom();
            }
        } else if (bean.getMessageType() == RoomMessageDataBean.TYPE_MUTE) {
            if (("" + userDataBean.userId).equals(bean.getMessage())) {
                isMute = "1".equals(bean.getMaiId());
            }
        } else {
            addMessage(bean);
        }
        getOnlineNum();
    }

    void sendEmoji(String emoji) {
        if (isMute) {
            ToastUtils.showToast(getString(R.string.live_room_muted));
            return;
        }
        RoomMessageDataBean.MessageDataBean bean = new RoomMessageDataBean.MessageDataBean();
        bean.setMessage(emoji);
        bean.setPic("" + userDataBean.pic);
        bean.setUserid("" + userDataBean.userId);
        bean.setMessageType(RoomMessageDataBean.TYPE_EMOJI);
        bean.setName("" + userDataBean.nick);
        bean.setTXuserId(selfUserId);
        liveRoom.sendMessage(new Gson().toJson(bean), new VideoLiveRoomAudienceActivity$5(this, bean));
    }

    private void addMessage(RoomMessageDataBean.MessageDataBean bean) {
        messageList.add(bean);
        messageAdapter.notifyDataSetChanged();
        rv_message.scrollToPosition(messageList.size() - 1);
    }

    void showMenuPopup() {
        View view = getLayoutInflater().inflate(R.layout.popup_room_menu, null);
        menuPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.tv_minimize).setOnClickListener(new VideoLiveRoomAudienceActivity$30(this));
        view.findViewById(R.id.tv_setting).setOnClickListener(new VideoLiveRoomAudienceActivity$31(this));
        view.findViewById(R.id.tv_report).setOnClickListener(new VideoLiveRoomAudienceActivity$32(this));
        view.findViewById(R.id.tv_exit).setOnClickListener(new VideoLiveRoomAudienceActivity$33(this));
        menuPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /** Leaves the screen with the room still playing; the entry it came from brings it back. */
    void handleMenuOption() {
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }

    void exitRoom() {
        if (isLinkMic) {
            stopLinkMic();
        }
        if (liveRoom != null) {
            liveRoom.quit();
        }
        if (CallStaticInfo.roomActivity == this) {
            CallStaticInfo.roomActivity = null;
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        exitRoom();
    }

    /** The anchor's card: the anchor's profile, then the popup. */
    void getAnchorInfo() {
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_lookTinfo).params("userid", userRoomId)
                .accessToken(true).timeStamp(true).execute(new InfoCallBack());
    }

    class InfoCallBack extends SimpleCallBack<String> {
        @Override
        public void onSuccess(String json) {
            hideLoading();
            try {
                if (new JSONObject(json).getInt("code") == 0) {
                    userInfoBean = new Gson().fromJson(json, GetOtherUserDataBean.class);
                    showInfoPopup();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(ApiException e) {
            hideLoading();
        }
    }

    void showInfoPopup() {
        GetOtherUserDataBean.DataBean data = userInfoBean.getData();
        View view = getLayoutInflater().inflate(R.layout.popup_room_info, null);
        infoPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ((TextView) view.findViewById(R.id.tv_nick)).setText(data.getNick());
        tvFollow = view.findViewById(R.id.tv_follow);
        tvFansFollow = view.findViewById(R.id.tv_fans_follow);
        tvFollow.setText(data.getGuanzhuState() == 1 ? "取消关注" : "关注");
        tvFansFollow.setText("粉丝：" + data.getFansnumall() + " · " + "关注：" + data.getGuanzhu());
        tvFollow.setOnClickListener(v -> changeFollow());
        view.findViewById(R.id.tv_close).setOnClickListener(new VideoLiveRoomAudienceActivity$36(this));
        infoPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /** leixing "2" unfollows a followed anchor (guanzhuState 1), "1" follows. */
    void changeFollow() {
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_appguanzhuandfensi).params("userid", userRoomId)
                .params("leixing", userInfoBean.getData().getGuanzhuState() == 1 ? "2" : "1")
                .accessToken(true).timeStamp(true).execute(new VideoLiveRoomAudienceActivity$28(this));
    }

    void showFansClubPopup() {
        View view = getLayoutInflater().inflate(R.layout.popup_fans_club, null);
        fansClubPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.tv_fans_view).setOnClickListener(new VideoLiveRoomAudienceActivity$40(this));
        view.findViewById(R.id.tv_fans_join).setOnClickListener(new VideoLiveRoomAudienceActivity$41(this));
        view.findViewById(R.id.tv_fans_join).setVisibility(roomDataBean.getData().getIsfensi() == 1 ? View.GONE : View.VISIBLE);
        fansClubPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void joinFansClub() {
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_joinFansTuan).params("userRoomId", userRoomId)
                .accessToken(true).timeStamp(true).execute(new VideoLiveRoomAudienceActivity$42(this));
    }

    /** Asks the anchor to link mic, or ends one's link mic. */
    void onLinkMicClick() {
        if (isLinkMic) {
            stopLinkMic();
            return;
        }
        btnLinkMic.setEnabled(false);
        btnLinkMic.setBackgroundResource(R.drawable.trtcliveroom_linkmic_off);
        noticeToast = Toast.makeText(this, R.string.trtcliveroom_wait_anchor_accept, Toast.LENGTH_LONG);
        noticeToast.show();
        liveRoom.requestJoinAnchor(getString(R.string.trtcliveroom_wait_anchor_accept), new VideoLiveRoomAudienceActivity$48(this));
    }

    private void hideNoticeToast() {
        if (noticeToast != null) {
            noticeToast.cancel();
            noticeToast = null;
        }
    }

    private void joinPusher() {
        liveRoom.startCameraPreview(true, iv_roonBeijing, new VideoLiveRoomAudienceActivity$49(this));
    }

    void stopLinkMic() {
        isLinkMic = false;
        btnLinkMic.setEnabled(true);
        btnLinkMic.setBackgroundResource(R.drawable.trtcliveroom_linkmic_on);
        liveRoom.stopCameraPreview();
        liveRoom.stopPublish(null);
    }
}
