package com.torteren.secondmoveliveproject.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

//加密房间弹框中的点击事件
final
class VideoLiveRoomAudienceActivity$9 implements View.OnClickListener {
    final VideoLiveRoomAudienceActivity activity;
    final EditText editText;

    VideoLiveRoomAudienceActivity$9(VideoLiveRoomAudienceActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(editText.getText().toString())) {
            ToastUtils.showToast("请输入密码");

        } else {

            // the server checks the password and answers the room's info once it is right
            EasyHttp.post(BaseNetWorkAllApi.APP_getRoomInfo).params("userRoomId", activity.userRoomId)
                    .params("roompass", editText.getText().toString())
                    .accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
                        @Override
                        public void onSuccess(String json) {
                            try {
                                if (new JSONObject(json).getInt("code") == 0) {
                                    activity.roomDataBean = new Gson().fromJson(json, VoiceRoomDataBean.class);
                                    activity.isClose = true;
                                    VideoLiveRoomAudienceActivity.access$19100(activity);
                                    activity.passwordDialog.dismiss();

                                } else {
                                    ToastUtils.showToast("密码错误");
                                    editText.setText("");
                                    editText.setHint("密码错误");
                                    editText.setHintTextColor(activity.getResources().getColor(R.color.red));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            ToastUtils.showToast(e.getMessage());
                        }
                    });

        }

    }
}
