// Stand-in for Tencent IM's V2TIMManager (the real SDK needs its native engine and Tencent's cloud):
// here only the signed-in user's own IM profile, kept in this process.
package com.tencent.imsdk.v2;

public class V2TIMManager {
    private static final V2TIMManager instance = new V2TIMManager();
    private V2TIMUserFullInfo selfInfo;

    public static V2TIMManager getInstance() {
        return instance;
    }

    /** Takes the profile as the own IM profile. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        selfInfo = info;
        callback.onSuccess();
    }
}
