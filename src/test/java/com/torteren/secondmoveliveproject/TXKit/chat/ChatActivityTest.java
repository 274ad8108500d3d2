/*
 * Drives ChatActivity against the backend and the IM SDK. Users are added to the server and signed
 * in through the sign-in screen. Chats are opened through ChatActivity.startChat, as other screens
 * call it, and each started intent is built into a new activity. The first test opens the same
 * conversation three times and checks that all messages collect in one history, both on screen and
 * from the peer's side. The second logs a second IM user in within the same process and checks
 * that only messages addressed to a chat's peer reach that chat.
 */
package com.torteren.secondmoveliveproject.TXKit.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.torteren.secondmoveliveproject.BackendTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends BackendTestBase {
    /**
     * Adds a server user with sex 1 and iswanshan 1. The returned user carries the server-filled
     * tengxuncode that the tests pass as the IM id.
     */
    public static BackendServer.User user(BackendServer server, String phone, String nick) {
        BackendServer.User u = new BackendServer.User();
        u.phone = phone;
        u.nick = nick;
        u.sex = 1;
        u.iswanshan = 1;
        return server.addUser(u);
    }

    /** Signs in on the sign-in screen (which signs in to IM as well); answers that screen. */
    public static Activity signIn(String phone) throws Exception {
        QuickLoginActivity login = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        click(login.findViewById(R.id.tv_login));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The main-screen intent is taken off the queue here, so the next intent that opened(from)
        // reads is the one a later startChat starts.
        shadowOf(login).getNextStartedActivity();
        // The sign-in screen's IM login finishes after it starts the next screen. Waiting for
        // getLoginUser keeps later sends and history reads from running before that login is in
        // place.
        waitFor(() -> V2TIMManager.getInstance().getLoginUser() != null);
        return login;
    }

    public static ChatActivity opened(Intent next) {
        return Robolectric.buildActivity(ChatActivity.class, next).setup().get();
    }

    /**
     * Each call consumes one started intent from the activity. The class check fails at once if
     * something other than a chat was started.
     */
    static ChatActivity opened(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        return opened(next);
    }

    /** The texts the message list shows, oldest first. */
    public static List<String> shown(ChatActivity chat) throws Exception {
        // Waits until the list has one child per message, so the loop below reads every message's
        // text in adapter order.
        waitFor(() -> chat.recyclerView.getChildCount() == chat.messages.size());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < chat.recyclerView.getChildCount(); i++) {
            texts.add(((TextView) chat.recyclerView.getChildAt(i).findViewById(R.id.tv_text)).getText().toString());
        }
        return texts;
    }

    /** Opens the chat of this intent; answers the texts shown once it holds count messages. */
    public static List<String> shownOnceOpened(Intent next, int count) throws Exception {
        ChatActivity chat = opened(next);
        waitFor(() -> chat.messages.size() == count);
        return shown(chat);
    }

    private static void send(ChatActivity chat, String text) throws Exception {
        // The size before sending lets the wait detect the one new message. The cleared input
        // afterwards shows that the send was taken.
        int before = chat.messages.size();
        ((EditText) chat.findViewById(R.id.et_message)).setText(text);
        click(chat.findViewById(R.id.tv_send));
        waitFor(() -> chat.messages.size() == before + 1);
        assertEquals("", chat.etMessage.getText().toString());
    }

    public static List<V2TIMMessage> history(String peer) throws Exception {
        List<V2TIMMessage> out = new ArrayList<>();
        // A one-element array lets the anonymous callback set the flag, since captured locals must
        // be effectively final. onError also sets it, so the wait ends and the caller gets an
        // empty list.
        boolean[] done = {false};
        // Asks for up to 100 messages with that peer. With a null last message the list starts at
        // the newest, as the first test's check of held.get(0) shows.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(peer, 100, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                out.addAll(list);
                done[0] = true;
            }

            @Override
            public void onError(int code, String desc) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        return out;
    }

    @Test
    public void chatOpenedFromDynamicProfileAndLiveRoomKeepsWhatIsSent() throws Exception {
        BackendServer.User me = user(server, "13911110001", "Me");
        BackendServer.User peer = user(server, "13911110002", "Peer");
        Activity from = signIn(me.phone);

        // as DynamicDetailsActivityCSSJ's chat button does
        ChatActivity.startChat(from, "" + peer.tengxuncode, peer.nick);
        ChatActivity chat = opened(from);
        assertEquals("Peer", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        send(chat, "hi from the dynamic");
        assertEquals(Arrays.asList("hi from the dynamic"), shown(chat));

        // as PersonalDetailsActivityCSSJ does (the remark, when set, is the name)
        ChatActivity.startChat(from, peer.tengxuncode + "", "My remark");
        ChatActivity profileChat = opened(from);
        assertEquals("My remark", ((TextView) profileChat.findViewById(R.id.tv_title)).getText().toString());
        // The second chat opens on the same conversation, so before anything is sent it first
        // loads the one message sent from the first chat.
        waitFor(() -> profileChat.messages.size() == 1);
        send(profileChat, "hi from the profile");

        // as the live room's user card does
        ChatActivity.startChat(from, "" + peer.tengxuncode, peer.nick);
        chat = opened(from);
        send(chat, "hi from the live room");
        // The third chat shows all three messages in sending order, whichever title each chat was
        // opened with.
        assertEquals(Arrays.asList("hi from the dynamic", "hi from the profile", "hi from the live room"), shown(chat));

        // the peer's side of the conversation holds the three
        V2TIMManager.getInstance().login(peer.tengxuncode, "", null);
        List<V2TIMMessage> held = history(me.tengxuncode);
        // From the peer's side there are three messages, newest first, and all were sent by me.
        assertEquals(3, held.size());
        assertEquals("hi from the live room", held.get(0).getTextElem().getText());
        assertEquals(me.tengxuncode, held.get(0).getSender());
    }

    @Test
    public void messageToAUserReachesTheListenerRegisteredForThatUser() throws Exception {
        BackendServer.User me = user(server, "13911110011", "Me");
        BackendServer.User peer = user(server, "13911110012", "Peer");
        BackendServer.User other = user(server, "13911110013", "Other");
        // Signs in as the peer. The peer's chat with me is opened first and stays open to receive
        // messages.
        Activity from = signIn(peer.phone);
        ChatActivity.startChat(from, me.tengxuncode, me.nick);
        ChatActivity peerChat = opened(from);

        // the other user, on another device of this process
        V2TIMManager.getInstance().login(me.tengxuncode, "", null);
        ChatActivity.startChat(from, peer.tengxuncode, peer.nick);
        ChatActivity myChat = opened(from);
        send(myChat, "hello peer");
        ChatActivity.startChat(from, other.tengxuncode, other.nick);
        // The message to the third user must not reach peerChat. The final count of two checks
        // exactly that.
        send(opened(from), "for someone else");
        send(myChat, "still there?");

        waitFor(() -> peerChat.messages.size() == 2);
        assertEquals(Arrays.asList("hello peer", "still there?"), shown(peerChat));
    }
}
