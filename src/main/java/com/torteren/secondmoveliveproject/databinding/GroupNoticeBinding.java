/*
 * Binds R.layout.group_notice, a form with title and content fields plus back and save labels.
 * inflate builds the tree and can attach it, bind casts the root, and the constructor finds the
 * five children by id.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.torteren.secondmoveliveproject.R;

/** View binding of R.layout.group_notice (written by hand). */
public final class GroupNoticeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout llRoot;
    public final TextView ivBack;
    public final TextView tvSave;
    public final EditText etTitle;
    public final EditText etContent;

    /**
     * Children are looked up from the root inside the constructor, so bind supplies only the root.
     * An id absent from the tree leaves that field null.
     */
    private GroupNoticeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        llRoot = rootView.findViewById(R.id.ll_root);
        ivBack = rootView.findViewById(R.id.iv_back);
        tvSave = rootView.findViewById(R.id.tv_save);
        etTitle = rootView.findViewById(R.id.et_title);
        etContent = rootView.findViewById(R.id.et_content);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static GroupNoticeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GroupNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only provides layout parameters. addView then
        // attaches the root, which requires a non-null parent.
        View root = inflater.inflate(R.layout.group_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GroupNoticeBinding bind(View rootView) {
        return new GroupNoticeBinding((LinearLayout) rootView);
    }
}
