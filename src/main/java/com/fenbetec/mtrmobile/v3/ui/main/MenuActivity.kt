/*
 * Runs the main bottom-menu screen: a ViewPager2 holding five pre-built tab pages, with tutorial
 * and welcome fragments added on top in fragment_container. Intent extras for tab switching,
 * kick-out handling and the end-of-flow tutorial are read in onCreate and again in onNewIntent,
 * and every tab change goes through switchToTab, where canSwitchToTab can block the mall tab. Each
 * onResume refreshes the member header and publishes it to the tabs over the event bus, may start
 * a database update whose progress broadcasts drive an overlay, and re-registers push and location
 * when the stored state asks for it. A popup check runs 500 ms after launch or a new intent; while
 * a data update is running it is deferred through pendingRefresh until onDbUpdateFinished. GDPR
 * checks follow the public IP observer, with a one-time update pass per process before the normal
 * check, and handle overrides the configuration density.
 */
package com.fenbetec.mtrmobile.v3.ui.main

import com.fenbetec.mtrmobile.v3.common.TutorialCacheHandler
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import appmode.AppModeManager
import com.cp.mtrapi.Repository
import com.fennolor.ipfyandroid.IPAddressData
import com.fennolor.ipfyandroid.Ipfy
import com.google.gson.Gson
import com.fenbetec.mtrmobile.Location.LocationServiceAPIManager
import com.fenbetec.mtrmobile.Location.LocationServiceResponse
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.MCBasePushResponse
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.PushNotificationRegistrar
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.alipay.AlipayActivity
import com.fenbetec.mtrmobile.alipay.AlipayTokenManager
import com.fenbetec.mtrmobile.common.network.resource.Resource
import com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr.LSGDPRManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.LifestyleMenu
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorHandler
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsRepository
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCyraNiaSpecFareResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager
import com.fenbetec.mtrmobile.tools.PoiStore
import com.fenbetec.mtrmobile.v3.backendservice.crm.CrmWalletService
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.common.AppConfigSync
import com.fenbetec.mtrmobile.v3.common.AppHelper
import com.fenbetec.mtrmobile.v3.common.LaunchTracker
import com.fenbetec.mtrmobile.v3.common.MenuPageHost
import com.fenbetec.mtrmobile.v3.common.cache.CommonCache
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.HomeMenuFragment
import com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.LoyaltyMenuFragment
import com.fenbetec.mtrmobile.v3.ui.main.tab.mall.MTRMallMenuFragment
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.RideMenuFragment
import com.fenbetec.mtrmobile.v3.ui.main.tab.tutorial.InAppHomeTutorialFragment
import com.fenbetec.mtrmobile.v3.ui.main.tab.tutorial.InAppTripPlannerTutorialFragment
import com.fenbetec.mtrmobile.v3.ui.main.tab.tutorial.InAppWelcomePageFragment
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.FareCardHelper
import com.fenbetec.mtrmobile.v3.ui.mtrmall.NormalSelectedMTRMallActivity
import com.fenbetec.mtrmobile.v3.utils.DebugLog
import com.fenbetec.mtrmobile.v3.utils.DelayUtils
import com.fenbetec.mtrmobile.v3.utils.DisplayUtils
import com.fenbetec.mtrmobile.v3.utils.EventBusManager as EventCenter
import com.fenbetec.mtrmobile.v3.utils.FontScaleUtils
import com.fenbetec.mtrmobile.v3.utils.MainHandler as MainThreadExecutor
import com.fenbetec.mtrmobile.v3.utils.StatusBarUtils
import com.fenbetec.mtrmobile.v3.utils.SystemBarUtils
import com.fenbetec.mtrmobile.v3.utils.setVisible
import databinding.ActivityMenuBinding
import databinding.MenuTabBinding
import dataupdate.DataUpdateActions
import dataupdate.DataUpdateManager
import ui.dialog.CommonDialog
import dialog.MemberRestrictionDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.FunctionAdapter
import navigator.LifestyleNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import poi.PendingPoiPrefs
import preference.AppPreferences
import pushservice.PushServiceApi
import pushtoken.PushTokenStore
import registration.RegistrationState
import station.StationItem
import tutorial.TutorialGuide
import utilV2.AccessibilityUtil
import utilV2.AnalyticsTracker
import utilV2.SettingPreferences

class MenuActivity : BasicActivity<ActivityMenuBinding>(), MenuPageHost {

    companion object {
        /**
         * Process-wide flag set in onCreate and cleared in onDestroy, so it reflects whichever of
         * those two calls ran last.
         */
        private var alive = false
        private val isActivityAlive: Boolean
            get() = alive

        private fun getAvailableHeight(context: Context): Int {
            // Pixel height left once the navigation bar is taken off, e.g. 2340 - 126 = 2214;
            // adjustDensity converts this to dp.
            return DisplayUtils.getScreenHeight(context) - SystemBarUtils.getNavigationBarHeight()
        }

        @JvmStatic
        fun isAlive(): Boolean {
            return isActivityAlive
        }

        fun getMenuHeight(context: Context): Int {
            // Returns pixels, because getDimensionPixelSize converts the dimension for the current
            // density.
            return context.resources.getDimensionPixelSize(R.dimen.v3_main_menu_height)
        }

        @JvmStatic
        fun start(context: Context, index: Int, extraData: Bundle?) {
            // Indices outside 0..4 are dropped without starting anything; 0..4 matches the five
            // pager pages.
            if (index !in 0..4) return
            val intent = Intent(context, MenuActivity::class.java).apply {
                // CLEAR_TOP with SINGLE_TOP delivers the intent to an existing instance through
                // onNewIntent instead of stacking a second menu.
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("SWITCH_TAB_INDEX_KEY", index)
                // These extras are merged after the index, so a SWITCH_TAB_INDEX_KEY inside
                // extraData replaces the index put just above.
                extraData?.let { putExtras(it) }
            }
            context.startActivity(intent)
        }
    }

    /**
     * Adapts a Kotlin lambda to a LiveData Observer; implementing FunctionAdapter lets equality
     * follow the wrapped lambda, so two wrappers around the same lambda instance count as the same
     * observer.
     */
    class MenuFunctionObserver<T>(private val function: (T) -> Unit) :
        Observer<T>, FunctionAdapter {

        override fun onChanged(value: T) {
            function.invoke(value)
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?) =
            other is Observer<*> && other is FunctionAdapter
                    && getFunctionDelegate() == other.getFunctionDelegate()

        override fun hashCode() = getFunctionDelegate().hashCode()

    }

    class GdprUpdateObserver(
        private val liveData: LiveData<Boolean>,
        private val activity: MenuActivity,
        private val data: IPAddressData
    ) : Observer<Boolean> {
        /**
         * Only a true value counts: the observer detaches itself so it runs once, clears
         * gdprUpdating so later IP emissions check directly, then runs the check with the IP data
         * captured when the update began. A false value leaves it attached.
         */
        override fun onChanged(finish: Boolean) {
            if (finish) {
                DebugLog.debug("listenGDPR", "UpdateGDPR finished")
                liveData.removeObserver(this)
                activity.gdprUpdating = false
                activity.checkGdpr(data)
            }
        }
    }

    /**
     * Highlighted tab binding, kept in step with the pager by onPageSelected and compared with
     * homeTab in handleBackPressed.
     */
    private var selectedTab: MenuTabBinding? = null
    /**
     * Tags for the overlay fragments added by the three show methods.
     */
    private val fragmentTag0 = "InAppHomeTutorialFragment"
    private val fragmentTag1 = "InAppTripPlannerTutorialFragment"
    private val fragmentTag2 = "InAppWelcomePageFragment"
    /**
     * Runnable that reveals the download cancel button; it is removed from the handler when the
     * update finishes so the button does not appear afterwards.
     */
    private var autoDownloadTimeout: Runnable? = null
    /**
     * Receiver for database update progress; it is kept here so onDestroy can unregister it.
     */
    private var dbUpdateReceiver: BroadcastReceiver? = null
    /**
     * True from checkGdprUpdate until its observer sees true; while it is set, IP emissions skip
     * checkGdpr.
     */
    private var gdprUpdating = false
    /**
     * Guards refreshMemberHeader against starting a second wallet request while one is in flight.
     */
    private var memberLoading = false
    /**
     * Set once the update receiver has been registered so later onResume calls do not register
     * again; a login clears it.
     */
    private var dbUpdateRegistered = false
    /**
     * True while a database update is running; scheduleDelayedCheck reads it to defer the popup.
     */
    private var dbUpdating = false
    /**
     * Records that a popup check arrived during an update, so onDbUpdateFinished runs it
     * afterwards.
     */
    private var pendingRefresh = false
    private var tutorialHelper: TutorialGuide? = null

    private fun updateSelectedTab(newTab: MenuTabBinding, position: Int) {
        // Selecting the tab that is already highlighted does nothing.
        if (newTab == selectedTab) return
        selectedTab?.setTabSelected(false)
        newTab.setTabSelected(true)
        selectedTab = newTab
    }

    override fun initViewModel() {}

    override fun isDefaultTransition() = false

    /**
     * Registers for events tied to the lifecycle owner, selects the home tab before the pager is
     * built, then starts watching the public IP that drives the GDPR checks.
     */
    override fun onInit(binding: ActivityMenuBinding) {
        EventCenter.getInstance().register(this.lifecycleOwner, this@MenuActivity)
        StatusBarUtils.applyStatusBarStyle(this, false)
        initTabSelection()
        setClickListener()
        setupViewPager()
        savePendingPoi()
        // Null emissions are ignored. The first non-null one in the process runs the GDPR update
        // pass; later ones go straight to checkGdpr unless that pass is still running.
        Ipfy.getInstance1().publicIpObserver
            .observe(this, MenuFunctionObserver<IPAddressData?> { ipInfo ->
                ipInfo?.let { ipAddressData ->
                    LSGDPRManager.getInstance().setIpAddress(ipAddressData.currentIpAddress)
                    // The started flag lives on the application object, so a recreated activity
                    // does not repeat the update pass.
                    if (!MTRMobileApplication.getInstance().isIpCheckStarted()) {
                        MTRMobileApplication.getInstance().setIpCheckStarted(true)
                        checkGdprUpdate(ipAddressData)
                    } else {
                        if (!gdprUpdating) {
                            DebugLog.debug("listenGDPR", "checkGDPR Normal!")
                            checkGdpr(ipAddressData)
                        }
                    }
                }
            })
    }

    private fun checkGdprUpdate(data: IPAddressData) {
        DebugLog.debug("listenGDPR", "UpdateGDPR")
        // The flag is set before observing so that any IP emission arriving during the update
        // skips the normal check.
        gdprUpdating = true
        val liveData = LSGDPRManager.getInstance().checkGDPRNeedUpdate(this)
        // observeForever is used, so only GdprUpdateObserver removing itself ends the observation.
        liveData.observeForever(GdprUpdateObserver(liveData, this, data))
    }

    private fun checkGdpr(data: IPAddressData) {
        DebugLog.debug(
            "listenGDPR",
            "checkGDPR currentIpAddress: ${data.currentIpAddress} lastStoredIpAddress: ${data.lastStoredIpAddress}"
        )
        // Without a current IP there is nothing to compare, so no check runs.
        if (data.currentIpAddress == null) {
            return
        }

        // Case-sensitive comparison; a null last stored IP counts as different, so the first known
        // IP always triggers the membership check.
        if (!data.currentIpAddress.equals(data.lastStoredIpAddress, false)) {
            DebugLog.debug("listenGDPR", "checkGDPR 2")

            LSGDPRManager.getInstance().checkIPCanUseMember(this)
            // The warning is shown over whichever activity is in front, falling back to this one,
            // and only to logged-in users in restriction mode.
            if (LSGDPRManager.getInstance().isInRestrictionMode && AppHelper.isLoggedIn()) {
                ApiErrorHandler.showRestrictionWarning(
                    MTRMobileApplication.getCurrentActivity() ?: this@MenuActivity,
                    true
                )
            }
        }
    }

    override fun getContentLayoutId() = R.layout.v3_activity_menu

    fun enableAccessibility() {
        // Undoes the NO_HIDE_DESCENDANTS set by showHomeTutorial and showWelcomePage, so screen
        // readers can reach the menu and pager again.
        binding.bottomMenu.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        binding.viewPager.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
    }

    fun showTutorial() {
        // One TutorialGuide is created lazily and reused on later calls.
        if (tutorialHelper == null) {
            tutorialHelper = TutorialGuide(this)
        }

        tutorialHelper!!.start()
    }

    fun showHomeTutorial(step: Int) {
        val bundle = Bundle().apply {
            putInt("HOME_TUTORIAL_STEP", step)
        }

        with(supportFragmentManager) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so earlier tutorial or
            // welcome overlays are removed before the home tutorial is added.
            popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            beginTransaction().apply {
                add(
                    R.id.fragment_container,
                    InAppHomeTutorialFragment().apply { arguments = bundle },
                    fragmentTag0
                )
                // On the back stack, so back removes the overlay instead of leaving the screen.
                addToBackStack(null)
            }.commit()
        }

        // Hides the menu and pager from accessibility services while the overlay covers them;
        // enableAccessibility restores them.
        binding.bottomMenu.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        binding.viewPager.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    /**
     * Unlike the home tutorial, the back stack is kept and accessibility is left unchanged, so
     * this overlay stacks on top of what is already there.
     */
    fun showTripPlannerTutorial(step: Int) {
        val bundle = Bundle().apply {
            putInt("TTP_TUTORIAL_STEP", step)
        }

        with(supportFragmentManager) {
            beginTransaction().apply {
                add(
                    R.id.fragment_container,
                    InAppTripPlannerTutorialFragment().apply { arguments = bundle },
                    fragmentTag1
                )
                addToBackStack(null)
            }.commit()
        }
    }

    fun showWelcomePage() {
        // Adds the welcome overlay on top of the current stack and, like the home tutorial, hides
        // the menu and pager from accessibility.
        with(supportFragmentManager) {
            beginTransaction().apply {
                add(
                    R.id.fragment_container,
                    InAppWelcomePageFragment(),
                    fragmentTag2
                )
                addToBackStack(null)
            }.commit()
        }

        binding.bottomMenu.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        binding.viewPager.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    override fun handle(context: Context, config: Configuration) {
        // Chooses the densityDpi written into config. A missing default (-1) becomes 480; with
        // scaled fonts the value is raised to at least 320 (280 becomes 320); without scaling,
        // values under 480 go through adjustDensity, and 480 or more pass unchanged.
        var defaultDpi = DisplayUtils.getDefaultDisplayDensity()
        DebugLog.info("DefaultDisplayDensity: $defaultDpi")
        if (defaultDpi == -1) {
            defaultDpi = 480
        }
        if (FontScaleUtils.isFontScaled(context)) {
            if (defaultDpi < 320) {
                defaultDpi = 320
            }
        } else {
            if (defaultDpi < 480) {
                defaultDpi = adjustDensity(context, defaultDpi)
            }
        }
        DebugLog.info("CalculateDefaultDpi: $defaultDpi")
        config.densityDpi = defaultDpi
    }

    /**
     * Page 0 is the home tab.
     */
    override fun isHomePage() = binding.viewPager.currentItem == 0

    override fun handleBackPressed(): Boolean {
        // Any tab other than home handles back in-app: the ride tab first unwinds its own child
        // stack, and every other case returns to home. Every path returns true, so the system
        // never handles back itself.
        if (selectedTab != binding.homeTab) {
            val fragment =
                (binding.viewPager.adapter as? FragmentStateAdapter)?.createFragment(
                    binding.viewPager.currentItem
                )
            when (fragment) {
                is RideMenuFragment -> {
                    if (fragment.isAdded) {
                        val depth: Int =
                            fragment.childFragmentManager.backStackEntryCount
                        // With 2 child entries one is popped and the ride tab stays; with 1 entry
                        // the pop empties the stack and the fragment is told through
                        // onBackButtonFromRoute("back").
                        if (depth != 0) {
                            fragment.childFragmentManager.popBackStack()
                            if (depth == 1) {
                                fragment.onBackButtonFromRoute("back")
                            }

                            return true
                        }
                    }
                }
            }

            // Home is index 0, which canSwitchToTab never blocks.
            switchToTab(0)
            return true
        }
        showLeaveAppDialog()
        return true // Consume back pressed
    }

    /**
     * The dialog cannot be dismissed by tapping outside; only Confirm finishes the activity, and
     * any other action just closes the dialog.
     */
    private fun showLeaveAppDialog() {
        CommonDialog.Builder(this).apply {
            setTitle(getString(R.string.Label_LeaveApp))
            setConfirmText(getString(R.string.Button_Confirm))
            setCancelText(getString(R.string.Button_Cancel))
            setCancelable(false)
            setOnActionListener { dialog, action ->
                dialog.dismiss()
                if (action == CommonDialog.ButtonAction.Confirm) {
                    finish()
                }
            }
        }.build().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        alive = true
        // Handles the launch intent here; onNewIntent repeats the same steps for intents delivered
        // to an existing instance.
        handleSwitchTabIntent(intent)
        scheduleDelayedCheck()
        AppConfigSync.refresh()
        checkKickOut()
        LaunchTracker.onMenuLaunched()
        handleTutorialIntent(intent)
        observeRouteFares()
        setupTabContentDescriptions()
    }

    private fun scheduleDelayedCheck() {
        // Runs 500 ms later. If a data update is running, the popup is not shown; pendingRefresh
        // is set instead and onDbUpdateFinished reschedules the check.
        DelayUtils.runDelayed(
            this@MenuActivity,
            {
                // Wait until a running data update has finished
                if (!dbUpdating) {
                    MenuPopupLauncher.show(this@MenuActivity)
                } else {
                    pendingRefresh = true
                }
            },
            500L
        )
    }

    private fun onDbUpdateFinished() {
        // Called from the receiver finish path and from the cancel button; a deferred popup check
        // is rescheduled, with another 500 ms delay.
        dbUpdating = false
        if (pendingRefresh) {
            pendingRefresh = false
            scheduleDelayedCheck()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // checkKickOut reads the activity's intent property, so the new intent must be stored
        // first or the old extras would be checked.
        setIntent(intent)
        checkKickOut()
        // The kick-out check runs even for a null intent, while tab, popup and tutorial handling
        // need a non-null one.
        intent?.let {
            handleSwitchTabIntent(it)
            scheduleDelayedCheck()
            handleTutorialIntent(it)
        }
    }

    override fun onDestroy() {
        alive = false
        // The receiver may already have been unregistered by its own finish path or by the cancel
        // button, so the exception from a second unregister is caught.
        dbUpdateReceiver?.let {
            try {
                unregisterReceiver(it)
            } catch (e: Exception) {
            }
            dbUpdateReceiver = null
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Placeholder) {
        // The event carries nothing used here; it only triggers a header refresh.
        refreshMemberHeader()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: MenuResetEvent) {
        throw NullPointerException()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LifestyleNavigateEvent) {
        // Navigation events are passed to LifestyleNavigator with this activity as the context.
        LifestyleNavigator.getInstance().navigate(this@MenuActivity, event.target)
    }

    override fun onLoginStateChange(isLogin: Boolean) {
        super.onLoginStateChange(isLogin)

        // Clearing the flag lets the next onResume register the update receiver again for the new
        // session; the config refresh runs for both login and logout.
        if (isLogin) {
            dbUpdateRegistered = false
        }

        AppConfigSync.refresh()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the member header, may start a data update and checks push and location
        // registration each time the screen comes to the front.
        AnalyticsTracker.trackAppState("enter_foreground")

        refreshMemberHeader()

        registerDbUpdateReceiver()

        updatePushAndLocation()
    }

    private fun updatePushAndLocation() {
        // When push is disabled or registration is skipped, location registration is skipped too,
        // because the method returns before reaching it.
        if (AppModeManager.getInstance().isPushDisabled() || MTRMobileApplication.skipPushRegistration) {
            return
        }

        // saved_old holds the token from the last successful registration, written in
        // registerPushToken's onSuccess.
        val quantum = getSharedPreferences("saved_oldPushToken", MODE_PRIVATE)
        val oldPushToken = quantum.getString("saved_old", "")
        // && binds tighter than ||, so the three token checks form one group: a stored "A" against
        // a current "B" re-registers. An empty stored token falls through to the failed or
        // not-registered flags.
        if (!TextUtils.isEmpty(oldPushToken) &&
            !TextUtils.isEmpty(PushTokenStore.getToken()) &&
            oldPushToken != PushTokenStore.getToken()
            || RegistrationState.getInstance().isPushRegisterFailed()
            || !RegistrationState.getInstance().isPushRegistered()) {
            AlipayTokenManager.getInstance(MTRMobileApplication.getAppContext()).reset()
            // A logged-in user registers only when a member token exists; a guest registers with
            // callFromPushToken false.
            if (AppHelper.isLoggedIn()) {
                if (!TextUtils.isEmpty(SessionManager.getMemberToken())) {
                    registerPushToken(true)
                }
            } else {
                registerPushToken(false)
            }
        } else {
            // With nothing to re-register, the registrar runs only when shouldReCall says so.
            if (PushNotificationRegistrar.shouldReCall()) {
                PushNotificationRegistrar.getInstance().register(MTRMobileApplication.getInstance().applicationContext)
            }
        }

        // Location registration is retried on every resume until a success is persisted.
        if (!RegistrationState.getInstance().isLocationRegistered()) {
            LocationServiceAPIManager.getInstance().registerLocationService(this, false, MenuLocationCallback())
        }
    }

    /**
     * Success sets and saves the location flag; an error only clears it in memory, so the next
     * resume tries again.
     */
    private class MenuLocationCallback : LocationServiceAPIManager.Callback<LocationServiceResponse> {
        override fun onSuccess(
            messageId: String,
            tag: LocationServiceResponse
        ) {
            RegistrationState.getInstance().setLocationRegistered(true)
            RegistrationState.getInstance().saveLocationState()
        }

        override fun onError(
            errCode: String,
            errMsg: String
        ) {
            RegistrationState.getInstance().setLocationRegistered(false)
        }
    }

    fun registerPushToken(callFromPushToken: Boolean) {
        // The direct-marketing setting is sent with the member token, which may be empty for a
        // guest.
        val directMarketPushEnabled =
            SettingPreferences(this@MenuActivity, SettingPreferences.DEFAULT_FILE).getBoolean("DIRECT_MARKET_PUSH")

        PushServiceApi.getInstance().registerPushToken(
            SessionManager.getMemberToken(),
            directMarketPushEnabled,
            object : PushServiceApi.Callback<MCBasePushResponse> {
                override fun onSuccess(
                    messageId: String,
                    pushServiceResponse: MCBasePushResponse
                ) {
                    // Storing the current token as the old one makes the next resume see the
                    // tokens as equal and skip re-registration.
                    getSharedPreferences("saved_oldPushToken", MODE_PRIVATE).edit().putString("saved_old", PushTokenStore.getToken())
                        .apply() // update oldtoken to new
                    RegistrationState.getInstance().setPushRegisterFailed(false)
                    RegistrationState.getInstance().setPushRegistered(true)
                    RegistrationState.getInstance().savePushState()
                    PushNotificationRegistrar.getInstance().register(MTRMobileApplication.getInstance().applicationContext)
                }

                override fun onError(
                    errCode: String,
                    errMsg: LangResponse
                ) {
                    // The failure is kept in memory only, without savePushState;
                    // isPushRegisterFailed then makes the next resume retry.
                    RegistrationState.getInstance().setPushRegisterFailed(true)
                    RegistrationState.getInstance().setPushRegistered(false)
                }
            },
            callFromPushToken
        )
    }

    override fun onStop() {
        super.onStop()
        AnalyticsTracker.trackAppState("enter_background")
    }

    override fun onYouTubePlayerEnterFullScreen() {
        super.onYouTubePlayerEnterFullScreen()
    }

    override fun onYouTubePlayerExitFullScreen() {
        super.onYouTubePlayerExitFullScreen()
        // Applies the same status bar style that onInit applies, after full screen ends.
        StatusBarUtils.applyStatusBarStyle(this, false)
    }

    private fun refreshMemberHeader() {
        // Without member service nothing changes. When logged out, the header is cleared instead
        // of fetched.
        if (!AppHelper.isMemberServiceAvailable()) {
            return
        }
        if (!AppHelper.isLoggedIn()) {
            applyMemberHeader(null)
            return
        }
        if (memberLoading) {
            return
        }

        // memberLoading is set before the launch and cleared only by the first block passed to
        // launchCatching; the failure block clears the header.
        memberLoading = true
        launchCatching(
            { memberLoading = false },
            {
                onMemberLoadFailed(it)
                applyMemberHeader(null)
            }
        ) {
            val response = CrmWalletService.getWalletSummary()
            // A null response or null decrypted data clears the header through
            // applyMemberHeader(null).
            applyMemberHeader(response?.decryptedData)
        }
    }

    private fun onMemberLoadFailed(error: Throwable) {
    }

    private fun checkKickOut() {
        // Only intents carrying needShowKickOut=true are handled.
        if (intent?.getBooleanExtra("needShowKickOut", false) != true) {
            return
        }

        AlipayActivity.kickOutException?.let {
            ApiErrorHandler.handleError(this, Resource.error<Any>(it))
            // The stored exception is cleared after handling, so later intents with the same extra
            // do not show it again.
            AlipayActivity.kickOutException = null
        }
    }

    private fun applyMemberHeader(response: LSCRMMemberHeaderResponse?) {
        // A null response resets the badge and posts 0 or null events, so every subscriber clears
        // its member display.
        if (response == null) {
            binding.pointTab.setBadgeVisible(false)

            EventCenter.getInstance().post(InboxUnreadEvent(0))
            EventCenter.getInstance().post(TextHolder(null))
            EventCenter.getInstance().post(MemberHeaderHolder(null))

            return
        }

        SessionManager.getInstance().updateMemberHeader(response)

        // For example, unreadInboxItem 3 shows the badge and posts InboxUnreadEvent(3); 0 hides
        // the badge.
        binding.pointTab.setBadgeVisible(response.unreadInboxItem > 0)
        EventCenter.getInstance().post(InboxUnreadEvent(response.unreadInboxItem))
        EventCenter.getInstance().post(TextHolder(response.getTotalPointBalanceInteger()))
        EventCenter.getInstance().post(MemberHeaderHolder(response))
    }

    private fun pxToDp(px: Int, deviceDpi: Int): Int {
        // (pixels / (dpi / 160)) + 0.5f
        val dp: Float = px / (deviceDpi / 160.0f) + 0.5f
        return dp.toInt()
    }

    private fun adjustDensity(context: Context, defaultDensity: Int): Int {
        // The available height is measured in dp at 480. At 700 dp or more the method returns 480,
        // even when the device default was lower: 2214 px gives 738 dp, so the result is 480.
        val pixelHeight = getAvailableHeight(context)
        val heightDpi = 480
        val heightDp = pxToDp(pixelHeight, heightDpi)
        if (heightDp < 700) {
            // Example: 2000 px gives 2000 / 3 + 0.5, which is 667 dp, under 700, so the search
            // starts at 480 with the device default as its floor.
            return findFittingDensity(pixelHeight, heightDpi, defaultDensity)
        }
        return heightDpi
    }

    private fun findFittingDensity(
        pixelHeight: Int,
        defaultDensity: Int,
        limitDensity: Int
    ): Int {
        // The second argument is the starting density and the third is the floor; once the start
        // has reached the floor, the floor is returned.
        if (defaultDensity <= limitDensity) {
            return limitDensity
        }
        val heightDp = pxToDp(pixelHeight, defaultDensity)
        if (heightDp >= 640) {
            return defaultDensity
        } else {
            // Steps down by 20 until the height is at least 640 dp. For 1700 px from 480 with
            // floor 400: 567, 591, 618, then 420 gives 648, so 420 is returned.
            return findFittingDensity(pixelHeight, defaultDensity - 20, limitDensity)
        }
    }

    private fun initTabSelection() {
        // Marks home as selected before the pager exists, so selectedTab is set before any page
        // callback runs.
        binding.homeTab.setTabSelected(true)
        selectedTab = binding.homeTab
    }

    private fun setClickListener() {
        with(binding) {
            homeTab.root.setOnClickListener { v -> onHomeTabClick(v) }
            rideTab.root.setOnClickListener { v -> onRideTabClick(v) }
            // The points tab opens page 2 (loyalty). The estore tab never changes the page; it
            // opens the estore menu.
            pointTab.root.setOnClickListener { v -> onLoyaltyTabClick(v) }
            mallTab.root.setOnClickListener { v -> onMallTabClick(v) }
            estoreTab.root.setOnClickListener { v -> onEstoreTabClick(v) }
        }
    }

    private fun setupViewPager() {
        val fragments = buildTabFragments()
        // The limit equals the page count, so all five pages are kept alive rather than recreated
        // when switching.
        binding.viewPager.offscreenPageLimit = fragments.size
        val pagerAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size
            // Returns the pre-built instances, so handleBackPressed gets the same fragment object
            // back.
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Maps the page to its tab binding, so the highlight follows every page change,
                // including programmatic ones from switchToTab.
                val newTab = when (position) {
                    0 -> binding.homeTab
                    1 -> binding.rideTab
                    2 -> binding.pointTab
                    3 -> binding.mallTab
                    4 -> binding.estoreTab
                    else -> null
                }

                newTab?.let {
                    updateSelectedTab(newTab, position)
                }
            }
        })
        binding.viewPager.adapter = pagerAdapter
        // Swiping is off, so pages change only through setCurrentItem.
        binding.viewPager.isUserInputEnabled = false
    }

    private fun savePendingPoi() {
        val hrStationsResponse = Repository.getStationBaseInfo().hrStationsResponse
        val officeStationId = PendingPoiPrefs.getOfficeStationId(this)
        val homeStationId = PendingPoiPrefs.getHomeStationId(this)
        // Each stored station id is saved once as a POI of its type and then cleared to an empty
        // string, so it is not saved again on the next launch.
        if (!TextUtils.isEmpty(officeStationId)) {
            savePoi(StationItem.from(hrStationsResponse?.getStation(officeStationId)), "hrpoi_office")
            PendingPoiPrefs.setOfficeStationId(this, "")
        }
        if (!TextUtils.isEmpty(homeStationId)) {
            savePoi(StationItem.from(hrStationsResponse?.getStation(homeStationId)), "hrpoi_home")
            PendingPoiPrefs.setHomeStationId(this, "")
        }
    }

    private fun savePoi(item: StationItem, poiType: String) {
        // Locale.ENGLISH keeps month abbreviations in English whatever the device language.
        val time = SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH).format(Date())
        val station = item.getStation()
        PoiStore(this).savePoi(
            item.getCode(),
            station.alias,
            Gson().toJson(station.lineObjects),
            item.getPrimaryName(),
            item.getSecondaryName(),
            time,
            true,
            poiType,
            station.latitude.toString(),
            station.longitude.toString()
        )
    }

    private fun observeRouteFares() {
        CmsRepository.getInstance().getCyraNiaSpecFares()
            .observe(this, MenuFunctionObserver<Resource<LSCMSCyraNiaSpecFareResponse>?> { resource ->
                val response = resource?.data
                // A null resource or an empty entry list leaves the previously saved special fares
                // in place.
                if (response != null && response.entries.isNotEmpty()) {
                    FareCardHelper.saveSpecialFares(response.entries)
                }
            })
    }

    private fun registerDbUpdateReceiver() {
        // The update starts only when member service is available, the home page is showing, no
        // receiver is registered yet and the data is not up to date.
        if (!AppHelper.isMemberServiceAvailable()) {
            return
        }
        if (binding.viewPager.currentItem != 0) {
            return
        }
        if (dbUpdateRegistered) {
            return
        }
        if (DataUpdateManager.getInstance().isUpToDate()) {
            return
        }

        // The flag is set before registering, so any later onResume returns early even while this
        // update is still running.
        dbUpdateRegistered = true
        val filter = IntentFilter().apply {
            addAction(DataUpdateActions.ACTION_DATA_UPDATE)
        }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val progressBar =
                    binding.autoDownloadView.findViewById<ProgressBar>(R.id.progress_dialog)
                // A completion flag and a missing percentage (-1) both end the update; any other
                // value, e.g. 42, only moves the bar to 42.
                val isCompleted = intent.getBooleanExtra("DATA_UPDATE_IS_COMPLETED", false)
                // Finishing clears dbUpdating and reruns a deferred popup check, fills the bar,
                // stops the cancel timeout, unregisters this receiver and hides the overlay after
                // one second.
                val onFinished = {
                    onDbUpdateFinished()
                    progressBar?.progress = 100
                    autoDownloadTimeout?.let {
                        MainThreadExecutor.removeCallbacks(it)
                        autoDownloadTimeout = null
                    }
                    try {
                        // Inside the lambda, this is still the receiver object; an exception from
                        // a repeated unregister is caught.
                        unregisterReceiver(this)
                    } catch (e: Exception) {
                    }
                    MainThreadExecutor.postDelayed({
                        binding.autoDownloadView.setVisible(false)
                    }, 1000L)
                }
                if (isCompleted) {
                    onFinished()
                } else {
                    val percentage = intent.getIntExtra("DATA_UPDATE_PERCENTAGE", -1)
                    if (percentage == -1) {
                        onFinished()
                    } else {
                        progressBar?.progress = percentage
                    }
                }
            }
        }
        // Registered before startUpdate so progress broadcasts sent from the beginning of the
        // update reach it.
        AppHelper.registerReceiverCompat(this, receiver, filter)
        dbUpdateReceiver = receiver
        showAutoDownloadView(receiver)
        dbUpdating = true
        DataUpdateManager.getInstance().startUpdate(this)
    }

    private fun showAutoDownloadView(receiver: BroadcastReceiver) {
        // Shows the overlay with the cancel button hidden and the bar reset to 0 of 100; after 5 s
        // the cancel button appears.
        binding.autoDownloadView.setVisible(true)
        val cancelButton = binding.autoDownloadView.findViewById<View>(R.id.btn_cancel)
        cancelButton?.setVisible(false)
        // Swallow clicks so the screen below stays untouched while downloading
        binding.autoDownloadView.setOnClickListener { }
        // The cancel button only shows up after a while
        val timeout = Runnable {
            cancelButton?.setVisible(true)
            cancelButton?.setOnClickListener {
                // Cancelling clears the timeout reference, runs the same finish bookkeeping as a
                // completed update, stops the manager, unregisters the receiver and hides the
                // overlay at once, with no one-second delay.
                autoDownloadTimeout = null
                onDbUpdateFinished()
                DataUpdateManager.getInstance().cancelUpdate()
                try {
                    unregisterReceiver(receiver)
                } catch (e: Exception) {
                }
                binding.autoDownloadView.setVisible(false)
            }
        }
        autoDownloadTimeout = timeout
        MainThreadExecutor.postDelayed(timeout, 5000L)
        val progressBar = binding.autoDownloadView.findViewById<View>(R.id.progress_dialog) as ProgressBar
        progressBar.max = 100
        progressBar.progress = 0
    }

    private fun handleTutorialIntent(intent: Intent?) {
        // An IS_END extra of true returns to home and starts the guided tutorial.
        if (intent?.getBooleanExtra("IS_END", false) == true) {
            switchToTab(0)
            showTutorial()
        }
    }

    private fun handleSwitchTabIntent(intent: Intent) {
        // -1 means the extra is absent. The event with every extra is posted even when the target
        // is already showing, so tabs can read the extras.
        val targetIndex = intent.getIntExtra("SWITCH_TAB_INDEX_KEY", -1)
        if (targetIndex != -1) {
            EventCenter.getInstance().post(SwitchTabEvent(intent.extras))
            if (targetIndex != binding.viewPager.currentItem) {
                // Index 4 opens the estore menu without changing the page; index 3 shows the
                // restriction dialog when member service is unavailable; other indices go through
                // switchToTab.
                if (targetIndex == 3) {
                    if (!AppHelper.isMemberServiceAvailable()) {
                        MemberRestrictionDialog.show(this@MenuActivity)
                        return
                    }
                } else if (targetIndex == 4) {
                    openEStore()
                    return
                }

                switchToTab(targetIndex)
            }
        }
    }

    /**
     * The member service check applies only to the mall tab. When the service is unavailable,
     * switching to the mall tab shows the restriction dialog instead of switching.
     */
    private fun canSwitchToTab(targetIndex: Int): Boolean {
        if (targetIndex == 3 && !AppHelper.isMemberServiceAvailable()) {
            MemberRestrictionDialog.show(this@MenuActivity)
            return false
        }

        // On the first mall visit without a stored mall code, the picker opens and the switch is
        // deferred to its result. The callback goes through canSwitchToTab again, so the switch
        // happens only once a code is stored or the first-open flag is off.
        if (targetIndex == 3) {
            // Check if first opening mall tab and no selected mall
            val selectedMallCode: CharSequence? = AppPreferences.getInstance()
                .getString("selectedMall", "")
            if (CommonCache.of().isFirstOpenMallTab && selectedMallCode.isNullOrEmpty()) {
                startActivityForResult(
                    NormalSelectedMTRMallActivity::class.java,
                    { _: Int, _: Intent? -> switchToTab(3) },
                    "EXTRA_IS_FIRST_IN_MALL" to true
                )
                return false
            }
        }
        return true
    }

    /**
     * Opens the ride tab with its trip planner guide from the first step: the ride tab shows the
     * pending guide when it resumes.
     */
    fun showGuide() {
        // The tutorial state is set before switching, so the ride tab can read it when it resumes.
        TutorialCacheHandler.getInstance().startTtpTutorial()
        switchToTab(1)
    }

    /** Switches the pager to a tab (0 home, 1 ride, 2 points, 3 mall), as the bottom menu does. */
    fun selectTab(index: Int) = switchToTab(index)

    private fun switchToTab(index: Int) {
        if (!canSwitchToTab(index)) {
            return
        }
        // false jumps straight to the page without the scroll animation.
        binding.viewPager.setCurrentItem(index, false)
    }

    private fun openEStore() {
        LifestyleNavigator.getInstance().openMenu(this, LifestyleMenu.Type.E_STORE)
    }

    private fun setupTabContentDescriptions() {
        // Each bottom tab is announced as a button with its label.
        val role = AccessibilityUtil.Role.BUTTON
        AccessibilityUtil.setAccessibilityInfo(binding.homeTab.root, getString(R.string.nml_home_button), role, this)
        AccessibilityUtil.setAccessibilityInfo(binding.rideTab.root, getString(R.string.nml_ride_button), role, this)
        AccessibilityUtil.setAccessibilityInfo(binding.pointTab.root, getString(R.string.v3_main_menu_point_tab), role, this)
        AccessibilityUtil.setAccessibilityInfo(binding.mallTab.root, getString(R.string.v3_nml_mall_button), role, this)
        AccessibilityUtil.setAccessibilityInfo(binding.estoreTab.root, getString(R.string.main_menu_tab_estore), role, this)
    }

    /**
     * The order must match the indices used in onPageSelected, the click handlers and
     * handleSwitchTabIntent. Page 4 is a plain Fragment that the estore tab never selects.
     */
    private fun buildTabFragments(): List<Fragment> = mutableListOf<Fragment>().apply {
        add(HomeMenuFragment())
        add(RideMenuFragment.newInstance(false))
        add(LoyaltyMenuFragment())
        add(MTRMallMenuFragment())
        add(Fragment())
    }

    private fun onHomeTabClick(view: View) =
        switchToTab(0)

    private fun onRideTabClick(view: View) {
        switchToTab(1)
        // The ride entry is tracked on every tap of the bottom tab, even when the ride tab is
        // already showing.
        AnalyticsTracker.trackRideEntry("bottom_tab")
    }

    private fun onLoyaltyTabClick(view: View) {
        switchToTab(2)
    }

    private fun onMallTabClick(view: View) {
        // Without member service the dialog is shown and the page stays as it is.
        if (!AppHelper.isMemberServiceAvailable()) {
            MemberRestrictionDialog.show(this@MenuActivity)
            return
        }
        switchToTab(3)
    }

    private fun onEstoreTabClick(view: View) {
        // The estore menu also requires member service; otherwise the restriction dialog is shown.
        if (!AppHelper.isMemberServiceAvailable()) {
            MemberRestrictionDialog.show(this@MenuActivity)
            return
        }
        openEStore()
    }
}
