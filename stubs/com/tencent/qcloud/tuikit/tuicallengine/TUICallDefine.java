// Stand-in for TUICallKit (Tencent's call UI on a native engine, not served): the call types.
package com.tencent.qcloud.tuikit.tuicallengine;

public class TUICallDefine {
    public enum MediaType {
        Unknown, Audio, Video
    }

    public static class CallParams {
        /** Data that travels with the call invitation. */
        public String userData;
    }
}
