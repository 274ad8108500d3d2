package com.torteren.secondmoveliveproject.activity;

import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

final class VideoLiveRoomMasterActivity$30 extends SimpleCallBack {
    final VideoLiveRoomMasterActivity this$0;

    VideoLiveRoomMasterActivity$30(VideoLiveRoomMasterActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Refreshes the online count from data.zaixian. The data field is itself a JSON string and is
     * parsed a second time. A non-zero code or a parse error leaves the old count on screen.
     */
    @Override
    public final void onSuccess(Object t) {
        String json = (String) t;
        this.this$0.hideLoading();
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.getInt("code") == 0) {
                String data = obj.getString("data");
                String dataJson = new JSONObject(data).getString("zaixian");

                this.this$0.tv_RoomPeopleNum.setText(String.valueOf(dataJson));
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ApiException e) {
        this.this$0.hideLoading();
        new StringBuilder("==").append(e.getMessage());
    }
}
