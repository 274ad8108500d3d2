/*
 * Checks the mount shop page against the in-process test backend by seeding two mounts and a user
 * with 150 diamonds, opening the shop activity, selecting rows and tapping buy. A purchase the
 * balance covers takes the price off both the server and the screen, and records an expiry date. A
 * purchase it does not cover shows a toast and leaves the balance and ownership unchanged.
 */
package com.torteren.secondmoveliveproject.activity.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.BackendTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.mine.MountShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import backend.BackendServer;
import backend.MineRoutes;

@RunWith(RobolectricTestRunner.class)
public class MountShopFragmentTest extends BackendTestBase {
    /** Taps the list's row at position (the list laid out tall enough for all rows). */
    private static void choose(MountShopFragment page, int position) {
        RecyclerView list = page.recyview_react;
        // Measuring with exact specs and then laying out makes the RecyclerView bind its rows.
        // Without this, findViewHolderForAdapterPosition returns null and the click below fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void buysWithEnoughDiamondsAndRefusesWithout() throws Exception {
        // Clearing the seeded mounts makes these two the only rows, so position 0 is the
        // 100-diamond mount and position 1 is the 500-diamond one, and the size check below can
        // expect exactly 2.
        server.mine.mounts.clear();
        MineRoutes.Mount scooter = server.mine.addMount("小摩托", "", 100, 7);
        server.mine.addMount("跑车", "", 500, 30);
        BackendServer.User me = new BackendServer.User();
        me.phone = "13900000051";
        me.nick = "我";
        me.iswanshan = 1;
        // 150 lies between the two prices, so the first purchase succeeds and leaves 150 - 100 =
        // 50, which then falls short of 500.
        me.diamonds = 150;
        server.addUser(me);
        signInAs(me.phone);

        // opened as the Mine tab's dress-up shop entry does
        MountShopActivity shop = Robolectric.buildActivity(MountShopActivity.class).setup().get();
        MountShopFragment page = (MountShopFragment) shop.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The list loads asynchronously, so the test waits for both rows before reading the
        // balance label.
        waitFor(() -> page.mounts.size() == 2);
        assertEquals("150", page.tv_zhuanshi.getText().toString());

        choose(page, 0);
        assertEquals("使用期限：7天", page.tv_shiyongQX.getText().toString());
        click(page.getView().findViewById(R.id.tv_PayBuy));
        waitFor(() -> "50".equals(page.tv_zhuanshi.getText().toString()));
        assertEquals(50, me.diamonds);
        String until = LocalDate.now().plusDays(7).toString();
        // Ownership is keyed "userId>mountId" and holds the expiry date, here today plus the
        // mount's 7 days.
        assertEquals(LocalDate.parse(until), server.mine.owned.get(me.id + ">" + scooter.id));
        // After a purchase the term label gains the expiry date in brackets.
        waitFor(() -> page.tv_shiyongQX.getText().toString().equals("使用期限：7天（" + until + "到期）"));

        choose(page, 1);
        click(page.getView().findViewById(R.id.tv_PayBuy));
        waitFor(() -> "钻石不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, me.diamonds);
        assertNull(server.mine.owned.get(me.id + ">2"));
        // After the refused purchase the label only shows the 30-day term of the selected row.
        assertTrue(page.tv_shiyongQX.getText().toString().startsWith("使用期限：30天"));
    }
}
