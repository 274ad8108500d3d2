/*
 * Checks the join-review screen that a circle owner opens from the circle's more menu, running
 * against the backend server. apply() adds applications straight into the server's list. row()
 * lays the list out so its rows exist before a button is looked up or tapped. One case agrees to
 * one application and refuses another, checking statuses and membership. The other case loads a
 * second page and checks that a review reloads the list back to page one.
 */
package com.torteren.secondmoveliveproject.activity.group;

import static com.torteren.secondmoveliveproject.CircleTestSupport.circle;
import static com.torteren.secondmoveliveproject.CircleTestSupport.next;
import static com.torteren.secondmoveliveproject.CircleTestSupport.openMore;
import static com.torteren.secondmoveliveproject.CircleTestSupport.signIn;
import static com.torteren.secondmoveliveproject.CircleTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.BackendTestBase;
import com.torteren.secondmoveliveproject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.CircleRoutes;

@RunWith(RobolectricTestRunner.class)
public class GroupCheckJoinActivityTest extends BackendTestBase {
    private static View row(RecyclerView list, int position, int id) {
        // Measures and lays out at 480×800 before the lookup. Without this,
        // findViewHolderForAdapterPosition returns null because no rows are bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static CircleRoutes.Apply apply(BackendServer server, CircleRoutes.Circle circle, int userId) {
        CircleRoutes.Apply apply = new CircleRoutes.Apply();
        // Ids follow insertion order from 1: the third application added gets size 2 + 1 = 3.
        apply.id = server.circles.applies.size() + 1;
        apply.circleId = circle.id;
        apply.userId = userId;
        server.circles.applies.add(apply);
        return apply;
    }

    @Test
    public void theOwnerAgreesToOneApplicationAndRefusesAnother() throws Exception {
        BackendServer.User me = signIn(server, "13900000001", 1);
        CircleRoutes.Circle circle = circle(server, "Hiking", me.id);
        BackendServer.User first = user(server, "13900000002", 2);
        BackendServer.User second = user(server, "13900000003", 1);
        apply(server, circle, first.id);
        apply(server, circle, second.id);
        GroupCheckJoinActivity review = next(openMore(circle, R.id.tv_check_join), GroupCheckJoinActivity.class);
        RecyclerView list = review.findViewById(R.id.rv_user);
        // Both applications load before any row is used.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // newest first
        click(row(list, 1, R.id.tv_agree));
        // The older application sits at position 1 because the list is newest first. Agreeing sets
        // its status to 1 and adds the applicant with role 3.
        waitFor(() -> server.circles.applies.get(0).status == 1);
        assertEquals(Integer.valueOf(3), circle.members.get(first.id));
        // reloaded: the row shows its new state
        waitFor(() -> "已同意".equals(((TextView) row(list, 1, R.id.tv_status)).getText().toString()));
        // After the reload the agreed row shows its status text and no longer offers agree.
        assertEquals(View.GONE, row(list, 1, R.id.tv_agree).getVisibility());

        click(row(list, 0, R.id.tv_refuse));
        // Refusing sets status 2 and adds no member.
        waitFor(() -> server.circles.applies.get(1).status == 2);
        assertFalse(circle.members.containsKey(second.id));
    }

    @Test
    public void aReviewAfterLoadingMoreShowsPageOneAgain() throws Exception {
        BackendServer.User me = signIn(server, "13900000001", 1);
        CircleRoutes.Circle circle = circle(server, "Hiking", me.id);
        for (int i = 0; i < 12; i++) {
            // The phones run from "13900000110" to "13900000121": for example i = 0 gives
            // "139000001" + "10".
            apply(server, circle, user(server, "139000001" + (10 + i), 2).id);
        }
        GroupCheckJoinActivity review = next(openMore(circle, R.id.tv_check_join), GroupCheckJoinActivity.class);
        RecyclerView list = review.findViewById(R.id.rv_user);
        // The first page shows 10 of the 12. autoLoadMore fetches the last 2.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) review.findViewById(R.id.sr_view)).autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        click(row(list, 0, R.id.tv_agree));
        // After the review the count drops from 12 back to 10. The screen reloads page one instead
        // of keeping the loaded rows.
        waitFor(() -> list.getAdapter().getItemCount() == 10
                && "已同意".equals(((TextView) row(list, 0, R.id.tv_status)).getText().toString()));
        click(row(list, 1, R.id.tv_refuse));
        waitFor(() -> list.getAdapter().getItemCount() == 10
                && "已拒绝".equals(((TextView) row(list, 1, R.id.tv_status)).getText().toString()));
    }
}
