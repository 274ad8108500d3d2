// Stand-in for the Tencent IM SDK (native, not served).
package com.tencent.imsdk.v2;

public class V2TIMConversationOperationResult {
    private final String conversationID;

    V2TIMConversationOperationResult(String conversationID) {
        this.conversationID = conversationID;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getResultCode() {
        return 0;
    }
}
