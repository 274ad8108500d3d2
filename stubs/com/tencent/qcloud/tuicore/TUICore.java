// Stand-in for Tencent's TUICore (not served): it opens the TUIKit screens registered by name. No
// TUIKit screen (such as "GroupChatActivity") exists here, so starting one only logs its name.
package com.tencent.qcloud.tuicore;

import android.os.Bundle;
import android.util.Log;

public class TUICore {
    public static void startActivity(String activityName, Bundle param) {
        Log.i("TUICore", "no TUIKit screen " + activityName + " " + param);
    }
}
