/*
 * Top-level instant-win screen: a ViewPager2 holds a status-0 InstantWinListFragment and an
 * InstantWinChangeFragment, linked to a TabLayout by TabLayoutMediator. Swiping is disabled, so
 * tapping a tab is the only way to change pages. setupRewardTracking builds a
 * GuideOverlayController tied to this screen's lifecycle. Its GuideSource names the screen "My
 * Reward" with id "reward" and click name "instant_win".
 */
package com.fenbetec.mtrmobile.v3.ui.instantwin

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.common.GuideOverlayController
import com.fenbetec.mtrmobile.v3.common.GuideSource

/**
 * Hosts the instant win tabs: the campaign list and the change tab.
 */
class InstantWinListActivity : BasicActivity<InstantWinTabsBinding>() {

    override fun getContentLayoutId(): Int = R.layout.v3_activity_instantwin_list

    override fun onInit(binding: InstantWinTabsBinding) {
        setupTabs()
        setupRewardTracking()
    }

    override fun initViewModel() {
        //required implementation
    }

    private fun setupTabs() {
        val tabFragments = mutableListOf<Fragment>().apply {
            add(InstantWinListFragment.newInstance(0))
            add(InstantWinChangeFragment())
        }

        val adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabFragments.size

            override fun createFragment(position: Int): Fragment = tabFragments[position]
        }

        binding.viewPager.setAdapter(adapter)
        binding.viewPager.setUserInputEnabled(false)
        // With two pages and a limit of 2, neither tab's fragment is dropped when the other is
        // shown.
        binding.viewPager.setOffscreenPageLimit(tabFragments.size)

        // The flags are autoRefresh=true and smoothScroll=false, so tabs are rebuilt if the
        // adapter's data changes and tab taps jump without animation. attach() requires the
        // adapter set above, so it must come after setAdapter.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            true,
            false
        ) { tab, position ->
            setTabTitle(tab, position)
        }.attach()
    }

    private fun setTabTitle(tab: TabLayout.Tab?, position: Int) {
        if (tab == null) return

        // Position 0 gets the activity title; any other position, here only 1, gets the change
        // title.
        val titleRes = if (position == 0) {
            R.string.v3_instantwin_activity_title
        } else {
            R.string.v3_instantwin_change_title
        }
        tab.setText(getString(titleRes))
    }

    private fun setupRewardTracking() {
        val builder = GuideOverlayController.Builder(this)
        builder.setLifecycleOwner(lifecycleOwner)
        builder.setSource(object : GuideSource(this) {
            override fun getSourceName() = "My Reward"
            override fun getSourceId() = "reward"
            override fun getSourceNameInClicking() = "instant_win"
            // Returns the base class result unchanged.
            override fun getAttachedViews(): Array<View>? {
                return super.getAttachedViews()
            }
        })
        builder.build()
    }
}
