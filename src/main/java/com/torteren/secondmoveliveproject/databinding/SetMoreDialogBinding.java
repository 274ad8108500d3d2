/*
 * Binds R.layout.set_more_dialog, a menu of labels. inflate builds the tree and can attach it.
 * bind finds tv_info and tv_cancel and passes them in, and the private constructor finds the other
 * three labels itself from the root.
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

/** View binding of R.layout.set_more_dialog (written by hand). */
public final class SetMoreDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvInfo;
    public final TextView tvCancel;
    public final TextView tvManage;
    public final TextView tvGroupManage;
    public final TextView tvCheckJoin;

    /**
     * Two children arrive as arguments and three are found here from the root. Either way an
     * absent id gives a null field, so a new label needs one of the two paths, with bind kept in
     * step.
     */
    private SetMoreDialogBinding(LinearLayout rootView, TextView tvInfo, TextView tvCancel) {
        this.rootView = rootView;
        this.tvInfo = tvInfo;
        this.tvCancel = tvCancel;
        tvManage = rootView.findViewById(R.id.tv_manage);
        tvGroupManage = rootView.findViewById(R.id.tv_group_manage);
        tvCheckJoin = rootView.findViewById(R.id.tv_check_join);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SetMoreDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SetMoreDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout parameters. Attaching is done by addView, with a non-null
        // parent.
        View root = inflater.inflate(R.layout.set_more_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SetMoreDialogBinding bind(View rootView) {
        return new SetMoreDialogBinding((LinearLayout) rootView, rootView.<TextView>findViewById(R.id.tv_info), rootView.<TextView>findViewById(R.id.tv_cancel));
    }
}
