package com.torteren.secondmoveliveproject.fragment;

import androidx.fragment.app.FragmentManager;

import com.torteren.secondmoveliveproject.GiftBottomDialog;

/**
 * The gift sheet as the live room opens it: GiftBottomDialog, shown with one argument.
 */
public class IM1V1GiftFragment extends GiftBottomDialog {
    public void show(FragmentManager manager) {
        show(manager, "IM1V1Gift");
    }
}
