package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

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

    /** A sheet along the bottom of the screen, as wide as the screen; the caller shows it. */
    public static Dialog createDialog(View view) {
        Dialog dialog = new Dialog(view.getContext());
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
