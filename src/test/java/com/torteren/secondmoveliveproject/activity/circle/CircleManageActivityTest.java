/*
 * Robolectric tests cover the circle management screen against the test backend: the owner's
 * setting switches, the rollback when the server refuses a change, and which rows each role sees.
 * They also cover paid joining and the posting-permission and admin screens. manage signs in with
 * the given role, creates the circle and reaches management through the circle page's "more"
 * sheet. The tests read the switch drawables and the server-side circle record to confirm that
 * each change both shows on screen and is stored.
 */
package com.torteren.secondmoveliveproject.activity.circle;

import static com.torteren.secondmoveliveproject.CircleTestSupport.circle;
import static com.torteren.secondmoveliveproject.CircleTestSupport.next;
import static com.torteren.secondmoveliveproject.CircleTestSupport.openMore;
import static com.torteren.secondmoveliveproject.CircleTestSupport.settle;
import static com.torteren.secondmoveliveproject.CircleTestSupport.signIn;
import static com.torteren.secondmoveliveproject.CircleTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.BackendTestBase;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.group.GroupNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.CircleRoutes;

@RunWith(RobolectricTestRunner.class)
public class CircleManageActivityTest extends BackendTestBase {
    private BackendServer.User me;
    private CircleRoutes.Circle circle;

    /** Signs in with the role in a circle and opens its management from the circle's page. */
    private CircleManageActivity manage(int role) throws Exception {
        me = signIn(server, "13900000001", 1);
        // Role 2 makes the signed-in user the circle's creator; any other role gives ownership to
        // a second account.
        circle = circle(server, "Hiking", role == 2 ? me.id : user(server, "13900000002", 2).id);
        circle.members.put(me.id, role);
        return next(openMore(circle, R.id.tv_manage), CircleManageActivity.class);
    }

    private static int icon(View page, int id) {
        // Returns the resource the switch drawable was created from, which tells the open switch
        // icon from the closed one.
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void ownerSwitchesEachSettingAndTheServerKeepsIt() throws Exception {
        CircleManageActivity page = manage(2);
        View root = page.findViewById(R.id.ll_root);
        assertEquals(R.drawable.mine_switch_open, icon(root, R.id.iv_share_dynamic));
        click(page.findViewById(R.id.iv_share_dynamic));
        // The stored "off" values differ by field: sharing and explicit display become 2, while
        // online and sign-in visibility become 0.
        waitFor(() -> circle.isShare == 2);
        click(page.findViewById(R.id.iv_show));
        waitFor(() -> circle.isExplicit == 2);
        click(page.findViewById(R.id.iv_online));
        waitFor(() -> circle.isOnlineLook == 0);
        click(page.findViewById(R.id.iv_sign_in));
        waitFor(() -> circle.isSignLook == 0);
        // Settling lets the last response land before the toast and all four closed icons are
        // checked.
        settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.iv_share_dynamic, R.id.iv_show, R.id.iv_online, R.id.iv_sign_in}) {
            assertEquals(R.drawable.mine_switch_close, icon(root, id));
        }
    }

    @Test
    public void aRefusedChangeRollsBack() throws Exception {
        CircleManageActivity page = manage(1);
        // The user is demoted to member after the screen opened, so the server refuses; isShare
        // stays 1 and the switch returns to open.
        circle.members.put(me.id, 3);
        click(page.findViewById(R.id.iv_share_dynamic));
        waitFor(() -> "没有权限修改圈子".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, circle.isShare);
        assertEquals(R.drawable.mine_switch_open, icon(page.findViewById(R.id.ll_root), R.id.iv_share_dynamic));
    }

    @Test
    public void theRowsFollowTheRole() throws Exception {
        CircleManageActivity admin = manage(1);
        assertEquals(View.VISIBLE, admin.findViewById(R.id.ll_show).getVisibility());
        assertEquals(View.VISIBLE, admin.findViewById(R.id.ll_join_model).getVisibility());
        // An admin sees the show and join-mode rows but not the online and sign-in rows, which
        // appear only for the owner.
        assertEquals(View.GONE, admin.findViewById(R.id.ll_online).getVisibility());
        assertEquals(View.GONE, admin.findViewById(R.id.ll_sign_in).getVisibility());
        click(admin.findViewById(R.id.ll_notice));
        assertEquals(GroupNoticeActivity.class.getName(), shadowOf(admin).getNextStartedActivity().getComponent().getClassName());

        circle.members.put(me.id, 2);
        CircleManageActivity owner = next(openMore(circle, R.id.tv_manage), CircleManageActivity.class);
        assertEquals(View.VISIBLE, owner.findViewById(R.id.ll_online).getVisibility());
        assertEquals(View.VISIBLE, owner.findViewById(R.id.ll_sign_in).getVisibility());

        // a member's "more" sheet has no management
        circle.members.put(me.id, 3);
        // For a member the sheet is opened on the info entry, since the manage entry is hidden.
        openMore(circle, R.id.tv_info);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_manage).getVisibility());
    }

    @Test
    public void paidJoiningForAPeriod() throws Exception {
        CircleManageActivity page = manage(1);
        assertEquals("免费加入", ((TextView) page.findViewById(R.id.tv_join_model)).getText().toString());
        click(page.findViewById(R.id.ll_join_model));
        CircleJoinModelActivity model = next(page, CircleJoinModelActivity.class);
        ((EditText) model.findViewById(R.id.et_nan_money)).setText("9.9");
        click(model.findViewById(R.id.tv_pay));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_month));
        waitFor(() -> circle.isMoney == 2);
        settle();
        assertEquals(2, circle.payModel);
        assertEquals("9.9", circle.nanMoney);
        assertEquals("1个月", ((TextView) model.findViewById(R.id.tv_pay_model)).getText().toString());
        assertEquals("付费加入", ((TextView) page.findViewById(R.id.tv_join_model)).getText().toString());
    }

    @Test
    public void postingPermissionAndAdmins() throws Exception {
        CircleManageActivity page = manage(2);
        // A second member gives the admin screen two rows: the owner and this user.
        BackendServer.User other = user(server, "13900000003", 2);
        circle.members.put(other.id, 3);
        click(page.findViewById(R.id.ll_permission));
        CircleReleasePermissionsActivity permissions = next(page, CircleReleasePermissionsActivity.class);
        // Choosing managers only stores releasePermission 2.
        click(permissions.findViewById(R.id.tv_managers));
        waitFor(() -> circle.releasePermission == 2);

        click(page.findViewById(R.id.ll_guard));
        CircleGuardModifyActivity admins = next(page, CircleGuardModifyActivity.class);
        LinearLayout rows = admins.findViewById(R.id.ll_members);
        waitFor(() -> rows.getChildCount() == 2);
        // Tapping the second row makes that member an admin (role 1), and the row's text then ends
        // with the admin suffix.
        click(rows.getChildAt(1));
        waitFor(() -> circle.members.get(other.id) == 1);
        waitFor(() -> ((TextView) rows.getChildAt(1)).getText().toString().endsWith("管理员"));
    }
}
