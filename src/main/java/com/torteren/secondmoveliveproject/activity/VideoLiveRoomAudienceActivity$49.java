package com.torteren.secondmoveliveproject.activity;

import android.widget.Toast;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.im.ImMessageSender;

final class VideoLiveRoomAudienceActivity$49 implements ImMessageSender.SendCallback {
    final VideoLiveRoomAudienceActivity activity;

    VideoLiveRoomAudienceActivity$49(VideoLiveRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String desc) {
        if (code == 0) {
            activity.liveRoom.startPublish(activity.selfUserId + "_stream", new ImMessageSender.SendCallback() {
                @Override
                public void onResult(int code, String desc) {
                    if (code == 0) {
                        activity.btnLinkMic.setEnabled(true);
                        activity.isLinkMic = true;
                    } else {
                        activity.stopLinkMic();
                        activity.btnLinkMic.setEnabled(true);
                        activity.btnLinkMic.setBackgroundResource(R.drawable.trtcliveroom_linkmic_on);
                        Toast.makeText(activity, activity.getString(R.string.trtcliveroom_fail_link_mic, new Object[] {desc}), Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }

    }
}
