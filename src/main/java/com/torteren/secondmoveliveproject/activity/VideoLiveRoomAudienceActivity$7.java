package com.torteren.secondmoveliveproject.activity;

import android.util.Log;

import com.tencent.imsdk.v2.V2TIMCallback;

final
class VideoLiveRoomAudienceActivity$7 implements V2TIMCallback {
    final VideoLiveRoomAudienceActivity activity;

    VideoLiveRoomAudienceActivity$7(VideoLiveRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String desc) {
        Log.e("===退出该群==", "=onError=" + code + "===" + desc);
    }

    @Override
    public void onSuccess() {
        Log.e("===退出该群==", "=onSuccess=");
    }
}
