/*
 * Robolectric tests of the circles tab's discover view (MsgCircleFragment) on MainActivity. It
 * shows recommended users in rv_recommend through UserAdapter and dynamics in rv_user through
 * DynamicAdapter2, paged and refreshed by a SmartRefreshLayout. openDiscover seeds the signed-in
 * user, 12 other users and 13 posts in one circle, then waits for first pages of 10 of each. The
 * tests check paging, the user list wrapping back on refresh, liking, circle links that depend on
 * membership, recovery after the fragment's view is dropped, and retry after a failed load.
 * signIn, user, circle and settle come from CircleTestSupport.
 */
package com.torteren.secondmoveliveproject.fragment.circle;

import static com.torteren.secondmoveliveproject.CircleTestSupport.circle;
import static com.torteren.secondmoveliveproject.CircleTestSupport.settle;
import static com.torteren.secondmoveliveproject.CircleTestSupport.signIn;
import static com.torteren.secondmoveliveproject.CircleTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.BackendTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.group.GroupJoinActivity;
import com.torteren.secondmoveliveproject.adapter.DynamicAdapter2;
import com.torteren.secondmoveliveproject.adapter.circle.UserAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.CircleRoutes;
import backend.DynamicRoutes;

@RunWith(RobolectricTestRunner.class)
public class MsgCircleFindFragmentTest extends BackendTestBase {
    /**
     * Built by openDiscover; the accessors below look their lists up on it each time, so they
     * always reach the current views.
     */
    private MainActivity main;

    private UserAdapter users() {
        return (UserAdapter) ((RecyclerView) main.findViewById(R.id.rv_recommend)).getAdapter();
    }

    private DynamicAdapter2 dynamics() {
        return (DynamicAdapter2) ((RecyclerView) main.findViewById(R.id.rv_user)).getAdapter();
    }

    private TextView firstLike() {
        RecyclerView list = main.findViewById(R.id.rv_user);
        // Returns the like label of the list's top row; that row must already be laid out to have
        // a holder.
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_like);
    }

    /** Signs in, adds 12 other users and 13 dynamics in one circle, opens the main screen's circles tab. */
    private BackendServer.User openDiscover() throws Exception {
        BackendServer.User me = signIn(server, "13900000001", 1);
        for (int i = 0; i < 12; i++) {
            // Twelve other users, so recommended users come in a page of 10 and then a page of 2.
            user(server, "1380000" + (1000 + i), 2);
        }
        CircleRoutes.Circle hiking = circle(server, "Hiking", 2);
        for (int i = 0; i < 13; i++) {
            // Thirteen posts, m0 through m12; dynamics come newest first in pages of 10 and then
            // 3.
            server.circles.post(2, hiking, "m" + i);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectTab(main, MsgCircleFragment.class);
        // The list view is checked first because the tab's view may not exist yet; both first
        // pages must be complete.
        waitFor(() -> main.findViewById(R.id.rv_user) != null && dynamics().getItemCount() == 10 && users().getItemCount() == 10);
        return me;
    }

    @Test
    public void discoverListsUsersAndDynamicsRefreshesAndPages() throws Exception {
        openDiscover();
        assertEquals("m12", dynamics().getList().get(0).message);
        assertEquals("n1000", users().getList().get(0).nick);

        SmartRefreshLayout refresh = main.findViewById(R.id.rv_refresh_layout);
        // autoLoadMore returns true when it starts a load; the second page brings the list to 13,
        // oldest post last.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> dynamics().getItemCount() == 13);
        assertEquals("m0", dynamics().getList().get(12).message);
        // a short page was the last one
        assertFalse(refresh.autoLoadMore());

        // a refresh shows the next users and the first dynamics again
        refresh.autoRefresh();
        // A refresh shows users page 2 with its 2 users, while dynamics restart at page 1 with 10.
        waitFor(() -> users().getItemCount() == 2 && dynamics().getItemCount() == 10);
        assertEquals("n1010", users().getList().get(0).nick);
        // the user list starts again at page one after the last: page 3 is empty, the list stays
        settle();
        refresh.autoRefresh();
        settle();
        assertEquals("n1010", users().getList().get(0).nick);
        refresh.autoRefresh();
        settle();
        assertEquals("n1000", users().getList().get(0).nick);
    }

    @Test
    public void likeAndUnlikeADynamic() throws Exception {
        BackendServer.User me = openDiscover();
        click(firstLike());
        settle();
        // The top row is the last of the 13 posts, looked up on the server by id 13. Its like set
        // gains the signed-in user's id.
        assertTrue(server.dynamicRoutes.findDynamic(13).likes.contains(me.id));
        // The label shows the new count and the view turns selected; unliking reverses both and
        // empties the server's set.
        assertEquals("点赞 1", firstLike().getText().toString());
        assertTrue(firstLike().isSelected());

        click(firstLike());
        settle();
        assertTrue(server.dynamicRoutes.findDynamic(13).likes.isEmpty());
        assertEquals("点赞 0", firstLike().getText().toString());
        assertFalse(firstLike().isSelected());
    }

    @Test
    public void circleOfADynamicOpensItsPageWhenJoinedElseItsJoinPage() throws Exception {
        BackendServer.User me = openDiscover();
        // A circle owned by the signed-in user, who thus counts as joined. The post into it comes
        // first after the refresh.
        CircleRoutes.Circle mine = circle(server, "Mine", me.id);
        DynamicRoutes.Dynamic d = server.circles.post(me.id, mine, "mine");
        ((SmartRefreshLayout) main.findViewById(R.id.rv_refresh_layout)).autoRefresh();
        // Waits until the refreshed list starts with the new post's id.
        waitFor(() -> dynamics().getList().get(0).id == d.id);
        RecyclerView list = main.findViewById(R.id.rv_user);
        settle();

        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_circle));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), page.getComponent().getClassName());
        // A joined circle opens CircleDetailActivity with the circle's shortId as the circle_id
        // extra.
        assertEquals(mine.shortId, page.getStringExtra("circle_id"));

        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_circle));
        Intent join = shadowOf(main).getNextStartedActivity();
        assertEquals(GroupJoinActivity.class.getName(), join.getComponent().getClassName());
        // Row 1 is a post of the seeded circle the user has not joined, so its link opens the join
        // page; circle_id here is "1" rather than a shortId.
        assertEquals("1", join.getStringExtra("circle_id"));
    }

    @Test
    public void circlesTabComesBackAfterThePagerDroppedItsView() throws Exception {
        openDiscover();
        Fragment circles = selectTab(main, MsgCircleFragment.class);
        // Detaching drops the fragment's view and attaching builds it again. The wait checks that
        // both the view and the first page of dynamics come back.
        main.getSupportFragmentManager().beginTransaction().detach(circles).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(circles).commitNow();
        waitFor(() -> main.findViewById(R.id.rv_user) != null && dynamics().getItemCount() == 10);
    }

    @Test
    public void aFailedPageStopsLoadingAndIsAskedForAgain() throws Exception {
        BackendServer.User me = openDiscover();
        SmartRefreshLayout refresh = main.findViewById(R.id.rv_refresh_layout);
        String token = me.token;
        // With the token changed, the server refuses the next load while the original is kept for
        // restoring.
        me.token = "gone";
        assertTrue(refresh.autoLoadMore());
        // The failed load must end the loading state and leave the 10 rows as they were.
        waitFor(() -> !refresh.isLoading());
        assertEquals(10, dynamics().getItemCount());

        me.token = token;
        // With the token restored, loading again brings the missing page, so the failed page was
        // asked for again and not skipped.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> dynamics().getItemCount() == 13);
        assertEquals("m0", dynamics().getList().get(12).message);
    }
}
