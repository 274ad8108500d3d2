package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;

final
class VideoLiveRoomAudienceActivity$32 implements View.OnClickListener {
    final VideoLiveRoomAudienceActivity activity;

    VideoLiveRoomAudienceActivity$32(VideoLiveRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        final Intent i = new Intent(activity, ReportActivity.class);
        i.putExtra("identity", "VideoAudience");
        i.putExtra("leixing", "room");
        i.putExtra("JubaoID", "" + activity.userRoomId);
        activity.startActivity(i);
        activity.menuPopup.dismiss();
    }
}
