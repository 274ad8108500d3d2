package com.torteren.secondmoveliveproject.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

final class VideoLiveRoomAudienceActivity$6 extends SimpleCallBack {
    final VideoLiveRoomAudienceActivity activity;


    VideoLiveRoomAudienceActivity$6(VideoLiveRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        final String json = (String) t;
        activity.hideLoading();
        try {
            JSONObject response = new JSONObject(json);
            if (response.getInt("code") == 0) {
                Gson gson = new Gson();
                VoiceRoomDataBean roomdatabean = gson.fromJson(json, VoiceRoomDataBean.class);
                activity.roomDataBean = roomdatabean;
                if (activity.roomDataBean.getData().getPassstate() == 1) {
                    //房间加密
                    VideoLiveRoomAudienceActivity.access$19000(activity);
                } else {
                    VideoLiveRoomAudienceActivity.access$19100(activity);
                }


            } else {
                ToastUtils.showShort(response.getString("msg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ApiException e) {
        activity.hideLoading();
        ToastUtils.showShort(e.getMessage());
    }
}
