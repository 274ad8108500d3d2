/*
 * Opens a circle's join page the way the circle lists do, keyed by the circle's short id, and runs
 * it against the backend server. Three paths are covered. A free circle takes an application that
 * leaves the user outside. A paid circle joins only once an order is paid, whether it fails, goes
 * unconfirmed or succeeds. Opened from inside the circle, the page shows a member the quit row and
 * the owner neither quit nor pay. open() waits until the loaded circle's name fills the title, so
 * every check runs on loaded data.
 */
package com.torteren.secondmoveliveproject.activity.group;

import static com.torteren.secondmoveliveproject.CircleTestSupport.circle;
import static com.torteren.secondmoveliveproject.CircleTestSupport.settle;
import static com.torteren.secondmoveliveproject.CircleTestSupport.signIn;
import static com.torteren.secondmoveliveproject.CircleTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.torteren.secondmoveliveproject.BackendTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.WxPayEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.CircleRoutes;

@RunWith(RobolectricTestRunner.class)
public class GroupJoinActivityTest extends BackendTestBase {
    /** Opens the join page as the circle lists do, and waits for the circle. */
    private GroupJoinActivity open(CircleRoutes.Circle circle, Intent extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupJoinActivity.class)
                .putExtra("circle_id", circle.shortId).putExtras(extras);
        GroupJoinActivity page = Robolectric.buildActivity(GroupJoinActivity.class, intent).setup().get();
        waitFor(() -> circle.minGroupName.equals(((TextView) page.findViewById(R.id.tv_title)).getText().toString()));
        settle();
        return page;
    }

    @Test
    public void applyToJoinAFreeCircle() throws Exception {
        BackendServer.User me = signIn(server, "13900000001", 1);
        CircleRoutes.Circle circle = circle(server, "Hiking", user(server, "13900000002", 2).id);
        GroupJoinActivity page = open(circle, new Intent());
        // A free circle shows no price.
        assertEquals(View.GONE, page.findViewById(R.id.tv_price).getVisibility());

        click(page.findViewById(R.id.tv_save));
        waitFor(page::isFinishing);
        // an application, for the owner or an admin to review
        assertEquals(me.id, server.circles.applies.get(0).userId);
        // Applying creates an application for review, not a membership.
        assertFalse(circle.members.containsKey(me.id));
        assertEquals("已申请加入店铺", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidJoinEndsUnpaidUntilTheAlipayPaymentIsConfirmed() throws Exception {
        BackendServer.User me = signIn(server, "13900000001", 1);
        CircleRoutes.Circle circle = circle(server, "Photos", user(server, "13900000002", 2).id);
        // With isMoney set to 2 and a price, the page shows that price and takes payment.
        circle.isMoney = 2;
        circle.nanMoney = "9.9";
        GroupJoinActivity page = open(circle, new Intent());
        assertEquals("9.9", ((TextView) page.findViewById(R.id.tv_price)).getText().toString());

        // ll_zfb selects Alipay. The first order fails, stays unpaid at index 0, and adds no
        // member.
        click(page.findViewById(R.id.ll_zfb));
        click(page.findViewById(R.id.tv_save));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(circle.members.containsKey(me.id));
        assertFalse(server.circles.orders.get(0).paid);

        // with WeChat selected the order goes to WeChat, which confirms nothing here
        PayTask.payNextOrder();
        ShadowToast.reset();
        click(page.findViewById(R.id.ll_wchat));
        click(page.findViewById(R.id.tv_save));
        settle();
        // The WeChat order, at index 1, brings no toast and no membership.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(circle.members.containsKey(me.id));

        // Alipay again, now paid: the confirmed order joins
        click(page.findViewById(R.id.ll_zfb));
        click(page.findViewById(R.id.tv_save));
        waitFor(page::isFinishing);
        // The orders are kept in order: the failed Alipay order at 0, WeChat at 1, and the paid
        // Alipay order at 2. Only the paid order adds me, with role 3.
        assertTrue(server.circles.orders.get(2).paid);
        assertFalse(server.circles.orders.get(1).paid);
        assertEquals(Integer.valueOf(3), circle.members.get(me.id));
    }

    @Test
    public void fromInsideTheCircleAMemberMayQuitAndTheOwnerNot() throws Exception {
        BackendServer.User owner = user(server, "13900000002", 2);
        // The owner is given a token so that it counts among the online members together with me.
        owner.token = "online";
        CircleRoutes.Circle circle = circle(server, "Hiking", owner.id);
        circle.members.put(user(server, "13900000003", 1).id, 3);
        BackendServer.User me = signIn(server, "13900000001", 1);
        circle.members.put(me.id, 3);

        // circle_from true with circle_role 2, the owner's role, hides both the quit row and the
        // pay row.
        GroupJoinActivity ownPage = open(circle, new Intent().putExtra("circle_from", true).putExtra("circle_role", 2));
        assertEquals(View.GONE, ownPage.findViewById(R.id.ll_quit).getVisibility());
        assertEquals(View.GONE, ownPage.findViewById(R.id.ll_pay).getVisibility());

        // online: the owner and me
        GroupJoinActivity page = open(circle, new Intent().putExtra("circle_from", true).putExtra("circle_role", 3));
        RecyclerView members = page.findViewById(R.id.rv_user);
        // The two online members are the owner and me. The third member has no token.
        assertEquals(2, members.getAdapter().getItemCount());
        // a confirmed payment reloads the circle: the members are shown once
        EventBus.getDefault().post(new WxPayEvent(true));
        settle();
        assertEquals(2, members.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_quit).getVisibility());
    }
}
