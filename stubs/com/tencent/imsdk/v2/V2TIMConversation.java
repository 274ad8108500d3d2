// Stand-in for Tencent IM's V2TIMConversation: a one-to-one ("c2c_" + user id) or group
// ("group_" + group id) conversation.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String conversationID;
    final List<String> groupList = new ArrayList<>();

    V2TIMConversation(String conversationID) {
        this.conversationID = conversationID;
    }

    public String getConversationID() {
        return conversationID;
    }

    /** The groups ("close partners" lists) the conversation is sorted into. */
    public List<String> getConversationGroupList() {
        return new ArrayList<>(groupList);
    }
}
