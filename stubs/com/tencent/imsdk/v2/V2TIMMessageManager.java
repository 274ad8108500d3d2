// Stand-in for Tencent IM's V2TIMMessageManager: message listeners and the history of a conversation.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMMessageManager {
    private final V2TIMManager im;

    V2TIMMessageManager(V2TIMManager im) {
        this.im = im;
    }

    /** The listener hears the messages that reach the user signed in now. */
    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        im.listeners.put(listener, im.getLoginUser());
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        im.listeners.remove(listener);
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(im.getLoginUser() + " c2c_" + userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("group_" + groupID, count, lastMsg, callback);
    }

    /** Up to count messages older than lastMsg (null: the latest), newest first. */
    private void history(String key, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (im.getLoginUser() == null) {
            im.post(() -> callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "未登录"));
            return;
        }
        List<V2TIMMessage> all = im.conversation(key);
        int end = lastMsg == null ? all.size() : all.indexOf(lastMsg);
        List<V2TIMMessage> page = new ArrayList<>(all.subList(Math.max(0, end - count), end));
        Collections.reverse(page);
        im.post(() -> callback.onSuccess(page));
    }
}
