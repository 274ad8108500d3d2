package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.im.ImMessageSender;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

final class VideoLiveRoomMasterActivity$39 implements View.OnClickListener {
    final VideoLiveRoomMasterActivity this$0;

    VideoLiveRoomMasterActivity$39(VideoLiveRoomMasterActivity videoLiveRoomMasterActivity) {
        this.this$0 = videoLiveRoomMasterActivity;
    }

    /**
     * Toggles mute by broadcasting a type-15 IM message whose message field is the target user id.
     * maiId carries the new state: isjinyan 1 sends "2" and 2 sends "1". Any other value leaves
     * maiId unset.
     */
    @Override
    public final void onClick(View v) {
        RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
        messageDataBean.setMessage("" + this.this$0.roomUserData.getData().getId());
        messageDataBean.setPic("" + this.this$0.userDataBean.pic);
        messageDataBean.setUserid("" + this.this$0.userDataBean.userId);
        messageDataBean.setMessageType(15);
        messageDataBean.setName("" + this.this$0.userDataBean.nick);
        messageDataBean.setTXuserId("" + this.this$0.txUserId);
        if (this.this$0.roomUserData.getData().getIsjinyan() == 1) {
            messageDataBean.setMaiId("2");
        } else if (this.this$0.roomUserData.getData().getIsjinyan() == 2) {
            messageDataBean.setMaiId("1");
        }
        final String jinyan = new Gson().toJson(messageDataBean);
        this.this$0.messageSender.sendMessage(jinyan, new ImMessageSender.SendCallback() {
            @Override
            public final void onSendResult(int i, String s) {
                if (i == 0) {
                    if (VideoLiveRoomMasterActivity$39.this.this$0.roomUserData.getData().getIsjinyan() == 1) {
                        VideoLiveRoomMasterActivity$39.this.this$0.updateMuteState(2);
                    } else if (VideoLiveRoomMasterActivity$39.this.this$0.roomUserData.getData().getIsjinyan() == 2) {
                        VideoLiveRoomMasterActivity$39.this.this$0.updateMuteState(1);
                    }
                    VideoLiveRoomMasterActivity$39.this.this$0.userPopupWindow.dismiss();
                    return;
                }
                Log.e("==发送消息失败==", i + "====" + s);
                ToastUtils.showShort("禁言失败!");
            }
        });
    }
}
