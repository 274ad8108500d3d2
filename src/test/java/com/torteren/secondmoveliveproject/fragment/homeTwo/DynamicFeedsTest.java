/*
 * Drives the app's dynamics tab in Robolectric against the in-process HTTP backend from
 * BackendTestBase, whose store each test fills through `server` before opening screens. The usual
 * order is signIn, then adding other users, dynamics, follows or hearts to the store, then
 * openPage or a fragment added by hand. After that a test waits for the list to load and reads
 * rows through the layout helpers. A test then clicks and checks both the rows and the store.
 * Waits go through waitFor, because answers come back asynchronously from the local server.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.BackendTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.DynamicDetailsActivityCSSJ;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.bean.DyNamicListDataBean;
import com.torteren.secondmoveliveproject.bean.DynamicBean;
import com.torteren.secondmoveliveproject.event.ArticleRefreshEvent;
import com.torteren.secondmoveliveproject.fragment.ArticleFragment;
import com.torteren.secondmoveliveproject.fragment.TabPagerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.DynamicRoutes;

/** The dynamics tab of the main screen: hot, followed, nearby and article pages, and the follows list. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFeedsTest extends BackendTestBase {
    private BackendServer.User me;
    private MainActivity main;
    private Intent mainIntent;

    /**
     * addUser numbers ids in insertion order (size + 1), so call order fixes ids. iswanshan = 1 is
     * the flag completeMaterial sets after sign-up, so these accounts count as having a finished
     * profile.
     */
    private BackendServer.User user(String phone, String nick, int sex) {
        BackendServer.User u = new BackendServer.User();
        u.phone = phone;
        u.nick = nick;
        u.sex = sex;
        u.iswanshan = 1;
        return server.addUser(u);
    }

    /** "me" signs in through the sign-in screen (call before adding others); the main screen opens later. */
    private void signIn() throws Exception {
        me = user("13900000001", "me", 1);
        // Only the returned intent is kept, and MainActivity is built later in openMain, so a test
        // can still change the store before the main screen sends its first requests.
        Intent signedIn = signInAs(me.phone);
        mainIntent = signedIn;
    }

    private void openMain() {
        main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
    }

    /** Opens the dynamics tab on one of its pages. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T openPage(int index, Class<T> type) {
        // Each call builds a fresh MainActivity, so tests call openPage or openMain once.
        openMain();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Each pager switch is followed by a layout pass so the ViewPager attaches that page's
        // fragments before the child fragment managers are searched.
        layout();
        ((ViewPager) main.findViewById(R.id.home_two_pager)).setCurrentItem(index);
        layout();
        // The page is looked up among HomeTwoFragment's child fragments, since the inner pager's
        // pages are children of that fragment, not of the activity.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeTwoFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(page)) {
                        return (T) page;
                    }
                }
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private void layout() {
        View root = main.getWindow().getDecorView();
        // The decor view is measured and laid out exactly at 480x1600 by hand. Without this pass
        // the RecyclerViews have no size, bind no rows, and findViewHolderForAdapterPosition finds
        // nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }

    private static int count(RecyclerView list) {
        // This counts the adapter's items, not bound rows, so it includes items off screen.
        return list.getAdapter().getItemCount();
    }

    private View row(RecyclerView list, int position) {
        // Layout runs first so that an adapter change since the last pass is bound. A position
        // that still has no holder fails here with a NullPointerException.
        layout();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void hotFeedListsMostLikedFirstPagesAndOpensADynamic() throws Exception {
        signIn();
        BackendServer.User rose = user("13900000002", "Rose", 2);
        DynamicRoutes.Dynamic liked = server.dynamicRoutes.addDynamic(rose.id, "d1");
        liked.likes.add(rose.id);
        // d2 to d12 come after d1, so d12 is the newest. Twelve dynamics are two pages: ten, then
        // two.
        for (int i = 2; i <= 12; i++) {
            server.dynamicRoutes.addDynamic(rose.id, "d" + i);
        }
        HotDynamicFragment hot = openPage(0, HotDynamicFragment.class);
        waitFor(() -> count(hot.recy_hotView) == 10);
        // d1 is first for its one like, and d12 is second as the newest of the rest, so likes sort
        // ahead of age.
        assertEquals("d1", text(hot.recy_hotView, 0, R.id.message_item));
        assertEquals("d12", text(hot.recy_hotView, 1, R.id.message_item));
        assertEquals("Rose", text(hot.recy_hotView, 0, R.id.nickname));
        assertEquals("刚刚", text(hot.recy_hotView, 0, R.id.creationtime));
        SmartRefreshLayout refresh = hot.mRefreshLayout;
        // The second page brings items 11 and 12; the wait also needs loading finished so the next
        // autoLoadMore starts a new load.
        refresh.autoLoadMore();
        waitFor(() -> count(hot.recy_hotView) == 12 && !refresh.isLoading());
        // an empty page keeps the list and the page number
        refresh.autoLoadMore();
        waitFor(() -> !refresh.isLoading());
        assertEquals(12, count(hot.recy_hotView));
        // After the second page `page` is 2, and the empty third page leaves it at 2.
        assertEquals(2, hot.page);

        click(row(hot.recy_hotView, 0));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("com.torteren.secondmoveliveproject.activity.DynamicDetailsActivityCSSJ", detail.getComponent().getClassName());
        // The detail intent carries the dynamic's id as a string extra.
        assertEquals(String.valueOf(liked.id), detail.getStringExtra("dongtaiId"));
    }

    @Test
    public void likeFromTheFeedAndTakeItBack() throws Exception {
        signIn();
        BackendServer.User rose = user("13900000002", "Rose", 2);
        DynamicRoutes.Dynamic d = server.dynamicRoutes.addDynamic(rose.id, "hello");
        HotDynamicFragment hot = openPage(0, HotDynamicFragment.class);
        waitFor(() -> count(hot.recy_hotView) == 1);
        // The same ll_dianZan view toggles: the first click adds me to the likes and the count
        // reads 1, the second removes it and the count reads 0.
        click(row(hot.recy_hotView, 0).findViewById(R.id.ll_dianZan));
        waitFor(() -> "1".equals(text(hot.recy_hotView, 0, R.id.tv_dianZan)));
        assertTrue(d.likes.contains(me.id));
        click(row(hot.recy_hotView, 0).findViewById(R.id.ll_dianZan));
        waitFor(() -> "0".equals(text(hot.recy_hotView, 0, R.id.tv_dianZan)));
        assertFalse(d.likes.contains(me.id));
    }

    @Test
    public void heartMarksAllOfTheAuthorsDynamicsThenChatAndProfileOpen() throws Exception {
        signIn();
        BackendServer.User rose = user("13900000002", "Rose", 2);
        BackendServer.User lily = user("13900000003", "Lily", 2);
        server.dynamicRoutes.addDynamic(rose.id, "r1");
        server.dynamicRoutes.addDynamic(rose.id, "r2");
        server.dynamicRoutes.addDynamic(lily.id, "l1");
        HotDynamicFragment hot = openPage(0, HotDynamicFragment.class);
        RecyclerView list = hot.recy_hotView;
        waitFor(() -> count(list) == 3);
        // Newest first gives l1 at 0, r2 at 1 and r1 at 2.
        assertEquals("r2", text(list, 1, R.id.message_item));
        click(row(list, 1).findViewById(R.id.rlHeart));
        // Waiting on row 2 shows the heart is applied to every row by Rose, not only the clicked
        // one. Row 0 is Lily's and keeps its heart button.
        waitFor(() -> row(list, 2).findViewById(R.id.tvChat).getVisibility() == View.VISIBLE);
        // Hearts are stored as "from>to" id strings, the same form as follows.
        assertTrue(server.dynamicRoutes.hearts.contains(me.id + ">" + rose.id));
        assertEquals("心动成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tvChat).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.rlHeart).getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.rlHeart).getVisibility());

        click(row(list, 1).findViewById(R.id.tvChat));
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity", chat.getComponent().getClassName());
        // Tapping the avatar on Lily's row opens her profile, marked as another user's.
        click(row(list, 0).findViewById(R.id.image_heard));
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(String.valueOf(lily.id), profile.getStringExtra("userid"));
        assertEquals("other", profile.getStringExtra("isSelfOrOther"));
    }

    /** A row bound again to another item after a refresh shows its medal; a heart answered after the list shrank. */
    @Test
    public void rowsFollowTheListAsItIsNow() throws Exception {
        signIn();
        BackendServer.User rose = user("13900000002", "Rose", 2);
        server.dynamicRoutes.addDynamic(rose.id, "r1");
        server.dynamicRoutes.addDynamic(user("13900000003", "Lily", 2).id, "l1");
        HotDynamicFragment hot = openPage(0, HotDynamicFragment.class);
        RecyclerView list = hot.recy_hotView;
        waitFor(() -> count(list) == 2);
        // The seeded dynamics have no medal, so the medal view starts hidden.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_GuiZU_image).getVisibility());
        // Replacing item 0 in place and notifying rebinds the same row to an item with medal and
        // frame URLs. The host at port 1 serves nothing, so only visibility is checked, not the
        // pictures.
        hot.adapter.items.set(0, new Gson().fromJson("{\"medal\":\"http://127.0.0.1:1/m.png\",\"toushi\":\"http://127.0.0.1:1/f.png\",\"imageList\":[]}",
                DyNamicListDataBean.DataBean.class));
        hot.adapter.notifyDataSetChanged();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_GuiZU_image).getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_headFram).getVisibility());

        // The heart is sent for r1 at position 1, then item 0 is removed while the answer is
        // pending. So the answer has to land on r1, now at index 0.
        row(list, 1).findViewById(R.id.rlHeart).performClick();
        hot.adapter.items.remove(0);
        hot.adapter.notifyDataSetChanged();
        waitFor(() -> "心动成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, hot.adapter.items.get(0).getIsBeckoning());
    }

    @Test
    public void followFeedShowsOnlyFollowedAuthors() throws Exception {
        signIn();
        BackendServer.User rose = user("13900000002", "Rose", 2);
        BackendServer.User lily = user("13900000003", "Lily", 2);
        // The follow is written straight into the store as "me>rose"; Lily's dynamic must not
        // appear.
        server.dynamicRoutes.follows.add(me.id + ">" + rose.id);
        server.dynamicRoutes.addDynamic(rose.id, "from rose");
        server.dynamicRoutes.addDynamic(lily.id, "from lily");
        FollowDynamicFragment follow = openPage(1, FollowDynamicFragment.class);
        waitFor(() -> count(follow.recy_hotView) == 1);
        assertEquals("from rose", text(follow.recy_hotView, 0, R.id.message_item));
    }

    @Test
    public void nearbyListShowsPeopleOfTheSameCity() throws Exception {
        signIn();
        // addUser returns the stored object, so setting address here changes what the server
        // answers.
        me.address = "杭州";
        BackendServer.User rose = user("13900000002", "Rose", 2);
        rose.address = "杭州";
        user("13900000003", "Lily", 2).address = "上海";
        NearbyFragment nearby = openPage(2, NearbyFragment.class);
        waitFor(() -> count(nearby.recy_fujinView) == 1);
        assertEquals("Rose", text(nearby.recy_fujinView, 0, R.id.tv_name));
    }

    @Test
    public void followsListShowsThemAndUnfollowRemovesOne() throws Exception {
        signIn();
        BackendServer.User rose = user("13900000002", "Rose", 2);
        BackendServer.User lily = user("13900000003", "Lily", 2);
        lily.mysign = "hi";
        user("13900000004", "Tom", 1);
        server.dynamicRoutes.follows.add(me.id + ">" + rose.id);
        server.dynamicRoutes.follows.add(me.id + ">" + lily.id);
        openMain();
        AttentionFragmentCSSJ follows = new AttentionFragmentCSSJ();
        // AttentionFragmentCSSJ is not reached through the pager here; it is added over the
        // activity content with commitNow, so its view exists at once.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, follows).commitNow();
        RecyclerView list = follows.recy_fujinView;
        waitFor(() -> count(list) == 2);
        // Lily comes first, ahead of Rose. Tom is not followed and is not listed.
        assertEquals("Lily", text(list, 0, R.id.tv_name_fj));
        assertEquals("hi", text(list, 0, R.id.tv_qianming));
        // An empty mysign is shown as a fixed placeholder line.
        assertEquals("这个人很懒，什么也没留下", text(list, 1, R.id.tv_qianming));
        // tv_isGuanZhu unfollows: the row leaves the list and the "me>lily" entry leaves the
        // store.
        click(row(list, 0).findViewById(R.id.tv_isGuanZhu));
        waitFor(() -> count(list) == 1);
        assertEquals("Rose", text(list, 0, R.id.tv_name_fj));
        assertFalse(server.dynamicRoutes.follows.contains(me.id + ">" + lily.id));
    }

    /** With no network a follows page stops loading, and a failed later page is asked for again. */
    @Test
    public void aFailedFollowsPageStopsLoadingAndComesNext() throws Exception {
        signIn();
        for (int i = 0; i < 11; i++) {
            // Eleven followed users make a full first page of ten plus one more. The phones run
            // 13900000100 to 13900000110.
            server.dynamicRoutes.follows.add(me.id + ">" + user(String.format("139000001%02d", i), "u" + i, 2).id);
        }
        openMain();
        AttentionFragmentCSSJ follows = new AttentionFragmentCSSJ();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, follows).commitNow();
        SmartRefreshLayout refresh = follows.smartrefreshlayout_atten;
        waitFor(() -> count(follows.recy_fujinView) == 10);
        // The real port is saved so it can be restored; baseUrl and, per start, the app read this
        // setting when a request is made.
        String port = System.getProperty("backend.port");
        // Port 1 has no listener, so the refresh and the load that follow fail to connect. The
        // waits check that both still end their spinners.
        System.setProperty("backend.port", "1");
        refresh.autoRefresh();
        waitFor(() -> !refresh.isRefreshing());
        refresh.autoLoadMore();
        waitFor(() -> !refresh.isLoading());
        System.setProperty("backend.port", port);
        // With the port restored, the next load must fetch page two again, bringing the eleventh
        // user; count 11 would not be reached if the failed page had been skipped.
        refresh.autoLoadMore();
        waitFor(() -> count(follows.recy_fujinView) == 11);
    }

    /** Jumping straight to the page makes the pager show it before its view exists (the mended slip). */
    @Test
    public void articleListLoadsAndALaudToggles() throws Exception {
        signIn();
        BackendServer.User rose = user("13900000002", "Rose", 2);
        DynamicRoutes.Dynamic first = server.dynamicRoutes.addDynamic(rose.id, "first");
        server.dynamicRoutes.addDynamic(rose.id, "second");
        ArticleFragment articles = openPage(3, ArticleFragment.class);
        RecyclerView list = articles.getView().findViewById(R.id.recycler_view);
        waitFor(() -> count(list) == 2);
        // Newest first puts "first" at index 1.
        assertEquals("first", text(list, 1, R.id.tv_message));
        click(row(list, 1).findViewById(R.id.ll_laud));
        waitFor(() -> "1".equals(text(list, 1, R.id.tv_laud_count)));
        assertTrue(first.likes.contains(me.id));
        click(row(list, 1).findViewById(R.id.ll_laud));
        waitFor(() -> "0".equals(text(list, 1, R.id.tv_laud_count)));
        assertFalse(first.likes.contains(me.id));
        // a change sent with an index from a longer list is found by its id
        DynamicBean changed = new DynamicBean();
        changed.setId(first.id);
        changed.setMessage("first, edited");
        // Index 5 is past the two-item list, so the update has to be found by id. The text is
        // checked right after post, without waiting.
        EventBus.getDefault().post(new ArticleRefreshEvent(5, changed));
        assertEquals("first, edited", text(list, 1, R.id.tv_message));
    }

    /** The pagers make the pages' views again: Articles after Hot and after Mine, the hot feed from page 1. */
    @Test
    public void pagesShownAgainLoadAgain() throws Exception {
        signIn();
        for (int i = 1; i <= 12; i++) {
            // Twelve dynamics fill more than one hot page of ten, so a reload shows as the count
            // falling back to 10.
            server.dynamicRoutes.addDynamic(me.id, "d" + i);
        }
        HotDynamicFragment hot = openPage(0, HotDynamicFragment.class);
        waitFor(() -> count(hot.recy_hotView) == 10);
        hot.mRefreshLayout.autoLoadMore();
        waitFor(() -> count(hot.recy_hotView) == 12);
        ViewPager pages = main.findViewById(R.id.home_two_pager);
        // getItem(3) is taken as the pager's own ArticleFragment instance, whose view is looked up
        // again after each switch.
        ArticleFragment articles = (ArticleFragment) ((TabPagerAdapter) pages.getAdapter()).getItem(3);
        for (int page : new int[] {3, 0, 3}) {
            // setCurrentItem with smoothScroll false switches at once. Each pass checks that the
            // page shown reloaded its list: Hot back to its first ten, Articles to all twelve.
            pages.setCurrentItem(page, false);
            layout();
            // `page` is a fresh variable each loop pass, so the lambda can capture it.
            waitFor(() -> page == 0 ? count(hot.recy_hotView) == 10 : count(articles.getView().findViewById(R.id.recycler_view)) == 12);
        }
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(4, false);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        layout();
        ((ViewPager) main.findViewById(R.id.home_two_pager)).setCurrentItem(3, false);
        layout();
        RecyclerView list = articles.getView().findViewById(R.id.recycler_view);
        waitFor(() -> count(list) == 12);
        // one observer a view: a laud counts once
        click(row(list, 1).findViewById(R.id.ll_laud));
        // "1" rather than "2" after one click shows the click was counted only once after the
        // views were made again.
        waitFor(() -> "1".equals(text(list, 1, R.id.tv_laud_count)));
    }

    /** The detail screen tells the hot feed that opened it of the deletion. */
    @Test
    public void aDynamicDeletedInItsDetailLeavesTheHotFeed() throws Exception {
        signIn();
        server.dynamicRoutes.addDynamic(me.id, "mine");
        server.dynamicRoutes.addDynamic(me.id, "kept");
        HotDynamicFragment hot = openPage(0, HotDynamicFragment.class);
        // Newest first puts "kept" at 0 and "mine" at 1.
        waitFor(() -> count(hot.recy_hotView) == 2);
        click(row(hot.recy_hotView, 1));
        ActivityController<DynamicDetailsActivityCSSJ> detail =
                Robolectric.buildActivity(DynamicDetailsActivityCSSJ.class, shadowOf(main).getNextStartedActivity()).setup();
        waitFor(() -> "mine".equals(((TextView) detail.get().findViewById(R.id.tv_messageFabu)).getText().toString()));
        click(detail.get().findViewById(R.id.iv_more));
        // The remove entry is in the popup window that iv_more opened, so it is looked up through
        // the application's latest popup.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_remove));
        waitFor(detail.get()::isFinishing);
        // The detail activity is taken through its remaining lifecycle, then the main looper is
        // idled so any work it posted to the feed runs before the asserts.
        detail.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count(hot.recy_hotView));
        assertEquals("kept", text(hot.recy_hotView, 0, R.id.message_item));
    }
}
