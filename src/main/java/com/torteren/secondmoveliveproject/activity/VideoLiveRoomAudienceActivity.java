/*
 * Runs one visit to a live room as a viewer. initData reads one's own login code and the room's
 * id, and initView binds the views and asks for the room's info. RoomInfoCallBack then either
 * opens the password popup or calls enterRoom, which joins the IM group through TRTCLiveRoom with
 * onRoomMessage as the message handler. roomDataBean, liveRoom, isMute and isLinkMic are the state
 * the popups, callbacks and link-mic steps share. Link mic runs request, camera preview, then
 * publish, and only a successful publish sets isLinkMic; exitRoom undoes link mic before quitting
 * the room.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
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
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.TRTCLiveRoom;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.im.ImMessageSender;
import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;
import com.torteren.secondmoveliveproject.activity.videolive.RoomSettingActivity;
import com.torteren.secondmoveliveproject.adapter.RoomMessageAdapter;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.GetOtherUserDataBean;
import com.torteren.secondmoveliveproject.bean.RoomFansTuanActivity;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.call.CallStaticInfo;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A live room as the audience sees it (extra "userRoomId", the anchor's user id): the room info,
 * a password when the room is locked, the header, the room's messages over IM (a kick of oneself
 * leaves the room, a mute stops one's messages), the anchor's card with follow, the fans club, the
 * room menu and link mic. The listeners and callbacks are lambdas or nested classes named by
 * what they answer.
 */
public class VideoLiveRoomAudienceActivity extends BaseActivity {
    /**
     * Room info from the server, set by RoomInfoCallBack or after a correct password; enterRoom,
     * the fans club popup and SettingClick read it, so they must not run before it is set.
     */
    VoiceRoomDataBean roomDataBean;
    /**
     * True only once a password was accepted; PasswordDismiss finishes the screen when it is
     * false, so closing the password popup any other way leaves the room screen.
     */
    boolean isClose;
    PopupWindow passwordDialog;
    /**
     * Anchor profile from the last info request; FollowCallBack updates its follow state and fans
     * count in place.
     */
    GetOtherUserDataBean userInfoBean;
    /**
     * The follow button and counts line of the latest info popup, rewritten by FollowCallBack
     * after a follow change.
     */
    TextView tvFollow;
    TextView tvFansFollow;
    PopupWindow menuPopup;
    /**
     * Sent as userRoomId to the room, online and fans club requests and as userid to the profile
     * and follow requests.
     */
    String userRoomId;
    PopupWindow infoPopup;
    TextView tv_RoomPeopleNum;
    PopupWindow fansClubPopup;
    /**
     * Null until enterRoom; exitRoom checks for that, since the screen can close before a room was
     * entered.
     */
    TRTCLiveRoom liveRoom;
    View btnLinkMic;
    /**
     * Set only after publishing succeeds in CameraPreviewCallBack and cleared by stopLinkMic and a
     * failed request, so it stays false while waiting for the anchor.
     */
    boolean isLinkMic;
    /**
     * Own login code from shared preferences, empty when none is stored; compared with kick
     * messages and used to name the published stream.
     */
    String selfUserId;
    /**
     * Set from mute messages addressed to oneself; while true sendEmoji refuses to send.
     */
    boolean isMute;
    ImageView iv_roonBeijing;
    ImageView room_heard_imageview;
    TextView tv_room_Name;
    TextView tv_RoomID;
    RecyclerView rv_message;
    /**
     * Backing list of the message adapter; addMessage is the only code that appends to it.
     */
    final List<RoomMessageDataBean.MessageDataBean> messageList = new ArrayList<>();
    RoomMessageAdapter messageAdapter;
    /**
     * The wait-for-anchor toast, kept so hideNoticeToast can cancel it early.
     */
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
        // Taps on a user in the message list do nothing here.
        messageAdapter = new RoomMessageAdapter(this, messageList, userid -> { });
        rv_message.setAdapter(messageAdapter);
        room_heard_imageview.setOnClickListener(v -> getAnchorInfo());
        findViewById(R.id.tv_menu).setOnClickListener(v -> showMenuPopup());
        findViewById(R.id.tv_close).setOnClickListener(v -> exitRoom());
        findViewById(R.id.tv_fans_club).setOnClickListener(v -> showFansClubPopup());
        btnLinkMic.setOnClickListener(v -> onLinkMicClick());
        // Each pass declares its own emoji, so every listener sends the text of the button it was
        // set on.
        for (int id : new int[]{R.id.tv_emoji1, R.id.tv_emoji2, R.id.tv_emoji3}) {
            TextView emoji = findViewById(id);
            emoji.setOnClickListener(v -> sendEmoji(emoji.getText().toString()));
        }
        // Requested last, after all views are found, because the answer leads to enterRoom filling
        // these views.
        getRoomInfo();
    }

    void getRoomInfo() {
        // hideLoading runs in both outcomes of RoomInfoCallBack.
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_getRoomInfo).params("userRoomId", userRoomId)
                .accessToken(true).timeStamp(true).execute(new RoomInfoCallBack(this));
    }

    private void showPasswordDialog() {
        View view = getLayoutInflater().inflate(R.layout.popup_room_password, null);
        EditText editText = view.findViewById(R.id.et_password);
        // Focusable popup so the EditText can take input; the window behind is dimmed to 0.6 alpha
        // here and PasswordDismiss brings it back to 1.
        passwordDialog = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.6f;
        getWindow().setAttributes(params);
        passwordDialog.setOnDismissListener(new PasswordDismiss(this));
        view.findViewById(R.id.tv_confirm).setOnClickListener(new PasswordConfirmClick(this, editText));
        passwordDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /** Joins the room's IM group (leaving the one of the room entered before) and fills the header. */
    private void enterRoom() {
        VoiceRoomDataBean.DataBean data = roomDataBean.getData();
        // Leaves the previous IM group only when one is recorded (nonzero) and differs from this
        // room: last 1001 with current "1002" quits group "1001", last 1002 with current "1002"
        // stays.
        if (data.getLastroomtxcode() != 0 && !String.valueOf(data.getLastroomtxcode()).equals(data.getRoomtxcode())) {
            // Entering does not wait for this quit; QuitLastGroupCallBack only logs.
            V2TIMManager.getInstance().quitGroup("" + data.getLastroomtxcode(), new QuitLastGroupCallBack(this));
        }
        liveRoom = new TRTCLiveRoom(this, data.getRoomtxcode(), userRoomId);
        // onRoomMessage is passed as the room's message handler.
        liveRoom.join(this::onRoomMessage);
        ImageLoader2.loadBackground(this, "" + data.getRoombeiimg(), iv_roonBeijing);
        ImageLoader2.loadAvatar(this, "" + data.getPic(), room_heard_imageview);
        tv_room_Name.setText(data.getRoomname());
        tv_RoomID.setText("ID：" + data.getRoomcode());
        tv_RoomPeopleNum.setText("" + data.getOnlinenum());
        // The room's notice is put into the message list as a notice-type entry.
        RoomMessageDataBean.MessageDataBean notice = new RoomMessageDataBean.MessageDataBean();
        notice.setMessage(data.getRoomnotice());
        notice.setMessageType(RoomMessageDataBean.TYPE_NOTICE);
        addMessage(notice);
        // The count from the room info is shown first and then replaced by OnlineNumCallBack's
        // answer.
        getOnlineNum();
    }

    /**
     * Called after entering and after each room message, so the shown count follows room activity.
     */
    void getOnlineNum() {
        EasyHttp.post(BaseNetWorkAllApi.APP_getRoomOnline).params("userRoomId", userRoomId)
                .accessToken(true).timeStamp(true).execute(new OnlineNumCallBack(this));
    }

    /** A message from the room: a kick of oneself leaves it, a mute of oneself stops one's messages. */
    void onRoomMessage(RoomMessageDataBean.MessageDataBean bean) {
        // A kick names its target in the message field, compared with the login code.
        if (bean.getMessageType() == RoomMessageDataBean.TYPE_KICK) {
            if (selfUserId.equals(bean.getMessage())) {
                ToastUtils.showToast(getString(R.string.live_room_kicked));
                exitRoom();
            }
        } else if (bean.getMessageType() == RoomMessageDataBean.TYPE_MUTE) {
            // A mute names its target by the base class's user id; maiId "1" mutes, any other
            // value lifts the mute.
            if (("" + userDataBean.userId).equals(bean.getMessage())) {
                isMute = "1".equals(bean.getMaiId());
            }
        } else {
            // Only messages that are neither kick nor mute are shown.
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
        // The emoji is shown locally only once the send succeeds, in EmojiSendCallBack.
        liveRoom.sendMessage(new Gson().toJson(bean), new EmojiSendCallBack(this, bean));
    }

    private void addMessage(RoomMessageDataBean.MessageDataBean bean) {
        messageList.add(bean);
        // notifyDataSetChanged rebinds the whole list; the scroll keeps the newest message in
        // view, and size is at least one here since the add came first.
        messageAdapter.notifyDataSetChanged();
        rv_message.scrollToPosition(messageList.size() - 1);
    }

    void showMenuPopup() {
        View view = getLayoutInflater().inflate(R.layout.popup_room_menu, null);
        // A new popup on every call; menuPopup holds the latest, which the menu's click classes
        // dismiss.
        menuPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.tv_minimize).setOnClickListener(new MinimizeClick(this));
        view.findViewById(R.id.tv_setting).setOnClickListener(new SettingClick(this));
        view.findViewById(R.id.tv_report).setOnClickListener(new ReportClick(this));
        view.findViewById(R.id.tv_exit).setOnClickListener(new ExitClick(this));
        menuPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /** Leaves the screen with the room still playing; the entry it came from brings it back. */
    void handleMenuOption() {
        // REORDER_TO_FRONT brings an existing main screen forward instead of creating one, and
        // nothing here finishes this activity.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }

    void exitRoom() {
        // Link mic is torn down before quitting, since stopLinkMic still uses liveRoom.
        if (isLinkMic) {
            stopLinkMic();
        }
        if (liveRoom != null) {
            liveRoom.quit();
        }
        // Cleared only when it still points here, so a different room screen registered there is
        // left in place.
        if (CallStaticInfo.roomActivity == this) {
            CallStaticInfo.roomActivity = null;
        }
        // Runs in every path, including when the room was never entered.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never just pops the screen; it goes through exitRoom.
        exitRoom();
    }

    /** The anchor's card: the anchor's profile, then the popup. */
    void getAnchorInfo() {
        showLoading();
        // userRoomId is sent as userid, asking for the anchor's own profile.
        EasyHttp.post(BaseNetWorkAllApi.APP_lookTinfo).params("userid", userRoomId)
                .accessToken(true).timeStamp(true).execute(new InfoCallBack());
    }

    class InfoCallBack extends SimpleCallBack<String> {
        @Override
        public void onSuccess(String json) {
            hideLoading();
            try {
                // Only code 0 opens the popup; other codes and parse failures end the loading
                // state and show nothing.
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

    /**
     * Reads userInfoBean, so it runs only after InfoCallBack has stored it.
     */
    void showInfoPopup() {
        GetOtherUserDataBean.DataBean data = userInfoBean.getData();
        View view = getLayoutInflater().inflate(R.layout.popup_room_info, null);
        infoPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ((TextView) view.findViewById(R.id.tv_nick)).setText(data.getNick());
        tvFollow = view.findViewById(R.id.tv_follow);
        tvFansFollow = view.findViewById(R.id.tv_fans_follow);
        // guanzhuState 1 means followed, so the button offers to unfollow; the counts line shows
        // fans, then follows.
        tvFollow.setText(data.getGuanzhuState() == 1 ? "取消关注" : "关注");
        tvFansFollow.setText("粉丝：" + data.getFansnumall() + " · " + "关注：" + data.getGuanzhu());
        tvFollow.setOnClickListener(v -> changeFollow());
        view.findViewById(R.id.tv_close).setOnClickListener(new InfoCloseClick(this));
        infoPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /** leixing "2" unfollows a followed anchor (guanzhuState 1), "1" follows. */
    void changeFollow() {
        showLoading();
        // The action is picked from the state known at click time; FollowCallBack flips that state
        // once the server agrees.
        EasyHttp.post(BaseNetWorkAllApi.APP_appguanzhuandfensi).params("userid", userRoomId)
                .params("leixing", userInfoBean.getData().getGuanzhuState() == 1 ? "2" : "1")
                .accessToken(true).timeStamp(true).execute(new FollowCallBack(this));
    }

    void showFansClubPopup() {
        View view = getLayoutInflater().inflate(R.layout.popup_fans_club, null);
        fansClubPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.tv_fans_view).setOnClickListener(new FansViewClick(this));
        view.findViewById(R.id.tv_fans_join).setOnClickListener(new FansJoinClick(this));
        // The join entry is hidden for a member (isfensi 1); JoinFansClubCallBack sets that flag
        // on success, so the next popup hides it too.
        view.findViewById(R.id.tv_fans_join).setVisibility(roomDataBean.getData().getIsfensi() == 1 ? View.GONE : View.VISIBLE);
        fansClubPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void joinFansClub() {
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_joinFansTuan).params("userRoomId", userRoomId)
                .accessToken(true).timeStamp(true).execute(new JoinFansClubCallBack(this));
    }

    /** Asks the anchor to link mic, or ends one's link mic. */
    void onLinkMicClick() {
        if (isLinkMic) {
            stopLinkMic();
            return;
        }
        // Disabled and switched to the off drawable until LinkMicRequestCallBack or a publish
        // outcome enables it again.
        btnLinkMic.setEnabled(false);
        btnLinkMic.setBackgroundResource(R.drawable.trtcliveroom_linkmic_off);
        // Kept in noticeToast so the answer can cancel it before its long duration ends.
        noticeToast = Toast.makeText(this, R.string.trtcliveroom_wait_anchor_accept, Toast.LENGTH_LONG);
        noticeToast.show();
        liveRoom.requestJoinAnchor(getString(R.string.trtcliveroom_wait_anchor_accept), new LinkMicRequestCallBack(this));
    }

    private void hideNoticeToast() {
        if (noticeToast != null) {
            noticeToast.cancel();
            // Nulled so a second call does nothing.
            noticeToast = null;
        }
    }

    private void joinPusher() {
        // The camera preview is drawn into the background image view; publishing starts only from
        // CameraPreviewCallBack on success.
        liveRoom.startCameraPreview(true, iv_roonBeijing, new CameraPreviewCallBack(this));
    }

    void stopLinkMic() {
        // Resets the local state and button first, then stops the camera preview and the publish,
        // with no callback for the latter.
        isLinkMic = false;
        btnLinkMic.setEnabled(true);
        btnLinkMic.setBackgroundResource(R.drawable.trtcliveroom_linkmic_on);
        liveRoom.stopCameraPreview();
        liveRoom.stopPublish(null);
    }

    /**
     * Holds the message sent, so the same bean is appended to the list when IM confirms.
     */
    static final class EmojiSendCallBack implements ImMessageSender.SendCallback {
        final VideoLiveRoomAudienceActivity activity;
        final RoomMessageDataBean.MessageDataBean messagedata;

        EmojiSendCallBack(VideoLiveRoomAudienceActivity activity, RoomMessageDataBean.MessageDataBean messagedata) {
            this.activity = activity;
            this.messagedata = messagedata;
        }

        @Override
        public void onResult(int code, String desc) {
            // Code 0 means the IM send succeeded; anything else logs the code and description and
            // shows a failure toast.
            if (code == 0) {
                activity.addMessage(messagedata);
            } else {
                Log.e("==表情发送失败==", code + "==加入房间==" + desc);
                com.blankj.utilcode.util.ToastUtils.showShort("表情发送失败!");
            }

        }
    }

    /**
     * Answer to the room info request: the raw callback gets the body as an Object and casts it to
     * String.
     */
    static final class RoomInfoCallBack extends SimpleCallBack {
        final VideoLiveRoomAudienceActivity activity;


        RoomInfoCallBack(VideoLiveRoomAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(Object t) {
            final String json = (String) t;
            activity.hideLoading();
            try {
                JSONObject response = new JSONObject(json);
                if (response.getInt("code") == 0) {
                    activity.roomDataBean = new Gson().fromJson(json, VoiceRoomDataBean.class);
                    // passstate 1 means a locked room, so entering waits for a password; any other
                    // value enters at once.
                    if (activity.roomDataBean.getData().getPassstate() == 1) {
                        //房间加密
                        activity.showPasswordDialog();
                    } else {
                        activity.enterRoom();
                    }


                } else {
                    // A non-zero code shows the server's msg and leaves the screen open without
                    // entering.
                    com.blankj.utilcode.util.ToastUtils.showShort(response.getString("msg"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(ApiException e) {
            activity.hideLoading();
            com.blankj.utilcode.util.ToastUtils.showShort(e.getMessage());
        }
    }

    /**
     * Result of leaving the previous room's group; it only logs, so a failed quit does not stop
     * entering.
     */
    static final class QuitLastGroupCallBack implements V2TIMCallback {
        final VideoLiveRoomAudienceActivity activity;

        QuitLastGroupCallBack(VideoLiveRoomAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onError(int code, String desc) {
            Log.e("===退出该群==", "=onError=" + code + "===" + desc);
        }

        @Override
        public void onSuccess() {
            Log.e("===退出该群==", "=onSuccess=");
        }
    }

    static final class PasswordDismiss implements PopupWindow.OnDismissListener {
        final VideoLiveRoomAudienceActivity activity;

        PasswordDismiss(VideoLiveRoomAudienceActivity activity) {
            this.activity = activity;
        }

        /**
         * Restores full window alpha, then closes the screen unless a password was accepted first.
         */
        @Override
        public void onDismiss() {
            final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 1.0F;
            activity.getWindow().setAttributes(params);
            if (!activity.isClose) {
                activity.finish();
            }
        }
    }

    //加密房间弹框中的点击事件
    static final class PasswordConfirmClick implements View.OnClickListener {
        final VideoLiveRoomAudienceActivity activity;
        final EditText editText;

        PasswordConfirmClick(VideoLiveRoomAudienceActivity activity, EditText editText) {
            this.activity = activity;
            this.editText = editText;
        }

        @Override
        public void onClick(View v) {
            // An empty field is rejected locally without a request.
            if (TextUtils.isEmpty(editText.getText().toString())) {
                ToastUtils.showToast("请输入密码");

            } else {

                // the server checks the password and answers the room's info once it is right
                EasyHttp.post(BaseNetWorkAllApi.APP_getRoomInfo).params("userRoomId", activity.userRoomId)
                        .params("roompass", editText.getText().toString())
                        .accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
                            @Override
                            public void onSuccess(String json) {
                                try {
                                    if (new JSONObject(json).getInt("code") == 0) {
                                        activity.roomDataBean = new Gson().fromJson(json, VoiceRoomDataBean.class);
                                        // isClose must be set before dismiss, since dismissing
                                        // runs PasswordDismiss, which would otherwise finish the
                                        // screen right after entering.
                                        activity.isClose = true;
                                        activity.enterRoom();
                                        activity.passwordDialog.dismiss();

                                    } else {
                                        // A wrong password clears the field and shows the hint in
                                        // red, keeping the popup open for another try.
                                        ToastUtils.showToast("密码错误");
                                        editText.setText("");
                                        editText.setHint("密码错误");
                                        editText.setHintTextColor(activity.getResources().getColor(R.color.red));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(ApiException e) {
                                // A request failure only toasts; the popup stays open.
                                ToastUtils.showToast(e.getMessage());
                            }
                        });

            }

        }
    }

    //点击关注的请求回调
    static final class FollowCallBack extends SimpleCallBack {
        final VideoLiveRoomAudienceActivity activity;

        FollowCallBack(VideoLiveRoomAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(Object t) {
            final String json = (String) t;
            activity.hideLoading();
            try {
                JSONObject response = new JSONObject(json);
                if (response.getInt("code") == 0) {
                    // Follow state 1 flips to 2 with one fan less, 2 flips to 1 with one more: 10
                    // fans while followed become 9 after the unfollow; any other state leaves the
                    // popup as is.
                    if (activity.userInfoBean.getData().getGuanzhuState() == 1) {
                        activity.tvFollow.setText("关注");
                        activity.userInfoBean.getData().setFansnumall(activity.userInfoBean.getData().getFansnumall() - 1);//本地粉丝数-1
                        int fensinum=activity.userInfoBean.getData().getFansnumall();
                        activity.tvFansFollow.setText("粉丝：" + (fensinum) + " · " + "关注：" + activity.userInfoBean.getData().getGuanzhu());
                        activity.userInfoBean.getData().setGuanzhuState(2);
                    } else if (activity.userInfoBean.getData().getGuanzhuState() == 2) {
                        activity.tvFollow.setText("取消关注");
                        activity.userInfoBean.getData().setFansnumall(activity.userInfoBean.getData().getFansnumall() + 1);//本地粉丝数+1
                        int fensinum=activity.userInfoBean.getData().getFansnumall();
                        activity.tvFansFollow.setText("粉丝：" + (fensinum) + " · " + "关注：" + activity.userInfoBean.getData().getGuanzhu());
                        activity.userInfoBean.getData().setGuanzhuState(1);
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(ApiException e) {
            activity.hideLoading();
        }
    }

    static final class MinimizeClick implements View.OnClickListener {
        final VideoLiveRoomAudienceActivity activity;

        MinimizeClick(VideoLiveRoomAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Dismisses the menu, leaves for the main screen, then hands this still-running
            // activity to CallStaticInfo.setActivity.
            activity.menuPopup.dismiss();
            activity.handleMenuOption();
            CallStaticInfo.setActivity(activity);
        }
    }

    static final class SettingClick implements View.OnClickListener {
        final VideoLiveRoomAudienceActivity activity;

        SettingClick(VideoLiveRoomAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.menuPopup.dismiss();
            // Only roomrole 2 may open the room settings, passing the audience identity and room
            // id; others get a toast and nothing opens.
            if (activity.roomDataBean.getData().getRoomrole() == 2) {
                final Intent i = new Intent(activity, RoomSettingActivity.class);
                i.putExtra("identity", "VideoAudience");
                i.putExtra("userRoomId", "" + activity.userRoomId);
                activity.startActivity(i);
                activity.menuPopup.dismiss();

            } else {
                com.blankj.utilcode.util.ToastUtils.showLong("暂无权限！");
            }
        }
    }

    static final class ReportClick implements View.OnClickListener {
        final VideoLiveRoomAudienceActivity activity;

        ReportClick(VideoLiveRoomAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

            // Reports the room: the target id is the room id with type "room".
            final Intent i = new Intent(activity, ReportActivity.class);
            i.putExtra("identity", "VideoAudience");
            i.putExtra("leixing", "room");
            i.putExtra("JubaoID", "" + activity.userRoomId);
            activity.startActivity(i);
            activity.menuPopup.dismiss();
        }
    }

    static final class ExitClick implements View.OnClickListener {
        final VideoLiveRoomAudienceActivity activity;

        ExitClick(VideoLiveRoomAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // 退出 Room
            activity.menuPopup.dismiss();
            activity.exitRoom();
        }
    }

    static final class InfoCloseClick implements View.OnClickListener {
        final VideoLiveRoomAudienceActivity activity;

        InfoCloseClick(VideoLiveRoomAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.infoPopup.dismiss();
        }
    }

    static final class OnlineNumCallBack extends SimpleCallBack {
        final VideoLiveRoomAudienceActivity activity;

        OnlineNumCallBack(VideoLiveRoomAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(Object t) {
            final String json = (String) t;
            activity.hideLoading();
            try {
                JSONObject response = new JSONObject(json);
                if (response.getInt("code") == 0) {
                    // data is read as a string and parsed again; its zaixian field is the count
                    // shown, so a data of {"zaixian":"12"} shows 12.
                    String data = response.getString("data");
                    JSONObject js = new JSONObject(data);
                    String zaixian = js.getString("zaixian");
                    activity.tv_RoomPeopleNum.setText(String.valueOf(zaixian));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(ApiException e) {
            activity.hideLoading();
        }
    }

    static final class FansViewClick implements View.OnClickListener {
        final VideoLiveRoomAudienceActivity activity;

        FansViewClick(VideoLiveRoomAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Opens the fans club list as an audience member, then closes the popup.
            Intent i = new Intent(activity, RoomFansTuanActivity.class);
            i.putExtra("identity", "audience");
            i.putExtra("userRoomId", "" + activity.userRoomId);
            activity.startActivity(i);
            activity.fansClubPopup.dismiss();
        }
    }

    static final class FansJoinClick implements View.OnClickListener {
        final VideoLiveRoomAudienceActivity activity;

        FansJoinClick(VideoLiveRoomAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The request starts before the popup closes; its answer arrives in
            // JoinFansClubCallBack.
            activity.joinFansClub();
            activity.fansClubPopup.dismiss();
        }
    }

    static final class JoinFansClubCallBack extends SimpleCallBack {
        final VideoLiveRoomAudienceActivity activity;

        JoinFansClubCallBack(VideoLiveRoomAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(Object t) {
            final String json = (String) t;
            activity.hideLoading();
            try {
                JSONObject response = new JSONObject(json);
                // On success a type 9 room message announcing the join is sent over IM, with
                // sender details from the base class's user data and the room role and membership
                // when room info exists.
                if (response.getInt("code") == 0) {
                    RoomMessageDataBean.MessageDataBean data = new RoomMessageDataBean.MessageDataBean();
                    String loginCode = SharedPreferencesUtils.getString(activity, "logincode", "");
                    data.setMessage("加入粉丝团");
                    data.setPic("" + activity.userDataBean.pic);
                    data.setUserid("" + (activity.userDataBean.userId));
                    data.setMessageType(9);
                    if (activity.roomDataBean != null) {
                        data.setIsfensi("" + activity.roomDataBean.getData().getIsfensi());
                        data.setRoomrole("" + activity.roomDataBean.getData().getRoomrole());
                    }
                    data.setNobilityPic("" + activity.userDataBean.medal);
                    data.setName("" + activity.userDataBean.nick);
                    data.setTXuserId(String.valueOf(loginCode));
                    data.setSex("" + activity.userDataBean.sex);
                    String messageJson = new Gson().toJson(data);
                    // Unlike sendEmoji, the message is not appended to the local list, whatever
                    // the send result.
                    activity.liveRoom.sendMessage(messageJson, new JoinFansClubSendCallBack(this));
                    // Marks membership locally so the fans club popup hides the join entry next
                    // time.
                    activity.roomDataBean.getData().setIsfensi(1);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(ApiException e) {
            activity.hideLoading();
        }
    }

    /** The send result of the "joined the fans club" message. */
    static final class JoinFansClubSendCallBack implements ImMessageSender.SendCallback {
        final JoinFansClubCallBack callBack;

        JoinFansClubSendCallBack(JoinFansClubCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onResult(int code, String desc) {
            // Only a failed send is reported; success is silent.
            if (code != 0) {
                Log.e("==加入粉丝团消息==", code + "==" + desc);
                com.blankj.utilcode.util.ToastUtils.showShort("加入粉丝团消息发送失败!");
            }
        }
    }

    static final class LinkMicRequestCallBack implements ImMessageSender.SendCallback {
        final VideoLiveRoomAudienceActivity activity;

        LinkMicRequestCallBack(VideoLiveRoomAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(int code, String desc) {
            // Code 0 is the anchor's acceptance: the wait toast is cancelled and the camera
            // preview starts, skipping the reset below.
            if (code == 0) {
                activity.hideNoticeToast();
                com.blankj.utilcode.util.ToastUtils.showShort(activity.getString(R.string.trtcliveroom_anchor_accept_link_mic));
                activity.joinPusher();
                return;
            } else if (code == -1) {
                com.blankj.utilcode.util.ToastUtils.showShort(desc);
            } else {
                com.blankj.utilcode.util.ToastUtils.showShort(activity.getString(R.string.trtcliveroom_error_request_link_mic, new Object[] {desc}));
            }

            // Any refusal or error re-enables the button, restores the on drawable and leaves
            // isLinkMic false.
            activity.btnLinkMic.setEnabled(true);
            activity.hideNoticeToast();
            activity.isLinkMic = false;
            activity.btnLinkMic.setBackgroundResource(R.drawable.trtcliveroom_linkmic_on);
        }
    }

    static final class CameraPreviewCallBack implements ImMessageSender.SendCallback {
        final VideoLiveRoomAudienceActivity activity;

        CameraPreviewCallBack(VideoLiveRoomAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(int code, String desc) {
            if (code == 0) {
                // Publishes under a stream id built from the login code, e.g. "12345_stream" for
                // login code 12345.
                activity.liveRoom.startPublish(activity.selfUserId + "_stream", new ImMessageSender.SendCallback() {
                    @Override
                    public void onResult(int code, String desc) {
                        if (code == 0) {
                            activity.btnLinkMic.setEnabled(true);
                            // Only here does link mic count as running.
                            activity.isLinkMic = true;
                        } else {
                            // A failed publish stops preview and publish through stopLinkMic and
                            // toasts the description.
                            activity.stopLinkMic();
                            activity.btnLinkMic.setEnabled(true);
                            activity.btnLinkMic.setBackgroundResource(R.drawable.trtcliveroom_linkmic_on);
                            Toast.makeText(activity, activity.getString(R.string.trtcliveroom_fail_link_mic, new Object[] {desc}), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }

        }
    }
}
