// Stand-in for the app maker's HTTP module: shared constants (file provider authority, the folder
// downloaded gift animations are kept in).
package com.tencent.RxRetrofitHttp.api;

public class BaseConstants {
    public static String APP_FileProvider = "com.torteren.secondmoveliveproject.fileprovider";
    public static String Save_gift_path = System.getProperty("java.io.tmpdir") + "/gift/";
}
