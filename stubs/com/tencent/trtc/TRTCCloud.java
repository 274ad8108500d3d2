// Stand-in for Tencent's TRTC engine (a camera and a live push; neither can be had here): it keeps
// whether the preview and the push are on, and shows and sends nothing.
package com.tencent.trtc;

import android.content.Context;
import android.view.View;

public class TRTCCloud {
    private static final TRTCCloud instance = new TRTCCloud();
    public boolean previewing;
    public String publishing;

    public static TRTCCloud sharedInstance(Context context) {
        return instance;
    }

    public void startLocalPreview(boolean frontCamera, View view) {
        previewing = true;
    }

    public void stopLocalPreview() {
        previewing = false;
    }

    public void startPublishing(String streamId, int streamType) {
        publishing = streamId;
    }

    public void stopPublishing() {
        publishing = null;
    }
}
