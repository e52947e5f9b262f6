/*
 * Hosts the rewards screen: a header, a badge area, three tab ad containers and a wallet list
 * fragment placed in R.id.fl_main. Each resume rebuilds the screen: it schedules tab 0 to be
 * selected, loads ads for all three tab containers when logged in (only the first otherwise),
 * replaces the wallet fragment, reads deep-link ids from the intent and creates the guide overlay
 * once. When an ad resolves, its container may be revealed, and its measured height sets the guide
 * overlay's step offset. A login change fetches the wallet summary, stores the member, then
 * refreshes the badge area.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.fenbetec.mtrmobile.v3.ui.redemption.RewardsTabsBinding
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.rate.view.LSInAppRatingDialog
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager
import com.fenbetec.mtrmobile.tools.UserTracker
import com.fenbetec.mtrmobile.v3.backendservice.crm.CrmWalletService
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.common.GoogleAdHelper
import com.fenbetec.mtrmobile.v3.common.GuideOverlayController
import com.fenbetec.mtrmobile.v3.common.GuideSource
import com.fenbetec.mtrmobile.v3.utils.runOnUiThread
import com.fenbetec.mtrmobile.v3.utils.runOnUiThreadDelayed
import com.fenbetec.mtrmobile.v3.utils.setVerticalPadding
import com.fenbetec.mtrmobile.v3.utils.setVisible
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import ads.BannerAdManager
import app.deeplink.DeepLinkHandler
import utilV2.AccessibilityUtils
import utilV2.AnalyticsTracker
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class V3RewardsTabsActivity : BasicActivity<RewardsTabsBinding>() {

    companion object {}
    /**
     * Filled only from non-empty intent extras in readIntentExtras, so a value from an earlier
     * resume stays when a later intent lacks that extra.
     */
    private var privilegePromotionUid: String? = null
    private var stampCardProgramId: String? = null
    private var instantWinId: String? = null
    private var instantPreOpenId: String? = null
    
    private val loyaltyTitle = "Loyalty"

    private val rewardTitle = "My Reward"

    /**
     * Created once by setupTipHelper and reused on later resumes; null until the first resume
     * finishes.
     */
    private var tabHelper: GuideOverlayController? = null
    /**
     * Height in pixels of the last ad container measured after its ad resolved; 0 means nothing is
     * measured yet.
     */
    private var tabHeight: Int = 0
    /**
     * The container chosen by selectTab; while null, any container whose ad resolves is made
     * visible.
     */
    private var selectedAdContainer: LinearLayout? = null

    /**
     * Wallet page index from the "walletTab" extra, or -1 for none; it is used by the next
     * showWalletFragment and then cleared.
     */
    private var pendingWalletTab: Int = -1

    override fun onInit(binding: RewardsTabsBinding) {
        AnalyticsTracker.trackMyReward()
        if (intent != null) {
            pendingWalletTab = intent.getIntExtra("walletTab", -1)
        }

        // Rating check is delayed 200 ms and posted, so it runs after initialisation rather than
        // inside it.
        runOnUiThreadDelayed({ showRatingDialog() }, 200L)
    }

    override fun getContentLayoutId(): Int = R.layout.v3_activity_rewards_tabs

    override fun initViewModel() {}

    override fun handleBackPressed(): Boolean{
        finish()
        return true
    }

    override fun onLoginStateChange(isLogin: Boolean) {
        super.onLoginStateChange(isLogin)

        if (isLogin) {
            // Fetches the wallet summary off the UI path; a null decryptedData leaves the stored
            // member and the badges as they were.
            launchCatching({}, {}) {
                val response = CrmWalletService.getWalletSummary()
                if (response!!.decryptedData != null) {
                    LsSessionManager.getInstance().saveMember(response.decryptedData)
                    updateLoginBadges()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // initUI only posts the tab selection after 100 ms, so the ad loads below start before any
        // container is selected.
        initUI()

        if (AuthSession.getInstance().isLoggedIn()) {
            // Logged-in users get ads for tabs 0, 1 and 2; guests get only tab 0.
            for (index in 0 until 3) {
                showGuideForTab(index)
            }
        } else {
            showGuideForTab(0)
        }
        // Runs on every resume, so the wallet fragment is replaced each time the screen returns to
        // the foreground.
        showWalletFragment()
        setListener()
        readIntentExtras(intent)
        setupTipHelper()
        setUpContentDescription()
    }

    private fun setupTipHelper() {
        // Guard so resuming again does not build a second overlay controller.
        if (tabHelper != null) {
            return
        }
        val builder = GuideOverlayController.Builder(this)

        builder.setLifecycleOwner(lifecycleOwner)
        builder.setSource(object : GuideSource(this) {
            override fun getSourceId(): String {
                return "reward"
            }

            override fun getSourceName(): String {
                return "My Reward"
            }

            override fun getSourceNameInClicking(): String {
                return "reward"
            }
        }
        )
        tabHelper = builder.build()
    }

    private fun showTabDelayed() {
        selectTab(0, false)
    }


    private fun showRatingDialog() {
        LSInAppRatingDialog.checkPreShowRating(this)
    }

    private fun setUpContentDescription() {
        // Skipped when the app reports no current activity or that activity is finishing.
        if (MTRMobileApplication.getCurrentActivity() != null && !MTRMobileApplication.getCurrentActivity().isFinishing()){
            AccessibilityUtils.applyContentDescription(binding.header.titleText, getString(R.string.PRIVILEGES_LIST_HEADER_vi), AccessibilityUtils.AccessibilityRole.NORMAL,this)
            AccessibilityUtils.applyContentDescription(binding.header.backButton, getString(R.string.back_button_vi), AccessibilityUtils.AccessibilityRole.NORMAL,this)
        }
    }

    private fun initUI() {
        binding.badgeButton.visibility = View.GONE

        // Posted to the root view so tab 0 is selected after layout; this call does not show a
        // guide.
        binding.root.postDelayed({ showTabDelayed() }, 100)
    }

    private fun setListener() {}

    private fun readIntentExtras(intent: Intent?) {
        // Each id is copied only when its extra is present and non-empty; empty strings leave the
        // field unchanged.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra(
                "PrivilegePromotionUID"
            ))) {
            privilegePromotionUid = intent.getStringExtra(
                "PrivilegePromotionUID"
            )
        }
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("stampCardProgramID"))) {
            stampCardProgramId =
                intent.getStringExtra("stampCardProgramID")
        }
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("instantWinId"))) {
            instantWinId = intent.getStringExtra("instantWinId")
        }
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("instantPreOpenID"))) {
            instantPreOpenId = intent.getStringExtra("instantPreOpenID")
        }
    }

    private fun updateLoginBadges() {

        // The listener is set again on each call; every tap logs the event and opens the badge web
        // page with no extra data.
        binding.badgeButton.setOnClickListener {
            HockeyAppLogManager.getInstance().trackBadgeSettings()
            UserTracker.getInstance().logEvent("ClickBadge", null)
            DeepLinkHandler.getInstance().openBadgeWeb(this@V3RewardsTabsActivity, null)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Logged in hides the overlays and the login hint; as a guest, placeholder badge images
        // and all three overlays are shown.
        if (AuthSession.getInstance().isLoggedIn()) {
            binding.badgeOverlay1.visibility = View.INVISIBLE
            binding.badgeOverlay2.visibility = View.INVISIBLE
            binding.badgeOverlay3.visibility = View.INVISIBLE
            binding.loginHint.visibility = View.GONE
        } else {
            binding.badgeImage1.setImageDrawable(resources.getDrawable(R.drawable.v3_non_login_badge_1))
            binding.badgeImage2.setImageDrawable(resources.getDrawable(R.drawable.v3_non_login_badge_2))
            binding.badgeImage3.setImageDrawable(resources.getDrawable(R.drawable.v3_non_login_badge_3))
            binding.badgeOverlay1.visibility = View.VISIBLE
            binding.badgeOverlay2.visibility = View.VISIBLE
            binding.badgeOverlay3.visibility = View.VISIBLE
        }
    }

    /**
     * Hides all three containers, then shows one; any index other than 0 or 1 picks the third
     * container, e.g. 5 selects the third.
     */
    fun selectTab(index: Int, showGuide: Boolean) {
        binding.firstTabAdContainer.visibility = View.GONE
        binding.secondTabAdContainer.visibility = View.GONE
        binding.thirdTabAdContainer.visibility = View.GONE

        selectedAdContainer = when (index) {
            0 -> binding.firstTabAdContainer
            1 -> binding.secondTabAdContainer
            else -> binding.thirdTabAdContainer
        }
        selectedAdContainer?.visibility = View.VISIBLE

        if (showGuide) {
            showGuideForTab(index)
        }
    }


    private fun showWalletFragment() {
        UserTracker.getInstance().logEvent("Rewards > Wallet Active Page", null)
        val fragment = V3RewardsWalletListFragment()
        if (pendingWalletTab != -1) {
            fragment.setPendingPageIndex(pendingWalletTab)
            pendingWalletTab = -1
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_main, fragment, "walletPage")
            .commit()
    }

    private fun showGuideForTab(index: Int) {
        val targetView: LinearLayout = when (index) {
            0 -> binding.firstTabAdContainer
            1 -> binding.secondTabAdContainer
            else -> binding.thirdTabAdContainer
        }
        // Cleared before each load, so updateTipOffset uses the 30 dp default until this container
        // is measured.
        tabHeight = 0
        val builder = GoogleAdHelper.AdRequestBuilder(this)
        // The index picks matching banner, cell and video ad units: 0 active, 1 used, anything
        // else expired.
        val adUnitId = when (index) {
            0 -> BannerAdManager.lyRewardActiveBanner
            1 -> BannerAdManager.lyRewardUsedBanner
            else -> BannerAdManager.lyRewardExpiredBanner
        }
        builder.setDoublerAdUnitId(adUnitId)
        builder.setCellAdUnitId(when (index) {
            0 -> BannerAdManager.lyRewardActiveCellAd
            1 -> BannerAdManager.lyRewardUsedCellAd
            else -> BannerAdManager.lyRewardExpiredCellAd
        })
        builder.setVideoAdUnitId(when (index) {
            0 -> BannerAdManager.lyRewardActiveVideoCellAd
            1 -> BannerAdManager.lyRewardUsedVideoCellAd
            else -> BannerAdManager.lyRewardExpiredVideoCellAd
        })
        builder.setAnalyticsScreen(loyaltyTitle)
        builder.setAnalyticsSource(rewardTitle)
        builder.setCellContainer(targetView)
        // Callback that reveals the container and feeds its height into the guide offset once the
        // ad id resolves.
        builder.setOnAdIdResolved { onGuideStepShown(targetView) }
        builder.load()
    }

    private fun onGuideStepShown(targetView: LinearLayout) {
        targetView.findViewById<View>(R.id.ad_wrapper)?.setVerticalPadding(0)
        // Keeps a tab that is not selected hidden when its ad resolves late; before any selection,
        // every resolved container is shown until selectTab hides the others.
        if (selectedAdContainer == null || selectedAdContainer == targetView) {
            targetView.setVisible(true)
        }
        // Height is read in a posted block so the container can be laid out first after becoming
        // visible.
        runOnUiThread {
            tabHeight = targetView.height
            updateTipOffset()
        }
    }

    private fun updateTipOffset() {
        // With no measured height the step is 30 dp; otherwise it is the height plus 8 dp, e.g.
        // 150 px at density 2 gives 150 + 16 = 166 px.
        if (tabHeight == 0) {
            tabHelper?.setStep(ScreenUtils.dpToPx(this@V3RewardsTabsActivity, 30))
        } else {
            tabHelper?.setStep(tabHeight + ScreenUtils.dpToPx(this@V3RewardsTabsActivity, 8))
        }
    }

}
