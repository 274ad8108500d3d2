package com.torteren.secondmoveliveproject.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.torteren.secondmoveliveproject.databinding.DialogConfirmBinding;

/**
 * A dialog with a message and confirm/cancel buttons. Confirm tells the listener, if any, and
 * closes; callers may set their own text and confirm action through the binding.
 */
public class ConfirmDialog {
    public interface ConfirmDialogListener {
        void onConfirm();
    }

    public ConfirmDialogListener listener;
    public final DialogConfirmBinding binding;
    public final Dialog dialog;

    public ConfirmDialog(Context context) {
        binding = DialogConfirmBinding.inflate(LayoutInflater.from(context));
        dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).create();
        binding.btnConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dialog.dismiss();
        });
        binding.btnCancel.setOnClickListener(v -> dialog.dismiss());
    }
}
