/*
 * Ties the circle detail layout to typed fields. A screen can then reach the header without
 * looking views up itself: back and more controls, cover, name, circle id, member count, sign-in
 * entry and intro. It can also reach the refreshable list of dynamics. A caller uses either
 * inflate overload or binds a view it has already inflated, and every path ends in the private
 * constructor. The caller then uses getRoot as its content.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;

/** View binding of R.layout.circle_detail (written by hand). */
public final class CircleDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout llTop;
    public final TextView ivBack;
    public final TextView ivMore;
    public final ImageView ivCover;
    public final TextView tvName;
    public final TextView tvCircleId;
    public final TextView tvMemberNum;
    public final TextView tvSignIn;
    public final TextView tvIntro;
    public final SmartRefreshLayout srView;
    public final RecyclerView rvDynamic;

    private CircleDetailBinding(LinearLayout rootView, LinearLayout llTop, TextView ivBack, TextView ivMore, ImageView ivCover, TextView tvName, TextView tvCircleId, TextView tvMemberNum, TextView tvSignIn, TextView tvIntro, SmartRefreshLayout srView, RecyclerView rvDynamic) {
        this.rootView = rootView;
        this.llTop = llTop;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.ivCover = ivCover;
        this.tvName = tvName;
        this.tvCircleId = tvCircleId;
        this.tvMemberNum = tvMemberNum;
        this.tvSignIn = tvSignIn;
        this.tvIntro = tvIntro;
        this.srView = srView;
        this.rvDynamic = rvDynamic;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from one; this suits
     * setContentView or a dialog's view.
     */
    public static CircleDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CircleDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false and adds the view itself, so a non-null parent still supplies layout
        // params. When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.circle_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CircleDetailBinding bind(View rootView) {
        // Each findViewById searches the tree under rootView, and its type parameter is inferred
        // from the matching constructor parameter. The root must be a LinearLayout, or the cast
        // throws ClassCastException.
        return new CircleDetailBinding((LinearLayout) rootView, rootView.<LinearLayout>findViewById(R.id.ll_top), rootView.<TextView>findViewById(R.id.iv_back), rootView.<TextView>findViewById(R.id.iv_more), rootView.<ImageView>findViewById(R.id.iv_cover), rootView.<TextView>findViewById(R.id.tv_name), rootView.<TextView>findViewById(R.id.tv_circle_id), rootView.<TextView>findViewById(R.id.tv_member_num), rootView.<TextView>findViewById(R.id.tv_sign_in), rootView.<TextView>findViewById(R.id.tv_intro), rootView.<SmartRefreshLayout>findViewById(R.id.sr_view), rootView.<RecyclerView>findViewById(R.id.rv_dynamic));
    }
}
