package com.torteren.secondmoveliveproject.utils.config;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

/**
 * App-wide settings: the page shared to other apps.
 */
public class AppConfig {
    public static String getShareUrl() {
        return BaseNetWorkAllApi.getBaseUrl() + BaseNetWorkAllApi.HTML_SHARE;
    }
}
