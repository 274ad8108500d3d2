/*
 * Robolectric tests of the rank boards (RankFragmentCSSJ) inside the main screen's rank tab
 * (RankPagerFragment), with gifts seeded through server.rank.addGift to decide each board's order.
 * board selects a board tab, idles the looper and waits for rows or the empty state. row lays the
 * list out tall enough to reach any row's view. The tests cover opening user pages from rows and
 * from the header's top entries, voice-signature playback through the shadowed MediaPlayer, and an
 * answer arriving after its fragment is removed. They also cover screen recreation, rebinding a
 * recycled holder and the empty state. The field main holds the current MainActivity and is
 * reassigned after a recreate.
 */
package com.torteren.secondmoveliveproject.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.torteren.secondmoveliveproject.BackendTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivityCSSJ;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RankFragmentCSSJTest extends BackendTestBase {
    /**
     * Current main screen, set by signIn or directly in the recreate test. board and the
     * started-intent checks read it.
     */
    private MainActivity main;

    private BackendServer.User user(String phone, String nick, int sex) {
        BackendServer.User u = new BackendServer.User();
        u.phone = phone;
        u.nick = nick;
        u.sex = sex;
        u.birthday = "2000-1-1";
        u.iswanshan = 1;
        return server.addUser(u);
    }

    /** Signs in through the sign-in screen and opens the main screen it starts. */
    private void signIn(BackendServer.User me) throws Exception {
        Intent signedIn = signInAs(me.phone);
        main = Robolectric.buildActivity(MainActivity.class, signedIn).setup().get();
    }

    /** Taps the rank tab's board tab i and waits for its page's answer. */
    private RankFragmentCSSJ board(int i) throws Exception {
        // selectTab comes from the base class and returns the tab's fragment for the given class.
        View rank = selectTab(main, RankPagerFragment.class).getView();
        ((TabLayout) rank.findViewById(R.id.rank_tabs)).getTabAt(i).select();
        // Runs the pending page switch so the chosen board's fragment gets its view.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = rank.findViewById(R.id.rank_pager);
        RankFragmentCSSJ page = (RankFragmentCSSJ) ((TabPagerAdapter) pager.getAdapter()).getItem(i);
        // The condition accepts either rows or a visible state layout, so an empty board also
        // returns.
        waitFor(() -> page.getView() != null && (page.recy_viewFans.getAdapter().getItemCount() > 0
                || page.stateLayout.getVisibility() == View.VISIBLE));
        return page;
    }

    /** A view of the page's row at position (the list laid out tall enough for all rows). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T row(RankFragmentCSSJ page, int position, int id) {
        RecyclerView list = page.recy_viewFans;
        // Only the list is measured, at an exact 1080 by 4000, so every row of these small boards
        // gets a holder. A row beyond that height would have none, and the lookup below would
        // throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Unchecked cast to the caller's type; a mismatched id or type fails with a
        // ClassCastException where the result is used.
        return (T) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void tappingARowOrTheTopThreeOpensThatUsersPage() throws Exception {
        BackendServer.User me = user("13900000011", "Mei", 2);
        BackendServer.User qiang = user("13900000012", "Qiang", 1);
        // With these arguments, board 1 ranks the user with the larger figures (300, 30) above the
        // signed-in user (100, 10). That is why the header shows that user first, the signed-in
        // user second, and own rank 2.
        server.rank.addGift(qiang.id, me.id, 300, 30);
        server.rank.addGift(me.id, qiang.id, 100, 10);
        signIn(me);
        RankFragmentCSSJ page = board(1);
        // the board as the server computes it: the header's top three and one's own rank
        assertEquals("Qiang", page.userName1.getText().toString());
        assertEquals("Mei", page.userName2.getText().toString());
        assertEquals("2", page.tv_num.getText().toString());

        // Row 0 is the other user: the intent carries that user's id as a string and the other
        // mode.
        click(row(page, 0, R.id.head_image_fujin));
        Intent other = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalDetailsActivityCSSJ.class.getName(), other.getComponent().getClassName());
        assertEquals(String.valueOf(qiang.id), other.getStringExtra("userid"));
        assertEquals("other", other.getStringExtra("isSelfOrOther"));

        // Row 1 is the signed-in user, so the page opens in self mode with no userid extra.
        click(row(page, 1, R.id.head_image_fujin));
        Intent self = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalDetailsActivityCSSJ.class.getName(), self.getComponent().getClassName());
        assertEquals("self", self.getStringExtra("isSelfOrOther"));
        assertNull(self.getStringExtra("userid"));

        // The header's first place opens the same page as row 0, and the second place opens the
        // self page, like row 1.
        click(page.llRank1);
        Intent top = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalDetailsActivityCSSJ.class.getName(), top.getComponent().getClassName());
        assertEquals(String.valueOf(qiang.id), top.getStringExtra("userid"));
        assertEquals("other", top.getStringExtra("isSelfOrOther"));
        click(page.llRank2);
        assertEquals("self", shadowOf(main).getNextStartedActivity().getStringExtra("isSelfOrOther"));
    }

    @Test
    public void aVoiceSignaturePlaysAndASecondTapStopsIt() throws Exception {
        BackendServer.User me = user("13900000021", "Mei", 2);
        BackendServer.User qiang = user("13900000022", "Qiang", 1);
        qiang.voiceSignature = "http://127.0.0.1/voice/qiang.mp3";
        qiang.voiceSignatureSeconds = 5;
        // The registered 5000 ms clip lets the shadow player prepare the URL.
        // voiceSignatureSeconds set to 5 produces the 5' label.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(qiang.voiceSignature), new ShadowMediaPlayer.MediaInfo(5000, 0));
        server.rank.addGift(qiang.id, me.id, 300, 30);
        signIn(me);
        RankFragmentCSSJ page = board(1);
        assertEquals("5'", text(row(page, 0, R.id.tvVoiceLength)));

        click(row(page, 0, R.id.rlVoiceSign));
        // Kept because the second tap clears the field, yet the released player's state must still
        // be checked.
        MediaPlayer player = page.mediaPlayer;
        assertTrue(page.isPlay);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        click(row(page, 0, R.id.rlVoiceSign));
        assertFalse(page.isPlay);
        assertNull(page.mediaPlayer);
        // END is the shadow state after release, so the second tap released the player rather than
        // pausing it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void anotherRowTappedWhileAClipPreparesPlaysItsOwnClip() throws Exception {
        BackendServer.User me = user("13900000091", "Mei", 2);
        BackendServer.User qiang = user("13900000092", "Qiang", 1);
        BackendServer.User ming = user("13900000093", "Ming", 1);
        qiang.voiceSignature = "http://127.0.0.1/voice/qiang.mp3";
        ming.voiceSignature = "http://127.0.0.1/voice/ming.mp3";
        // Qiang's clip stays preparing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(qiang.voiceSignature), new ShadowMediaPlayer.MediaInfo(5000, -1));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ming.voiceSignature), new ShadowMediaPlayer.MediaInfo(4000, 0));
        server.rank.addGift(qiang.id, me.id, 300, 30);
        server.rank.addGift(ming.id, me.id, 200, 20);
        signIn(me);
        RankFragmentCSSJ page = board(1);

        click(row(page, 0, R.id.rlVoiceSign));
        MediaPlayer first = page.mediaPlayer;
        // Tapping a second row while the first clip is still preparing must release that player
        // and start a new one with the second row's source.
        click(row(page, 1, R.id.rlVoiceSign));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(DataSource.toDataSource(ming.voiceSignature), shadowOf(page.mediaPlayer).getDataSource());
        assertTrue(page.isPlay);
    }

    @Test
    public void aBoardAnsweredAfterThePageIsGoneIsDropped() throws Exception {
        BackendServer.User me = user("13900000071", "Mei", 2);
        server.rank.addGift(user("13900000072", "Qiang", 1).id, me.id, 300, 30);
        signIn(me);
        RankFragmentCSSJ page = new RankFragmentCSSJ("1");
        // Both transactions commit immediately while the server is held, so the page is added,
        // sends its request and is removed before any answer is produced.
        synchronized (server) { // the board's answer waits until the page is gone
            main.getSupportFragmentManager().beginTransaction().add(page, "rank").commitNow();
            main.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        }
        // No running calls means the answer has been delivered. Idling the main looper then runs
        // whatever callback it posted.
        waitFor(() -> EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The late answer must not give the removed page a view.
        assertNull(page.getView());
    }

    @Test
    public void aRecreatedScreenShowsItsBoardAgain() throws Exception {
        BackendServer.User me = user("13900000081", "Mei", 2);
        server.rank.addGift(user("13900000082", "Qiang", 1).id, me.id, 300, 30);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, signInAs(me.phone)).setup();
        main = screen.get();
        board(1);
        // recreate returns a new activity, so main is replaced and the old instance is no longer
        // used.
        main = screen.recreate().get();
        // The rank tab's fragment is restored by the fragment manager, so it is found by type
        // instead of by selecting the tab again.
        Fragment rank = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RankPagerFragment).findFirst().get();
        // Passes once any restored board has a view whose header shows the top user again.
        waitFor(() -> rank.getChildFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null
                && "Qiang".equals(((RankFragmentCSSJ) f).userName1.getText().toString())));
    }

    @Test
    public void afterAPlayerErrorAnotherClipStillPlays() throws Exception {
        BackendServer.User me = user("13900000031", "Mei", 2);
        BackendServer.User qiang = user("13900000032", "Qiang", 1);
        BackendServer.User ming = user("13900000033", "Ming", 1);
        qiang.voiceSignature = "http://127.0.0.1/voice/qiang.mp3";
        ming.voiceSignature = "http://127.0.0.1/voice/ming.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(qiang.voiceSignature), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ming.voiceSignature), new ShadowMediaPlayer.MediaInfo(4000, 0));
        server.rank.addGift(qiang.id, me.id, 300, 30);
        server.rank.addGift(ming.id, me.id, 200, 20);
        signIn(me);
        RankFragmentCSSJ page = board(1);

        click(row(page, 0, R.id.rlVoiceSign));
        // Simulates a playback error; the page must drop its player, leaving the field null.
        shadowOf(page.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertNull(page.mediaPlayer);

        click(row(page, 1, R.id.rlVoiceSign));
        assertTrue(page.isPlay);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(page.mediaPlayer).getState());
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnMedalOrNumber() throws Exception {
        BackendServer.User me = user("13900000041", "Mei", 2);
        // Five users whose first figure falls from 100 to 96, so their order on board 1 follows i.
        for (int i = 0; i < 5; i++) {
            server.rank.addGift(user("1390000005" + i, "U" + i, 1).id, me.id, 100 - i, 1);
        }
        signIn(me);
        RankFragmentCSSJ page = board(1);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) page.recy_viewFans.getAdapter();
        // One holder is bound to several positions in turn, as RecyclerView does when it recycles
        // a row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(page.recy_viewFans, 0);
        TextView number = holder.itemView.findViewById(R.id.tv_num);
        adapter.bindViewHolder(holder, 0);
        // Position 0 shows a background. Position 4 shows the number 5 with no background.
        // Rebinding to position 1 must clear that number and restore a background, so no state
        // leaks between bindings.
        assertNotNull(number.getBackground());
        adapter.bindViewHolder(holder, 4);
        assertEquals("5", text(number));
        assertNull(number.getBackground());
        adapter.bindViewHolder(holder, 1);
        assertEquals("", text(number));
        assertNotNull(number.getBackground());
    }

    @Test
    public void aBoardWithNoGiftsInTheLastDayShowsTheEmptyState() throws Exception {
        BackendServer.User me = user("13900000061", "Mei", 2);
        BackendServer.User qiang = user("13900000062", "Qiang", 1);
        // The gift's time is moved back two days, that is 2 × 24 × 3600 × 1000 = 172,800,000 ms.
        // The long literal keeps the product in long arithmetic. Board 0 should then count no
        // gift.
        server.rank.addGift(qiang.id, me.id, 300, 30).time -= 2 * 24 * 3600 * 1000L;
        signIn(me);
        RankFragmentCSSJ page = board(0);
        assertEquals(View.VISIBLE, page.stateLayout.getVisibility());
        // The empty state's first child shows the state_empty string, and the list stays empty.
        assertEquals(main.getString(R.string.state_empty), text(page.stateLayout.getChildAt(0)));
        assertEquals(0, page.recy_viewFans.getAdapter().getItemCount());
    }
}
