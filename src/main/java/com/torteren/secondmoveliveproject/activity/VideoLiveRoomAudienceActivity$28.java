package com.torteren.secondmoveliveproject.activity;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

//点击关注的请求回调
final
class VideoLiveRoomAudienceActivity$28 extends SimpleCallBack {
    final VideoLiveRoomAudienceActivity activity;

    VideoLiveRoomAudienceActivity$28(VideoLiveRoomAudienceActivity activity) {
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
                if (activity.userInfoBean.getData().getGuanzhuState() == 1) {
                    activity.tvFollow.setText("关注");
                    activity.userInfoBean.getData().setFansnumall(activity.userInfoBean.getData().getFansnumall() - 1);//本地粉丝数-1
                    int fensinum=activity.userInfoBean.getData().getFansnumall();
                    activity.tvFansFollow.setText("粉丝：" + (fensinum) + " · " + "关注：" + activity.userInfoBean.getData().getGuanzhu());
                    activity.userInfoBean.getData().setGuanzhuState(2);
                } else if (activity.userInfoBean.getData().getGuanzhuState() == 2) {
                    activity.tvFollow.setText("取消关注");
                    activity.userInfoBean.getData().setFansnumall(activity.userInfoBean.getData().getFansnumall() + 1);//本地粉丝数+1
                    int fensinum=activity.userInfoBean.getData().getFansnumall();
                    activity.tvFansFollow.setText("粉丝：" + (fensinum) + " · " + "关注：" + activity.userInfoBean.getData().getGuanzhu());
                    activity.userInfoBean.getData().setGuanzhuState(1);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ApiException e) {
        activity.hideLoading();
    }
}
