package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class VideoLiveRoomMasterActivity$41 implements View.OnClickListener {
    final VideoLiveRoomMasterActivity this$0;

    VideoLiveRoomMasterActivity$41(VideoLiveRoomMasterActivity videoLiveRoomMasterActivity) {
        this.this$0 = videoLiveRoomMasterActivity;
    }

    /**
     * Makes the popup user an admin by id. The popup closes without waiting for the result of
     * setAdmin.
     */
    @Override
    public final void onClick(View v) {
        this.this$0.setAdmin("" + this.this$0.roomUserData.getData().getId());
        this.this$0.userPopupWindow.dismiss();
    }
}
