/*
 * Drives the profile screen under Robolectric against the in-process BackendServer that
 * BackendTestBase provides. It covers another user's profile and one's own, following, gifts,
 * chat, video calls, the voice signature, photo access and remarks. Each test seeds users through
 * user() and signIn(). Then open() builds the activity from an intent shaped like the app's list
 * screens and waits for profile data and the dynamics fragment. Assertions check the screen (text,
 * visibility, toasts, clipboard, started intents) and the server's recorded state (follow links,
 * diamonds, received gifts, remarks). A @Before step moves the shadow clock forward so tap guards
 * left by earlier tests do not swallow clicks.
 */
package com.torteren.secondmoveliveproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit;
import com.torteren.secondmoveliveproject.BackendTestBase;
import com.torteren.secondmoveliveproject.GiftBottomDialog;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.FriendsSetingActivityCSSJ;
import com.torteren.secondmoveliveproject.activity.dongtai.ReleaseDynamicNewActivityCSSJ;
import com.torteren.secondmoveliveproject.activity.mine.EditDataActivity;
import com.torteren.secondmoveliveproject.activity.mine.VipNewActivity;
import com.torteren.secondmoveliveproject.lookimage.ImageBrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Collections;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalDetailsActivityCSSJTest extends BackendTestBase {
    /**
     * Static because JUnit creates a new instance for each test. It increments before each
     * advance, so the jump grows from test to test: 1 hour, then 2, then 3.
     */
    private static int run;
    /**
     * The Robolectric application, used to build intents and to reach the clipboard service.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by signIn(). aVipBrowsesAllPhotos sets it to null, so open() never takes the self branch
     * there.
     */
    private BackendServer.User me;
    /**
     * The profile being viewed. It is seeded with a signature, two photos, three tags and a
     * constellation so every section of the page has data.
     */
    private BackendServer.User other;

    /** The double-tap guards remember the last tap across tests: move the clock past it. */
    @Before
    public void pastDoubleTapGuards() {
        // Because ++run comes first, the very first test already advances one hour.
        ShadowSystemClock.advanceBy(Duration.ofHours(++run));
    }

    /**
     * Registers a user whose profile is marked complete and has a fixed birthday. The method
     * returns what server.addUser returns. Tests read id, usercode and tengxuncode from that
     * object, so those values come from the server, not from here.
     */
    private BackendServer.User user(String phone, String nick, int sex) {
        BackendServer.User u = new BackendServer.User();
        u.phone = phone;
        u.nick = nick;
        u.sex = sex;
        u.iswanshan = 1;
        u.birthday = "1996-4-2";
        return server.addUser(u);
    }

    /** A man signs in (as the sign-in screen does); a woman with a full profile is the other user. */
    private void signIn() throws Exception {
        me = user("13900000001", "阿杰", 1);
        other = user("13900000002", "小雨", 2);
        // Fields are set on the returned object after addUser. The profile assertions expect these
        // values, so the tests rely on the server reading this same object.
        other.token = "elsewhere";
        other.mysign = "喜欢旅行";
        // Two comma-separated URLs produce the two photo items that tests count and tap. The three
        // comma-separated tags below produce the three tag items.
        other.xingxiang = "http://127.0.0.1/a.jpg,http://127.0.0.1/b.jpg";
        other.biaoqianname = "旅行,摄影,猫";
        other.xingzuo = "白羊座";
        // Signing in comes last, after both users exist, so the session is me's while other is
        // already on the server.
        signInAs(me.phone);
    }

    /** Opens a profile as the rank, fans and feed lists do, and waits for it to load. */
    private PersonalDetailsActivityCSSJ open(BackendServer.User u) throws Exception {
        Intent intent = new Intent(context, PersonalDetailsActivityCSSJ.class);
        // Compares references, not ids. The self page gets no userid extra at all, only the "self"
        // marker.
        if (u == me) {
            intent.putExtra("isSelfOrOther", "self");
        } else {
            // The id travels as a String extra, built by appending "" to the numeric id.
            intent.putExtra("userid", u.id + "").putExtra("isSelfOrOther", "other");
        }
        // setup() takes the activity through create, start and resume, and makes it visible,
        // before any view is read.
        PersonalDetailsActivityCSSJ page = Robolectric.buildActivity(PersonalDetailsActivityCSSJ.class, intent).setup().get();
        // The assertions read views filled from the profile answer and from the dynamics fragment.
        // Returning before both are ready would make the tests race the network.
        waitFor(() -> page.data != null && page.dynamicFragment != null && page.dynamicFragment.isAdded());
        return page;
    }

    /**
     * Throws a NullPointerException while the list has no adapter. That is why callers such as the
     * details tab check getAdapter() before counting.
     */
    private static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    /**
     * Robolectric's getNextStartedActivity consumes the intent. So each call returns the next
     * launch, and returns null when nothing further was started.
     */
    private static String nextStarted(PersonalDetailsActivityCSSJ page) {
        Intent next = shadowOf(page).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void showsAnotherUsersProfilePhotosDetailsAndDynamics() throws Exception {
        signIn();
        // Twelve posts split into a first page of ten plus two more. So load-more brings the count
        // to 12, and a refresh resets it to one page of 10.
        for (int i = 1; i <= 12; i++) {
            server.dynamicRoutes.addDynamic(other.id, "动态" + i);
        }
        // One verification for the other user. The auth list below is then expected to hold two
        // items.
        server.profile.auths.put(other.id, Collections.singleton("实名认证"));
        PersonalDetailsActivityCSSJ page = open(other);

        assertEquals("小雨", ((TextView) page.findViewById(R.id.heard_text)).getText().toString());
        assertEquals("喜欢旅行", page.tvSignature.getText().toString());
        assertEquals("ID: " + other.usercode, page.tvAccountId.getText().toString());
        assertEquals("关注TA", page.tv_guanzhuBtn.getText().toString());
        assertEquals(2, count(page.recy_photo));
        assertEquals(3, count(page.recy_biaoqian));
        // On another user's page the bottom action bar shows and the post button is hidden.
        // ownPageOffersPostingAndEditing checks the reverse.
        assertEquals(View.VISIBLE, page.botton_linyout.getVisibility());
        assertEquals(View.GONE, page.releaseDynamic.getVisibility());
        // the details tab: chips, constellation, verifications
        View details = page.findViewById(R.id.recy_info);
        // Checks the adapter first because count() would throw on a null adapter while the details
        // tab is still loading.
        waitFor(() -> ((RecyclerView) details).getAdapter() != null && count(page.findViewById(R.id.recyclerviewAuth)) == 2);
        assertTrue(count(details) >= 3);
        assertEquals("星座：白羊座", ((TextView) page.findViewById(R.id.tv_xingzuo)).getText().toString());
        click(page.findViewById(R.id.tvCopyAccount));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(other.usercode, clipboard.getText().toString());
        // The details-tab copy and the header copy below show different toasts, so each assertion
        // proves which handler ran.
        assertEquals("账号已复制", ShadowToast.getTextOfLatestToast());
        // the header's ID copies too
        clipboard.clearPrimaryClip();
        click(page.tvAccountId);
        assertEquals(other.usercode, clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // the dynamics: newest first, a page of ten, the next page on load-more
        RecyclerView dynamics = page.findViewById(R.id.rv_dynamic);
        waitFor(() -> count(dynamics) == 10);
        page.srView.autoLoadMore();
        // Waits for loading to end as well as for the count, so the refresh below does not start
        // while a load-more is in flight.
        waitFor(() -> count(dynamics) == 12 && !page.srView.isLoading());
        page.srView.autoRefresh();
        waitFor(() -> count(dynamics) == 10 && !page.srView.isRefreshing());
    }

    @Test
    public void followThenUnfollow() throws Exception {
        signIn();
        PersonalDetailsActivityCSSJ page = open(other);
        click(page.tv_guanzhuBtn);
        // The label changes only after the server answers. Waiting on it orders the isFollowing
        // check after the request.
        waitFor(() -> "已关注".equals(page.tv_guanzhuBtn.getText().toString()));
        assertTrue(server.profile.isFollowing(me.id, other.id));
        click(page.tv_guanzhuBtn);
        waitFor(() -> "关注TA".equals(page.tv_guanzhuBtn.getText().toString()));
        assertFalse(server.profile.isFollowing(me.id, other.id));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the gift sheet, picks the first gift and sends it; answers the server's message. */
    private String sendFirstGift(PersonalDetailsActivityCSSJ page) throws Exception {
        click(page.findViewById(R.id.tv_sendLW));
        GiftBottomDialog sheet = (GiftBottomDialog) page.getSupportFragmentManager().findFragmentByTag("chat");
        RecyclerView gifts = sheet.getView().findViewById(R.id.rv_gifts);
        waitFor(() -> count(gifts) == 1);
        gifts.measure(0, 0);
        gifts.layout(0, 0, 400, 200);
        click(gifts.getChildAt(0));
        // Resetting toasts lets the wait below tell the send result from any toast shown earlier
        // in the test.
        ShadowToast.reset();
        click(sheet.getView().findViewById(R.id.tv_send));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sendGiftPaysWithDiamondsAndShowsOnTheGiftWall() throws Exception {
        signIn();
        server.profile.addGift("玫瑰", "http://127.0.0.1/rose.png", 30);
        me.diamonds = 100;
        PersonalDetailsActivityCSSJ page = open(other);
        assertEquals("赠送成功", sendFirstGift(page));
        // 100 diamonds minus the 30-diamond gift leaves 70 on the sender's record.
        assertEquals(70, me.diamonds);
        assertEquals(Integer.valueOf(1), server.profile.received.get(other.id).get(1));

        // A fresh page loads the gift wall again, which now holds the one gift just received.
        PersonalDetailsActivityCSSJ again = open(other);
        RecyclerView wall = again.findViewById(R.id.recyc_liwu_view);
        waitFor(() -> count(wall) == 1);
    }

    @Test
    public void giftRefusedWhenDiamondsAreShort() throws Exception {
        signIn();
        server.profile.addGift("跑车", "http://127.0.0.1/car.png", 500);
        me.diamonds = 100;
        PersonalDetailsActivityCSSJ page = open(other);
        // 500 exceeds the balance of 100, so the send is refused. The balance stays the same, and
        // no received record is created for the recipient at all (null, not empty).
        assertEquals("钻石不足，请先充值", sendFirstGift(page));
        assertEquals(100, me.diamonds);
        assertNull(server.profile.received.get(other.id));
    }

    @Test
    public void chatOpensTheConversationButNotBetweenTheSameSex() throws Exception {
        signIn();
        PersonalDetailsActivityCSSJ page = open(other);
        click(page.findViewById(R.id.tv_chat));
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The conversation is keyed by the other user's IM id (tengxuncode), not by the backend
        // id.
        assertEquals(other.tengxuncode, chat.getStringExtra("chatId"));

        // A second man, the same sex as the signed-in user. Chat must be refused with a toast and
        // start no activity.
        BackendServer.User man = user("13900000003", "大刘", 1);
        PersonalDetailsActivityCSSJ manPage = open(man);
        click(manPage.findViewById(R.id.tv_chat));
        assertEquals("同性之间,禁止交流", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(manPage).getNextStartedActivity());
    }

    @Test
    public void videoCallStartsWhenTheBalanceSuffices() throws Exception {
        signIn();
        me.diamonds = 50;
        // Puts the other user's c2c conversation into the close-friends group, which video calls
        // require. A balance of 50 is enough here.
        V2TIMManager.getConversationManager().addConversationsToGroup("亲密搭子",
                Collections.singletonList("c2c_" + other.tengxuncode), null);
        PersonalDetailsActivityCSSJ page = open(other);
        click(page.findViewById(R.id.llHeart));
        // createInstance is called three times with the page, and the assertions expect the same
        // call state each time.
        waitFor(() -> other.tengxuncode.equals(TUICallKit.createInstance(page).getCallee()));
        assertEquals(TUICallDefine.MediaType.Video, TUICallKit.createInstance(page).getMediaType());
        // Ends the started call before the test returns.
        TUICallKit.createInstance(page).hangup();
    }

    @Test
    public void videoCallRefusedOutsideCloseFriendsOrWithAShortBalance() throws Exception {
        signIn();
        BackendServer.User stranger = user("13900000004", "路人", 2);
        // A stranger who is outside the close-friends group gets the toast and no call.
        PersonalDetailsActivityCSSJ page = open(stranger);
        click(page.findViewById(R.id.llHeart));
        assertEquals("亲密搭子可使用视频功能", ShadowToast.getTextOfLatestToast());

        me.diamonds = 5;
        V2TIMManager.getConversationManager().addConversationsToGroup("亲密搭子",
                Collections.singletonList("c2c_" + other.tengxuncode), null);
        PersonalDetailsActivityCSSJ otherPage = open(other);
        // The first llHeart tap is under two seconds old. Moving the clock keeps the double-tap
        // guard from swallowing this second tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        click(otherPage.findViewById(R.id.llHeart));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // A balance of 5 shows a dialog instead of starting a call, so no callee is set.
        assertNull(TUICallKit.createInstance(page).getCallee());
    }

    @Test
    public void playAndStopTheVoiceSignature() throws Exception {
        signIn();
        other.signatureDto.voiceUrl = "http://127.0.0.1/voice.mp3";
        // Status "2" together with a URL makes the voice row visible. seconds = 7 is shown as
        // "7s".
        other.signatureDto.status = "2";
        other.signatureDto.seconds = 7;
        // Robolectric's ShadowMediaPlayer needs media info registered for a data source before it
        // can prepare it. Here the clip is 7000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(other.signatureDto.voiceUrl), new ShadowMediaPlayer.MediaInfo(7000, 0));
        PersonalDetailsActivityCSSJ page = open(other);
        assertEquals(View.VISIBLE, page.rlVoiceSign.getVisibility());
        assertEquals("7s", page.tvTimeLength.getText().toString());
        click(page.rlVoiceSign);
        // Held locally so the check after the stop tap examines the same player, even if the page
        // replaces its field.
        MediaPlayer player = page.mediaPlayer;
        waitFor(player::isPlaying);
        click(page.rlVoiceSign);
        assertFalse(player.isPlaying());
    }

    @Test
    public void aVoiceSignatureThatFailedPlaysOnTheNextTap() throws Exception {
        signIn();
        other.signatureDto.voiceUrl = "http://127.0.0.1/voice.mp3";
        other.signatureDto.status = "2";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(other.signatureDto.voiceUrl), new ShadowMediaPlayer.MediaInfo(7000, 0));
        PersonalDetailsActivityCSSJ page = open(other);
        click(page.rlVoiceSign);
        waitFor(page.mediaPlayer::isPlaying);
        // Simulates a playback error. The next tap must start playback again, possibly on a new
        // player, so the wait re-reads the field and checks it for null.
        shadowOf(page.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        click(page.rlVoiceSign);
        waitFor(() -> page.mediaPlayer != null && page.mediaPlayer.isPlaying());
    }

    @Test
    public void giftAndCopyTapsBeforeTheirAnswersDoNothing() throws Exception {
        signIn();
        Intent intent = new Intent(context, PersonalDetailsActivityCSSJ.class)
                .putExtra("userid", other.id + "").putExtra("isSelfOrOther", "other");
        // Builds the activity without running setup() yet, so the test can hold the server lock
        // before the first request goes out.
        ActivityController<PersonalDetailsActivityCSSJ> screen = Robolectric.buildActivity(PersonalDetailsActivityCSSJ.class, intent);
        PersonalDetailsActivityCSSJ page = screen.get();
        synchronized (server) { // the profile's answer waits
            screen.setup();
            // Moves past the tap guard so the gift tap is not swallowed. It must do nothing
            // because the profile has not answered.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            click(page.findViewById(R.id.tv_sendLW));
            assertNull(page.getSupportFragmentManager().findFragmentByTag("chat"));
        }
        // Polls OkHttp's dispatcher until the profile call, released with the lock, has finished.
        while (EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        synchronized (server) { // the profile shows; the gift wall's answer waits
            waitFor(() -> page.findViewById(R.id.tvCopyAccount) != null);
            click(page.findViewById(R.id.tvCopyAccount));
            // With the gift wall's answer still pending, the copy tap writes nothing, so the
            // clipboard text stays null.
            assertNull(((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText());
        }
    }

    @Test
    public void photosBeyondTheFirstAreForVips() throws Exception {
        signIn();
        PersonalDetailsActivityCSSJ page = open(other);
        // Measuring and laying out the photo list by hand gives it child views to tap. Child 1 is
        // the second photo.
        page.recy_photo.measure(0, 0);
        page.recy_photo.layout(0, 0, 480, 100);
        click(page.recy_photo.getChildAt(1).findViewById(R.id.iv_photo));
        // A non-VIP tapping any photo after the first is sent to the VIP screen.
        assertEquals(VipNewActivity.class.getName(), nextStarted(page));
        click(page.recy_photo.getChildAt(0).findViewById(R.id.iv_photo));
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageBrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The first photo opens the browser with only one URL, even though two exist.
        assertEquals(1, browser.getStringArrayListExtra("urls").size());
    }

    @Test
    public void aVipBrowsesAllPhotos() throws Exception {
        // Cleared so that open(other) cannot match me and takes the "other" branch for this VIP
        // session.
        me = null;
        BackendServer.User vip = user("13900000005", "会员", 1);
        vip.vipMap.isVip = "1";
        other = user("13900000006", "小美", 2);
        other.xingxiang = "http://127.0.0.1/a.jpg,http://127.0.0.1/b.jpg";
        signInAs(vip.phone);
        PersonalDetailsActivityCSSJ page = open(other);
        page.recy_photo.measure(0, 0);
        page.recy_photo.layout(0, 0, 480, 100);
        click(page.recy_photo.getChildAt(1).findViewById(R.id.iv_photo));
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(2, browser.getStringArrayListExtra("urls").size());
        // The browser gets both URLs and starts at index 1, the photo that was tapped.
        assertEquals(1, browser.getIntExtra("index", -1));
    }

    @Test
    public void ownPageOffersPostingAndEditing() throws Exception {
        signIn();
        PersonalDetailsActivityCSSJ page = open(me);
        assertEquals("阿杰", ((TextView) page.findViewById(R.id.heard_text)).getText().toString());
        assertEquals(View.VISIBLE, page.releaseDynamic.getVisibility());
        assertEquals(View.GONE, page.botton_linyout.getVisibility());
        assertEquals(View.GONE, page.tv_guanzhuBtn.getVisibility());
        // Each nextStarted call consumes one intent, so the two checks see the post screen and
        // then the edit screen in order.
        click(page.releaseDynamic);
        assertEquals(ReleaseDynamicNewActivityCSSJ.class.getName(), nextStarted(page));
        click(page.rl_myself);
        assertEquals(EditDataActivity.class.getName(), nextStarted(page));
    }

    @Test
    public void remarkSetInFriendSettingsNamesTheUser() throws Exception {
        signIn();
        PersonalDetailsActivityCSSJ page = open(other);
        click(page.rl_other);
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(FriendsSetingActivityCSSJ.class.getName(), settings.getComponent().getClassName());
        // Built from the very intent the profile started, so it carries the extras the profile
        // passed.
        FriendsSetingActivityCSSJ screen = Robolectric.buildActivity(FriendsSetingActivityCSSJ.class, settings).setup().get();
        assertEquals("小雨", ((TextView) screen.findViewById(R.id.tv_nick)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_remark)).setText("旅伴");
        click(screen.findViewById(R.id.tv_save));
        waitFor(screen::isFinishing);
        // Remarks are stored under "meId>otherId". Only presence is checked; the value is checked
        // through the reopened header.
        assertNotNull(server.profile.remarks.get(me.id + ">" + other.id));
        PersonalDetailsActivityCSSJ reopened = open(other);
        // Once a remark exists, the header shows it instead of the nickname.
        assertEquals("旅伴", ((TextView) reopened.findViewById(R.id.heard_text)).getText().toString());
    }
}
