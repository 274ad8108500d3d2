// Stand-in for the Weibo SDK (not served): the message a share sends.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public WebpageObject mediaObject;
}
