/*
 * Walks a new phone number through the two-step profile completion and checks where each result
 * lands. Sign-in opens step 1, which takes a gender and optionally an avatar. Step 2 takes a
 * birthday on three NumberPickers and submits, then the main screen starts. Each step is reached
 * through nextScreen(), which consumes the intent the previous screen started, so steps must be
 * taken in order. After a submit the checks read the server's user, the local DaoManager record
 * and UserInfoManager's cached info. A refused submit must leave step 2 open and the profile
 * incomplete.
 */
package com.torteren.secondmoveliveproject.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.NumberPicker;

import com.spg.common.AppConstants;
import com.torteren.secondmoveliveproject.BackendTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoManager;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.utils.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileCompletionTest extends BackendTestBase {
    /**
     * The application context, used for string resources and the two local user stores.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Signs a new phone number in; the sign-in opens step 1. */
    private PerfecttheinformationActivity signUp(String phone) throws Exception {
        // signInAs returns the intent that the sign-in started. For a new phone it must be step 1.
        Intent signedIn = signInAs(phone);
        Intent next = signedIn;
        assertEquals(PerfecttheinformationActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PerfecttheinformationActivity.class, next).setup().get();
    }

    private static <T extends Activity> T nextScreen(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Step 2: the birthday 1995-3-5 and Done, then waits for the main screen. */
    private void completeBirthday(PerfecttheinformationActivity step1) throws Exception {
        PerfecttheinformationBirthdayActivity step2 = nextScreen(step1, PerfecttheinformationBirthdayActivity.class);
        pick(step2.yearPicker, 1995);
        pick(step2.monthPicker, 3);
        pick(step2.dayPicker, 5);
        click(step2.findViewById(R.id.tv_queding));
        // peekNextStartedActivity leaves the intent queued. The wait therefore does not consume
        // it, and the next line still can.
        waitFor(() -> shadowOf(step2).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(step2).getNextStartedActivity().getComponent().getClassName());
        assertTrue(step2.isFinishing());
    }

    /** Turns a picker to the value as a user does: its listener hears the change. */
    private static void pick(NumberPicker picker, int value) {
        int old = picker.getValue();
        // setValue alone does not fire the change listener. The listener is called with the value
        // read back after setValue, because the picker may hold a different value.
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, picker.getValue());
    }

    private static LocalDate picked(PerfecttheinformationBirthdayActivity step2) {
        // LocalDate.of throws on a day the month lacks, so reading the three pickers here also
        // proves they form a real date.
        return LocalDate.of(step2.yearPicker.getValue(), step2.monthPicker.getValue(), step2.dayPicker.getValue());
    }

    @Test
    public void birthdayStaysARealDateAtLeast18YearsAgo() throws Exception {
        PerfecttheinformationActivity step1 = signUp("13700000006");
        click(step1.findViewById(R.id.man));
        click(step1.findViewById(R.id.tv_queding));
        PerfecttheinformationBirthdayActivity step2 = nextScreen(step1, PerfecttheinformationBirthdayActivity.class);
        // The latest allowed birthday is today minus 18 years.
        LocalDate cap = LocalDate.now().minusYears(18);
        // Moving the month to 12 on the starting year must not land after the cap.
        pick(step2.monthPicker, 12);
        assertFalse(picked(step2).isAfter(cap));

        pick(step2.yearPicker, 2000);
        pick(step2.monthPicker, 2);
        pick(step2.dayPicker, 29);
        // 2000-02-29 is a real leap day. Moving the year to 2001 must bring the day down to 28.
        pick(step2.yearPicker, 2001);
        assertEquals(LocalDate.of(2001, 2, 28), picked(step2));

        pick(step2.monthPicker, 12);
        pick(step2.dayPicker, 31);
        // December 31 of the cap year lies after the cap on any day but that one, so the pickers
        // must come back to the cap or earlier.
        pick(step2.yearPicker, cap.getYear());
        assertFalse(picked(step2).isAfter(cap));
    }

    @Test
    public void womanCompletesBothStepsWithHerAvatar() throws Exception {
        // The static female avatar is saved here and put back after the flow, so later cases see
        // the value they started with.
        String defaultAvatar = AppConstants.femaleAvatar;
        PerfecttheinformationActivity step1 = signUp("13700000001");
        File picture = File.createTempFile("avatar", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // Uploads the file directly. avatarUrl stays null until the upload returns.
        step1.uploadAvatar(picture.getPath());
        waitFor(() -> step1.avatarUrl != null);
        click(step1.findViewById(R.id.ll_girl_btn));
        click(step1.findViewById(R.id.tv_queding));
        completeBirthday(step1);
        AppConstants.femaleAvatar = defaultAvatar;

        BackendServer.User user = server.findByPhone("13700000001");
        assertEquals(2, user.sex);
        // The birthday is stored without zero padding, so 1995, 3 and 5 become "1995-3-5".
        assertEquals("1995-3-5", user.birthday);
        assertEquals(1, user.iswanshan);
        assertEquals(step1.avatarUrl, user.pic);
        assertEquals("d47674ac2c7e54972b55dccb0338e717", user.password);
        // The local record holds sex as the string "2", while the cached user info holds the int
        // 2.
        assertEquals("2", DaoManager.getSignedInUser(context).sex);
        assertEquals(2, UserInfoManager.UserManager.getUserInfo(context).getData().getSex());
    }

    @Test
    public void manCompletesBothStepsWithTheDefaultAvatar() throws Exception {
        PerfecttheinformationActivity step1 = signUp("13700000002");
        click(step1.findViewById(R.id.man));
        click(step1.findViewById(R.id.tv_queding));
        completeBirthday(step1);

        BackendServer.User user = server.findByPhone("13700000002");
        assertEquals(1, user.sex);
        assertEquals("1995-3-5", user.birthday);
        // With no upload, a man gets the default male avatar.
        assertEquals(AppConstants.maleAvatar, user.pic);
        assertEquals("", user.password);
        assertEquals("1", DaoManager.getSignedInUser(context).sex);
        assertEquals(1, UserInfoManager.UserManager.getUserInfo(context).getData().getSex());
    }

    @Test
    public void backOnStepTwoReturnsToStepOne() throws Exception {
        PerfecttheinformationActivity step1 = signUp("13700000003");
        // The gender can be chosen through its row as well as its button.
        click(step1.findViewById(R.id.ll_man_btn));
        click(step1.findViewById(R.id.tv_queding));
        PerfecttheinformationBirthdayActivity step2 = nextScreen(step1, PerfecttheinformationBirthdayActivity.class);
        // Back finishes only step 2, leaving step 1 open underneath.
        click(step2.findViewById(R.id.rl_back));
        assertTrue(step2.isFinishing());
        assertFalse(step1.isFinishing());
    }

    @Test
    public void stepOneNeedsAGender() throws Exception {
        PerfecttheinformationActivity step1 = signUp("13700000004");
        click(step1.findViewById(R.id.tv_queding));
        assertEquals(context.getString(R.string.choose_gender), ShadowToast.getTextOfLatestToast());
        // Without a gender, step 1 shows a toast and starts nothing.
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    @Test
    public void refusedSubmitStaysOnStepTwo() throws Exception {
        PerfecttheinformationActivity step1 = signUp("13700000005");
        click(step1.findViewById(R.id.woman));
        click(step1.findViewById(R.id.tv_queding));
        PerfecttheinformationBirthdayActivity step2 = nextScreen(step1, PerfecttheinformationBirthdayActivity.class);
        // Changing the user's token on the server makes step 2 submit a token the server no longer
        // holds. The submit is refused, step 2 stays open, and iswanshan stays 0.
        server.findByPhone("13700000005").token = "signed-out-elsewhere";
        click(step2.findViewById(R.id.tv_queding));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(step2.isFinishing());
        assertNull(shadowOf(step2).getNextStartedActivity());
        assertEquals(0, server.findByPhone("13700000005").iswanshan);
    }
}
