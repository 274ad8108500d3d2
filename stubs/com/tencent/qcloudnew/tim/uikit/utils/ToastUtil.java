// Stand-in for the app maker's IM UI kit (not served): its short toast.
package com.tencent.qcloudnew.tim.uikit.utils;

import android.widget.Toast;

import com.tencent.RxRetrofitHttp.EasyHttp;

public class ToastUtil {
    public static void toastShortMessage(String message) {
        Toast.makeText(EasyHttp.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
