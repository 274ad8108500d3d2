package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.activity.videolive.RoomSettingActivity;

final class VideoLiveRoomAudienceActivity$31 implements View.OnClickListener {
    final VideoLiveRoomAudienceActivity activity;

    VideoLiveRoomAudienceActivity$31(VideoLiveRoomAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuPopup.dismiss();
        if (activity.roomDataBean.getData().getRoomrole() == 2) {
            final Intent i = new Intent(activity, RoomSettingActivity.class);
            i.putExtra("identity", "VideoAudience");
            i.putExtra("userRoomId", "" + activity.userRoomId);
            activity.startActivity(i);
            activity.menuPopup.dismiss();

        } else {
            ToastUtils.showLong("暂无权限！");
        }
    }
}
