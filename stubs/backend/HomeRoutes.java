// Stand-in for the app's backend (not available), the home tab's part: the recommended people
// page by page, the head row, the TV wall and the diamond check before voice/video matching.
// Answers are computed from the store (BackendServer's users, the TV wall list here).
package backend;

import static backend.BackendServer.answer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeRoutes {
    static final int PAGE_SIZE = 10;
    static final int HEADS = 10;
    /** Diamonds needed to start matching: "1" voice, "2" video. */
    static final int AUDIO_MATCH_PRICE = 10;
    static final int VIDEO_MATCH_PRICE = 20;
    static final int TV_WALL_SHOWN = 20;

    private final BackendServer server;
    /** The TV wall's messages, oldest first. */
    public final List<Map<String, Object>> tvWall = new ArrayList<>();

    HomeRoutes(BackendServer server, Map<String, BackendServer.Route> routes) {
        this.server = server;
        routes.put("app/recommendList", this::recommendList);
        routes.put("mj/recommend", this::heads);
        routes.put("app/tvWall", this::tvWall);
        routes.put("app/diamondEnough", this::diamondEnough);
    }

    /** Puts a gift on the TV wall. */
    public synchronized void tvWallGift(String nick, String toNick, String giftName, String giftPic) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", 1);
        m.put("nick", nick);
        m.put("toNick", toNick);
        m.put("giftName", giftName);
        m.put("giftPic", giftPic);
        tvWall.add(m);
    }

    /** Puts a text on the TV wall. */
    public synchronized void tvWallText(String nick, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", 2);
        m.put("nick", nick);
        m.put("content", content);
        tvWall.add(m);
    }

    /** Newest users first, without the caller, of the given sex (or, for sex < 0, of any other than that of the caller). */
    private List<BackendServer.User> others(BackendServer.User me, int sex) {
        return server.newestUsers(u -> u != me && (sex >= 0 ? u.sex == sex : u.sex != me.sex));
    }

    /** Page "pageno" (from 1) of the people of the sex "gender", newest first. */
    private Object recommendList(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        List<BackendServer.User> people = others(call.user, Integer.parseInt(call.params.getOrDefault("gender", "0")));
        List<Map<String, Object>> data = new ArrayList<>();
        for (BackendServer.User u : BackendServer.page(people, call.number("pageno"), PAGE_SIZE)) {
            data.add(BackendServer.card(u));
        }
        return answer(0, "", data);
    }

    /** The newest users of the other sex than the user "userId" of the JSON body. */
    private Object heads(BackendServer.Call call) {
        BackendServer.User me = server.user(call.json().get("userId").getAsInt());
        if (me == null) {
            return answer(1, "用户不存在", null);
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (BackendServer.User u : others(me, -1)) {
            if (data.size() == HEADS) {
                break;
            }
            data.add(BackendServer.summary(u));
        }
        return answer(0, "", data);
    }

    /** The latest messages, oldest first. */
    private synchronized Object tvWall(BackendServer.Call call) {
        return answer(0, "", new ArrayList<>(tvWall.subList(Math.max(0, tvWall.size() - TV_WALL_SHOWN), tvWall.size())));
    }

    /** Code 0 when the caller's diamonds cover the price of matching "type" ("1" voice, "2" video). */
    private Object diamondEnough(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        int price = "2".equals(call.params.get("type")) ? VIDEO_MATCH_PRICE : AUDIO_MATCH_PRICE;
        return call.user.diamonds >= price ? answer(0, "", null) : answer(1, "钻石不足", null);
    }
}
