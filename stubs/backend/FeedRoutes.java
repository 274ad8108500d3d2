// Stand-in for the app's backend server (not available), the feeds' part: the hot and followed
// dynamics, the people nearby, the follows list and the article list, computed from the dynamics
// and follows store (DynamicRoutes) and the accounts. Answers are {code, msg, data}; code 1001
// means "not signed in".
package backend;

import static backend.BackendServer.answer;
import static backend.BackendServer.number;
import static backend.BackendServer.page;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FeedRoutes {
    static final int PAGE_SIZE = 10;

    private final BackendServer server;

    FeedRoutes(BackendServer server, Map<String, BackendServer.Route> routes) {
        this.server = server;
        routes.put("app/getHotDongtaiList", this::hot);
        routes.put("app/getGuanzhuDongtaiList", this::followed);
        routes.put("app/getNearbyList", this::nearby);
        routes.put("app/guanzhulist", this::follows);
        routes.put("app/articleList", this::articles);
    }

    /** The dynamics as the feeds show them to the user "me". */
    public List<Map<String, Object>> items(List<DynamicRoutes.Dynamic> dynamics, int me) {
        DynamicRoutes store = server.dynamicRoutes;
        List<Map<String, Object>> list = new ArrayList<>();
        for (DynamicRoutes.Dynamic d : dynamics) {
            BackendServer.User author = server.user(d.userid);
            Map<String, Object> m = store.head(d.id, d.userid);
            m.put("sex", author.sex);
            m.put("tengxuncode", author.tengxuncode);
            m.put("definition", author.definition);
            m.put("medal", "");
            m.put("toushi", "");
            m.put("createtime", d.createtime);
            m.put("fabuTime", fabuTime(d.createtime));
            m.put("message", d.message);
            m.put("dzstate", d.likes.contains(me) ? 1 : 2);
            m.put("givenum", d.likes.size());
            m.put("commentnum", store.commentCount(d.id));
            m.put("zhuanfa", 0);
            m.put("isBeckoning", store.hearts.contains(me + ">" + d.userid) ? 1 : 0);
            m.put("imageType", String.valueOf(d.imageType));
            // a video's or voice's URL is the list's one entry
            m.put("imageList", d.imageType == 2 || d.imageType == 3 ? Collections.singletonList(d.image) : d.imageList);
            m.put("seconds", d.seconds);
            m.put("videoCover", d.videoCover);
            list.add(m);
        }
        return list;
    }

    /** "刚刚", "N分钟前", "N小时前", "N天前", then the date. */
    static String fabuTime(String createtime) {
        try {
            long minutes = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(createtime).getTime()) / 60000;
            if (minutes < 1) {
                return "刚刚";
            }
            if (minutes < 60) {
                return minutes + "分钟前";
            }
            if (minutes < 24 * 60) {
                return minutes / 60 + "小时前";
            }
            if (minutes < 7 * 24 * 60) {
                return minutes / 60 / 24 + "天前";
            }
            return createtime.substring(0, 10);
        } catch (ParseException e) {
            return createtime;
        }
    }

    /** Most liked and commented first; ties newest first. */
    private Object hot(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        DynamicRoutes store = server.dynamicRoutes;
        List<DynamicRoutes.Dynamic> list = store.newest(d -> true);
        list.sort(Comparator.comparingInt((DynamicRoutes.Dynamic d) -> d.likes.size() + store.commentCount(d.id)).reversed());
        return answer(0, "成功", items(page(list, call.number("pageno"), PAGE_SIZE), call.user.id));
    }

    /** The dynamics of the users the caller follows, newest first. */
    private Object followed(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        int me = call.user.id;
        List<DynamicRoutes.Dynamic> list = server.dynamicRoutes.newest(d -> server.dynamicRoutes.isFollowing(me, d.userid));
        return answer(0, "成功", items(page(list, call.number("pageno"), PAGE_SIZE), me));
    }

    /** Other users of the caller's city, newest first (none while the caller's city is not set). */
    private Object nearby(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        List<Map<String, Object>> people = new ArrayList<>();
        for (BackendServer.User u : server.newestUsers(u -> u != call.user && !call.user.address.isEmpty() && u.address.equals(call.user.address))) {
            people.add(BackendServer.card(u));
        }
        return answer(0, "成功", page(people, call.number("pageno"), PAGE_SIZE));
    }

    /** The users the caller follows, newest accounts first. */
    private Object follows(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (BackendServer.User u : server.newestUsers(u -> server.dynamicRoutes.isFollowing(call.user.id, u.id))) {
            Map<String, Object> m = DynamicRoutes.followRow(u);
            m.put("isVip", "1".equals(u.isVip) ? 1 : 0);
            m.put("usersex", u.sex);
            list.add(m);
        }
        return answer(0, "成功", page(list, call.number("pageno"), PAGE_SIZE));
    }

    /** The dynamics of "otherId" ("" everyone's), newest first, "pageSize" to a page; a laud is a like. */
    private Object articles(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        String otherId = call.params.getOrDefault("otherId", "");
        int size = Math.max(1, number(call.params.get("pageSize"), PAGE_SIZE));
        List<Map<String, Object>> list = new ArrayList<>();
        for (DynamicRoutes.Dynamic d : page(server.dynamicRoutes.newest(d -> otherId.isEmpty() || otherId.equals(String.valueOf(d.userid))), call.number("page"), size)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", d.id);
            m.put("userid", d.userid);
            m.put("nick", server.user(d.userid).nick);
            m.put("message", d.message);
            m.put("createtime", d.createtime);
            m.put("laudCount", d.likes.size());
            m.put("action", d.likes.contains(call.user.id) ? 1 : 0);
            list.add(m);
        }
        return answer(0, "成功", list);
    }
}
