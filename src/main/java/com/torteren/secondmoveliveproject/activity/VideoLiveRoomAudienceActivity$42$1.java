package com.torteren.secondmoveliveproject.activity;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.im.ImMessageSender;

/** The send result of the "joined the fans club" message. */
final class VideoLiveRoomAudienceActivity$42$1 implements ImMessageSender.SendCallback {
    final VideoLiveRoomAudienceActivity$42 callBack;

    VideoLiveRoomAudienceActivity$42$1(VideoLiveRoomAudienceActivity$42 callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onResult(int code, String desc) {
        if (code != 0) {
            Log.e("==加入粉丝团消息==", code + "==" + desc);
            ToastUtils.showShort("加入粉丝团消息发送失败!");
        }
    }
}
