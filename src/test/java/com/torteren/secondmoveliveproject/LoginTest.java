/*
 * Checks sign-in against the backend that BackendTestBase starts for each test. It covers three
 * cases: the launcher's route for a signed-out user, a known phone number that opens the main
 * screen and stores the user, and a rejected number that stores nothing. A successful sign-in
 * stores the user in the database row, the cached profile and the shared preferences. Each test
 * builds QuickLoginActivity directly, types into its phone field and taps the sign-in view. It
 * then waits on the main looper, because the answer comes back on another thread.
 */
package com.torteren.secondmoveliveproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoManager;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.utils.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendTestBase {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void launcherShowsSignInWhenSignedOut() throws Exception {
        // The launcher activity doesn't show sign-in itself. With no signed-in user it starts
        // QuickLoginActivity, so the test reads the started intent and builds that screen from it.
        Intent next = shadowOf(launch().get()).getNextStartedActivity();
        assertEquals(QuickLoginActivity.class.getName(), next.getComponent().getClassName());
        QuickLoginActivity login = Robolectric.buildActivity(QuickLoginActivity.class, next).setup().get();
        assertNotNull(login.findViewById(R.id.et_phone));
    }

    @Test
    public void signInStoresUserAndOpensMainScreen() throws Exception {
        BackendServer.User known = new BackendServer.User();
        known.phone = "13900000009";
        known.sex = 1;
        known.iswanshan = 1;
        // The user must exist on the server before the tap. addUser fills in id, token and
        // tengxuncode, which the assertions below compare with what the app stored.
        server.addUser(known);
        QuickLoginActivity login = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000009");
        // No idle follows performClick here, so the waitFor below both runs the main looper and
        // waits for the network answer that starts the next screen.
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        UserDataBean row = DaoManager.getSignedInUser(context);
        assertEquals(known.id, row.userId);
        assertEquals(known.token, row.token);
        // The database row keeps sex as text, so sex 1 on the server reads back as "1".
        assertEquals("1", row.sex);
        MinePersonalBean cached = UserInfoManager.UserManager.getUserInfo(context);
        assertEquals(known.id, cached.getData().getId());
        assertEquals(known.id, SharedPreferencesUtils.getInt(context, "userId", 0));
        assertEquals(known.tengxuncode, SharedPreferencesUtils.getString(context, "logincode", ""));
    }

    @Test
    public void rejectedPhoneStaysSignedOut() throws Exception {
        QuickLoginActivity login = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("123");
        login.findViewById(R.id.tv_login).performClick();
        // The toast is the only visible sign of the refusal. The test waits for it before checking
        // that nothing was stored and nothing was started.
        waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertNull(DaoManager.getSignedInUser(context));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
