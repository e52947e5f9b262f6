/*
 * Second instant-win tab: two InstantWinListFragment pages, for status 1 and status 2, held in a
 * ViewPager2 with swiping turned off. Pages therefore change only through the two filter layouts.
 * Each tap sets binding.selected and jumps to its page without animation. onInit builds the pager
 * before attaching the click handlers that drive it.
 */
package com.fenbetec.mtrmobile.v3.ui.instantwin

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Second instant-win tab, switching between two status lists.
 */
class InstantWinChangeFragment : BasicFragment<InstantWinFilterBinding>() {

    override fun getContentLayoutId(): Int = R.layout.v3_fragment_instant_win_change

    override fun onInit(binding: InstantWinFilterBinding) {
        setupPager()
        setupTabClicks()
    }

    override fun initViewModel() {
        //required implementation
    }

    private fun setupPager() {
        val tabFragments = createTabFragments()
        // The limit equals the page count (2), so the page not shown is kept alive rather than
        // recreated on each switch.
        binding.viewPager.setOffscreenPageLimit(tabFragments.size)
        // The adapter hands back the prebuilt instances by position, so each page keeps the status
        // argument it was created with.
        val adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabFragments.size

            override fun createFragment(position: Int): Fragment = tabFragments[position]
        }
        binding.viewPager.setAdapter(adapter)
        binding.viewPager.setUserInputEnabled(false)
    }

    private fun setupTabClicks() {
        binding.activeFilterLayout.setOnClickListener { view ->
            selectActiveTab()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.completeFilterLayout.setOnClickListener { view ->
            selectCancelledTab()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun selectActiveTab() {
        // One boolean covers both filters: false means page 0 and true means page 1, which lets
        // the layout style both filter views from it.
        binding.selected = false
        binding.viewPager.setCurrentItem(0, false)
    }

    private fun selectCancelledTab() {
        binding.selected = true
        binding.viewPager.setCurrentItem(1, false)
    }

    private fun createTabFragments(): List<Fragment> {
        val tabs = mutableListOf<Fragment>()
        // Page 0 gets status 1 and page 1 gets status 2; InstantWinListFragment.setupEmptyState
        // gives both of these the same completed-empty text.
        tabs.add(InstantWinListFragment.newInstance(1))
        tabs.add(InstantWinListFragment.newInstance(2))
        return tabs
    }

}
