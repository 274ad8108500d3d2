package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;

/**
 * The task center, opened from the home tab: its title and a way back.
 */
public class TaskCenterActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_task_center;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
    }
}
