// Stand-in for the app maker's HTTP module: constants its callers share.
package com.tencent.RxRetrofitHttp.api;

public class BaseConstants {
    /** Where downloaded gift effects are kept. */
    public static String Save_gift_path = "/sdcard/gift/";
    /** The authority of the app's FileProvider. */
    public static String APP_FileProvider = "com.torteren.secondmoveliveproject.fileprovider";
}
