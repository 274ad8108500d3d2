package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;

final class VideoLiveRoomMasterActivity$19 implements View.OnClickListener {
    final VideoLiveRoomMasterActivity this$0;

    VideoLiveRoomMasterActivity$19(VideoLiveRoomMasterActivity videoLiveRoomMasterActivity) {
        this.this$0 = videoLiveRoomMasterActivity;
    }

    /**
     * Reports the room with leixing "room" and JubaoID set to userRoomId. The user popup's report
     * uses leixing "user" and the clicked user's id instead.
     */
    @Override
    public final void onClick(View v) {
        this.this$0.startActivity(new Intent(this.this$0, ReportActivity.class).putExtra("identity", "VideoMaster").putExtra("leixing", "room").putExtra("JubaoID", "" + this.this$0.userRoomId));
        this.this$0.roomMenuPopupWindow.dismiss();
    }
}
