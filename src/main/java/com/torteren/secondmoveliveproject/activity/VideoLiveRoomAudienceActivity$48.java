package com.torteren.secondmoveliveproject.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.im.ImMessageSender;

final class VideoLiveRoomAudienceActivity$48 implements ImMessageSender.SendCallback {
    final VideoLiveRoomAudienceActivity activity;

    VideoLiveRoomAudienceActivity$48(VideoLiveRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String desc) {
        if (code == 0) {
            VideoLiveRoomAudienceActivity.access$18800(activity);
            ToastUtils.showShort(activity.getString(R.string.trtcliveroom_anchor_accept_link_mic));
            VideoLiveRoomAudienceActivity.access$18900(activity);
            return;
        } else if (code == -1) {
            ToastUtils.showShort(desc);
        } else {
            ToastUtils.showShort(activity.getString(R.string.trtcliveroom_error_request_link_mic, new Object[] {desc}));
        }

        activity.btnLinkMic.setEnabled(true);
        VideoLiveRoomAudienceActivity.access$18800(activity);
        activity.isLinkMic = false;
        activity.btnLinkMic.setBackgroundResource(R.drawable.trtcliveroom_linkmic_on);
    }
}
