// Stand-in for the Tencent IM SDK (native, not served): a conversation and the groups it is in.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    private final String conversationID;
    final List<String> groupList = new ArrayList<>();

    V2TIMConversation(String conversationID) {
        this.conversationID = conversationID;
    }

    public String getConversationID() {
        return conversationID;
    }

    public List<String> getConversationGroupList() {
        return new ArrayList<>(groupList);
    }
}
