/*
 * Gives the circle management screen typed access to its back control and its rows: notice,
 * dynamic sharing, showing, online list, sign-in list, join model, posting permission and guard.
 * Most rows come as a container, a companion View and an icon or text, each with its own id.
 * Unlike the other bindings, the lookups run in the constructor, so bind only casts the root and
 * hands it over.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.torteren.secondmoveliveproject.R;

/** View binding of R.layout.circle_manage (written by hand). */
public final class CircleManageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout llRoot;
    public final TextView ivBack;
    public final LinearLayout llNotice;
    public final View vNotice;
    public final LinearLayout llShareDynamic;
    public final View vShare;
    public final ImageView ivShareDynamic;
    public final LinearLayout llShow;
    public final View vShow;
    public final ImageView ivShow;
    public final LinearLayout llOnline;
    public final View vOnline;
    public final ImageView ivOnline;
    public final LinearLayout llSignIn;
    public final View vSignIn;
    public final ImageView ivSignIn;
    public final LinearLayout llJoinModel;
    public final View vJoinModel;
    public final TextView tvJoinModel;
    public final LinearLayout llPermission;
    public final LinearLayout llGuard;

    /**
     * Looks up every field by id under the root passed in. findViewById checks the root and its
     * descendants, and leaves a field null when the layout has no view with that id.
     */
    private CircleManageBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // ll_root is a view inside the layout; it is not rootView, which getRoot returns.
        llRoot = rootView.findViewById(R.id.ll_root);
        ivBack = rootView.findViewById(R.id.iv_back);
        llNotice = rootView.findViewById(R.id.ll_notice);
        vNotice = rootView.findViewById(R.id.v_notice);
        llShareDynamic = rootView.findViewById(R.id.ll_share_dynamic);
        vShare = rootView.findViewById(R.id.v_share);
        ivShareDynamic = rootView.findViewById(R.id.iv_share_dynamic);
        llShow = rootView.findViewById(R.id.ll_show);
        vShow = rootView.findViewById(R.id.v_show);
        ivShow = rootView.findViewById(R.id.iv_show);
        llOnline = rootView.findViewById(R.id.ll_online);
        vOnline = rootView.findViewById(R.id.v_online);
        ivOnline = rootView.findViewById(R.id.iv_online);
        llSignIn = rootView.findViewById(R.id.ll_sign_in);
        vSignIn = rootView.findViewById(R.id.v_sign_in);
        ivSignIn = rootView.findViewById(R.id.iv_sign_in);
        llJoinModel = rootView.findViewById(R.id.ll_join_model);
        vJoinModel = rootView.findViewById(R.id.v_join_model);
        tvJoinModel = rootView.findViewById(R.id.tv_join_model);
        llPermission = rootView.findViewById(R.id.ll_permission);
        llGuard = rootView.findViewById(R.id.ll_guard);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no layout params from one.
     */
    public static CircleManageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CircleManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets false so that attaching stays this method's choice. The parent still
        // lends layout params and must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.circle_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CircleManageBinding bind(View rootView) {
        // Needs the layout's top element to be a LinearLayout, else the cast throws
        // ClassCastException.
        return new CircleManageBinding((LinearLayout) rootView);
    }
}
