/*
 * Groups the views of a circle discovery screen for a caller that found them itself: a scroll
 * view, two lists, a refresh wrapper and a back-to-top label. There is no inflate or bind here, so
 * the constructor is the only way in.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * View binding of R.layout.fragment_msg_circle_find (written by hand; the fragment finds the
 * views): rv_recommend is the recommended users' row, rv_user the circle dynamics list.
 */
public final class FragmentMsgCircleFindBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final NestedScrollView nsView;
    public final RecyclerView rvUserList;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvDynamicList;
    public final TextView tvBackToTop;

    /**
     * Parameter names differ from field names: rvRecommend goes into rvUserList, rvRefreshLayout
     * into refreshLayout, and rvUser into rvDynamicList. Argument order, not naming, decides which
     * list each field holds, and both lists share one type, so a swap still compiles.
     */
    public FragmentMsgCircleFindBinding(RelativeLayout rootView, NestedScrollView nsView, RecyclerView rvRecommend,
                                        SmartRefreshLayout rvRefreshLayout, RecyclerView rvUser, TextView tvBackToTop) {
        this.rootView = rootView;
        this.nsView = nsView;
        this.rvUserList = rvRecommend;
        this.refreshLayout = rvRefreshLayout;
        this.rvDynamicList = rvUser;
        this.tvBackToTop = tvBackToTop;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
