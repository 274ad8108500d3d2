package com.torteren.secondmoveliveproject.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;

/**
 * The cached own profile of the signed-in user (the server's profile JSON, kept in the app's
 * preferences).
 */
public class UserInfoManager {
    public static class UserManager {
        private static final String KEY = "userInfo";

        /** The cached profile, or null when signed out. */
        public static MinePersonalBean getUserInfo(Context context) {
            return new Gson().fromJson(SharedPreferencesUtils.getString(context, KEY, null), MinePersonalBean.class);
        }

        public static void saveUserInfo(Context context, MinePersonalBean bean) {
            saveUserInfo(context, new Gson().toJson(bean));
        }

        public static void saveUserInfo(Context context, String json) {
            SharedPreferencesUtils.saveString(context, KEY, json);
        }

        /** The page that a share (WeChat, QQ, Weibo) links to. */
        public static String getShareUrl() {
            return BaseNetWorkAllApi.getBaseUrl() + "share";
        }
    }
}
