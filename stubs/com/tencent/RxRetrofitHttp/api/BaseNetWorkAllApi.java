// Stand-in for the app maker's HTTP module: the backend paths the app calls. The base URL points
// at the backend stand-in on this machine; its port is the setting "backend.port".
package com.tencent.RxRetrofitHttp.api;

public class BaseNetWorkAllApi {
    public static String APP_quickLogin = "app/quickLogin";
    public static String APP_completeMaterial = "app/completeMaterial";
    public static String APP_upload = "app/upload";
    public static String APP_circleRecommendUser = "app/circleRecommendUser";
    public static String APP_circleDynamicList = "app/circleDynamicList";
    public static String APP_updateDongtaiLike = "app/updateDongtaiLike";
    public static String APP_circleInfo = "app/circleInfo";
    public static String APP_circleSignIn = "app/circleSignIn";
    public static String APP_groupInfo = "app/groupInfo";
    public static String APP_quitGroup = "app/quitGroup";
    public static String GROUP_PREVIEW_DETAIL = "app/groupPreviewDetail";
    public static String APPLY_GROUP_FREE_JOIN = "app/applyGroupFreeJoin";
    public static String APPLY_GROUP_PAY_JOIN = "app/applyGroupPayJoin";

    public static String getBaseUrl() {
        return "http://127.0.0.1:" + System.getProperty("backend.port", "8080") + "/";
    }
}
