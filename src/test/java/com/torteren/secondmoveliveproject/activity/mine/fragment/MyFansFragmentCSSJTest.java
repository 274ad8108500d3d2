/*
 * Exercises the fans list, opened from FansAndFollowActivity on its FANS index, against the test
 * backend. Follows are stored as "follower>followee" strings in server.dynamicRoutes.follows, so a
 * fan of mine is "fanId>myId" and following them back adds "myId>fanId". The tests cover paging
 * ten rows at a time through load more, the follow button flipping its text and the server's
 * follows, a refresh restarting at page one, retrying after failed pages, and the empty state. row
 * lays the list out before every read because only laid-out rows have view holders.
 */
package com.torteren.secondmoveliveproject.activity.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.BackendTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivityCSSJ;
import com.torteren.secondmoveliveproject.activity.mine.FansAndFollowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyFansFragmentCSSJTest extends BackendTestBase {
    /**
     * Each user gets the same sex and iswanshan values, so accounts differ only by phone and nick.
     * The returned object is the one server.addUser hands back, whose id the tests use in follow
     * keys.
     */
    private BackendServer.User user(String phone, String nick) {
        BackendServer.User u = new BackendServer.User();
        u.phone = phone;
        u.nick = nick;
        u.sex = 1;
        u.iswanshan = 1;
        return server.addUser(u);
    }

    private void signIn(BackendServer.User me) throws Exception {
        signInAs(me.phone);
    }

    /** Opens my fans as the Mine tab's fans entry does. */
    private static FansAndFollowActivity openFans() {
        // The index extra chooses which list the activity shows, here the fans.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FansAndFollowActivity.class)
                .putExtra("index", FansAndFollowActivity.FANS);
        return Robolectric.buildActivity(FansAndFollowActivity.class, intent).setup().get();
    }

    private static MyFansFragmentCSSJ fans(FansAndFollowActivity screen) {
        return (MyFansFragmentCSSJ) screen.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** A view of the list's row at position (the list laid out tall enough for all rows). */
    private static TextView row(MyFansFragmentCSSJ page, int position, int id) {
        RecyclerView list = page.recy_fansView;
        // An exact 1080 by 4000 layout gives every loaded row a view holder.
        // findViewHolderForAdapterPosition returns null for unlaid rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void fansListPagesFollowsBackAndUnfollows() throws Exception {
        BackendServer.User me = user("13900000041", "我");
        BackendServer.User[] fans = new BackendServer.User[12];
        for (int i = 0; i < fans.length; i++) {
            // Appending 10 + i keeps the suffix two digits long, so the phones are distinct: i = 0
            // gives "...110" and i = 11 gives "...121".
            fans[i] = user("139000001" + (10 + i), "粉丝" + i);
            server.dynamicRoutes.follows.add(fans[i].id + ">" + me.id);
        }
        // Only the first fan has a signature, so row 2 shows the default text.
        fans[0].mysign = "你好";
        // Following fan 1 back makes row 1 show the followed label while row 0 shows the follow
        // button.
        server.dynamicRoutes.follows.add(me.id + ">" + fans[1].id);
        signIn(me);
        FansAndFollowActivity screen = openFans();
        MyFansFragmentCSSJ page = fans(screen);
        // Twelve fans exist, but the first page holds ten.
        waitFor(() -> page.fansList.size() == 10);
        assertEquals("粉丝0", row(page, 0, R.id.tv_name_fj).getText().toString());
        assertEquals("你好", row(page, 0, R.id.tv_qianming).getText().toString());
        assertEquals("这个人很懒，什么也没留下", row(page, 2, R.id.tv_qianming).getText().toString());
        assertEquals("+关注", row(page, 0, R.id.tv_isGuanZhu).getText().toString());
        assertEquals("已关注", row(page, 1, R.id.tv_isGuanZhu).getText().toString());

        // the next page appends the last two; a page past the end stops loading more
        assertTrue(page.smartrefreshlayout_fans.autoLoadMore());
        waitFor(() -> page.fansList.size() == 12 && !page.smartrefreshlayout_fans.isLoading());
        assertEquals("粉丝11", page.fansList.get(11).getUsernick());
        // This load asks for a page past the end. It returns nothing, and afterwards autoLoadMore
        // refuses to start, as the last assertion shows.
        assertTrue(page.smartrefreshlayout_fans.autoLoadMore());
        waitFor(() -> !page.smartrefreshlayout_fans.isLoading());
        assertEquals(12, page.fansList.size());
        assertFalse(page.smartrefreshlayout_fans.autoLoadMore());

        // follow back a fan, then unfollow one
        click(row(page, 0, R.id.tv_isGuanZhu));
        waitFor(() -> "已关注".equals(row(page, 0, R.id.tv_isGuanZhu).getText().toString()));
        assertTrue(server.dynamicRoutes.follows.contains(me.id + ">" + fans[0].id));
        click(row(page, 1, R.id.tv_isGuanZhu));
        waitFor(() -> "+关注".equals(row(page, 1, R.id.tv_isGuanZhu).getText().toString()));
        assertFalse(server.dynamicRoutes.follows.contains(me.id + ">" + fans[1].id));

        // a refresh starts again from the first page, with the follows as the server keeps them
        page.smartrefreshlayout_fans.autoRefresh();
        waitFor(() -> page.fansList.size() == 10 && !page.smartrefreshlayout_fans.isRefreshing());
        assertTrue(page.fansList.get(0).isGuanzhu());
        assertFalse(page.fansList.get(1).isGuanzhu());

        // a row opens that fan's profile page
        row(page, 2, R.id.tv_name_fj);
        click(page.recy_fansView.findViewHolderForAdapterPosition(2).itemView);
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonalDetailsActivityCSSJ.class.getName(), profile.getComponent().getClassName());
        // The profile receives the id as a string extra.
        assertEquals(String.valueOf(fans[2].id), profile.getStringExtra("userid"));
        assertEquals("other", profile.getStringExtra("isSelfOrOther"));
    }

    @Test
    public void aFailedPageEndsLoadingAndComesWithTheNextLoadMore() throws Exception {
        BackendServer.User me = user("13900000044", "我");
        for (int i = 0; i < 12; i++) {
            server.dynamicRoutes.follows.add(user("139000002" + (10 + i), "粉丝" + i).id + ">" + me.id);
        }
        signIn(me);
        MyFansFragmentCSSJ page = fans(openFans());
        waitFor(() -> page.fansList.size() == 10);
        // the server refuses the page (signed in elsewhere), then can't be reached
        String token = me.token;
        me.token = "signed-in-elsewhere";
        assertTrue(page.smartrefreshlayout_fans.autoLoadMore());
        waitFor(() -> !page.smartrefreshlayout_fans.isLoading());
        me.token = token;
        String port = System.getProperty("backend.port");
        // Port 1 makes the next request fail to connect. The saved port is restored afterwards.
        System.setProperty("backend.port", "1");
        assertTrue(page.smartrefreshlayout_fans.autoLoadMore());
        waitFor(() -> !page.smartrefreshlayout_fans.isLoading());
        System.setProperty("backend.port", port);

        // Neither failure moved the page on, so this load fetches the second page and appends fans
        // 10 and 11.
        assertTrue(page.smartrefreshlayout_fans.autoLoadMore());
        waitFor(() -> page.fansList.size() == 12);
        assertEquals("粉丝10", page.fansList.get(10).getUsernick());
    }

    @Test
    public void noFansShowsTheEmptyState() throws Exception {
        BackendServer.User me = user("13900000042", "我");
        BackendServer.User other = user("13900000043", "别人");
        server.dynamicRoutes.follows.add(me.id + ">" + other.id);
        signIn(me);
        MyFansFragmentCSSJ page = fans(openFans());
        // The empty state replaces the refresh layout rather than showing an empty list.
        waitFor(() -> page.stateLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.smartrefreshlayout_fans.getVisibility());
        assertEquals(0, page.fansList.size());
    }
}
