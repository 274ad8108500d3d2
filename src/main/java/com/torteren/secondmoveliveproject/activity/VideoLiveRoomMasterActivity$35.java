package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;

final class VideoLiveRoomMasterActivity$35 implements View.OnClickListener {
    final VideoLiveRoomMasterActivity this$0;

    VideoLiveRoomMasterActivity$35(VideoLiveRoomMasterActivity videoLiveRoomMasterActivity) {
        this.this$0 = videoLiveRoomMasterActivity;
    }

    /**
     * Starts a private chat keyed by the user's Tengxuncode rather than the app user id. The nick
     * is passed alongside.
     */
    @Override
    public final void onClick(View v) {
        this.this$0.userPopupWindow.dismiss();
        ChatActivity.startChat(this.this$0, "" + this.this$0.roomUserData.getData().getTengxuncode(), this.this$0.roomUserData.getData().getNick());
    }
}
