package com.torteren.secondmoveliveproject.activity;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

final
class VideoLiveRoomAudienceActivity$42 extends SimpleCallBack {
    final VideoLiveRoomAudienceActivity activity;

    VideoLiveRoomAudienceActivity$42(VideoLiveRoomAudienceActivity activity) {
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
                RoomMessageDataBean.MessageDataBean data = new RoomMessageDataBean.MessageDataBean();
                String loginCode = SharedPreferencesUtils.getString(activity, "logincode", "");
                data.setMessage("加入粉丝团");
                data.setPic("" + activity.userDataBean.pic);
                data.setUserid("" + (activity.userDataBean.userId));
                data.setMessageType(9);
                if (activity.roomDataBean != null) {
                    data.setIsfensi("" + activity.roomDataBean.getData().getIsfensi());
                    data.setRoomrole("" + activity.roomDataBean.getData().getRoomrole());
                }
                data.setNobilityPic("" + activity.userDataBean.medal);
                data.setName("" + activity.userDataBean.nick);
                data.setTXuserId(String.valueOf(loginCode));
                data.setSex("" + activity.userDataBean.sex);
                String messageJson = new Gson().toJson(data);
                activity.liveRoom.sendMessage(messageJson, new VideoLiveRoomAudienceActivity$42$1(this));
                activity.roomDataBean.getData().setIsfensi(1);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ApiException e) {
        activity.hideLoading();
        (new StringBuilder("==")).append(e.getMessage());
    }
}
