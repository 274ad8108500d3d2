package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.call.CallStaticInfo;

final class VideoLiveRoomMasterActivity$18 implements View.OnClickListener {
    final VideoLiveRoomMasterActivity this$0;

    VideoLiveRoomMasterActivity$18(VideoLiveRoomMasterActivity videoLiveRoomMasterActivity) {
        this.this$0 = videoLiveRoomMasterActivity;
    }

    /**
     * Menu "minimize" entry. It dismisses the popup, minimizes the room, then passes this activity
     * to CallStaticInfo.attach.
     */
    @Override
    public final void onClick(View v) {
        this.this$0.roomMenuPopupWindow.dismiss();
        this.this$0.minimizeRoom();
        CallStaticInfo.attach(this.this$0);
    }
}
