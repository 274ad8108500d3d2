// Stand-in for the app's backend (not available), VIP part: the tiers on sale, VIP orders, the
// payment service's notice that confirms an order, the youth-mode state and the VIP agreement page.
// A user becomes VIP only when a notice confirms one of its orders; nothing else sets VIP.
package backend;

import static backend.BackendServer.answer;
import static backend.BackendServer.baseUrl;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VipRoutes {
    /** A tier on sale; days 0 = permanent. */
    public static class Tier {
        public int id;
        public String strKey;
        public String price;
        public int sort;
        public transient int days;
    }

    /** A VIP order; paid once the payment service's notice confirms it. */
    public static class Order {
        public String orderNo;
        public int userId;
        public int tierId;
        public String payType;
        public String amount;
        public boolean paid;
    }

    public final List<Tier> tiers = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    private final BackendServer server;

    VipRoutes(BackendServer server, Map<String, BackendServer.Route> routes, Map<String, byte[]> files) {
        this.server = server;
        routes.put("app/vipList", this::vipList);
        routes.put("app/youthModeStatus", this::youthModeStatus);
        routes.put("app/openVip", this::openVip);
        routes.put("app/alipayNotify", this::alipayNotify);
        routes.put("pay/wxh5", this::wxH5Page);
        files.put("files/h5/vipAgreement.html", ("<html><head><meta charset=\"utf-8\"><title>充值协议</title></head><body>"
                + "<h3>充值协议</h3><p>VIP会员自支付成功之日起生效，有效期按所购套餐计算；永久会员不设期限。</p>"
                + "<p>青少年模式下无法充值。</p></body></html>").getBytes(StandardCharsets.UTF_8));
        // the price list on sale
        addTier(1, "月度会员", "30", 1, 30);
        addTier(2, "季度会员", "68", 2, 90);
        addTier(8, "永久会员", "298", 3, 0);
    }

    public synchronized Tier addTier(int id, String strKey, String price, int sort, int days) {
        Tier tier = new Tier();
        tier.id = id;
        tier.strKey = strKey;
        tier.price = price;
        tier.sort = sort;
        tier.days = days;
        tiers.add(tier);
        return tier;
    }

    /** The tiers and the caller's VIP state. */
    private Object vipList(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", tiers);
        data.put("user", call.user);
        return answer(0, "", data);
    }

    private Object youthModeStatus(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("youngMode", call.user.youngMode);
        return answer(0, "", data);
    }

    /** Creates an unpaid order for a tier and answers what the chosen way of paying needs. */
    private Object openVip(BackendServer.Call call) {
        if (call.user == null) {
            return answer(1001, "请重新登录", null);
        }
        String payType = call.params.getOrDefault("payType", "");
        Tier tier = null;
        for (Tier t : tiers) {
            if (String.valueOf(t.id).equals(call.params.get("id"))) {
                tier = t;
            }
        }
        if (tier == null) {
            return answer(1, "套餐不存在", null);
        }
        if (!payType.equals("2") && !payType.equals("4")) {
            return answer(1, "不支持的支付方式", null);
        }
        Order order = new Order();
        order.orderNo = "VIP" + (100000 + orders.size() + 1);
        order.userId = call.user.id;
        order.tierId = tier.id;
        order.payType = payType;
        order.amount = tier.price;
        orders.add(order);
        Map<String, String> data = new LinkedHashMap<>();
        if (payType.equals("2")) {
            data.put("orderString", "out_trade_no=" + order.orderNo + "&total_amount=" + order.amount
                    + "&subject=" + URLEncoder.encode(tier.strKey, StandardCharsets.UTF_8)
                    + "&notify_url=" + URLEncoder.encode(baseUrl() + "app/alipayNotify", StandardCharsets.UTF_8));
        } else {
            data.put("mwebUrl", baseUrl() + "pay/wxh5?orderNo=" + order.orderNo);
        }
        return answer(0, "", data);
    }

    /** The payment service's notice: the order is paid, its user becomes VIP for the tier's time. */
    private Object alipayNotify(BackendServer.Call call) {
        Order order = find(call.params.get("out_trade_no"));
        if (order == null || !"TRADE_SUCCESS".equals(call.params.get("trade_status"))) {
            return answer(1, "fail", null);
        }
        if (!order.paid) {
            order.paid = true;
            grantVip(order);
        }
        return answer(0, "success", null);
    }

    /** The WeChat H5 pay page of an order (the payment service's page): its state. */
    private Object wxH5Page(BackendServer.Call call) {
        Order order = find(call.params.get("orderNo"));
        return order == null ? answer(1, "订单不存在", null) : answer(0, order.paid ? "已支付" : "待支付", order);
    }

    private Order find(String orderNo) {
        for (Order o : orders) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    private void grantVip(Order order) {
        BackendServer.User user = server.user(order.userId);
        int days = 0;
        for (Tier t : tiers) {
            if (t.id == order.tierId) {
                days = t.days;
            }
        }
        if (user == null) {
            return;
        }
        if (days == 0 || "永久".equals(user.vipEndDate)) {
            user.vipEndDate = "永久";
        } else {
            LocalDate from = LocalDate.now();
            if ("1".equals(user.isVip) && !user.vipEndDate.isEmpty() && LocalDate.parse(user.vipEndDate).isAfter(from)) {
                from = LocalDate.parse(user.vipEndDate);
            }
            user.vipEndDate = from.plusDays(days).toString();
        }
        user.isVip = "1";
        user.vipMap.isVip = "1";
    }
}
