// Stand-in for the app's backend server (not available), posting part: a new dynamic (text with
// pictures, a video or a voice clip, optionally in a circle with paid content) goes into the store
// of dynamics (in a circle: lon its id, lat its name); the circles a user may post into are those
// the user is a member of. Registered by
// BackendServer; answers {code, msg, data}.
package backend;

import static backend.BackendServer.answer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReleaseRoutes {
    /** What a post sends that the store of dynamics has no place for: city and paid content. */
    public static final List<String> EXTRA_KEYS = Arrays.asList("city", "type", "state", "isMoney", "moneyNum",
            "isMoneyVideo", "isMoneyimage", "isMoneyimageNum", "isMoneyvoice");

    /** Dynamic id to its extra fields (only those sent). */
    public final Map<Integer, Map<String, String>> extras = new HashMap<>();
    private final BackendServer server;

    ReleaseRoutes(BackendServer server, Map<String, BackendServer.Route> routes) {
        this.server = server;
        routes.put("app/dynamicNew", this::post);
        routes.put("app/myCircleList", this::myCircles);
    }

    private Object post(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        Map<String, String> p = call.params;
        String message = p.getOrDefault("message", "");
        if (message.trim().isEmpty()) {
            return answer(1, "请输入想发表的内容", null);
        }
        int imageType;
        try {
            imageType = Integer.parseInt(p.getOrDefault("imageType", "0"));
        } catch (NumberFormatException e) {
            return answer(1, "动态类型不正确", null);
        }
        String image = p.getOrDefault("image", "");
        if (imageType != 0 && image.isEmpty()) {
            return answer(1, "请上传图片、视频或语音", null);
        }
        CircleRoutes.Circle circle = null;
        if (!p.getOrDefault("lon", "").isEmpty()) {
            circle = server.circles.circle(p.get("lon"));
            if (circle == null || !circle.members.containsKey(call.user.id)) {
                return answer(1, "未加入该圈子", null);
            }
        }
        DynamicRoutes.Dynamic d = circle == null ? server.dynamicRoutes.addDynamic(call.user.id, message) : server.circles.post(call.user.id, circle, message);
        d.imageType = imageType;
        if (imageType == 1) {
            d.imageList = new ArrayList<>(Arrays.asList(image.split(",")));
        } else {
            d.image = image;
        }
        d.seconds = p.containsKey("seconds") ? Integer.parseInt(p.get("seconds")) : 0;
        Map<String, String> extra = new LinkedHashMap<>();
        for (String key : EXTRA_KEYS) {
            if (p.containsKey(key)) {
                extra.put(key, p.get(key));
            }
        }
        extras.put(d.id, extra);
        return answer(0, "发布成功", null);
    }

    /** The circles the caller is a member of. */
    private Object myCircles(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        List<CircleRoutes.Circle> list = new ArrayList<>();
        for (CircleRoutes.Circle c : server.circles.circles) {
            if (c.members.containsKey(call.user.id)) {
                list.add(c);
            }
        }
        return answer(0, "", list);
    }
}
