/*
 * Runs the home tab. It lays out a draggable bottom sheet over a background image, shows banner
 * messages the user can dismiss, and decides when to refresh nearby-station content. A refresh can
 * start from onResume, a login change, event-bus events, a location-mode change or a network
 * coming back. triggerRefresh asks GlobalLocationManager for a location, and the location listener
 * passes the nearest station to handleStationChange. That method refreshes on a request flag, an
 * elapsed interval or a station change, then clears the flags that carried the reason from trigger
 * to listener. Results go out as sendEvent events and BackgroundImageViewModel loads.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home

import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.homecards.BannerMessage
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.alipay.AlipayManager
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.HRMobileTicketingManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.LocationMessageManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.tools.UserTracker
import com.fenbetec.mtrmobile.v3.backendservice.crm.CrmWalletService
import com.fenbetec.mtrmobile.v3.basic.LoginState
import com.fenbetec.mtrmobile.v3.basic.ViewModelFactory
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.basic.setAdapterData
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel as BasicViewModel
import com.fenbetec.mtrmobile.v3.common.AppStatus
import com.fenbetec.mtrmobile.v3.common.GuideOverlayController
import com.fenbetec.mtrmobile.v3.common.GlobalLocationManager
import com.fenbetec.mtrmobile.v3.common.GpsHelper
import com.fenbetec.mtrmobile.v3.common.cache.CommonCache
import com.fenbetec.mtrmobile.v3.common.LocationModeWatcher
import com.fenbetec.mtrmobile.v3.common.LocationPermissionChecker
import com.fenbetec.mtrmobile.v3.common.TutorialCacheHandler
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity
import com.fenbetec.mtrmobile.v3.ui.main.NetworkAvailableEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.BannerMessageAdapter
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.BackgroundImageViewModel
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.HomeViewModel
import com.fenbetec.mtrmobile.v3.utils.EventBusManager
import com.fenbetec.mtrmobile.v3.utils.LogUtils
import com.fenbetec.mtrmobile.v3.utils.SystemBarUtils as NavigationBarUtils
import com.fenbetec.mtrmobile.v3.utils.doOnSizeChanged
import com.fenbetec.mtrmobile.v3.utils.dpToPx
import com.fenbetec.mtrmobile.v3.utils.getFullHeight
import com.fenbetec.mtrmobile.v3.utils.getScreenHeight
import com.fenbetec.mtrmobile.v3.utils.getStatusBarHeight
import com.fenbetec.mtrmobile.v3.utils.launchWithFinally
import com.fenbetec.mtrmobile.v3.utils.runDelayed
import com.fenbetec.mtrmobile.v3.utils.runOnUi
import com.fenbetec.mtrmobile.v3.utils.setHeight
import com.fenbetec.mtrmobile.v3.utils.setMarginTop
import com.fenbetec.mtrmobile.v3.utils.setVisible
import com.fenbetec.mtrmobile.v3.widget.SupportViewPagerBottomSheetBehavior
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.ToolsFragmentBinding
import ui.dialog.CommonDialog
import com.fenbetec.mtrmobile.v3.utils.imageloader.ImageLoader2
import app.deeplink.DeepLinkHandler
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import utilV2.AnalyticsTracker

/**
 * Tab clicks and tutorials cast activity to MenuActivity, so the host activity must be one.
 */
class HomeMenuFragment : BasicFragment<ToolsFragmentBinding>() {
    /**
     * Zero means no refresh has happened yet, and refreshIfDue then always fires.
     */
    private var lastRefreshTime = 0L

    /**
     * The station id last passed to handleStationChange, which may be null. It is compared with
     * each new id to detect a station change.
     */
    private var lastNearStationId: String? = null
    /**
     * The network callback refreshes only while this is true, so a network that returns while the
     * fragment is paused does nothing here.
     */
    private var isResumed: Boolean = false

    /**
     * Set by login changes and consumed by handleStationChange, where it forces a refresh whatever
     * the elapsed time or station.
     */
    private var isLoginStateChanged: Boolean = false
    private var isCrmRequesting: Boolean = false
    /**
     * True only between triggerRefresh asking for a location and handleStationChange consuming it.
     * A location that arrives while it is false is handled as an update coming from another page.
     */
    private var isRequestingLocation = false
    private var isRefreshRequested: Boolean = false
    /**
     * Becomes true once onResume has refreshed with a connection or the network callback has
     * fired. After that, onResume registers no more network callbacks and the callback stops
     * refreshing.
     */
    private var refreshed: Boolean = false
    /**
     * Set in onStop and cleared at the end of onResume. refreshRunnable is therefore posted on the
     * first resume and after a pause without a stop, but not on a return from a stop.
     */
    private var isStopped: Boolean = false

    private var bannerAdapter: BannerMessageAdapter? = null

    /**
     * Non-null only while a one-shot connectivity callback is registered.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    private lateinit var bannerMsgViewModel: HomeViewModel
    private lateinit var homeMenuViewModel: BackgroundImageViewModel
    private val maxRetryCount = 3
    /**
     * Because this starts at 1 and the check is retryCount <= maxRetryCount, the runnable
     * reschedules itself at most three times per round.
     */
    private var retryCount = 1

    // Retries every second until a location is known, then reports the homepage view.
    private val refreshRunnable: Runnable = object : Runnable {
        override fun run() {
            // retryCount resets only when a location is found. After it exceeds maxRetryCount,
            // later posts check once and do not reschedule.
            if (GlobalLocationManager.getLocation() != null) {
                AnalyticsTracker.trackPageLoaded("homepage")
                retryCount = 1
            } else if (retryCount <= maxRetryCount) {
                retryCount++
                runDelayed(this, 1000)
            }
        }
    }

    companion object {
        /**
         * Computed once per process from the first context passed in, so later changes to screen
         * size or density are not picked up.
         */
        private var smallScreenFlag: Boolean? = null

        private fun getScreenHeightExcludingNavigation(context: Context): Int =
            context.getScreenHeight() - NavigationBarUtils.getNavigationBarHeight()

        /**
         * The screen height minus the navigation bar is converted to dp and compared with 700. For
         * example, 2000 px at density 2.75 gives 727 dp, which is not small; 1800 px at density
         * 3.0 gives 600 dp, which is small.
         */
        fun isSmallScreen(context: Context): Boolean {
            if (smallScreenFlag == null) {
                val screenHeight = getScreenHeightExcludingNavigation(context)
                val density = context.resources.displayMetrics.density
                // Adding 0.5 before toInt rounds to the nearest dp instead of truncating.
                val targetSize = (screenHeight / density + 0.5f).toInt()
                LogUtils.log("screenHeightExportNavigation: $screenHeight targetSize: $targetSize density: $density")
                smallScreenFlag = targetSize < 700
            }
            return smallScreenFlag!!
        }
    }

    override fun getContentLayoutId(): Int = R.layout.v3_fragment_home_meun

    /**
     * Reads homeMenuViewModel, so initViewModel must have run before this; otherwise the lateinit
     * access throws.
     */
    override fun onInit(binding: ToolsFragmentBinding) {
        EventBusManager.getInstance().register(lifecycleOwner, this)
        AlipayManager.getInstance(MTRMobileApplication.appContext).refreshStatus()
        setupRefreshLayout()
        initBannerList()
        observeLoginChange()
        requestLocationUpdates()
        updateBgImageSize()
        preloadTicketingSettings()
        setupMobilityCard()
        updateMaskedBg()
        setupToolsContainer()

        // Delayed by one second, presumably so the target views in showOnboardingGuide are laid
        // out first.
        runDelayed({ showOnboardingGuide() }, 1000)
        homeMenuViewModel.refreshBackgroundImage()
    }

    /**
     * Reads the interval in seconds from mobile config and returns milliseconds.
     */
    private fun updateAutoRefreshInterval(): Long {
        val intervalStr = LSMobileConfigManager.getInstance()
            .getMobileConfigNoNull(LSMobileConfigManager.ConfigType.AUTO_REFRESH_INTERVAL)

        // "300" becomes 300000 ms. A blank or non-numeric value gives 0, and then any positive
        // time since the last refresh counts as due.
        return intervalStr.toLongOrNull()?.times(1000) ?: 0L
    }


    /**
     * Both ViewModels are scoped to this fragment and share one factory. Those that are
     * BasicViewModel also forward their events through eventObserverOf.
     */
    override fun initViewModel() {
        val factory = ViewModelFactory.getInstance(MTRMobileApplication.getInstance())
        val viewModel = ViewModelProvider(this, factory)[HomeViewModel::class.java]
        if (viewModel is BasicViewModel) {
            viewModel.addEventListener(lifecycleOwner, eventObserverOf())
        }
        bannerMsgViewModel = viewModel
        bannerMsgViewModel.getBannerLiveData().observe(lifecycleOwner) { list ->
            updateBannerList(list)
        }
        val factory2 = ViewModelFactory.getInstance(MTRMobileApplication.getInstance())
        val homeViewModel = ViewModelProvider(this, factory2)[BackgroundImageViewModel::class.java]
        if (homeViewModel is BasicViewModel) {
            homeViewModel.addEventListener(lifecycleOwner, eventObserverOf())
        }
        homeMenuViewModel = homeViewModel
        homeMenuViewModel.backgroundImageUrl.observe(lifecycleOwner) { url ->
            loadBackgroundImage(url)
        }
    }

    /**
     * Announces the station to listeners and reloads the background for it; a null id is passed
     * through as it is.
     */
    private fun refreshData(stationId: String?) {
        sendEvent(RefreshNearbyEvent(stationId))
        homeMenuViewModel.loadBackgroundImage(stationId)
    }

    /**
     * Resets the banners and marks a refresh as pending. If the location hint is still owed, the
     * dialog starts the refresh later through its callbacks.
     */
    private fun loadHomeContent() {
        updateBannerState()
        sendEvent(PrepareRefreshEvent())
        if (shouldShowLocationHint()) {
            showLocationHintDialog()
        } else {
            triggerRefresh()
        }
    }

    /**
     * Keeps the previous station when location is null. Otherwise it uses the nearest station, and
     * when that lookup returns zero or less it falls back to the previous id, or to "47" if there
     * is none.
     */
    private fun resolveStationId(location: Location?): String? {
        var stationId = lastNearStationId
        location?.let {
            val newStationId = MtrUtils.getNearestStationId(it)
            if (newStationId <= 0) stationId = lastNearStationId ?: "47"
            else stationId = newStationId.toString()
        }
        return stationId
    }

    private fun getBottomSpace(): Int = dpToPx(8) + getTopPadding()

    private fun getTopPadding(): Int = binding.bottomSheet.paddingTop

    /**
     * Only one wallet request runs at a time; a call made while one is in flight is ignored.
     */
    private fun fetchMemberHeader() {
        if (isCrmRequesting) return
        isCrmRequesting = true
        // The finally block clears the guard even when the request throws or the coroutine is
        // cancelled.
        mainScope.launchWithFinally({ isCrmRequesting = false }) {
            val encryptedResponse = CrmWalletService.getWalletSummary()
            val memberHeaderResponse = encryptedResponse?.decryptedData
            // On a null response or null decrypted data, needRefreshMemberHeader stays set and the
            // home content is not loaded on this path.
            memberHeaderResponse?.let { response ->
                MTRMobileApplication.needRefreshMemberHeader = false
                LsSessionManager.getInstance().saveMember(response)
                loadHomeContent()
            }
        }
    }

    private fun initBannerList() {
        bannerAdapter = BannerMessageAdapter(requireActivity()).apply {
            setOnItemChildClickListener { _, view, position ->
                onBannerChildClick(this, view, position)
            }
            setOnItemClickListener { _, view, position ->
                onBannerItemClick(this, view, position)
            }
        }
        // Orientation 0 is horizontal, so the banners scroll sideways.
        binding.bannerMsgContainer.layoutManager = LinearLayoutManager(requireActivity(), 0, false)
        binding.bannerMsgContainer.adapter = bannerAdapter
    }

    private fun onBannerChildClick(adapter: BannerMessageAdapter, view: View, position: Int) {
        // Each closable type records its dismissal in the ViewModel before the row is removed, so
        // it is not shown again. Other types are only removed from the list.
        if (view.id == R.id.closeV) {
            val item = adapter.data[position]
            when (item.type) {
                BannerMessage.BannerType.BadgeBannerType -> bannerMsgViewModel.saveCheckTime()
                BannerMessage.BannerType.MtrPointBannerType -> bannerMsgViewModel.dismissPointBanner()
                BannerMessage.BannerType.LinkBannerType -> bannerMsgViewModel.saveRuleBannerCheckDate(item.url)
                else -> {}
            }
            adapter.remove(position)
        }
    }

    private fun onBannerItemClick(adapter: BannerMessageAdapter, view: View, position: Int) {
        val item = adapter.data[position]
        if (item.type == BannerMessage.BannerType.BadgeBannerType) {
            showNewBadgeMessage()
            bannerMsgViewModel.saveCheckTime()
            adapter.remove(position)
        } else if (item.type == BannerMessage.BannerType.MtrPointBannerType) {
            DeepLinkHandler.getInstance().goToFunction(activity, ShortcutMenuManager.MenuItemType.REDEMPTION, null)
            adapter.remove(position)
            bannerMsgViewModel.dismissPointBanner()
        } else if (item.type == BannerMessage.BannerType.LinkBannerType && item.linkConfig != null) {
            if (!item.linkConfig!!.hasJumpTarget()) return
            bannerMsgViewModel.saveRuleBannerCheckDate(item.url)
            DeepLinkHandler.getInstance().openLink(requireActivity(), item.linkConfig!!)
            adapter.remove(position)
        }
    }

    /**
     * Highlights the banner, next-train, route-alert and frequent-tools views in an overlay
     * attached to the fragment root.
     */
    private fun showOnboardingGuide() {
        val displayGuide = GuideOverlayController.Builder(requireActivity())
        displayGuide.setLifecycleOwner(lifecycleOwner)
        displayGuide.setSource(HomeMenuSourceConfig(requireActivity()))
        val rootView = binding.root as ViewGroup
        displayGuide.setContainer(rootView)
        val clickViews = mutableListOf<View>()
        clickViews.add(binding.root.findViewById(R.id.bannerMsgContainer))
        clickViews.add(binding.root.findViewById(R.id.nextTrainContainer))
        clickViews.add(binding.root.findViewById(R.id.routeAlertMsgRV))
        clickViews.add(binding.root.findViewById(R.id.frequentlyToolsRv))
        displayGuide.tickets = clickViews
        displayGuide.build()
    }

    private fun preloadTicketingSettings() {
        HRMobileTicketingManager.getManager().firstLoadLRTicketingSettingAPI()
    }

    /**
     * A null or empty list hides the container and leaves the adapter data as it is.
     */
    private fun updateBannerList(list: List<BannerMessage>?) {
        if (!list.isNullOrEmpty()) {
            binding.bannerMsgContainer.setVisible(true)
            bannerAdapter?.setAdapterData(list)
        } else {
            binding.bannerMsgContainer.setVisible(false)
        }
    }

    /**
     * A non-blank URL loads with a cache expiry of 60 days in milliseconds; otherwise a plain
     * colour fills the view.
     */
    private fun loadBackgroundImage(imgUrl: String?) {
        if (!imgUrl.isNullOrBlank()) {
            ImageLoader2
                .createRequest(imgUrl)
                .expireAfter(60L * 24 * 60 * 60 * 1000)
                .into(binding.bgImageV)
        } else {
            binding.bgImageV.setImageResource(R.color.v3_color_0B2A3A)
        }
    }

    /**
     * Despite its name, this listens to LocationModeWatcher. When location is enabled and
     * isUserLoggedIn holds, it runs the same hint-or-refresh choice as loadHomeContent.
     */
    private fun observeLoginChange() {
        LocationModeWatcher.observe(lifecycleOwner, object : LocationModeWatcher.LocationStateListener {
            override fun onLocationStateChanged(resumed: Boolean, enabled: Boolean) {
                if (enabled && isUserLoggedIn()) {
                    sendEvent(PrepareRefreshEvent())
                    if (shouldShowLocationHint()) {
                        showLocationHintDialog()
                    } else {
                        triggerRefresh()
                    }
                }
            }
        })
    }

    /**
     * Registers at most one callback, for an internet-capable Wi-Fi or cellular network.
     */
    private fun registerNetworkCallback() {
        if (networkCallback != null) return
        val cm = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val req = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        val cb = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // onAvailable is not called on the main thread, so fragment state is read and
                // changed on the UI thread.
                runOnUi {
                    if (isResumed && !refreshed) {
                        EventBusManager.getInstance().post(HomeNetworkAvailableEvent())
                        refreshed = true
                        EventBusManager.getInstance().post(NetworkAvailableEvent())
                        refreshAccordingToLogin()
                    }
                }
                // One-shot: the callback clears the field and unregisters itself after the first
                // available network, whether or not it refreshed.
                networkCallback = null
                cm.unregisterNetworkCallback(this)
            }
        }
        cm.registerNetworkCallback(req, cb)
        networkCallback = cb
    }

    /**
     * Clearing the field first keeps a second call from unregistering again. The catch covers the
     * callback having already unregistered itself.
     */
    private fun unregisterNetworkCallback() {
        val cb = networkCallback ?: return
        networkCallback = null
        val cm = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        try {
            cm.unregisterNetworkCallback(cb)
        } catch (e: IllegalArgumentException) {
            // Already unregistered by onAvailable.
        }
    }

    private fun requestLocationUpdates() {
        GlobalLocationManager.addListener(this, object : GlobalLocationManager.LocationListener2 {
            override fun onLocation(location: Location?, e: Exception?) {
                when {
                    // A location is ignored unless a request is pending or a refresh has already
                    // happened, and also ignored when isUserLoggedIn is false.
                    !isRequestingLocation && !refreshed -> return
                    !isUserLoggedIn() -> return
                    else -> {
                        val nearbyStationId = resolveStationId(location)
                        LogUtils.d("HomeMenu--", "receive new Location the new nearbyStationId: $nearbyStationId")
                        GpsHelper.getStationName(nearbyStationId)?.let { LocationMessageManager.getInstance().postEvaluation(it) }
                        sendEvent(PrepareRefreshEvent())
                        handleStationChange(nearbyStationId)
                    }
                }
            }
        })
    }

    /**
     * The hint shows only while permission is missing and the dialog has not yet been dismissed
     * once; the dismiss listener stores that flag.
     */
    private fun shouldShowLocationHint(): Boolean {
        return !AppStatus.hasLocationPermission(requireActivity()) &&
                !CommonCache.of().homepageFirstRequestLocation
    }

    private fun refreshWithoutLocation() {
        homeMenuViewModel.loadBackgroundImage(null)
    }

    private fun updateOblaLioMargin(collapsed: Boolean) {
        if (collapsed) {
            findViewById(R.id.oblaLioContainer).setMarginTop(dpToPx(6))
        } else {
            findViewById(R.id.oblaLioContainer).setMarginTop(dpToPx(10))
        }
    }

    // Tab 1 shows the guide first if it was not finished (finishing and skipping both store it).
    private fun onTabClick(tab: Int) {
        if (tab == 1 && !TutorialCacheHandler.getInstance().isTtpTutorialFinished()) {
            (activity as MenuActivity).showGuide()
        } else {
            (activity as MenuActivity).selectTab(tab)
        }
    }

    /**
     * Chooses whether a location update refreshes. Without a pending request, it refreshes only on
     * a station change. With one, it refreshes on a request or login flag, then when the interval
     * is due, then on a station change. Otherwise it sends RefreshSkippedEvent.
     */
    private fun handleStationChange(stationId: String?) {
        val currentTime = System.currentTimeMillis()
        try {
            LogUtils.d(
                "HomeMenu--",
                "start refresh instantly: $isRefreshRequested  isLoginStateChanged: $isLoginStateChanged  isRequestLocation: $isRequestingLocation"
            )
            if (!isRequestingLocation) {
                if (lastNearStationId != stationId) {
                    LogUtils.d("HomeMenu--", "refresh by lastNearStationId from other page")
                    refreshData(stationId)
                    // Every refresh path here stamps lastRefreshTime with the time this method was
                    // entered.
                    lastRefreshTime = currentTime
                } else {
                    sendEvent(RefreshSkippedEvent())
                }
                return
            }
            if (isRefreshRequested || isLoginStateChanged) {
                refreshData(stationId)
                lastRefreshTime = currentTime
                return
            }
            val refreshedByTime = refreshIfDue {
                LogUtils.d("HomeMenu--", "refresh by lastRefreshTime")
                refreshData(stationId)
                lastRefreshTime = currentTime
            }
            if (refreshedByTime) return
            if (lastNearStationId != stationId) {
                LogUtils.d("HomeMenu--", "refresh by lastNearStationId")
                refreshData(stationId)
                lastRefreshTime = currentTime
            } else {
                sendEvent(RefreshSkippedEvent())
            }
        } finally {
            LogUtils.d("HomeMenu--", "update last data")
            lastNearStationId = stationId
            isRefreshRequested = false
            isLoginStateChanged = false
            isRequestingLocation = false
        }
    }

    /**
     * Does nothing when isUserLoggedIn is false or the fragment is detached. Without location
     * permission, only the station-less background is loaded and handleStationChange is never
     * reached.
     */
    private fun triggerRefresh() {
        if (!isUserLoggedIn()) return
        if (activity != null) {
            if (AppStatus.hasLocationPermission(requireActivity())) {
                isRequestingLocation = true
                // Here refreshIfDue only starts the refresh animation when due and leaves
                // lastRefreshTime unchanged; the actual refresh happens when the location arrives.
                refreshIfDue {
                    LogUtils.d("HomeMenu--", "sent StartRefreshAnimatorEvent")
                    sendEvent(StartRefreshAnimatorEvent())
                }
                GlobalLocationManager.requestLocation()
            } else {
                refreshWithoutLocation()
            }
        }
    }

    /**
     * The refresh runs whatever the user grants; triggerRefresh itself checks the permission
     * again.
     */
    private fun requestLocationPermission() {
        LocationPermissionChecker.requestLocationPermissionFromFragment(this, object : LocationPermissionChecker.PermissionResultCallback {
            override fun onResult(coarse: Boolean, fine: Boolean) {
                triggerRefresh()
            }
        })
    }

    // Lays out the bottom sheet whenever the root or the main container changes size.
    private fun setupRefreshLayout() {
        // Peek height is the space below the main container plus the bottom spacing. For example,
        // root 2000, main 1200 and bottom space 60 give a peek of 860 and a half-expanded ratio of
        // (600 + 860) / 2000 = 0.73.
        val layoutBottomSheet = {
            val rootHeight = binding.root.height
            val mainHeight = binding.mainContainer.height
            val behavior = SupportViewPagerBottomSheetBehavior.from(binding.bottomSheet)
            val statusBarHeight = getStatusBarHeight()
            val peekHeight = rootHeight - mainHeight + getBottomSpace()
            behavior.setPeekHeight(peekHeight)
            behavior.setExpandedOffset(statusBarHeight)
            behavior.setHalfExpandedRatio((mainHeight / 2.0f + peekHeight) / rootHeight)
            sendEvent(BottomSheetLayoutEvent(statusBarHeight))
        }
        // Either view changing size recomputes the sheet, since both heights feed the peek height
        // and the ratio.
        binding.root.doOnSizeChanged { _, _ -> layoutBottomSheet() }
        binding.mainContainer.doOnSizeChanged { _, _ -> layoutBottomSheet() }
    }

    private fun updateBannerState() {
        val smallScreen = isSmallScreen(requireActivity())

        // Small screens never show banners, so their banner data is cleared instead of reloaded.
        if (smallScreen) {
            bannerMsgViewModel.clearBanner()
        } else {
            // Scrolls back to the first banner before the banners are reloaded: start() loads
            // the badge and CMS rule banners and publishes them with the point banner.
            binding.bannerMsgContainer.scrollToPosition(0)
            bannerMsgViewModel.start()
        }
    }

    private fun setupToolsContainer() {
        val container = findViewById(R.id.toolsContainer)

        container.doOnSizeChanged { height, _ ->
            updateBottomBgMask(container, height)
        }
    }

    /**
     * Makes the mask cover the tools container and the two spacers. When the container is hidden
     * or has zero height, the mask falls back to 150 dp.
     */
    private fun updateBottomBgMask(container: View, height: Int) {
        val spaceHeight = binding.space.getFullHeight()
        val space2Height = binding.space2.getFullHeight()
        if (height > 0 && container.visibility == View.VISIBLE) {
            binding.maskedBottomBgV.setHeight(height + spaceHeight + space2Height)
        } else {
            binding.maskedBottomBgV.setHeight(dpToPx(150))
        }
    }

    /**
     * Makes the top mask as tall as the status bar plus the top bar.
     */
    private fun updateMaskedBg() {
        val maskHeight = getStatusBarHeight() + resources.getDimensionPixelSize(R.dimen.v3_top_bar_height)
        binding.maskedBgV.setHeight(maskHeight)
    }

    /**
     * Small screens hide the banner row and pull the mobility card up to 8 dp; other screens leave
     * 78 dp of room for the banners.
     */
    private fun setupMobilityCard() {
        if (isSmallScreen(requireActivity())) {
            binding.bannerMsgContainer.setVisible(false)
            findViewById(R.id.mobilityCard).setMarginTop(dpToPx(8))
        } else {
            findViewById(R.id.mobilityCard).setMarginTop(dpToPx(78))
        }
    }

    private fun showLocationHintDialog() {
        CommonDialog.Builder(requireActivity()).apply {
            setTitle(getString(R.string.v3_homepage_first_hint_location_title))
            setMessage(getString(R.string.v3_homepage_first_hint_location_content))
            setConfirmText(getString(R.string.v3_homepage_first_hint_location_btn))
            setOnActionListener { dlg, _ ->
                dlg.dismiss()
                requestLocationPermission()
            }
            setOnDismissListener {
                CommonCache.of().saveHomepageFirstRequestLocation()
            }
            // Cancelling starts a refresh without asking for permission; the confirm action asks
            // for permission instead.
            onCancelListener = DialogInterface.OnCancelListener { triggerRefresh() }
        }.build().show()
    }

    /**
     * Opens the badge page in its popup mode and adds the badge tier ids when the ViewModel has
     * any.
     */
    private fun showNewBadgeMessage() {
        HockeyAppLogManager.getInstance().trackNewBadgeMessage()
        UserTracker.getInstance().logEvent("ClickNewBadgeMessage", null)
        val data = HashMap<String?, Any?>()
        data["open-with-badge-popup"] = true
        bannerMsgViewModel.let { viewModel ->
            viewModel.getBadgeTierIds()?.let { data["tierIds"] = it }
        }
        DeepLinkHandler.getInstance().openBadgeWeb(activity, data)
    }

    /**
     * When logged in and the member header is stale, the wallet request runs first and loads the
     * content only when it succeeds.
     */
    private fun refreshAccordingToLogin() {
        if (shouldRefreshCrm()) {
            fetchMemberHeader()
        } else {
            loadHomeContent()
        }
    }

    /**
     * The top bar, the card gap and the status bar are summed and scaled against 197 to size an
     * image of height 820. For example, a sum of 400 px gives a scale of about 2.03 and a view
     * height of 1664.
     */
    private fun updateBgImageSize() {
        val newHeight = 197f
        val bgImgHeight = 820

        val screenWidth = (resources.getDimensionPixelSize(
            R.dimen.v3_top_bar_height
        ) + resources.getDimensionPixelSize(
            R.dimen.v3_homepage_mobility_card_gap
        ) + getStatusBarHeight())

        val scale = screenWidth / newHeight
        val targetImageHeight = (bgImgHeight * scale).toInt()
        LogUtils.log("changeBgImageSize targetImageHeight: $targetImageHeight scale: $scale")
        binding.bgImageV.setHeight(targetImageHeight)
    }

    /**
     * Runs refreshAction and returns true only when nothing has refreshed yet or more than the
     * configured interval has passed. The caller must update lastRefreshTime itself.
     */
    private fun refreshIfDue(refreshAction: (() -> Unit)?): Boolean {
        val currentTime = System.currentTimeMillis()
        val autoRefreshInterval = updateAutoRefreshInterval()
        val diff = currentTime - lastRefreshTime
        LogUtils.d("HomeMenu--", "AutoRefreshInterval: $autoRefreshInterval lastRefreshTime diff: $diff")
        val shouldRefresh = lastRefreshTime == 0L || diff > autoRefreshInterval
        if (!shouldRefresh) return false
        refreshAction?.invoke()
        return true
    }

    /**
     * Returns AppStatus.isNetworkConnected(), not a login state; callers use it as a connectivity
     * gate.
     */
    private fun isUserLoggedIn(): Boolean = AppStatus.isNetworkConnected()

    /**
     * Both must hold: a logged-in user and the app-wide flag that fetchMemberHeader clears after a
     * successful fetch.
     */
    private fun shouldRefreshCrm(): Boolean =
        AppStatus.isLoggedIn() && MTRMobileApplication.needRefreshMemberHeader

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Forces handleStationChange to refresh on the next location, whatever the station or time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomeRefreshEvent) {
        isRefreshRequested = true
        triggerRefresh()
    }

    override fun onLoginStateChange(loginState: LoginState) {
        super.onLoginStateChange(loginState)
        LogUtils.d("HomeMenu--", "HomeMenuFragment onLoginStateChange: $loginState")
        bannerMsgViewModel.onLoginStateChanged(loginState)
        // LoggedOut resets the home state without refreshing. Initial only marks the change, so a
        // later refresh picks it up. Any other state refreshes now.
        when (loginState) {
            is LoginState.LoggedOut -> sendEvent(HomeResetEvent())
            is LoginState.Initial -> {
                isLoginStateChanged = true
                sendEvent(PrepareRefreshEvent())
            }
            else -> {
                isLoginStateChanged = true
                sendEvent(PrepareRefreshEvent())
                triggerRefresh()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        // Released while paused. onResume registers again if still offline and not refreshed.
        unregisterNetworkCallback()
        AnalyticsTracker.getInstance().setCurrentPage("")
    }

    /**
     * The tutorial callback picks the welcome pages until they are finished, then the home
     * tutorial at the given step.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
        AnalyticsTracker.getInstance().setCurrentPage("homepage")

        // First visit (or started again from the tutorial settings): the welcome pages once, then the home tutorial.
        TutorialCacheHandler.showHomeTutorialIfNeeded { step: Int ->
            if (TutorialCacheHandler.getInstance().isWelcomeFinished()) {
                (activity as MenuActivity).showHomeTutorial(step)
            } else {
                (activity as MenuActivity).showWelcomePage()
            }
        }

        val isUserLoggedIn = isUserLoggedIn()
        // Offline: waits for a network through the one-shot callback, unless a refresh already
        // happened in an earlier resume.
        if (!isUserLoggedIn) {
            if (!refreshed) registerNetworkCallback()
            return
        }
        refreshed = true
        refreshAccordingToLogin()
        // Posts the page-loaded check at once. It retries every second until a location exists.
        if (!isStopped) {
            runDelayed(refreshRunnable, 0)
        }
        isStopped = false
    }

    /**
     * Read by onResume to skip the page-loaded check on a return from a stop.
     */
    override fun onStop() {
        super.onStop()
        this.isStopped = true;
    }

    /**
     * Handles events from sendEvent; a ReloadBackgroundEvent reloads the background without a
     * station.
     */
    override fun onEvent(event: Any) {
        super.onEvent(event)
        when (event) {
            is OblaLioStateEvent -> updateOblaLioMargin(event.collapsed)
            is ReloadBackgroundEvent -> homeMenuViewModel.loadBackgroundImage(null)
        }
    }


    /** A reminder stopped from the card: the card shows the home state again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AlightingReminderEvent) {
        sendEvent(PrepareRefreshEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ViewRefreshEvent) {
        sendEvent(PrepareRefreshEvent())
        isRefreshRequested = true
        // Unlike HomeRefreshEvent, this also sends PrepareRefreshEvent first.
        triggerRefresh()
    }
}
