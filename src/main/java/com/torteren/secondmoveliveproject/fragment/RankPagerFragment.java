/*
 * Builds the rank screen's pager: four RankFragmentCSSJ pages, one per rank type, each with a tab
 * titled from a string resource. One loop over two parallel arrays adds pages and titles together,
 * so page i always carries title i. The child fragment manager owns the pages, and the TabLayout
 * is bound to the ViewPager so swipes and tab taps stay in step.
 */
package com.torteren.secondmoveliveproject.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torteren.secondmoveliveproject.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rank screen (a tab of the main screen): one RankFragmentCSSJ page per board that the rank
 * pages label (rankType "0" goddesses, "1" rich, "3" gods, "5" charm).
 */
public class RankPagerFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank_pager, container, false);
        List<Fragment> pages = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        // rankTypes and names are matched by index, so a new board needs an entry in both arrays
        // at the same position.
        String[] rankTypes = {"0", "1", "3", "5"};
        int[] names = {R.string.rank_goddess, R.string.rank_rich, R.string.rank_god, R.string.rank_charm};
        for (int i = 0; i < rankTypes.length; i++) {
            pages.add(new RankFragmentCSSJ(rankTypes[i]));
            titles.add(getString(names[i]));
        }
        ViewPager pager = view.findViewById(R.id.rank_pager);
        pager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), pages, titles));
        ((TabLayout) view.findViewById(R.id.rank_tabs)).setupWithViewPager(pager);
        return view;
    }
}
