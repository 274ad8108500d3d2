/*
 * Binds R.layout.fragment_msg_circle, whose root is a CoordinatorLayout holding an app bar, a tab
 * strip and a ViewPager. inflate builds the tree and can attach it, bind looks up the three
 * children by id, and getRoot exposes the root. Unlike the child fields, the root field is
 * private.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.torteren.secondmoveliveproject.R;

/** View binding of R.layout.fragment_msg_circle (written by hand). */
public final class FragmentMsgCircleBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final AppBarLayout appBarLayout;
    public final TabLayout tabLayout;
    public final ViewPager vpCircle;

    private FragmentMsgCircleBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, TabLayout tabLayout, ViewPager vpCircle) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.tabLayout = tabLayout;
        this.vpCircle = vpCircle;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentMsgCircleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMsgCircleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself, so the parent only supplies layout parameters. The
        // explicit addView attaches the root when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_msg_circle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMsgCircleBinding bind(View rootView) {
        // Throws ClassCastException if the root is not a CoordinatorLayout. Ids absent from the
        // tree give null fields.
        return new FragmentMsgCircleBinding((CoordinatorLayout) rootView, rootView.<AppBarLayout>findViewById(R.id.app_bar_layout), rootView.<TabLayout>findViewById(R.id.tab_layout), rootView.<ViewPager>findViewById(R.id.vp_circle));
    }
}
