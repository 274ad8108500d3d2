/*
 * Tests the two VIP purchase pages, VipNewActivity and VipNewActivityCSSJ, against the server held
 * by the base class. The tests cover how each page lists the tiers on sale and the user's state,
 * the price on the buy button, the checks that stop a purchase, and what each payment route leaves
 * on the server's order and user records. signIn runs before every test, replacing the tiers with
 * three and signing a user in. open builds a page and waits for its VIP status text, and shown
 * waits for three tier rows and reads one text view from each. buy taps the buy button, then a
 * payment button in the PayDialog.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.BackendTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoManager;
import com.torteren.secondmoveliveproject.activity.home.WebViewActivity;
import com.torteren.secondmoveliveproject.dialog.PayDialog;
import com.torteren.secondmoveliveproject.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.VipRoutes;

@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest extends BackendTestBase {
    /**
     * Application context used to read the local signed-in row.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer.User user;

    /** Three tiers whose sort order differs from their id order; a user signed in through the app. */
    @Before
    public void signIn() throws Exception {
        server.vip.tiers.clear();
        // The fourth arguments 3, 2 and 1 make VipNewActivity list the tiers as ids 8, 2, 1. The
        // last argument of 30 matches the 30 days that tier 1 adds in
        // paidOrderReloadsThePageAsVip.
        server.vip.addTier(1, "月度会员", "30", 3, 30);
        server.vip.addTier(2, "季度会员", "68", 2, 90);
        server.vip.addTier(8, "永久会员", "298", 1, 0);
        user = new BackendServer.User();
        user.phone = "13900000021";
        user.nick = "小明";
        user.sex = 1;
        user.iswanshan = 1;
        server.addUser(user);
        signInAs(user.phone);
    }

    private static <T extends Activity> T open(Class<T> page) throws InterruptedException {
        T activity = Robolectric.buildActivity(page).setup().get();
        TextView status = activity.findViewById(R.id.tvVipStatus);
        // A page counts as loaded once its status text is non-empty.
        waitFor(() -> status.getText().length() > 0);
        return activity;
    }

    private static List<String> shown(Activity page, int textId) throws InterruptedException {
        androidx.recyclerview.widget.RecyclerView list = page.findViewById(R.id.recyclerPrice);
        // Waits for exactly three bound children, so this only works while three tiers are on sale
        // and all fit on screen.
        waitFor(() -> list.getChildCount() == 3);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static PayDialog payDialog() {
        // The shown-dialogs list can hold dialogs that were closed, so only one still showing is
        // returned, or null if none is.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof PayDialog && d.isShowing()) {
                return (PayDialog) d;
            }
        }
        return null;
    }

    /** Taps Buy and chooses a way of paying in the dialog. */
    private static void buy(Activity page, int payButton) throws InterruptedException {
        click(page.findViewById(R.id.tvOpen));
        waitFor(() -> payDialog() != null);
        click(payDialog().findViewById(payButton));
    }

    @Test
    public void vipPagesListTiersInTheirOrderAndTheUserState() throws Exception {
        VipNewActivity page = open(VipNewActivity.class);
        // VipNewActivity follows the fourth values passed to addTier, while the CSSJ page below
        // lists the tiers in id order with different time labels.
        assertEquals(List.of("永久会员", "季度会员", "月度会员"), shown(page, R.id.tvTag));
        assertEquals(List.of("永久", "3个月", "1个月"), shown(page, R.id.tvTime));
        assertEquals("小明", text(page, R.id.tvNickName));
        assertEquals("您尚未开通VIP会员", text(page, R.id.tvVipStatus));
        assertEquals(View.GONE, page.findViewById(R.id.vipLogo).getVisibility());
        // Before any tap, the button shows the first listed tier's price with no currency sign.
        // After a tap it gains the ￥ sign.
        assertEquals("298立即开通", text(page, R.id.tvOpen));
        // This text changes with the chosen tier: here it follows the 298 tier, and it shows 30
        // for the 30 tier or when no tiers exist.
        assertEquals("牵一只200次", text(page, R.id.tvVip4));

        VipNewActivityCSSJ cssj = open(VipNewActivityCSSJ.class);
        assertEquals(List.of("月度会员", "季度会员", "永久会员"), shown(cssj, R.id.tvSeason));
        assertEquals(List.of("高级", "普通", "永久"), shown(cssj, R.id.tvTime));
        assertEquals("30立即开通", text(cssj, R.id.tvOpen));
    }

    @Test
    public void vipPagesOpenWithNoTiersOnSale() throws Exception {
        server.vip.tiers.clear();
        VipNewActivity page = open(VipNewActivity.class);
        // With no tiers, both pages still open and fall back to the count of 30.
        assertEquals("牵一只30次", text(page, R.id.tvVip4));
        VipNewActivityCSSJ cssj = open(VipNewActivityCSSJ.class);
        assertEquals("牵一只30次", text(cssj, R.id.tvVip4));
    }

    @Test
    public void choosingATierPutsItsPriceOnTheButton() throws Exception {
        VipNewActivity page = open(VipNewActivity.class);
        shown(page, R.id.tvTag);
        androidx.recyclerview.widget.RecyclerView list = page.findViewById(R.id.recyclerPrice);
        // Child 2 is the last row, the tier with id 1 and price 30. The order sent afterwards must
        // carry that id and amount.
        click(list.getChildAt(2));
        assertEquals("￥30立即开通", text(page, R.id.tvOpen));
        assertEquals("牵一只30次", text(page, R.id.tvVip4));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tvVip5).getVisibility());

        buy(page, R.id.tv_pay_alipay);
        waitFor(() -> !server.vip.orders.isEmpty());
        assertEquals(1, server.vip.orders.get(0).tierId);
        assertEquals("30", server.vip.orders.get(0).amount);
    }

    @Test
    public void buyingInYouthModeIsRefused() throws Exception {
        // youngMode "1" on the server record must block buying with a toast, before any dialog or
        // order.
        user.youngMode = "1";
        VipNewActivity page = open(VipNewActivity.class);
        click(page.findViewById(R.id.tvOpen));
        waitFor(() -> "青少年模式下无法充值".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(payDialog());
        assertTrue(server.vip.orders.isEmpty());
    }

    @Test
    public void cssjBuyingWithoutTheAgreementIsRefused() throws Exception {
        // The agreement checkbox is left unchecked on the CSSJ page, so the buy button must be
        // refused.
        VipNewActivityCSSJ page = open(VipNewActivityCSSJ.class);
        click(page.findViewById(R.id.tvOpen));
        waitFor(() -> "请先勾选用户和隐私协议".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(payDialog());
        assertTrue(server.vip.orders.isEmpty());
    }

    @Test
    public void alipayPurchaseEndsUnpaid() throws Exception {
        VipNewActivity page = open(VipNewActivity.class);
        // With no prepared payment result the route ends unpaid. The order has payType "2" and the
        // default tier 8, and the user is not VIP either on the server or in the local row.
        buy(page, R.id.tv_pay_alipay);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        VipRoutes.Order order = server.vip.orders.get(0);
        assertEquals("2", order.payType);
        assertEquals(8, order.tierId);
        assertFalse(order.paid);
        assertEquals("0", user.isVip);
        assertEquals("您尚未开通VIP会员", text(page, R.id.tvVipStatus));
        assertNull(DaoManager.getSignedInUser(context).isVip);
    }

    @Test
    public void wechatH5OpensThePayUrlAndReloadsOnReturn() throws Exception {
        ActivityController<VipNewActivityCSSJ> controller = Robolectric.buildActivity(VipNewActivityCSSJ.class).setup();
        VipNewActivityCSSJ page = controller.get();
        waitFor(() -> text(page, R.id.tvVipStatus).length() > 0);
        // Checked directly so the CSSJ agreement check passes.
        page.chckBox.setChecked(true);
        buy(page, R.id.tv_pay_wx_h5);
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);

        Intent browser = shadowOf(page).getNextStartedActivity();
        VipRoutes.Order order = server.vip.orders.get(0);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser intent opens the base URL's wxh5 path with the new order's number, and the
        // order is recorded with payType "4".
        assertEquals(BaseNetWorkAllApi.getBaseUrl() + "pay/wxh5?orderNo=" + order.orderNo, browser.getDataString());
        assertEquals("4", order.payType);
        assertFalse(order.paid);

        // back from the browser: the page asks the server again, which still says not VIP
        user.nick = "小红";
        // Pause then resume must reload the user. The changed nickname shows that a new request
        // was made.
        controller.pause().resume();
        waitFor(() -> text(page, R.id.tvNickName).equals("小红"));
        assertEquals("您尚未开通VIP会员", text(page, R.id.tvVipStatus));
        assertEquals("0", user.isVip);
    }

    @Test
    public void paidOrderReloadsThePageAsVip() throws Exception {
        VipNewActivityCSSJ page = open(VipNewActivityCSSJ.class);
        page.chckBox.setChecked(true);
        // Called before buying; with it, the Alipay route ends with the order paid, as the
        // assertions below check.
        PayTask.payNextOrder();
        buy(page, R.id.tv_pay_alipay);
        waitFor(() -> text(page, R.id.tvVipStatus).startsWith("您已开通VIP"));

        assertTrue(server.vip.orders.get(0).paid);
        assertEquals("1", user.isVip);
        assertEquals("您已开通VIP,将于" + user.vipEndDate + "过期", text(page, R.id.tvVipStatus));
        // The CSSJ page's default tier is id 1, so the end date is today plus that tier's 30 days.
        assertEquals(java.time.LocalDate.now().plusDays(30).toString(), user.vipEndDate);
        assertEquals(View.VISIBLE, page.findViewById(R.id.vipLogo).getVisibility());
        assertEquals("1", DaoManager.getSignedInUser(context).isVip);
    }

    @Test
    public void wechatResultReachesThePageThroughThePayEntryScreen() throws Exception {
        VipNewActivity page = open(VipNewActivity.class);
        user.nick = "小红";
        // WeChat's answer as the WeChat app sends it: a PayResp's bundle to the app's pay entry screen
        Bundle bundle = new Bundle();
        new PayResp().toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(context, args);
        // The send starts WXPayEntryActivity with the bundle. The entry screen must finish during
        // setup, and the VIP page must then reload the user.
        Intent delivered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, delivered).setup().get().isFinishing());

        // the page asks the server again, which still says not VIP: no payment was confirmed to it
        waitFor(() -> text(page, R.id.tvNickName).equals("小红"));
        assertEquals("您尚未开通VIP会员", text(page, R.id.tvVipStatus));
        assertEquals("0", user.isVip);
    }

    @Test
    public void agreementOpensInWebView() throws Exception {
        VipNewActivity page = open(VipNewActivity.class);
        // The agreement link opens WebViewActivity, which must show the title and load the base
        // URL plus HTML_VIP_AGREEMENT.
        click(page.findViewById(R.id.tv_accept));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("充值协议", text(web, R.id.tv_title));
        WebView webView = web.findViewById(R.id.webView);
        assertEquals(BaseNetWorkAllApi.getBaseUrl() + BaseNetWorkAllApi.HTML_VIP_AGREEMENT, shadowOf(webView).getLastLoadedUrl());
    }
}
