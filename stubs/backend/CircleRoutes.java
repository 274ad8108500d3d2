// Stand-in for the app's backend (not available), circles part: circles with members, the lists
// of their dynamics (kept in DynamicRoutes' store), the join page's preview, free and paid joining
// (a free join is an application the owner or an admin reviews; a paid join is an order, the
// member is added only when the payment provider confirms it),
// quitting and the daily sign-in with its prize pool. Registered by BackendServer; answers
// {code, msg, data}.
package backend;

import static backend.BackendServer.answer;
import static backend.BackendServer.page;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CircleRoutes {
    /** A circle; the field names are the JSON keys the app reads. */
    public static class Circle {
        public int id;
        /** The number callers pass as "circle_id": the id's text. */
        public String shortId;
        public String minGroupName = "";
        public String groupHeads = "";
        public String content = "";
        /** 1 free to join, 2 paid at nanMoney (men) or nvMoney (women). */
        public int isMoney = 1;
        public String nanMoney = "";
        public String nvMoney = "";
        public int taskType = 1;
        public int visitNum;
        /** The sign-in prize pool: diamonds left and given, and what a man and a woman win. */
        public int surplusDia;
        public int receiveDia;
        public int manDia;
        public int woManDia;
        /** Settings: dynamics public 1 / private 2, shown 1/2, online and sign-in lists visible 1/0. */
        public int isShare = 1;
        public int isExplicit = 1;
        public int isOnlineLook = 1;
        public int isSignLook = 1;
        /** A paid join lasts 1 forever, 2 a month, 3 a year; who may post: 1 all, 2 owner and admins. */
        public int payModel = 1;
        public int releasePermission = 1;
        public String noticeTitle = "";
        public String noticeContent = "";
        /** Member id to role: 2 owner, 1 admin, 3 member. */
        public transient Map<Integer, Integer> members = new LinkedHashMap<>();
    }

    public static class Order {
        public String tradeNo;
        public int userId;
        public int circleId;
        public boolean paid;
    }

    /** An application to join a circle: status 0 waiting, 1 agreed, 2 refused. */
    public static class Apply {
        public int id;
        public int circleId;
        public int userId;
        public int status;
    }

    public static class SignIn {
        public int circleId;
        public int userId;
        public LocalDate date;
        public int diamond;
    }

    public final List<Circle> circles = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<SignIn> signIns = new ArrayList<>();
    public final List<Apply> applies = new ArrayList<>();
    private final BackendServer server;
    private final Gson gson = new Gson();

    CircleRoutes(BackendServer server, Map<String, BackendServer.Route> routes) {
        this.server = server;
        server.dynamicRoutes.circleMember = (userId, circleId) -> circle(circleId) != null && circle(circleId).members.containsKey(userId);
        routes.put("app/circleRecommendUser", this::recommendUsers);
        routes.put("app/circleDynamicList", this::dynamicList);
        routes.put("app/circleInfo", this::circleInfo);
        routes.put("app/circleSignIn", this::signIn);
        routes.put("app/groupInfo", this::groupInfo);
        routes.put("app/groupPreviewDetail", this::preview);
        routes.put("app/applyGroupFreeJoin", this::freeJoin);
        routes.put("app/applyGroupPayJoin", this::payJoin);
        routes.put("app/circleAlipayNotify", this::alipayNotify);
        routes.put("app/quitGroup", this::quit);
    }

    /** Seeds {"circles": [Circle + "owner" (user id)], "dynamics": [{userid, circleId, message}]}. */
    void seed(JsonObject seed) {
        if (seed.has("circles")) {
            seed.getAsJsonArray("circles").forEach(c -> addCircle(gson.fromJson(c, Circle.class), c.getAsJsonObject().get("owner").getAsInt()));
            seed.getAsJsonArray("dynamics").forEach(d -> post(d.getAsJsonObject().get("userid").getAsInt(),
                    circles.get(d.getAsJsonObject().get("circleId").getAsInt() - 1), d.getAsJsonObject().get("message").getAsString()));
        }
    }

    public synchronized Circle addCircle(Circle circle, int ownerId) {
        circle.id = circles.size() + 1;
        circle.shortId = String.valueOf(circle.id);
        circle.members.put(ownerId, 2);
        circles.add(circle);
        return circle;
    }

    /** A dynamic posted in a circle (kept in the dynamics store, lon the circle's id, lat its name). */
    public DynamicRoutes.Dynamic post(int userId, Circle circle, String message) {
        DynamicRoutes.Dynamic d = server.dynamicRoutes.addDynamic(userId, message);
        d.lon = circle.shortId;
        d.lat = circle.minGroupName;
        return d;
    }

    static final Map<String, Object> SIGNED_OUT = answer(1001, "请重新登录", null);

    Circle circle(String id) {
        for (Circle c : circles) {
            if (c.shortId.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** Whether joining costs this user nothing: a free circle, or no price for the user's sex. */
    private static boolean free(Circle c, BackendServer.User user) {
        String price = user.sex == 1 ? c.nanMoney : user.sex == 2 ? c.nvMoney : "";
        return c.isMoney == 1 || price.isEmpty() || Double.parseDouble(price) == 0;
    }

    /** Users other than the caller whose profile is complete, 10 a page. */
    private Object recommendUsers(BackendServer.Call call) {
        if (call.user == null) {
            return SIGNED_OUT;
        }
        List<Map<String, Object>> users = new ArrayList<>();
        for (BackendServer.User u : server.users) {
            if (u.id != call.user.id && u.iswanshan == 1) {
                users.add(BackendServer.summary(u));
            }
        }
        return answer(0, "", page(users, call.number("page"), 10));
    }

    /** The newest dynamics of all circles or of circleId, as the caller sees them. */
    private Object dynamicList(BackendServer.Call call) {
        if (call.user == null) {
            return SIGNED_OUT;
        }
        String circleId = call.params.get("circleId");
        List<Map<String, Object>> list = new ArrayList<>();
        List<DynamicRoutes.Dynamic> dynamics = server.dynamicRoutes.dynamics;
        for (int i = dynamics.size() - 1; i >= 0; i--) {
            DynamicRoutes.Dynamic d = dynamics.get(i);
            Circle c = circle(d.lon);
            if (c == null || circleId != null && !c.shortId.equals(circleId)) {
                continue;
            }
            Map<String, Object> m = server.dynamicRoutes.head(d.id, d.userid);
            m.put("message", d.message);
            m.put("lon", c.shortId);
            m.put("lat", c.minGroupName);
            m.put("isJoin", c.members.containsKey(call.user.id) ? 2 : 1);
            m.put("dzstate", d.likes.contains(call.user.id) ? 1 : 2);
            m.put("givenum", d.likes.size());
            m.put("commentnum", server.dynamicRoutes.commentCount(d.id));
            list.add(m);
        }
        return answer(0, "", page(list, call.number("page"), call.number("pageSize")));
    }

    private Map<String, Object> signInfo(Circle c, BackendServer.User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("circleId", c.id);
        m.put("minGroupName", c.minGroupName);
        m.put("isSign", todaySignIn(c, user.id) == null ? 0 : 1);
        m.put("signinNum", todaySignIns(c).size());
        m.put("surplusDia", c.surplusDia);
        return m;
    }

    private List<SignIn> todaySignIns(Circle c) {
        List<SignIn> list = new ArrayList<>();
        for (SignIn s : signIns) {
            if (s.circleId == c.id && s.date.equals(LocalDate.now())) {
                list.add(s);
            }
        }
        return list;
    }

    private SignIn todaySignIn(Circle c, int userId) {
        for (SignIn s : todaySignIns(c)) {
            if (s.userId == userId) {
                return s;
            }
        }
        return null;
    }

    /** A circle's page: the circle, the caller's role in it and today's sign-in. */
    private Object circleInfo(BackendServer.Call call) {
        if (call.user == null) {
            return SIGNED_OUT;
        }
        Circle c = circle(call.params.get("circleId"));
        if (c == null) {
            return answer(1, "圈子不存在", null);
        }
        JsonObject m = gson.toJsonTree(c).getAsJsonObject();
        m.addProperty("memberNum", c.members.size());
        m.addProperty("isJoin", c.members.containsKey(call.user.id) ? 2 : 1);
        m.addProperty("role", c.members.getOrDefault(call.user.id, 0));
        m.add("signInfo", gson.toJsonTree(signInfo(c, call.user)));
        return answer(0, "", m);
    }

    /** A member's sign-in, once a day: wins manDia or woManDia (by sex) from the pool, as far as it goes. */
    private Object signIn(BackendServer.Call call) {
        if (call.user == null) {
            return SIGNED_OUT;
        }
        Circle c = circle(call.params.get("circleId"));
        if (c == null || !c.members.containsKey(call.user.id)) {
            return answer(1, "加入圈子后才能签到", null);
        }
        if (todaySignIn(c, call.user.id) != null) {
            return answer(1, "今日已签到", null);
        }
        SignIn s = new SignIn();
        s.circleId = c.id;
        s.userId = call.user.id;
        s.date = LocalDate.now();
        s.diamond = Math.min(c.surplusDia, call.user.sex == 2 ? c.woManDia : c.manDia);
        c.surplusDia -= s.diamond;
        c.receiveDia += s.diamond;
        call.user.diamonds += s.diamond;
        signIns.add(s);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("diamond", String.valueOf(s.diamond));
        return answer(0, "签到成功", data);
    }

    /** The join page's circle, with the caller's membership. */
    private Object groupInfo(BackendServer.Call call) {
        if (call.user == null) {
            return SIGNED_OUT;
        }
        Circle c = circle(call.params.get("shortId"));
        if (c == null) {
            return answer(1, "圈子不存在", null);
        }
        JsonObject m = gson.toJsonTree(c).getAsJsonObject();
        m.addProperty("isJoin", c.members.containsKey(call.user.id) ? 2 : 1);
        return answer(0, "", m);
    }

    /** The join page's preview (a visit): members with their online state, the pool, today's sign-ins. */
    private Object preview(BackendServer.Call call) {
        if (call.user == null) {
            return SIGNED_OUT;
        }
        Circle c = circle(call.json().get("societyId").getAsString());
        if (c == null) {
            return answer(1, "圈子不存在", null);
        }
        c.visitNum++;
        List<Map<String, Object>> members = new ArrayList<>();
        int online = 0;
        for (int id : c.members.keySet()) {
            BackendServer.User u = server.user(id);
            Map<String, Object> m = BackendServer.summary(u);
            // online: signed in with a live token
            m.put("onlinestatus", u.token != null ? 1 : 0);
            online += u.token != null ? 1 : 0;
            members.add(m);
        }
        Map<String, Object> jackpot = new LinkedHashMap<>();
        jackpot.put("taskType", c.taskType);
        jackpot.put("visitNum", c.visitNum);
        jackpot.put("signinNum", todaySignIns(c).size());
        jackpot.put("onlineNum", online);
        jackpot.put("surplusDia", c.surplusDia);
        jackpot.put("receiveDia", c.receiveDia);
        jackpot.put("manDia", c.manDia);
        jackpot.put("woManDia", c.woManDia);
        List<Map<String, Object>> signList = new ArrayList<>();
        for (SignIn s : todaySignIns(c)) {
            BackendServer.User u = server.user(s.userId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("nick", u.nick);
            m.put("pic", u.pic);
            m.put("diamond", s.diamond);
            signList.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("allGroupUser", members);
        data.put("rongMinGroupJackpot", jackpot);
        data.put("signInList", signList);
        return answer(0, "", data);
    }

    private Object freeJoin(BackendServer.Call call) {
        if (call.user == null) {
            return SIGNED_OUT;
        }
        Circle c = circle(call.json().get("shortId").getAsString());
        if (c == null) {
            return answer(1, "圈子不存在", null);
        }
        if (c.members.containsKey(call.user.id)) {
            return answer(1, "你已经在圈子里了", null);
        }
        if (!free(c, call.user)) {
            return answer(1, "该圈子需要付费加入", null);
        }
        for (Apply a : applies) {
            if (a.circleId == c.id && a.userId == call.user.id && a.status == 0) {
                return answer(1, "已提交申请，请等待审核", null);
            }
        }
        Apply apply = new Apply();
        apply.id = applies.size() + 1;
        apply.circleId = c.id;
        apply.userId = call.user.id;
        applies.add(apply);
        return answer(0, "申请已提交", null);
    }

    /** An order for joining: type 1 a WeChat prepay, 2 an Alipay order string whose notify_url confirms it. */
    private Object payJoin(BackendServer.Call call) {
        if (call.user == null) {
            return SIGNED_OUT;
        }
        JsonObject body = call.json();
        Circle c = circle(body.get("shortId").getAsString());
        if (c == null) {
            return answer(1, "圈子不存在", null);
        }
        if (c.members.containsKey(call.user.id)) {
            return answer(1, "你已经在圈子里了", null);
        }
        if (free(c, call.user)) {
            return answer(1, "该圈子可免费加入", null);
        }
        Order order = new Order();
        order.tradeNo = UUID.randomUUID().toString().replace("-", "");
        order.userId = call.user.id;
        order.circleId = c.id;
        orders.add(order);
        String price = call.user.sex == 2 ? c.nvMoney : c.nanMoney;
        if (body.get("type").getAsInt() == 1) {
            Map<String, String> wx = new LinkedHashMap<>();
            wx.put("partnerid", "stand-in");
            wx.put("prepayid", order.tradeNo);
            wx.put("package", "Sign=WXPay");
            wx.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("sign", Integer.toHexString(order.tradeNo.hashCode()));
            return answer(0, "", wx);
        }
        String notify = BackendServer.baseUrl() + "app/circleAlipayNotify";
        return answer(0, "", "out_trade_no=" + order.tradeNo + "&total_amount=" + price + "&subject=" + c.minGroupName
                + "&notify_url=" + notify);
    }

    /** The payment provider's confirmation: the order's user joins its circle. */
    private Object alipayNotify(BackendServer.Call call) {
        String tradeNo = call.params.get("out_trade_no");
        for (Order o : orders) {
            if (o.tradeNo.equals(tradeNo) && "TRADE_SUCCESS".equals(call.params.get("trade_status"))) {
                if (!o.paid) {
                    o.paid = true;
                    circles.get(o.circleId - 1).members.putIfAbsent(o.userId, 3);
                }
                return answer(0, "success", null);
            }
        }
        return answer(1, "订单不存在", null);
    }

    /** Leaves groupId (the circle's id); its owner cannot. */
    private Object quit(BackendServer.Call call) {
        if (call.user == null) {
            return SIGNED_OUT;
        }
        Circle c = circle(call.params.get("groupId"));
        if (c == null || !c.members.containsKey(call.user.id)) {
            return answer(1, "你不在这个圈子里", null);
        }
        if (c.members.get(call.user.id) == 2) {
            return answer(1, "圈主不能退出圈子", null);
        }
        c.members.remove(call.user.id);
        return answer(0, "已退出圈子", null);
    }
}
