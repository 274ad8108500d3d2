/*
 * Tests replying to a destiny pool entry: the owner's entry is seeded, and catching it shows a
 * reply dialog. The first tap on reply with text opens the picture selector, whose result listener
 * the test calls with a temp photo. The second tap charges the diamonds, uploads the photo, sends
 * a custom IM message to the owner and opens the chat. Empty text is refused. A short balance
 * shows a confirm dialog and charges and sends nothing. User creation, sign-in and reading the IM
 * history come from ChatActivityTest's helpers.
 */
package com.torteren.secondmoveliveproject.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.by.im.message.ImDestinyPoolMessage;
import com.google.gson.Gson;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.torteren.secondmoveliveproject.BackendTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivityTest;
import com.torteren.secondmoveliveproject.activity.DestinyPoolActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DestinyPoolReplyDialogTest extends BackendTestBase {
    private BackendServer.User me;
    private BackendServer.User owner;
    private DestinyPoolActivity pool;

    @Before
    public void signInWithAnEntryInThePool() throws Exception {
        me = ChatActivityTest.user(server, "13922220001", "Me");
        owner = ChatActivityTest.user(server, "13922220002", "Owner");
        server.im.addEntry(owner, "Anyone up for a hike?", "http://127.0.0.1/hike.png");
        ChatActivityTest.signIn(me.phone);
        // Granting camera and storage up front lets the picker open without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        pool = Robolectric.buildActivity(DestinyPoolActivity.class).setup().get();
    }

    /** Catches the entry; answers the reply dialog shown for it. */
    private AlertDialog catchEntry() throws Exception {
        click(pool.findViewById(R.id.tv_catch));
        // The reply dialog appears only after catching completes asynchronously.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Types the reply and taps reply: the first tap opens the picker, which answers a photo. */
    private void typeAndPick(AlertDialog dialog, String text) throws Exception {
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        // the picker ignores a tap within 600 ms of the last one (its double-tap guard, on the clock each test restarts)
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // The static field is zeroed through reflection, and the clock then moves a second on, so
        // the tap clears the 600 ms guard.
        lastClick.setLong(null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(dialog.findViewById(R.id.tv_ok));
        // Taking the picker's intent here empties the queue, so the later wait sees only the chat
        // screen.
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(pool).getNextStartedActivity().getComponent().getClassName());
        File photo = File.createTempFile("reply", ".jpg");
        // Three known bytes let the test compare the uploaded file byte for byte.
        Files.write(photo.toPath(), new byte[]{4, 5, 6});
        LocalMedia media = new LocalMedia();
        media.setRealPath(photo.getPath());
        // Calling the selector's registered listener hands the photo back as a real pick would.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(media)));
    }

    @Test
    public void replyWithTextAndPhotoPaysUploadsSendsAndOpensTheChat() throws Exception {
        me.diamonds = 30;
        AlertDialog dialog = catchEntry();
        assertEquals("Owner", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Anyone up for a hike?", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        typeAndPick(dialog, "Count me in");
        click(dialog.findViewById(R.id.tv_ok));
        waitFor(() -> shadowOf(pool).peekNextStartedActivity() != null);

        assertFalse(dialog.isShowing());
        // 30 to 20 means a reply costs 10, which the 5-diamond test falls short of.
        assertEquals(20, me.diamonds);
        Intent next = shadowOf(pool).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(owner.tengxuncode, next.getStringExtra("chatId"));
        assertEquals("Owner", next.getStringExtra("chatName"));

        List<V2TIMMessage> held = ChatActivityTest.history(owner.tengxuncode);
        assertEquals(1, held.size());
        // The custom element carries the message as UTF-8 JSON that decodes to
        // ImDestinyPoolMessage.
        ImDestinyPoolMessage sent = new Gson().fromJson(new String(held.get(0).getCustomElem().getData(), StandardCharsets.UTF_8), ImDestinyPoolMessage.class);
        assertEquals("Anyone up for a hike?", sent.getSendText());
        assertEquals("http://127.0.0.1/hike.png", sent.getSendIcon());
        assertEquals("Count me in", sent.getReplyText());
        // The reply icon is a URL the upload produced. Reading it back proves the photo's bytes
        // reached the server.
        byte[] uploaded = new URL(sent.getReplyIcon()).openStream().readAllBytes();
        assertTrue(Arrays.equals(new byte[]{4, 5, 6}, uploaded));

        // The chat shows one item: the entry's text in curly quotes, a newline, then the reply.
        assertEquals(Arrays.asList("“Anyone up for a hike?”\nCount me in"), ChatActivityTest.shownOnceOpened(next, 1));
    }

    @Test
    public void emptyReplyIsRefused() throws Exception {
        me.diamonds = 30;
        AlertDialog dialog = catchEntry();
        // No text is typed, so the tap is refused before any picker or charge.
        click(dialog.findViewById(R.id.tv_ok));

        assertEquals("请填写回复内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(pool).getNextStartedActivity());
        assertEquals(30, me.diamonds);
    }

    @Test
    public void shortBalanceShowsTheConfirmDialog() throws Exception {
        me.diamonds = 5;
        AlertDialog dialog = catchEntry();
        typeAndPick(dialog, "Count me in");
        click(dialog.findViewById(R.id.tv_ok));
        // The wait ends once a dialog other than the reply dialog has been shown.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog);

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals(pool.getString(R.string.not_enough_diamonds), ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        // The reply dialog stays open under the confirm dialog.
        assertTrue(dialog.isShowing());
        assertEquals(5, me.diamonds);
        assertEquals(0, ChatActivityTest.history(owner.tengxuncode).size());
        assertNull(shadowOf(pool).getNextStartedActivity());
    }
}
