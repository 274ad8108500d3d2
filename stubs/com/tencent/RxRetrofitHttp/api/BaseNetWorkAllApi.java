// Stand-in for the app maker's HTTP module: the backend paths the app calls. The base URL points
// at the backend stand-in on this machine; its port is the setting "backend.port".
package com.tencent.RxRetrofitHttp.api;

public class BaseNetWorkAllApi {
    public static String APP_quickLogin = "app/quickLogin";
    public static String APP_completeMaterial = "app/completeMaterial";
    public static String APP_upload = "app/upload";
    public static String APP_ADD_ADDRESS = "app/addAddress";
    public static String APP_GOODSLIST = "app/goodsList";
    public static String APP_getUserInfo = "app/getUserInfo";
    public static String APP_getZhiyeList = "app/getZhiyeList";
    public static String APP_updateUserInfo = "app/updateUserInfo";

    public static String getBaseUrl() {
        return "http://127.0.0.1:" + System.getProperty("backend.port", "8080") + "/";
    }
}
