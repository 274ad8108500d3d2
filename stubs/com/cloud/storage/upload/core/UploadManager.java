// Stand-in for the app maker's cloud-storage upload module (not available): it sends the file to
// the backend stand-in, which stores it and answers its URL. Callbacks run on the main thread.
package com.cloud.storage.upload.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.secondmoveliveproject.utils.upload.InitCallback;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts the file as one body to the backend's upload route under the name dir plus file name, then
 * relays the outcome on the main thread: progress comes once, at 100, right before success; a
 * failed call, a nonzero code or a reply that is not the expected JSON gives failure.
 */
public class UploadManager {
    public interface UploadListener {
        void progress(int progress);

        void success(String url);

        void failure();
    }

    private static final UploadManager instance = new UploadManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static UploadManager getInstance() {
        return instance;
    }

    /** The storage client needs no set-up here: it is ready at once. */
    public void initClient(InitCallback callback) {
        callback.initSucess();
    }

    public void upload(String dir, String localPath, UploadListener listener) {
        File file = new File(localPath);
        HttpUrl url = HttpUrl.get(BaseNetWorkAllApi.getBaseUrl() + BaseNetWorkAllApi.APP_upload).newBuilder()
                .addQueryParameter("name", dir + file.getName()).build();
        Request request = new Request.Builder().url(url)
                .header("token", SharedPreferencesUtils.getString(EasyHttp.getContext(), "token", ""))
                .post(RequestBody.create(file, MediaType.get("application/octet-stream"))).build();
        EasyHttp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(listener::failure);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                mainHandler.post(() -> {
                    try {
                        JSONObject json = new JSONObject(body);
                        if (json.getInt("code") != 0) {
                            listener.failure();
                            return;
                        }
                        listener.progress(100);
                        listener.success(json.getJSONObject("data").getString("url"));
                    } catch (Exception e) {
                        listener.failure();
                    }
                });
            }
        });
    }
}
