// Stand-in for the app maker's chat UI kit (not served): its toast helper.
package com.tencent.qcloudnew.tim.uikit.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void toastLongMessage(String message) {
        Toast.makeText(appContext(), message, Toast.LENGTH_LONG).show();
    }

    /** The running application (the kit reads it from the framework, having no init call here). */
    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
