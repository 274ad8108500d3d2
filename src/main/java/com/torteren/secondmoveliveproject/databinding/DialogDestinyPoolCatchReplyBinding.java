/*
 * Binds the destiny pool catch reply dialog: an avatar, a name and a content text, an input field
 * with a total text, an image, and cancel and ok texts. Both inflate overloads go through bind,
 * which passes the root to the constructor. The constructor then finds all eight children, so
 * there is one path that fills every field.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torteren.secondmoveliveproject.R;

/** View binding of layout/dialog_destiny_pool_catch_reply.xml. */
public final class DialogDestinyPoolCatchReplyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final TextView tvTotal;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvOk;

    /**
     * Each child is found under the root by id, and the field's declared type fixes the type
     * findViewById returns. So et_content must be an EditText, and iv_avatar and iv_image must be
     * ImageViews.
     */
    private DialogDestinyPoolCatchReplyBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        ivAvatar = rootView.findViewById(R.id.iv_avatar);
        tvName = rootView.findViewById(R.id.tv_name);
        tvContent = rootView.findViewById(R.id.tv_content);
        etContent = rootView.findViewById(R.id.et_content);
        tvTotal = rootView.findViewById(R.id.tv_total);
        ivImage = rootView.findViewById(R.id.iv_image);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        tvOk = rootView.findViewById(R.id.tv_ok);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDestinyPoolCatchReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDestinyPoolCatchReplyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent, when non-null, only lends the root its layout params here; attaching happens
        // afterwards and only when asked.
        View root = inflater.inflate(R.layout.dialog_destiny_pool_catch_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDestinyPoolCatchReplyBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout; for any other view the cast throws ClassCastException.
        return new DialogDestinyPoolCatchReplyBinding((LinearLayout) rootView);
    }
}
