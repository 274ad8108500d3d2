/*
 * Drives the dynamic-posting screen under Robolectric against the in-process backend server.
 * Before each case a user with a completed profile is signed in. Each case opens the screen with
 * open(), fills it through real view clicks, sends it with releaseAndWait(), and then inspects the
 * first dynamic the server stored. pickPictures answers the picker's result callback directly with
 * small temp files whose first byte records their pick order. The fields me and release are shared
 * by the helpers, so signIn must run before open, and open before any helper that reads release.
 */
package com.torteren.secondmoveliveproject.activity.dongtai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.torteren.secondmoveliveproject.BackendTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicRequest;
import com.torteren.secondmoveliveproject.dialog.circle.DynamicPayDialog;
import com.torteren.secondmoveliveproject.fragment.VoiceRecordSheet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import backend.CircleRoutes;
import backend.DynamicRoutes;

@RunWith(RobolectricTestRunner.class)
public class ReleaseDynamicTest extends BackendTestBase {
    /**
     * The signed-in user; stored dynamics and circle ownership are checked against its id.
     */
    private BackendServer.User me;
    /**
     * Set by open(); every helper except fetch and layout reads it.
     */
    private ReleaseDynamicNewActivityCSSJ release;

    /** Signs "me" in through the sign-in screen. */
    @Before
    public void signIn() throws Exception {
        me = new BackendServer.User();
        me.phone = "13900000070";
        me.nick = "me";
        // iswanshan 1 matches the value the profile-completion flow stores once both of its steps
        // succeed.
        me.iswanshan = 1;
        server.addUser(me);
        // The user has to be on the server before signInAs can sign in with its phone.
        signInAs(me.phone);
        // The picker ignores a tap within 600 ms of its last one on SystemClock.elapsedRealtime(),
        // which restarts near 0 for each test here (on a device it is the time since boot).
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        // The field is private and static, so it is made accessible and then set with a null
        // target. With the clock near 0, a stored -1000 puts the last tap 1000 ms back, which is
        // past the 600 ms window, so the first tap on the add tile counts.
        lastClick.setAccessible(true);
        lastClick.setLong(null, -1000);
        // Granting storage, camera and audio up front lets the screen's permission checks pass
        // without a system prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** Opens the screen as the profile page and the Mine tab do (no extras) and types the text. */
    private void open(String text) {
        // setup() takes the activity through create, start and resume with an intent that has no
        // extras.
        release = Robolectric.buildActivity(ReleaseDynamicNewActivityCSSJ.class).setup().get();
        ((EditText) release.findViewById(R.id.et_content)).setText(text);
    }

    /**
     * Measures at exactly 480 wide and at most 1600 tall, then lays out at the measured height.
     * Without a layout pass a RecyclerView binds no rows, and findViewHolderForAdapterPosition
     * returns null.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
    }

    private RecyclerView grid() {
        RecyclerView rv = release.findViewById(R.id.rv);
        // Lays out the whole decor view rather than the list alone, so the grid gets its size from
        // its parents as it would on screen.
        layout(release.getWindow().getDecorView());
        return rv;
    }

    /** Taps the add tile and answers the picker with pictures (files of a few bytes each). */
    private ArrayList<byte[]> pickPictures(int count) throws Exception {
        RecyclerView rv = grid();
        // The add tile is always the grid's last item. Tapping its tv_add starts the picker
        // activity, which the next assertion checks.
        click(rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.tv_add));
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(release).getNextStartedActivity().getComponent().getClassName());
        // The screen fills this singleton config before it starts the picker. Its result listener
        // is how picked media reach the screen.
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        assertEquals(2, config.selectionMode);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        ArrayList<byte[]> contents = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("picture", ".jpg");
            // The first byte is the index i, so the second picture holds {1,1,2,3}. This lets
            // uploaded copies be sorted back into pick order later.
            byte[] bytes = {(byte) i, 1, 2, 3};
            Files.write(file.toPath(), bytes);
            LocalMedia media = new LocalMedia();
            media.setRealPath(file.getPath());
            media.setMimeType("image/jpeg");
            picked.add(media);
            contents.add(bytes);
        }
        // Calling the listener directly hands the list to the screen as a confirmed pick, without
        // running the picker activity.
        config.onResultCallListener.onResult(picked);
        return contents;
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the whole response body at the URL; it is used on URLs that the server stored.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private void releaseAndWait() throws Exception {
        // A refused post never finishes the screen. This helper therefore suits only posts that
        // are expected to succeed.
        click(release.findViewById(R.id.tv_release));
        waitFor(() -> release.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postsTwoPicturesUploadedFirst() throws Exception {
        open("two pictures");
        ArrayList<byte[]> contents = pickPictures(2);
        // The grid holds two picture tiles plus the add tile, which makes 3 items.
        assertEquals(3, grid().getAdapter().getItemCount());
        // Once pictures are picked, the voice row is hidden, so a post carries pictures or a clip
        // but not both.
        assertEquals(View.GONE, release.findViewById(R.id.ll_voice_layout).getVisibility());
        releaseAndWait();

        DynamicRoutes.Dynamic d = server.dynamicRoutes.dynamics.get(0);
        assertEquals(me.id, d.userid);
        assertEquals("two pictures", d.message);
        // Across these cases imageType is 0 for text alone, 1 for pictures and 3 for a voice clip.
        assertEquals(1, d.imageType);
        assertEquals(2, d.imageList.size());
        ArrayList<byte[]> stored = new ArrayList<>();
        for (String url : d.imageList) {
            stored.add(fetch(url));
        }
        // The upload order is not fixed. Sorting on the first byte, the index that pickPictures
        // wrote, pairs {0,…} with the first pick and {1,…} with the second.
        stored.sort((a, b) -> a[0] - b[0]);
        assertArrayEquals(contents.get(0), stored.get(0));
        assertArrayEquals(contents.get(1), stored.get(1));
        // lon carries the chosen circle's short id, as the circle case shows, and no circle was
        // chosen here.
        assertEquals("", d.lon);
    }

    @Test
    public void postsAVoiceClipRecordedInTheSheet() throws Exception {
        open("my voice");
        click(release.findViewById(R.id.ll_add_voice));
        // The sheet is looked up by the tag it is shown with, which is its simple class name.
        VoiceRecordSheet sheet = (VoiceRecordSheet) release.getSupportFragmentManager()
                .findFragmentByTag(VoiceRecordSheet.class.getSimpleName());
        View view = sheet.requireView();
        click(view.findViewById(R.id.tv_record));
        // The first tap on tv_record started recording. Idling the main looper 3.5 s runs the
        // sheet's timer, which shows whole seconds, so 3500 ms reads as "3s".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("3s / 30s", ((TextView) view.findViewById(R.id.tv_time)).getText().toString());
        // The second tap stops recording and hands the clip back to the screen. The screen then
        // shows the clip row and hides both the add-voice entry and the picture grid.
        click(view.findViewById(R.id.tv_record));
        assertEquals(View.VISIBLE, release.findViewById(R.id.ll_voice).getVisibility());
        assertEquals(View.GONE, release.findViewById(R.id.ll_add_voice).getVisibility());
        assertEquals(View.GONE, release.findViewById(R.id.rv).getVisibility());
        assertEquals("3s", ((TextView) release.findViewById(R.id.tv_voice_time)).getText().toString());

        // the play button plays the clip (it only set the data source before)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(release.getVoicePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        AtomicReference<android.media.MediaPlayer> player = new AtomicReference<>();
        // Records each MediaPlayer as it is created, so player always holds the newest one.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player.set(mp));
        click(release.findViewById(R.id.iv_play));
        assertTrue(player.get().isPlaying());
        // a second tap stops the first player
        android.media.MediaPlayer first = player.get();
        // The second tap creates a new player and stops the first one.
        click(release.findViewById(R.id.iv_play));
        assertFalse(first.isPlaying());
        assertTrue(player.get().isPlaying());

        releaseAndWait();
        DynamicRoutes.Dynamic d = server.dynamicRoutes.dynamics.get(0);
        assertEquals(3, d.imageType);
        assertEquals(3, d.seconds);
        // The clip was uploaded to the local server, so its URL points at the loopback address.
        assertTrue(d.image.startsWith("http://127.0.0.1:"));
        // The stored body is empty because the recorded file holds no bytes here.
        assertEquals(0, fetch(d.image).length);
    }

    @Test
    public void choosesACircleAndSetsItsPaidContent() throws Exception {
        // Two circles are set up, one owned by me and one by user 999. Only the first should be
        // offered.
        CircleRoutes.Circle mine = new CircleRoutes.Circle();
        mine.minGroupName = "Hikers";
        server.circles.addCircle(mine, me.id);
        CircleRoutes.Circle other = new CircleRoutes.Circle();
        other.minGroupName = "Not mine";
        server.circles.addCircle(other, 999);
        open("in a circle");
        // The circle row appears only after the screen has loaded my circles from the server.
        waitFor(() -> release.findViewById(R.id.ll_circle).getVisibility() == View.VISIBLE);

        click(release.findViewById(R.id.ll_circle));
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView circles = list.findViewById(R.id.rv_circle);
        // The dialog's list also needs a layout pass before its rows exist.
        layout(list.getWindow().getDecorView());
        assertEquals(1, circles.getAdapter().getItemCount());
        click(circles.findViewHolderForAdapterPosition(0).itemView);
        // Choosing a circle closes the list and opens the paid-content dialog, which becomes the
        // latest dialog.
        assertFalse(list.isShowing());
        assertEquals("Hikers", ((TextView) release.findViewById(R.id.tv_circle_name)).getText().toString());

        // the paid-content dialog, its checks in order
        Dialog pay = ShadowDialog.getLatestDialog();
        View confirm = pay.findViewById(R.id.tv_confirm);
        // Each tap on confirm stops at the first check that fails: paid off, then no price, then
        // no paid content, then a preview count that is not above zero. At that point the dialog
        // closes.
        click(confirm);
        assertEquals("未开启付费", ShadowToast.getTextOfLatestToast());
        click(pay.findViewById(R.id.iv_open_pay));
        click(confirm);
        assertEquals("未设置付费金额", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.et_price)).setText("6");
        click(confirm);
        assertEquals("付费内容未填写完整，请选择付费内容", ShadowToast.getTextOfLatestToast());
        click(pay.findViewById(R.id.ll_image));
        click(confirm);
        assertEquals("请设置大于0预览数量", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.et_total)).setText("2");
        click(confirm);
        assertFalse(pay.isShowing());

        // Pictures are picked after the dialog has closed, and the dialog's settings travel with
        // the post.
        pickPictures(1);
        releaseAndWait();
        DynamicRoutes.Dynamic d = server.dynamicRoutes.dynamics.get(0);
        // The chosen circle's short id is stored in lon and its name in lat.
        assertEquals(mine.shortId, d.lon);
        assertEquals("Hikers", d.lat);
        // The server keeps the paid fields each post carried, keyed by dynamic id, as strings.
        Map<String, String> extra = server.release.extras.get(d.id);
        assertEquals("1", extra.get("isMoney"));
        assertEquals("6", extra.get("moneyNum"));
        assertEquals("1", extra.get("isMoneyimage"));
        assertEquals("1", extra.get("isMoneyvoice"));
        assertEquals("2", extra.get("isMoneyimageNum"));
    }

    @Test
    public void paidSettingsReopenChecked() throws Exception {
        open("");
        // The request is prefilled as if the settings had been saved earlier, with paid images and
        // a preview count of "0".
        CircleDynamicRequest request = new CircleDynamicRequest();
        request.isMoney = 1;
        request.moneyNum = "5";
        request.isMoneyimage = 1;
        request.isMoneyimageNum = "0";
        DynamicPayDialog dialog = new DynamicPayDialog(release, request);
        AtomicReference<CircleDynamicRequest> confirmed = new AtomicReference<>();
        dialog.setPayListener(confirmed::set);
        dialog.dialog.show();
        // Confirming accepts the prefilled request as it is and hands back a request equal to it,
        // with the count still "0".
        click(dialog.dialog.findViewById(R.id.tv_confirm));
        assertEquals(request, confirmed.get());
        assertEquals("0", request.isMoneyimageNum);
        // cancel keeps the request as it was and confirms nothing
        confirmed.set(null);
        dialog.dialog.show();
        // The text-and-image option is changed and then cancel is tapped. The request still reads
        // isMoneyimage 1, so the change is not written into it on cancel.
        click(dialog.dialog.findViewById(R.id.tv_text_image));
        click(dialog.dialog.findViewById(R.id.tv_cancel));
        assertFalse(dialog.dialog.isShowing());
        assertEquals(null, confirmed.get());
        assertEquals(1, request.isMoneyimage);
        assertEquals("0", request.isMoneyimageNum);
    }

    @Test
    public void anEmptyPostIsRefused() throws Exception {
        open("");
        // With no text and no media, the send is refused with a toast. The screen stays open and
        // the server stores nothing.
        click(release.findViewById(R.id.tv_release));
        assertEquals("请输入想发表的内容", ShadowToast.getTextOfLatestToast());
        assertFalse(release.isFinishing());
        assertTrue(server.dynamicRoutes.dynamics.isEmpty());
    }

    @Test
    public void postsTextAloneAfterTheLastPictureIsRemoved() throws Exception {
        open("text alone");
        // removing the last picture returns to text mode: the voice row shows again
        pickPictures(1);
        assertEquals(View.GONE, release.findViewById(R.id.ll_voice_layout).getVisibility());
        // Removes the only picture, at position 0, through its remove icon. That leaves just the
        // add tile and brings the voice row back.
        click(grid().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_remove));
        assertEquals(View.VISIBLE, release.findViewById(R.id.ll_voice_layout).getVisibility());
        releaseAndWait();

        DynamicRoutes.Dynamic d = server.dynamicRoutes.dynamics.get(0);
        assertEquals("text alone", d.message);
        // Text alone posts with imageType 0 and an empty image list.
        assertEquals(0, d.imageType);
        assertTrue(d.imageList.isEmpty());
    }
}
