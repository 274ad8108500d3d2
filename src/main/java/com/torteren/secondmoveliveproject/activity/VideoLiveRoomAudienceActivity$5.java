package com.torteren.secondmoveliveproject.activity;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.im.ImMessageSender;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

final class VideoLiveRoomAudienceActivity$5 implements ImMessageSender.SendCallback {
    final VideoLiveRoomAudienceActivity activity;
    final RoomMessageDataBean.MessageDataBean messagedata;

    VideoLiveRoomAudienceActivity$5(VideoLiveRoomAudienceActivity activity, RoomMessageDataBean.MessageDataBean messagedata) {
        this.activity = activity;
        this.messagedata = messagedata;
    }

    @Override
    public void onResult(int code, String desc) {
        if (code == 0) {
            VideoLiveRoomAudienceActivity.access$16300(activity, messagedata);
        } else {
            Log.e("==表情发送失败==", code + "==加入房间==" + desc);
            ToastUtils.showShort("表情发送失败!");
        }

    }
}
