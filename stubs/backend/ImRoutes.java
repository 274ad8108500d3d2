// Stand-in for the app's backend (not available), IM area: the destiny pool (catching an entry) and
// the fee for replying to one, taken from the caller's diamonds. Answers {code, msg, data}.
package backend;

import static backend.BackendServer.answer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ImRoutes {
    /** One pool entry; the field names are the JSON keys the app reads. */
    public static class PoolEntry {
        public int userid;
        public String tengxuncode;
        public String nick;
        public String pic;
        public String message;
        public String image;
    }

    public final List<PoolEntry> pool = new ArrayList<>();
    /** What a reply (type "1") costs. */
    public int replyFee = 10;
    private final Random random = new Random();

    ImRoutes(Map<String, BackendServer.Route> routes) {
        routes.put("app/catchDestinyPool", this::catchEntry);
        routes.put("app/textFeeDeduction", this::deduct);
    }

    /** Puts the user's text and picture into the pool. */
    public synchronized PoolEntry addEntry(BackendServer.User user, String message, String image) {
        PoolEntry e = new PoolEntry();
        e.userid = user.id;
        e.tengxuncode = user.tengxuncode;
        e.nick = user.nick;
        e.pic = user.pic;
        e.message = message;
        e.image = image;
        pool.add(e);
        return e;
    }

    /** Answers one entry, chosen at random, written by someone other than the caller. */
    private Object catchEntry(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        List<PoolEntry> others = new ArrayList<>();
        for (PoolEntry e : pool) {
            if (e.userid != call.user.id) {
                others.add(e);
            }
        }
        if (others.isEmpty()) {
            return answer(1, "缘分池里还没有内容", null);
        }
        return answer(0, "", others.get(random.nextInt(others.size())));
    }

    /** Takes the reply fee from the caller's balance; 1002 when the balance is short. */
    private Object deduct(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        if (!"1".equals(call.params.get("type"))) {
            return answer(1, "未知的扣费类型", null);
        }
        int left = call.user.diamonds;
        if (left < replyFee) {
            return answer(1002, "余额不足", null);
        }
        call.user.diamonds = left - replyFee;
        Map<String, Object> data = new HashMap<>();
        data.put("balance", left - replyFee);
        return answer(0, "扣费成功", data);
    }

}
