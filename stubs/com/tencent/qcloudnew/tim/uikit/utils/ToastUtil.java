// Stand-in for the app maker's IM UI kit (renamed TUIKit, not served): its toast helper.
package com.tencent.qcloudnew.tim.uikit.utils;

import android.widget.Toast;

import com.torteren.secondmoveliveproject.base.BaseAppLication;

public class ToastUtil {
    public static void toastShortMessage(String message) {
        Toast.makeText(BaseAppLication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void toastLongMessage(String message) {
        Toast.makeText(BaseAppLication.getAppContext(), message, Toast.LENGTH_LONG).show();
    }
}
