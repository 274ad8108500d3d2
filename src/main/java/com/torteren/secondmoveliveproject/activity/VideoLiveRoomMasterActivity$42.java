package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

final class VideoLiveRoomMasterActivity$42 extends SimpleCallBack {
    final VideoLiveRoomMasterActivity this$0;

    VideoLiveRoomMasterActivity$42(VideoLiveRoomMasterActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Clears the loading state on both success and failure, and shows a refusal's msg or the
     * failure. On code 0, a missing data field throws JSONException, which is caught and printed.
     */
    @Override
    public final void onSuccess(Object t) {
        String json = (String) t;
        this.this$0.hideLoading();
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.getInt("code") == 0) {
                obj.getString("data");
            } else {
                ToastUtils.showToast(obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ApiException e) {
        this.this$0.hideLoading();
        ToastUtils.showToast(e.getMessage());
    }
}
