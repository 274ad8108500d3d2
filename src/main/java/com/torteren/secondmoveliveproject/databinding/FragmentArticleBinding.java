/*
 * Holds views of an article list screen that were found elsewhere, so callers reach them through
 * one object. Unlike the inflating bindings, it has no inflate or bind factory, so whoever
 * constructs it must pass every view, and getRoot returns rootView.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * View binding of the layout fragment_article (written by hand); ArticleFragment finds the views
 * and builds it.
 */
public final class FragmentArticleBinding implements ViewBinding {
    public final NestedScrollView rootView;
    /**
     * A nested binding whose root is a StateLayout; see StateLayoutBinding.
     */
    public final StateLayoutBinding inNull;
    public final ImageView ivRefresh;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final NestedScrollView articleScroll;

    /**
     * No argument is checked, so a null view passed here only fails later, when a caller uses that
     * field.
     */
    public FragmentArticleBinding(NestedScrollView rootView, StateLayoutBinding inNull, ImageView ivRefresh,
                                  RecyclerView recyclerView, SmartRefreshLayout refreshLayout, NestedScrollView articleScroll) {
        this.rootView = rootView;
        this.inNull = inNull;
        this.ivRefresh = ivRefresh;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.articleScroll = articleScroll;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
