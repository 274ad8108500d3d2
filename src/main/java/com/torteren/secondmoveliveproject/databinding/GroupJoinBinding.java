/*
 * Binds R.layout.group_join, a circle join screen with a cover, counters, a diamond progress bar,
 * two lists and a pay section. inflate builds the tree and can attach it to a parent. bind looks
 * up twenty-four child views by id and passes them, with the root cast to LinearLayout, into the
 * private constructor. The fields stay fixed afterwards.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.torteren.secondmoveliveproject.R;

/** View binding of R.layout.group_join (written by hand). */
public final class GroupJoinBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ConstraintLayout clEnter;
    /**
     * Declared as TextView, and bind looks it up with that type, so the layout's iv_back view must
     * be a TextView or a subclass.
     */
    public final TextView ivBack;
    public final ImageView ivCover;
    public final TextView tvTitle;
    public final TextView tvCircleId;
    public final TextView tvIntro;
    public final TextView tvModel;
    public final TextView tvBrowserNum;
    public final TextView tvSignInNum;
    public final TextView tvOnlienNum;
    public final TextView tvDiamond;
    public final TextView tvPrizePool;
    public final TextView tvPrice;
    public final ProgressBar pbDiamond;
    public final LinearLayout llEarnings;
    public final RecyclerView rvUser;
    public final RecyclerView rvSign;
    public final LinearLayout llPay;
    public final LinearLayout llWchat;
    public final ImageView ivWchat;
    public final LinearLayout llZfb;
    public final ImageView ivZfb;
    public final TextView tvSave;
    public final LinearLayout llQuit;

    /**
     * The parameter list here and the argument list in bind must stay in the same order. Many
     * neighbours share the TextView type, so a swap compiles and silently puts the wrong view in a
     * field.
     */
    private GroupJoinBinding(LinearLayout rootView, ConstraintLayout clEnter, TextView ivBack, ImageView ivCover, TextView tvTitle, TextView tvCircleId, TextView tvIntro, TextView tvModel, TextView tvBrowserNum, TextView tvSignInNum, TextView tvOnlienNum, TextView tvDiamond, TextView tvPrizePool, TextView tvPrice, ProgressBar pbDiamond, LinearLayout llEarnings, RecyclerView rvUser, RecyclerView rvSign, LinearLayout llPay, LinearLayout llWchat, ImageView ivWchat, LinearLayout llZfb, ImageView ivZfb, TextView tvSave, LinearLayout llQuit) {
        this.rootView = rootView;
        this.clEnter = clEnter;
        this.ivBack = ivBack;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
        this.tvCircleId = tvCircleId;
        this.tvIntro = tvIntro;
        this.tvModel = tvModel;
        this.tvBrowserNum = tvBrowserNum;
        this.tvSignInNum = tvSignInNum;
        this.tvOnlienNum = tvOnlienNum;
        this.tvDiamond = tvDiamond;
        this.tvPrizePool = tvPrizePool;
        this.tvPrice = tvPrice;
        this.pbDiamond = pbDiamond;
        this.llEarnings = llEarnings;
        this.rvUser = rvUser;
        this.rvSign = rvSign;
        this.llPay = llPay;
        this.llWchat = llWchat;
        this.ivWchat = ivWchat;
        this.llZfb = llZfb;
        this.ivZfb = ivZfb;
        this.tvSave = tvSave;
        this.llQuit = llQuit;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent and no attaching, so the root's XML layout parameters
     * are not resolved against a container.
     */
    public static GroupJoinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GroupJoinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches by itself, so the parent only supplies layout parameters.
        // The addView below attaches when asked, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.group_join, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GroupJoinBinding bind(View rootView) {
        // One findViewById per field, in constructor order. A missing id gives null. A view of
        // another class fails with ClassCastException when the generic result is passed on. A root
        // that is not a LinearLayout fails at the cast.
        return new GroupJoinBinding((LinearLayout) rootView, rootView.<ConstraintLayout>findViewById(R.id.cl_enter), rootView.<TextView>findViewById(R.id.iv_back), rootView.<ImageView>findViewById(R.id.iv_cover), rootView.<TextView>findViewById(R.id.tv_title), rootView.<TextView>findViewById(R.id.tv_circle_id), rootView.<TextView>findViewById(R.id.tv_intro), rootView.<TextView>findViewById(R.id.tv_model), rootView.<TextView>findViewById(R.id.tv_browser_num), rootView.<TextView>findViewById(R.id.tv_sign_in_num), rootView.<TextView>findViewById(R.id.tv_onlien_num), rootView.<TextView>findViewById(R.id.tv_diamond), rootView.<TextView>findViewById(R.id.tv_prize_pool), rootView.<TextView>findViewById(R.id.tv_price), rootView.<ProgressBar>findViewById(R.id.pb_diamond), rootView.<LinearLayout>findViewById(R.id.ll_earnings), rootView.<RecyclerView>findViewById(R.id.rv_user), rootView.<RecyclerView>findViewById(R.id.rv_sign), rootView.<LinearLayout>findViewById(R.id.ll_pay), rootView.<LinearLayout>findViewById(R.id.ll_wchat), rootView.<ImageView>findViewById(R.id.iv_wchat), rootView.<LinearLayout>findViewById(R.id.ll_zfb), rootView.<ImageView>findViewById(R.id.iv_zfb), rootView.<TextView>findViewById(R.id.tv_save), rootView.<LinearLayout>findViewById(R.id.ll_quit));
    }
}
