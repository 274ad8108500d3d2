// Stand-in for the AliPlayer SDK (native, not served).
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public boolean mClearFrameWhenStop;
}
