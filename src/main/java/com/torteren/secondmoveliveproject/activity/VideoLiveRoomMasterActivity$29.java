package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class VideoLiveRoomMasterActivity$29 implements View.OnClickListener {
    final VideoLiveRoomMasterActivity this$0;

    VideoLiveRoomMasterActivity$29(VideoLiveRoomMasterActivity videoLiveRoomMasterActivity) {
        this.this$0 = videoLiveRoomMasterActivity;
    }

    /**
     * Cancel action of confirmDialog. It only dismisses the dialog, with no other effect.
     */
    @Override
    public final void onClick(View v) {
        this.this$0.confirmDialog.dismiss();
    }
}
