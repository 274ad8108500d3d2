package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class VideoLiveRoomMasterActivity$20 implements View.OnClickListener {
    final VideoLiveRoomMasterActivity this$0;

    VideoLiveRoomMasterActivity$20(VideoLiveRoomMasterActivity videoLiveRoomMasterActivity) {
        this.this$0 = videoLiveRoomMasterActivity;
    }

    /**
     * Closes the menu popup before exitRoom, so the popup is not left showing.
     */
    @Override
    public final void onClick(View v) {
        this.this$0.roomMenuPopupWindow.dismiss();
        this.this$0.exitRoom();
    }
}
