package com.torteren.secondmoveliveproject.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class VideoLiveRoomMasterActivity$32 implements PopupWindow.OnDismissListener {
    final VideoLiveRoomMasterActivity this$0;

    VideoLiveRoomMasterActivity$32(VideoLiveRoomMasterActivity videoLiveRoomMasterActivity) {
        this.this$0 = videoLiveRoomMasterActivity;
    }

    /**
     * Resets the window alpha to 1.0 on dismiss, so the activity does not stay dimmed after the
     * popup closes.
     */
    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams wlBackground = this.this$0.getWindow().getAttributes();
        wlBackground.alpha = 1.0f;
        this.this$0.getWindow().setAttributes(wlBackground);
    }
}
