package com.torteren.secondmoveliveproject.activity.mine;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.fragment.homeTwo.AttentionFragmentCSSJ;
import com.torteren.secondmoveliveproject.activity.mine.fragment.MyFansFragmentCSSJ;
import com.torteren.secondmoveliveproject.base.BaseActivity;

/**
 * My follows and my fans: two tabs over the two lists. Extra "index": FOLLOWS or FANS, the tab
 * to open on.
 */
public class FansAndFollowActivity extends BaseActivity {
    public static final int FOLLOWS = 0;
    public static final int FANS = 1;

    private TextView[] tabs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fans_and_follow;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        tabs = new TextView[]{findViewById(R.id.tv_tab_follow), findViewById(R.id.tv_tab_fans)};
        for (int i = 0; i < tabs.length; i++) {
            int index = i;
            tabs[i].setOnClickListener(v -> show(index));
        }
        show(getIntent().getIntExtra("index", FOLLOWS));
    }

    /** Shows the list of tab index in place of the other one. */
    void show(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.black : R.color.main_text9));
        }
        Fragment fragment = index == FANS ? new MyFansFragmentCSSJ() : new AttentionFragmentCSSJ();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }
}
