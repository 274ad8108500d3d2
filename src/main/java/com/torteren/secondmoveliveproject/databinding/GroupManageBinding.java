/*
 * Binds R.layout.group_manage. inflate builds the tree and can attach it, bind casts the root to
 * LinearLayout, and the private constructor finds the three child views by id itself.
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

/** View binding of R.layout.group_manage (written by hand). */
public final class GroupManageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout llRoot;
    /**
     * ivBack and llNotice are typed TextView, so the views behind iv_back and ll_notice must be
     * TextViews or the assignment throws ClassCastException.
     */
    public final TextView ivBack;
    public final TextView llNotice;

    private GroupManageBinding(LinearLayout rootView) {
        this.rootView = rootView;
        llRoot = rootView.findViewById(R.id.ll_root);
        ivBack = rootView.findViewById(R.id.iv_back);
        llNotice = rootView.findViewById(R.id.ll_notice);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static GroupManageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GroupManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout parameters. Attaching happens through addView and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.group_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GroupManageBinding bind(View rootView) {
        return new GroupManageBinding((LinearLayout) rootView);
    }
}
