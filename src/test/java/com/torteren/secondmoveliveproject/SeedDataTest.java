/*
 * Runs screens against the same seed file the start command loads, instead of data each test adds.
 * The assertions therefore hold the seed's own values: a gift list of three with a given name
 * first, and the entry that one catch in the destiny pool brings up. startServer is overridden so
 * that the per-test start of the base class loads the seed on a free port. The base class's stop
 * still ends the server after each test.
 */
package com.torteren.secondmoveliveproject;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.activity.DestinyPoolActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivityCSSJ;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import backend.BackendServer;

/** The README's start data (stubs/backend/seed.json): its gift catalogue and its destiny pool. */
@RunWith(RobolectricTestRunner.class)
public class SeedDataTest extends BackendTestBase {
    @Override
    public void startServer() throws Exception {
        // Port 0 takes a free port, as in the base class; seed then loads the file's data into
        // this server.
        server = new BackendServer().start(0).seed("stubs/backend/seed.json");
    }

    @Test
    public void giftSheetListsTheSeedsGifts() throws Exception {
        // No user is added in this test, so this phone number has to come from the seed.
        signInAs("13800000002");
        // the profile page's double-tap guard remembers taps of earlier tests, on a clock each test restarts
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalDetailsActivityCSSJ.class)
                .putExtra("userid", "1").putExtra("isSelfOrOther", "other");
        PersonalDetailsActivityCSSJ page = Robolectric.buildActivity(PersonalDetailsActivityCSSJ.class, intent).setup().get();
        // The gift tap is held back until page.data has been set by the profile request's answer.
        waitFor(() -> page.data != null);
        click(page.findViewById(R.id.tv_sendLW));
        // The gift sheet is a fragment under the tag "chat". Its list fills from a backend
        // request, so the item count of three is awaited.
        RecyclerView gifts = page.getSupportFragmentManager().findFragmentByTag("chat").getView().findViewById(R.id.rv_gifts);
        waitFor(() -> gifts.getAdapter().getItemCount() == 3);
        // The list is measured and laid out by hand so that its rows exist before getChildAt reads
        // the first one.
        gifts.measure(0, 0);
        gifts.layout(0, 0, 400, 200);
        assertEquals("玫瑰", ((TextView) gifts.getChildAt(0).findViewById(R.id.tv_gift_name)).getText().toString());
    }

    @Test
    public void catchOneShowsASeedEntry() throws Exception {
        signInAs("13800000002");
        DestinyPoolActivity pool = Robolectric.buildActivity(DestinyPoolActivity.class).setup().get();
        // The catch asks the backend for an entry and shows it in an alert dialog when the answer
        // arrives, so the dialog's showing is awaited.
        click(pool.findViewById(R.id.tv_catch));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("周六想去西湖边拍照，有人一起吗？",
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_content)).getText().toString());
    }
}
