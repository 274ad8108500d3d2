package com.torteren.secondmoveliveproject.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Builds the app's dialogs around a view; callers show them.
 */
public class DialogUtils {
    /** A sheet along the bottom of the screen, as wide as the screen. */
    public static Dialog createDialog(View view) {
        Dialog dialog = new Dialog(view.getContext());
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /** A centred dialog with margin dp on each side. */
    public static AlertDialog createAlertDialog(AppCompatActivity activity, View view, int margin, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(cancelable).create();
        int inset = Math.round(margin * activity.getResources().getDisplayMetrics().density);
        dialog.getWindow().setBackgroundDrawable(new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), inset, 0, inset, 0));
        return dialog;
    }
}
