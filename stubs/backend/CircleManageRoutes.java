// Stand-in for the app's backend (not available), circle management part: a circle's settings, its
// notice, the review of join applications and its admins, changed by the owner (and admins, except
// the admins). Kept in CircleRoutes' store; registered by BackendServer; answers {code, msg, data}.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.CircleRoutes.SIGNED_OUT;
import static backend.BackendServer.answer;

public class CircleManageRoutes {
    private final BackendServer server;

    CircleManageRoutes(BackendServer server, Map<String, BackendServer.Route> routes) {
        this.server = server;
        routes.put("app/circleUpdate", this::update);
        routes.put("app/groupNotice", this::notice);
        routes.put("app/groupApplyList", this::applyList);
        routes.put("app/groupApplyAgree", call -> review(call, 1));
        routes.put("app/groupApplyRefuse", call -> review(call, 2));
        routes.put("app/circleMembers", this::members);
        routes.put("app/circleSetAdmin", this::setAdmin);
    }

    /** The circle if the caller is its owner or an admin, else null. */
    private CircleRoutes.Circle managed(String circleId, BackendServer.User user) {
        CircleRoutes.Circle c = server.circles.circle(circleId);
        Integer role = c == null ? null : c.members.get(user.id);
        return role != null && role != 3 ? c : null;
    }

    /** The settings of a circle (the CircleBean the app sends). */
    private Object update(BackendServer.Call call) {
        if (call.user == null) {
            return SIGNED_OUT;
        }
        CircleRoutes.Circle n = new Gson().fromJson(call.json(), CircleRoutes.Circle.class);
        CircleRoutes.Circle c = managed(n.shortId, call.user);
        if (c == null) {
            return answer(1, "没有权限修改圈子", null);
        }
        c.isShare = n.isShare;
        c.isExplicit = n.isExplicit;
        c.isOnlineLook = n.isOnlineLook;
        c.isSignLook = n.isSignLook;
        c.isMoney = n.isMoney;
        c.nanMoney = n.nanMoney;
        c.nvMoney = n.nvMoney;
        c.payModel = n.payModel;
        c.releasePermission = n.releasePermission;
        return answer(0, "修改成功", null);
    }

    private Object notice(BackendServer.Call call) {
        if (call.user == null) {
            return SIGNED_OUT;
        }
        JsonObject body = call.json();
        CircleRoutes.Circle c = managed(body.get("groupId").getAsString(), call.user);
        if (c == null) {
            return answer(1, "没有权限修改公告", null);
        }
        c.noticeTitle = body.get("noticeTitle").getAsString();
        c.noticeContent = body.get("noticeContent").getAsString();
        return answer(0, "修改成功", null);
    }

    /** The circle's applications, newest first, 10 a page. */
    private Object applyList(BackendServer.Call call) {
        if (call.user == null) {
            return SIGNED_OUT;
        }
        CircleRoutes.Circle c = managed(call.params.get("groupId"), call.user);
        if (c == null) {
            return answer(1, "没有权限查看申请", null);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = server.circles.applies.size() - 1; i >= 0; i--) {
            CircleRoutes.Apply a = server.circles.applies.get(i);
            if (a.circleId == c.id) {
                Map<String, Object> m = person(a.userId);
                m.put("id", a.id);
                m.put("status", a.status);
                list.add(m);
            }
        }
        return answer(0, "", BackendServer.page(list, call.number("page"), 10));
    }

    private Map<String, Object> person(int userId) {
        BackendServer.User u = server.user(userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", userId);
        m.put("nick", u.nick);
        m.put("pic", u.pic);
        return m;
    }

    /** Agrees (1: the applicant joins as a member) or refuses (2) a waiting application. */
    private Object review(BackendServer.Call call, int status) {
        if (call.user == null) {
            return SIGNED_OUT;
        }
        int id = call.number("applyId");
        if (id < 1 || id > server.circles.applies.size()) {
            return answer(1, "申请不存在", null);
        }
        CircleRoutes.Apply a = server.circles.applies.get(id - 1);
        CircleRoutes.Circle c = managed(String.valueOf(a.circleId), call.user);
        if (c == null) {
            return answer(1, "没有权限审核", null);
        }
        if (a.status != 0) {
            return answer(1, "该申请已处理", null);
        }
        a.status = status;
        if (status == 1) {
            c.members.putIfAbsent(a.userId, 3);
        }
        return answer(0, "", null);
    }

    /** The members of a circle the caller manages, with their roles. */
    private Object members(BackendServer.Call call) {
        if (call.user == null) {
            return SIGNED_OUT;
        }
        CircleRoutes.Circle c = managed(call.params.get("circleId"), call.user);
        if (c == null) {
            return answer(1, "没有权限查看成员", null);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        c.members.forEach((userId, role) -> {
            Map<String, Object> m = person(userId);
            m.put("role", role);
            list.add(m);
        });
        return answer(0, "", list);
    }

    /** The owner makes a member an admin, or an admin a member again. */
    private Object setAdmin(BackendServer.Call call) {
        if (call.user == null) {
            return SIGNED_OUT;
        }
        CircleRoutes.Circle c = server.circles.circle(call.params.get("circleId"));
        int userId = call.number("userId");
        if (c == null || !Integer.valueOf(2).equals(c.members.get(call.user.id))) {
            return answer(1, "只有圈主可以设置管理员", null);
        }
        Integer role = c.members.get(userId);
        if (role == null || role == 2) {
            return answer(1, "不能设置该成员", null);
        }
        c.members.put(userId, role == 1 ? 3 : 1);
        return answer(0, "", null);
    }
}
