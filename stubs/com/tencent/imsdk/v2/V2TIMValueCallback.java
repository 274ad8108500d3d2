// Stand-in for Tencent IM's V2TIMValueCallback (the IM SDK needs its native engine and Tencent's cloud).
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
