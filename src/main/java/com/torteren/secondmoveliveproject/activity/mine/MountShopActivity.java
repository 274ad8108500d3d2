/*
 * Shows the mount shop as a full screen. The shared host layout supplies a back bar, which
 * finishes the activity, and a container that initView fills with a new MountShopFragment.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.mine.fragment.MountShopFragment;
import com.torteren.secondmoveliveproject.base.BaseActivity;

/**
 * The dress-up shop (装扮商城): the mount shop under a back bar.
 */
public class MountShopActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_host;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        // replace, rather than add, leaves the container holding only this one fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new MountShopFragment()).commit();
    }
}
