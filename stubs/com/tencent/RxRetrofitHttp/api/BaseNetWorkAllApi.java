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
    public static String APP_RankList = "app/rankList";
    public static String APP_VIP_LIST = "app/vipList";
    public static String APP_YOUTH_MODE_STATUS = "app/youthModeStatus";
    public static String APP_openVip = "app/openVip";
    /** A page (relative to the base URL, as the requests are). */
    public static String HTML_VIP_AGREEMENT = "files/h5/vipAgreement.html";
    public static String APP_getDongtaiDetail = "app/getDongtaiDetail";
    public static String APP_getDpinglunList = "app/getDpinglunList";
    public static String APP_dynamicallyComment = "app/dynamicallyComment";
    public static String APP_replyToComments = "app/replyToComments";
    public static String APP_updateDongtaiLike = "app/updateDongtaiLike";
    public static String APP_updatePinglunLike = "app/updatePinglunLike";
    public static String APP_appguanzhuandfensi = "app/appguanzhuandfensi";
    public static String APP_beckoningGift = "app/beckoningGift";
    public static String APP_delDongtai = "app/delDongtai";
    public static String APP_DEL_COMMENT = "app/delComment";
    public static String HTML_SHARE = "h5/share.html";
    // the profile page (backend/ProfileRoutes)
    public static String APP_lookTinfo = "app/lookTinfo";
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
    public static String APP_catchDestinyPool = "app/catchDestinyPool";
    public static String APP_TEXTFEEDEDUCTION = "app/textFeeDeduction";
    public static String APP_circleRecommendUser = "app/circleRecommendUser";
    public static String APP_circleDynamicList = "app/circleDynamicList";
    public static String APP_circleInfo = "app/circleInfo";
    public static String APP_circleSignIn = "app/circleSignIn";
    public static String APP_groupInfo = "app/groupInfo";
    public static String APP_quitGroup = "app/quitGroup";
    public static String GROUP_PREVIEW_DETAIL = "app/groupPreviewDetail";
    public static String APPLY_GROUP_FREE_JOIN = "app/applyGroupFreeJoin";
    public static String APPLY_GROUP_PAY_JOIN = "app/applyGroupPayJoin";
    public static String APP_getUserInfo = "app/getUserInfo";
    public static String APP_getZhiyeList = "app/getZhiyeList";
    public static String APP_updateUserInfo = "app/updateUserInfo";

    // the live room (backend/LiveRoomRoutes)
    public static String APP_getRoomInfo = "app/getRoomInfo";
    public static String APP_getRoomOnline = "app/getRoomOnline";
    public static String APP_getRoomUserInfo = "app/getRoomUserInfo";
    public static String APP_setRoomMute = "app/setRoomMute";
    public static String APP_setRoomAdmin = "app/setRoomAdmin";
    public static String APP_kickOutRoom = "app/kickOutRoom";
    public static String APP_updateRoomSetting = "app/updateRoomSetting";
    public static String APP_getFansTuanInfo = "app/getFansTuanInfo";
    public static String APP_joinFansTuan = "app/joinFansTuan";
    public static String APP_requestLinkMic = "app/requestLinkMic";
    public static String APP_report = "app/report";
    public static String APP_DYNAMIC_NEW = "app/dynamicNew";
    public static String APP_myCircleList = "app/myCircleList";
    public static String APP_getHotDongtaiList = "app/getHotDongtaiList";
    public static String APP_getGuanzhuDongtaiList = "app/getGuanzhuDongtaiList";
    public static String APP_getNearbyList = "app/getNearbyList";
    public static String APP_guanzhulist = "app/guanzhulist";
    public static String APP_articleList = "app/articleList";
    // the Mine tab, fans list and mount shop (backend/MineRoutes)
    public static String APP_fensilsit = "app/fensilsit";
    public static String APP_mountList = "app/mountList";
    public static String APP_buyMount = "app/buyMount";
    public static String HTML_USER_AGREEMENT = "files/h5/userAgreement.html";
    public static String APP_circleUpdate = "app/circleUpdate";
    public static String APP_GROUP_NOTICE = "app/groupNotice";
    public static String APP_groupApplyList = "app/groupApplyList";
    public static String APP_groupApplyAgree = "app/groupApplyAgree";
    public static String APP_groupApplyRefuse = "app/groupApplyRefuse";
    public static String APP_circleMembers = "app/circleMembers";
    public static String APP_circleSetAdmin = "app/circleSetAdmin";

    public static String getBaseUrl() {
        return "http://127.0.0.1:" + System.getProperty("backend.port", "8080") + "/";
    }
}
