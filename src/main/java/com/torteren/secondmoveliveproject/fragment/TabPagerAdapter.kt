/*
 * Gives a FragmentPagerAdapter the fragments and tab titles it shows, matched by position.
 */
package com.torteren.secondmoveliveproject.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabPagerAdapter(fm: FragmentManager, private val list: List<Fragment>, private val titles: ArrayList<String>) : FragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // With no titles, the base adapter's title is returned.
        if (titles.isEmpty())
            return super.getPageTitle(position)
        // Otherwise titles must have an entry for each fragment position.
        return titles[position]//返回相应的title具体实现自己设置
    }
}
