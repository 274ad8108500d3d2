package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;

final class VideoLiveRoomMasterActivity$38 implements View.OnClickListener {
    final VideoLiveRoomMasterActivity this$0;

    VideoLiveRoomMasterActivity$38(VideoLiveRoomMasterActivity videoLiveRoomMasterActivity) {
        this.this$0 = videoLiveRoomMasterActivity;
    }

    /**
     * The gift fragment is created once and reused. setUserid runs on every click, so the gift
     * always targets the current popup user, as "master".
     */
    @Override
    public final void onClick(View v) {
        if (this.this$0.giftFragment == null) {
            this.this$0.giftFragment = new IM1V1GiftFragment();
        }
        this.this$0.giftFragment.setUserid("" + this.this$0.roomUserData.getData().getId(), "" + this.this$0.roomUserData.getData().getTengxuncode(), "master");
        this.this$0.giftFragment.show(this.this$0.getSupportFragmentManager());
    }
}
