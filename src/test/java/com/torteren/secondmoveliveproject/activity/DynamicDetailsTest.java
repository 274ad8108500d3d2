/*
 * Exercises the dynamic detail screen against the backend. Each test adds users and a dynamic,
 * with its comments, likes or media, to the server's dynamicRoutes. It then signs a user in, opens
 * the screen by the dynamic's id, and acts on it with taps and drags. Assertions read both the
 * screen's fields and the server's state (likes, follows, hearts, stored comments), so each action
 * is checked from the tap to the stored result. open keeps the activity controller in a field, so
 * a test that opens two screens can destroy only the later one.
 */
package com.torteren.secondmoveliveproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.tencent.RxRetrofitHttp.api.BaseConstants;
import com.torteren.secondmoveliveproject.BackendTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.event.DynamicEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.DynamicRoutes;

@RunWith(RobolectricTestRunner.class)
public class DynamicDetailsTest extends BackendTestBase {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the controller from the most recent open call, so destroy in a test acts on that
     * screen only.
     */
    private ActivityController<DynamicDetailsActivityCSSJ> controller;

    private BackendServer.User user(String phone, String nick, int sex) {
        BackendServer.User u = new BackendServer.User();
        u.phone = phone;
        u.nick = nick;
        u.sex = sex;
        u.iswanshan = 1;
        return server.addUser(u);
    }

    /** Signs the user in through the sign-in screen. */
    private void signIn(BackendServer.User u) throws Exception {
        signInAs(u.phone);
    }

    /** Opens the detail as the lists do, and waits for the detail and its first comment page. */
    private DynamicDetailsActivityCSSJ open(DynamicRoutes.Dynamic d) throws Exception {
        Intent intent = new Intent(context, DynamicDetailsActivityCSSJ.class).putExtra("dongtaiId", "" + d.id);
        controller = Robolectric.buildActivity(DynamicDetailsActivityCSSJ.class, intent).setup();
        DynamicDetailsActivityCSSJ a = controller.get();
        // The first page holds at most PAGE_SIZE comments; with 12 comments open waits for min(12,
        // PAGE_SIZE), and the paging test then asserts 10. With no comments the wait is for the
        // state layout to show.
        int comments = server.dynamicRoutes.commentCount(d.id);
        waitFor(() -> a.commentAdapter != null && a.commentList.size() == Math.min(comments, DynamicRoutes.PAGE_SIZE)
                && (comments > 0 || a.stateLayout.getVisibility() == View.VISIBLE));
        return a;
    }

    /** The comment row at a position, once laid out. */
    private static View row(DynamicDetailsActivityCSSJ a, int position) {
        // Running the looper for 100 ms lets the RecyclerView lay out and bind. findViewByPosition
        // returns null for a position that has not been laid out yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = a.recy_gectcomm_view.getLayoutManager().findViewByPosition(position);
        assertNotNull(row);
        return row;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void send(DynamicDetailsActivityCSSJ a, String text) {
        // The input is filled and the send view tapped. click idles the looper, but the request's
        // answer still has to be awaited by the caller.
        a.edit_commit.setText(text);
        click(a.findViewById(R.id.tv_send_commit));
    }

    private DynamicRoutes.Dynamic pictures(BackendServer.User author) {
        DynamicRoutes.Dynamic d = server.dynamicRoutes.addDynamic(author.id, "Sunny day at the lake");
        // imageType 1 is what makes the picture list show, as the visibility checks of the next
        // test show. The two URLs are only counted, not loaded by any assertion.
        d.imageType = 1;
        d.imageList.addAll(Arrays.asList("http://127.0.0.1:1/a.jpg", "http://127.0.0.1:1/b.jpg"));
        return d;
    }

    @Test
    public void opensADynamicWithItsAuthorPicturesCountsAndComments() throws Exception {
        BackendServer.User author = user("13600000001", "Lin", 2);
        BackendServer.User me = user("13600000002", "Kai", 1);
        DynamicRoutes.Dynamic d = pictures(author);
        // One like by the author and one comment make both count fields read "1".
        d.likes.add(author.id);
        server.dynamicRoutes.addComment(d.id, author.id, "First!");
        signIn(me);

        DynamicDetailsActivityCSSJ a = open(d);
        assertEquals("Lin", a.tv_name.getText().toString());
        assertEquals("Sunny day at the lake", a.tv_messageFabu.getText().toString());
        assertEquals(d.createtime, a.tv_fabuTime.getText().toString());
        assertEquals(View.VISIBLE, a.recy_comm_image.getVisibility());
        assertEquals(2, a.recy_comm_image.getAdapter().getItemCount());
        assertEquals("1", a.tv_dianzhanNum.getText().toString());
        assertEquals("1", a.tv_pinglunNum.getText().toString());
        // On another user's dynamic the follow button and the heart show, and the chat button
        // stays hidden until a heart is sent.
        assertEquals(View.VISIBLE, a.tv_guanzhuBtn.getVisibility());
        assertEquals(View.VISIBLE, a.rlHeart.getVisibility());
        assertEquals(View.GONE, a.tvChat.getVisibility());
        assertEquals(View.GONE, a.llCircle.getVisibility());
        View first = row(a, 0);
        assertEquals("Lin", text(first, R.id.tv_comment_nick));
        assertEquals("First!", text(first, R.id.tv_comment_message));
        // not the signed-in user's comment: no delete
        assertEquals(View.GONE, first.findViewById(R.id.tv_comment_delete).getVisibility());
    }

    @Test
    public void opensVoiceAndVideoDynamics() throws Exception {
        BackendServer.User author = user("13600000004", "Lin", 2);
        signIn(user("13600000005", "Kai", 1));
        DynamicRoutes.Dynamic voice = server.dynamicRoutes.addDynamic(author.id, "Listen");
        // imageType 3 opens the voice views and imageType 2 the video views, as the visibility
        // checks below show.
        voice.imageType = 3;
        voice.image = "http://127.0.0.1:1/v.mp3";
        voice.imageList.add(voice.image);
        voice.seconds = 12;
        DynamicDetailsActivityCSSJ a = open(voice);
        assertEquals(View.VISIBLE, a.llVoice.getVisibility());
        assertEquals("12s", a.tvVoiceTime.getText().toString());
        // the clip can't be had: the player reports stop
        click(a.llVoice);
        assertEquals(a.STOP, a.audioState);
        // a second tap stops the clip that plays
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.image), new ShadowMediaPlayer.MediaInfo(12000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(mp));
        click(a.llVoice);
        click(a.llVoice);
        // After the two taps the first player made is not playing and a second one is, so the
        // second tap has built a new player.
        assertFalse(players.get(0).isPlaying());
        assertTrue(players.get(1).isPlaying());

        DynamicRoutes.Dynamic video = server.dynamicRoutes.addDynamic(author.id, "Watch");
        video.imageType = 2;
        video.image = "http://127.0.0.1:1/v.mp4";
        video.imageList.add(video.image);
        DynamicDetailsActivityCSSJ b = open(video);
        assertEquals(View.VISIBLE, b.rlVideo.getVisibility());
        assertTrue(b.isVideo);
        assertEquals(View.GONE, b.recy_comm_image.getVisibility());
        // Only the controller of b is held, so the video screen is the one destroyed here.
        controller.destroy();
    }

    @Test
    public void theCircleRowOpensTheCircleForMembersAndTheJoinPageOtherwise() throws Exception {
        BackendServer.User author = user("13600000006", "Lin", 2);
        BackendServer.User me = user("13600000007", "Kai", 1);
        DynamicRoutes.Dynamic d = server.dynamicRoutes.addDynamic(author.id, "In a circle");
        // lon carries the circle id and lat the circle's name, as the row text and the circle_id
        // passed to the join page show.
        d.lon = "5";
        d.lat = "Hikers";
        signIn(me);
        DynamicDetailsActivityCSSJ a = open(d);
        assertEquals("圈子：Hikers", a.tvCircle.getText().toString());
        click(a.llCircle);
        Intent join = shadowOf(a).getNextStartedActivity();
        assertEquals(com.torteren.secondmoveliveproject.activity.group.GroupJoinActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("5", join.getStringExtra("circle_id"));

        // From now on the server counts only this user as a member of circle "5". A new screen is
        // opened so that the dynamic is loaded again under this rule.
        server.dynamicRoutes.circleMember = (userId, circleId) -> userId == me.id && circleId.equals("5");
        DynamicDetailsActivityCSSJ b = open(d);
        click(b.llCircle);
        assertEquals(com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity.class.getName(),
                shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownDynamicShowsTheServerMessageAndNoComments() throws Exception {
        signIn(user("13600000003", "Kai", 1));
        Intent intent = new Intent(context, DynamicDetailsActivityCSSJ.class).putExtra("dongtaiId", "999");
        DynamicDetailsActivityCSSJ a = Robolectric.buildActivity(DynamicDetailsActivityCSSJ.class, intent).setup().get();
        // The server answers id 999 with this message, which the screen shows as a toast; no
        // comment adapter is ever made.
        waitFor(() -> "动态不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, a.commentAdapter);
        // with no detail the buttons do nothing
        for (View button : new View[] {a.findViewById(R.id.ll_dianZan), a.tv_guanzhuBtn, a.rlHeart, a.llVoice}) {
            click(button);
        }
        // Tapping each of those buttons with no detail loaded must neither throw nor close the
        // screen.
        assertFalse(a.isFinishing());
    }

    @Test
    public void postsACommentAfterRefusingAnEmptyOne() throws Exception {
        BackendServer.User author = user("13600000011", "Lin", 2);
        BackendServer.User me = user("13600000012", "Kai", 1);
        DynamicRoutes.Dynamic d = server.dynamicRoutes.addDynamic(author.id, "Hello");
        signIn(me);
        DynamicDetailsActivityCSSJ a = open(d);
        assertEquals(View.VISIBLE, a.stateLayout.getVisibility());

        click(a.findViewById(R.id.ll_pinglun));
        // The comment input shows only after ll_pinglun is tapped.
        assertEquals(View.VISIBLE, a.edit_commit.getVisibility());
        // The empty text is refused with a toast. The server's count is read right after the tap
        // and stays 0.
        send(a, "");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.dynamicRoutes.commentCount(d.id));

        send(a, "Nice photo");
        waitFor(() -> a.commentList.size() == 1);
        assertEquals("1", a.tv_pinglunNum.getText().toString());
        assertEquals(View.GONE, a.edit_commit.getVisibility());
        // After a successful post the comment count reads 1, the input hides and the state layout
        // hides, because the list now has a row.
        assertEquals(View.GONE, a.stateLayout.getVisibility());
        View mine = row(a, 0);
        assertEquals("Nice photo", text(mine, R.id.tv_comment_message));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_comment_delete).getVisibility());
        // The server holds only this comment for the test, so it is the one at index 0.
        DynamicRoutes.Comment stored = server.dynamicRoutes.comments.get(0);
        assertEquals(me.id, stored.userid);
        assertEquals("Nice photo", stored.message);
    }

    @Test
    public void repliesToAComment() throws Exception {
        BackendServer.User author = user("13600000021", "Lin", 2);
        BackendServer.User me = user("13600000022", "Kai", 1);
        DynamicRoutes.Dynamic d = server.dynamicRoutes.addDynamic(author.id, "Hello");
        DynamicRoutes.Comment c = server.dynamicRoutes.addComment(d.id, author.id, "Who is coming?");
        signIn(me);
        DynamicDetailsActivityCSSJ a = open(d);

        click(row(a, 0).findViewById(R.id.tv_comment_reply));
        // The reply link on a comment sets commentMode to 2. The send that follows then stores a
        // reply under that comment, not a new comment.
        assertEquals(2, a.commentMode);
        send(a, "Me!");
        // The reply shows in the comment's row as nick, a colon and the text, here "Kai: Me!".
        waitFor(() -> c.replies.size() == 1 && text(row(a, 0), R.id.tv_comment_replies).equals("Kai: Me!"));
        assertEquals(me.id, c.replies.get(0).userid);
        // a reply is not a comment of its own
        assertEquals(1, server.dynamicRoutes.commentCount(d.id));
    }

    @Test
    public void likesAndUnlikesTheDynamicAndAComment() throws Exception {
        BackendServer.User author = user("13600000031", "Lin", 2);
        BackendServer.User me = user("13600000032", "Kai", 1);
        DynamicRoutes.Dynamic d = server.dynamicRoutes.addDynamic(author.id, "Hello");
        DynamicRoutes.Comment c = server.dynamicRoutes.addComment(d.id, author.id, "Hi");
        signIn(me);
        DynamicDetailsActivityCSSJ a = open(d);

        click(a.findViewById(R.id.ll_dianZan));
        // The like count changes only after the server answers, so the wait comes before the check
        // of d.likes.
        waitFor(() -> "1".equals(a.tv_dianzhanNum.getText().toString()));
        assertTrue(d.likes.contains(me.id));
        // getCreatedFromResId gives the drawable resource the like icon was set from.
        assertEquals(R.drawable.ic_circle_like, shadowOf(a.iv_dianZIcon.getDrawable()).getCreatedFromResId());
        click(a.findViewById(R.id.ll_dianZan));
        waitFor(() -> "0".equals(a.tv_dianzhanNum.getText().toString()));
        assertFalse(d.likes.contains(me.id));

        click(row(a, 0).findViewById(R.id.ll_comment_like));
        // row() is called again on each check, so the wait reads the row as it is bound after the
        // answer.
        waitFor(() -> "1".equals(text(row(a, 0), R.id.tv_comment_like_num)));
        assertTrue(c.likes.contains(me.id));
        click(row(a, 0).findViewById(R.id.ll_comment_like));
        waitFor(() -> "0".equals(text(row(a, 0), R.id.tv_comment_like_num)));
        assertFalse(c.likes.contains(me.id));
    }

    @Test
    public void followsAndUnfollowsTheAuthor() throws Exception {
        BackendServer.User author = user("13600000041", "Lin", 2);
        BackendServer.User me = user("13600000042", "Kai", 1);
        DynamicRoutes.Dynamic d = server.dynamicRoutes.addDynamic(author.id, "Hello");
        signIn(me);
        DynamicDetailsActivityCSSJ a = open(d);
        // The label before any tap differs from the label after an unfollow; both texts are
        // asserted exactly as the screen sets them.
        assertEquals("关注TA", a.tv_guanzhuBtn.getText().toString());

        click(a.tv_guanzhuBtn);
        waitFor(() -> "已关注".equals(a.tv_guanzhuBtn.getText().toString()));
        // follows stores each follow as "follower>followed"; for example, user 5 following user 4
        // is "5>4".
        assertTrue(server.dynamicRoutes.follows.contains(me.id + ">" + author.id));
        click(a.tv_guanzhuBtn);
        waitFor(() -> "+关注".equals(a.tv_guanzhuBtn.getText().toString()));
        assertFalse(server.dynamicRoutes.follows.contains(me.id + ">" + author.id));
    }

    @Test
    public void sendsAHeartAndFetchesItsAnimation() throws Exception {
        File gift = new File(BaseConstants.Save_gift_path + "heart.svga");
        // The file is deleted first, so the later isFile wait proves the screen downloaded it
        // during this test.
        gift.delete();
        BackendServer.User author = user("13600000051", "Lin", 2);
        BackendServer.User me = user("13600000052", "Kai", 1);
        DynamicRoutes.Dynamic d = server.dynamicRoutes.addDynamic(author.id, "Hello");
        signIn(me);
        DynamicDetailsActivityCSSJ a = open(d);

        click(a.rlHeart);
        // Sending a heart swaps the heart button for the chat button.
        waitFor(() -> a.tvChat.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.rlHeart.getVisibility());
        assertTrue(server.dynamicRoutes.hearts.contains(me.id + ">" + author.id));
        // the animation is not here yet: it is downloaded, not played
        waitFor(gift::isFile);
        assertEquals(0, a.rlSvgaLayout.getChildCount());
    }

    @Test
    public void aDownloadedHeartAnimationPlaysOnceAtATime() throws Exception {
        File gift = new File(BaseConstants.Save_gift_path + "heart.svga");
        gift.getParentFile().mkdirs();
        // Any file at the animation's path makes the screen play it instead of fetching it. One
        // byte is enough for the checks below.
        java.nio.file.Files.write(gift.toPath(), new byte[]{1});
        BackendServer.User author = user("13600000053", "Lin", 2);
        signIn(user("13600000054", "Kai", 1));
        DynamicDetailsActivityCSSJ a = open(server.dynamicRoutes.addDynamic(author.id, "Hello"));

        click(a.rlHeart);
        waitFor(() -> a.rlSvgaLayout.getChildCount() == 1);
        assertSame(a.getGiftTopViewNew(), a.rlSvgaLayout.getChildAt(0));
        assertEquals(View.VISIBLE, a.getGiftTopViewNew().getVisibility());
        // giftPlayable is a static flag on the application class; it stays false while an
        // animation plays and turns true again when it ends. Being static, it carries over to
        // later tests in the same process.
        assertFalse(com.torteren.secondmoveliveproject.base.BaseAppLication.giftPlayable);
        // Three seconds of looper time let the animation view hide and the flag reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, a.getGiftTopViewNew().getVisibility());
        assertTrue(com.torteren.secondmoveliveproject.base.BaseAppLication.giftPlayable);
    }

    @Test
    public void deletesOwnCommentOnly() throws Exception {
        BackendServer.User author = user("13600000061", "Lin", 2);
        BackendServer.User me = user("13600000062", "Kai", 1);
        DynamicRoutes.Dynamic d = server.dynamicRoutes.addDynamic(author.id, "Hello");
        server.dynamicRoutes.addComment(d.id, author.id, "Theirs");
        DynamicRoutes.Comment mine = server.dynamicRoutes.addComment(d.id, me.id, "Mine");
        signIn(me);
        DynamicDetailsActivityCSSJ a = open(d);
        // newest first
        assertEquals("Mine", text(row(a, 0), R.id.tv_comment_message));
        // The author's comment, second in the list, has no delete link.
        assertEquals(View.GONE, row(a, 1).findViewById(R.id.tv_comment_delete).getVisibility());

        click(row(a, 0).findViewById(R.id.tv_comment_delete));
        waitFor(() -> a.commentList.size() == 1);
        assertEquals("Theirs", text(row(a, 0), R.id.tv_comment_message));
        assertEquals(null, server.dynamicRoutes.findComment(mine.id));
    }

    public static class DeletedListener {
        DynamicEvent event;

        @Subscribe
        public void onDynamicEvent(DynamicEvent e) {
            event = e;
        }
    }

    @Test
    public void deletesOwnDynamicAndTellsTheList() throws Exception {
        BackendServer.User me = user("13600000071", "Kai", 1);
        DynamicRoutes.Dynamic d = server.dynamicRoutes.addDynamic(me.id, "Mine");
        signIn(me);
        DynamicDetailsActivityCSSJ a = open(d);
        // no following oneself
        assertEquals(View.GONE, a.tv_guanzhuBtn.getVisibility());
        DeletedListener list = new DeletedListener();
        EventBus.getDefault().register(list);
        // Unregistering in finally keeps a failed wait from leaving the listener on the shared
        // default bus for later tests.
        try {
            click(a.findViewById(R.id.iv_more));
            click(a.ownPopupWindow.getContentView().findViewById(R.id.ll_remove));
            waitFor(a::isFinishing);
            // Destroys the finishing screen before the server state and the recorded event are
            // checked.
            controller.destroy();
        } finally {
            EventBus.getDefault().unregister(list);
        }
        assertEquals(null, server.dynamicRoutes.findDynamic(d.id));
        assertTrue(list.event.isDel);
        assertEquals(d.id, list.event.bean.getId());
    }

    @Test
    public void loadsTheNextPageOfComments() throws Exception {
        BackendServer.User author = user("13600000081", "Lin", 2);
        signIn(user("13600000082", "Kai", 1));
        DynamicRoutes.Dynamic d = server.dynamicRoutes.addDynamic(author.id, "Hello");
        for (int i = 1; i <= 12; i++) {
            server.dynamicRoutes.addComment(d.id, author.id, "Comment " + i);
        }
        DynamicDetailsActivityCSSJ a = open(d);
        assertEquals(10, a.commentList.size());

        // scrolled to the end, the user pulls up: first with no network, then again
        NestedScrollView content = (NestedScrollView) a.smartrefreshlayout.getChildAt(0);
        // Laying out up to the tenth row gives the scroll view's child its full height, so the
        // scroll reaches the real end.
        row(a, 9);
        content.scrollTo(0, content.getChildAt(0).getHeight());
        assertFalse(content.canScrollVertically(1));
        String port = System.getProperty("backend.port");
        // With backend.port set to 1, the first pull's request fails and pageNo stays 1. The saved
        // value is put back before the second pull.
        System.setProperty("backend.port", "1");
        drag(a.smartrefreshlayout, 400, 100);
        waitFor(() -> !a.smartrefreshlayout.isLoading());
        assertEquals(1, a.pageNo);
        System.setProperty("backend.port", port);
        drag(a.smartrefreshlayout, 400, 100);
        waitFor(() -> a.commentList.size() == 12);
        assertEquals(2, a.pageNo);
        // Comments come newest first, so the last of the 12 loaded is "Comment 1", the first
        // added.
        assertEquals("Comment 1", a.commentList.get(11).getMessage());
    }

    /**
     * Sends a down, two moves and an up, 50 ms apart, at x = 100. For a pull from 400 to 100 the
     * middle move is at (400 + 100) / 2 = 250, an upward drag that the refresh layout takes as a
     * pull to load more.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void sharingToWeChatWithoutTheAppSendsNothingAndKeepsTheScreen() throws Exception {
        BackendServer.User author = user("13600000091", "Lin", 2);
        signIn(user("13600000092", "Kai", 1));
        DynamicDetailsActivityCSSJ a = open(server.dynamicRoutes.addDynamic(author.id, "Hello"));

        click(a.findViewById(R.id.ll_WixinFriend));
        assertTrue(a.popupWindow.isShowing());
        click(a.popupWindow.getContentView().findViewById(R.id.ll_wixinfriend));
        assertFalse(a.popupWindow.isShowing());
        // wxApi reports WeChat as not installed here. The popup closes after the tap, and the
        // screen stays open.
        assertFalse(a.wxApi.isWXAppInstalled());
        assertFalse(a.isFinishing());
    }
}
