// Part of the backend stand-in (BackendServer): the rank boards (APP_RankList), computed from a
// ledger of the gifts users sent each other.
package backend;

import static backend.BackendServer.answer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RankRoutes {
    /** One gift: sender, receiver, its price, the charm it gives the receiver, and when (ms). */
    public static class Gift {
        public int fromId;
        public int toId;
        public long money;
        public long meili;
        public long time;
    }

    private static final long DAY = 24L * 3600 * 1000;
    public final List<Gift> gifts = new ArrayList<>();
    private final BackendServer server;

    RankRoutes(BackendServer server, Map<String, BackendServer.Route> routes) {
        this.server = server;
        routes.put("app/rankList", this::rankList);
    }

    /** Records a gift sent now. */
    public Gift addGift(int fromId, int toId, long money, long meili) {
        Gift gift = new Gift();
        gift.fromId = fromId;
        gift.toId = toId;
        gift.money = money;
        gift.meili = meili;
        gift.time = System.currentTimeMillis();
        synchronized (server) {
            gifts.add(gift);
        }
        return gift;
    }

    /** Fills the ledger from the seed: {"gifts": [{fromId, toId, money, meili}, ...]} (sent now). */
    void seed(JsonObject seed) {
        if (seed.has("gifts")) {
            seed.getAsJsonArray("gifts").forEach(g -> {
                Gift gift = new Gson().fromJson(g, Gift.class);
                addGift(gift.fromId, gift.toId, gift.money, gift.meili);
            });
        }
    }

    /**
     * A board: type "2" women by the gifts' price received, "3" everyone by the price sent, "4" men
     * by the price received, "6" everyone by the charm received; secondType "1" counts the last
     * day, "2" the last week, "3" the last 30 days, any other all gifts. Users with nothing to
     * count are left out; the highest first.
     */
    private Object rankList(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        String type = call.params.getOrDefault("type", "");
        String secondType = call.params.getOrDefault("secondType", "");
        long since = secondType.equals("1") ? DAY : secondType.equals("2") ? 7 * DAY : secondType.equals("3") ? 30 * DAY : -1;
        since = since < 0 ? Long.MIN_VALUE : System.currentTimeMillis() - since;
        Map<Integer, long[]> totals = new HashMap<>(); // sent price, received price, received charm
        for (Gift g : gifts) {
            if (g.time >= since) {
                totals.computeIfAbsent(g.fromId, k -> new long[3])[0] += g.money;
                long[] to = totals.computeIfAbsent(g.toId, k -> new long[3]);
                to[1] += g.money;
                to[2] += g.meili;
            }
        }
        int column;
        int sex;
        switch (type) {
            case "2": column = 1; sex = 2; break;
            case "3": column = 0; sex = 0; break;
            case "4": column = 1; sex = 1; break;
            case "6": column = 2; sex = 0; break;
            default: return answer(1, "没有这个榜单", null);
        }
        List<BackendServer.User> ranked = new ArrayList<>();
        for (BackendServer.User u : server.users) {
            long[] t = totals.get(u.id);
            if (t != null && t[column] > 0 && (sex == 0 || u.sex == sex)) {
                ranked.add(u);
            }
        }
        ranked.sort(Comparator.comparingLong((BackendServer.User u) -> -totals.get(u.id)[column]).thenComparingInt(u -> u.id));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (BackendServer.User u : ranked) {
            long[] t = totals.get(u.id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", u.id);
            row.put("pic", u.pic);
            row.put("nick", u.nick);
            row.put("isVip", u.isVip);
            row.put("totalMoney", column == 0 ? t[0] : t[1]);
            row.put("totalMeiLi", t[2]);
            row.put("sex", u.sex);
            row.put("yearOld", age(u.birthday));
            row.put("voiceSignature", u.voiceSignature);
            row.put("voiceSignatureSeconds", u.voiceSignatureSeconds);
            rows.add(row);
        }
        return answer(0, "", rows);
    }

    /** Whole years since a birthday written "1995-3-5"; 0 if there is none. */
    private static int age(String birthday) {
        String[] p = birthday.split("-");
        if (p.length != 3) {
            return 0;
        }
        LocalDate born = LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        return Period.between(born, LocalDate.now()).getYears();
    }

}
