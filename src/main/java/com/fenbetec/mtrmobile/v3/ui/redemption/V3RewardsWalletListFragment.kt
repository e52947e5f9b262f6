/*
 * Shows the user's rewards wallet as tab-linked pages and opens the right detail screen for a
 * tapped entry. Taps from either list adapter reach onItemClick, which sends reward type 2 to
 * RewardDetailLauncher (with per-id state cached in memRewardDetails) and the other listed types
 * to viewModel.getWalletDetail, keeping the entry in pendingEntry. onWalletResult then opens a
 * detail activity, or for type 2 stores the response in walletResource and calls
 * viewModel.viewCoupon, whose result onViewCouponResult joins with walletResource to pick a
 * screen. Each result observer resets its LiveData to null so a value delivered again does not
 * reopen a screen. Page position is held in currentPageIndex and pendingPageIndex and reapplied
 * whenever the item lists change.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.binding.rewards.FragmentRewardsWalletBinding
import app.deeplink.DeepLinkHandler
import com.google.android.material.appbar.AppBarLayout
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsWalletAdapter
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSDigitalCouponDetailActivity
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSPhysicalGiftDetailActivity
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSPrivilegePromotionDetailActivity
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Campaign
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletDetailResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession
import com.fenbetec.mtrmobile.tools.UserTracker
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.RewardDetailLauncher
import com.fenbetec.mtrmobile.v3.common.WalletRewardState
import com.fenbetec.mtrmobile.v3.utils.launchCatching
import com.fenbetec.mtrmobile.v3.ui.redemption.adapter.RewardsWalletAdapter
import com.fenbetec.mtrmobile.v3.ui.redemption.adapter.RewardsWalletPagerAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import ui.dialog.CommonDialog

/**
 * Implements the click listener of both wallet adapters, so taps from either list arrive at
 * onItemClick.
 */
class V3RewardsWalletListFragment :
    BasicFragment<FragmentRewardsWalletBinding>(),
    LSRewardsWalletAdapter.WalletItemBinder.OnItemClickListener,
        RewardsWalletAdapter.EntryItemBinder.OnItemClickListener {

    private lateinit var viewModel: LSRewardsWalletViewModel
    /**
     * Set only by the type 2 branch of onWalletResult; onViewCouponResult does nothing while it is
     * null.
     */
    private var walletResource: Resource2<Any>? = null
    /**
     * Set after each getWalletDetail request and read with !! by both result handlers.
     */
    private var pendingEntry: LSRewardsWalletViewModel.Entry? = null
    private var pagerAdapter: RewardsWalletPagerAdapter? = null

    /**
     * -1 means no page; updated on every page selection and reapplied by onItemsChanged.
     */
    private var currentPageIndex = -1
    /**
     * One-shot request that takes priority over currentPageIndex and goes back to -1 once used.
     */
    private var pendingPageIndex = -1
    /**
     * Keyed by member reward id; the state returned for an id is passed back in the next time that
     * same id is opened.
     */
    private val memRewardDetails = mutableMapOf<String, WalletRewardState>()

    override fun getContentLayoutId(): Int = R.layout.v3_fragment_rewards_wallet

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(LSRewardsWalletViewModel::class.java).apply {
            // The listener is registered only when the view model is a BaseViewModel.
            if (this is BaseViewModel) addEventListener(this@V3RewardsWalletListFragment.lifecycleOwner, eventObserver)
        }
    }

    /**
     * Consumed by the next non-empty item list; for example setPendingPageIndex(2) followed by a
     * load jumps straight to page 2 and resets the field to -1.
     */
    fun setPendingPageIndex(index: Int) {
        pendingPageIndex = index
    }

    override fun onInit(binding: FragmentRewardsWalletBinding) {
        binding.viewModel = viewModel
        // With autoRefresh false the tabs are not rebuilt when the adapter's data set changes.
        binding.tabLayout.setupWithViewPager(binding.viewPager, false)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                // The host activity must be a V3RewardsTabsActivity, because the unchecked cast
                // below throws otherwise.
                currentPageIndex = position
                // Keep the hosting tabs activity in sync with the selected page
                (activity as V3RewardsTabsActivity).selectTab(position, true)
                // items holds one list per page, indexed by pager position. The badge cell scrolls
                // away with the app bar only when the selected page has entries and is pinned
                // otherwise. For example, items = [[a, b], [], []] with page 1 selected gives
                // NO_SCROLL. The code assumes items has an element for every position.
                viewModel.items.value?.let { items ->
                    if (items.size > 0) {
                        val list = items[position]
                        // Searches from the root view so the cell can sit outside this fragment's
                        // layout; when it is not found, the let blocks are skipped.
                        val badgeCell = binding.viewPager.rootView.findViewById<FrameLayout>(R.id.ll_badge_cell)
                        if (list != null && list.size > 0) {
                            badgeCell?.let { frameLayout ->
                                val params = frameLayout.layoutParams as AppBarLayout.LayoutParams
                                params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                                frameLayout.layoutParams = params
                            }
                        } else {
                            badgeCell?.let { frameLayout ->
                                val params = frameLayout.layoutParams as AppBarLayout.LayoutParams
                                params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
                                frameLayout.layoutParams = params
                            }
                        }
                    }
                }
                // Positions 0, 1 and 2 log the active, redeemed and expired page views; any other
                // position logs nothing.
                when (position) {
                    0 -> UserTracker.getInstance().logEvent("Rewards > Wallet Active Page", null)
                    1 -> UserTracker.getInstance().logEvent("Rewards > Wallet Redeemed Page", null)
                    2 -> UserTracker.getInstance().logEvent("Rewards > Wallet Expired Page", null)
                }
            }
        })
        setupPager()
        // The pager's adapter is bound now, so the tabs exist when updateLoginState reaches them.
        binding.executePendingBindings()
        updateLoginState()
        setListener()
    }

    private fun updateLoginState() {
        // Logged out: the pager and content are hidden, the login prompt is shown and the filter
        // button is tinted grey.
        if (!AuthSession.getInstance().isLoggedIn) {
            binding.viewPager.visibility = View.GONE
            binding.walletContent.visibility = View.GONE
            binding.loginPrompt.visibility = View.VISIBLE
            binding.filterButton.setColorFilter(resources.getColor(R.color.v3_color_8C9FAD))
        } else {
            binding.viewPager.visibility = View.VISIBLE
            binding.walletContent.visibility = View.VISIBLE
            binding.loginPrompt.visibility = View.GONE
        }
        
        // Disable long press interactions on tabs
        val tabCount = binding.tabLayout.tabCount
        for (idx in 0 until tabCount) {
            val tab = binding.tabLayout.getTabAt(idx)
            // Returning true consumes the long press, so the tab's own long-click handling does
            // not run.
            tab?.view?.setOnLongClickListener { true }
        }
    }

    private fun setListener() {
        binding.filterButton.setOnClickListener { view ->
            // When filter button is clicked, do nothing if not logged in
            if (!AuthSession.getInstance().isLoggedIn) {
                // The click is still tracked even though no sheet opens.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            
            val filterSheet = V3RewardsWalletFilterBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    // The value is cast to ArrayList, so the view model must hold an ArrayList or
                    // null there.
                    putStringArrayList("availableFilters", viewModel.availableFilters.value as ArrayList<String>?)
                }
                setStyle(DialogFragment.STYLE_NORMAL, R.style.v3MTRBottomSheetDialogTheme)
            }
            filterSheet.show(childFragmentManager, filterSheet.tag)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.loginButton.setOnClickListener { view ->
            DeepLinkHandler.getInstance().goToMenu(context, ShortcutMenuManager.MenuItemType.REGISTER_LOGIN)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // The coupon result, wallet result and by-id entry observers use the fragment as owner,
        // while the item lists use the view lifecycle.
        viewModel.viewCouponObservable.observeResource(this) { onViewCouponResult(it) }
        viewModel.walletResultObservable.observe(this) { onWalletResult(it as Resource2<Any>) }

        viewModel.items.observe(viewLifecycleOwner) { onItemsChanged(it) }
        viewModel.byIdEntry.observe(this, { onEntrySelected(it) })
    }

    private fun onItemsChanged(items: List<*>?) {
        // A null or empty list leaves the pager where it is.
        if (items?.size ?: 0 > 0) {
            when {
                pendingPageIndex != -1 -> {
                    binding.viewPager.setCurrentItem(pendingPageIndex, false)
                    pendingPageIndex = -1
                }
                currentPageIndex != -1 -> {
                    binding.viewPager.setCurrentItem(currentPageIndex, false)
                }
            }
        }
    }

    private fun onEntrySelected(entry: LSRewardsWalletViewModel.Entry?) {
        // Null is skipped, which matters because handleEntrySelected sets byIdEntry back to null
        // and this observer receives that value.
        if (entry != null) {
            handleEntrySelected(entry)
        }
    }

    private fun setupPager() {
        pagerAdapter = RewardsWalletPagerAdapter(childFragmentManager)
        // Keeps every page alive by setting the limit to the page count. This runs again on each
        // onResume with a new adapter.
        binding.viewPager.offscreenPageLimit = pagerAdapter!!.count
        binding.adapter = pagerAdapter
    }

    private fun handleEntrySelected(entry: LSRewardsWalletViewModel.Entry) {
        onItemClick(entry)
        // Both values are cleared after handling, so the same entry is not opened again if the
        // observer is triggered once more.
        viewModel.fromInstantWinId.value = null
        viewModel.byIdEntry.value = null
    }

    private fun showContentNotFoundDialog(context: Context) {
        val builder = CommonDialog.Builder(context).apply {
            setImageResId(R.drawable.v3_dialog_warn_icon)
            setConfirmText(context.getString(R.string.dialog_confirm))
            // Only the confirm action closes this dialog, since it calls dismiss.
            setCanceledOnTouchOutside2(false)
            setTitle(context.getString(R.string.ls_content_not_found))
            setOnActionListener { dialog, _ -> dialog.dismiss() }
        }
        builder.build().show()
    }

    private fun loadMemRewardDetail(memRewardId: String?) {
        // A null or empty id does nothing, and no loading indicator appears.
        memRewardId?.takeIf { it.isNotEmpty() }?.let { id ->
            showLoading()
            // hideLoading runs on both success and failure, which balances the showLoading above.
            // Errors go to handleError.
            mainScope.launchCatching(
                whenComplete = { hideLoading() },
                errorHandler = { onLoadError(it) }
            ) {
                val currentState   = memRewardDetails[id]
                val newState       = RewardDetailLauncher.openRewardDetail(requireActivity(), id, currentState)
                // The new state is stored whether or not the reward was claimed. An unclaimed
                // result shows the content-not-found dialog.
                memRewardDetails[id] = newState
                if (!newState.isRewardClaimed) {
                    showContentNotFoundDialog(requireActivity())
                }
            }
        }
    }

    override fun onItemClick(entry: LSRewardsWalletViewModel.Entry?) {
        var trackingId: String? = null
        // Status 1 logs an active click, 2 a redeemed click, and 3 or 4 an expired click; a null
        // or other status logs nothing.
        when (entry?.memReward?.memRewardStatus) {
            1 -> trackingId = "Rewards > Wallet > Active > Click Offer"
            2 -> trackingId = "Rewards > Wallet > Redeemed > Click Offer"
            3, 4 -> trackingId = "Rewards > Wallet > Expired > Click Offer"
        }
        if (trackingId != null) {
            HashMap<String, String>().apply { put("ID", entry!!.memReward.memRewardID.toString() + "") }
                .also { UserTracker.getInstance().logEvent(trackingId, it) }
        }

        // Reward type 2 goes to the member-reward detail path and types 1 and 3 to 7 to the wallet
        // detail request; null or any other type does nothing.
        when (entry?.memReward?.rewardType) {
            2 -> {
                loadMemRewardDetail(entry!!.memReward?.memRewardID)
            }
            1, 3, 6, 5, 4, 7 -> {
                loadWalletDetail(entry!!)
            }
        }
    }

    private fun loadWalletDetail(entry: LSRewardsWalletViewModel.Entry) {
        viewModel.getWalletDetail(entry)
        // The result handlers read the entry from this field to fill the detail intents.
        pendingEntry = entry
    }

    private fun onViewCouponResult(resource: Resource2<Any>) {
        // Only a success opens a screen, but the observable is reset for every status below.
        if (resource.status == Resource2.Status.SUCCESS) {
            walletResource?.let { res ->
                if (res.data != null && resource.data != null) {
                    // The wallet detail is read from the earlier walletResource, not from this
                    // coupon result.
                    val get = res.data as LSCRMResponse<*>

                    val detailResponse = get.data as LSCRMGetWalletDetailResponse
                    val campaign = Campaign(detailResponse.dcCampaignID)
                    val list = ArrayList<Campaign>().apply { add(campaign) }
                    // selectedCampaignReward must be set by the view model before this point, or
                    // the !! throws.
                    val list1 = ArrayList<CampaignReward>().apply { add(viewModel.selectedCampaignReward!!) }
                    val privilegePromotion = PrivilegePromotion(list, list1, detailResponse.dcCouponCode)
                    val item = resource.data as LSRewardsWalletViewModel.WalletViewCouponState

                    // A result carrying both campaign and coupon opens the digital coupon screen;
                    // otherwise the privilege promotion screen opens.
                    val intent: Intent = if (item.campaign != null && item.coupon != null) {
                        Intent(activity, LSDigitalCouponDetailActivity::class.java)
                    } else {
                        Intent(activity, LSPrivilegePromotionDetailActivity::class.java)
                    }
                    intent.putExtra("dcRuleID", pendingEntry!!.memReward.dcRuleID)
                    // The extra key is the runtime simple class name of the result object.
                    intent.putExtra(resource.data!!.javaClass.simpleName, resource.data as Parcelable?)
                    intent.putExtra(PrivilegePromotion::class.java.simpleName, privilegePromotion as Parcelable?)
                    intent.putExtra(LSCRMGetWalletResponse.MemReward::class.java.simpleName, item.memReward as Parcelable?)
                    intent.putExtra(CampaignReward::class.java.simpleName, item.campaignReward as Parcelable?)
                    intent.putExtra(DigitalCouponCampaign::class.java.simpleName, item.campaign as Parcelable?)
                    intent.putExtra(DigitalCouponCoupon::class.java.simpleName, item.coupon as Parcelable?)
                    // redeemLocID is added only when it is non-null.
                    if (item.redeemLocId != null) intent.putExtra("redeemLocID", item.redeemLocId)
                    startActivity(intent)
                }
            }
        }
        viewModel.viewCouponObservable.value = null
    }

    private fun onWalletResult(resource: Resource2<Any>) {
        if (resource.status == Resource2.Status.SUCCESS) {
            val get = resource.data as LSCRMResponse<*>
            val detailResponse = get.data as LSCRMGetWalletDetailResponse

            // Types 1 and 3 to 7 open the physical gift screen directly, and reference number is
            // added only for type 6 when it is non-empty.
            when (detailResponse.rewardType) {
                1, 3, 6, 5, 4, 7 -> {
                    val intent = Intent(activity, LSPhysicalGiftDetailActivity::class.java).apply {
                        putExtra("campaignReward", pendingEntry!!.campaignReward as Parcelable?)
                        putExtra("memReward", pendingEntry!!.memReward as Parcelable?)
                        putExtra("redeemLocID", detailResponse.redeemLocID)
                        if (detailResponse.rewardType == 6 && !TextUtils.isEmpty(detailResponse.referenceNo)) {
                            putExtra("referenceNo", detailResponse.referenceNo)
                        }
                        putExtra("qrMemRewardID", detailResponse.qrMemRewardID)
                        putExtra("qrValidityPeriod", detailResponse.qrValidityPeriod)
                        putExtra("egvUsageLoc", detailResponse.egvUsageLoc)
                    }
                    startActivity(intent)
                }
                // Type 2 needs a second request: the response is kept for onViewCouponResult, and
                // the entry's missing campaign id is filled from the response before viewCoupon is
                // called.
                2 -> {
                    walletResource = resource
                    if (pendingEntry!!.memReward.dcCampaignID == null && detailResponse.dcCampaignID != null) {
                        pendingEntry!!.memReward.dcCampaignID = detailResponse.dcCampaignID
                    }
                    viewModel.viewCoupon(pendingEntry, detailResponse.redeemLocID)
                }
                else -> {
                    val campaign = Campaign(detailResponse.dcCampaignID)
                    val list = ArrayList<Campaign>().apply { add(campaign) }
                    val list1 = ArrayList<CampaignReward>().apply { add(viewModel.selectedCampaignReward!!) }
                    val privilegePromotion = PrivilegePromotion(list, list1, detailResponse.dcCouponCode)
                    val intent = Intent(activity, LSDigitalCouponDetailActivity::class.java).apply {
                        putExtra("dcRuleID", pendingEntry!!.memReward.dcRuleID)
                        putExtra(LSCRMGetWalletResponse.MemReward::class.java.simpleName, pendingEntry!!.memReward as Parcelable?)
                        putExtra(PrivilegePromotion::class.java.simpleName, privilegePromotion as Parcelable?)
                        putExtra(CampaignReward::class.java.simpleName, pendingEntry?.campaignReward as Parcelable?)
                    }
                    startActivity(intent)
                }
            }
        } else {
            // A non-success result still needs data that is an LSCRMResponse, because its
            // displayMessage becomes the title of a non-cancelable dialog with an OK button.
            val errorResponse = resource.data as LSCRMResponse<*>
            ApiErrorDialogs.DialogBuilder(context)
                .setTitle(errorResponse.displayMessage)
                .setCancelable(false)
                .setPositiveButton(MTRMobileApplication.getInstance().applicationContext.getString(R.string.Button_OK), null)
                .show2()
        }
        // Reset after both success and failure.
        viewModel.walletResultObservable.value = null
    }

    fun applyFilters(filters: ArrayList<String>) {
        val rewardStatusList = arrayListOf<String>()
        // The selection is stored on the view model before the wallet is requested again.
        viewModel.selectedFilters.value = filters
        viewModel.getWallet()
    }

    override fun onResume() {
        super.onResume()
        // Each resume rebuilds the pager adapter and reloads the wallet, so lists are fetched
        // again after returning from a detail screen.
        setupPager()
        viewModel.getWallet()
    }

    /**
     * All coroutine failures from loadMemRewardDetail go through the base handler.
     */
    private fun onLoadError(it: Throwable) { handleError(it) }
}
