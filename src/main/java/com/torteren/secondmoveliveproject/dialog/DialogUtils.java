package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * Dialogs around a content view.
 */
public class DialogUtils {
    /** A dialog showing the view with the given side margin in dp; the caller shows it. */
    public static AlertDialog createAlertDialog(Activity activity, View view, int margin, boolean cancelable) {
        int px = (int) (margin * activity.getResources().getDisplayMetrics().density);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view, px, 0, px, 0).setCancelable(cancelable).create();
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }
}
