package com.torteren.secondmoveliveproject.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.im.ImMessageSender;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

final class VideoLiveRoomMasterActivity$43 extends SimpleCallBack {
    final VideoLiveRoomMasterActivity this$0;

    VideoLiveRoomMasterActivity$43(VideoLiveRoomMasterActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Once the server accepts the request with code 0, a type-7 kick message is broadcast over IM.
     * It is the same message the popup's kick button sends, carrying the target's Tengxuncode.
     */
    @Override
    public final void onSuccess(Object t) {
        String json = (String) t;
        this.this$0.hideLoading();
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.getInt("code") == 0) {
                new Gson();
                RoomMessageDataBean.MessageDataBean messageDataBeanTiChu = new RoomMessageDataBean.MessageDataBean();
                messageDataBeanTiChu.setMessage("" + this.this$0.roomUserData.getData().getTengxuncode());
                messageDataBeanTiChu.setPic("" + this.this$0.userDataBean.pic);
                messageDataBeanTiChu.setUserid("" + this.this$0.userDataBean.userId);
                messageDataBeanTiChu.setMessageType(7);
                messageDataBeanTiChu.setName("" + this.this$0.userDataBean.nick);
                messageDataBeanTiChu.setTXuserId("" + this.this$0.txUserId);
                messageDataBeanTiChu.setMaiId("");
                String sendBean = new Gson().toJson(messageDataBeanTiChu);

                // Only a failed send is reported. A successful send adds nothing beyond the server
                // msg shown below.
                this.this$0.messageSender.sendMessage(sendBean, new ImMessageSender.SendCallback() {
                    @Override
                    public void onSendResult(int i, String s) {
                        if (i != 0) {
                            Log.e("==发送消息失败==", i + "====" + s);
                            com.blankj.utilcode.util.ToastUtils.showShort("踢出人员失败！");
                        }
                    }
                });
            }
            // Runs for every parsed response, not only code 0, so the server's msg is always
            // shown. It is shown before the IM send completes.
            ToastUtils.showToast(obj.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ApiException e) {
        this.this$0.hideLoading();
    }
}
