// Stand-in for the app maker's copy of TUIKit's conversation module: the event posted when the
// conversation list changes (no fields read).
package com.tencent.qcloud.tuikit.tuiconversation;

public class MessageListUpdataEvent {
}
