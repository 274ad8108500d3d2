// Stand-in for the app maker's IM module (com.by.im, not available): the custom IM message that
// answers a destiny-pool entry, sent as its JSON. sendText/sendIcon: the entry; replyText/replyIcon:
// the answer.
package com.by.im.message;

public class ImDestinyPoolMessage {
    private String sendText;
    private String sendIcon;
    private String replyText;
    private String replyIcon;

    public String getSendText() {
        return sendText;
    }

    public void setSendText(String sendText) {
        this.sendText = sendText;
    }

    public String getSendIcon() {
        return sendIcon;
    }

    public void setSendIcon(String sendIcon) {
        this.sendIcon = sendIcon;
    }

    public String getReplyText() {
        return replyText;
    }

    public void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    public String getReplyIcon() {
        return replyIcon;
    }

    public void setReplyIcon(String replyIcon) {
        this.replyIcon = replyIcon;
    }
}
