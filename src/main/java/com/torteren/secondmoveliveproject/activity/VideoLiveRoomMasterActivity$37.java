package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

final class VideoLiveRoomMasterActivity$37 implements View.OnClickListener {
    final VideoLiveRoomMasterActivity this$0;

    VideoLiveRoomMasterActivity$37(VideoLiveRoomMasterActivity videoLiveRoomMasterActivity) {
        this.this$0 = videoLiveRoomMasterActivity;
    }

    /**
     * Compares the popup user's id with the logged-in user's id. A match opens
     * PersonalDetailsActivityCSSJ as "self" with no userid extra. Otherwise it opens as "other" with
     * the id.
     */
    @Override
    public final void onClick(View v) {
        this.this$0.userPopupWindow.dismiss();
        if (this.this$0.roomUserData.getData().getId() == this.this$0.userDataBean.userId) {
            this.this$0.startActivity(new Intent(this.this$0, PersonalDetailsActivityCSSJ.class).putExtra("isSelfOrOther", "self"));
        } else {
            this.this$0.startActivity(new Intent(this.this$0, PersonalDetailsActivityCSSJ.class).putExtra("userid", "" + this.this$0.roomUserData.getData().getId()).putExtra("isSelfOrOther", "other"));
        }
    }
}
