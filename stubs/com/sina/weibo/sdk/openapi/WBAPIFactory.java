// Stand-in for the Weibo SDK (not served): the API object; with no Weibo app here a share sends
// nothing.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;

public class WBAPIFactory {
    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            @Override
            public void registerApp(Context ctx, AuthInfo authInfo) {
            }

            @Override
            public void shareMessage(WeiboMultiMessage message, boolean isOnlyClient) {
            }
        };
    }
}
