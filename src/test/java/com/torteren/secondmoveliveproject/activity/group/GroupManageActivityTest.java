/*
 * Checks editing a circle's notice from the manage screen, against the backend server.
 * openNotice() taps the notice entry and rebuilds the started intent through a Parcel before
 * starting the editor. The first case edits as an admin, loses the admin role, and is refused. The
 * second opens the manage screen with no circle and is warned before anything reaches the server.
 */
package com.torteren.secondmoveliveproject.activity.group;

import static com.torteren.secondmoveliveproject.CircleTestSupport.circle;
import static com.torteren.secondmoveliveproject.CircleTestSupport.next;
import static com.torteren.secondmoveliveproject.CircleTestSupport.openMore;
import static com.torteren.secondmoveliveproject.CircleTestSupport.signIn;
import static com.torteren.secondmoveliveproject.CircleTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.widget.EditText;

import com.torteren.secondmoveliveproject.BackendTestBase;
import com.torteren.secondmoveliveproject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.CircleRoutes;

@RunWith(RobolectricTestRunner.class)
public class GroupManageActivityTest extends BackendTestBase {
    /** Opens the notice screen as a device does: its extras cross a parcel, so it edits a copy. */
    private static GroupNoticeActivity openNotice(GroupManageActivity manage) {
        click(manage.findViewById(R.id.ll_notice));
        Intent sent = shadowOf(manage).getNextStartedActivity();
        assertEquals(GroupNoticeActivity.class.getName(), sent.getComponent().getClassName());
        Parcel parcel = Parcel.obtain();
        // The read position has to go back to 0 after writing, or createFromParcel would read past
        // the written intent.
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Robolectric.buildActivity(GroupNoticeActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
    }

    @Test
    public void anAdminEditsTheNotice() throws Exception {
        BackendServer.User me = signIn(server, "13900000001", 1);
        CircleRoutes.Circle circle = circle(server, "Hiking", user(server, "13900000002", 2).id);
        // Role 1 makes me an admin of a circle owned by someone else. Role 3, set later, does not.
        circle.members.put(me.id, 1);
        circle.noticeTitle = "Old";
        GroupManageActivity manage = next(openMore(circle, R.id.tv_group_manage), GroupManageActivity.class);
        GroupNoticeActivity notice = openNotice(manage);
        EditText title = notice.findViewById(R.id.et_title);
        // The editor opens with the circle's current title filled in.
        assertEquals("Old", title.getText().toString());

        // The surrounding spaces are trimmed on save, so " Saturday " is stored as "Saturday".
        title.setText(" Saturday ");
        ((EditText) notice.findViewById(R.id.et_content)).setText("Meet at nine");
        click(notice.findViewById(R.id.tv_save));
        waitFor(notice::isFinishing);
        assertEquals("Saturday", circle.noticeTitle);
        assertEquals("Meet at nine", circle.noticeContent);
        assertEquals("公告更新成功", ShadowToast.getTextOfLatestToast());

        // no longer an admin: the server refuses and the editor stays open
        circle.members.put(me.id, 3);
        GroupNoticeActivity again = openNotice(manage);
        // the manage screen passes the saved notice on
        assertEquals("Saturday", ((EditText) again.findViewById(R.id.et_title)).getText().toString());
        click(again.findViewById(R.id.tv_save));
        waitFor(() -> "没有权限修改公告".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void withoutACircleSavingTheNoticeWarns() {
        // Built with no extras, so no circle is known. Saving warns at once and leaves the notice
        // screen open.
        GroupManageActivity manage = Robolectric.buildActivity(GroupManageActivity.class).setup().get();
        click(manage.findViewById(R.id.ll_notice));
        GroupNoticeActivity notice = next(manage, GroupNoticeActivity.class);
        click(notice.findViewById(R.id.tv_save));
        assertEquals("获取圈子信息失败", ShadowToast.getTextOfLatestToast());
        assertFalse(notice.isFinishing());
    }
}
