// Stand-in for the app maker's HTTP module (not served): real HTTP on OkHttp to the base URL of
// BaseNetWorkAllApi, callbacks on the main thread.
package com.tencent.RxRetrofitHttp;

import android.content.Context;

import com.tencent.RxRetrofitHttp.request.GetRequest;
import com.tencent.RxRetrofitHttp.request.PostRequest;

import okhttp3.OkHttpClient;

public final class EasyHttp {
    private static Context context;
    private static final OkHttpClient client = new OkHttpClient();

    private EasyHttp() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}
