// Stand-in for the Alipay SDK's PayTask (payment service, not served). It pays nothing: every
// order ends unpaid ("6001", the payer left). Only a test's own call to payNextOrder() makes the
// next order paid: the stand-in then confirms it to the notify_url of the order string, as Alipay's
// notice to the merchant's server would, and answers "9000".
package com.alipay.sdk.app;

import android.app.Activity;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PayTask {
    private static volatile boolean payNext;

    public PayTask(Activity activity) {
    }

    /** For tests: the next payV2 call pays its order. */
    public static void payNextOrder() {
        payNext = true;
    }

    /** Blocks while "paying"; orderInfo is a form-encoded order string (out_trade_no, total_amount, notify_url, ...). */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        boolean pay = payNext;
        payNext = false;
        Map<String, String> result = new HashMap<>();
        if (pay && notifyPaid(parse(orderInfo))) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", orderInfo);
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
        }
        return result;
    }

    private static Map<String, String> parse(String orderInfo) {
        Map<String, String> order = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                order.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return order;
    }

    private static boolean notifyPaid(Map<String, String> order) {
        String notifyUrl = order.get("notify_url");
        if (notifyUrl == null) {
            return false;
        }
        FormBody notice = new FormBody.Builder()
                .add("out_trade_no", String.valueOf(order.get("out_trade_no")))
                .add("total_amount", String.valueOf(order.get("total_amount")))
                .add("trade_status", "TRADE_SUCCESS")
                .build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(notifyUrl).post(notice).build()).execute()) {
            // the backend stand-in acknowledges in its {code, msg, data} form
            return response.isSuccessful() && new JSONObject(response.body().string()).optInt("code", -1) == 0;
        } catch (Exception e) {
            return false;
        }
    }
}
