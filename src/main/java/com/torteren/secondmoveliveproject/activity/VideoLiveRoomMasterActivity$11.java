package com.torteren.secondmoveliveproject.activity;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.im.ImMessageSender;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

final class VideoLiveRoomMasterActivity$11 implements ImMessageSender.SendCallback {
    /**
     * Runs once the emoji message has been sent over IM. Code 0 hands the bean to sendMsg2; any
     * other code only logs and toasts.
     */
    final RoomMessageDataBean.MessageDataBean bean;
    final VideoLiveRoomMasterActivity this$0;

    VideoLiveRoomMasterActivity$11(VideoLiveRoomMasterActivity videoLiveRoomMasterActivity, RoomMessageDataBean.MessageDataBean bean) {
        this.this$0 = videoLiveRoomMasterActivity;
        this.bean = bean;
    }

    @Override
    public final void onSendResult(int i, String str) {
        if (i == 0) {
            this.this$0.sendMsg2(this.bean);
            return;
        }
        Log.e("==表情发送失败==", i + "==加入房间==" + str);
        ToastUtils.showShort("表情发送失败!");
    }
}
