// Stand-in for the app's backend server (not available): the routes of the Mine tab (the own
// profile with its follow, fans and dynamic counts, the fans list) and the mount shop with its
// store (mounts on sale, mounts bought and until when). Follows and dynamics are DynamicRoutes'.
// Answers are {code, msg, data}, computed from the store and the request.
package backend;

import static backend.BackendServer.answer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MineRoutes {
    /** A mount (座驾) on sale: price in diamonds for "days" days of use. */
    public static class Mount {
        public int id;
        public String name;
        public String picture;
        public int price;
        public int days;
    }

    public static final int PAGE_SIZE = 10;

    private final BackendServer server;
    private final Gson gson = new Gson();
    public final List<Mount> mounts = new ArrayList<>();
    /** Mounts bought: "user>mount" -> last day of use. */
    public final Map<String, LocalDate> owned = new LinkedHashMap<>();

    MineRoutes(BackendServer server, Map<String, BackendServer.Route> routes, Map<String, byte[]> files) {
        this.server = server;
        routes.put("app/getUserInfo", this::ownProfile);
        routes.put("app/fensilsit", this::fans);
        routes.put("app/mountList", this::mountList);
        routes.put("app/buyMount", this::buyMount);
        files.put("files/h5/userAgreement.html", ("<html><head><meta charset=\"utf-8\"><title>用户协议</title></head><body>"
                + "<h3>用户协议</h3><p>请文明交友，不得发布违法违规内容。</p>"
                + "<p>钻石用于赠送礼物和购买座驾，购买后不予退还。</p></body></html>").getBytes(StandardCharsets.UTF_8));
        // the mounts on sale
        addMount("小摩托", "", 100, 7);
        addMount("跑车", "", 500, 30);
    }

    public synchronized Mount addMount(String name, String picture, int price, int days) {
        Mount m = new Mount();
        m.id = mounts.size() + 1;
        m.name = name;
        m.picture = picture;
        m.price = price;
        m.days = days;
        mounts.add(m);
        return m;
    }

    /** Ids of the users that follow userId, in the order they joined. */
    private List<Integer> fanIds(int userId) {
        List<Integer> ids = new ArrayList<>();
        for (BackendServer.User u : server.users) {
            if (server.dynamicRoutes.isFollowing(u.id, userId)) {
                ids.add(u.id);
            }
        }
        return ids;
    }

    /** The caller's own profile, with the counts the Mine tab shows. */
    private Object ownProfile(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        int me = call.user.id;
        JsonObject data = server.profileEdit.ownProfile(call.user);
        data.addProperty("guanzhu", String.valueOf(server.dynamicRoutes.followCount(me, false)));
        data.addProperty("fansnumall", String.valueOf(fanIds(me).size()));
        data.addProperty("dongtaiall", String.valueOf(server.dynamicRoutes.newest(d -> d.userid == me).size()));
        data.addProperty("diamonds", String.valueOf(call.user.diamonds));
        data.addProperty("age", age(call.user.birthday));
        return answer(0, "成功", data);
    }

    private static String age(String birthday) {
        try {
            String[] p = birthday.split("-");
            LocalDate birth = LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2].trim().split(" ")[0]));
            return String.valueOf(Period.between(birth, LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** A page ("pageno" from 1) of the caller's fans, each with whether the caller follows back. */
    private Object fans(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (int id : BackendServer.page(fanIds(call.user.id), call.number("pageno"), PAGE_SIZE)) {
            BackendServer.User u = server.user(id);
            Map<String, Object> m = DynamicRoutes.followRow(u);
            m.put("usersex", u.sex);
            m.put("guanzhu", server.dynamicRoutes.isFollowing(call.user.id, u.id));
            m.put("isVip", "1".equals(u.isVip) ? 1 : 0);
            data.add(m);
        }
        return answer(0, "成功", data);
    }

    /** The mounts on sale, each with the caller's last day of use ("" if not bought), and the caller's diamonds. */
    private Object mountList(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Mount m : mounts) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", m.id);
            item.put("name", m.name);
            item.put("picture", m.picture);
            item.put("price", m.price);
            item.put("days", m.days);
            LocalDate end = owned.get(call.user.id + ">" + m.id);
            item.put("endtime", end == null || end.isBefore(LocalDate.now()) ? "" : end.toString());
            list.add(item);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("diamonds", call.user.diamonds);
        d.put("list", list);
        return answer(0, "成功", d);
    }

    /** Buys "mountId" with the caller's diamonds; a mount still in use gets its days added on. */
    private Object buyMount(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        Mount mount = null;
        for (Mount m : mounts) {
            if (String.valueOf(m.id).equals(call.params.get("mountId"))) {
                mount = m;
            }
        }
        if (mount == null) {
            return answer(1, "座驾不存在", null);
        }
        if (call.user.diamonds < mount.price) {
            return answer(1, "钻石不足，请先充值", null);
        }
        call.user.diamonds -= mount.price;
        String key = call.user.id + ">" + mount.id;
        LocalDate end = owned.get(key);
        LocalDate from = end == null || end.isBefore(LocalDate.now()) ? LocalDate.now() : end;
        owned.put(key, from.plusDays(mount.days));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("diamonds", call.user.diamonds);
        d.put("endtime", owned.get(key).toString());
        return answer(0, "购买成功", d);
    }
}
