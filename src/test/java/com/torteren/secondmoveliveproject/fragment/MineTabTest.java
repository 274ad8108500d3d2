/*
 * Robolectric tests of the main screen's last tab (MineFourFragmentCS) and of the own page that
 * MinePersonalActivity hosts (MineFourFragmentNew). Users, follow edges and dynamics are seeded on
 * the in-process server. signIn then goes through signInAs and builds MainActivity from the intent
 * it returned, and mineTab switches the ViewPager to the last page and waits for the nickname to
 * load. The first test checks counts derived from the server's follow entries and that a pause and
 * resume reloads them. The second taps each entry, reads the started intent through opens, then
 * builds the own page from one of those intents and repeats the checks there.
 */
package com.torteren.secondmoveliveproject.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torteren.secondmoveliveproject.BackendTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivityCSSJ;
import com.torteren.secondmoveliveproject.activity.TaskCenterActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.ReleaseDynamicNewActivityCSSJ;
import com.torteren.secondmoveliveproject.activity.home.WebViewActivity;
import com.torteren.secondmoveliveproject.activity.mine.EditDataActivity;
import com.torteren.secondmoveliveproject.activity.mine.FansAndFollowActivity;
import com.torteren.secondmoveliveproject.activity.mine.MinePersonalActivity;
import com.torteren.secondmoveliveproject.activity.mine.MountShopActivity;
import com.torteren.secondmoveliveproject.activity.mine.VipNewActivity;
import com.torteren.secondmoveliveproject.activity.mine.VipNewActivityCSSJ;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends BackendTestBase {
    private BackendServer.User user(String phone, String nick) {
        BackendServer.User u = new BackendServer.User();
        u.phone = phone;
        u.nick = nick;
        // The fixed birthday gives the own page an age to show; the test checks only its suffix.
        u.sex = 2;
        u.birthday = "2000-1-1";
        u.iswanshan = 1;
        return server.addUser(u);
    }

    /** Signs in through the sign-in screen and opens the main screen it starts. */
    private ActivityController<MainActivity> signIn(BackendServer.User me) throws Exception {
        // signInAs returns the intent the sign-in screen started. Building MainActivity from it
        // reproduces the path a real sign-in takes.
        Intent signedIn = signInAs(me.phone);
        // Returns the controller rather than the activity so a test can drive pause and resume.
        return Robolectric.buildActivity(MainActivity.class, signedIn).setup();
    }

    /** Taps the Mine tab and waits for the profile to show. */
    private static MineFourFragmentCS mineTab(MainActivity main) throws Exception {
        ViewPager pager = main.findViewById(R.id.view_pager);
        TabPagerAdapter pages = (TabPagerAdapter) pager.getAdapter();
        // Confirms the last page is the Mine fragment before switching, so a reordered tab list
        // fails here instead of at the cast below.
        assertTrue(pages.getItem(pages.getCount() - 1) instanceof MineFourFragmentCS);
        pager.setCurrentItem(pages.getCount() - 1);
        // Idling the main looper runs the pager's pending fragment work so the tab's view gets
        // created.
        shadowOf(Looper.getMainLooper()).idle();
        MineFourFragmentCS mine = (MineFourFragmentCS) pages.getItem(pages.getCount() - 1);
        // The profile arrives asynchronously; a non-empty nickname marks that it has been applied.
        waitFor(() -> mine.getView() != null && mine.tv_nicheng.getText().length() > 0);
        return mine;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** Taps a view and answers the screen it started. */
    private static Intent opens(Activity host, View view) {
        click(view);
        // getNextStartedActivity consumes the queued intent, so each call reports only the screen
        // the latest click started, or null if it started none.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void showsTheSignedInUsersProfileAndCountsFromTheServer() throws Exception {
        BackendServer.User me = user("13900000031", "小芳");
        BackendServer.User a = user("13900000032", "A");
        BackendServer.User b = user("13900000033", "B");
        // Follow edges are strings of the form follower>followee. The signed-in user follows A and
        // B, which gives 2 followed, and A follows the signed-in user, which gives 1 fan. The edge
        // A>B involves neither count.
        server.dynamicRoutes.follows.add(me.id + ">" + a.id);
        server.dynamicRoutes.follows.add(me.id + ">" + b.id);
        server.dynamicRoutes.follows.add(a.id + ">" + me.id);
        server.dynamicRoutes.follows.add(a.id + ">" + b.id);
        // One dynamic is the signed-in user's and one is A's, so the dynamics count below is 1.
        server.dynamicRoutes.addDynamic(me.id, "hello");
        server.dynamicRoutes.addDynamic(a.id, "not mine");
        ActivityController<MainActivity> controller = signIn(me);
        MineFourFragmentCS mine = mineTab(controller.get());

        assertEquals("小芳", text(mine.tv_nicheng));
        // The ID line is the server-assigned usercode with an "ID: " prefix.
        assertEquals("ID: " + me.usercode, text(mine.tv_usercodeid));
        assertEquals("2", text(mine.tv_guanzhuNum));
        assertEquals("1", text(mine.tv_fensiNum));
        assertEquals("1", text(mine.tv_dongtai));
        // The VIP icon stays hidden while both VIP fields are unset.
        assertEquals(View.GONE, mine.ivVip.getVisibility());

        // back on the main screen after a VIP payment and a new follower elsewhere: both show
        me.isVip = "1";
        // The test sets both VIP fields in place on the server's user object.
        me.vipMap.isVip = "1";
        // B now follows the signed-in user, so the fan count should go from 1 to 2.
        server.dynamicRoutes.follows.add(b.id + ">" + me.id);
        // Pausing then resuming makes the fragment load the profile again. No new request setup is
        // needed because the server objects were changed in place.
        controller.pause().resume();
        // The fan count is awaited first; the VIP icon is asserted only after that reload has
        // shown.
        waitFor(() -> "2".equals(text(mine.tv_fensiNum)));
        assertEquals(View.VISIBLE, mine.ivVip.getVisibility());
    }

    @Test
    public void eachEntryOfTheTabAndOfTheOwnPageOpensItsScreen() throws Exception {
        BackendServer.User me = user("13900000034", "小芳");
        me.mysign = "爱跳舞";
        // Two comma-separated labels and, on the next line, two comma-separated photo URLs; the
        // own page later shows two items in each list.
        me.biaoqianname = "舞蹈,音乐";
        me.xingxiang = "http://127.0.0.1/1.jpg,http://127.0.0.1/2.jpg";
        server.dynamicRoutes.addDynamic(me.id, "第一条动态");
        MainActivity main = signIn(me).get();
        MineFourFragmentCS mine = mineTab(main);
        View tab = mine.getView();

        // From the tab, ll_vip opens VipNewActivityCSSJ. The same view id on the own page opens
        // VipNewActivity instead.
        assertEquals(VipNewActivityCSSJ.class.getName(), opens(main, tab.findViewById(R.id.ll_vip)).getComponent().getClassName());
        assertEquals(EditDataActivity.class.getName(), opens(main, tab.findViewById(R.id.ll_editData)).getComponent().getClassName());
        Intent follows = opens(main, tab.findViewById(R.id.rl_guanzhu));
        assertEquals(FansAndFollowActivity.class.getName(), follows.getComponent().getClassName());
        // The index extra tells FansAndFollowActivity which list to show. The -1 default makes a
        // missing extra fail the assertion.
        assertEquals(FansAndFollowActivity.FOLLOWS, follows.getIntExtra("index", -1));
        Intent fans = opens(main, tab.findViewById(R.id.rl_fensi));
        assertEquals(FansAndFollowActivity.FANS, fans.getIntExtra("index", -1));
        assertEquals(MountShopActivity.class.getName(), opens(main, tab.findViewById(R.id.ll_zhuangbanShop)).getComponent().getClassName());
        assertEquals(TaskCenterActivity.class.getName(), opens(main, tab.findViewById(R.id.ll_taskCenter)).getComponent().getClassName());
        Intent agreement = opens(main, tab.findViewById(R.id.ll_xieyi));
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement entry passes the user-agreement page constant as the url extra to
        // WebViewActivity.
        assertEquals(BaseNetWorkAllApi.HTML_USER_AGREEMENT, agreement.getStringExtra("url"));
        Intent ownPage = opens(main, tab.findViewById(R.id.rl_dongtaiMine));
        assertEquals(MinePersonalActivity.class.getName(), ownPage.getComponent().getClassName());

        // the own page (MineFourFragmentNew) shows the profile and dynamics as the own profile page does
        MinePersonalActivity page = Robolectric.buildActivity(MinePersonalActivity.class, ownPage).setup().get();
        // The own page's fragment lives in the fl_container slot of MinePersonalActivity.
        MineFourFragmentNew own = (MineFourFragmentNew) page.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The signature is filled in asynchronously; waiting on it ensures the profile fields are
        // loaded before they are read.
        waitFor(() -> own.tvSign.getText().length() > 0);
        assertEquals("ID: " + me.usercode, text(own.tv_usercodeid));
        // Only the suffix is checked because the age number depends on the current date.
        assertTrue(text(own.tvAge).endsWith("岁"));
        assertEquals("爱跳舞", text(own.tvSign));
        assertEquals(2, own.rvLabel.getAdapter().getItemCount());
        assertEquals(2, own.rvPhoto.getAdapter().getItemCount());
        RecyclerView dynamicList = own.getView().findViewById(R.id.rv_dynamic);
        // The dynamics list loads separately from the profile, so it gets its own wait.
        waitFor(() -> dynamicList.getAdapter().getItemCount() == 1);
        View ownView = own.getView();
        assertEquals(VipNewActivity.class.getName(), opens(page, ownView.findViewById(R.id.ll_vip)).getComponent().getClassName());
        assertEquals(EditDataActivity.class.getName(), opens(page, ownView.findViewById(R.id.iv_more_info)).getComponent().getClassName());
        assertEquals(ReleaseDynamicNewActivityCSSJ.class.getName(), opens(page, ownView.findViewById(R.id.iv_release_dynamic)).getComponent().getClassName());
        Intent dynamics = opens(page, ownView.findViewById(R.id.rl_dongtaiMine));
        assertEquals(PersonalDetailsActivityCSSJ.class.getName(), dynamics.getComponent().getClassName());
        // The own page's dynamics entry opens the profile page in self mode.
        assertEquals("self", dynamics.getStringExtra("isSelfOrOther"));
        assertEquals(FansAndFollowActivity.FANS, opens(page, ownView.findViewById(R.id.rl_fensi)).getIntExtra("index", -1));
        assertEquals(MountShopActivity.class.getName(), opens(page, ownView.findViewById(R.id.ll_zhuangbanShop)).getComponent().getClassName());
    }
}
