// Stand-in for the app's backend server (not available): the shop's routes and their store, the
// users' shipping addresses and the goods. The names of provinces, cities and towns come from the
// same region table the app ships (src/main/assets/city.json).
package backend;

import static backend.BackendServer.answer;
import static backend.BackendServer.number;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopRoutes {
    /** Goods listed per page of APP_GOODSLIST. */
    public static final int PAGE_SIZE = 10;

    /** The name of a province, city or town, as the app reads it. */
    public static class Area {
        public String name;

        public Area(String name) {
            this.name = name;
        }
    }

    /** A shipping address; the field names are the JSON keys the app reads. */
    public static class Address {
        public int id;
        public transient int userId;
        public String receiver;
        public String mobile;
        public String address;
        public int provinceId;
        public int cityId;
        public int townId;
        public int status;
        public Area province;
        public Area city;
        public Area town;
    }

    /** One item for sale in category gcId. */
    public static class Goods {
        public int id;
        public transient String gcId;
        public String name;
        public String price;
    }

    public final List<Address> addresses = new ArrayList<>();
    public final List<Goods> goods = new ArrayList<>();
    private final Map<String, String> regionNames = new HashMap<>();
    private final BackendServer server;
    private final Gson gson = new Gson();

    ShopRoutes(BackendServer server, Map<String, BackendServer.Route> routes) {
        this.server = server;
        routes.put("app/addAddress", this::addAddress);
        routes.put("app/goodsList", this::goodsList);
        try {
            regions(gson.fromJson(new String(Files.readAllBytes(Paths.get("src/main/assets/city.json")), StandardCharsets.UTF_8), JsonArray.class));
        } catch (IOException e) {
            // without the table, addresses carry empty names
        }
    }

    private void regions(JsonArray list) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            regionNames.put(o.get("value").getAsString(), o.get("text").getAsString());
            if (o.has("list")) {
                regions(o.getAsJsonArray("list"));
            }
        }
    }

    /** Adds the seed's goods: {"goods": [{"gcId", "name", "price"}, ...]}. */
    void seed(JsonObject seed) {
        if (seed.has("goods")) {
            seed.getAsJsonArray("goods").forEach(g -> addGoods(g.getAsJsonObject().get("gcId").getAsString(), gson.fromJson(g, Goods.class)));
        }
    }

    public synchronized Goods addGoods(String gcId, Goods item) {
        item.id = goods.size() + 1;
        item.gcId = gcId;
        goods.add(item);
        return item;
    }

    /**
     * With "receiver": saves an address of the user of "access_token" (a new one, or the one of
     * "id"). Without it: the addresses of the user "userId".
     */
    private Object addAddress(BackendServer.Call call) {
        Map<String, String> p = call.params;
        if (!p.containsKey("receiver")) {
            List<Address> list = new ArrayList<>();
            for (Address a : addresses) {
                if (a.userId == number(p.get("userId"), 0)) {
                    list.add(a);
                }
            }
            return answer(0, "", list);
        }
        BackendServer.User user = server.findByToken(p.get("access_token"));
        if (user == null) {
            return answer(1001, "请重新登录", null);
        }
        Address a = null;
        if (p.containsKey("id")) {
            for (Address old : addresses) {
                if (old.id == number(p.get("id"), 0) && old.userId == user.id) {
                    a = old;
                }
            }
            if (a == null) {
                return answer(1, "地址不存在", null);
            }
        } else {
            a = new Address();
            a.id = addresses.size() + 1;
            a.userId = user.id;
            addresses.add(a);
        }
        a.receiver = p.get("receiver");
        a.mobile = p.get("mobile");
        a.address = p.get("address");
        a.provinceId = number(p.get("provinceId"), 0);
        a.cityId = number(p.get("cityId"), 0);
        a.townId = number(p.get("townId"), 0);
        a.status = number(p.get("status"), 0);
        a.province = new Area(regionNames.getOrDefault(p.get("provinceId"), ""));
        a.city = new Area(regionNames.getOrDefault(p.get("cityId"), ""));
        a.town = new Area(regionNames.getOrDefault(p.get("townId"), ""));
        return answer(0, "保存成功", a);
    }

    /** The goods of category "gcId", page "currentPage" (from 0), PAGE_SIZE a page. */
    private Object goodsList(BackendServer.Call call) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : goods) {
            if (g.gcId.equals(call.params.get("gcId"))) {
                list.add(g);
            }
        }
        return answer(0, "", BackendServer.page(list, number(call.params.get("currentPage"), 0) + 1, PAGE_SIZE));
    }
}
