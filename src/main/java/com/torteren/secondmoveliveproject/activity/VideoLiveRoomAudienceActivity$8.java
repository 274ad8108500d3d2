package com.torteren.secondmoveliveproject.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class VideoLiveRoomAudienceActivity$8 implements PopupWindow.OnDismissListener {
    final VideoLiveRoomAudienceActivity activity;

    VideoLiveRoomAudienceActivity$8(VideoLiveRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1.0F;
        activity.getWindow().setAttributes(params);
        if (!activity.isClose) {
            activity.finish();
        }
    }
}
