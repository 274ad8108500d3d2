package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class VideoLiveRoomAudienceActivity$36 implements View.OnClickListener {
    final VideoLiveRoomAudienceActivity activity;

    VideoLiveRoomAudienceActivity$36(VideoLiveRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.infoPopup.dismiss();
    }
}
