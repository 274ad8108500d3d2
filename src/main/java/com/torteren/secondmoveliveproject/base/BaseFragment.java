package com.torteren.secondmoveliveproject.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoManager;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of the fragments with a layout resource: it loads the signed-in user, inflates and binds
 * the layout, then calls initView() and initData(). Every such fragment is on EventBus.
 */
public abstract class BaseFragment extends Fragment {
    /** The signed-in user's local row, null when signed out. */
    public UserDataBean userDataBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userDataBean = DaoManager.getSignedInUser(requireContext());
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void initData() {
    }

    /** Receives every event posted; fragments add their own @Subscribe methods. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
    }

    public void showLoading() {
        ((BaseActivityNew) requireActivity()).showLoading();
    }

    public void hideLoading() {
        if (getActivity() != null) {
            ((BaseActivityNew) getActivity()).hideLoading();
        }
    }
}
