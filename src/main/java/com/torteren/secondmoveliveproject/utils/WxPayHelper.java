package com.torteren.secondmoveliveproject.utils;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Pays an order in the WeChat app through the WeChat SDK; WeChat reports the result to the app's
 * pay entry screen.
 */
public class WxPayHelper {
    /** The app's WeChat app id (the same placeholder as the share code's). */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private final IWXAPI api;

    public WxPayHelper(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, APP_ID);
        api.registerApp(APP_ID);
    }

    public void pay(String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign) {
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        api.sendReq(req);
    }
}
