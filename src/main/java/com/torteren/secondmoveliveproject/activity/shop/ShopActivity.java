/*
 * Builds one CommodityListFragment per shop category from two parallel string arrays and shows
 * them in a ViewPager with tabs. It also shows the address the user picks on a separate screen.
 * initView creates the pages and sets the address TextView to start AddressListActivity for a
 * result. onActivityResult reads the returned AddressinfoBean and writes it into that same
 * TextView. fragments and titles are filled in the same loop, so entry i of each belongs to
 * category i.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.AddressinfoBean;
import com.torteren.secondmoveliveproject.fragment.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop: a goods grid (CommodityListFragment) per category in tabs, and the shipping address,
 * chosen from AddressListActivity.
 */
public class ShopActivity extends BaseActivity {
    /**
     * Request code that matches the address picker's result in onActivityResult. Results with any
     * other code are passed over.
     */
    static final int PICK_ADDRESS = 1;
    final List<Fragment> fragments = new ArrayList<>();
    final ArrayList<String> titles = new ArrayList<>();
    TextView tvAddress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        String[] ids = getResources().getStringArray(R.array.shop_category_ids);
        String[] names = getResources().getStringArray(R.array.shop_category_names);
        // ids drives the loop, so names needs at least as many entries. For example, 3 ids and 3
        // names give 3 tabs, while a shorter names array throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < ids.length; i++) {
            Bundle args = new Bundle();
            // Each page gets its category id under "param1" and 0 under "param2".
            args.putString("param1", ids[i]);
            args.putInt("param2", 0);
            Fragment fragment = new CommodityListFragment();
            fragment.setArguments(args);
            fragments.add(fragment);
            titles.add(names[i]);
        }
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // setupWithViewPager creates one tab per page and labels it with the adapter's page title.
        tabLayout.setupWithViewPager(viewPager);
        tvAddress = findViewById(R.id.tv_address);
        tvAddress.setOnClickListener(v -> startActivityForResult(new Intent(this, AddressListActivity.class), PICK_ADDRESS));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the address request is handled. A cancelled pick leaves the previous
        // address on screen.
        if (requestCode == PICK_ADDRESS && resultCode == RESULT_OK) {
            AddressinfoBean bean = (AddressinfoBean) data.getSerializableExtra("bean");
            // Two lines of text. The first is the receiver and mobile, separated by two spaces.
            // The second is province, city, town and street address joined with no separators.
            tvAddress.setText(bean.getReceiver() + "  " + bean.getMobile() + "\n" + bean.getProvince().getName()
                    + bean.getCity().getName() + bean.getTown().getName() + bean.getAddress());
        }
    }
}
