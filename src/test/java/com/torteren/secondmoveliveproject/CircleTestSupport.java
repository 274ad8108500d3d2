package com.torteren.secondmoveliveproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.CircleRoutes;

/** Helpers of the circle tests: a signed-in user, circles, and waiting for every request's answer. */
public final class CircleTestSupport {
    private CircleTestSupport() {
    }

    /** Adds a user with a completed profile and signs them in through the sign-in screen. */
    public static BackendServer.User signIn(BackendServer server, String phone, int sex) throws Exception {
        BackendServer.User user = user(server, phone, sex);
        BackendTestBase.signInAs(phone);
        return user;
    }

    public static BackendServer.User user(BackendServer server, String phone, int sex) {
        BackendServer.User user = new BackendServer.User();
        user.phone = phone;
        user.nick = "n" + phone.substring(7);
        user.sex = sex;
        user.iswanshan = 1;
        return server.addUser(user);
    }

    public static CircleRoutes.Circle circle(BackendServer server, String name, int ownerId) {
        CircleRoutes.Circle circle = new CircleRoutes.Circle();
        circle.minGroupName = name;
        circle.surplusDia = 100;
        circle.manDia = 5;
        circle.woManDia = 8;
        return server.circles.addCircle(circle, ownerId);
    }

    /** Waits until no request is under way, then runs the answers' callbacks and lays the screen out. */
    public static void settle() throws InterruptedException {
        BackendTestBase.waitFor(() -> EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Opens the circle's page as the circle lists do and taps "more", then the row (if shown). */
    public static CircleDetailActivity openMore(CircleRoutes.Circle circle, int row) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleDetailActivity.class).putExtra("circle_id", circle.shortId);
        CircleDetailActivity page = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
        BackendTestBase.waitFor(() -> circle.minGroupName.equals(((TextView) page.findViewById(R.id.tv_name)).getText().toString()));
        settle();
        BackendTestBase.click(page.findViewById(R.id.iv_more));
        BackendTestBase.click(ShadowDialog.getLatestDialog().findViewById(row));
        return page;
    }

    /** The screen the activity started, opened with the started intent. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
