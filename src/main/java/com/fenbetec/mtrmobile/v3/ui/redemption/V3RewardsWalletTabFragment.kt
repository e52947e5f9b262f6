/*
 * A single tab page of the rewards wallet pager, which shows one of the entry lists held by the
 * wallet view model. It reads its tab index from its arguments and requires a
 * V3RewardsWalletListFragment as parent. onInit takes the LSRewardsWalletViewModel scoped to that
 * parent, so every tab observes the same items LiveData. Each emission is a list of per-tab entry
 * lists; the tab binds the list at its own index, and when the first list is empty it also pins
 * the badge cell in the enclosing app bar.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.fenbetec.mtrmobile.v3.ui.redemption.RewardsWalletTabBinding
import com.google.android.material.appbar.AppBarLayout
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.ui.redemption.adapter.RewardsWalletAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.deeplink.DeepLinkHandler
import utilV2.AnalyticsTracker

class V3RewardsWalletTabFragment : BasicFragment<RewardsWalletTabBinding>() {

    private val loyaltyTitle = "Loyalty"
    private val myRewardTitle = "My Reward"

    private lateinit var parentListFragment: V3RewardsWalletListFragment
    private lateinit var adapter: RewardsWalletAdapter
    private lateinit var viewModel: LSRewardsWalletViewModel
    /**
     * Stays 0 when no "tab" argument was set, so such a tab shows the first list.
     */
    private var tabIndex: Int = 0

    companion object {
        /**
         * The index is stored under the "tab" key, which onInit reads back.
         * RewardsWalletPagerAdapter passes 0, 1 and 2.
         */
        fun newInstance(tabIndex: Int): V3RewardsWalletTabFragment {
            val fragment = V3RewardsWalletTabFragment()
            val args = Bundle()
            args.putInt("tab", tabIndex)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.v3_fragment_rewards_wallet_tab
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(LSRewardsWalletViewModel::class.java)
        // Events from a BaseViewModel are routed to this fragment through BasicFragment's event
        // observer, tied to lifecycleOwner.
        if (viewModel is BaseViewModel) {
            (viewModel as BaseViewModel).addEventListener(lifecycleOwner, BasicFragment.eventObserverOf(this))
        }

        binding.viewModel = viewModel
    }

    override fun onInit(binding: RewardsWalletTabBinding) {
        arguments?.let { args ->
            tabIndex = args.getInt("tab")
        }

        val parent = parentFragment
        // The parent is needed as the click listener for the entries' adapter, so any other host
        // fails here right away.
        if (parent !is V3RewardsWalletListFragment) {
            throw AssertionError("Parent Fragment must be V3RewardsWalletListFragment!")
        }

        parentListFragment = parent
        // Scoped to the parent rather than to this fragment, so sibling tabs share one instance
        // and one items list. This replaces the fragment-scoped instance assigned in
        // initViewModel.
        viewModel = ViewModelProviders.of(requireParentFragment()).get(LSRewardsWalletViewModel::class.java)
        adapter = RewardsWalletAdapter(parentListFragment)
        binding.adapter = adapter

        // Uses viewLifecycleOwner so updates stop once this tab's view is destroyed, even if the
        // fragment itself is kept.
        viewModel.items.observe(viewLifecycleOwner) { walletsForEntries ->
            updateWalletState(binding, this, walletsForEntries)
        }

        binding.rewardsButton.setOnClickListener { v: View ->
            openRewardsMenu(this, v)
        }
    }

    private fun openRewardsMenu(fragment: V3RewardsWalletTabFragment, v: View) {
        AnalyticsTracker.trackRedeem("reward")
        // Opens the redemption menu from the shortcut menu, using this fragment's context.
        DeepLinkHandler.getInstance().goToMenu(fragment.context, ShortcutMenuManager.MenuItemType.REDEMPTION)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun updateWalletState(
        binding: RewardsWalletTabBinding,
        fragment: V3RewardsWalletTabFragment,
        walletsForEntries: List<List<LSRewardsWalletViewModel.Entry>?>?
    ) {
        // Stays null when the outer list is null, empty or too short. For example, two lists with
        // tabIndex 2 bind null pageItems.
        var entries: List<LSRewardsWalletViewModel.Entry>? = null
        if (walletsForEntries != null &&
            walletsForEntries.isNotEmpty() &&
            walletsForEntries.size > fragment.tabIndex
        ) {
            entries = walletsForEntries[fragment.tabIndex]
        }
        binding.pageItems = entries

        if (walletsForEntries != null && walletsForEntries.isNotEmpty()) {
            // Index 0 is the active tab's list, whichever tab is running this code.
            val activeEntries = walletsForEntries[0]
            // The first tab has no entries: reset the badge cell's app bar layout params
            if (activeEntries != null && activeEntries.isEmpty()) {
                // The tab's root view must sit directly inside a ViewPager; the badge cell is then
                // looked up from the pager's root view.
                val parent = binding.root.parent as ViewPager
                val p = parent.rootView.findViewById<FrameLayout>(R.id.ll_badge_cell)
                p?.let { frameLayout ->
                    val params = frameLayout.layoutParams as AppBarLayout.LayoutParams
                    // With no scroll flags set, the badge cell no longer scrolls away with the
                    // content while the first list is empty.
                    params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL)
                    frameLayout.layoutParams = params
                }
            }
        }

    }
}
