/*
 * Builds the dynamics tab: a ViewPager of four pages (hot, followed, nearby and articles) with a
 * TabLayout bound to it. The pages are made anew each time the view is created. They go to
 * TabPagerAdapter through the child fragment manager, so they live inside this fragment.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.fragment.ArticleFragment;
import com.torteren.secondmoveliveproject.fragment.TabPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen's dynamics tab: the hot and followed dynamics, the people nearby and the
 * article list, one page each.
 */
public class HomeTwoFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_two, container, false);
        // The order here must match the titles below, because page i is shown under title i;
        // reordering one list without the other mislabels the tabs.
        List<Fragment> pages = Arrays.asList(new HotDynamicFragment(), new FollowDynamicFragment(), new NearbyFragment(), new ArticleFragment());
        ArrayList<String> titles = new ArrayList<>(Arrays.asList(getString(R.string.feed_hot), getString(R.string.feed_follow),
                getString(R.string.feed_nearby), getString(R.string.feed_articles)));
        ViewPager pager = view.findViewById(R.id.home_two_pager);
        pager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), pages, titles));
        ((TabLayout) view.findViewById(R.id.home_two_tabs)).setupWithViewPager(pager);
        return view;
    }
}
