// Stand-in for the app's backend server (not available): a small HTTP server on 127.0.0.1 with an
// in-memory store. Every answer is {code, msg, data}, computed from the store and the request; the
// caller is found by the "token" header (or parameter). Code 1001 means "not signed in".
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class BackendServer {
    /** One account; the field names are the JSON keys the app reads. */
    public static class User {
        public int id;
        public String phone;
        public String token;
        public String nick = "";
        public String pic = "";
        public int sex;
        public String birthday = "";
        public String tengxuncode = "";
        public String usercode = "";
        public int iswanshan;
        public int states = 1;
        public transient String password = "";
        public String invitationcode = "";
        public String comeFrom = "";
        public String definition = "";
        /** The voice intro's URL. */
        public String voice = "";
        public int diamonds;
        public String voiceSignature = "";
        public int voiceSignatureSeconds;
        /** VIP state: "1" VIP; set only when a payment notice confirms an order (VipRoutes). */
        public String isVip = "0";
        public String vipEndDate = "";
        /** "0" youth mode off, which purchases need. */
        public String youngMode = "0";
        /** Profile shown on the profile page (ProfileRoutes). */
        public String mysign = "";
        public String xingxiang = "";
        public String biaoqianname = "";
        public String region = "";
        public String xueli = "";
        public String address = "";
        public String nianshouru = "";
        public String xingzuo = "";
        public String shengao = "";
        public String zhiye = "";
        /** The VIP state as the profile JSON nests it; VipRoutes sets it with isVip. */
        public VipMap vipMap = new VipMap();
        public Signature signatureDto = new Signature();
        /** "1" when the user takes voice / video calls. */
        public String voiceStatus = "1";
        public String videoStatus = "1";
    }

    public static class VipMap {
        public String isVip = "0";
    }

    /** The voice signature; status "2" once approved. */
    public static class Signature {
        public String voiceUrl = "";
        public String status = "0";
        public int seconds;
    }

    /** A request's form or query parameters and its caller (null if the token is unknown). */
    public static class Call {
        public final Map<String, String> params;
        public final byte[] body;
        public final User user;

        Call(Map<String, String> params, byte[] body, User user) {
            this.params = params;
            this.body = body;
            this.user = user;
        }

        /** The parameter as a number, or -1 if it is none. */
        int number(String name) {
            return BackendServer.number(params.get(name), -1);
        }

        /** The body as a JSON object. */
        JsonObject json() {
            return new Gson().fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    interface Route {
        Object handle(Call call);
    }

    public final List<User> users = new ArrayList<>();
    private final Map<String, Route> routes = new HashMap<>();
    public final ShopRoutes shop = new ShopRoutes(this, routes);
    public final RankRoutes rank = new RankRoutes(this, routes);
    public final ImRoutes im = new ImRoutes(routes);
    public final ProfileEditRoutes profileEdit = new ProfileEditRoutes(routes);
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final DynamicRoutes dynamicRoutes = new DynamicRoutes(this, routes, files);
    private final Gson gson = new Gson();
    private HttpServer server;
    public final HomeRoutes home = new HomeRoutes(this, routes);
    public final VipRoutes vip = new VipRoutes(this, routes, files);
    public final MineRoutes mine = new MineRoutes(this, routes, files);
    public final ProfileRoutes profile;
    public CircleRoutes circles;
    public final LiveRoomRoutes liveRoom;
    public final ReleaseRoutes release = new ReleaseRoutes(this, routes);
    public final FeedRoutes feed = new FeedRoutes(this, routes);

    public BackendServer() {
        routes.put("app/quickLogin", this::quickLogin);
        routes.put("app/completeMaterial", this::completeMaterial);
        routes.put("app/upload", this::upload);
        profile = new ProfileRoutes(this, routes);
        circles = new CircleRoutes(this, routes);
        liveRoom = new LiveRoomRoutes(this, routes);
        new CircleManageRoutes(this, routes);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) and sets the setting "backend.port" the app reads. */
    public BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        System.setProperty("backend.port", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Fills the store from a seed file: {"users": [User, ...]}; after start (gift pictures are served here). */
    public BackendServer seed(String path) throws IOException {
        JsonObject seed = gson.fromJson(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8), JsonObject.class);
        seed.getAsJsonArray("users").forEach(u -> addUser(gson.fromJson(u, User.class)));
        shop.seed(seed);
        rank.seed(seed);
        circles.seed(seed);
        profileEdit.seed(seed);
        for (JsonElement g : seed.getAsJsonArray("giftCatalogue")) {
            String picture = "files/gifts/" + (profile.gifts.size() + 1) + ".png";
            files.put(picture, Base64.getDecoder().decode(g.getAsJsonObject().get("png").getAsString()));
            profile.addGift(g.getAsJsonObject().get("name").getAsString(), baseUrl() + picture, g.getAsJsonObject().get("price").getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("destinyPool")) {
            im.addEntry(user(e.getAsJsonObject().get("userid").getAsInt()), e.getAsJsonObject().get("message").getAsString(), "");
        }
        return this;
    }

    public synchronized User addUser(User user) {
        user.id = users.size() + 1;
        user.usercode = String.valueOf(100000 + user.id);
        user.tengxuncode = String.valueOf(200000 + user.id);
        users.add(user);
        return user;
    }

    /** The first account that passes the test, or null. */
    synchronized User find(Predicate<User> test) {
        for (User u : users) {
            if (test.test(u)) {
                return u;
            }
        }
        return null;
    }

    /** The accounts that pass the test, newest first. */
    synchronized List<User> newestUsers(Predicate<User> test) {
        List<User> list = new ArrayList<>();
        for (int i = users.size() - 1; i >= 0; i--) {
            if (test.test(users.get(i))) {
                list.add(users.get(i));
            }
        }
        return list;
    }

    /** The account of that id, or null. */
    public User user(int id) {
        return find(u -> u.id == id);
    }

    /** The account whose id reads as id, or null. */
    User byId(String id) {
        return find(u -> String.valueOf(u.id).equals(id));
    }

    public User findByPhone(String phone) {
        return find(u -> phone.equals(u.phone));
    }

    User findByToken(String token) {
        return find(u -> token != null && token.equals(u.token));
    }

    /** A person in a list: id, nick and pic. */
    static Map<String, Object> summary(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("nick", u.nick);
        m.put("pic", u.pic);
        return m;
    }

    /** A person in the lists of people to meet: id, nick, pic, sex and voice. */
    static Map<String, Object> card(User u) {
        Map<String, Object> m = summary(u);
        m.put("sex", u.sex);
        m.put("voice", u.voice);
        return m;
    }

    /** The number in value, or fallback if it is none. */
    static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Page "page" (from 1; less counts as 1) of a list, "size" to a page. */
    static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static String baseUrl() {
        return "http://127.0.0.1:" + System.getProperty("backend.port") + "/";
    }

    /** A route's answer: {code, msg, data}. */
    static Map<String, Object> answer(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] out;
        int status = 200;
        if (path.startsWith("files/") && files.containsKey(path)) {
            out = files.get(path);
        } else {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            }
            String token = ex.getRequestHeaders().getFirst("token");
            User user = findByToken(token == null || token.isEmpty() ? params.get("token") : token);
            Route route = routes.get(path);
            if (route == null) {
                status = 404;
                out = gson.toJson(answer(404, "no such route: " + path, null)).getBytes(StandardCharsets.UTF_8);
            } else {
                Object result;
                synchronized (this) {
                    result = route.handle(new Call(params, body, user));
                }
                out = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> m = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return m;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            m.put(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** Signs in by phone number, creating the account on first use; a new token each time. */
    private Object quickLogin(Call call) {
        String phone = call.params.get("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return answer(1, "手机号格式不正确", null);
        }
        User user = findByPhone(phone);
        if (user == null) {
            user = new User();
            user.phone = phone;
            user.nick = "用户" + phone.substring(7);
            addUser(user);
        }
        user.token = UUID.randomUUID().toString();
        return answer(0, "登录成功", user);
    }

    /** Completes the caller's profile after sign-up. */
    private Object completeMaterial(Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        Map<String, String> p = call.params;
        call.user.sex = Integer.parseInt(p.getOrDefault("sex", "0"));
        call.user.birthday = p.getOrDefault("shengri", "");
        call.user.pic = p.getOrDefault("ossImage", call.user.pic);
        if (!p.getOrDefault("nicheng", "").isEmpty()) {
            call.user.nick = p.get("nicheng");
        }
        call.user.invitationcode = p.getOrDefault("yaoqingma", "");
        call.user.password = p.getOrDefault("password", call.user.password);
        call.user.comeFrom = p.getOrDefault("comeFrom", "");
        call.user.definition = p.getOrDefault("definition", "");
        call.user.iswanshan = 1;
        return answer(0, "保存成功", null);
    }

    /** Stores the request body as a file and answers its URL. */
    private Object upload(Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        String name = "files/" + UUID.randomUUID() + "-" + call.params.getOrDefault("name", "file");
        files.put(name, call.body);
        Map<String, String> data = new HashMap<>();
        data.put("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name);
        return answer(0, "上传成功", data);
    }
}
