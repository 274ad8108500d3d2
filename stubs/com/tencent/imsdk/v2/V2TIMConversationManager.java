// Stand-in for Tencent IM's V2TIMConversationManager.
package com.tencent.imsdk.v2;

public class V2TIMConversationManager {
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMManager.getInstance().post(() -> callback.onSuccess(new V2TIMConversation(conversationID)));
    }
}
