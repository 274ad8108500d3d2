// Stand-in for the app maker's HTTP module: extra headers of a request.
package com.tencent.RxRetrofitHttp.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        headersMap.put(key, value);
    }
}
