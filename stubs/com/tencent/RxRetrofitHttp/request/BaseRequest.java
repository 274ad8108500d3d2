// Stand-in for the app maker's HTTP module: builds the request, sends it with OkHttp and hands the
// result to the callback on the main thread. The signed-in token goes in the "token" header.
package com.tencent.RxRetrofitHttp.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.CallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private final boolean post;
    private final HttpParams params = new HttpParams();
    private boolean accessToken;
    private boolean timeStamp;
    private String json;

    protected BaseRequest(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public R params(HttpParams httpParams) {
        params.urlParamsMap.putAll(httpParams.urlParamsMap);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    /** Sends this JSON as the body (application/json) instead of the form. */
    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    /** Sends the signed-in token as the parameter "token" too. */
    public R accessToken(boolean accessToken) {
        this.accessToken = accessToken;
        return (R) this;
    }

    /** Adds the parameter "timeStamp" (milliseconds). */
    public R timeStamp(boolean timeStamp) {
        this.timeStamp = timeStamp;
        return (R) this;
    }

    public <T> void execute(CallBack<T> callBack) {
        String token = SharedPreferencesUtils.getString(EasyHttp.getContext(), "token", "");
        if (accessToken) {
            params.put("token", token);
        }
        if (timeStamp) {
            params.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        }
        HttpUrl.Builder urlBuilder = HttpUrl.get(url.startsWith("http") ? url : BaseNetWorkAllApi.getBaseUrl() + url).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
            String value = e.getValue() == null ? "" : e.getValue();
            if (post) {
                form.add(e.getKey(), value);
            } else {
                urlBuilder.addQueryParameter(e.getKey(), value);
            }
        }
        Request.Builder request = new Request.Builder().url(urlBuilder.build()).header("token", token);
        if (post && json != null) {
            request.post(RequestBody.create(json, MediaType.get("application/json; charset=utf-8")));
        } else if (post) {
            request.post(form.build());
        }
        EasyHttp.getOkHttpClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callBack.onError(new ApiException(e)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                int code = response.code();
                mainHandler.post(() -> {
                    if (code != 200) {
                        callBack.onError(new ApiException(new IOException("HTTP " + code)));
                        return;
                    }
                    Type type = resultType(callBack.getClass());
                    if (type == null) {
                        callBack.onSuccess((T) body);
                        return;
                    }
                    T data;
                    try {
                        data = new Gson().fromJson(JsonParser.parseString(body).getAsJsonObject().get("data"), type);
                    } catch (RuntimeException e) {
                        callBack.onError(new ApiException(e));
                        return;
                    }
                    callBack.onSuccess(data);
                });
            }
        });
    }

    /** The callback's type argument, or null when it takes the raw body (String, Object or none). */
    private static Type resultType(Class<?> cls) {
        while (cls != null && cls.getSuperclass() != CallBack.class) {
            Type sup = cls.getGenericSuperclass();
            if (sup instanceof ParameterizedType && ((ParameterizedType) sup).getRawType() instanceof Class
                    && CallBack.class.isAssignableFrom((Class<?>) ((ParameterizedType) sup).getRawType())) {
                Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
                return arg == String.class || arg == Object.class || !(arg instanceof Class || arg instanceof ParameterizedType) ? null : arg;
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
