/*
 * Binds R.layout.group_check_join. inflate creates the tree and can attach it, and bind only casts
 * the root. The private constructor then looks up the three child views by id itself, so bind
 * passes nothing but the root.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;

/** View binding of R.layout.group_check_join (written by hand). */
public final class GroupCheckJoinBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout llRoot;
    public final SmartRefreshLayout srView;
    public final RecyclerView rvUser;

    /**
     * findViewById returns null for an id that is not in this tree. The generic call takes each
     * field's type, so a view of another class fails at assignment with ClassCastException.
     */
    private GroupCheckJoinBinding(LinearLayout rootView) {
        this.rootView = rootView;
        llRoot = rootView.findViewById(R.id.ll_root);
        srView = rootView.findViewById(R.id.sr_view);
        rvUser = rootView.findViewById(R.id.rv_user);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static GroupCheckJoinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GroupCheckJoinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_check_join, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GroupCheckJoinBinding bind(View rootView) {
        return new GroupCheckJoinBinding((LinearLayout) rootView);
    }
}
