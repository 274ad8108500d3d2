package com.torteren.secondmoveliveproject.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.torteren.secondmoveliveproject.R;

/**
 * Tells the user the balance is short and asks whether to top up; the caller decides what the
 * confirmation does.
 */
public class ConfirmDialog {
    public interface ConfirmDialogListener {
        void onConfirm();
    }

    public ConfirmDialogListener listener;
    public Dialog dialog;

    public ConfirmDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.confirm_balance_short)
                .setNegativeButton(R.string.confirm_cancel, null)
                .setPositiveButton(R.string.confirm_recharge, (d, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .create();
    }
}
