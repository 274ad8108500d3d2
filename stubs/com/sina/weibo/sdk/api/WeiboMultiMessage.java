// Stand-in for the Weibo SDK (not served): a share message.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public WebpageObject mediaObject;
}
