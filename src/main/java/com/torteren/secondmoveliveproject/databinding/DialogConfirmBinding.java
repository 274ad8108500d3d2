/*
 * Binds the confirm dialog: a message text with confirm and cancel controls under a LinearLayout
 * root. It exposes the message and the two controls for a dialog to fill and to listen on. Both
 * inflate overloads end in bind.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.torteren.secondmoveliveproject.R;

/**
 * View binding of the layout dialog_confirm (written by hand).
 */
public final class DialogConfirmBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvContent;
    public final TextView btnConfirm;
    public final TextView btnCancel;

    private DialogConfirmBinding(LinearLayout rootView, TextView tvContent, TextView btnConfirm, TextView btnCancel) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.btnConfirm = btnConfirm;
        this.btnCancel = btnCancel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so attaching stays this method's choice; with attachToParent
        // true, a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogConfirmBinding bind(View rootView) {
        // findViewById's type parameter is inferred from each constructor parameter. All three ids
        // must therefore name TextViews or subclasses such as Button, or the implicit cast throws
        // ClassCastException.
        return new DialogConfirmBinding((LinearLayout) rootView, rootView.findViewById(R.id.tv_content),
                rootView.findViewById(R.id.btn_confirm), rootView.findViewById(R.id.btn_cancel));
    }
}
