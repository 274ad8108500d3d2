/*
 * Hosts the app's top-level pages in a swipeable pager under a tab bar, with three buttons that
 * open the destiny pool, the shop and one's own live room. initData and initView each append pages
 * to the shared fragments and titles lists, and initView then hands both lists to TabPagerAdapter,
 * so the tabs appear in the order of those appends.
 */
package com.torteren.secondmoveliveproject.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.mine.HomeRecommendFragmentCSSJ;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.fragment.RankPagerFragment;
import com.torteren.secondmoveliveproject.fragment.TabPagerAdapter;
import com.torteren.secondmoveliveproject.fragment.circle.MsgCircleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: a tab bar over the app's top-level pages.
 */
public class MainActivity extends BaseActivity {
    /**
     * Pages of the pager, filled in step with titles: every fragment add is followed by its
     * title's add, so the same index in both lists describes one tab.
     */
    final List<Fragment> fragments = new ArrayList<>();
    final ArrayList<String> titles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        fragments.add(new HomeRecommendFragmentCSSJ());
        titles.add(getString(R.string.tab_home));
        fragments.add(new com.torteren.secondmoveliveproject.fragment.homeTwo.HomeTwoFragment());
        titles.add(getString(R.string.feed_tab));
        fragments.add(new MsgCircleFragment());
        titles.add(getString(R.string.circle_tab));
    }

    @Override
    public void initView() {
        fragments.add(new RankPagerFragment());
        titles.add(getString(R.string.rank_tab));
        fragments.add(new com.torteren.secondmoveliveproject.fragment.MineFourFragmentCS());
        titles.add(getString(R.string.tab_mine));
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // setupWithViewPager builds the tabs from the adapter's pages and keeps tab taps and
        // swipes in sync, which is why the adapter is set on the pager just before.
        tabLayout.setupWithViewPager(viewPager);
        findViewById(R.id.tv_pool).setOnClickListener(v -> startActivity(new android.content.Intent(this, DestinyPoolActivity.class)));
        findViewById(R.id.tv_shop).setOnClickListener(v -> startActivity(new android.content.Intent(this, com.torteren.secondmoveliveproject.activity.shop.ShopActivity.class)));
        // one's own live room; a minimized one comes back to the front
        findViewById(R.id.tv_live_room).setOnClickListener(v -> startActivity(new android.content.Intent(this, VideoLiveRoomMasterActivity.class)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)));
    }
}
