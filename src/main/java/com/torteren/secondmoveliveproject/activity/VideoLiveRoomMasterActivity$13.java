package com.torteren.secondmoveliveproject.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import org.json.JSONException;
import org.json.JSONObject;

final class VideoLiveRoomMasterActivity$13 extends SimpleCallBack {
    final VideoLiveRoomMasterActivity this$0;

    VideoLiveRoomMasterActivity$13(VideoLiveRoomMasterActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Only code 0 is parsed into voiceRoomData and fills the room header views. Any other code
     * toasts the server's msg.
     */
    @Override
    public final void onSuccess(Object t) {
        String json = (String) t;
        // hideLoading runs before parsing, so the loading state clears even when the JSON is
        // malformed and the catch is taken.
        this.this$0.hideLoading();
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.getInt("code") == 0) {

                this.this$0.voiceRoomData = new Gson().fromJson(json, VoiceRoomDataBean.class);
                // The "" + prefix turns a null field into the text "null", so setText and the
                // image loaders always get a String.
                ImageLoader2.loadBackground(this.this$0, "" + this.this$0.voiceRoomData.getData().getRoombeiimg(), this.this$0.iv_roonBeijing);
                ImageLoader2.loadAvatar(this.this$0, "" + this.this$0.voiceRoomData.getData().getPic(), this.this$0.room_heard_imageview);
                this.this$0.tv_room_Name.setText("" + this.this$0.voiceRoomData.getData().getRoomname());
                this.this$0.tv_RoomID.setText("ID：" + this.this$0.voiceRoomData.getData().getRoomcode());
                this.this$0.tv_RoomPeopleNum.setText("" + this.this$0.voiceRoomData.getData().getOnlinenum());

                // Leave the group of the previously joined room if it differs from the current one
                if (this.this$0.voiceRoomData.getData().getLastroomtxcode() != Integer.parseInt(this.this$0.txUserId)) {

                    V2TIMManager.getInstance().quitGroup("" + this.this$0.voiceRoomData.getData().getLastroomtxcode(), new V2TIMCallback() {

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int i, String message) {

                        }
                    });
                }

                // The room notice is added as a type-5 message at index 0 of messageList. The list
                // is then refreshed and scrolled to the latest message.
                RoomMessageDataBean.MessageDataBean deng = new RoomMessageDataBean.MessageDataBean();
                deng.setMessage("" + this.this$0.voiceRoomData.getData().getRoomnotice());
                deng.setPic("" + this.this$0.userDataBean.pic);
                deng.setUserid("" + this.this$0.userDataBean.userId);
                deng.setMessageType(5);
                deng.setName("" + this.this$0.userDataBean.nick);
                deng.setTXuserId("" + this.this$0.txUserId);
                deng.setSex("" + this.this$0.userDataBean.sex);

                new Gson().toJson(deng);
                this.this$0.messageList.add(0, deng);
                this.this$0.messageAdapter.notifyDataSetChanged();
                this.this$0.scrollToLatestMessage();
            } else {
                ToastUtils.showShort(obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ApiException e) {
        this.this$0.hideLoading();
        new StringBuilder().append(e.getMessage()).append("==");
    }
}
