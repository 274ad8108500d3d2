package com.torteren.secondmoveliveproject.activity.mine;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.fragment.MineFourFragmentNew;

/**
 * My own page: MineFourFragmentNew (the own profile with photos, labels and circle card) under a
 * back bar.
 */
public class MinePersonalActivity extends BaseActivity {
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
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new MineFourFragmentNew()).commit();
    }
}
