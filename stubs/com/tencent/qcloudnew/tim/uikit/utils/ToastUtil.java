// Stand-in for the app maker's copy of the TUIKit utilities (not served): long toasts.
package com.tencent.qcloudnew.tim.uikit.utils;

import android.widget.Toast;

import com.torteren.secondmoveliveproject.base.BaseAppLication;

public class ToastUtil {
    public static void toastLongMessage(String message) {
        Toast.makeText(BaseAppLication.getAppContext(), message, Toast.LENGTH_LONG).show();
    }
}
