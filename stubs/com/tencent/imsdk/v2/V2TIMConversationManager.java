// Stand-in for Tencent IM's V2TIMConversationManager: the conversations of this process and the
// conversation groups they were put in.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMConversationManager {
    private final Map<String, V2TIMConversation> conversations = new HashMap<>();

    private synchronized V2TIMConversation conversation(String conversationID) {
        return conversations.computeIfAbsent(conversationID, V2TIMConversation::new);
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMConversation c = conversation(conversationID);
        V2TIMManager.getInstance().post(() -> callback.onSuccess(c));
    }

    /**
     * Unlike Tencent IM, which requires a signed-in user, this stub files conversations into the
     * group without any login check.
     */
    public void addConversationsToGroup(String groupName, List<String> conversationIDList,
                                        V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        List<V2TIMConversationOperationResult> results = new ArrayList<>();
        for (String id : conversationIDList) {
            V2TIMConversation c = conversation(id);
            if (!c.groupList.contains(groupName)) {
                c.groupList.add(groupName);
            }
            results.add(new V2TIMConversationOperationResult(id));
        }
        if (callback != null) {
            V2TIMManager.getInstance().post(() -> callback.onSuccess(results));
        }
    }
}
