// Stand-in for the Weibo SDK (not served): sharing goes through the Weibo app, which is absent
// here, so nothing is sent.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;

public interface IWBAPI {
    void registerApp(Context context, AuthInfo authInfo);

    void shareMessage(WeiboMultiMessage message, boolean isOnlyClient);
}
