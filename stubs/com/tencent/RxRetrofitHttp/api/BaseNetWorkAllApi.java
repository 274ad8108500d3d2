// Stand-in for the app maker's HTTP module: the backend paths the app calls. The base URL points
// at the backend stand-in on this machine; its port is the setting "backend.port".
package com.tencent.RxRetrofitHttp.api;

public class BaseNetWorkAllApi {
    public static String APP_quickLogin = "app/quickLogin";
    public static String APP_completeMaterial = "app/completeMaterial";
    public static String APP_upload = "app/upload";
    public static String APP_ADD_ADDRESS = "app/addAddress";
    public static String APP_GOODSLIST = "app/goodsList";
    public static String APP_RECOMMENTLIST = "app/recommendList";
    public static String mj_recommend = "mj/recommend";
    public static String TV_WALL = "app/tvWall";
    public static String APP_DIAMONDENOUGH = "app/diamondEnough";
    public static String APP_DYNAMIC_NEW = "app/dynamicNew";
    public static String APP_myCircleList = "app/myCircleList";

    public static String getBaseUrl() {
        return "http://127.0.0.1:" + System.getProperty("backend.port", "8080") + "/";
    }
}
