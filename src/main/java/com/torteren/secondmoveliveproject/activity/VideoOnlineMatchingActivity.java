package com.torteren.secondmoveliveproject.activity;

import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;

/**
 * Matching with a partner online, opened from the home tab with the extra "type": "1" a voice
 * call, "2" a video call. It shows which kind is being matched; cancel closes it.
 */
public class VideoOnlineMatchingActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_video_online_matching;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        TextView title = findViewById(R.id.tv_matching);
        title.setText("2".equals(getIntent().getStringExtra("type")) ? R.string.matching_video : R.string.matching_audio);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
    }
}
