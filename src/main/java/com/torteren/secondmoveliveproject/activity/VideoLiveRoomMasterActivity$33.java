package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;

final class VideoLiveRoomMasterActivity$33 implements View.OnClickListener {
    final VideoLiveRoomMasterActivity this$0;

    VideoLiveRoomMasterActivity$33(VideoLiveRoomMasterActivity videoLiveRoomMasterActivity) {
        this.this$0 = videoLiveRoomMasterActivity;
    }

    /**
     * Reports the user shown in the popup, with leixing "user" and JubaoID taken from
     * roomUserData. It then closes the user popup.
     */
    @Override
    public final void onClick(View v) {
        this.this$0.startActivity(new Intent(this.this$0, ReportActivity.class).putExtra("identity", "VideoMaster").putExtra("leixing", "user").putExtra("JubaoID", "" + this.this$0.roomUserData.getData().getId()));
        this.this$0.userPopupWindow.dismiss();
    }
}
