package com.torteren.secondmoveliveproject;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.tencent.RxRetrofitHttp.EasyHttp;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Starts the backend stand-in on a free loopback port for each test and points the app at it. */
public abstract class BackendTestBase {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer().start(0);
    }

    @After
    public void stopServer() throws InterruptedException {
        // Answers still on their way are handled in this test, not at the start of the next one.
        waitFor(() -> EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
        server.stop();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Taps a view; ButterKnife takes the next tap only once the main looper has run. */
    protected static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app as the launcher does: the activity that answers MAIN/LAUNCHER. */
    @SuppressWarnings("unchecked")
    protected static ActivityController<?> launch() throws ClassNotFoundException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return Robolectric.buildActivity((Class<android.app.Activity>) Class.forName(info.activityInfo.name), intent).setup();
    }

    /** Shows the main screen's tab that holds a fragment of that class and answers the fragment. */
    protected static androidx.fragment.app.Fragment selectTab(com.torteren.secondmoveliveproject.activity.MainActivity main, Class<?> type) {
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.view_pager);
        com.torteren.secondmoveliveproject.fragment.TabPagerAdapter pages = (com.torteren.secondmoveliveproject.fragment.TabPagerAdapter) pager.getAdapter();
        for (int i = 0; i < pages.getCount(); i++) {
            if (type.isInstance(pages.getItem(i))) {
                pager.setCurrentItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                return pages.getItem(i);
            }
        }
        throw new AssertionError("no tab of " + type);
    }

    /** Signs in through the sign-in screen with that phone number; answers the screen it starts. */
    public static Intent signInAs(String phone) throws InterruptedException {
        com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity login =
                Robolectric.buildActivity(com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.et_phone)).setText(phone);
        click(login.findViewById(R.id.tv_login));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }
}
