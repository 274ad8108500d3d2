/*
 * Binds R.layout.sign_in_success_dialog, exposing its root and the single label tv_diamond_number.
 * inflate builds the tree and can attach it, bind casts the root to LinearLayout and finds the
 * label, and getRoot returns the root.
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

/** View binding of R.layout.sign_in_success_dialog (written by hand). */
public final class SignInSuccessDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvDiamondNumber;

    private SignInSuccessDialogBinding(LinearLayout rootView, TextView tvDiamondNumber) {
        this.rootView = rootView;
        this.tvDiamondNumber = tvDiamondNumber;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SignInSuccessDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SignInSuccessDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, so the parent only supplies layout parameters. addView then
        // attaches when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.sign_in_success_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SignInSuccessDialogBinding bind(View rootView) {
        // Throws ClassCastException if the root is not a LinearLayout. tvDiamondNumber is null if
        // the id is absent.
        return new SignInSuccessDialogBinding((LinearLayout) rootView, rootView.<TextView>findViewById(R.id.tv_diamond_number));
    }
}
