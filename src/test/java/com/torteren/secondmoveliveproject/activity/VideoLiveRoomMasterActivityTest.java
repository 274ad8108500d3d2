/*
 * Robolectric tests drive the anchor's live-room screen against the in-process backend from
 * BackendTestBase: its header, notice and online count, chat and emoji messages, the user card's
 * follow, profile, chat, gift, mute, kick and admin actions, and the room menu. openRoom creates
 * the anchor and fan accounts, signs the anchor in and launches the room from the main screen.
 * Each test calls it first because the other helpers read the users it sets. fanSays joins the fan
 * to the anchor's IM group, collects what the fan receives into fanHears, and logs the IM back in
 * as the anchor. Replies arrive asynchronously, so most checks poll with waitFor instead of
 * asserting at once.
 */
package com.torteren.secondmoveliveproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.torteren.secondmoveliveproject.BackendTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivityTest;
import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;
import com.torteren.secondmoveliveproject.activity.videolive.RoomSettingActivity;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.call.CallStaticInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.LiveRoomRoutes;

@RunWith(RobolectricTestRunner.class)
public class VideoLiveRoomMasterActivityTest extends BackendTestBase {
    /**
     * The anchor and fan accounts; they are null until openRoom runs.
     */
    private BackendServer.User anchor;
    private BackendServer.User fan;
    /** What reaches the fan's room over IM. */
    private final List<RoomMessageDataBean.MessageDataBean> fanHears = new ArrayList<>();

    /** Signs the anchor in and opens the room from the main screen's entry. */
    private VideoLiveRoomMasterActivity openRoom() throws Exception {
        anchor = ChatActivityTest.user(server, "13922220001", "Anchor");
        fan = ChatActivityTest.user(server, "13922220002", "Fan");
        // The server-side room record; the notice set here becomes the room's first message row,
        // shown as "公告：Welcome all".
        LiveRoomRoutes.Room room = server.liveRoom.roomOf(anchor);
        room.roomnotice = "Welcome all";
        // Signing in through the shared chat-test helper makes the main screen and the room send
        // their requests as the anchor.
        Activity login = ChatActivityTest.signIn(anchor.phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_live_room));
        // Under Robolectric the tap only records an intent; the room is then built from that same
        // intent, so it gets the extras the main screen put in it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoLiveRoomMasterActivity.class.getName(), next.getComponent().getClassName());
        VideoLiveRoomMasterActivity page = Robolectric.buildActivity(VideoLiveRoomMasterActivity.class, next).setup().get();
        // The room counts as loaded once its list holds exactly one entry, the notice.
        waitFor(() -> page.messageList.size() == 1);
        return page;
    }

    /** The fan enters the room (as the audience room does) and says something in it over IM. */
    private void fanSays(String text) throws Exception {
        // Putting the fan in the server's online set is what later raises the shown online count
        // from 1 to 2.
        server.liveRoom.roomOf(anchor).online.add(fan.id);
        V2TIMManager im = V2TIMManager.getInstance();
        // The IM manager is a single shared instance, so the fan's login replaces the anchor's;
        // that is why the method ends by logging the anchor back in before the screen acts again.
        im.login(fan.tengxuncode, "", null);
        im.joinGroup(anchor.tengxuncode, "", quiet());
        // Every custom message the fan receives is decoded as UTF-8 JSON into a message bean and
        // appended to fanHears, which the mute, kick and emoji checks read.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                fanHears.add(new Gson().fromJson(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8),
                        RoomMessageDataBean.MessageDataBean.class));
            }
        });
        // Message type 1 is a plain chat line, and the room renders it as name, full-width colon,
        // text; for example "hello" from Fan shows as "Fan：hello".
        RoomMessageDataBean.MessageDataBean bean = new RoomMessageDataBean.MessageDataBean();
        bean.setMessage(text);
        bean.setName(fan.nick);
        bean.setUserid("" + fan.id);
        bean.setMessageType(1);
        // The group id is the anchor's IM code, the same group the fan joined. The callbacks do
        // nothing because the tests check delivery by polling the room's message list.
        im.sendGroupCustomMessage(new Gson().toJson(bean).getBytes(StandardCharsets.UTF_8), anchor.tengxuncode, 2,
                new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage m) {
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
        im.login(anchor.tengxuncode, "", null);
    }

    /**
     * A no-op callback for IM calls whose outcome is checked through later state.
     */
    private static V2TIMCallback quiet() {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        };
    }

    /**
     * Row indexes start at 0, so reading row 1 waits until the recycler has laid out at least two
     * children.
     */
    private static String text(VideoLiveRoomMasterActivity page, int row) throws Exception {
        waitFor(() -> page.rv_message.getChildCount() > row);
        return ((TextView) page.rv_message.getChildAt(row).findViewById(R.id.tv_message)).getText().toString();
    }

    /** Taps a message row and waits for the card of its sender. */
    private static View card(VideoLiveRoomMasterActivity page, int row, String nick) throws Exception {
        // An open card is dismissed first; otherwise the wait below could pass on the old card
        // before the tapped row opens a new one.
        if (page.userPopupWindow != null) {
            page.userPopupWindow.dismiss();
        }
        // Called only for its wait, so the row exists before it is tapped.
        text(page, row);
        click(page.rv_message.getChildAt(row));
        waitFor(() -> page.userPopupWindow != null && page.userPopupWindow.isShowing());
        View view = page.userPopupWindow.getContentView();
        // The nick check proves the card belongs to the sender of the tapped row.
        assertEquals(nick, ((TextView) view.findViewById(R.id.tv_nick)).getText().toString());
        return view;
    }

    private static String label(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void roomShowsHeaderNoticeAndOnlineCount() throws Exception {
        VideoLiveRoomMasterActivity page = openRoom();
        // The room title is the anchor's nick followed by a fixed suffix.
        waitFor(() -> "Anchor的直播间".equals(page.tv_room_Name.getText().toString()));
        assertEquals("ID：" + anchor.usercode, page.tv_RoomID.getText().toString());
        assertEquals("公告：Welcome all", text(page, 0));
        // Only the anchor is online until fanSays adds the fan.
        assertEquals("1", page.tv_RoomPeopleNum.getText().toString());

        fanSays("hello");
        waitFor(() -> page.messageList.size() == 2);
        assertEquals("Fan：hello", text(page, 1));
        waitFor(() -> "2".equals(page.tv_RoomPeopleNum.getText().toString()));

        // the anchor's emoji reaches the room and shows in the own list
        click(page.findViewById(R.id.tv_emoji2));
        waitFor(() -> page.messageList.size() == 3);
        assertEquals("Anchor：👍", text(page, 2));
        waitFor(() -> fanHears.size() == 1);
        assertEquals(RoomMessageDataBean.TYPE_EMOJI, fanHears.get(0).getMessageType());
    }

    @Test
    public void userCardFollowsChatsOpensProfileAndSendsGift() throws Exception {
        VideoLiveRoomMasterActivity page = openRoom();
        fanSays("hi");
        // Row 0 is the notice and row 1 the fan's chat.
        View view = card(page, 1, "Fan");
        assertEquals("关注", label(view, R.id.tv_follow));
        click(view.findViewById(R.id.tv_follow));
        waitFor(() -> "取消关注".equals(label(view, R.id.tv_follow)));
        // Follows are stored as "followerId>followedId" keys, so the anchor following the fan is
        // recorded under anchor.id + ">" + fan.id.
        assertTrue(server.dynamicRoutes.follows.contains(anchor.id + ">" + fan.id));
        // Reopening the card reads the follow state again and must still show the unfollow label.
        assertEquals("取消关注", label(card(page, 1, "Fan"), R.id.tv_follow));

        // The avatar opens the fan's profile, passing the fan's id and the "other" mode, and
        // closes the card.
        click(page.userPopupWindow.getContentView().findViewById(R.id.iv_avatar));
        Intent profile = shadowOf(page).getNextStartedActivity();
        assertEquals(PersonalDetailsActivityCSSJ.class.getName(), profile.getComponent().getClassName());
        assertEquals("" + fan.id, profile.getStringExtra("userid"));
        assertEquals("other", profile.getStringExtra("isSelfOrOther"));
        assertFalse(page.userPopupWindow.isShowing());

        click(card(page, 1, "Fan").findViewById(R.id.tv_chat));
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is keyed by the fan's IM code, not the numeric user id.
        assertEquals(fan.tengxuncode, chat.getStringExtra("chatId"));

        // One gift costing 30 and a balance of 100 mean a single send should leave 100 − 30 = 70
        // diamonds.
        server.profile.addGift("玫瑰", "http://127.0.0.1/rose.png", 30);
        anchor.diamonds = 100;
        click(card(page, 1, "Fan").findViewById(R.id.tv_gift));
        RecyclerView gifts = page.giftFragment.getView().findViewById(R.id.rv_gifts);
        waitFor(() -> gifts.getAdapter() != null && gifts.getAdapter().getItemCount() == 1);
        // Robolectric does not lay out this recycler by itself, so measure and layout are forced;
        // without them getChildAt(0) would have no row to tap.
        gifts.measure(0, 0);
        gifts.layout(0, 0, 400, 200);
        click(gifts.getChildAt(0));
        click(page.giftFragment.getView().findViewById(R.id.tv_send));
        waitFor(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(70, anchor.diamonds);
        // The fan's received-gift tally holds a count of 1 under key 1.
        assertEquals(Integer.valueOf(1), server.profile.received.get(fan.id).get(1));
    }

    @Test
    public void mutesKicksAndMakesAdmin() throws Exception {
        VideoLiveRoomMasterActivity page = openRoom();
        LiveRoomRoutes.Room room = server.liveRoom.roomOf(anchor);
        fanSays("hi");
        View view = card(page, 1, "Fan");
        assertEquals("禁言", label(view, R.id.tv_mute));
        click(view.findViewById(R.id.tv_mute));
        waitFor(() -> room.muted.contains(fan.id));
        // The mute is announced to the room as TYPE_MUTE, with the target's user id as the message
        // and a maiId of "1".
        assertEquals(RoomMessageDataBean.TYPE_MUTE, fanHears.get(0).getMessageType());
        assertEquals("" + fan.id, fanHears.get(0).getMessage());
        assertEquals("1", fanHears.get(0).getMaiId());
        assertEquals("解除禁言", label(card(page, 1, "Fan"), R.id.tv_mute));

        // Kicking only sends TYPE_KICK with the fan's IM code and closes the card; server state is
        // checked only for the kick-out below.
        click(page.userPopupWindow.getContentView().findViewById(R.id.tv_kick));
        waitFor(() -> fanHears.size() == 2);
        assertEquals(RoomMessageDataBean.TYPE_KICK, fanHears.get(1).getMessageType());
        assertEquals(fan.tengxuncode, fanHears.get(1).getMessage());
        assertFalse(page.userPopupWindow.isShowing());

        click(card(page, 1, "Fan").findViewById(R.id.tv_admin));
        waitFor(() -> room.admins.contains(fan.id));

        // Kick-out bars the fan, removes them from the online set, broadcasts their IM code and
        // reports it in a toast.
        click(card(page, 1, "Fan").findViewById(R.id.tv_kick_out));
        waitFor(() -> fanHears.size() == 3);
        assertEquals(fan.tengxuncode, fanHears.get(2).getMessage());
        assertTrue(room.barred.contains(fan.id));
        assertFalse(room.online.contains(fan.id));
        assertEquals("Fan已踢出房间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anchorCannotBeKickedFromTheOwnRoom() throws Exception {
        VideoLiveRoomMasterActivity page = openRoom();
        fanSays("hi");
        // The anchor's emoji adds row 2 as the anchor's own line, so the card of the anchor can be
        // opened.
        click(page.findViewById(R.id.tv_emoji1));
        waitFor(() -> page.messageList.size() == 3);
        View own = card(page, 2, "Anchor");
        // Waiting for the emoji to reach the fan first lets the final count of 1 show that neither
        // refused action broadcast anything.
        waitFor(() -> fanHears.size() == 1);
        click(own.findViewById(R.id.tv_kick));
        // This refusal is asserted at once, while the kick-out refusal below has to be polled for.
        assertEquals("当前用户是大帝等级,不能踢出房间", ShadowToast.getTextOfLatestToast());
        click(own.findViewById(R.id.tv_kick_out));
        waitFor(() -> "不能踢出房主".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, fanHears.size());
    }

    @Test
    public void menuMinimizesOpensSettingsReportsAndExitsAfterConfirm() throws Exception {
        VideoLiveRoomMasterActivity page = openRoom();
        LiveRoomRoutes.Room room = server.liveRoom.roomOf(anchor);

        click(page.findViewById(R.id.tv_menu));
        // Minimizing returns to the main screen but keeps the room alive and registered in
        // CallStaticInfo.roomActivity.
        click(page.roomMenuPopupWindow.getContentView().findViewById(R.id.tv_minimize));
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(page, CallStaticInfo.roomActivity);
        assertFalse(page.isFinishing());

        click(page.findViewById(R.id.tv_menu));
        click(page.roomMenuPopupWindow.getContentView().findViewById(R.id.tv_setting));
        Intent settings = shadowOf(page).getNextStartedActivity();
        // Settings identify the room by the anchor's user id.
        assertEquals("" + anchor.id, settings.getStringExtra("userRoomId"));
        RoomSettingActivity setting = Robolectric.buildActivity(RoomSettingActivity.class, settings).setup().get();
        EditText notice = setting.findViewById(R.id.et_room_notice);
        // The settings screen loads the current notice; waiting for it before typing keeps the
        // loaded value from replacing the typed one.
        waitFor(() -> "Welcome all".equals(notice.getText().toString()));
        notice.setText("New notice");
        ((EditText) setting.findViewById(R.id.et_room_pass)).setText("1234");
        click(setting.findViewById(R.id.tv_save));
        waitFor(setting::isFinishing);
        assertEquals("New notice", room.roomnotice);
        assertEquals("1234", room.roompass);

        click(page.findViewById(R.id.tv_menu));
        click(page.roomMenuPopupWindow.getContentView().findViewById(R.id.tv_report));
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        ReportActivity reporting = Robolectric.buildActivity(ReportActivity.class, report).setup().get();
        // Submitting with no reason is refused with a toast, and the report screen stays open.
        click(reporting.findViewById(R.id.tv_submit));
        waitFor(() -> "请填写举报原因".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reporting.isFinishing());
        ((EditText) reporting.findViewById(R.id.et_reason)).setText("spam");
        click(reporting.findViewById(R.id.tv_submit));
        waitFor(reporting::isFinishing);
        // The report is stored with type "room" and the anchor's id as the reported id.
        assertEquals("room", server.liveRoom.reports.get(0).leixing);
        assertEquals("" + anchor.id, server.liveRoom.reports.get(0).jubaoId);
        assertEquals("spam", server.liveRoom.reports.get(0).reason);

        click(page.findViewById(R.id.tv_menu));
        click(page.roomMenuPopupWindow.getContentView().findViewById(R.id.tv_exit));
        // Exit first asks for confirmation; cancel closes the dialog and keeps the room, and only
        // confirm finishes it and clears roomActivity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertFalse(page.confirmDialog.isShowing());
        assertFalse(page.isFinishing());
        click(page.findViewById(R.id.tv_menu));
        click(page.roomMenuPopupWindow.getContentView().findViewById(R.id.tv_exit));
        click(page.confirmDialog.findViewById(R.id.tv_confirm));
        assertTrue(page.isFinishing());
        assertNull(CallStaticInfo.roomActivity);
    }
}
