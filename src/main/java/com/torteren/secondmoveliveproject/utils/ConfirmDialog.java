package com.torteren.secondmoveliveproject.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.torteren.secondmoveliveproject.R;

/**
 * Tells that the balance is too low; OK tells the listener.
 */
public class ConfirmDialog {
    public interface ConfirmDialogListener {
        void onConfirm();
    }

    public ConfirmDialogListener listener;
    public final AlertDialog dialog;

    public ConfirmDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.balance_short)
                .setPositiveButton(R.string.confirm, (d, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
