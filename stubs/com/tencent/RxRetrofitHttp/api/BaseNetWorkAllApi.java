// Stand-in for the app maker's HTTP module: the backend paths the app calls. The base URL points
// at the backend stand-in on this machine; its port is the setting "backend.port".
package com.tencent.RxRetrofitHttp.api;

public class BaseNetWorkAllApi {
    public static String APP_quickLogin = "app/quickLogin";
    public static String APP_completeMaterial = "app/completeMaterial";
    public static String APP_upload = "app/upload";
    // the profile page (backend/ProfileRoutes)
    public static String APP_lookTinfo = "app/lookTinfo";
    public static String APP_appguanzhuandfensi = "app/appguanzhuandfensi";
    public static String APP_getTgiftQiang = "app/getTgiftQiang";
    public static String APP_USERAUTHSTATUS = "app/userAuthStatus";
    public static String getUserOnLine = "app/getUserOnLine";
    public static String APP_USERCHATSTATUS = "app/userChatStatus";
    public static String isHAVEBALANCE = "app/isHaveBalance";
    public static String APP_whetherToMatchInTheVideo = "app/whetherToMatchInTheVideo";
    public static String APP_getGiftList = "app/getGiftList";
    public static String APP_sendGift = "app/sendGift";
    public static String APP_getUserDongtaiList = "app/getUserDongtaiList";
    public static String APP_setRemark = "app/setRemark";

    public static String getBaseUrl() {
        return "http://127.0.0.1:" + System.getProperty("backend.port", "8080") + "/";
    }
}
