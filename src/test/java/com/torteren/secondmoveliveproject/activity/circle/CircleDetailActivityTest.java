/*
 * Robolectric tests open the circle page against the test backend and follow two flows from it:
 * quitting through the circle's info screen, and the daily sign-in that moves diamonds from the
 * circle to the member. openCircle signs in, creates a circle owned by a second user, adds the
 * signed-in user as an ordinary member and posts one dynamic. It then opens the page by the
 * circle's short id and waits for the name and pending work to settle. next asserts which screen a
 * tap started and builds that screen from the same intent.
 */
package com.torteren.secondmoveliveproject.activity.circle;

import static com.torteren.secondmoveliveproject.CircleTestSupport.circle;
import static com.torteren.secondmoveliveproject.CircleTestSupport.settle;
import static com.torteren.secondmoveliveproject.CircleTestSupport.signIn;
import static com.torteren.secondmoveliveproject.CircleTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.BackendTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.group.GroupJoinActivity;
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.CircleRoutes;

@RunWith(RobolectricTestRunner.class)
public class CircleDetailActivityTest extends BackendTestBase {
    private BackendServer.User me;
    private CircleRoutes.Circle circle;

    /** Signs in as a member of a circle with one dynamic and opens its page as the circle lists do. */
    private CircleDetailActivity openCircle() throws Exception {
        me = signIn(server, "13900000001", 1);
        circle = circle(server, "Hiking", user(server, "13900000002", 2).id);
        // Role 3 is an ordinary member; the management tests use 1 for an admin and 2 for the
        // owner.
        circle.members.put(me.id, 3);
        server.circles.post(me.id, circle, "Saturday?");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class).putExtra("circle_id", circle.shortId);
        CircleDetailActivity page = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
        waitFor(() -> "Hiking".equals(((TextView) page.findViewById(R.id.tv_name)).getText().toString()));
        settle();
        return page;
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void circlePageShowsTheCircleAndQuitsThroughItsInfo() throws Exception {
        CircleDetailActivity page = openCircle();
        // The two members are the owner and the signed-in user.
        assertEquals("成员 2", ((TextView) page.findViewById(R.id.tv_member_num)).getText().toString());
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.rv_dynamic)).getAdapter().getItemCount());

        click(page.findViewById(R.id.iv_more));
        Dialog more = ShadowDialog.getLatestDialog();
        click(more.findViewById(R.id.tv_info));
        GroupJoinActivity info = next(page, GroupJoinActivity.class);
        waitFor(() -> info.findViewById(R.id.ll_quit).getVisibility() == View.VISIBLE);
        click(info.findViewById(R.id.ll_quit));
        waitFor(info::isFinishing);
        assertFalse(circle.members.containsKey(me.id));
        assertEquals("已退出圈子", ShadowToast.getTextOfLatestToast());
        // Quitting from the info screen also finishes the circle page behind it.
        assertTrue(page.isFinishing());
    }

    @Test
    public void signInWinsDiamondsOnceADay() throws Exception {
        CircleDetailActivity page = openCircle();
        click(page.findViewById(R.id.tv_sign_in));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        CircleSignInActivity signIn = next(page, CircleSignInActivity.class);
        assertEquals("今日签到：0", ((TextView) signIn.findViewById(R.id.tv_sign_in_num)).getText().toString());

        click(signIn.findViewById(R.id.tv_sign_in));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_diamond_number) != null);
        assertEquals("5", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_diamond_number)).getText().toString());
        // The award of 5 leaves the circle's pool at 95 and the member's balance at 5.
        assertEquals(95, circle.surplusDia);
        assertEquals(5, me.diamonds);
        assertEquals("今日已签到", ((TextView) signIn.findViewById(R.id.tv_sign_in)).getText().toString());

        // the server keeps to one sign-in a day, also for a screen opened before it
        CircleSignInInfoBean before = new CircleSignInInfoBean();
        before.circleId = circle.id;
        Intent intent = new Intent(page, CircleSignInActivity.class).putExtra("signInData", before);
        CircleSignInActivity again = Robolectric.buildActivity(CircleSignInActivity.class, intent).setup().get();
        click(again.findViewById(R.id.tv_sign_in));
        waitFor(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.circles.signIns.size());
    }
}
