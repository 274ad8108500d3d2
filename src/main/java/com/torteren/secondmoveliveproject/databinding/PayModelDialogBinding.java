/*
 * Binds R.layout.pay_model_dialog, three choice labels and a cancel label. inflate builds the tree
 * and can attach it, bind casts the root to LinearLayout, and the constructor looks up the four
 * TextViews by id.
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

/** View binding of R.layout.pay_model_dialog (written by hand). */
public final class PayModelDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * The fields prefixed ll are typed TextView, so the views behind ll_forever, ll_month and
     * ll_year must be TextViews.
     */
    public final TextView llForever;
    public final TextView llMonth;
    public final TextView llYear;
    public final TextView tvCancel;

    private PayModelDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        llForever = rootView.findViewById(R.id.ll_forever);
        llMonth = rootView.findViewById(R.id.ll_month);
        llYear = rootView.findViewById(R.id.ll_year);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PayModelDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PayModelDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters. addView does the attaching and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.pay_model_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PayModelDialogBinding bind(View rootView) {
        return new PayModelDialogBinding((LinearLayout) rootView);
    }
}
