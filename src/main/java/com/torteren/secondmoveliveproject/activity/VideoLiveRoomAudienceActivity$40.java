package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.bean.RoomFansTuanActivity;

final
class VideoLiveRoomAudienceActivity$40 implements View.OnClickListener {
    final VideoLiveRoomAudienceActivity activity;

    VideoLiveRoomAudienceActivity$40(VideoLiveRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, RoomFansTuanActivity.class);
        i.putExtra("identity", "audience");
        i.putExtra("userRoomId", "" + activity.userRoomId);
        activity.startActivity(i);
        activity.fansClubPopup.dismiss();
    }
}
