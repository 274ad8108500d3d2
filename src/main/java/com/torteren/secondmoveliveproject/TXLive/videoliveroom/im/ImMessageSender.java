package com.torteren.secondmoveliveproject.TXLive.videoliveroom.im;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

import java.nio.charset.StandardCharsets;

/**
 * A live room's messages over IM: sends JSON messages to the room's group and hands the ones that
 * reach it (as RoomMessageDataBean.MessageDataBean) to the room.
 */
public class ImMessageSender {
    /**
     * The result of one send, code 0 on success. The audience room overrides it as onResult, the
     * anchor's room as onSendResult; the sender calls onResult, which passes on to onSendResult.
     */
    public interface SendCallback {
        default void onResult(int code, String desc) {
            onSendResult(code, desc);
        }

        default void onSendResult(int code, String desc) {
        }
    }

    public interface MessageListener {
        void onMessage(RoomMessageDataBean.MessageDataBean bean);
    }

    private final String groupId;
    private Receiver receiver;

    public ImMessageSender(String groupId) {
        this.groupId = groupId;
    }

    public void sendMessage(String json, SendCallback callback) {
        V2TIMManager.getInstance().sendGroupCustomMessage(json.getBytes(StandardCharsets.UTF_8), groupId,
                V2TIMMessage.V2TIM_PRIORITY_NORMAL, new Result(callback));
    }

    /** Joins the room's group; the listener hears what others send to it. */
    public void join(MessageListener listener) {
        V2TIMManager.getInstance().joinGroup(groupId, "", new Quiet());
        receiver = new Receiver(groupId, listener);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(receiver);
    }

    /** Stops listening and leaves the group. */
    public void quit() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(receiver);
        V2TIMManager.getInstance().quitGroup(groupId, new Quiet());
    }

    static class Result implements V2TIMValueCallback<V2TIMMessage> {
        private final SendCallback callback;

        Result(SendCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(V2TIMMessage message) {
            callback.onResult(0, "");
        }

        @Override
        public void onError(int code, String desc) {
            callback.onResult(code, desc);
        }
    }

    static class Receiver extends V2TIMAdvancedMsgListener {
        private final String groupId;
        private final MessageListener listener;

        Receiver(String groupId, MessageListener listener) {
            this.groupId = groupId;
            this.listener = listener;
        }

        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (groupId.equals(msg.getGroupID()) && msg.getCustomElem() != null) {
                listener.onMessage(new Gson().fromJson(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8),
                        RoomMessageDataBean.MessageDataBean.class));
            }
        }
    }

    static class Quiet implements V2TIMCallback {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String desc) {
        }
    }
}
