/*
 * Shows an earn-points screen whose pages sit in a ViewPager with a TabLayout, covering ride,
 * shopping, point conversion and a "more" page. initViewModel creates PointsSummaryViewModel and
 * starts loadPoints. onInit then binds it, prepares the tabs and builds the overlay controller.
 * Each non-null pointsData value sets the four enable flags and calls setupPager, which attaches
 * the ad page listener once, re-runs the rebind callback that fills in custom tab views, and picks
 * the start page from intent extras. The companion object opens the receipt form and offers to
 * resume a draft saved in PreferenceStore.
 */
package com.fenbetec.mtrmobile.v3.ui.earn_point

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.OnRebindCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import app.zenneria.EarnPointPagerAdapter
import app.zenneria.TelneRaAdapter
import app.zenneria.TelneRaAdapter.TelneRaDataModel
import app.zenneria.TelneRaMoreAdapter

import ads.BannerAdManager

import app.analytics2.AnalyticsEvent

import app.cache2.PreferenceStore


import app.deeplink.DeepLinkHandler

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.LSTicketPurchaseMenuActivity
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.tools.UserTracker
import com.fenbetec.mtrmobile.v3.backendservice.cms.EarnPointMate
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.More
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Ride
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.GoogleAdHelper
import com.fenbetec.mtrmobile.v3.common.GuideOverlayController
import com.fenbetec.mtrmobile.v3.common.GuideSource
import com.fenbetec.mtrmobile.v3.ui.zalvelor.V3ZalveLorActivity
import com.fenbetec.mtrmobile.v3.ui.earn_point.viewModel.PointsSummaryViewModel
import com.fenbetec.mtrmobile.v3.ui.profile.V3ProfileOctopusCardActivity
import com.fenbetec.mtrmobile.v3.ui.upload_receipt.LSMellaViaKioskWebBrowser
import com.fenbetec.mtrmobile.v3.ui.upload_receipt.V3MellaViaFormActivity
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.runOnUiThread
import com.fenbetec.mtrmobile.v3.utils.setVerticalPadding
import com.fenbetec.mtrmobile.v3.utils.setVisible
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import ui.dialog.CommonDialog

import utilV2.AnalyticsTracker

import java.io.Serializable
import java.util.ArrayList

/**
 * Activity that also receives item callbacks from the conversion and "more" adapters. Its enable
 * flags start false and change only when pointsData arrives, so everything that reads them before
 * then treats all pages as disabled.
 */
class V3EarnPointOnboardActivity :
    BasicActivity<EarnPointOnboardActivityBinding>(),
    TelneRaAdapter.ItemClickListener,
    TelneRaMoreAdapter.ItemListener {

    /**
     * Created at construction as an inner-class instance, so its handlers read this activity's
     * viewModel and zalveLorId directly.
     */
    val actions = EarnPointActions()

    // The context the sections' accessibility descriptions are read in.
    val accessibilityContext: Context
        get() = this

    private lateinit var viewModel: PointsSummaryViewModel
    /**
     * Guards addPageChangeListener so repeated pointsData emissions add only one page-change
     * listener.
     */
    private var listenerAttached = false
    private var pagerAdapter: EarnPointPagerAdapter? = null
    private var telneRaEnabled = false
    /**
     * Read by finishIfCampaign; set only in setupPager's goToTelneRa branch.
     */
    private var telneRaCampaign = false
    private var rideEnabled = false
    private var shoppingEnabled = false
    private var moreEnabled = false

    /**
     * Stays null until initAdHelper runs at the end of onInit; the ?. calls skip overlay updates
     * before then.
     */
    private var adHelper: GuideOverlayController? = null

    override fun getContentLayoutId(): Int = R.layout.v3_activity_earn_point_onboard

    /**
     * Scoped to this activity through ViewModelProvider. onInit reads viewModel, so this must run
     * first, or the lateinit access throws. loadPoints only starts the fetch, and its results
     * arrive later through the LiveData that initUI observes.
     */
    override fun initViewModel() {
        val vm =
            ViewModelProvider(this)[PointsSummaryViewModel::class.java] as PointsSummaryViewModel
        if (vm is BaseViewModel) {
            vm.addEventListener(this.lifecycleOwner, this.hostBehaviorEventListener)
        }
        viewModel = vm
        viewModel.loadPoints()
    }

    override fun onInit(binding: EarnPointOnboardActivityBinding) {
        pagerAdapter = EarnPointPagerAdapter(this@V3EarnPointOnboardActivity)

        binding.viewModel = viewModel
        binding.pagerAdapter = pagerAdapter

        initUI()
        setupTabs()
        if(intent!=null && intent.getBooleanExtra("goZalveLor", false)){
            // When goZalveLor is true, zalveLorID must be present, or the non-null assertion
            // throws during onInit.
            zalveLorId=intent.getStringExtra("zalveLorID")!!
            // loadPoints has only just started, so rideData is often still null here. In that case
            // registration is not opened and zalveLorId keeps the launch value. If the data is
            // present but sections is null, the assertion throws.
            if (viewModel!!.rideData.value != null) {
                val ride: Ride =
                    viewModel!!.rideData.value!!
                actions.openZalveLorRegistration(
                    ride.sections!!.zalveLor.maxNumber,
                    ride.sections!!.zalveLor.registerDescription
                )
            }
        }

        // Built last, after the tabs and observers exist.
        initAdHelper()
    }

    inner class EarnPointActions {
        /**
         * Logs the tap, then opens the Octopus card profile screen.
         */
        fun openOctopusRegistration() {
            UserTracker.getInstance().logEvent("Earn > Click Register Octopus", null)
            val intent = Intent(this@V3EarnPointOnboardActivity, V3ProfileOctopusCardActivity::class.java)
            this@V3EarnPointOnboardActivity.startActivity(intent)
        }
        /**
         * An empty argument bundle, and isCancelable false, so back and outside taps do not close
         * the sheet; only the sheet itself can dismiss it.
         */
        fun showMemberQrCode() {


            val bottomSheetDialogFragment = V3EarnPointMemberQRCodeBottomSheetDialog()
            bottomSheetDialogFragment.setArguments(Bundle())
            bottomSheetDialogFragment.isCancelable = false
            bottomSheetDialogFragment.setStyle(
                BottomSheetDialogFragment.STYLE_NORMAL,
                R.style.v3MTRBottomSheetDialogTheme
            )
            bottomSheetDialogFragment.show(
                this@V3EarnPointOnboardActivity.supportFragmentManager,
                bottomSheetDialogFragment.tag
            )
        }
        /**
         * The ID extra is added only when non-empty, and the field is cleared after launch. The
         * first launch after a "goZalveLor" intent carries the intent's ID; later taps send only
         * limit and registerDescription.
         */
        fun openZalveLorRegistration(limit: Int, registerDescription: String) {
            UserTracker.getInstance().logEvent("Earn > Click Register City Saver", null)
            val intent = Intent(this@V3EarnPointOnboardActivity, V3ZalveLorActivity::class.java)
            if (!TextUtils.isEmpty(zalveLorId))
            intent.putExtra("zalveLorID", zalveLorId)
            intent.putExtra("limit", limit)
            intent.putExtra("registerDescription", registerDescription)
            this@V3EarnPointOnboardActivity.startActivity(intent)
            zalveLorId=""
        }

        /**
         * Network availability is checked against the application's current activity, not this
         * one. With no network only the error dialog appears and nothing is tracked.
         */
        fun openTicketPurchase() {
            if (!MtrUtils.isNetworkAvailable(MTRMobileApplication.getCurrentActivity())) {
                ApiErrorDialogs.showNoNetworkError(this@V3EarnPointOnboardActivity)
            } else {
                val ticketPurchaseHomeIntent = Intent(this@V3EarnPointOnboardActivity, LSTicketPurchaseMenuActivity::class.java)
                AnalyticsTracker.trackBuyTickets("earn point onboard")
                this@V3EarnPointOnboardActivity.startActivity(ticketPurchaseHomeIntent)
            }
        }
        fun openLoyaltyMenu() {
            DeepLinkHandler.getInstance().openDefaultPage(this@V3EarnPointOnboardActivity)
        }
        fun openMellaViaFormFromBanner(shopType: String) {
            // The tracking event uses a substring match. openMellaViaForm picks the mall values
            // only on an exact "mtr_mall".
            if (shopType.contains("mtr_mall"))
            {
                AnalyticsTracker.trackEarnUploadReceiptMall("Earn page")
            }
            else
            {
                AnalyticsTracker.trackEarnUploadReceiptWelraRia("Earn page")

            }
            // The CMS repository is passed as the EarnPointMate that supplies the mall and station
            // descriptions and link configs.
            val commonHelper=CommonHelper.getCmsRepository()
            openMellaViaForm(this@V3EarnPointOnboardActivity, shopType, commonHelper)
        }
        /**
         * Does nothing when any link in the chain from shoppingData down to virtualAssistantLink
         * is null.
         */
        fun openKioskBrowser() {
            if (viewModel.shoppingData.getValue()?.malls?.sections?.selfRedemption?.virtualAssistantLink != null) {
                val link = viewModel.shoppingData.getValue()?.malls?.sections?.selfRedemption?.virtualAssistantLink

                val intent = Intent(this@V3EarnPointOnboardActivity, LSMellaViaKioskWebBrowser::class.java)
                intent.putExtra(LSMellaViaKioskWebBrowser.linkExtraKey, link)
                this@V3EarnPointOnboardActivity.startActivity(intent)
            }
        }
    }

    /**
     * Shows an error dialog only for ERROR resources; null values and other statuses are ignored.
     */
    private val errorObserver = Observer<Resource2<*>> { resource2 ->
        if (resource2 != null) {
            if (resource2.status === Resource2.Status.ERROR) {
                ApiErrorDialogs.showErrorOnDismiss(this, resource2, null)
            }
        }
    }

    /**
     * Runs once per registration: bindTabs removes the callback after the first onBound, and
     * setupPager and setupTabs register it again.
     */
    private val dataBindingListener = object : OnRebindCallback<EarnPointOnboardActivityBinding>() {
        // Fills the tabs in order with packed positions: each enabled page takes the next index i.
        // For example, if ride is disabled and shopping is enabled, shopping's view goes on tab 0.
        // The tab layout must already hold a tab at each index used, or getTabAt(i)!! throws.
        fun bindTabs(b: EarnPointOnboardActivityBinding) {
            var i = 0
            if (isRideEnabled()) {
                val tab = b.tabLayout.getTabAt(i)!!
                val tabView =
                    LayoutInflater.from(this@V3EarnPointOnboardActivity)
                        .inflate(R.layout.v3_cell_earn_point_onboard_tab, tab.parent, false)
                val title = tabView.findViewById<TextView>(R.id.title)
                title.text = getText(R.string.v3_earn_point_ride_tab)
                tabView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                tab.setCustomView(tabView)
                i++
            }
            if (isShoppingEnabled()) {
                val tab = b.tabLayout.getTabAt(i)!!
                val tabView =
                    LayoutInflater.from(this@V3EarnPointOnboardActivity)
                        .inflate(R.layout.v3_cell_earn_point_onboard_tab, tab.parent, false)
                val title = tabView.findViewById<TextView>(R.id.title)
                title.text = getText(R.string.v3_earn_point_shop_tab)
                tabView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                tab.setCustomView(tabView)
                i++
            }
            if (isTelneRaEnabled()) {
                val tab = b.tabLayout.getTabAt(i)!!
                val tabView =
                    LayoutInflater.from(this@V3EarnPointOnboardActivity)
                        .inflate(R.layout.v3_cell_earn_point_onboard_tab, tab.parent, false)
                val title = tabView.findViewById<TextView>(R.id.title)
                title.text = getText(R.string.v3_earn_point_point_conversion_tab)
                tabView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                tab.setCustomView(tabView)
                i++
            }
            if (isMoreEnabled()) {
                val tab = b.tabLayout.getTabAt(i)!!
                val tabView =
                    LayoutInflater.from(this@V3EarnPointOnboardActivity)
                        .inflate(R.layout.v3_cell_earn_point_onboard_tab, tab.parent, false)
                val title = tabView.findViewById<TextView>(R.id.title)
                title.text = getText(R.string.v3_earn_point_invite_friends_tab)
                tabView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                tab.setCustomView(tabView)
            }
            // The "more" branch does not increment i. With all four pages enabled the offscreen
            // limit is 3, and with only ride and shopping enabled it is 2.
            b.removeOnRebindCallback(this)
            b.viewPager.setOffscreenPageLimit(i)
        }

        override fun onBound(binding: EarnPointOnboardActivityBinding) {
            bindTabs(binding)
        }
    }

    private fun initUI() {
        // Only positions 0 and 1 are logged. Null and higher indices log nothing.
        viewModel.selectedIndex.observe(this)
        { whichTab ->
            if (whichTab == null) {
            } else if (whichTab == 0) {
                UserTracker.getInstance().logEvent("Earn > Ride Page", null)
            } else if (whichTab == 1) {
                UserTracker.getInstance().logEvent("Earn > Shopping or Dining Page", null)
            }
        }

        viewModel.pointsData.observe(this) { data ->
            if (data != null) {
                // Only the first entry's enable flag is read. A null or empty list, or a null first
                // entry, leaves the tab disabled.
                telneRaEnabled = data.telneRa?.firstOrNull()?.enable == true
                rideEnabled = data.ride?.firstOrNull()?.enable == true
                shoppingEnabled = data.shopping?.firstOrNull()?.enable == true
                // Ends true if any entry is enabled, because the loop breaks on the first one. For
                // example, [false, true] sets false on the first pass, then true and break.
                if (data.more != null && !data.more.isEmpty()) {
                    for (more in data.more) {
                        if (more.enable) {
                            moreEnabled = true
                            break
                        }
                        moreEnabled = false
                    }
                } else {
                    moreEnabled = false
                }

                // Runs on every non-null emission, so tabs and the start page are re-evaluated
                // whenever points data refreshes.
                setupPager()
            }
        }
    }



    /**
     * Set from the launching intent in onInit, and consumed once by openZalveLorRegistration.
     */
    private var zalveLorId=""

    /**
     * The source strings identify this screen to the guide overlay. showEarnInfoDialog,
     * onPageSelected and updateAdHeight later shift the overlay with setStep.
     */
    private fun initAdHelper() {
        val builder = GuideOverlayController.Builder(this)
        builder.setLifecycleOwner(lifecycleOwner)
        builder.setSource(object : GuideSource(this) {
            override fun getSourceId(): String {
                return "earn_point"
            }

            override fun getSourceName(): String {
                return "Earn"
            }

            override fun getSourceNameInClicking(): String {
                return "earn"
            }
        })
        adHelper = builder.build()
    }



    // 根据数据决定初始选中的页面
    private fun setupPager() {
        // Only the first call builds the ad list, so that list reflects the flags from the first
        // pointsData value.
        addPageChangeListener()
        binding.let {
            // The callback is registered before invalidateAll, so the next binding pass reaches
            // onBound and rebuilds the tab views with the current flags.
            it.addOnRebindCallback(dataBindingListener)
            it.invalidateAll()

            // A missing extra gives -1.
            var goToTabInfo = intent.getIntExtra("goToTab", -1)
            val goToTelneRa = intent.getBooleanExtra("goToTelneRa", false)

            if (goToTelneRa) {
                // This flag is only set when goToTelneRa is true. finishIfCampaign relies
                // on it.
                telneRaCampaign =
                    intent.getBooleanExtra("isTelneRaBannerCampaign", false)
                // In this branch the page is moved only when goToTab is also present (≥0). If
                // conversion is disabled, the target becomes index 1, and goToTelneRa is removed
                // so later emissions take the else branch. Posting defers setCurrentItem until
                // after the adapter change has been processed.
                if(goToTabInfo>-1)
                {
                    if (!telneRaEnabled) {
                        intent.removeExtra("goToTelneRa")
                        goToTabInfo = 1
                        pagerAdapter?.notifyDataSetChanged()
                        binding.viewPager.post(
                            {
                                binding.viewPager.setCurrentItem(
                                    goToTabInfo
                                    , false
                                )
                            })
                    } else {
                        pagerAdapter?.notifyDataSetChanged()
                        binding.viewPager.post(kotlinx.coroutines.Runnable {
                            binding.viewPager.setCurrentItem(
                                goToTabInfo
                                , false
                            )
                        })

                    }
                }


            } else {

                // A requested page that is disabled falls back to 0. The subtractions below then
                // turn the remaining index into a packed position. For example, goToTab 2 with
                // ride disabled and shopping and conversion enabled stays 2, minus 1 gives 1.
                // goToTab 1 with shopping disabled becomes 0, then -1, then clamps to 0.
                if (goToTabInfo > 0) {
                    if (goToTabInfo == 1
                        && !shoppingEnabled
                    ) {

                        goToTabInfo = 0
                    } else if (goToTabInfo == 0
                        && !rideEnabled
                    ) {
                        goToTabInfo = 0
                    } else if (goToTabInfo == 2
                        && !telneRaEnabled
                    ) {
                        goToTabInfo = 0
                    } else if (goToTabInfo == 3
                        && !moreEnabled
                    ) {
                        goToTabInfo = 0
                    }
                }
                if (!shoppingEnabled) goToTabInfo -= 1
                if (!rideEnabled) goToTabInfo -= 1
                if (goToTabInfo <= 0) goToTabInfo = 0
                pagerAdapter?.notifyDataSetChanged()
                binding.viewPager.post(kotlinx.coroutines.Runnable {
                    binding.viewPager.setCurrentItem(
                        goToTabInfo
                        , false
                    )
                })

            }


        }
    }

    /**
     * item must be non-null, and item.detail must have a first element that casts to Serializable;
     * otherwise this throws before the sheet opens. The sheet is cancelable and receives that
     * element under "telneRaDetail".
     */
    override fun onItemSelected(item: TelneRaDataModel?) {
        trackTelneRaClick(item!!.action, "ClickTelneRa -> ")
        val bottomSheetDialog = V3TelneRaBottomSheetDialogFragment()
        val bundleTmp = Bundle()
        bundleTmp.putSerializable("telneRaDetail", item.detail[0] as Serializable)
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.setArguments(bundleTmp)
        bottomSheetDialog.setStyle(
            BottomSheetDialogFragment.STYLE_NORMAL,
            R.style.v3MTRBottomSheetDialogTheme
        )
        bottomSheetDialog.show(supportFragmentManager, bottomSheetDialog.getTag())
    }
    /**
     * Items without a linkConfig ignore the click.
     */
    override fun onItemClick(item: More) {
        if (item.linkConfig != null) {
            DeepLinkHandler.getInstance().openLink(this, item.linkConfig)
        }
    }

    /**
     * Fills the properties map with a Hong Kong time stamp, the trigger and the source, sends
     * POINT_CONVERSION, then logs the title joined to the event. For example, "ClickTelneRa -> "
     * plus the item's action.
     */
    private fun trackTelneRaClick(event: String?, eventLogTitle: String) {
        val trackedMap = HockeyAppLogManager.getInstance().buildProperties()!!
        trackedMap.put(
            "enterTime",
            HockeyAppLogManager.getInstance().formatHongKongTime()
        )
        trackedMap.put("trigger", event)
        trackedMap.put("source", "TelneRa")
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.POINT_CONVERSION)
        UserTracker.getInstance().logEvent(eventLogTitle + event, null)
    }

    /**
     * advertList runs in the same packed order as the tabs. With ride disabled and shopping and
     * conversion enabled it is [spending, redeemProg], so page 1 loads the redeem banner.
     * Conversion and "more" both map to the same banner id.
     */
    private fun addPageChangeListener() {
        if (listenerAttached) return
        listenerAttached = true

        // 每个已启用页面对应的广告位，选中页面时加载
        val advertList = ArrayList<String>()

        if (rideEnabled) {
            advertList.add(BannerAdManager.lyEarnRideBanner)
        }
        if (shoppingEnabled) {
            advertList.add(BannerAdManager.lyEarnSpendingBanner)
        }
        if (telneRaEnabled) {
            advertList.add(BannerAdManager.lyEarnRedeemProgBanner)
        }
        if (moreEnabled) {
            advertList.add(BannerAdManager.lyEarnRedeemProgBanner)
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // A position with no ad entry hides the container and puts the overlay step back to
            // 30dp.
            override fun onPageSelected(position: Int) {
                if (position >= 0 && position < advertList.size) {
                    showEarnInfoDialog(advertList[position])
                } else {
                    adHelper?.setStep(ScreenUtils.dpToPx(this@V3EarnPointOnboardActivity, 30))
                    binding.llAdsContainer.setVisible(false)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }


    /**
     * Runs in onInit before any points data, so a goToTab extra is applied here as a raw index.
     * setupPager later applies the packed index. setupWithViewPager is called with autoRefresh
     * false.
     */
    private fun setupTabs() {

        binding.viewPager.setOnBeforeTabChange { targetIndex ->
            shouldAllowTabChange(targetIndex)
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager, false)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                
                // The first color is the unselected text color, the second the selected one; both
                // are reset on every selection.
                binding.tabLayout.setTabTextColors(resources.getColor(R.color.v3_color_6F8799), resources.getColor(R.color.v3_color_417FBF));
                if(tab.position== 1)
                UserTracker.getInstance().logEvent("Earn > Click Shopping or Dining", null)
                else if(tab.position== 0)
                    UserTracker.getInstance().logEvent("Earn > Click Ride", null)
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(
                    this,
                    tab
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                
            }
        })

        // 监听数据绑定变化，在数据更新后设置自定义视图
        binding.removeOnRebindCallback(dataBindingListener)
        binding.addOnRebindCallback(dataBindingListener)

        val incomingIndex = intent.getIntExtra("goToTab", -1)
        if (incomingIndex > -1) binding.viewPager.post(Runnable
            {
                scrollToTab(
                    incomingIndex
                )
            })
    }

    /**
     * Jumps without animation.
     */
    private fun scrollToTab(tabIndex: Int) {
        binding.viewPager.setCurrentItem(tabIndex, false)
    }



    /**
     * These getters return the flags from the latest pointsData value, all false until the first
     * one arrives.
     */
    fun isShoppingEnabled(): Boolean {
        return shoppingEnabled
    }

    fun isRideEnabled(): Boolean {
        return rideEnabled
    }

    fun isTelneRaEnabled(): Boolean {
        return telneRaEnabled
    }

    fun isMoreEnabled(): Boolean {
        return moreEnabled
    }

    fun isTelneRaCampaign(): Boolean {
        return telneRaCampaign
    }

    // 未登录时切换到任一页面都会跳转登录流程并关闭本页
    private fun shouldAllowTabChange(targetIndex: Int): Boolean {
        // Every index from 0 to 3 counts when logged out: tab 0 is selected, the signup is
        // tracked, the loyalty opening flow opens, the activity finishes, and true is returned.
        // Logged-in users, and indices outside 0..3, get false.
        val loginRequiredTabs = listOf(0, 1, 2, 3)
        return if (targetIndex in loginRequiredTabs && !AuthSession.getInstance().isLoggedIn) {
            binding.tabLayout.getTabAt(0)!!.select()
            AnalyticsTracker.trackSignupLogin("others")
            DeepLinkHandler.getInstance().goToMenu(
                this,
                ShortcutMenuManager.MenuItemType.OPENING_FLOW_LOYALTY_DIALOG
            )
            // 再 finish
            finish()

            true
        } else {
            false
        }
    }

    companion object {

        /**
         * Writes null under the key to drop the stored draft.
         */
        private fun clearSavedDraft(formDraftKey: String) {
            PreferenceStore.getInstance().putString(formDraftKey, null)
        }

        /**
         * Always dismisses first. Confirm resumes the draft by copying the saved extras and adding
         * savedDraft=true. Any other action deletes the draft and opens an empty form. Both paths
         * pass the same shopType, description and configs.
         */
        private fun launchMellaViaForm(
            context: Context,
            savedBundle: Bundle,
            shopType: String?,
            earnPointFormDesc: String?,
            earnPointLinkConfig: List<*>?,
            formDraftKey: String,
            dialog: CommonDialog,
            action: CommonDialog.ButtonAction
        ) {
            dialog.dismiss()
            if (action == CommonDialog.ButtonAction.Confirm) {
                val intent = Intent(context, V3MellaViaFormActivity::class.java).apply {
                    putExtras(savedBundle)
                    putExtra("shopType", shopType)
                    putExtra("savedDraft", true)
                    putExtra("earnPointFormDesc", earnPointFormDesc)
                    if (earnPointLinkConfig != null) putExtra(
                        "earnPointLinkConfig",
                        earnPointLinkConfig as Serializable
                    )
                }
                context.startActivity(intent)
            } else {
                clearSavedDraft(formDraftKey)
                val intent = Intent(context, V3MellaViaFormActivity::class.java).apply {
                    putExtra("shopType", shopType)
                    putExtra("earnPointFormDesc", earnPointFormDesc)
                    if (earnPointLinkConfig != null) putExtra(
                        "earnPointLinkConfig",
                        earnPointLinkConfig as Serializable
                    )
                }
                context.startActivity(intent)
            }
        }

        /**
         * The key comes from an exact "mtr_mall" match; null and any other value use the station
         * key. The stored string is Base64-decoded, unmarshalled into a Parcel and read back as a
         * Bundle. The Parcel is recycled in finally even when decoding throws, and that exception
         * still reaches the caller.
         */
        private fun loadSavedDraftBundle(shopType: String?, preferenceStore: PreferenceStore): Bundle? {
            val savedDraftKeyMall = "LSMellaViaSavedFormMall"
            val savedDraftKeyStation = "LSMellaViaSavedFormStation"
            val formDraftKey = if (shopType == "mtr_mall") savedDraftKeyMall else savedDraftKeyStation

            val saveForm = preferenceStore.getString(formDraftKey, null)
            if (saveForm != null) {
                val parcel = Parcel.obtain()
                try {
                    val bytes = Base64.decode(saveForm, Base64.DEFAULT)
                    parcel.unmarshall(bytes, 0, bytes.size)
                    parcel.setDataPosition(0)
                    return parcel.readBundle()
                } finally {
                    parcel.recycle()
                }
            }
            return null
        }
        /**
         * Picks mall or station text and link configs by the same exact "mtr_mall" test. A null
         * shopType gives null for both, and a null earnPointMate does too. A stored draft that
         * decodes to a Bundle triggers the resume dialog and returns early; otherwise a fresh form
         * opens at once.
         */
        fun openMellaViaForm(context: Context, shopType: String?, earnPointMate: EarnPointMate?) {
            val preferenceStore = PreferenceStore.getInstance()
            val savedDraftKeyMall = "LSMellaViaSavedFormMall"
            val savedDraftKeyStation = "LSMellaViaSavedFormStation"
            val formDraftKey = if (shopType == "mtr_mall") savedDraftKeyMall else savedDraftKeyStation
            val savedFormDraft = preferenceStore.getString(formDraftKey, null)
            val mall_desc = earnPointMate?.mallFormDesc
            val mall_configs = earnPointMate?.mallLinkConfigs
            val station_desc = earnPointMate?.stationFormDesc
            val station_configs = earnPointMate?.stationLinkConfigs
            val desc = when (shopType) {
                null -> null
                "mtr_mall" -> mall_desc
                else -> station_desc
            }
            val configs = when (shopType) {
                null -> null
                "mtr_mall" -> mall_configs
                else -> station_configs
            }

            if (savedFormDraft != null) {
                val savedBundle = loadSavedDraftBundle(shopType, preferenceStore)

                if (savedBundle != null) {
                    // 有草稿时询问是否继续填写
                    val builder = CommonDialog.Builder(context)
                    builder.setTitle(context.getString(R.string.v3_dialog_continue_draft_title))
                    builder.setConfirmText(context.getString(R.string.v3_dialog_continue_draft_confirm))
                    builder.setCancelText(context.getString(R.string.v3_dialog_continue_draft_cancel))
                    // The listener captures the decoded bundle, key, description and configs from
                    // this call, so the choice made in the dialog uses the values read before it
                    // opened.
                    builder.setOnActionListener({ dialog, action ->
                        launchMellaViaForm(
                            context,
                            savedBundle,
                            shopType,
                            desc,
                            configs,
                            formDraftKey,
                            dialog,
                            action
                        )
                    })
                    val dialog = builder.build()
                    dialog.show()
                    return
                }
            }

            val intent = Intent(context, V3MellaViaFormActivity::class.java).apply {
                putExtra("shopType", shopType)
                putExtra("earnPointFormDesc", desc)
                // The configs list is cast to Serializable for the extra, so a list type that is
                // not Serializable throws here.
                if (configs != null) putExtra("earnPointLinkConfig", configs as Serializable)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Closes the screen only when it was opened with goToTelneRa and the campaign flag both true.
     */
    fun finishIfCampaign() {
        if (telneRaCampaign) {
            finish()
        }
    }

    /**
     * The container is hidden and the overlay reset to 30dp before each request. The container
     * becomes visible only when the ad id is resolved.
     */
    private fun showEarnInfoDialog(bannerAdId: String) {
        val llAdsContainer = binding.llAdsContainer
        llAdsContainer.setVisible(false)
        adHelper?.setStep(ScreenUtils.dpToPx(this@V3EarnPointOnboardActivity, 30))
        val builder =
            GoogleAdHelper.AdRequestBuilder(this@V3EarnPointOnboardActivity)
        builder.setDoublerAdUnitId(bannerAdId)
        builder.setAnalyticsScreen("Loyalty")
        builder.setAnalyticsSource("Earn")
        builder.setCellContainer(llAdsContainer)
        builder.setAdListener(fullScreenHelper)
        builder.setOnAdIdResolved { adPosition ->
            onInfoDialogShown(llAdsContainer,adPosition)
        }

        builder.load()
    }

    /**
     * The height update is run through runOnUiThread. The wrapper gets 8 units of vertical padding
     * when present, and the container is then shown.
     */
    private fun onInfoDialogShown(llAdsContainer: LinearLayout, adId: String) {
        runOnUiThread {
            updateAdHeight()
        }
        val adContainer = llAdsContainer.findViewById<View>(R.id.ad_wrapper)
        if (adContainer != null) adContainer.setVerticalPadding(8)
        llAdsContainer.setVisible(true)
    }

    /**
     * The step is the container's current height plus 8dp. For example, a 150px container at
     * density 2 gives 150 + 16 = 166px.
     */
    private fun updateAdHeight() {
        adHelper?.setStep(binding.llAdsContainer.height + ScreenUtils.dpToPx(this, 8))
    }
}
