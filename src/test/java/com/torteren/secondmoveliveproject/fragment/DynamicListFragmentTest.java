/*
 * Robolectric tests of the profile page's dynamics list, run against the in-process backend held
 * in the base class's server field. Each test signs a user in through signIn and seeds dynamics on
 * the server. It then opens PersonalDetailsActivityCSSJ through open, which blocks until the
 * list's adapter reports the expected count, and uses row to lay the window out and reach a row's
 * views before clicking them. The checks cover newest-first order, likes and deletion on one's own
 * page, and the video player started for another user's video dynamic.
 */
package com.torteren.secondmoveliveproject.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.BackendTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivityCSSJ;
import com.torteren.secondmoveliveproject.activity.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import backend.BackendServer;
import backend.DynamicRoutes;
import xyz.doikki.videoplayer.player.VideoView;

/** The profile page's dynamics (CssjDynamicAdapter): like, delete on the own page, a video's player. */
@RunWith(RobolectricTestRunner.class)
public class DynamicListFragmentTest extends BackendTestBase {
    /**
     * Application context, used only to build the intents in open.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by signIn; open compares against this exact object to choose self or other mode, so
     * signIn must run before open.
     */
    private BackendServer.User me;

    private BackendServer.User user(String phone, String nick) {
        BackendServer.User u = new BackendServer.User();
        u.phone = phone;
        u.nick = nick;
        u.iswanshan = 1;
        u.birthday = "1996-4-2";
        return server.addUser(u);
    }

    private void signIn() throws Exception {
        me = user("13900000001", "me");
        signInAs(me.phone);
    }

    /** Opens a profile page and waits for its dynamics. */
    private PersonalDetailsActivityCSSJ open(BackendServer.User u, int dynamics) throws Exception {
        Intent intent = new Intent(context, PersonalDetailsActivityCSSJ.class);
        // Reference comparison: only the object signIn stored counts as self. Self mode sends no
        // userid extra at all.
        if (u == me) {
            intent.putExtra("isSelfOrOther", "self");
        } else {
            // The id travels as a string extra, built by concatenating it with an empty string.
            intent.putExtra("userid", u.id + "").putExtra("isSelfOrOther", "other");
        }
        PersonalDetailsActivityCSSJ page = Robolectric.buildActivity(PersonalDetailsActivityCSSJ.class, intent).setup().get();
        // The null check comes first because the list view may not exist yet. The wait passes only
        // once the adapter holds exactly the expected number of dynamics, not merely some rows.
        waitFor(() -> list(page) != null && list(page).getAdapter().getItemCount() == dynamics);
        return page;
    }

    private static RecyclerView list(PersonalDetailsActivityCSSJ page) {
        return page.findViewById(R.id.rv_dynamic);
    }

    private static View row(PersonalDetailsActivityCSSJ page, int position) {
        View root = page.getWindow().getDecorView();
        // The whole decor view is measured and laid out at an exact 480 by 1600 so the
        // RecyclerView binds its visible rows. Without a layout pass,
        // findViewHolderForAdapterPosition finds no holder. Re-laying out on each call makes
        // positions reflect the adapter's latest data.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        // A position outside the laid-out height has no holder, and this line then throws a
        // NullPointerException.
        return list(page).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void ownDynamicsCanBeLikedAndDeleted() throws Exception {
        signIn();
        DynamicRoutes.Dynamic older = server.dynamicRoutes.addDynamic(me.id, "older");
        DynamicRoutes.Dynamic newer = server.dynamicRoutes.addDynamic(me.id, "newer");
        // Added as older then newer; the list puts the newer one at position 0, so the older one
        // sits at position 1.
        PersonalDetailsActivityCSSJ page = open(me, 2);
        assertEquals("newer", ((TextView) row(page, 0).findViewById(R.id.message_item)).getText().toString());
        // Likes the older dynamic. The wait below polls until its counter text reads 1, then the
        // server's like set is checked.
        click(row(page, 1).findViewById(R.id.ll_dianZan));
        waitFor(() -> "1".equals(((TextView) row(page, 1).findViewById(R.id.tv_dianZan)).getText().toString()));
        assertTrue(older.likes.contains(me.id));

        // On one's own page the more button shows. It opens a dialog whose confirm button deletes
        // the row's dynamic, so the list drops to one and the server no longer finds it.
        assertEquals(View.VISIBLE, row(page, 0).findViewById(R.id.iv_more).getVisibility());
        click(row(page, 0).findViewById(R.id.iv_more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitFor(() -> list(page).getAdapter().getItemCount() == 1);
        assertNull(server.dynamicRoutes.findDynamic(newer.id));
    }

    @Test
    public void aVideoDynamicOpensThePlayerWithItsUrl() throws Exception {
        signIn();
        BackendServer.User rose = user("13900000002", "Rose");
        DynamicRoutes.Dynamic video = server.dynamicRoutes.addDynamic(rose.id, "watch");
        // These fields are changed after addDynamic but before the page opens, so the page loads
        // the dynamic with them.
        video.imageType = 2;
        video.image = "http://127.0.0.1:1/v.mp4";
        PersonalDetailsActivityCSSJ page = open(rose, 1);
        // On another user's page the more button is hidden.
        assertEquals(View.GONE, row(page, 0).findViewById(R.id.iv_more).getVisibility());
        click(row(page, 0).findViewById(R.id.rl_video));
        // getNextStartedActivity returns the intent the page started, without launching it. The
        // test launches VideoActivity itself from that intent further down.
        Intent player = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(video.image, player.getStringExtra("video_url"));

        // Registers a 5000 ms clip with zero preparation delay for the URL. Robolectric's media
        // player needs this before VideoActivity prepares the source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.image), new ShadowMediaPlayer.MediaInfo(5000, 0));
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, player).setup().get();
        VideoView videoView = activity.findViewById(R.id.video_view);
        // Passes only once the player view reports the playing state.
        waitFor(() -> videoView.getCurrentPlayState() == VideoView.STATE_PLAYING);
    }
}
