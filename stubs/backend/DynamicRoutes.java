// Stand-in for the app's backend server (not available): the store of dynamics, their comments
// and replies, likes, follows and hearts, and the routes of the dynamic detail screen. Answers are
// {code, msg, data} computed from the store and the caller; code 1001 means "not signed in".
package backend;

import static backend.BackendServer.answer;
import static backend.BackendServer.baseUrl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

public class DynamicRoutes {
    /** A dynamic (post). imageType 1 images (imageList), 2 video, 3 voice (image = its URL). */
    public static class Dynamic {
        public int id;
        public int userid;
        public String message = "";
        public String createtime;
        public int imageType;
        public List<String> imageList = new ArrayList<>();
        public String image = "";
        public int seconds;
        public String videoCover = "";
        /** The circle it was posted in: lon its id ("" none), lat its name. */
        public String lon = "";
        public String lat = "";
        public final Set<Integer> likes = new HashSet<>();
    }

    public static class Comment {
        public int id;
        public int dongtaiId;
        public int userid;
        public String message;
        public String createtime;
        public final Set<Integer> likes = new HashSet<>();
        public final List<Reply> replies = new ArrayList<>();
    }

    public static class Reply {
        public int userid;
        public String message;
        public String createtime;
    }

    public static final int PAGE_SIZE = 10;
    public static final String HEART_GIFT = "files/gift/heart.svga";

    public final List<Dynamic> dynamics = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    /** "fan>followed" user id pairs. */
    public final Set<String> follows = new HashSet<>();
    /** "from>to" user id pairs of hearts sent. */
    public final Set<String> hearts = new HashSet<>();
    /** Whether a user is a member of a circle (by id); the circle store answers it. */
    public BiPredicate<Integer, String> circleMember = (userId, circleId) -> false;

    private final BackendServer server;
    private int nextId;

    DynamicRoutes(BackendServer server, Map<String, BackendServer.Route> routes, Map<String, byte[]> files) {
        this.server = server;
        // the heart gift's animation file (no SVGA art here: placeholder bytes)
        files.put(HEART_GIFT, "SVGA placeholder".getBytes());
        routes.put("app/getDongtaiDetail", this::detail);
        routes.put("app/getDpinglunList", this::commentPage);
        routes.put("app/dynamicallyComment", this::comment);
        routes.put("app/replyToComments", this::reply);
        routes.put("app/updateDongtaiLike", this::likeDynamic);
        routes.put("app/updatePinglunLike", this::likeComment);
        routes.put("app/appguanzhuandfensi", this::follow);
        routes.put("app/beckoningGift", this::heart);
        routes.put("app/delDongtai", this::deleteDynamic);
        routes.put("app/delComment", this::deleteComment);
    }

    /** Adds a dynamic by a user, posted now. */
    public Dynamic addDynamic(int userid, String message) {
        synchronized (server) {
            Dynamic d = new Dynamic();
            d.id = ++nextId;
            d.userid = userid;
            d.message = message;
            d.createtime = now();
            dynamics.add(d);
            return d;
        }
    }

    /** Adds a comment by a user on a dynamic, posted now. */
    public Comment addComment(int dongtaiId, int userid, String message) {
        synchronized (server) {
            Comment c = new Comment();
            c.id = ++nextId;
            c.dongtaiId = dongtaiId;
            c.userid = userid;
            c.message = message;
            c.createtime = now();
            comments.add(c);
            return c;
        }
    }

    public Dynamic findDynamic(int id) {
        synchronized (server) {
            for (Dynamic d : dynamics) {
                if (d.id == id) {
                    return d;
                }
            }
            return null;
        }
    }

    public Comment findComment(int id) {
        synchronized (server) {
            for (Comment c : comments) {
                if (c.id == id) {
                    return c;
                }
            }
            return null;
        }
    }

    /** The number of comments on a dynamic. */
    public int commentCount(int dongtaiId) {
        synchronized (server) {
            int n = 0;
            for (Comment c : comments) {
                if (c.dongtaiId == dongtaiId) {
                    n++;
                }
            }
            return n;
        }
    }

    /** The dynamics that pass the test, newest first. */
    List<Dynamic> newest(Predicate<Dynamic> test) {
        List<Dynamic> list = new ArrayList<>();
        for (int i = dynamics.size() - 1; i >= 0; i--) {
            if (test.test(dynamics.get(i))) {
                list.add(dynamics.get(i));
            }
        }
        return list;
    }

    boolean isFollowing(int fan, int followed) {
        return follows.contains(fan + ">" + followed);
    }

    /** How many users follow userId (fans) or userId follows (not fans). */
    int followCount(int userId, boolean fans) {
        return (int) follows.stream().filter(f -> fans ? f.endsWith(">" + userId) : f.startsWith(userId + ">")).count();
    }

    /** A user in the follows and fans lists: id, icon, nick and signature (null if none). */
    static Map<String, Object> followRow(BackendServer.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userid", u.id);
        m.put("usericon", u.pic);
        m.put("usernick", u.nick);
        m.put("qianming", u.mysign.isEmpty() ? null : u.mysign);
        return m;
    }

    /** A dynamic's or comment's first keys: its id, its author's id, nick and pic. */
    Map<String, Object> head(int id, int userid) {
        BackendServer.User author = server.user(userid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("userid", userid);
        m.put("nick", author.nick);
        m.put("pic", author.pic);
        return m;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private Object detail(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        Dynamic d = findDynamic(call.number("dongtaiId"));
        if (d == null) {
            return answer(1, "动态不存在", null);
        }
        BackendServer.User author = server.user(d.userid);
        int me = call.user.id;
        Map<String, Object> data = head(d.id, d.userid);
        data.put("sex", author.sex);
        data.put("isVip", author.isVip);
        data.put("tengxuncode", author.tengxuncode);
        data.put("definition", author.definition);
        data.put("createtime", d.createtime);
        data.put("message", d.message);
        data.put("dzstate", d.likes.contains(me) ? 1 : 2);
        data.put("givenum", d.likes.size());
        data.put("commentnum", commentCount(d.id));
        data.put("guanzhuState", isFollowing(me, d.userid) ? 1 : 2);
        data.put("isBeckoning", hearts.contains(me + ">" + d.userid) ? 1 : 0);
        data.put("lon", d.lon);
        data.put("lat", d.lat);
        data.put("isJoin", !d.lon.isEmpty() && circleMember.test(me, d.lon) ? 2 : 1);
        data.put("imageType", d.imageType);
        data.put("imageList", d.imageList);
        data.put("image", d.image);
        data.put("seconds", d.seconds);
        data.put("videoCover", d.videoCover);
        return answer(0, "成功", data);
    }

    /** Newest first, PAGE_SIZE to a page; pageNo counts from 1. */
    private Object commentPage(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        int dongtaiId = call.number("dongtaiId");
        int page = Math.max(1, call.number("pageNo"));
        List<Map<String, Object>> data = new ArrayList<>();
        int skip = (page - 1) * PAGE_SIZE;
        for (int i = comments.size() - 1; i >= 0 && data.size() < PAGE_SIZE; i--) {
            Comment c = comments.get(i);
            if (c.dongtaiId != dongtaiId || skip-- > 0) {
                continue;
            }
            Map<String, Object> m = head(c.id, c.userid);
            m.put("message", c.message);
            m.put("createtime", c.createtime);
            m.put("dzstate", c.likes.contains(call.user.id) ? 1 : 2);
            m.put("givenum", c.likes.size());
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Reply r : c.replies) {
                Map<String, Object> rm = new LinkedHashMap<>();
                rm.put("userid", r.userid);
                rm.put("nick", server.user(r.userid).nick);
                rm.put("message", r.message);
                rm.put("createtime", r.createtime);
                replies.add(rm);
            }
            m.put("replyList", replies);
            data.add(m);
        }
        return answer(0, "成功", data);
    }

    /** Answers the dynamic's new comment count. */
    private Object comment(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        Dynamic d = findDynamic(call.number("dongtaiId"));
        String message = call.params.getOrDefault("message", "").trim();
        if (d == null) {
            return answer(1, "动态不存在", null);
        }
        if (message.isEmpty()) {
            return answer(1, "评论内容不能为空", null);
        }
        addComment(d.id, call.user.id, message);
        return answer(0, "评论成功", commentCount(d.id));
    }

    private Object reply(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        Comment c = findComment(call.number("commentid"));
        String message = call.params.getOrDefault("message", "").trim();
        if (c == null) {
            return answer(1, "评论不存在", null);
        }
        if (message.isEmpty()) {
            return answer(1, "回复内容不能为空", null);
        }
        Reply r = new Reply();
        r.userid = call.user.id;
        r.message = message;
        r.createtime = now();
        c.replies.add(r);
        return answer(0, "回复成功", null);
    }

    /** type "1" likes, "2" takes the like back. */
    private Object likeDynamic(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        Dynamic d = findDynamic(call.number("dongtaiId"));
        if (d == null) {
            return answer(1, "动态不存在", null);
        }
        return toggle(d.likes, call.user.id, call.params.get("type"));
    }

    private Object likeComment(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        Comment c = findComment(call.number("commentid"));
        if (c == null) {
            return answer(1, "评论不存在", null);
        }
        return toggle(c.likes, call.user.id, call.params.get("type"));
    }

    private static Object toggle(Set<Integer> likes, int userId, String type) {
        if ("1".equals(type)) {
            return likes.add(userId) ? answer(0, "点赞成功", null) : answer(1, "已经点过赞了", null);
        }
        if ("2".equals(type)) {
            return likes.remove(userId) ? answer(0, "取消点赞成功", null) : answer(1, "还没有点赞", null);
        }
        return answer(1, "参数错误", null);
    }

    /** leixing "1" follows the user, "2" unfollows. */
    private Object follow(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        int userid = call.number("userid");
        if (server.user(userid) == null || userid == call.user.id) {
            return answer(1, "不能关注该用户", null);
        }
        String pair = call.user.id + ">" + userid;
        String leixing = call.params.get("leixing");
        if ("1".equals(leixing)) {
            return follows.add(pair) ? answer(0, "关注成功", null) : answer(1, "已经关注了", null);
        }
        if ("2".equals(leixing)) {
            return follows.remove(pair) ? answer(0, "取消关注成功", null) : answer(1, "还没有关注", null);
        }
        return answer(1, "参数错误", null);
    }

    /** Sends the user a heart once; answers the heart gift's animation. */
    private Object heart(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        int userid = call.number("userid");
        if (server.user(userid) == null || userid == call.user.id) {
            return answer(1, "不能对该用户心动", null);
        }
        if (!hearts.add(call.user.id + ">" + userid)) {
            return answer(1, "已经心动过了", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("svgaaddress", baseUrl() + HEART_GIFT);
        return answer(0, "心动成功", data);
    }

    /** Only the author deletes a dynamic; its comments go with it. */
    private Object deleteDynamic(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        Dynamic d = findDynamic(call.number("id"));
        if (d == null) {
            return answer(1, "动态不存在", null);
        }
        if (d.userid != call.user.id) {
            return answer(1, "只能删除自己的动态", null);
        }
        dynamics.remove(d);
        comments.removeIf(c -> c.dongtaiId == d.id);
        return answer(0, "删除成功", null);
    }

    /** Only the comment's author deletes it. */
    private Object deleteComment(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        Comment c = findComment(call.number("id"));
        if (c == null || c.dongtaiId != call.number("dynamicId")) {
            return answer(1, "评论不存在", null);
        }
        if (c.userid != call.user.id) {
            return answer(1, "只能删除自己的评论", null);
        }
        comments.remove(c);
        return answer(0, "删除成功", null);
    }
}
