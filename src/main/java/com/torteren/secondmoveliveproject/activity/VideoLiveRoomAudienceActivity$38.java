package com.torteren.secondmoveliveproject.activity;

import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

final
class VideoLiveRoomAudienceActivity$38 extends SimpleCallBack {
    final VideoLiveRoomAudienceActivity activity;

    VideoLiveRoomAudienceActivity$38(VideoLiveRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        final String json = (String) t;
        activity.hideLoading();
        try {
            JSONObject response = new JSONObject(json);
            if (response.getInt("code") == 0) {
                String data = response.getString("data");
                JSONObject js = new JSONObject(data);
                String zaixian = js.getString("zaixian");
                activity.tv_RoomPeopleNum.setText(String.valueOf(zaixian));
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
