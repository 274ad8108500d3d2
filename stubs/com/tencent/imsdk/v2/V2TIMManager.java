// Stand-in for Tencent IM's V2TIMManager (the real SDK needs its native engine and Tencent's cloud):
// an IM inside this process. A message sent to a user or a group is kept for that conversation and
// reaches the listeners added while that user (or a member of the group other than the sender) was
// signed in. Callbacks and deliveries run on the main thread, as the real SDK's do. The state lives
// as long as the process's application: a new application starts an empty IM.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V2TIMManager {
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_NOT_GROUP_MEMBER = 10007;

    private static V2TIMManager instance;
    private static Object application;

    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private String loginUser;
    private int nextMsgID;
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    /** Messages by conversation: "owner c2c_peer" for one-to-one, "group_id" for a group. */
    private final Map<String, List<V2TIMMessage>> conversations = new HashMap<>();
    private final Map<String, Set<String>> members = new HashMap<>();
    /** Each listener with the user signed in when it was added. */
    final Map<V2TIMAdvancedMsgListener, String> listeners = new LinkedHashMap<>();

    public static synchronized V2TIMManager getInstance() {
        Object current = currentApplication();
        if (instance == null || application != current) {
            instance = new V2TIMManager();
            application = current;
        }
        return instance;
    }

    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static V2TIMConversationManager getConversationManager() {
        return getInstance().conversationManager;
    }

    public static V2TIMMessageManager getMessageManager() {
        return getInstance().messageManager;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        loginUser = userID;
        post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (fails(callback)) {
            return;
        }
        profiles.put(loginUser, info);
        post(callback::onSuccess);
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (fails(callback)) {
            return;
        }
        members.computeIfAbsent(groupID, g -> new HashSet<>()).add(loginUser);
        post(callback::onSuccess);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        if (fails(callback)) {
            return;
        }
        Set<String> group = members.get(groupID);
        if (group == null || !group.remove(loginUser)) {
            post(() -> callback.onError(ERR_NOT_GROUP_MEMBER, "不是群成员：" + groupID));
            return;
        }
        post(callback::onSuccess);
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return sendC2C(text, null, userID, callback);
    }

    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return sendC2C(null, customData, userID, callback);
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return sendGroup(text, null, groupID, callback);
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return sendGroup(null, customData, groupID, callback);
    }

    private String sendC2C(String text, byte[] data, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        if (loginUser == null) {
            post(() -> callback.onError(ERR_NOT_LOGGED_IN, "未登录"));
            return null;
        }
        V2TIMMessage msg = new V2TIMMessage(String.valueOf(++nextMsgID), loginUser, profiles.get(loginUser), null, text, data);
        conversation(loginUser + " c2c_" + userID).add(msg);
        if (!userID.equals(loginUser)) {
            conversation(userID + " c2c_" + loginUser).add(msg);
        }
        deliver(msg, java.util.Collections.singleton(userID));
        post(() -> callback.onSuccess(msg));
        return msg.getMsgID();
    }

    private String sendGroup(String text, byte[] data, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        if (loginUser == null) {
            post(() -> callback.onError(ERR_NOT_LOGGED_IN, "未登录"));
            return null;
        }
        V2TIMMessage msg = new V2TIMMessage(String.valueOf(++nextMsgID), loginUser, profiles.get(loginUser), groupID, text, data);
        conversation("group_" + groupID).add(msg);
        deliver(msg, members.getOrDefault(groupID, new HashSet<>()));
        post(() -> callback.onSuccess(msg));
        return msg.getMsgID();
    }

    /** Hands the message to the listeners of the receivers, the sender's own excepted. */
    private void deliver(V2TIMMessage msg, Set<String> receivers) {
        for (Map.Entry<V2TIMAdvancedMsgListener, String> e : new ArrayList<>(listeners.entrySet())) {
            if (receivers.contains(e.getValue()) && !msg.getSender().equals(e.getValue())) {
                post(() -> e.getKey().onRecvNewMessage(msg));
            }
        }
    }

    List<V2TIMMessage> conversation(String key) {
        return conversations.computeIfAbsent(key, k -> new ArrayList<>());
    }

    /** Answers "not logged in" when no one is signed in. */
    private boolean fails(V2TIMCallback callback) {
        if (loginUser == null) {
            post(() -> callback.onError(ERR_NOT_LOGGED_IN, "未登录"));
            return true;
        }
        return false;
    }

    void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
