package com.torteren.secondmoveliveproject.activity.group;

import static com.torteren.secondmoveliveproject.CircleTestSupport.circle;
import static com.torteren.secondmoveliveproject.CircleTestSupport.next;
import static com.torteren.secondmoveliveproject.CircleTestSupport.openMore;
import static com.torteren.secondmoveliveproject.CircleTestSupport.signIn;
import static com.torteren.secondmoveliveproject.CircleTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.torteren.secondmoveliveproject.BackendTestBase;
import com.torteren.secondmoveliveproject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.CircleRoutes;

@RunWith(RobolectricTestRunner.class)
public class GroupManageActivityTest extends BackendTestBase {
    @Test
    public void anAdminEditsTheNotice() throws Exception {
        BackendServer.User me = signIn(server, "13900000001", 1);
        CircleRoutes.Circle circle = circle(server, "Hiking", user(server, "13900000002", 2).id);
        circle.members.put(me.id, 1);
        circle.noticeTitle = "Old";
        GroupManageActivity manage = next(openMore(circle, R.id.tv_group_manage), GroupManageActivity.class);
        click(manage.findViewById(R.id.ll_notice));
        GroupNoticeActivity notice = next(manage, GroupNoticeActivity.class);
        EditText title = notice.findViewById(R.id.et_title);
        assertEquals("Old", title.getText().toString());

        title.setText(" Saturday ");
        ((EditText) notice.findViewById(R.id.et_content)).setText("Meet at nine");
        click(notice.findViewById(R.id.tv_save));
        waitFor(notice::isFinishing);
        assertEquals("Saturday", circle.noticeTitle);
        assertEquals("Meet at nine", circle.noticeContent);
        assertEquals("公告更新成功", ShadowToast.getTextOfLatestToast());

        // no longer an admin: the server refuses and the editor stays open
        circle.members.put(me.id, 3);
        click(manage.findViewById(R.id.ll_notice));
        GroupNoticeActivity again = next(manage, GroupNoticeActivity.class);
        click(again.findViewById(R.id.tv_save));
        waitFor(() -> "没有权限修改公告".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }
}
