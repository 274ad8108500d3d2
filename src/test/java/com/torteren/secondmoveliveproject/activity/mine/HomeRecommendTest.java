/*
 * Exercises the main screen's home tab against the server held by the base class. The tests cover
 * the grid of recommended users and the list of heads, paging by pull-to-refresh and load-more,
 * and voice intros played through the fragment's MediaPlayer. They also cover the message wall's
 * periodic polling, the audio and video matching buttons that depend on the diamond balance, and
 * the task center button. signInAndOpenHome signs in, builds MainActivity with the intent the
 * sign-in returned, and takes the first fragment as the tab. A RecyclerView row has a view holder
 * only after a layout pass, so row lays the window out again before every lookup.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.storage.upload.core.UploadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.torteren.secondmoveliveproject.BackendTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.TaskCenterActivity;
import com.torteren.secondmoveliveproject.activity.VideoOnlineMatchingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeRecommendTest extends BackendTestBase {
    /**
     * Kept so tests can drive the activity's lifecycle, such as pausing or destroying it.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    /**
     * The tab fragment, whose isPlay and mediaPlayer fields tests read directly.
     */
    private HomeRecommendFragmentCSSJ home;

    /**
     * The returned record lets tests set more fields, such as a voice URL. In the first test,
     * users with sex 2 fill the grid of a man's home tab and the user with sex 1 does not.
     */
    private BackendServer.User addUser(String phone, String nick, int sex) {
        BackendServer.User user = new BackendServer.User();
        user.phone = phone;
        user.nick = nick;
        user.sex = sex;
        user.iswanshan = 1;
        return server.addUser(user);
    }

    /** Signs the man "me" in through the sign-in screen and opens the main screen on its home tab. */
    private BackendServer.User signInAndOpenHome(int diamonds) throws Exception {
        BackendServer.User me = addUser("13900000010", "me", 1);
        me.diamonds = diamonds;
        // The intent that signInAs returns is the one MainActivity is started with.
        Intent signedIn = signInAs(me.phone);
        screen = Robolectric.buildActivity(MainActivity.class, signedIn).setup();
        main = screen.get();
        layout();
        // The home tab is taken to be the first fragment the manager holds. The cast throws if
        // another fragment comes first.
        home = (HomeRecommendFragmentCSSJ) main.getSupportFragmentManager().getFragments().get(0);
        return me;
    }

    private void layout() {
        View root = main.getWindow().getDecorView();
        // An exact 480 by 1600 size lays out a fixed area, so only rows inside it get view
        // holders.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }

    private RecyclerView grid() {
        return main.findViewById(R.id.recy_viewFans);
    }

    private View row(int position) {
        // New data reaches the adapter after the last pass, and its rows have no holders until
        // layout runs again.
        layout();
        return grid().findViewHolderForAdapterPosition(position).itemView;
    }

    private String nickAt(int position) {
        return ((TextView) row(position).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void tabShowsRecommendedWomenAndHeadsAndOpensAProfile() throws Exception {
        addUser("13900000001", "Lily", 2);
        BackendServer.User rose = addUser("13900000002", "Rose", 2);
        addUser("13900000003", "Tom", 1);
        signInAndOpenHome(0);

        // Only the two users with sex 2 are listed. Rose, added after Lily, comes first.
        waitFor(() -> grid().getAdapter().getItemCount() == 2);
        assertEquals("Rose", nickAt(0));
        assertEquals("Lily", nickAt(1));
        RecyclerView heads = main.findViewById(R.id.recycler);
        waitFor(() -> heads.getAdapter() != null && heads.getAdapter().getItemCount() == 2);

        click(row(0));
        // Tapping a row starts the profile screen by class name, with the user's id as a string
        // and "other" as extras.
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals("com.torteren.secondmoveliveproject.activity.PersonalDetailsActivityCSSJ", profile.getComponent().getClassName());
        assertEquals(String.valueOf(rose.id), profile.getStringExtra("userid"));
        assertEquals("other", profile.getStringExtra("isSelfOrOther"));
    }

    @Test
    public void pullToRefreshReloadsAndLoadMoreAppendsUntilNoMore() throws Exception {
        // Adds twelve users: for example, i = 1 gives the phone "13800001001" and the name W1, and
        // i = 12 gives the name W12.
        for (int i = 1; i <= 12; i++) {
            addUser("1380000" + (1000 + i), "W" + i, 2);
        }
        signInAndOpenHome(0);
        SmartRefreshLayout refresh = main.findViewById(R.id.smartrefreshlayout_atten);
        // The first page holds 10 users, newest first, so W12 leads.
        waitFor(() -> grid().getAdapter().getItemCount() == 10);
        assertEquals("W12", nickAt(0));

        // autoLoadMore returns true when a load starts. Page 2 then brings the two oldest users,
        // so W1 ends at position 11.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> grid().getAdapter().getItemCount() == 12);
        assertEquals("W1", nickAt(11));
        // Page 3 is empty: the list stays and loading more stops.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> !refresh.isLoading());
        assertFalse(refresh.autoLoadMore());
        assertEquals(12, grid().getAdapter().getItemCount());

        addUser("13900000200", "Newcomer", 2);
        assertTrue(refresh.autoRefresh());
        // A refresh replaces the list with a new first page of 10 led by the newest user. Load
        // more then brings the other 3 of the 13.
        waitFor(() -> grid().getAdapter().getItemCount() == 10 && "Newcomer".equals(nickAt(0)));
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> grid().getAdapter().getItemCount() == 13);
    }

    @Test
    public void voiceIntroPlaysAndASecondTapStopsIt() throws Exception {
        BackendServer.User lily = addUser("13900000001", "Lily", 2);
        lily.voice = "http://127.0.0.1/files/lily.mp3";
        // ShadowMediaPlayer needs media info for a data source before it can prepare it. Here the
        // clip lasts 5000 ms and is ready with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(lily.voice), new ShadowMediaPlayer.MediaInfo(5000, 0));
        signInAndOpenHome(0);
        waitFor(() -> grid().getAdapter().getItemCount() == 1);

        View voice = row(0).findViewById(R.id.iv_voice);
        // Setting the voice URL on the record is what makes the row's voice icon visible.
        assertEquals(View.VISIBLE, voice.getVisibility());
        click(voice);
        waitFor(() -> home.isPlay);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(home.mediaPlayer).getState());

        click(voice);
        // The second tap must have stopped playback within one second of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(home.isPlay);
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(home.mediaPlayer).getState());
    }

    @Test
    public void loadMoreInsertsItsRowsAndAFailedRefreshStops() throws Exception {
        for (int i = 1; i <= 12; i++) {
            addUser("1380000" + (1000 + i), "W" + i, 2);
        }
        signInAndOpenHome(0);
        SmartRefreshLayout refresh = main.findViewById(R.id.smartrefreshlayout_atten);
        waitFor(() -> grid().getAdapter().getItemCount() == 10);
        // Records each insertion as {start, count}. Load-more must insert its two rows at position
        // 10 rather than reload the whole list.
        List<int[]> inserted = new ArrayList<>();
        grid().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(new int[]{start, count});
            }
        });
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> !refresh.isLoading());
        assertArrayEquals(new int[]{10, 2}, inserted.get(0));

        // With the server stopped the refresh request fails. The test only passes if the layout
        // leaves its refreshing state anyway.
        server.stop();
        assertTrue(refresh.autoRefresh());
        waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void voicePlayersAreReleasedAndAFailedClipPlaysAgain() throws Exception {
        BackendServer.User lily = addUser("13900000001", "Lily", 2);
        BackendServer.User rose = addUser("13900000002", "Rose", 2);
        lily.voice = "http://127.0.0.1/files/lily.mp3";
        rose.voice = "http://127.0.0.1/files/rose.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(lily.voice), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(rose.voice), new ShadowMediaPlayer.MediaInfo(5000, 0));
        signInAndOpenHome(0);
        waitFor(() -> grid().getAdapter().getItemCount() == 2);

        click(row(0).findViewById(R.id.iv_voice));
        waitFor(() -> home.isPlay);
        // The first player is kept so the test can check that starting another clip releases it,
        // which puts it in state END.
        MediaPlayer first = home.mediaPlayer;
        click(row(1).findViewById(R.id.iv_voice));
        waitFor(() -> home.isPlay);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        // A simulated playback error on the second clip. Tapping the same row again must give a
        // player in state STARTED.
        shadowOf(home.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        click(row(1).findViewById(R.id.iv_voice));
        waitFor(() -> home.isPlay);
        MediaPlayer again = home.mediaPlayer;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(again).getState());
        // Pausing the screen must release the current player as well.
        screen.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(again).getState());
    }

    @Test
    public void tvWallPollingEndsWithTheScreen() throws Exception {
        signInAndOpenHome(0);
        // The handler is a private field and is read by reflection. Message 0 pending means a poll
        // is scheduled, and after destroy none may remain.
        Field field = HomeRecommendFragmentCSSJ.class.getDeclaredField("tvWallHandler");
        field.setAccessible(true);
        Handler poll = (Handler) field.get(home);
        assertTrue(poll.hasMessages(0));
        screen.pause().stop().destroy();
        assertFalse(poll.hasMessages(0));
    }

    @Test
    public void matchingOpensWithEnoughDiamondsElseShowsTheDialog() throws Exception {
        // Starts with 15 diamonds, which is enough for audio matching.
        signInAndOpenHome(15);

        click(main.findViewById(R.id.audio));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent matching = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoOnlineMatchingActivity.class.getName(), matching.getComponent().getClassName());
        // Audio matching passes type "1", and the matching screen built from that intent shows the
        // audio matching text.
        assertEquals("1", matching.getStringExtra("type"));
        VideoOnlineMatchingActivity screen = Robolectric.buildActivity(VideoOnlineMatchingActivity.class, matching).setup().get();
        assertEquals(main.getString(R.string.matching_audio), ((TextView) screen.findViewById(R.id.tv_matching)).getText().toString());

        // 15 diamonds are not enough for video (20).
        click(main.findViewById(R.id.video));
        // Waits for a showing dialog that has a tv_content view. No activity may have started, and
        // its confirm button must close it.
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_content) != null;
        });
        assertNull(shadowOf(main).getNextStartedActivity());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void taskCenterButtonOpensTheTaskCenter() throws Exception {
        signInAndOpenHome(0);
        click(main.findViewById(R.id.iv_taskCenter));
        assertEquals(TaskCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tvWallShowsTheServersMessagesNewestFirst() throws Exception {
        // Two text messages added before the tab opens, so the first poll shows them.
        server.home.tvWallText("Lily", "hello");
        server.home.tvWallText("Rose", "hi");
        signInAndOpenHome(0);
        MarqueeView<?> marquee = main.findViewById(R.id.marqueeView);
        waitFor(() -> marquee.getChildCount() == 2);
        // The gift picture is uploaded through UploadManager to get a URL for the gift message,
        // which is added only after the first poll.
        File picture = File.createTempFile("gift", ".png");
        Files.copy(getClass().getResourceAsStream("/gift.png"), picture.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        AtomicReference<String> url = new AtomicReference<>();
        UploadManager.getInstance().upload("gift/", picture.getPath(), new UploadManager.UploadListener() {
            public void progress(int progress) {
            }

            public void success(String u) {
                url.set(u);
            }

            public void failure() {
            }
        });
        waitFor(() -> url.get() != null);
        server.home.tvWallGift("Rose", "Tom", "rose", url.get());

        // The first poll ran when the tab opened; the next one is a minute later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(() -> marquee.getChildCount() == 3);
        // Newest first: the gift comes before Rose's and Lily's texts. The gift text carries
        // exactly one ImageSpan for its picture.
        CharSequence gift = ((TextView) marquee.getChildAt(0)).getText();
        assertEquals("Rose送给Tomrose ", gift.toString());
        assertEquals(1, ((Spanned) gift).getSpans(0, gift.length(), ImageSpan.class).length);
        assertEquals("Rose：hi", ((TextView) marquee.getChildAt(1)).getText().toString());
        assertEquals("Lily：hello", ((TextView) marquee.getChildAt(2)).getText().toString());
    }
}
