// Stand-in for the app's backend (not available), live-room area: the rooms (one per user, its id
// the owner's user id, made when the owner first opens it), who is in each, its admins, muted and
// barred users, the fans club, the room settings and the reports. Answers {code, msg, data}.
package backend;

import static backend.BackendServer.answer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiveRoomRoutes {
    /** One room; the field names are the JSON keys of the room info. */
    public static class Room {
        public int id;
        public int ownerId;
        public String roomname = "";
        public String roomnotice = "";
        public String roompass = "";
        public String roombeiimg = "";
        public final Set<Integer> online = new LinkedHashSet<>();
        public final Set<Integer> admins = new LinkedHashSet<>();
        public final Set<Integer> muted = new LinkedHashSet<>();
        public final Set<Integer> barred = new LinkedHashSet<>();
        public final Set<Integer> fans = new LinkedHashSet<>();
    }

    /** One report: who sent it, what it is about ("room"/"user" and its id), the reason. */
    public static class Report {
        public int reporter;
        public String leixing;
        public String jubaoId;
        public String reason;
    }

    public final Map<Integer, Room> rooms = new HashMap<>();
    public final List<Report> reports = new ArrayList<>();
    /** The IM group (owner's tengxuncode) of the room each user entered last. */
    private final Map<Integer, String> lastRoom = new HashMap<>();
    private final BackendServer server;

    LiveRoomRoutes(BackendServer server, Map<String, BackendServer.Route> routes) {
        this.server = server;
        routes.put("app/getRoomInfo", this::roomInfo);
        routes.put("app/getRoomOnline", this::online);
        routes.put("app/getRoomUserInfo", this::userInfo);
        routes.put("app/setRoomMute", this::mute);
        routes.put("app/setRoomAdmin", this::setAdmin);
        routes.put("app/kickOutRoom", this::kickOut);
        routes.put("app/updateRoomSetting", this::updateSetting);
        routes.put("app/report", this::report);
        routes.put("app/getFansTuanInfo", this::fansClub);
        routes.put("app/joinFansTuan", this::joinFansClub);
        routes.put("app/requestLinkMic", this::linkMic);
    }

    /** The user's own room, made on first use. */
    public synchronized Room roomOf(BackendServer.User owner) {
        return rooms.computeIfAbsent(owner.id, id -> {
            Room r = new Room();
            r.id = id;
            r.ownerId = id;
            r.roomname = owner.nick + "的直播间";
            r.roombeiimg = owner.pic;
            return r;
        });
    }

    /** The room named by "userRoomId"; the owner's room is made on its first open. */
    private Room room(BackendServer.Call call) {
        String id = call.params.getOrDefault("userRoomId", "");
        Room r = rooms.get(id.matches("\\d+") ? Integer.parseInt(id) : -1);
        if (r == null && String.valueOf(call.user.id).equals(id)) {
            r = roomOf(call.user);
        }
        return r;
    }

    /** May the caller manage the room: its owner or an admin. */
    private static boolean manages(Room r, BackendServer.User u) {
        return r.ownerId == u.id || r.admins.contains(u.id);
    }

    /**
     * Enters the caller into the room and answers it as the caller sees it. A locked room (its
     * password told only to the owner and admins) answers only "passstate" 1 until the caller
     * sends the password as "roompass".
     */
    private Object roomInfo(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        Room r = room(call);
        if (r == null) {
            return answer(1, "房间不存在", null);
        }
        if (r.barred.contains(call.user.id)) {
            return answer(1, "你已被踢出该房间", null);
        }
        String pass = call.params.get("roompass");
        if (pass != null && !pass.equals(r.roompass)) {
            return answer(1, "密码错误", null);
        }
        if (pass == null && !r.roompass.isEmpty() && !manages(r, call.user)) {
            return answer(0, "", Map.of("id", r.id, "passstate", 1));
        }
        BackendServer.User owner = server.user(r.ownerId);
        r.online.add(call.user.id);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", r.id);
        d.put("roomname", r.roomname);
        d.put("roomnotice", r.roomnotice);
        if (manages(r, call.user)) {
            d.put("roompass", r.roompass);
        }
        d.put("passstate", r.roompass.isEmpty() ? 0 : 1);
        d.put("roombeiimg", r.roombeiimg);
        d.put("pic", owner.pic);
        d.put("roomcode", owner.usercode);
        d.put("roomtxcode", owner.tengxuncode);
        d.put("onlinenum", r.online.size());
        d.put("roomrole", r.ownerId == call.user.id ? 1 : r.admins.contains(call.user.id) ? 2 : 0);
        d.put("isfensi", r.fans.contains(call.user.id) ? 1 : 0);
        String last = lastRoom.put(call.user.id, owner.tengxuncode);
        d.put("lastroomtxcode", last == null ? 0 : Integer.parseInt(last));
        return answer(0, "", d);
    }

    private Object online(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        Room r = room(call);
        if (r == null) {
            return answer(1, "房间不存在", null);
        }
        Map<String, Object> d = new HashMap<>();
        d.put("zaixian", r.online.size());
        return answer(0, "", d);
    }

    /** The card of user "userid" in the room, as the caller sees it. */
    private Object userInfo(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        Room r = room(call);
        BackendServer.User u = server.byId(call.params.get("userid"));
        if (r == null || u == null) {
            return answer(1, "用户不存在", null);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", u.id);
        d.put("tengxuncode", u.tengxuncode);
        d.put("nick", u.nick);
        d.put("pic", u.pic);
        d.put("guanzhuState", server.dynamicRoutes.isFollowing(call.user.id, u.id) ? 1 : 2);
        d.put("isjinyan", r.muted.contains(u.id) ? 1 : 2);
        // the owner cannot be put out of the own room
        d.put("kickOut", u.id == r.ownerId ? 0 : 1);
        return answer(0, "", d);
    }

    /** Records user "userid" as muted ("isjinyan" 1) or not (2); owner or admins only. */
    private Object mute(BackendServer.Call call) {
        Room r = call.user == null ? null : room(call);
        BackendServer.User u = server.byId(call.params.get("userid"));
        if (r == null || u == null || !manages(r, call.user)) {
            return answer(1, "没有权限", null);
        }
        if ("1".equals(call.params.get("isjinyan"))) {
            r.muted.add(u.id);
        } else {
            r.muted.remove(u.id);
        }
        return answer(0, "操作成功", String.valueOf(u.id));
    }

    /** Makes user "userid" an admin of the room; the owner only. */
    private Object setAdmin(BackendServer.Call call) {
        Room r = call.user == null ? null : room(call);
        BackendServer.User u = server.byId(call.params.get("userid"));
        if (r == null || u == null || r.ownerId != call.user.id) {
            return answer(1, "没有权限", null);
        }
        r.admins.add(u.id);
        return answer(0, "设置成功", String.valueOf(u.id));
    }

    /** Puts user "userid" out of the room and keeps them out; owner or admins, never the owner. */
    private Object kickOut(BackendServer.Call call) {
        Room r = call.user == null ? null : room(call);
        BackendServer.User u = server.byId(call.params.get("userid"));
        if (r == null || u == null || !manages(r, call.user)) {
            return answer(1, "没有权限", null);
        }
        if (u.id == r.ownerId) {
            return answer(1, "不能踢出房主", null);
        }
        r.online.remove(u.id);
        r.barred.add(u.id);
        return answer(0, u.nick + "已踢出房间", null);
    }

    /** Saves the room's name, notice and password (empty: no password); owner or admins. */
    private Object updateSetting(BackendServer.Call call) {
        Room r = call.user == null ? null : room(call);
        if (r == null || !manages(r, call.user)) {
            return answer(1, "没有权限", null);
        }
        String name = call.params.getOrDefault("roomname", "").trim();
        if (name.isEmpty()) {
            return answer(1, "请输入房间名称", null);
        }
        r.roomname = name;
        r.roomnotice = call.params.getOrDefault("roomnotice", "");
        r.roompass = call.params.getOrDefault("roompass", "");
        return answer(0, "保存成功", null);
    }

    /** Keeps a report of a room or a user with its reason. */
    private Object report(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        String reason = call.params.getOrDefault("content", "").trim();
        if (reason.isEmpty()) {
            return answer(1, "请填写举报原因", null);
        }
        Report rep = new Report();
        rep.reporter = call.user.id;
        rep.leixing = call.params.get("leixing");
        rep.jubaoId = call.params.get("JubaoID");
        rep.reason = reason;
        reports.add(rep);
        return answer(0, "举报成功", null);
    }

    /** The room's fans club: its members. */
    private Object fansClub(BackendServer.Call call) {
        Room r = call.user == null ? null : room(call);
        if (r == null) {
            return answer(1, "房间不存在", null);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : r.fans) {
            BackendServer.User u = server.user(id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", u.id);
            row.put("nick", u.nick);
            list.add(row);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("num", list.size());
        d.put("list", list);
        return answer(0, "", d);
    }

    /** The caller joins the room's fans club; not the owner's own. */
    private Object joinFansClub(BackendServer.Call call) {
        Room r = call.user == null ? null : room(call);
        if (r == null || r.ownerId == call.user.id) {
            return answer(1, "不能加入该粉丝团", null);
        }
        return r.fans.add(call.user.id) ? answer(0, "加入成功", null) : answer(1, "已经加入粉丝团", null);
    }

    /** The caller asks to link mic: one in the room and not muted; a refusal is code -1. */
    private Object linkMic(BackendServer.Call call) {
        Room r = call.user == null ? null : room(call);
        if (r == null || !r.online.contains(call.user.id)) {
            return answer(1, "不在房间中", null);
        }
        if (r.muted.contains(call.user.id)) {
            return answer(-1, "你已被禁言，主播拒绝了连麦", null);
        }
        return answer(0, "", null);
    }

}
