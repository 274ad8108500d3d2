/*
 * Tests the audience side of a live room, reached the way a fan reaches it: through the live-room
 * entry on the anchor's profile screen. anchorIsLive seeds both users and opens the anchor's room.
 * It also logs the IM SDK in as the anchor and joins a listener whose room messages collect in
 * anchorHears. anchorSends logs in as the anchor to send a room message, then logs back in as the
 * fan. Assertions compare activity fields, toasts and started intents with the server's room state
 * (online, fans, admins, muted, follows) and with what the anchor heard.
 */
package com.torteren.secondmoveliveproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.trtc.TRTCCloud;
import com.torteren.secondmoveliveproject.BackendTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivityTest;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.im.ImMessageSender;
import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;
import com.torteren.secondmoveliveproject.activity.videolive.RoomSettingActivity;
import com.torteren.secondmoveliveproject.bean.RoomFansTuanActivity;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.call.CallStaticInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.LiveRoomRoutes;

@RunWith(RobolectricTestRunner.class)
public class VideoLiveRoomAudienceActivityTest extends BackendTestBase {
    /**
     * The room owner, whose profile entry leads into the room.
     */
    private BackendServer.User anchor;
    private BackendServer.User fan;
    /**
     * The server's room object. Tests change its notice, password, admins and muted set directly
     * before or during a visit.
     */
    private LiveRoomRoutes.Room room;
    /** What reaches the anchor over the room's IM group. */
    private final List<RoomMessageDataBean.MessageDataBean> anchorHears = new ArrayList<>();

    /** The anchor's room is open (the anchor listens in its group); the fan signs in. */
    private void anchorIsLive() throws Exception {
        anchor = ChatActivityTest.user(server, "13933330001", "Anchor");
        fan = ChatActivityTest.user(server, "13933330002", "Fan");
        // Room notice text becomes the first message in the audience's list, as
        // entersAnOpenRoomAndSeesTheHeader checks.
        room = server.liveRoom.roomOf(anchor);
        room.roomnotice = "Hi all";
        // Logs in as the anchor before joining, so the listener added next collects what reaches
        // the anchor.
        V2TIMManager.getInstance().login(anchor.tengxuncode, "", null);
        new ImMessageSender(anchor.tengxuncode).join(anchorHears::add);
        ChatActivityTest.signIn(fan.phone);
    }

    /** The fan opens the anchor's profile and taps its live room entry. */
    private VideoLiveRoomAudienceActivity enter() {
        // Same extras as the profile tests use for another user's page.
        Intent profile = new Intent(RuntimeEnvironment.getApplication(), PersonalDetailsActivityCSSJ.class)
                .putExtra("userid", "" + anchor.id).putExtra("isSelfOrOther", "other");
        PersonalDetailsActivityCSSJ page = Robolectric.buildActivity(PersonalDetailsActivityCSSJ.class, profile).setup().get();
        // Tapping the live-room entry must start the audience activity, which is then built from
        // that same intent and its extras.
        click(page.findViewById(R.id.tv_live_room));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoLiveRoomAudienceActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(VideoLiveRoomAudienceActivity.class, next).setup().get();
    }

    private VideoLiveRoomAudienceActivity entered() throws Exception {
        anchorIsLive();
        VideoLiveRoomAudienceActivity page = enter();
        // liveRoom being set marks a completed entry. A locked room leaves it null until the right
        // password is given.
        waitFor(() -> page.liveRoom != null);
        return page;
    }

    /** The anchor sends a room message over IM, as the anchor's room does. */
    private void anchorSends(int type, String message, String maiId) throws Exception {
        RoomMessageDataBean.MessageDataBean bean = new RoomMessageDataBean.MessageDataBean();
        bean.setMessageType(type);
        bean.setMessage(message);
        bean.setMaiId(maiId);
        // The IM login switches to the anchor only for the send and then back to the fan. Dropping
        // the second login would leave the page's later IM actions running as the anchor.
        V2TIMManager.getInstance().login(anchor.tengxuncode, "", null);
        new ImMessageSender(anchor.tengxuncode).sendMessage(new Gson().toJson(bean), new ImMessageSender.SendCallback() {
        });
        V2TIMManager.getInstance().login(fan.tengxuncode, "", null);
    }

    /** The latest toast's text; utilcode's toasts carry it in their view. */
    private static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        // Falls back to the shadow's recorded text when the toast has no custom view.
        return view == null ? ShadowToast.getTextOfLatestToast() : text(view.findViewById(android.R.id.message));
    }

    private static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    @Test
    public void entersAnOpenRoomAndSeesTheHeader() throws Exception {
        VideoLiveRoomAudienceActivity page = entered();
        assertEquals("Anchor的直播间", text(page.tv_room_Name));
        assertEquals("ID：" + anchor.usercode, text(page.tv_RoomID));
        // The online count becomes "1" once the fan's entry is recorded, and the room's online set
        // then holds the fan.
        waitFor(() -> "1".equals(text(page.tv_RoomPeopleNum)));
        assertTrue(room.online.contains(fan.id));
        assertEquals("Hi all", page.messageList.get(0).getMessage());

        click(page.findViewById(R.id.tv_emoji2));
        // The emoji goes both into the local list (notice plus emoji, so 2 entries) and to the
        // anchor as one TYPE_EMOJI message.
        waitFor(() -> page.messageList.size() == 2 && anchorHears.size() == 1);
        assertEquals("👍", anchorHears.get(0).getMessage());
        assertEquals(RoomMessageDataBean.TYPE_EMOJI, anchorHears.get(0).getMessageType());
    }

    @Test
    public void lockedRoomAsksThePasswordAndRefusesAWrongOne() throws Exception {
        anchorIsLive();
        room.roompass = "1234";
        VideoLiveRoomAudienceActivity page = enter();
        waitFor(() -> page.passwordDialog != null && page.passwordDialog.isShowing());
        // the server checks the password: the room info does not carry it, nor is the fan let in
        assertNull(page.roomDataBean.getData().getRoompass());
        assertFalse(room.online.contains(fan.id));
        EditText password = page.passwordDialog.getContentView().findViewById(R.id.et_password);
        password.setText("0000");
        click(page.passwordDialog.getContentView().findViewById(R.id.tv_confirm));
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password keeps the dialog open, puts the error into the field's hint and leaves
        // liveRoom null.
        assertEquals("密码错误", password.getHint().toString());
        assertTrue(page.passwordDialog.isShowing());
        assertNull(page.liveRoom);
        assertFalse(room.online.contains(fan.id));

        password.setText("1234");
        click(page.passwordDialog.getContentView().findViewById(R.id.tv_confirm));
        waitFor(() -> !page.passwordDialog.isShowing());
        assertTrue(room.online.contains(fan.id));
        assertFalse(page.isFinishing());
        assertEquals("Anchor的直播间", text(page.tv_room_Name));

        // leaving the prompt without the password closes the room
        VideoLiveRoomAudienceActivity other = enter();
        waitFor(() -> other.passwordDialog != null && other.passwordDialog.isShowing());
        other.passwordDialog.dismiss();
        assertTrue(other.isFinishing());
    }

    @Test
    public void followsAndUnfollowsTheAnchorFromTheCard() throws Exception {
        VideoLiveRoomAudienceActivity page = entered();
        click(page.room_heard_imageview);
        waitFor(() -> page.infoPopup != null && page.infoPopup.isShowing());
        assertEquals("关注", text(page.tvFollow));
        // Fan and follow counts start at zero. After following, the anchor's fan count shows 1.
        assertEquals("粉丝：0 · 关注：0", text(page.tvFansFollow));
        click(page.tvFollow);
        waitFor(() -> "取消关注".equals(text(page.tvFollow)));
        // Follows are stored as "fanId>anchorId".
        assertTrue(server.dynamicRoutes.follows.contains(fan.id + ">" + anchor.id));
        assertEquals("粉丝：1 · 关注：0", text(page.tvFansFollow));
        click(page.tvFollow);
        waitFor(() -> "关注".equals(text(page.tvFollow)));
        assertFalse(server.dynamicRoutes.follows.contains(fan.id + ">" + anchor.id));
        click(page.infoPopup.getContentView().findViewById(R.id.tv_close));
        assertFalse(page.infoPopup.isShowing());
    }

    @Test
    public void joinsAndViewsTheFansClub() throws Exception {
        VideoLiveRoomAudienceActivity page = entered();
        click(page.findViewById(R.id.tv_fans_club));
        click(page.fansClubPopup.getContentView().findViewById(R.id.tv_fans_join));
        waitFor(() -> anchorHears.size() == 1);
        assertTrue(room.fans.contains(fan.id));
        // Joining the fans club sends the anchor one type-9 message and marks the local room data
        // as a fan (isfensi 1).
        assertEquals(9, anchorHears.get(0).getMessageType());
        assertEquals("加入粉丝团", anchorHears.get(0).getMessage());
        assertEquals(1, page.roomDataBean.getData().getIsfensi());

        click(page.findViewById(R.id.tv_fans_club));
        // Once the fan has joined, the join button is hidden in the fans-club popup.
        assertEquals(View.GONE, page.fansClubPopup.getContentView().findViewById(R.id.tv_fans_join).getVisibility());
        click(page.fansClubPopup.getContentView().findViewById(R.id.tv_fans_view));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(RoomFansTuanActivity.class.getName(), next.getComponent().getClassName());
        RoomFansTuanActivity club = Robolectric.buildActivity(RoomFansTuanActivity.class, next).setup().get();
        waitFor(() -> "粉丝团（1人）".equals(text(club.findViewById(R.id.tv_title))));
        // The club list holds the member's nickname, and the title carries the member count of 1.
        assertEquals("Fan", ((ListView) club.findViewById(R.id.lv_fans)).getAdapter().getItem(0));
    }

    @Test
    public void menuMinimizesOpensSettingsReportsAndExits() throws Exception {
        anchorIsLive();
        // The fan is made an admin before entering, which allows the settings item.
        // settingsAreForRoomAdminsOnly shows the refusal without it.
        room.admins.add(fan.id);
        VideoLiveRoomAudienceActivity page = enter();
        waitFor(() -> page.liveRoom != null);
        click(page.findViewById(R.id.tv_menu));
        click(page.menuPopup.getContentView().findViewById(R.id.tv_minimize));
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Minimizing starts the main screen but keeps this activity in
        // CallStaticInfo.roomActivity. Exiting finishes it and clears that reference.
        assertEquals(page, CallStaticInfo.roomActivity);

        click(page.findViewById(R.id.tv_menu));
        click(page.menuPopup.getContentView().findViewById(R.id.tv_setting));
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(RoomSettingActivity.class.getName(), settings.getComponent().getClassName());
        // Settings and report receive the anchor's id as the room id, as Strings.
        assertEquals("" + anchor.id, settings.getStringExtra("userRoomId"));

        click(page.findViewById(R.id.tv_menu));
        click(page.menuPopup.getContentView().findViewById(R.id.tv_report));
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("room", report.getStringExtra("leixing"));
        assertEquals("" + anchor.id, report.getStringExtra("JubaoID"));

        click(page.findViewById(R.id.tv_menu));
        click(page.menuPopup.getContentView().findViewById(R.id.tv_exit));
        assertTrue(page.isFinishing());
        assertNull(CallStaticInfo.roomActivity);
    }

    @Test
    public void settingsAreForRoomAdminsOnly() throws Exception {
        VideoLiveRoomAudienceActivity page = entered();
        click(page.findViewById(R.id.tv_menu));
        click(page.menuPopup.getContentView().findViewById(R.id.tv_setting));
        assertNull(shadowOf(page).getNextStartedActivity());
        // A non-admin gets no settings screen, only a toast drawn through its custom view, which
        // is why toast() is used.
        assertEquals("暂无权限！", toast());
    }

    @Test
    public void anchorsMuteStopsMessagesAndKickLeavesTheRoom() throws Exception {
        VideoLiveRoomAudienceActivity page = entered();
        // The mute message names the fan by backend id, with maiId "1".
        anchorSends(RoomMessageDataBean.TYPE_MUTE, "" + fan.id, "1");
        waitFor(() -> page.isMute);
        click(page.findViewById(R.id.tv_emoji1));
        assertEquals("你已被禁言", ShadowToast.getTextOfLatestToast());
        // While muted, an emoji tap shows a toast and adds nothing, so the list still holds only
        // the notice.
        assertEquals(1, page.messageList.size());

        // A kick aimed at another user is sent first, then one carrying the fan's IM id. Kicks
        // name the IM id, while mutes name the backend id.
        anchorSends(RoomMessageDataBean.TYPE_KICK, "someone else", "");
        anchorSends(RoomMessageDataBean.TYPE_KICK, fan.tengxuncode, "");
        waitFor(page::isFinishing);
        assertEquals("你已被踢出房间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkMicPublishesOnceAcceptedAndIsRefusedWhenMuted() throws Exception {
        VideoLiveRoomAudienceActivity page = entered();
        TRTCCloud trtc = TRTCCloud.sharedInstance(page);
        // the button waits for the server's answer (which comes through the main looper)
        page.btnLinkMic.performClick();
        assertFalse(page.btnLinkMic.isEnabled());
        waitFor(() -> page.isLinkMic);
        // Once accepted, the fan publishes a stream named after its IM id with "_stream" appended.
        // Tapping again stops publishing at once.
        assertEquals(fan.tengxuncode + "_stream", trtc.publishing);
        click(page.btnLinkMic);
        assertFalse(page.isLinkMic);
        assertNull(trtc.publishing);

        // Muting on the server makes the next link-mic request fail. The button is enabled again,
        // the refusal toast shows and no preview starts.
        room.muted.add(fan.id);
        click(page.btnLinkMic);
        waitFor(() -> page.btnLinkMic.isEnabled());
        assertEquals("你已被禁言，主播拒绝了连麦", toast());
        assertFalse(page.isLinkMic);
        assertFalse(trtc.previewing);
    }
}
