/*
 * Wraps the pay-dialog layout as a ViewBinding. The inflate overloads build the view tree from
 * R.layout.dynamic_pay_dialog and can add it to a parent, then pass the root to bind. bind looks
 * up eight child views by id and hands them to the private constructor. Callers read the public
 * final fields, which never change after construction.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.torteren.secondmoveliveproject.R;

/** View binding of R.layout.dynamic_pay_dialog (written by hand). */
public final class DynamicPayDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivOpenPay;
    public final EditText etPrice;
    public final TextView tvTextImage;
    public final LinearLayout llImage;
    public final EditText etTotal;
    public final CheckBox cbImage;
    public final TextView tvCancel;
    public final TextView tvConfirm;

    private DynamicPayDialogBinding(LinearLayout rootView, ImageView ivOpenPay, EditText etPrice, TextView tvTextImage, LinearLayout llImage, EditText etTotal, CheckBox cbImage, TextView tvCancel, TextView tvConfirm) {
        this.rootView = rootView;
        this.ivOpenPay = ivOpenPay;
        this.etPrice = etPrice;
        this.tvTextImage = tvTextImage;
        this.llImage = llImage;
        this.etTotal = etTotal;
        this.cbImage = cbImage;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's XML layout parameters are not resolved against any container, and
     * the view is left unattached.
     */
    public static DynamicPayDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DynamicPayDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. The parent
        // is passed only so that layout parameters are generated, and the explicit addView below
        // does the attaching.
        View root = inflater.inflate(R.layout.dynamic_pay_dialog, parent, false);
        // When attachToParent is true, the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout, or the cast throws ClassCastException. An id missing from
     * the tree gives a null field rather than an error.
     */
    public static DynamicPayDialogBinding bind(View rootView) {
        return new DynamicPayDialogBinding(
                (LinearLayout) rootView,
                rootView.<ImageView>findViewById(R.id.iv_open_pay),
                rootView.<EditText>findViewById(R.id.et_price),
                rootView.<TextView>findViewById(R.id.tv_text_image),
                rootView.<LinearLayout>findViewById(R.id.ll_image),
                rootView.<EditText>findViewById(R.id.et_total),
                rootView.<CheckBox>findViewById(R.id.cb_image),
                rootView.<TextView>findViewById(R.id.tv_cancel),
                rootView.<TextView>findViewById(R.id.tv_confirm));
    }
}
