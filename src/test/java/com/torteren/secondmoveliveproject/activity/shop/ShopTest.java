/*
 * Drives the shop flow end to end: quick login, the main screen's shop entry, the address list,
 * the add and edit form with its region picker, an address picked back into the shop, and the
 * goods grid paging by category. Each screen is reached by taking the intent the previous one
 * started from its shadow, checking the target class, and building that activity from it.
 * Addresses and goods are seeded straight into server.shop, and the assertions read the stored
 * objects back.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torteren.secondmoveliveproject.BackendTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;
import com.torteren.secondmoveliveproject.bean.AddressinfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;
import backend.ShopRoutes;

@RunWith(RobolectricTestRunner.class)
public class ShopTest extends BackendTestBase {
    /**
     * openShop sets this field, so it must run before address(), which copies the user's id.
     */
    private BackendServer.User user;

    /** Signs a known user in and opens the shop from the main screen. */
    private ShopActivity openShop() throws Exception {
        user = new BackendServer.User();
        user.phone = "13900000021";
        user.iswanshan = 1;
        // A fresh user is stored on each call, and the login below signs in with its phone.
        server.addUser(user);
        QuickLoginActivity login = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(user.phone);
        click(login.findViewById(R.id.tv_login));
        // Login completes asynchronously, so the test waits until it starts the next screen.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class).get();
        click(main.findViewById(R.id.tv_shop));
        return next(main, ShopActivity.class).get();
    }

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** The screen started from the application context (AddAddressActivity.launch). */
    private static AddAddressActivity launchedForm(String type) {
        // The form is started from the application context, so its intent is queued on the
        // application's shadow rather than the list activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra("type"));
        return Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
    }

    /** Waits for the list's rows and lays them out. */
    private static RecyclerView rows(RecyclerView list, int count) throws InterruptedException {
        waitFor(() -> list.getAdapter().getItemCount() == count);
        // Zero specs measure without limits. The layout then creates child views, and getChildAt
        // indexes those views.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private ShopRoutes.Address address(String receiver) {
        ShopRoutes.Address a = new ShopRoutes.Address();
        // Ids count up from the list size, so the first seeded address gets 1 and the second gets
        // 2.
        a.id = server.shop.addresses.size() + 1;
        a.userId = user.id;
        a.receiver = receiver;
        a.mobile = "13911112222";
        a.address = "文三路1号";
        a.provinceId = 330000;
        a.cityId = 330100;
        a.townId = 330106;
        // Seeded with status 2, unlike the 1 the add test expects for an address saved with its
        // checkbox ticked.
        a.status = 2;
        a.province = new ShopRoutes.Area("浙江省");
        a.city = new ShopRoutes.Area("杭州市");
        a.town = new ShopRoutes.Area("西湖区");
        server.shop.addresses.add(a);
        return a;
    }

    private static void pick(Dialog dialog, String column, int position) {
        // The picker's three columns are ListViews tagged "options1" to "options3".
        // performItemClick with a null view selects a position without a row view.
        ListView list = dialog.getWindow().getDecorView().findViewWithTag(column);
        list.performItemClick(null, position, position);
    }

    @Test
    public void addAnAddressWithItsRegionAndSeeItInTheList() throws Exception {
        ShopActivity shop = openShop();
        click(shop.findViewById(R.id.tv_address));
        ActivityController<AddressListActivity> listController = next(shop, AddressListActivity.class);
        AddressListActivity list = listController.get();
        click(list.findViewById(R.id.ll_bootom));
        AddAddressActivity form = launchedForm("ADD");
        ((EditText) form.findViewById(R.id.edit_Receiver)).setText("王小明");
        ((EditText) form.findViewById(R.id.edit_telphone)).setText("13912345678");
        ((EditText) form.findViewById(R.id.edit_indoaddress)).setText("科技园8栋");
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        // The region data loads asynchronously, and the picker is opened only after cityLoaded is
        // set.
        waitFor(() -> form.cityLoaded);
        click(form.findViewById(R.id.choose_city));
        Dialog picker = ShadowDialog.getLatestDialog();
        // These positions index the loaded region lists. The text and town id asserted below
        // follow from them, so changing the region data changes those expectations.
        pick(picker, "options1", 3);
        pick(picker, "options2", 1);
        pick(picker, "options3", 2);
        click(picker.getWindow().getDecorView().findViewWithTag("submit"));
        assertEquals("广东省深圳市南山区", ((TextView) form.findViewById(R.id.edit_address)).getText().toString());
        click(form.findViewById(R.id.ll_bootom));
        // Saving is asynchronous, and the form finishes only once it succeeds.
        waitFor(form::isFinishing);

        ShopRoutes.Address saved = server.shop.addresses.get(0);
        assertEquals(user.id, saved.userId);
        assertEquals("王小明", saved.receiver);
        assertEquals(440305, saved.townId);
        assertEquals("深圳市", saved.city.name);
        assertEquals(1, saved.status);
        // The list is paused and resumed as when returning to it from the form, and it is then
        // expected to show the new address.
        listController.pause().resume();
        RecyclerView rows = rows(list.findViewById(R.id.recy_address), 1);
        TextView fullAddress = rows.getChildAt(0).findViewById(R.id.tv_full_address);
        assertEquals("广东省深圳市南山区科技园8栋", fullAddress.getText().toString());
    }

    @Test
    public void theThreeRequiredFieldsAreRefusedInTurn() throws Exception {
        ShopActivity shop = openShop();
        click(shop.findViewById(R.id.tv_address));
        AddressListActivity list = next(shop, AddressListActivity.class).get();
        click(list.findViewById(R.id.ll_bootom));
        AddAddressActivity form = launchedForm("ADD");
        click(form.findViewById(R.id.ll_bootom));
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit_Receiver)).setText("王小明");
        click(form.findViewById(R.id.ll_bootom));
        assertEquals("请输入收货人手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit_telphone)).setText("13912345678");
        click(form.findViewById(R.id.ll_bootom));
        assertEquals("请输入收货人详细地址", ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing() && server.shop.addresses.isEmpty());
    }

    @Test
    public void editAnAddressFromItsRow() throws Exception {
        ShopActivity shop = openShop();
        ShopRoutes.Address stored = address("李雷");
        click(shop.findViewById(R.id.tv_address));
        AddressListActivity list = next(shop, AddressListActivity.class).get();
        RecyclerView rows = rows(list.findViewById(R.id.recy_address), 1);
        // The row's edit button opens the same form, but with type "update" and the stored fields
        // filled in.
        click(rows.getChildAt(0).findViewById(R.id.tv_edit));
        AddAddressActivity form = launchedForm("update");
        assertEquals("修改信息", ((TextView) form.findViewById(R.id.text_add)).getText().toString());
        assertEquals("浙江省杭州市西湖区", ((TextView) form.findViewById(R.id.edit_address)).getText().toString());
        EditText mobile = form.findViewById(R.id.edit_telphone);
        assertEquals("13911112222", mobile.getText().toString());
        mobile.setText("13800001111");
        click(form.findViewById(R.id.ll_bootom));
        waitFor(form::isFinishing);

        // Editing changes the stored address in place. The count stays 1, and the untouched fields
        // keep their values.
        assertEquals(1, server.shop.addresses.size());
        assertEquals("13800001111", stored.mobile);
        assertEquals(330106, stored.townId);
        assertEquals("李雷", stored.receiver);
    }

    @Test
    public void aTappedAddressGoesBackToTheShop() throws Exception {
        ShopActivity shop = openShop();
        address("李雷");
        address("韩梅梅");
        click(shop.findViewById(R.id.tv_address));
        // The request is peeked before next() takes it from the queue, because the shop's result
        // callback needs it later.
        Intent request = shadowOf(shop).peekNextStartedActivityForResult().intent;
        AddressListActivity list = next(shop, AddressListActivity.class).get();
        RecyclerView rows = rows(list.findViewById(R.id.recy_address), 2);
        // Row 1 is the second seeded address. Tapping it finishes the list with that address as
        // the result bean.
        click(rows.getChildAt(1));
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals("韩梅梅", ((AddressinfoBean) result.getSerializableExtra("bean")).getReceiver());

        shadowOf(shop).receiveResult(request, Activity.RESULT_OK, result);
        // The shop shows "receiver  mobile" on one line, then province, city, town and street
        // joined on the next.
        assertEquals("韩梅梅  13911112222\n浙江省杭州市西湖区文三路1号", ((TextView) shop.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void theGoodsGridShowsACategoryAndLoadsTheNextPage() throws Exception {
        // Category "2" gets one item and category "1" gets twelve, priced 11 to 22.
        server.shop.addGoods("2", goods("茶杯", "25"));
        for (int i = 1; i <= 12; i++) {
            server.shop.addGoods("1", goods("礼物" + i, String.valueOf(10 + i)));
        }
        ShopActivity shop = openShop();
        // Fragment 0 shows category "1" and fragment 1 shows category "2".
        CommodityListFragment gifts = (CommodityListFragment) shop.fragments.get(0);
        RecyclerView grid = rows(gifts.recyclerView, 10);
        assertEquals("礼物1", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("￥11", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_goods_price)).getText().toString());

        // Posted main-thread work for one second of clock time runs before load more is asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(gifts.refreshLayout.autoLoadMore());
        rows(grid, 12);
        // currentPage counts from 0, so one successful load-more makes it 1.
        assertEquals(1, gifts.currentPage);
        CommodityListFragment clothes = (CommodityListFragment) shop.fragments.get(1);
        rows(clothes.recyclerView, 1);
    }

    @Test
    public void aGoodsPageThatFailedOrWasLeftIsLoadedAgain() throws Exception {
        for (int i = 1; i <= 12; i++) {
            server.shop.addGoods("1", goods("礼物" + i, "1"));
        }
        ShopActivity shop = openShop();
        CommodityListFragment gifts = (CommodityListFragment) shop.fragments.get(0);
        rows(gifts.recyclerView, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the server can't be reached: loading ends and the same page is asked for next time
        String port = System.getProperty("backend.port");
        System.setProperty("backend.port", "1");
        assertTrue(gifts.refreshLayout.autoLoadMore());
        waitFor(() -> !gifts.refreshLayout.isLoading());
        // A failed load leaves currentPage at 0, so the next load asks for the same page.
        assertEquals(0, gifts.currentPage);
        System.setProperty("backend.port", port);

        // the grid's tab is left while its next page is on the way, then shown again
        assertTrue(gifts.refreshLayout.autoLoadMore());
        ViewPager pager = shop.findViewById(R.id.view_pager);
        // With ViewPager's default of one offscreen page, moving two tabs away destroys the grid's
        // view while its request is still in flight.
        pager.setCurrentItem(2, false);
        assertNull(gifts.getView());
        // Real time passes so the pending response can arrive, and idling then delivers it while
        // the grid has no view.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(0, false);
        // Coming back recreates the view, and it shows the first page of ten again.
        rows(gifts.recyclerView, 10);
    }

    private static ShopRoutes.Goods goods(String name, String price) {
        ShopRoutes.Goods g = new ShopRoutes.Goods();
        g.name = name;
        g.price = price;
        return g;
    }
}
