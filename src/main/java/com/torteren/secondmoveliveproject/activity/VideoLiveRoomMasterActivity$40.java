package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.im.ImMessageSender;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

final class VideoLiveRoomMasterActivity$40 implements View.OnClickListener {
    final VideoLiveRoomMasterActivity this$0;

    VideoLiveRoomMasterActivity$40(VideoLiveRoomMasterActivity videoLiveRoomMasterActivity) {
        this.this$0 = videoLiveRoomMasterActivity;
    }

    /**
     * Kicks the popup user by broadcasting a type-7 IM message that carries their Tengxuncode. A
     * kickOut value of 0 marks a user who cannot be kicked, and the click stops there with a
     * message.
     */
    @Override
    public final void onClick(View v) {
        if (this.this$0.roomUserData.getData().getKickOut() == 0) {
            ToastUtils.showToast("当前用户是大帝等级,不能踢出房间");
            return;
        }
        RoomMessageDataBean.MessageDataBean messageDataBeanTiChu = new RoomMessageDataBean.MessageDataBean();
        messageDataBeanTiChu.setMessage("" + this.this$0.roomUserData.getData().getTengxuncode());
        messageDataBeanTiChu.setPic("" + this.this$0.userDataBean.pic);
        messageDataBeanTiChu.setUserid("" + this.this$0.userDataBean.userId);
        messageDataBeanTiChu.setMessageType(7);
        messageDataBeanTiChu.setName("" + this.this$0.userDataBean.nick);
        messageDataBeanTiChu.setTXuserId("" + this.this$0.txUserId);
        messageDataBeanTiChu.setMaiId("");
        String sendBean = new Gson().toJson(messageDataBeanTiChu);
        this.this$0.messageSender.sendMessage(sendBean, new ImMessageSender.SendCallback() {
            @Override
            public final void onSendResult(int i, String s) {
                if (i == 0) {
                    VideoLiveRoomMasterActivity$40.this.this$0.userPopupWindow.dismiss();
                    com.blankj.utilcode.util.ToastUtils.showShort(VideoLiveRoomMasterActivity$40.this.this$0.roomUserData.getData().getNick() + "已踢出房间！");
                    return;
                }
                Log.e("==发送消息失败==", i + "====" + s);
                com.blankj.utilcode.util.ToastUtils.showShort("踢出人员失败!");
            }
        });
    }
}
