// Stand-in for the Alipay SDK's PayTask (not served; pays through the Alipay app). It answers
// unpaid (resultStatus 6001, cancelled) unless a test has called setPaid(true). A paid result also
// does what Alipay's servers do: it notifies the order's notify_url with the trade number.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PayTask {
    private static boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether the next payments succeed. */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    /** Blocks like the real call (run it off the main thread); answers resultStatus/result/memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        String status = paid && notifyPaid(orderInfo) ? "9000" : "6001";
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "用户取消");
        return result;
    }

    private static boolean notifyPaid(String orderInfo) {
        Map<String, String> order = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                order.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        String url = order.get("notify_url");
        String tradeNo = order.get("out_trade_no");
        if (url == null || tradeNo == null) {
            return false;
        }
        FormBody body = new FormBody.Builder().add("out_trade_no", tradeNo).add("trade_status", "TRADE_SUCCESS").build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            return response.isSuccessful();
        } catch (IOException e) {
            return false;
        }
    }
}
