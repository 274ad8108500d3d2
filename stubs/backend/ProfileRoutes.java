// Stand-in for the app's backend server (not available): the routes of the user profile page
// (profile, follows, gifts, verifications, online state, call checks, a user's dynamics) and their
// store. Answers are {code, msg, data}, computed from the store and the request.
package backend;

import static backend.BackendServer.answer;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProfileRoutes {
    /** A gift on sale; price in diamonds. */
    public static class Gift {
        public int id;
        public String name;
        public String picture;
        public String gifteffects = "";
        public int price;
    }

    /** Diamonds per call of each kind, checked before a call starts. */
    public static final int VIDEO_PRICE = 10;
    public static final int VOICE_PRICE = 5;
    /** The verifications a user can pass. */
    public static final String[] AUTH_NAMES = {"实名认证", "真人认证"};

    private final BackendServer server;
    public final List<Gift> gifts = new ArrayList<>();
    /** Gifts received: receiver id -> gift id -> count. */
    public final Map<Integer, Map<Integer, Integer>> received = new LinkedHashMap<>();
    /** Verifications passed: user id -> names. */
    public final Map<Integer, Set<String>> auths = new LinkedHashMap<>();
    /** Remarks: "viewer>user" -> the name the viewer gives that user. */
    public final Map<String, String> remarks = new LinkedHashMap<>();

    ProfileRoutes(BackendServer server, Map<String, BackendServer.Route> routes) {
        this.server = server;
        routes.put("app/lookTinfo", this::lookTinfo);
        routes.put("app/getTgiftQiang", this::giftWall);
        routes.put("app/userAuthStatus", this::authStatus);
        routes.put("app/getUserOnLine", this::online);
        routes.put("app/userChatStatus", this::chatStatus);
        routes.put("app/isHaveBalance", this::balance);
        routes.put("app/whetherToMatchInTheVideo", this::matchVideo);
        routes.put("app/getGiftList", this::giftList);
        routes.put("app/sendGift", this::sendGift);
        routes.put("app/getUserDongtaiList", this::userDynamics);
        routes.put("app/setRemark", this::setRemark);
    }

    private BackendServer.User byImCode(String code) {
        return server.find(u -> u.tengxuncode.equals(code));
    }

    public boolean isFollowing(int follower, int followed) {
        return server.dynamicRoutes.isFollowing(follower, followed);
    }

    private static LocalDate birthDate(BackendServer.User u) {
        try {
            String[] p = u.birthday.split("-");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2].substring(0, Math.min(2, p[2].length())).trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String age(BackendServer.User u) {
        LocalDate birth = birthDate(u);
        return birth == null ? "" : String.valueOf(Period.between(birth, LocalDate.now()).getYears());
    }

    /** Another user's (or one's own) profile as the profile page shows it. */
    private Object lookTinfo(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        BackendServer.User u = server.byId(call.params.get("userid"));
        if (u == null) {
            return answer(1, "用户不存在", null);
        }
        LocalDate birth = birthDate(u);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", u.id);
        d.put("pic", u.pic);
        d.put("sex", u.sex);
        d.put("nick", u.nick);
        d.put("tengxuncode", u.tengxuncode);
        d.put("usercode", u.usercode);
        d.put("bgbeizhu", remarks.getOrDefault(call.user.id + ">" + u.id, ""));
        d.put("signatureDto", u.signatureDto);
        d.put("guanzhuState", isFollowing(call.user.id, u.id) ? 1 : 2);
        d.put("fansnumall", server.dynamicRoutes.followCount(u.id, true));
        d.put("guanzhu", server.dynamicRoutes.followCount(u.id, false));
        d.put("vipMap", u.vipMap);
        d.put("diamonds", String.valueOf(u.diamonds));
        d.put("region", u.region);
        d.put("definition", u.definition);
        d.put("onlinestatus", u.token != null ? 1 : 0);
        d.put("xingxiang", u.xingxiang);
        d.put("mysign", u.mysign);
        d.put("birthday", birth == null ? "" : birth + " 00:00:00");
        d.put("age", age(u));
        d.put("biaoqianname", u.biaoqianname);
        return answer(0, "成功", d);
    }

    /** The user's gift wall (gifts received, with counts) and profile details. */
    private Object giftWall(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        BackendServer.User u = server.byId(call.params.get("userid"));
        if (u == null) {
            return answer(1, "用户不存在", null);
        }
        List<Map<String, Object>> wall = new ArrayList<>();
        received.getOrDefault(u.id, new LinkedHashMap<>()).forEach((giftId, count) -> {
            for (Gift g : gifts) {
                if (g.id == giftId) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("picture", g.picture);
                    row.put("giftnum", count);
                    wall.add(row);
                }
            }
        });
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("giftList", wall);
        d.put("biaoqian", u.biaoqianname);
        d.put("age", age(u));
        d.put("xueli", u.xueli);
        d.put("address", u.address);
        d.put("nianshouru", u.nianshouru);
        d.put("xingzuo", u.xingzuo);
        d.put("shengao", u.shengao);
        d.put("zhiye", u.zhiye);
        d.put("accountNumber", u.usercode);
        return answer(0, "成功", d);
    }

    /** Each verification and whether the user passed it (status 2) or not (0). */
    private Object authStatus(BackendServer.Call call) {
        BackendServer.User u = server.byId(call.params.get("userId"));
        if (u == null) {
            return answer(1, "用户不存在", null);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String name : AUTH_NAMES) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("authName", name);
            row.put("status", auths.getOrDefault(u.id, new HashSet<>()).contains(name) ? 2 : 0);
            row.put("logo", "");
            row.put("blackLogo", "");
            list.add(row);
        }
        return answer(0, "成功", list);
    }

    /** Online state (1 online: signed in, 2 offline) and region of the users in "ids". */
    private Object online(BackendServer.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : call.params.getOrDefault("ids", "").split(",")) {
            BackendServer.User u = server.byId(id);
            if (u != null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("onlinestatus", u.token != null ? 1 : 2);
                row.put("region", u.region);
                list.add(row);
            }
        }
        return answer(0, "成功", list);
    }

    /** Whether the user with IM code "toUserId" takes voice and video calls. */
    private Object chatStatus(BackendServer.Call call) {
        BackendServer.User u = byImCode(call.params.getOrDefault("toUserId", ""));
        if (u == null) {
            return answer(1, "用户不存在", null);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("voiceStatus", u.voiceStatus);
        d.put("videoStatus", u.videoStatus);
        return answer(0, "成功", d);
    }

    /** Whether the caller's diamonds pay for a call ("1" enough, "0" short). */
    private Object balance(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("free", "0");
        d.put("isEnoughVideo", call.user.diamonds >= VIDEO_PRICE ? "1" : "0");
        d.put("isEnoughVoice", call.user.diamonds >= VOICE_PRICE ? "1" : "0");
        return answer(0, "成功", d);
    }

    /** "jieguo" is "1" when the user with IM code "txCode" can take the video call (signed in). */
    private Object matchVideo(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        BackendServer.User u = byImCode(call.params.getOrDefault("txCode", ""));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("jieguo", u != null && u != call.user && u.token != null ? "1" : "0");
        return answer(0, "成功", d);
    }

    /** The gifts on sale and the caller's diamonds. */
    private Object giftList(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("diamonds", call.user.diamonds);
        d.put("gifts", gifts);
        return answer(0, "成功", d);
    }

    /** Sends "num" of gift "giftId" to "userid", paid with the caller's diamonds. */
    private Object sendGift(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        BackendServer.User to = server.byId(call.params.get("userid"));
        Gift gift = null;
        for (Gift g : gifts) {
            if (String.valueOf(g.id).equals(call.params.get("giftId"))) {
                gift = g;
            }
        }
        int num = BackendServer.number(call.params.getOrDefault("num", "1"), 0);
        if (to == null || gift == null || num < 1) {
            return answer(1, "礼物或用户不存在", null);
        }
        if (call.user.diamonds < gift.price * num) {
            return answer(1, "钻石不足，请先充值", null);
        }
        call.user.diamonds -= gift.price * num;
        received.computeIfAbsent(to.id, k -> new LinkedHashMap<>()).merge(gift.id, num, Integer::sum);
        server.rank.addGift(call.user.id, to.id, (long) gift.price * num, (long) gift.price * num);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("diamonds", call.user.diamonds);
        return answer(0, "赠送成功", d);
    }

    /** A page (10 a page, "pageno" from 1) of one user's dynamics, newest first. */
    private Object userDynamics(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        List<DynamicRoutes.Dynamic> own = server.dynamicRoutes.newest(d -> String.valueOf(d.userid).equals(call.params.get("userid")));
        return answer(0, "成功", server.feed.items(BackendServer.page(own, call.number("pageno"), 10), call.user.id));
    }

    /** Sets the caller's remark for "userid"; an empty remark removes it. */
    private Object setRemark(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        BackendServer.User u = server.byId(call.params.get("userid"));
        if (u == null) {
            return answer(1, "用户不存在", null);
        }
        String remark = call.params.getOrDefault("remark", "");
        if (remark.isEmpty()) {
            remarks.remove(call.user.id + ">" + u.id);
        } else {
            remarks.put(call.user.id + ">" + u.id, remark);
        }
        return answer(0, "备注已保存", null);
    }

    /** Adds a gift to the catalogue, numbered in order. */
    public synchronized Gift addGift(String name, String picture, int price) {
        Gift g = new Gift();
        g.id = gifts.size() + 1;
        g.name = name;
        g.picture = picture;
        g.price = price;
        gifts.add(g);
        return g;
    }
}
