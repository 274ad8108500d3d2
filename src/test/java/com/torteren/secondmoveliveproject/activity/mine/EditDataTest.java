/*
 * Drives the profile-editing screen against the server held by the base class. The tests check
 * that the screen shows the signed-in user's profile, and that an address or job picked in its
 * popup pickers is sent to the server and shown again when the screen is reopened. They also check
 * that a session the server no longer accepts signs the user out. Most tests first register a user
 * and sign in through the sign-in screen with signIn, then build the screen with open. The popup
 * helpers read the newest popup window, find its left or right list, and tap or read the name view
 * in a row.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.secondmoveliveproject.BackendTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoManager;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendServer;
import backend.ProfileEditRoutes;

@RunWith(RobolectricTestRunner.class)
public class EditDataTest extends BackendTestBase {
    /**
     * The server's record of the signed-in user. Tests change its fields before opening the screen
     * and read them back afterwards to see what the screen saved.
     */
    private BackendServer.User user;

    /** A user of the server, signed in through the sign-in screen. */
    private void signIn() throws Exception {
        user = new BackendServer.User();
        user.phone = "13900000031";
        user.nick = "小林";
        user.iswanshan = 1;
        server.addUser(user);
        signInAs(user.phone);
    }

    /** Opens the screen as the profile page and the Mine tab do, and waits for the own profile. */
    private EditDataActivity open() throws Exception {
        EditDataActivity activity = Robolectric.buildActivity(EditDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditDataActivity.class)).setup().get();
        // The nickname in its view is how open knows the profile answer has been applied. Callers
        // assert on the other fields right after, so they rely on the same answer having filled
        // those too.
        waitFor(() -> user.nick.equals(activity.tv_nick.getText().toString()));
        return activity;
    }

    private static PopupWindow popup() {
        // Robolectric keeps the most recent popup window the application showed. Callers take it
        // right after clicking the row that opens a picker, so it is that picker.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the name in a row of a list of the popup. */
    private static RecyclerView tapRow(PopupWindow popup, int list, int row) {
        // Rows are found by adapter position, so the row must already be bound. If it isn't,
        // findViewHolderForAdapterPosition returns null and the click throws.
        RecyclerView rv = rows(popup, list);
        click(rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_sf_or_City));
        return rv;
    }

    /** A list of the showing popup, as the last layout pass left it. */
    private static RecyclerView rows(PopupWindow popup, int list) {
        return popup.getContentView().findViewById(list);
    }

    private static String rowText(RecyclerView rv, int row) {
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_sf_or_City)).getText().toString();
    }

    @Test
    public void showsTheOwnProfileAndKeepsItAsTheSignedInRow() throws Exception {
        signIn();
        // These fields change on the server's record after sign-in but before the screen asks for
        // the profile, so the screen can only show them through its own request.
        user.address = "杭州市西湖区";
        user.zhiye = "教师";
        user.signatureDto.voiceUrl = "http://127.0.0.1/voice.mp3";
        // A voice clip with status "2" and a length of 12 is expected to show the re-record label,
        // make the voice row visible and give a length of "12s".
        user.signatureDto.status = "2";
        user.signatureDto.seconds = 12;
        EditDataActivity activity = open();

        assertEquals("ID: " + user.usercode, activity.tv_usercode.getText().toString());
        assertEquals("杭州市西湖区", activity.tv_address.getText().toString());
        assertEquals("教师", activity.tv_work.getText().toString());
        assertEquals("重新录制", activity.tvRecordVoice.getText().toString());
        assertEquals(View.VISIBLE, activity.rlVoiceSign.getVisibility());
        assertEquals("12s", activity.tvTimeLength.getText().toString());
        // Besides the views, the profile must be stored as the signed-in row of the local
        // database, with the job copied into zhiyename.
        UserDataBean row = DaoManager.getSignedInUser(activity);
        assertEquals(user.id, row.userId);
        assertEquals("教师", row.zhiyename);
    }

    @Test
    public void cityAndAreaChosenInThePickerAreSavedAndComeBack() throws Exception {
        signIn();
        EditDataActivity activity = open();
        click(activity.findViewById(R.id.rl_address));
        PopupWindow popup = popup();
        // Position 1 in the left list and then position 1 in the right list pick the place that is
        // saved below as one joined text. Position 2 of the right list is read after the left tap,
        // so the right list must already hold that choice's areas.
        tapRow(popup, R.id.rv_left, 1);
        RecyclerView areas = tapRow(popup, R.id.rv_right, 1);
        assertEquals("浦东新区", rowText(areas, 2));
        // Confirming closes the popup, puts the joined text in the address view at once and sends
        // it to the server. The toast marks the server's answer, and only after it does the server
        // record hold the address.
        click(popup.getContentView().findViewById(R.id.tv_confirm));
        assertFalse(popup.isShowing());
        assertEquals("上海市徐汇区", activity.tv_address.getText().toString());
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("上海市徐汇区", user.address);

        // A second, freshly built screen loads the address back, so it must have been stored on
        // the server and not only in the first screen.
        assertEquals("上海市徐汇区", open().tv_address.getText().toString());
    }

    @Test
    public void jobChosenInThePickerIsSavedAndComesBack() throws Exception {
        // Each Work is a category name followed by its jobs. Adding them before sign-in means the
        // screen's request gets both categories.
        server.profileEdit.works.add(new ProfileEditRoutes.Work("教育", "教师", "培训师"));
        server.profileEdit.works.add(new ProfileEditRoutes.Work("医疗", "医生", "护士", "药剂师"));
        signIn();
        EditDataActivity activity = open();
        // The categories arrive after the picker's lists were built.
        waitFor(() -> activity.workAdapter.getItemCount() == 2);
        click(activity.findViewById(R.id.rl_work));
        PopupWindow popup = popup();
        // Before any tap, the right column lists the first category's jobs, so position 1 is that
        // category's second job.
        assertEquals("培训师", rowText(rows(popup, R.id.rv_right), 1));
        AtomicBoolean jobsChanged = new AtomicBoolean();
        // The observer is registered after the popup opened, so only the category tap below can
        // set the flag.
        activity.jobAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                jobsChanged.set(true);
            }
        });
        assertEquals("医疗", rowText(tapRow(popup, R.id.rv_left, 1), 1));
        // The job column is told, and lists the second category's jobs.
        assertTrue(jobsChanged.get());
        // Position 2 in the second category is its third job. The count of 3 matches the three
        // jobs that category was given.
        RecyclerView jobs = tapRow(popup, R.id.rv_right, 2);
        assertEquals(3, jobs.getAdapter().getItemCount());
        click(popup.getContentView().findViewById(R.id.tv_confirm));
        assertEquals("药剂师", activity.tv_work.getText().toString());
        // The server record changes only when the save request lands, so this waits instead of
        // asserting at once.
        waitFor(() -> "药剂师".equals(user.zhiye));

        assertEquals("药剂师", open().tv_work.getText().toString());
    }

    @Test
    public void confirmingACategoryWithoutJobsAsksForAJob() throws Exception {
        server.profileEdit.works.add(new ProfileEditRoutes.Work("教育", "教师"));
        // A category given no jobs at all.
        server.profileEdit.works.add(new ProfileEditRoutes.Work("其他"));
        signIn();
        EditDataActivity activity = open();
        waitFor(() -> activity.workAdapter.getItemCount() == 2);
        click(activity.findViewById(R.id.rl_work));
        PopupWindow popup = popup();
        tapRow(popup, R.id.rv_left, 1);
        // With only the jobless category chosen, confirming must show the toast and leave the job
        // view empty.
        click(popup.getContentView().findViewById(R.id.tv_confirm));
        assertEquals("请选择职业", ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.tv_work.getText().toString());
    }

    @Test
    public void anExpiredSessionSignsOutToTheSignInScreen() throws Exception {
        signIn();
        // Changing the token on the server's record after sign-in leaves the app holding a
        // different one. The test expects the screen to treat that as an expired session.
        user.token = "signed-in-elsewhere";
        // The screen is built directly rather than through open, because open would wait for a
        // nickname that never arrives.
        EditDataActivity activity = Robolectric.buildActivity(EditDataActivity.class).setup().get();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(QuickLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        // Signing out must clear both the local signed-in row and the stored token.
        assertNull(DaoManager.getSignedInUser(activity));
        assertEquals("", SharedPreferencesUtils.getString(activity, "token", ""));
    }
}
