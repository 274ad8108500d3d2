// Stand-in for the app maker's copy of the TUIKit utilities (not available): toasts.
package com.tencent.qcloudnew.tim.uikit.utils;

import android.widget.Toast;

import com.tencent.RxRetrofitHttp.EasyHttp;

public class ToastUtil {
    public static void toastShortMessage(String message) {
        Toast.makeText(EasyHttp.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void toastLongMessage(String message) {
        Toast.makeText(EasyHttp.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
