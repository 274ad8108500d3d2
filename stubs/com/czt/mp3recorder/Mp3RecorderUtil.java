// Stand-in for the mp3recorder library (not served; the real one encodes with a native LAME
// library): set-up of the recorder, which needs none here.
package com.czt.mp3recorder;

import android.content.Context;

public class Mp3RecorderUtil {
    public static void init(Context context, boolean isDebug) {
    }
}
