package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.call.CallStaticInfo;

final
class VideoLiveRoomAudienceActivity$30 implements View.OnClickListener {
    final VideoLiveRoomAudienceActivity activity;

    VideoLiveRoomAudienceActivity$30(VideoLiveRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuPopup.dismiss();
        activity.handleMenuOption();
        CallStaticInfo.setActivity(activity);
    }
}
