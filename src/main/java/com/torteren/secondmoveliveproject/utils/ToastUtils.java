package com.torteren.secondmoveliveproject.utils;

import android.widget.Toast;

import com.torteren.secondmoveliveproject.base.BaseAppLication;

/**
 * Short toasts from anywhere in the app.
 */
public class ToastUtils {
    public static void showToast(String msg) {
        Toast.makeText(BaseAppLication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
