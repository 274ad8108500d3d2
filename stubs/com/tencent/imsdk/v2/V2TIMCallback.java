// Stand-in for Tencent IM's V2TIMCallback (the IM SDK needs its native engine and Tencent's cloud).
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
