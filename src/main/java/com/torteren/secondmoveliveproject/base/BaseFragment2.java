package com.torteren.secondmoveliveproject.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the fragments that inflate their own view (view binding): once the view exists it
 * calls initView(), then initData() and initListener().
 */
public abstract class BaseFragment2 extends Fragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initListener();
    }

    /** initData runs for each view, so what it registers on EventBus leaves with the view. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public void showLoading() {
        ((BaseActivityNew) requireActivity()).showLoading();
    }

    public void hideLoading() {
        if (getActivity() != null) {
            ((BaseActivityNew) getActivity()).hideLoading();
        }
    }
}
