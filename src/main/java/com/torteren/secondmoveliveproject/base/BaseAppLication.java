package com.torteren.secondmoveliveproject.base;

import android.app.Application;
import android.content.Context;

import com.tencent.RxRetrofitHttp.EasyHttp;

/**
 * The application: gives the app context to code without one and sets up the HTTP module.
 */
public class BaseAppLication extends Application {
    private static BaseAppLication instance;
    /** False while a gift animation plays, so that only one plays at a time. */
    public static boolean giftPlayable = true;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        EasyHttp.init(this);
    }

    public static BaseAppLication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
}
