package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final
class VideoLiveRoomAudienceActivity$33 implements View.OnClickListener {
    final VideoLiveRoomAudienceActivity activity;

    VideoLiveRoomAudienceActivity$33(VideoLiveRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 退出 Room
        activity.menuPopup.dismiss();
        activity.exitRoom();
    }
}
