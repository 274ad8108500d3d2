/*
 * Binds R.layout.sign_in_dialog, whose only bound child is the confirm label. inflate builds the
 * tree and can attach it, bind casts the root to LinearLayout and finds tv_confirm, and getRoot
 * returns that root.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.torteren.secondmoveliveproject.R;

/** View binding of R.layout.sign_in_dialog (written by hand). */
public final class SignInDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvConfirm;

    private SignInDialogBinding(LinearLayout rootView, TextView tvConfirm) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SignInDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SignInDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, so the parent only supplies layout parameters. addView then
        // attaches when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.sign_in_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SignInDialogBinding bind(View rootView) {
        // tvConfirm is null if tv_confirm is absent from the tree.
        return new SignInDialogBinding((LinearLayout) rootView, rootView.<TextView>findViewById(R.id.tv_confirm));
    }
}
