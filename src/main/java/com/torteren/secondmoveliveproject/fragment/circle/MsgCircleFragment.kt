/*
 * Shows the circles tab as a TabLayout over a ViewPager that holds a single page,
 * MsgCircleFindFragment, titled from a string resource. The binding is created in onCreateView,
 * and the tabs then follow the pager.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.FragmentMsgCircleBinding
import com.torteren.secondmoveliveproject.fragment.TabPagerAdapter

/**
 * The main screen's circles tab: an app bar with the tabs over their pages ("发现": discover).
 */
class MsgCircleFragment : Fragment() {
    /**
     * Set only in onCreateView, so reading it before the view exists throws, as any unset lateinit
     * property does.
     */
    lateinit var binding: FragmentMsgCircleBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMsgCircleBinding.inflate(inflater, container, false)
        val titles = arrayListOf(getString(R.string.circle_discover))
        binding.vpCircle.adapter = TabPagerAdapter(childFragmentManager, listOf(MsgCircleFindFragment()), titles)
        binding.tabLayout.setupWithViewPager(binding.vpCircle)
        return binding.root
    }
}
