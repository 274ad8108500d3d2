package com.torteren.secondmoveliveproject.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

final class VideoLiveRoomMasterActivity$31 extends SimpleCallBack {
    /**
     * Always true; it is passed to showUserPopup once the user details have loaded.
     */
    final boolean flag = true;
    final VideoLiveRoomMasterActivity this$0;

    VideoLiveRoomMasterActivity$31(VideoLiveRoomMasterActivity videoLiveRoomMasterActivity) {
        this.this$0 = videoLiveRoomMasterActivity;
    }

    /**
     * On code 0 the response replaces roomUserData before the popup is shown. Every action in the
     * user popup therefore reads this freshly loaded user. Otherwise msg is toasted.
     */
    @Override
    public final void onSuccess(Object t) {
        String json = (String) t;
        this.this$0.hideLoading();
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.getInt("code") == 0) {
                this.this$0.roomUserData = new Gson().fromJson(json, RoomUserDataBean.class);
                this.this$0.showUserPopup(this.flag);
            } else {
                ToastUtils.showShort(obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ApiException e) {
        this.this$0.hideLoading();
        new StringBuilder().append(e.getMessage()).append("==");
    }
}
