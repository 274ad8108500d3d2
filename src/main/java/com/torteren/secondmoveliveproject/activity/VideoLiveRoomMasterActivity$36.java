package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class VideoLiveRoomMasterActivity$36 implements View.OnClickListener {
    final VideoLiveRoomMasterActivity this$0;

    VideoLiveRoomMasterActivity$36(VideoLiveRoomMasterActivity videoLiveRoomMasterActivity) {
        this.this$0 = videoLiveRoomMasterActivity;
    }

    /**
     * Toggles follow state: state 1 sends "2" and state 2 sends "1". Any other state does nothing,
     * and the popup stays open.
     */
    @Override
    public final void onClick(View v) {
        if (this.this$0.roomUserData.getData().getGuanzhuState() == 1) {
            this.this$0.changeFollowState("" + this.this$0.roomUserData.getData().getId(), "2");
        } else if (this.this$0.roomUserData.getData().getGuanzhuState() == 2) {
            this.this$0.changeFollowState("" + this.this$0.roomUserData.getData().getId(), "1");
        }
    }
}
