// Stand-in for TUICallKit (Tencent's call UI on a native engine, not served): a call reports that
// it started (to its callback and as the current call); no media flows.
package com.tencent.qcloud.tuikit.tuicallkit;

import android.content.Context;

import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;

public class TUICallKit {
    private static final TUICallKit instance = new TUICallKit();
    private String callee;
    private TUICallDefine.MediaType mediaType;
    private TUICallDefine.CallParams params;

    public static TUICallKit createInstance(Context context) {
        return instance;
    }

    public void call(String userId, TUICallDefine.MediaType mediaType, TUICallDefine.CallParams params, TUICommonDefine.Callback callback) {
        this.callee = userId;
        this.mediaType = mediaType;
        this.params = params;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Ends the current call. */
    public void hangup() {
        callee = null;
        mediaType = null;
        params = null;
    }

    /** The user being called, null when no call is going on. */
    public String getCallee() {
        return callee;
    }

    public TUICallDefine.MediaType getMediaType() {
        return mediaType;
    }

    public TUICallDefine.CallParams getParams() {
        return params;
    }
}
