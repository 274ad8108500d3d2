package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.videolive.RoomSettingActivity;

final class VideoLiveRoomMasterActivity$21 implements View.OnClickListener {
    final VideoLiveRoomMasterActivity this$0;

    VideoLiveRoomMasterActivity$21(VideoLiveRoomMasterActivity videoLiveRoomMasterActivity) {
        this.this$0 = videoLiveRoomMasterActivity;
    }

    /**
     * Opens RoomSettingActivity as "VideoMaster", passing userRoomId as a string. The menu is
     * dismissed after the activity is started.
     */
    @Override
    public final void onClick(View v) {
        this.this$0.startActivity(new Intent(this.this$0, RoomSettingActivity.class).putExtra("identity", "VideoMaster").putExtra("userRoomId", "" + this.this$0.userRoomId));
        this.this$0.roomMenuPopupWindow.dismiss();
    }
}
