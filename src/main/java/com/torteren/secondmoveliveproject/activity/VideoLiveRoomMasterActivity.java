/*
 * Runs the anchor's side of a video live room. On start it joins the IM group named by the
 * anchor's IM id, then loads the room header and the online count over HTTP into views that the
 * callbacks fill directly. Messages from others come through ImMessageSender into onRoomMessage
 * and are added to a list that RoomMessageAdapter draws. The anchor's own emoji, mute and kick
 * messages go out through the same sender. The adapter's callback loads one user into roomUserData
 * and opens a card whose actions all read that shared field, and closing goes through a confirm
 * dialog that leaves the IM group before finishing.
 */
package com.torteren.secondmoveliveproject.activity;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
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
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.im.ImMessageSender;
import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;
import com.torteren.secondmoveliveproject.activity.videolive.RoomSettingActivity;
import com.torteren.secondmoveliveproject.adapter.RoomMessageAdapter;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.call.CallStaticInfo;
import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor's live room (extra "userRoomId", by default one's own room, whose IM group is one's
 * IM id): the header and notice from the server, the online count, the room's messages, a user's
 * card (follow, chat, profile, gift, mute, kick, admin, report) and the room menu (minimize,
 * settings, report, exit). The camera is a device: its place shows the room background only.
 * The listeners and callbacks are lambdas or nested classes named by what they do, most of them
 * at the end of the class.
 */
public class VideoLiveRoomMasterActivity extends BaseActivity {
    /**
     * Null until RoomInfoCallBack gets code 0, and only that callback reads it.
     */
    VoiceRoomDataBean voiceRoomData;
    ImageView iv_roonBeijing;
    ImageView room_heard_imageview;
    TextView tv_room_Name;
    TextView tv_RoomID;
    TextView tv_RoomPeopleNum;
    RecyclerView rv_message;
    /**
     * The signed-in user's IM id as stored under "logincode". It names the IM group this room
     * sends to and listens on, and it must parse as an int by the time the room info arrives.
     */
    String txUserId;
    String userRoomId;
    /**
     * The adapter is handed this same list, so every add must be followed by a notify call before
     * it shows.
     */
    final List<RoomMessageDataBean.MessageDataBean> messageList = new ArrayList<>();
    RoomMessageAdapter messageAdapter;
    /**
     * Replaced each time the menu opens; the menu's click listeners dismiss whichever popup the
     * field holds at click time.
     */
    PopupWindow roomMenuPopupWindow;
    PopupWindow userPopupWindow;
    /**
     * Set by exitRoom; closeRoom and CancelExitClick dismiss it, so they only work after exitRoom
     * has shown it.
     */
    Dialog confirmDialog;
    /**
     * Null until the first user card loads, and replaced by each later load; every card action and
     * KickOutCallBack read the current value.
     */
    RoomUserDataBean roomUserData;
    /**
     * Created on the first gift tap and reused after that, with its target reset on each tap.
     */
    IM1V1GiftFragment giftFragment;
    ImMessageSender messageSender;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_live_room_master;
    }

    @Override
    public void initData() {
        // Empty when nothing is stored, and then the group id handed to the sender is empty too.
        txUserId = SharedPreferencesUtils.getString(this, "logincode", "");
        userRoomId = getIntent().getStringExtra("userRoomId");
        // No extra means the anchor opened their own room, so the room id falls back to the
        // signed-in user's id as text.
        if (userRoomId == null) {
            userRoomId = "" + userDataBean.userId;
        }
        // The group is named by the IM id, not by userRoomId; the two are separate values sent to
        // separate places.
        messageSender = new ImMessageSender(txUserId);
        // Joining here means quit must run on close; closeRoom calls it.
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
        // getUserInfo is given to the adapter as its user-id callback, which is how a tap in the
        // list reaches a user card.
        messageAdapter = new RoomMessageAdapter(this, messageList, this::getUserInfo);
        rv_message.setAdapter(messageAdapter);
        findViewById(R.id.tv_menu).setOnClickListener(v -> showRoomMenu());
        findViewById(R.id.tv_close).setOnClickListener(v -> exitRoom());
        // Each of the three emoji views sends its own text; the lambda reads the label at click
        // time, not at setup.
        for (int id : new int[]{R.id.tv_emoji1, R.id.tv_emoji2, R.id.tv_emoji3}) {
            TextView emoji = findViewById(id);
            emoji.setOnClickListener(v -> sendEmoji(emoji.getText().toString()));
        }
        // Both requests start only once the views exist, because their callbacks write straight
        // into them.
        getRoomInfo();
    }

    void getRoomInfo() {
        // RoomInfoCallBack and OnlineNumCallBack both hide the loading state, so whichever answers
        // first clears it.
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_getRoomInfo).params("userRoomId", userRoomId)
                .accessToken(true).timeStamp(true).execute(new RoomInfoCallBack(this));
        // Runs alongside the room info request; both answers write tv_RoomPeopleNum, so whichever
        // arrives later decides the shown count.
        getOnlineNum();
    }

    void getOnlineNum() {
        // Also called after every incoming room message, so each message costs one HTTP request.
        EasyHttp.post(BaseNetWorkAllApi.APP_getRoomOnline).params("userRoomId", userRoomId)
                .accessToken(true).timeStamp(true).execute(new OnlineNumCallBack(this));
    }

    /** A message from someone in the room: chat lines are shown; each one refreshes the count. */
    void onRoomMessage(RoomMessageDataBean.MessageDataBean bean) {
        // Kick and mute messages carry a target's id as their text rather than chat, so they are
        // left out of the list; every other type, including notices and other people's emoji, is
        // shown.
        if (bean.getMessageType() != RoomMessageDataBean.TYPE_KICK && bean.getMessageType() != RoomMessageDataBean.TYPE_MUTE) {
            sendMsg2(bean);
        }
        // Also runs for the skipped kick and mute messages.
        getOnlineNum();
    }

    void sendEmoji(String emoji) {
        // Built from the signed-in profile with TYPE_EMOJI, so receivers render it as the anchor's
        // emoji.
        RoomMessageDataBean.MessageDataBean bean = new RoomMessageDataBean.MessageDataBean();
        bean.setMessage(emoji);
        bean.setPic("" + userDataBean.pic);
        bean.setUserid("" + userDataBean.userId);
        bean.setMessageType(RoomMessageDataBean.TYPE_EMOJI);
        bean.setName("" + userDataBean.nick);
        bean.setTXuserId(txUserId);
        // The bean is not added yet: EmojiSendCallBack appends this same object only when IM
        // reports code 0, so a failed send never appears locally.
        messageSender.sendMessage(new Gson().toJson(bean), new EmojiSendCallBack(this, bean));
    }

    void sendMsg2(RoomMessageDataBean.MessageDataBean bean) {
        // Appends at the end; the notice from RoomInfoCallBack is the only entry put at the front.
        messageList.add(bean);
        // Redraws the whole list rather than one row, since the adapter reads the same list.
        messageAdapter.notifyDataSetChanged();
        scrollToLatestMessage();
    }

    void scrollToLatestMessage() {
        // The position is size minus one; callers add before calling, so the list is never empty
        // here and the position never negative. For example, three messages scroll to position 2.
        rv_message.scrollToPosition(messageList.size() - 1);
    }

    /** Dims the screen while a popup shows. */
    private void dim() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The 0.6 alpha stays until UserPopupDismissListener sets it back to 1.0. Only the user
        // card calls dim, so the room menu shows undimmed.
        params.alpha = 0.6f;
        getWindow().setAttributes(params);
    }

    void showRoomMenu() {
        View view = getLayoutInflater().inflate(R.layout.popup_room_menu, null);
        // Created focusable, so back presses go to the popup while it shows.
        roomMenuPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.tv_minimize).setOnClickListener(new MinimizeClick(this));
        view.findViewById(R.id.tv_report).setOnClickListener(new ReportRoomClick(this));
        view.findViewById(R.id.tv_exit).setOnClickListener(new ExitRoomClick(this));
        view.findViewById(R.id.tv_setting).setOnClickListener(new RoomSettingClick(this));
        // Anchored at the bottom of the decor view with no offset, across the full width set
        // above.
        roomMenuPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /** Leaves the screen with the room still running; the main screen's entry brings it back. */
    void minimizeRoom() {
        // REORDER_TO_FRONT brings an existing MainActivity to the top instead of starting a new
        // one. This activity is not finished, so the IM group stays joined.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }

    /** Asks before closing the room. */
    void exitRoom() {
        // A fresh dialog is made on each call; the field keeps only the latest one, which
        // closeRoom and CancelExitClick dismiss.
        confirmDialog = new Dialog(this);
        confirmDialog.setContentView(R.layout.dialog_room_confirm);
        confirmDialog.findViewById(R.id.tv_cancel).setOnClickListener(new CancelExitClick(this));
        confirmDialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> closeRoom());
        confirmDialog.show();
    }

    void closeRoom() {
        // Dismissed before finish, while the window it belongs to still exists.
        confirmDialog.dismiss();
        // Removes the IM listener and leaves the group joined in initData.
        messageSender.quit();
        // Cleared only when it still points at this activity, so another room registered there is
        // kept.
        if (CallStaticInfo.roomActivity == this) {
            CallStaticInfo.roomActivity = null;
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the room directly; it always goes through the
        // confirm dialog.
        exitRoom();
    }

    /** Opens the card of a user in the room. */
    void getUserInfo(String userid) {
        // UserInfoCallBack hides this again on an answer or an error.
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_getRoomUserInfo).params("userRoomId", userRoomId).params("userid", userid)
                .accessToken(true).timeStamp(true).execute(new UserInfoCallBack(this));
    }

    /** The card of roomUserData; manage adds mute, kick and admin. */
    void showUserPopup(boolean manage) {
        View view = getLayoutInflater().inflate(R.layout.popup_room_user, null);
        // Must be assigned before showFollowState and showMuteState run, since they look up their
        // views through this field.
        userPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Restores the alpha set by dim however the card goes away.
        userPopupWindow.setOnDismissListener(new UserPopupDismissListener(this));
        ImageLoader2.loadAvatar(this, "" + roomUserData.getData().getPic(), view.findViewById(R.id.iv_avatar));
        ((TextView) view.findViewById(R.id.tv_nick)).setText(roomUserData.getData().getNick());
        view.findViewById(R.id.tv_report).setOnClickListener(new ReportUserClick(this));
        // Acts on the same user as tv_kick. This path goes through the server before the room is
        // told, while tv_kick only sends the IM message.
        view.findViewById(R.id.tv_kick_out).setOnClickListener(v -> kickOut("" + roomUserData.getData().getId()));
        view.findViewById(R.id.tv_chat).setOnClickListener(new ChatClick(this));
        view.findViewById(R.id.tv_follow).setOnClickListener(new FollowClick(this));
        view.findViewById(R.id.iv_avatar).setOnClickListener(new ProfileClick(this));
        view.findViewById(R.id.tv_gift).setOnClickListener(new GiftClick(this));
        view.findViewById(R.id.tv_mute).setOnClickListener(new MuteClick(this));
        view.findViewById(R.id.tv_kick).setOnClickListener(new KickClick(this));
        view.findViewById(R.id.tv_admin).setOnClickListener(new SetAdminClick(this));
        // The manage buttons are wired either way; false only hides their group.
        view.findViewById(R.id.ll_manage).setVisibility(manage ? View.VISIBLE : View.GONE);
        // Both labels follow roomUserData, so the card opens matching the states just loaded.
        showFollowState();
        showMuteState();
        dim();
        userPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * State 1 shows the unfollow label; any other value, including 2, shows follow.
     */
    private void showFollowState() {
        ((TextView) userPopupWindow.getContentView().findViewById(R.id.tv_follow)).setText(
                roomUserData.getData().getGuanzhuState() == 1 ? R.string.live_room_unfollow : R.string.live_room_follow);
    }

    /**
     * State 1 shows the unmute label; any other value shows mute.
     */
    private void showMuteState() {
        ((TextView) userPopupWindow.getContentView().findViewById(R.id.tv_mute)).setText(
                roomUserData.getData().getIsjinyan() == 1 ? R.string.live_room_unmute : R.string.live_room_mute);
    }

    /** leixing "1" follows the user, "2" unfollows. */
    void changeFollowState(String userid, String leixing) {
        // FollowCallBack keeps leixing so that, on success, it knows which way the state moved.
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
                // The msg is shown for every parsed answer, success or refusal alike.
                ToastUtils.showToast(obj.getString("msg"));
                if (obj.getInt("code") == 0) {
                    // "1" leads to state 1 and anything else to 2, and the label is then redrawn
                    // on the card that is still open.
                    roomUserData.getData().setGuanzhuState("1".equals(leixing) ? 1 : 2);
                    showFollowState();
                }
            } catch (Exception e) {
                // A missing code or msg key lands here and leaves the state unchanged.
                e.printStackTrace();
            }
        }

        @Override
        public void onError(ApiException e) {
            // Transport failures only show the exception message, and the state stays as it was.
            ToastUtils.showToast(e.getMessage());
        }
    }

    /** Keeps the new mute state (1 muted, 2 not), on the card and on the server. */
    void updateMuteState(int state) {
        // The card changes before the server answers; a refusal in RecordCallBack only toasts and
        // does not undo it.
        roomUserData.getData().setIsjinyan(state);
        showMuteState();
        // isjinyan is sent as the new state; for example, updateMuteState(2) posts "2" for the
        // card's user id.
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
                // Code 0 stays silent, so only refusals are shown.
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
        // SetAdminCallBack hides the loading state on both outcomes.
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_setRoomAdmin).params("userRoomId", userRoomId).params("userid", userid)
                .accessToken(true).timeStamp(true).execute(new SetAdminCallBack(this));
    }

    /** Puts the user out of the room for good: the server keeps them out, then the room is told. */
    void kickOut(String userid) {
        // The card closes before the request, whatever the server answers. roomUserData stays set
        // because KickOutCallBack reads it.
        userPopupWindow.dismiss();
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_kickOutRoom).params("userRoomId", userRoomId).params("userid", userid)
                .accessToken(true).timeStamp(true).execute(new KickOutCallBack(this));
    }

    static final class EmojiSendCallBack implements ImMessageSender.SendCallback {
        /**
         * Runs once the emoji message has been sent over IM. Code 0 hands the bean to sendMsg2; any
         * other code only logs and toasts.
         */
        final RoomMessageDataBean.MessageDataBean bean;
        final VideoLiveRoomMasterActivity activity;

        EmojiSendCallBack(VideoLiveRoomMasterActivity activity, RoomMessageDataBean.MessageDataBean bean) {
            this.activity = activity;
            this.bean = bean;
        }

        @Override
        public final void onSendResult(int code, String desc) {
            // Code 0 is what ImMessageSender.Result passes on success; any other code is the IM
            // error code.
            if (code == 0) {
                activity.sendMsg2(this.bean);
                return;
            }
            Log.e("==表情发送失败==", code + "==加入房间==" + desc);
            com.blankj.utilcode.util.ToastUtils.showShort("表情发送失败!");
        }
    }

    static final class RoomInfoCallBack extends SimpleCallBack {
        final VideoLiveRoomMasterActivity activity;

        RoomInfoCallBack(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        /**
         * Only code 0 is parsed into voiceRoomData and fills the room header views. Any other code
         * toasts the server's msg.
         */
        @Override
        public final void onSuccess(Object t) {
            // The callback is raw-typed, so the body arrives as Object and is cast to String.
            String json = (String) t;
            activity.hideLoading();
            try {
                JSONObject obj = new JSONObject(json);
                // A code other than 0 leaves voiceRoomData as it was and the header untouched.
                if (obj.getInt("code") == 0) {

                    // The whole response is mapped, so the room fields are read through getData().
                    activity.voiceRoomData = new Gson().fromJson(json, VoiceRoomDataBean.class);
                    ImageLoader2.loadBackground(activity, "" + activity.voiceRoomData.getData().getRoombeiimg(), activity.iv_roonBeijing);
                    ImageLoader2.loadAvatar(activity, "" + activity.voiceRoomData.getData().getPic(), activity.room_heard_imageview);
                    activity.tv_room_Name.setText("" + activity.voiceRoomData.getData().getRoomname());
                    // Shows the room code from the response, not userRoomId.
                    activity.tv_RoomID.setText("ID：" + activity.voiceRoomData.getData().getRoomcode());
                    // The count at load time; an OnlineNumCallBack answer that arrives later
                    // overwrites it.
                    activity.tv_RoomPeopleNum.setText("" + activity.voiceRoomData.getData().getOnlinenum());

                    // Leave the group of the previously joined room if it differs from the current one
                    if (activity.voiceRoomData.getData().getLastroomtxcode() != Integer.parseInt(activity.txUserId)) {

                        // Example: lastroomtxcode 1002 with txUserId "1001" quits group "1002",
                        // while equal values skip this so the group joined in initData stays. The
                        // outcome is ignored.
                        V2TIMManager.getInstance().quitGroup("" + activity.voiceRoomData.getData().getLastroomtxcode(), new V2TIMCallback() {

                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(int code, String message) {

                            }
                        });
                    }

                    // The notice is built as a TYPE_NOTICE message from the signed-in profile, so
                    // the adapter renders it like any other entry.
                    RoomMessageDataBean.MessageDataBean deng = new RoomMessageDataBean.MessageDataBean();
                    deng.setMessage("" + activity.voiceRoomData.getData().getRoomnotice());
                    deng.setPic("" + activity.userDataBean.pic);
                    deng.setUserid("" + activity.userDataBean.userId);
                    deng.setMessageType(RoomMessageDataBean.TYPE_NOTICE);
                    deng.setName("" + activity.userDataBean.nick);
                    deng.setTXuserId("" + activity.txUserId);
                    deng.setSex("" + activity.userDataBean.sex);

                    // Index 0 keeps the notice above any messages that arrived before this
                    // response.
                    activity.messageList.add(0, deng);
                    activity.messageAdapter.notifyDataSetChanged();
                    // Scrolls to the newest entry, not to the notice.
                    activity.scrollToLatestMessage();
                } else {
                    com.blankj.utilcode.util.ToastUtils.showShort(obj.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onError(ApiException e) {
            // Errors only hide the loading state, and the header stays empty.
            activity.hideLoading();
        }
    }

    static final class MinimizeClick implements View.OnClickListener {
        final VideoLiveRoomMasterActivity activity;

        MinimizeClick(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            // The menu closes first, then the main screen comes up, and only then is the activity
            // handed to CallStaticInfo.attach.
            activity.roomMenuPopupWindow.dismiss();
            activity.minimizeRoom();
            CallStaticInfo.attach(activity);
        }
    }

    static final class ReportRoomClick implements View.OnClickListener {
        final VideoLiveRoomMasterActivity activity;

        ReportRoomClick(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            // The room is reported by userRoomId with leixing "room"; the menu closes after the
            // report screen starts.
            activity.startActivity(new Intent(activity, ReportActivity.class).putExtra("identity", "VideoMaster").putExtra("leixing", "room").putExtra("JubaoID", "" + activity.userRoomId));
            activity.roomMenuPopupWindow.dismiss();
        }
    }

    static final class ExitRoomClick implements View.OnClickListener {
        final VideoLiveRoomMasterActivity activity;

        ExitRoomClick(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            // The menu closes before the confirm dialog is shown.
            activity.roomMenuPopupWindow.dismiss();
            activity.exitRoom();
        }
    }

    static final class RoomSettingClick implements View.OnClickListener {
        final VideoLiveRoomMasterActivity activity;

        RoomSettingClick(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            // userRoomId is passed so the settings screen works on this room.
            activity.startActivity(new Intent(activity, RoomSettingActivity.class).putExtra("identity", "VideoMaster").putExtra("userRoomId", "" + activity.userRoomId));
            activity.roomMenuPopupWindow.dismiss();
        }
    }

    static final class CancelExitClick implements View.OnClickListener {
        final VideoLiveRoomMasterActivity activity;

        CancelExitClick(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            // Only closes the dialog; the room stays joined and on screen.
            activity.confirmDialog.dismiss();
        }
    }

    static final class OnlineNumCallBack extends SimpleCallBack {
        final VideoLiveRoomMasterActivity activity;

        OnlineNumCallBack(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onSuccess(Object t) {
            // The callback is raw-typed, so the body is cast from Object.
            String json = (String) t;
            activity.hideLoading();
            try {
                JSONObject obj = new JSONObject(json);
                // A code other than 0 is ignored without a toast, and the count keeps its last
                // value.
                if (obj.getInt("code") == 0) {
                    // data is read as text and parsed again, and zaixian is read as a string; for
                    // example, data {"zaixian":12} shows "12".
                    String data = obj.getString("data");
                    String dataJson = new JSONObject(data).getString("zaixian");

                    activity.tv_RoomPeopleNum.setText(String.valueOf(dataJson));
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onError(ApiException e) {
            // Errors only hide the loading state; the count keeps its last value.
            activity.hideLoading();
        }
    }

    static final class UserInfoCallBack extends SimpleCallBack {
        final VideoLiveRoomMasterActivity activity;

        UserInfoCallBack(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        /**
         * On code 0 the response replaces roomUserData before the popup is shown. Every action in the
         * user popup therefore reads this freshly loaded user. Otherwise msg is toasted.
         */
        @Override
        public final void onSuccess(Object t) {
            String json = (String) t;
            activity.hideLoading();
            try {
                JSONObject obj = new JSONObject(json);
                if (obj.getInt("code") == 0) {
                    activity.roomUserData = new Gson().fromJson(json, RoomUserDataBean.class);
                    // Always opened with manage set to true, so the anchor sees mute, kick and
                    // admin for any loaded user.
                    activity.showUserPopup(true);
                } else {
                    com.blankj.utilcode.util.ToastUtils.showShort(obj.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onError(ApiException e) {
            activity.hideLoading();
        }
    }

    static final class UserPopupDismissListener implements PopupWindow.OnDismissListener {
        final VideoLiveRoomMasterActivity activity;

        UserPopupDismissListener(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onDismiss() {
            // Pairs with dim: the alpha returns to 1.0 however the card closes.
            WindowManager.LayoutParams wlBackground = activity.getWindow().getAttributes();
            wlBackground.alpha = 1.0f;
            activity.getWindow().setAttributes(wlBackground);
        }
    }

    static final class ReportUserClick implements View.OnClickListener {
        final VideoLiveRoomMasterActivity activity;

        ReportUserClick(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            // Reports the card's user by id with leixing "user"; the card closes after the report
            // screen starts.
            activity.startActivity(new Intent(activity, ReportActivity.class).putExtra("identity", "VideoMaster").putExtra("leixing", "user").putExtra("JubaoID", "" + activity.roomUserData.getData().getId()));
            activity.userPopupWindow.dismiss();
        }
    }

    static final class ChatClick implements View.OnClickListener {
        final VideoLiveRoomMasterActivity activity;

        ChatClick(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            activity.userPopupWindow.dismiss();
            // Chat is opened by the user's IM id from tengxuncode, with the nick passed along.
            ChatActivity.startChat(activity, "" + activity.roomUserData.getData().getTengxuncode(), activity.roomUserData.getData().getNick());
        }
    }

    static final class FollowClick implements View.OnClickListener {
        final VideoLiveRoomMasterActivity activity;

        FollowClick(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            // State 1 sends "2" and state 2 sends "1". Any other value does nothing, so the button
            // has no effect until the server gives 1 or 2.
            if (activity.roomUserData.getData().getGuanzhuState() == 1) {
                activity.changeFollowState("" + activity.roomUserData.getData().getId(), "2");
            } else if (activity.roomUserData.getData().getGuanzhuState() == 2) {
                activity.changeFollowState("" + activity.roomUserData.getData().getId(), "1");
            }
        }
    }

    static final class ProfileClick implements View.OnClickListener {
        final VideoLiveRoomMasterActivity activity;

        ProfileClick(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        /**
         * Compares the popup user's id with the logged-in user's id. A match opens
         * PersonalDetailsActivityCSSJ as "self" with no userid extra. Otherwise it opens as "other" with
         * the id.
         */
        @Override
        public final void onClick(View v) {
            activity.userPopupWindow.dismiss();
            if (activity.roomUserData.getData().getId() == activity.userDataBean.userId) {
                activity.startActivity(new Intent(activity, PersonalDetailsActivityCSSJ.class).putExtra("isSelfOrOther", "self"));
            } else {
                activity.startActivity(new Intent(activity, PersonalDetailsActivityCSSJ.class).putExtra("userid", "" + activity.roomUserData.getData().getId()).putExtra("isSelfOrOther", "other"));
            }
        }
    }

    static final class GiftClick implements View.OnClickListener {
        final VideoLiveRoomMasterActivity activity;

        GiftClick(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            if (activity.giftFragment == null) {
                // Created only once; later taps reuse the same fragment.
                activity.giftFragment = new IM1V1GiftFragment();
            }
            // The target and "master" are set again on each tap, so a reused fragment gifts to the
            // current card's user.
            activity.giftFragment.setUserid("" + activity.roomUserData.getData().getId(), "" + activity.roomUserData.getData().getTengxuncode(), "master");
            activity.giftFragment.show(activity.getSupportFragmentManager());
        }
    }

    static final class MuteClick implements View.OnClickListener {
        final VideoLiveRoomMasterActivity activity;

        MuteClick(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
            // The mute message carries the target's user id, while the kick messages carry the
            // target's IM id.
            messageDataBean.setMessage("" + activity.roomUserData.getData().getId());
            messageDataBean.setPic("" + activity.userDataBean.pic);
            messageDataBean.setUserid("" + activity.userDataBean.userId);
            messageDataBean.setMessageType(RoomMessageDataBean.TYPE_MUTE);
            messageDataBean.setName("" + activity.userDataBean.nick);
            messageDataBean.setTXuserId("" + activity.txUserId);
            // maiId holds the state being switched to: a current 1 gives "2" and a current 2 gives
            // "1", and any other value leaves maiId unset.
            if (activity.roomUserData.getData().getIsjinyan() == 1) {
                messageDataBean.setMaiId("2");
            } else if (activity.roomUserData.getData().getIsjinyan() == 2) {
                messageDataBean.setMaiId("1");
            }
            final String jinyan = new Gson().toJson(messageDataBean);
            activity.messageSender.sendMessage(jinyan, new ImMessageSender.SendCallback() {
                @Override
                public final void onSendResult(int code, String desc) {
                    // On success, the same toggle goes through updateMuteState, which reads
                    // isjinyan at callback time, so the server gets the state the room was sent.
                    if (code == 0) {
                        if (activity.roomUserData.getData().getIsjinyan() == 1) {
                            activity.updateMuteState(2);
                        } else if (activity.roomUserData.getData().getIsjinyan() == 2) {
                            activity.updateMuteState(1);
                        }
                        // The card closes only on success; after a failure it stays open.
                        activity.userPopupWindow.dismiss();
                        return;
                    }
                    Log.e("==发送消息失败==", code + "====" + desc);
                    com.blankj.utilcode.util.ToastUtils.showShort("禁言失败!");
                }
            });
        }
    }

    static final class KickClick implements View.OnClickListener {
        final VideoLiveRoomMasterActivity activity;

        KickClick(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            // A kickOut value of 0 stops the kick with a toast before anything is sent.
            if (activity.roomUserData.getData().getKickOut() == 0) {
                ToastUtils.showToast("当前用户是大帝等级,不能踢出房间");
                return;
            }
            RoomMessageDataBean.MessageDataBean messageDataBeanTiChu = new RoomMessageDataBean.MessageDataBean();
            messageDataBeanTiChu.setMessage("" + activity.roomUserData.getData().getTengxuncode());
            messageDataBeanTiChu.setPic("" + activity.userDataBean.pic);
            messageDataBeanTiChu.setUserid("" + activity.userDataBean.userId);
            messageDataBeanTiChu.setMessageType(RoomMessageDataBean.TYPE_KICK);
            messageDataBeanTiChu.setName("" + activity.userDataBean.nick);
            messageDataBeanTiChu.setTXuserId("" + activity.txUserId);
            // maiId is sent empty for kicks.
            messageDataBeanTiChu.setMaiId("");
            String sendBean = new Gson().toJson(messageDataBeanTiChu);
            // Only the IM message is sent on this path; no server request is made, unlike kickOut.
            activity.messageSender.sendMessage(sendBean, new ImMessageSender.SendCallback() {
                @Override
                public final void onSendResult(int code, String desc) {
                    if (code == 0) {
                        // The card closes and the toast names the user from roomUserData as read
                        // when the send completes.
                        activity.userPopupWindow.dismiss();
                        com.blankj.utilcode.util.ToastUtils.showShort(activity.roomUserData.getData().getNick() + "已踢出房间！");
                        return;
                    }
                    Log.e("==发送消息失败==", code + "====" + desc);
                    com.blankj.utilcode.util.ToastUtils.showShort("踢出人员失败!");
                }
            });
        }
    }

    static final class SetAdminClick implements View.OnClickListener {
        final VideoLiveRoomMasterActivity activity;

        SetAdminClick(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            // The request starts before the card closes, and its outcome arrives through
            // SetAdminCallBack.
            activity.setAdmin("" + activity.roomUserData.getData().getId());
            activity.userPopupWindow.dismiss();
        }
    }

    static final class SetAdminCallBack extends SimpleCallBack {
        final VideoLiveRoomMasterActivity activity;

        SetAdminCallBack(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        /**
         * Clears the loading state on both success and failure, and shows a refusal's msg or the
         * failure. On code 0, a missing data field throws JSONException, which is caught and printed.
         */
        @Override
        public final void onSuccess(Object t) {
            String json = (String) t;
            activity.hideLoading();
            try {
                JSONObject obj = new JSONObject(json);
                if (obj.getInt("code") == 0) {
                    obj.getString("data");
                } else {
                    ToastUtils.showToast(obj.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onError(ApiException e) {
            // Transport failures clear loading and show the exception message.
            activity.hideLoading();
            ToastUtils.showToast(e.getMessage());
        }
    }

    static final class KickOutCallBack extends SimpleCallBack {
        final VideoLiveRoomMasterActivity activity;

        KickOutCallBack(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onSuccess(Object t) {
            String json = (String) t;
            // Loading is cleared for every parsed answer, before the code is checked.
            activity.hideLoading();
            try {
                JSONObject obj = new JSONObject(json);
                if (obj.getInt("code") == 0) {
                    // Built only on code 0, after the server accepted the kick; the target's IM id
                    // is read from roomUserData now, not when kickOut ran.
                    RoomMessageDataBean.MessageDataBean messageDataBeanTiChu = new RoomMessageDataBean.MessageDataBean();
                    messageDataBeanTiChu.setMessage("" + activity.roomUserData.getData().getTengxuncode());
                    messageDataBeanTiChu.setPic("" + activity.userDataBean.pic);
                    messageDataBeanTiChu.setUserid("" + activity.userDataBean.userId);
                    messageDataBeanTiChu.setMessageType(RoomMessageDataBean.TYPE_KICK);
                    messageDataBeanTiChu.setName("" + activity.userDataBean.nick);
                    messageDataBeanTiChu.setTXuserId("" + activity.txUserId);
                    messageDataBeanTiChu.setMaiId("");
                    String sendBean = new Gson().toJson(messageDataBeanTiChu);

                    activity.messageSender.sendMessage(sendBean, new ImMessageSender.SendCallback() {
                        @Override
                        public void onSendResult(int code, String desc) {
                            // A failed send only logs and toasts; the kick the server accepted
                            // stays in place.
                            if (code != 0) {
                                Log.e("==发送消息失败==", code + "====" + desc);
                                com.blankj.utilcode.util.ToastUtils.showShort("踢出人员失败！");
                            }
                        }
                    });
                }
                // Runs for both codes, so msg shows on success and on refusal; a missing msg
                // throws and is caught below.
                ToastUtils.showToast(obj.getString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onError(ApiException e) {
            // Errors only hide the loading state, with no toast, and no room message is sent.
            activity.hideLoading();
        }
    }
}
