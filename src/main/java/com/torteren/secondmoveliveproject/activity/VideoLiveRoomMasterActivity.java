package com.torteren.secondmoveliveproject.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.im.ImMessageSender;
import com.torteren.secondmoveliveproject.adapter.RoomMessageAdapter;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.call.CallStaticInfo;
import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor's live room (extra "userRoomId", by default one's own room, whose IM group is one's
 * IM id): the header and notice from the server, the online count, the room's messages, a user's
 * card (follow, chat, profile, gift, mute, kick, admin, report) and the room menu (minimize,
 * settings, report, exit). The camera is a device: its place shows the room background only.
 * The listeners and callbacks are the VideoLiveRoomMasterActivity$N classes; the activity's own
 * ones are lambdas or named inner classes, so that javac's numbering never meets those names.
 */
public class VideoLiveRoomMasterActivity extends BaseActivity {
    VoiceRoomDataBean voiceRoomData;
    ImageView iv_roonBeijing;
    ImageView room_heard_imageview;
    TextView tv_room_Name;
    TextView tv_RoomID;
    TextView tv_RoomPeopleNum;
    RecyclerView rv_message;
    String txUserId;
    String userRoomId;
    final List<RoomMessageDataBean.MessageDataBean> messageList = new ArrayList<>();
    RoomMessageAdapter messageAdapter;
    PopupWindow roomMenuPopupWindow;
    PopupWindow userPopupWindow;
    Dialog confirmDialog;
    RoomUserDataBean roomUserData;
    IM1V1GiftFragment giftFragment;
    ImMessageSender messageSender;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_live_room_master;
    }

    @Override
    public void initData() {
        txUserId = SharedPreferencesUtils.getString(this, "logincode", "");
        userRoomId = getIntent().getStringExtra("userRoomId");
        if (userRoomId == null) {
            userRoomId = "" + userDataBean.userId;
        }
        messageSender = new ImMessageSender(txUserId);
        messageSender.join(this::onRoomMessage);
    }

    @Override
    public void initView() {
        iv_roonBeijing = findViewById(R.id.iv_roonBeijing);
        room_heard_imageview = findViewById(R.id.room_heard_imageview);
        tv_room_Name = findViewById(R.id.tv_room_Name);
        tv_RoomID = findViewById(R.id.tv_RoomID);
        tv_RoomPeopleNum = findViewById(R.id.tv_RoomPeopleNum);
        rv_message = findViewById(R.id.rv_message);
        rv_message.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new RoomMessageAdapter(this, messageList, this::getUserInfo);
        rv_message.setAdapter(messageAdapter);
        findViewById(R.id.tv_menu).setOnClickListener(v -> showRoomMenu());
        findViewById(R.id.tv_close).setOnClickListener(v -> exitRoom());
        for (int id : new int[]{R.id.tv_emoji1, R.id.tv_emoji2, R.id.tv_emoji3}) {
            TextView emoji = findViewById(id);
            emoji.setOnClickListener(v -> sendEmoji(emoji.getText().toString()));
        }
        getRoomInfo();
    }

    void getRoomInfo() {
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_getRoomInfo).params("userRoomId", userRoomId)
                .accessToken(true).timeStamp(true).execute(new VideoLiveRoomMasterActivity$13(this));
        getOnlineNum();
    }

    void getOnlineNum() {
        EasyHttp.post(BaseNetWorkAllApi.APP_getRoomOnline).params("userRoomId", userRoomId)
                .accessToken(true).timeStamp(true).execute(new VideoLiveRoomMasterActivity$30(this));
    }

    /** A message from someone in the room: chat lines are shown; each one refreshes the count. */
    void onRoomMessage(RoomMessageDataBean.MessageDataBean bean) {
        if (bean.getMessageType() != RoomMessageDataBean.TYPE_KICK && bean.getMessageType() != RoomMessageDataBean.TYPE_MUTE) {
            sendMsg2(bean);
        }
        getOnlineNum();
    }

    void sendEmoji(String emoji) {
        RoomMessageDataBean.MessageDataBean bean = new RoomMessageDataBean.MessageDataBean();
        bean.setMessage(emoji);
        bean.setPic("" + userDataBean.pic);
        bean.setUserid("" + userDataBean.userId);
        bean.setMessageType(RoomMessageDataBean.TYPE_EMOJI);
        bean.setName("" + userDataBean.nick);
        bean.setTXuserId(txUserId);
        messageSender.sendMessage(new Gson().toJson(bean), new VideoLiveRoomMasterActivity$11(this, bean));
    }

    void sendMsg2(RoomMessageDataBean.MessageDataBean bean) {
        messageList.add(bean);
        messageAdapter.notifyDataSetChanged();
        scrollToLatestMessage();
    }

    void scrollToLatestMessage() {
        rv_message.scrollToPosition(messageList.size() - 1);
    }

    /** Dims the screen while a popup shows. */
    private void dim() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.6f;
        getWindow().setAttributes(params);
    }

    void showRoomMenu() {
        View view = getLayoutInflater().inflate(R.layout.popup_room_menu, null);
        roomMenuPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.tv_minimize).setOnClickListener(new VideoLiveRoomMasterActivity$18(this));
        view.findViewById(R.id.tv_report).setOnClickListener(new VideoLiveRoomMasterActivity$19(this));
        view.findViewById(R.id.tv_exit).setOnClickListener(new VideoLiveRoomMasterActivity$20(this));
        view.findViewById(R.id.tv_setting).setOnClickListener(new VideoLiveRoomMasterActivity$21(this));
        roomMenuPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /** Leaves the screen with the room still running; the main screen's entry brings it back. */
    void minimizeRoom() {
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }

    /** Asks before closing the room. */
    void exitRoom() {
        confirmDialog = new Dialog(this);
        confirmDialog.setContentView(R.layout.dialog_room_confirm);
        confirmDialog.findViewById(R.id.tv_cancel).setOnClickListener(new VideoLiveRoomMasterActivity$29(this));
        confirmDialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> closeRoom());
        confirmDialog.show();
    }

    void closeRoom() {
        confirmDialog.dismiss();
        messageSender.quit();
        if (CallStaticInfo.roomActivity == this) {
            CallStaticInfo.roomActivity = null;
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        exitRoom();
    }

    /** Opens the card of a user in the room. */
    void getUserInfo(String userid) {
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_getRoomUserInfo).params("userRoomId", userRoomId).params("userid", userid)
                .accessToken(true).timeStamp(true).execute(new VideoLiveRoomMasterActivity$31(this));
    }

    /** The card of roomUserData; manage adds mute, kick and admin. */
    void showUserPopup(boolean manage) {
        View view = getLayoutInflater().inflate(R.layout.popup_room_user, null);
        userPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        userPopupWindow.setOnDismissListener(new VideoLiveRoomMasterActivity$32(this));
        ImageLoader2.loadAvatar(this, "" + roomUserData.getData().getPic(), view.findViewById(R.id.iv_avatar));
        ((TextView) view.findViewById(R.id.tv_nick)).setText(roomUserData.getData().getNick());
        view.findViewById(R.id.tv_report).setOnClickListener(new VideoLiveRoomMasterActivity$33(this));
        view.findViewById(R.id.tv_kick_out).setOnClickListener(v -> kickOut("" + roomUserData.getData().getId()));
        view.findViewById(R.id.tv_chat).setOnClickListener(new VideoLiveRoomMasterActivity$35(this));
        view.findViewById(R.id.tv_follow).setOnClickListener(new VideoLiveRoomMasterActivity$36(this));
        view.findViewById(R.id.iv_avatar).setOnClickListener(new VideoLiveRoomMasterActivity$37(this));
        view.findViewById(R.id.tv_gift).setOnClickListener(new VideoLiveRoomMasterActivity$38(this));
        view.findViewById(R.id.tv_mute).setOnClickListener(new VideoLiveRoomMasterActivity$39(this));
        view.findViewById(R.id.tv_kick).setOnClickListener(new VideoLiveRoomMasterActivity$40(this));
        view.findViewById(R.id.tv_admin).setOnClickListener(new VideoLiveRoomMasterActivity$41(this));
        view.findViewById(R.id.ll_manage).setVisibility(manage ? View.VISIBLE : View.GONE);
        showFollowState();
        showMuteState();
        dim();
        userPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void showFollowState() {
        ((TextView) userPopupWindow.getContentView().findViewById(R.id.tv_follow)).setText(
                roomUserData.getData().getGuanzhuState() == 1 ? R.string.live_room_unfollow : R.string.live_room_follow);
    }

    private void showMuteState() {
        ((TextView) userPopupWindow.getContentView().findViewById(R.id.tv_mute)).setText(
                roomUserData.getData().getIsjinyan() == 1 ? R.string.live_room_unmute : R.string.live_room_mute);
    }

    /** leixing "1" follows the user, "2" unfollows. */
    void changeFollowState(String userid, String leixing) {
        EasyHttp.post(BaseNetWorkAllApi.APP_appguanzhuandfensi).params("userid", userid).params("leixing", leixing)
                .accessToken(true).timeStamp(true).execute(new FollowCallBack(leixing));
    }

    class FollowCallBack extends SimpleCallBack<String> {
        private final String leixing;

        FollowCallBack(String leixing) {
            this.leixing = leixing;
        }

        @Override
        public void onSuccess(String json) {
            try {
                JSONObject obj = new JSONObject(json);
                ToastUtils.showToast(obj.getString("msg"));
                if (obj.getInt("code") == 0) {
                    roomUserData.getData().setGuanzhuState("1".equals(leixing) ? 1 : 2);
                    showFollowState();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(ApiException e) {
            ToastUtils.showToast(e.getMessage());
        }
    }

    /** Keeps the new mute state (1 muted, 2 not), on the card and on the server. */
    void updateMuteState(int state) {
        roomUserData.getData().setIsjinyan(state);
        showMuteState();
        EasyHttp.post(BaseNetWorkAllApi.APP_setRoomMute).params("userRoomId", userRoomId)
                .params("userid", "" + roomUserData.getData().getId()).params("isjinyan", "" + state)
                .accessToken(true).timeStamp(true).execute(new RecordCallBack());
    }

    /** Shows the server's msg when it refuses. */
    static class RecordCallBack extends SimpleCallBack<String> {
        @Override
        public void onSuccess(String json) {
            try {
                JSONObject obj = new JSONObject(json);
                if (obj.getInt("code") != 0) {
                    ToastUtils.showToast(obj.getString("msg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(ApiException e) {
            ToastUtils.showToast(e.getMessage());
        }
    }

    void setAdmin(String userid) {
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_setRoomAdmin).params("userRoomId", userRoomId).params("userid", userid)
                .accessToken(true).timeStamp(true).execute(new VideoLiveRoomMasterActivity$42(this));
    }

    /** Puts the user out of the room for good: the server keeps them out, then the room is told. */
    void kickOut(String userid) {
        userPopupWindow.dismiss();
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_kickOutRoom).params("userRoomId", userRoomId).params("userid", userid)
                .accessToken(true).timeStamp(true).execute(new VideoLiveRoomMasterActivity$43(this));
    }
}
