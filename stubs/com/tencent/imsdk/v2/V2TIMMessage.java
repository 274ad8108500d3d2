// Stand-in for Tencent IM's V2TIMMessage: one text or custom message, one-to-one or to a group.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_PRIORITY_NORMAL = 2;

    private final String msgID;
    private final String sender;
    private final String nickName;
    private final String faceUrl;
    private final String groupID;
    private final V2TIMTextElem textElem;
    private final V2TIMCustomElem customElem;

    V2TIMMessage(String msgID, String sender, V2TIMUserFullInfo profile, String groupID, String text, byte[] data) {
        this.msgID = msgID;
        this.sender = sender;
        this.nickName = profile == null ? null : profile.getNickname();
        this.faceUrl = profile == null ? null : profile.getFaceUrl();
        this.groupID = groupID;
        this.textElem = text == null ? null : new V2TIMTextElem(text);
        this.customElem = data == null ? null : new V2TIMCustomElem(data);
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** The group sent to, null for a one-to-one message. */
    public String getGroupID() {
        return groupID;
    }

    /** Whether the signed-in user sent it. */
    public boolean isSelf() {
        return sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    /**
     * This stub has only text and custom messages, so any message without text reports custom; the
     * real SDK also has image, sound, video, file and other element types.
     */
    public int getElemType() {
        return textElem != null ? V2TIM_ELEM_TYPE_TEXT : V2TIM_ELEM_TYPE_CUSTOM;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }
}
