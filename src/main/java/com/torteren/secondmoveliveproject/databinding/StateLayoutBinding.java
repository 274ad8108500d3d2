/*
 * Wraps a view that is itself a StateLayout, with no child lookups. bind casts the given view once
 * and stores it in both rootView and stateLayout, so the two fields always name the same object,
 * and getRoot returns it.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.torteren.secondmoveliveproject.utils.StateLayout;

/**
 * View binding of the layout state_layout (written by hand): the root is the state view.
 */
public final class StateLayoutBinding implements ViewBinding {
    private final StateLayout rootView;
    public final StateLayout stateLayout;

    private StateLayoutBinding(StateLayout rootView, StateLayout stateLayout) {
        this.rootView = rootView;
        this.stateLayout = stateLayout;
    }

    @Override
    public StateLayout getRoot() {
        return rootView;
    }

    public static StateLayoutBinding bind(View rootView) {
        StateLayout stateLayout = (StateLayout) rootView;
        return new StateLayoutBinding(stateLayout, stateLayout);
    }
}
