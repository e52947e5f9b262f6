/*
 * Runs the trip planner screen: two map views, one per tab (0 = MTR map, 1 = LR map), plus origin
 * and destination boxes, a banner pager, an ad slot and a floating avatar overlay. A choice made
 * through updateEndpoint, the location fix or swapEndpoints is written to
 * rideViewModel.fromStation or toStation. Those LiveData observers mirror the choice into
 * mapViewModel and the map markers 200 ms later, and launch a route activity once both ends are
 * set. Tapping a map station fills selectedStation, which hides the menu and shows MapInfoFragment
 * until onBackButtonFromRoute brings the menu back. Selections made on other screens arrive
 * through the companion's pending fields or SelectedPoiHolder and are applied in onResume.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.ride

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.location.Location
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.cp.mtrapi.`object`.AbstractStation
import com.cp.mtrapi.`object`.AbstractStationOrPOI
import com.cp.mtrapi.`object`.Attraction
import com.cp.mtrapi.`object`.GMPlace
import com.cp.mtrapi.`object`.HRStation
import com.cp.mtrapi.`object`.LRStation
import com.cp.mtrapi.`object`.Signage
import com.fenbetec.mtrmobile.LanguageManager
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.nextTrain.NextTrainViewModel
import com.fenbetec.mtrmobile.tripPlanner.controls.TripPlanManager.MapType
import app.map.RouteManager.MapProvider
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.GuideOverlayController
import com.fenbetec.mtrmobile.v3.common.GuideSource
import com.fenbetec.mtrmobile.v3.common.GlobalLocationManager
import com.fenbetec.mtrmobile.v3.common.GoogleAdHelper
import com.fenbetec.mtrmobile.v3.common.LocationModeManager
import com.fenbetec.mtrmobile.v3.common.LocationPermissionChecker
import com.fenbetec.mtrmobile.v3.common.TutorialCacheHandler
import com.fenbetec.mtrmobile.v3.common.cache.AllToolsCache
import com.fenbetec.mtrmobile.v3.common.dialog.CommonDialog
import com.fenbetec.mtrmobile.v3.common.dialog.WarnDialogFactory
import com.fenbetec.mtrmobile.v3.ui.alltools.AllToolsActivity
import com.fenbetec.mtrmobile.v3.ui.bookmarks.BookmarksActivity
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.model.RideViewModel
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.model.TripMapViewModel
import com.fenbetec.mtrmobile.v3.ui.map_info.MapInfoFragment
import com.fenbetec.mtrmobile.v3.ui.map_info.MapInfoSearchActivity
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.PagerItemAdapter
import com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_CompleteActivity
import com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_HRActivity
import com.fenbetec.mtrmobile.tripPlanner.activity.route.P2PJP_Route_LRActivity
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.SelectedPoiHolder
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.TimeTextUtil
import com.fenbetec.mtrmobile.v3.utils.AppLogger
import com.fenbetec.mtrmobile.v3.utils.fragmentDpToPx
import com.fenbetec.mtrmobile.v3.utils.getStatusBarHeight
import com.fenbetec.mtrmobile.v3.utils.postDelayedOnMainThread
import com.fenbetec.mtrmobile.v3.utils.postOnMainThread
import com.fenbetec.mtrmobile.v3.utils.setBottomMargin
import com.fenbetec.mtrmobile.v3.utils.setBottomPadding
import com.fenbetec.mtrmobile.v3.utils.setHeight
import com.fenbetec.mtrmobile.v3.utils.setOnHeightChangeListener
import com.fenbetec.mtrmobile.v3.utils.setStatusBarColor
import com.fenbetec.mtrmobile.v3.utils.setStatusBarVisible
import com.fenbetec.mtrmobile.v3.utils.setTopMargin
import com.fenbetec.mtrmobile.v3.utils.setVisibleOrGone
import app.deeplink.DeepLinkHandler
import dk.FragmentRideMenuBinding
import app.session.CmsCache
import app.ads.AdManager
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.OvernightBanner
import util.ViewUtils
import app.transit.ui.TrafficMessageView
import ui.StationOrPoiWrapper
import utilV2.AccessibilityUtils
import utilV2.EventTracker
import com.fenbetec.mtrmobile.tools.AnalyticsTracker
import utilV2.LogUtil2

/**
 * Relies on onActivityCreated assigning stationFragment and on initUI assigning the view models
 * before any observer, onResume or onSaveInstanceState reads them. Either lateinit read before
 * then throws UninitializedPropertyAccessException.
 */
class RideMenuFragment : BasicFragment<FragmentRideMenuBinding>(), RideStateListener {
    private lateinit var hostActivity: FragmentActivity

    // ViewModels
    internal lateinit var mapViewModel: TripMapViewModel

    /**
     * Assigned in initUI. It owns the fromStation, toStation and selectedStation LiveData, the
     * handler used for every delayed map update, the cached station lists, the banners and the
     * current mapType.
     */
    private lateinit var rideViewModel: RideViewModel

    /**
     * Used here only to refresh static messages whenever the CMS next-train flag emits.
     */
    private lateinit var nextTrainModel: NextTrainViewModel

    /**
     * Null between hideRideMenu, which releases it, and the next refreshAvatar, so every use is
     * null-safe.
     */
    private var avatarCtrl: GuideOverlayController? = null

    /**
     * Stays 0 until setupBottomSheet has measured the slide container; applyAvatarSize substitutes
     * 108 while it is 0.
     */
    private var avatarSize = 0

    private var resumed = false

    // Tab: 0=HR, 1=LR
    internal var tabType = 0

    // Set after the user requested the current location
    private var lastFilledGpsFrom = false

    // Set once the nearest station has been applied to the HR / LR map
    private var hrStationArrived = false
    /**
     * Set on the first delayed LR refresh. Unlike hrStationArrived, it never leads to an origin
     * being filled in.
     */
    private var lrStationArrived = false

    /**
     * Mirrors the slide container's position. setSlideHidden returns early when asked for the
     * current state, so a stream of ACTION_MOVE events starts only one animation.
     */
    private var isSlideHidden = false

    /**
     * Last value passed to onStateChanged. While it is true, map pans leave the avatar's
     * visibility alone.
     */
    private var showPop = false

    /**
     * Set by openSearch and reset at the end of applyPendingSelections. While it is true,
     * clearDestinationIfNotNavigating keeps the destination, so returning from the search page
     * does not wipe it.
     */
    private var isOpeningSearch = false

    /**
     * Station info panel placed in R.id.station_info. onActivityCreated creates it new or takes it
     * back from saved state.
     */
    private lateinit var stationFragment: MapInfoFragment

    /**
     * True only when onActivityCreated recovered the panel from saved state. The selectedStation
     * observer consumes it once by popping that panel.
     */
    private var hasRestoredFragment = false

    /**
     * Set when the fragment is recreated from saved state. The first selectedStation emission that
     * finds the panel hidden only clears it, instead of opening the panel again.
     */
    private var isRestoring = false

    /**
     * The R.id.fl_pop layout, looked up in initUI and toggled by onStateChanged.
     */
    private lateinit var popLl: LinearLayout

    /**
     * Banner click listener - handle linkConfig
     */
    private val bannerClickListener: TrafficMessageView.OnMessageClickListener =
        TrafficMessageView.OnMessageClickListener { view, item ->
            if (item is OvernightBanner) {
                // Only OvernightBanner items react to a click; their linkConfig is opened from the
                // current activity, and any other item type is ignored.
                DeepLinkHandler.getInstance()
                    .openLinkConfig(requireActivity(), item.linkConfig)
            }
        }

    /**
     * Left empty; the three view models are fetched in initUI during onInit.
     */
    override fun initViewModel() {
    }

    override fun getContentLayoutId(): Int {
        return R.layout.v3_fragment_ride_meun
    }

    /**
     * Order matters here. Everything after initUI reads rideViewModel or mapViewModel, which
     * initUI assigns, so moving initUI later throws on first access.
     */
    override fun onInit(binding: FragmentRideMenuBinding) {
        setupStatusBarPadding()

        updateLiveContentPadding()

        setupTopBar()

        setupBottomSheet()

        initUI()

        observeLiveData()

        observeLocationAndStations()

        observeRideModel()

        setupClickListeners()

        // Loads the ad for the starting tab. setupSearchTab returns early for the tab already
        // shown, so this is the only ad load until the user switches tabs.
        setupAd(tabType)

        refreshAvatar()

        // Touch listener for auto-collapse
        setupTouchListeners()
    }

    private fun setupStatusBarPadding() {
        // After layout is inflated, calculate actual status bar height
        postOnMainThread {
            setPaddingTopStatusBar()
        }
    }

    /**
     * RideStateListener callback; this fragment is passed to stationFragment.setCallBack. A true
     * state while the popup is hidden shows the popup and returns. Any other case clears the
     * selection on both maps. If the popup was visible, it is also hidden and both maps are reset
     * with setIsFirst(true). For example, a true state while the popup is already visible also
     * falls through to the clearing path.
     */
    override fun onStateChanged(state: Boolean) {
        this.showPop = state
        binding.mapWebViewMTR.setShowPop(state)
        binding.mapWebViewLR.setShowPop(state)
        if (state && popLl.visibility == View.GONE) {
            popLl.visibility = View.VISIBLE
            return
        }
        binding.mapWebViewMTR.hideStationSelection2()
        binding.mapWebViewLR.hideStationSelection2()
        if (popLl.visibility == View.VISIBLE) {
            popLl.visibility = View.GONE
            binding.mapWebViewMTR.setIsFirst(true)
            binding.mapWebViewLR.setIsFirst(true)
        }
    }

    /**
     * Runs before the selectedStation observer can fire, so stationFragment is always assigned by
     * the time that observer reads it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        hostActivity = requireActivity()
        observeLocationMode()
        // The panel is saved only when it was visible (see onSaveInstanceState). A restored bundle
        // without it falls back to a fresh MapInfoFragment and leaves hasRestoredFragment false.
        if (savedInstanceState != null) {
            isRestoring = true
            val saveFragment =
                childFragmentManager.getFragment(
                    savedInstanceState,
                    SAVE_MAP_FRAGMENT_KEY
                ) as? MapInfoFragment
            if (saveFragment != null) {
                AppLogger.log("onActivityCreated saveFragment != null")
                stationFragment = saveFragment
                hasRestoredFragment = true
            } else {
                stationFragment = MapInfoFragment()
            }
        } else {
            stationFragment = MapInfoFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // debug_loc may be missing from the layout, so the touch listener is attached null-safely.
        // Its touches go through a GestureDetector built with DoubleTapHider.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val debugLoc = view.findViewById<TextView>(R.id.debug_loc)
        val gestureDetector = GestureDetector(
            context,
            DoubleTapHider(debugLoc)
        )
        debugLoc?.setOnTouchListener(GestureTouchListener(gestureDetector))
        return view
    }

    override fun onDestroyView() {
        // Called before super.onDestroyView, while the binding still exists.
        rideViewModel.cancelPending()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        // Clears the screen name that onResume sets to "ttp".
        EventTracker.getInstance().setCurrentScreen("")
    }

    /**
     * Pending selections are applied before the location refresh, so a chosen origin is already in
     * place when the next fix is checked with fromStation == null.
     */
    override fun onResume() {
        super.onResume()
        resumed = true

        EventTracker.getInstance().setCurrentScreen("ttp")

        applyPendingSelections()

        refreshLocationIfGranted()

        updateGpsIcon()
        // The status bar color is set only while the station panel is hidden.
        if (!stationFragment.isVisible) {
            setStatusBarColor(requireContext().getColor(R.color.v3_color_003562))
        }

        // Tutorial step
        TutorialCacheHandler.showTtpTutorialIfNeeded { step: Int ->
            setStatusBarColor(Color.TRANSPARENT)
            // The tutorial step is forwarded only when the host is MenuActivity; with any other
            // host it is dropped after the status bar turns transparent.
            if (activity is MenuActivity) {
                (activity as MenuActivity).showTripPlannerTutorial(step)
            }
        }

        // Refresh banner
        rideViewModel.getRideBanner()
        // Called with the current tabType, so the early return in setupSearchTab makes this call
        // change nothing.
        setupSearchTab(tabType)
    }

    /**
     * Saves the child panel only while it is visible; onActivityCreated looks for it under
     * SAVE_MAP_FRAGMENT_KEY.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (stationFragment.isVisible) {
            AppLogger.log("onActivityCreated onSaveInstanceState stationFragment")
            childFragmentManager.putFragment(
                outState,
                SAVE_MAP_FRAGMENT_KEY,
                stationFragment
            )
        }
    }

    private fun observeLocationMode() {
        LocationModeManager.observe(
            lifecycleOwner,
            object : LocationModeManager.LocationModeListener {
                // Both flags are ignored; any mode change just re-checks the permission and
                // location services for the GPS icon.
                override fun onLocationModeChanged(
                    alwaysOff: Boolean,
                    spoofingActive: Boolean
                ) {
                    updateGpsIcon()
                }
            })
    }

    /**
     * Two paths. With a pending entry for the destination and no origin yet, the POI held by
     * SelectedPoiHolder becomes the origin first; the pending entry is then applied on the next
     * main-thread turn. With no pending entry, a held POI whose id differs from the current
     * origin's replaces the origin and clears the destination, unless the user is returning from
     * search. For example, held id X against origin id Y gives origin X.
     */
    private fun applyPendingSelections() {
        val pending = pendingStation
        if (pending != null) {
            if (!pending.isFrom && rideViewModel.fromStation.value == null) {
                val globalFromStation = SelectedPoiHolder.getSelectedPoi()
                if (globalFromStation != null) {
                    updateEndpoint(StationOrPoiWrapper.of(globalFromStation), true)
                }
            }
            postOnMainThread {
                applyPendingSelection(pending)
            }
        } else {
            // Resume: pending selection from SelectedPoiHolder
            val globalFromStation = SelectedPoiHolder.getSelectedPoi()
            if (globalFromStation != null) {
                // The fromStation observer writes each origin back into SelectedPoiHolder, so
                // after a normal change the ids match and nothing happens here.
                if (globalFromStation.id != rideViewModel.fromStation.value?.id) {
                    clearDestinationIfNotNavigating()
                    updateEndpoint(
                        StationOrPoiWrapper.of(globalFromStation), true
                    )
                }
            }
        }
        // Reset only after the checks above, so clearDestinationIfNotNavigating still sees the
        // flag that openSearch set.
        isOpeningSearch = false
    }

    /**
     * A pending destination is applied only together with a pending origin. A pending entry for
     * the destination alone leaves pendingDestination untouched.
     */
    private fun applyPendingSelection(o: OriginDestination) {
        updateEndpoint(o.stationOrPOI, o.isFrom)
        setPendingStation(null)
        val destination = pendingDestination
        if (o.isFrom && destination != null) {
            updateEndpoint(destination, false)
            setPendingDestination(null)
        }
    }

    /**
     * Status bar
     */
    private fun setPaddingTopStatusBar() {
        binding.v3FragmentRideTop.statusBarHeightV.setHeight(getStatusBarHeight())
    }

    /**
     * isBackAllowed defaults to true when there are no arguments. Planner mode shows the back icon
     * and hides bookmarks and ticket purchase. Bottom-nav mode shows the all-tools icon and both
     * buttons.
     */
    private fun setupTopBar() {
        if (isBackAllowed()) {
            // Travel Planner mode
            binding.v3FragmentRideTop.title.text =
                getString(R.string.v3_trip_planner_title)
            binding.v3FragmentRideTop.v3RideMenuBack.setImageResource(R.drawable.v3_icon_top_bar_back)
            binding.v3FragmentRideTop.v3RideMenuBook.setVisibleOrGone(false)
            binding.v3FragmentRideTop.v3RideMenuShare.setVisibleOrGone(false)
        } else {
            // Bottom Nav mode
            binding.v3FragmentRideTop.title.text = getString(R.string.v3_traffic)
            binding.v3FragmentRideTop.v3RideMenuBack.setImageResource(R.drawable.v3_icon_homepage_all_tools)
            binding.v3FragmentRideTop.v3RideMenuBook.setVisibleOrGone(true)
            binding.v3FragmentRideTop.v3RideMenuShare.setVisibleOrGone(true)
        }
    }

    private fun updateLiveContentPadding() {
        val bottomPadding = if (isBackAllowed()) {
            0  // Travel Planner mode - no bottom padding needed
        } else {
            // In bottom-nav mode the live content is padded by MenuActivity's menu height.
            MenuActivity.getMenuHeight(requireContext())
        }
        binding.v3FragmentRideLiveContent.root.setBottomPadding(bottomPadding)
    }

    /**
     * The listener is registered with this fragment as owner. Each fix marks the location as
     * updated in mapViewModel, clears the language-change flag, updates the icon and debug text,
     * and refreshes both maps.
     */
    private fun observeLocationAndStations() {
        GlobalLocationManager.addListener(
            this,
            object : GlobalLocationManager.LocationListener2 {
                override fun onLocation(location: Location?, error: Exception?) {
                    // Exceptions are printed and swallowed, so a failing map refresh does not
                    // reach GlobalLocationManager.
                    try {
                        mapViewModel.updateLocation(true)
                        TimeTextUtil.languageChange = false
                        updateGpsIcon()
                        val debugLoc = view?.findViewById<TextView>(R.id.debug_loc)
                        // For a null location the text reads "lat: null lng:null"; otherwise it
                        // reads, for example, "lat: 1.5 lng:2.5".
                        debugLoc?.setText("lat: " + location?.latitude + " lng:" + location?.longitude)
                        refreshMtrMap()
                        refreshLrMap()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

        // Cached station lists
        val hrResp = rideViewModel.stationBaseInfo.hrStationsResponse
        val lrResp = rideViewModel.stationBaseInfo.lrStationsResponse
        if (hrResp != null) {
            mapViewModel.setHrStations(hrResp)
        }
        if (lrResp != null) {
            mapViewModel.setLrStations(lrResp)
        }
    }

    /**
     * Observe ViewModel
     */
    private fun observeRideModel() {
        // Null selections are ignored. If the panel is already open, only its arguments are
        // replaced. Otherwise the menu is hidden, the panel is swapped in with fades and added to
        // the back stack as "station", and the visible map is centred on the station 300 ms later.
        rideViewModel.selectedStation.observe(this) { station: AbstractStation? ->
            if (station == null) {
                return@observe
            }
            val bundle = Bundle()
            // mapType.name comes from the last setupSearchTab call, for example "MTR" on tab 0.
            bundle.putString("mapType", rideViewModel.mapType.name)
            bundle.putString("stationId", station.id)
            bundle.putBoolean("isShowPop", true)

            if (stationFragment.isVisible) {
                stationFragment.arguments = bundle
            } else {
                // After recreation, the first emission only consumes the flag, hides the status
                // bar and pops a restored panel, then returns without opening anything.
                if (isRestoring) {
                    isRestoring = false
                    setStatusBarVisible(false)
                    if (hasRestoredFragment) {
                        childFragmentManager.popBackStackImmediate()
                        hasRestoredFragment = false
                    }
                    return@observe
                }
                hideRideMenu()
                postDelayedOnMainThread({
                    // control map center
                    if (station.id != null && binding.mapWebViewMTR.visibility == View.VISIBLE) {
                        binding.mapWebViewMTR.setStationCenter(station.id)
                        binding.mapWebViewMTR.selectStationById(station.id)
                    }
                    if (station.id != null && binding.mapWebViewLR.visibility == View.VISIBLE) {
                        binding.mapWebViewLR.setStationCenter(station.id)
                        binding.mapWebViewLR.selectStationById(station.id)
                    }
                }, 300L)
                stationFragment.arguments = bundle
                stationFragment.setCallBack(this)
                val type = childFragmentManager.beginTransaction()
                type.setCustomAnimations(
                    R.anim.anim_fade_in,
                    R.anim.anim_fade_out,
                    R.anim.anim_fade_in,
                    R.anim.anim_fade_out
                ).replace(R.id.station_info, stationFragment).addToBackStack("station")
                type.commit()
            }
        }

        // An open panel is closed first, through onBackButtonFromRoute("") and an immediate pop,
        // so no station is reselected. The remaining work runs 200 ms later on
        // rideViewModel.handler and reads fromStation again at that time.
        rideViewModel.fromStation.observe(this) { poi: AbstractStationOrPOI? ->
            if (stationFragment.isVisible) {
                onBackButtonFromRoute("")
                childFragmentManager.popBackStackImmediate()
            }
            rideViewModel.handler.postDelayed({
                SelectedPoiHolder.setSelectedPoi(poi)
                updateLabels()
                // Clears the origin marker on the map that cannot show this origin, or on both
                // maps when there is none.
                clearMapSelection(true, rideViewModel.fromStation.value)
                TimeTextUtil.savedFrom = poi
                if (poi == null) {
                    return@postDelayed
                }
                // HR and LR stations also get a marker on their own map. Signage and GMPlace only
                // reach mapViewModel.
                if (poi is HRStation) {
                    mapViewModel.setOrigin(StationOrPoiWrapper.of(poi))
                    binding.mapWebViewMTR.setFromStation(poi.id)
                } else if (poi is LRStation) {
                    mapViewModel.setOrigin(StationOrPoiWrapper.of(poi))
                    binding.mapWebViewLR.setFromStation(poi.id)
                } else if (poi is Signage) {
                    mapViewModel.setOrigin(StationOrPoiWrapper.of(poi))
                } else if (poi is GMPlace) {
                    mapViewModel.setOrigin(StationOrPoiWrapper.of(poi))
                } else {
                    // Any other type must already be a StationOrPoiWrapper, or the cast throws.
                    mapViewModel.setOrigin(poi as StationOrPoiWrapper)
                }
                // Launches a route, or the same-station dialog, when the destination is already
                // set. Otherwise it returns without doing anything.
                openRouteOrDialog()
            }, 200L)
        }

        // Same flow as the origin observer, but SelectedPoiHolder is left untouched.
        rideViewModel.toStation.observe(this) { poi: AbstractStationOrPOI? ->
            if (stationFragment.isVisible) {
                onBackButtonFromRoute("")
                childFragmentManager.popBackStackImmediate()
            }
            rideViewModel.handler.postDelayed({
                updateLabels()
                clearMapSelection(false, rideViewModel.toStation.value)
                TimeTextUtil.savedTo = poi
                if (poi == null) {
                    return@postDelayed
                }
                if (poi is HRStation) {
                    mapViewModel.setDestination(StationOrPoiWrapper.of(poi))
                    binding.mapWebViewMTR.setToStation(poi.id)
                } else if (poi is LRStation) {
                    mapViewModel.setDestination(StationOrPoiWrapper.of(poi))
                    binding.mapWebViewLR.setToStation(poi.id)
                } else if (poi is Signage) {
                    mapViewModel.setDestination(StationOrPoiWrapper.of(poi))
                } else if (poi is GMPlace) {
                    mapViewModel.setDestination(StationOrPoiWrapper.of(poi))
                } else {
                    // The fallback casts the destination as read when the post runs, so any type
                    // other than the four above must be a StationOrPoiWrapper or the cast throws.
                    mapViewModel.setDestination(rideViewModel.toStation.value as StationOrPoiWrapper)
                }
                openRouteOrDialog()
            }, 200L)
        }

        rideViewModel.rideBanner.observe(lifecycleOwner) { banners: List<OvernightBanner>? ->
            updateNewsBanner(banners)
        }

        // Once a map page reports ready, endpoints belonging to that map are marked and the
        // nearest station is shown. Before that, refreshMtrMap and refreshLrMap return
        // immediately.
        binding.mapWebViewMTR.pageReadyState.observe(lifecycleOwner) {
            if (it == true) {
                updateMapType(MapType.MTR)
                refreshMtrMap()
            }
        }

        binding.mapWebViewLR.pageReadyState.observe(lifecycleOwner) {
            if (it == true) {
                updateMapType(MapType.LR)
                refreshLrMap()
            }
        }
    }

    private fun logSearchEvent() {
        AnalyticsTracker.getInstance().logEvent("search", null)
    }

    /**
     * Switch between the HR and LR map tabs
     */
    private fun setupSearchTab(tabIndex: Int) {
        // Selecting the tab already shown does nothing, so no ad, avatar or map reload happens.
        if (tabType == tabIndex) return
        binding.settingTop.tabMtr.setTypeface(
            null,
            if (tabIndex == 0) Typeface.BOLD else Typeface.NORMAL
        )
        binding.settingTop.tabLr.setTypeface(
            null,
            if (tabIndex == 1) Typeface.BOLD else Typeface.NORMAL
        )
        // Ad and avatar are rebuilt using tabIndex before tabType is updated below.
        setupAd(tabIndex)
        refreshAvatar()
        this.tabType = tabIndex
        binding.settingTop.tabMtr.isSelected = tabIndex == 0
        binding.settingTop.tabLr.isSelected = tabIndex == 1

        // The hidden map is INVISIBLE rather than GONE, so it keeps its laid-out size.
        binding.mapWebViewMTR.visibility = if (tabIndex == 0) View.VISIBLE else View.INVISIBLE
        binding.mapWebViewLR.visibility = if (tabIndex == 1) View.VISIBLE else View.INVISIBLE
        // Read back as mapType.name when the station panel's arguments are built.
        rideViewModel.mapType = if (tabIndex == 0) MapProvider.MTR else MapProvider.LR

        // Load the map of the selected tab.
        if (tabIndex == 0) {
            binding.mapWebViewMTR.loadSystemMapIfNeeded(
                MapProvider.MTR,
                this,
                true,
                rideViewModel.handler,
                rideViewModel.stationListener,
                false
            )
        } else {
            binding.mapWebViewLR.loadSystemMapIfNeeded(
                MapProvider.LR,
                this,
                true,
                rideViewModel.handler,
                rideViewModel.stationListener,
                false
            )
        }
    }

    /**
     * Mark the current origin/destination on the map of the given type
     */
    private fun updateMapType(mapType: MapType?) {
        // Any type other than LR, including null, selects the MTR view. Only endpoints whose
        // getMapType equals mapType are marked, so a GoogleMaps type marks nothing.
        val mapView = if (mapType === MapType.LR) binding.mapWebViewLR else binding.mapWebViewMTR

        val fromPoi = rideViewModel.fromStation.value
        if (fromPoi != null && getMapType(fromPoi) == mapType) {
            mapView.setFromStation(fromPoi.id)
        }
        val toPoi = rideViewModel.toStation.value
        if (toPoi != null && getMapType(toPoi) == mapType) {
            mapView.setToStation(toPoi.id)
        }
    }

    /**
     * Update GPS
     */
    private fun updateGpsIcon() {
        // The GPS icon shows only when the app holds location permission and location services are
        // on.
        if (CommonHelper.hasLocationPermissions(ctx) && CommonHelper.isLocationEnabled2(
                ctx
            )
        ) {
            binding.settingTop.gpsButton.setBackgroundResource(R.drawable.v3_location_gps)
        } else {
            binding.settingTop.gpsButton.setBackgroundResource(R.drawable.v3_location_none_gps)
        }
    }

    /**
     * Clears the origin (isFrom) or destination on the map(s) that do not show the given station
     */
    private fun clearMapSelection(isFrom: Boolean, poi: AbstractStationOrPOI?) {
        // For an HR origin, only the LR map's origin marker is cleared, because the caller then
        // sets the MTR one. For null or any non-station POI, both maps are cleared.
        if (isFrom) {
            if (poi is HRStation) {
                binding.mapWebViewLR.clearFromStation()
            } else if (poi is LRStation) {
                binding.mapWebViewMTR.clearFromStation()
            } else {
                binding.mapWebViewMTR.clearFromStation()
                binding.mapWebViewLR.clearFromStation()
            }
        } else if (poi is HRStation) {
            binding.mapWebViewLR.clearToStation()
        } else if (poi is LRStation) {
            binding.mapWebViewMTR.clearToStation()
        } else {
            binding.mapWebViewMTR.clearToStation()
            binding.mapWebViewLR.clearToStation()
        }
    }

    /**
     * Update Labels
     */
    private fun updateLabels() {
        // HR and LR names are looked up by id in the cached station lists. Other POIs use their
        // own nameEN or nameTC, chosen by CommonHelper.isEnglish. A station endpoint needs a
        // non-null id and the matching cached list, or the !! throws.
        updateFromToBackgrounds()
        val fromPoi = rideViewModel.fromStation.value
        if (fromPoi != null) {
            binding.v3FragmentRideLiveContent.v3RideFromTv.text = (if (fromPoi is HRStation) (if (CommonHelper.isEnglish()) rideViewModel.stationBaseInfo.hrStationsResponse!!.getStation(
                rideViewModel.fromStation.value!!.id!!
            ).nameEN else rideViewModel.stationBaseInfo.hrStationsResponse!!.getStation(
                rideViewModel.fromStation.value!!.id!!
            ).nameTC) else if (fromPoi is LRStation) (if (CommonHelper.isEnglish()) rideViewModel.stationBaseInfo.lrStationsResponse!!.getStation(
                rideViewModel.fromStation.value!!.id!!
            ).nameEN else rideViewModel.stationBaseInfo.lrStationsResponse!!.getStation(
                rideViewModel.fromStation.value!!.id!!
            ).nameTC) else (if (CommonHelper.isEnglish()) rideViewModel.fromStation.value!!.nameEN else rideViewModel.fromStation.value!!.nameTC))
        } else {
            clearFromHint()
        }
        val toPoi = rideViewModel.toStation.value
        if (toPoi != null) {
            binding.v3FragmentRideLiveContent.v3RideToTv.text = (if (toPoi is HRStation) (if (CommonHelper.isEnglish()) rideViewModel.stationBaseInfo.hrStationsResponse!!.getStation(
                rideViewModel.toStation.value!!.id!!
            ).nameEN else rideViewModel.stationBaseInfo.hrStationsResponse!!.getStation(
                rideViewModel.toStation.value!!.id!!
            ).nameTC) else if (toPoi is LRStation) (if (CommonHelper.isEnglish()) rideViewModel.stationBaseInfo.lrStationsResponse!!.getStation(
                rideViewModel.toStation.value!!.id!!
            ).nameEN else rideViewModel.stationBaseInfo.lrStationsResponse!!.getStation(
                rideViewModel.toStation.value!!.id!!
            ).nameTC) else (if (CommonHelper.isEnglish()) rideViewModel.toStation.value!!.nameEN else rideViewModel.toStation.value!!.nameTC))
        } else {
            clearToHint()
        }
    }

    /**
     * Update from/to
     */
    private fun updateEndpoint(wrapper: StationOrPoiWrapper, isOrigin: Boolean) {
        // Logs a search event on every call. It sets the LiveData, which triggers the 200 ms
        // observer work, updates mapViewModel at once and switches tabs. For example, an LR
        // station as destination selects tab 1 and marks it on the LR map. Because it assigns
        // LiveData values, it must run on the main thread.
        logSearchEvent()
        if (isOrigin) {
            rideViewModel.fromStation.value = wrapper.poi
            mapViewModel.setOrigin(wrapper)
            if (rideViewModel.fromStation.value is HRStation) {
                setupSearchTab(0)
                binding.mapWebViewMTR.setFromStation(rideViewModel.fromStation.value!!.id)
            } else if (rideViewModel.fromStation.value is LRStation) {
                setupSearchTab(1)
                binding.mapWebViewLR.setFromStation(rideViewModel.fromStation.value!!.id)
            } else {
                // Non-station POIs switch to the MTR tab and, when a nearest HR station is known,
                // show it on that map.
                setupSearchTab(0)
                if (mapViewModel.nearestHrStation.value != null) {
                    binding.mapWebViewMTR.showNearbyStation(
                        true,
                        rideViewModel.handler,
                        mapViewModel.nearestHrStation.value
                    )
                }
            }
        } else {
            rideViewModel.toStation.value = wrapper.poi
            mapViewModel.setDestination(wrapper)
            if (rideViewModel.toStation.value is HRStation) {
                setupSearchTab(0)
                binding.mapWebViewMTR.setToStation(rideViewModel.toStation.value!!.id)
            } else if (rideViewModel.toStation.value is LRStation) {
                setupSearchTab(1)
                binding.mapWebViewLR.setToStation(rideViewModel.toStation.value!!.id)
            } else {
                setupSearchTab(0)
                if (mapViewModel.nearestHrStation.value != null) {
                    binding.mapWebViewMTR.showNearbyStation(
                        true,
                        rideViewModel.handler,
                        mapViewModel.nearestHrStation.value
                    )
                }
            }
        }
    }

    /**
     * ORIGIN/DEST swap
     */
    private fun swapEndpoints() {
        // Does nothing when both ends are empty.
        if (rideViewModel.fromStation.value == null && rideViewModel.toStation.value == null) {
            return
        }
        // Pre-marks the new arrangement before the swap. Each of the two assignments below then
        // fires its observer, which redraws the markers and can open the route page.
        applyToStationToMap()
        val tempPoi = rideViewModel.fromStation.value
        rideViewModel.fromStation.value = rideViewModel.toStation.value
        rideViewModel.toStation.value = tempPoi
    }

    /**
     * Mark the swapped endpoints on the maps
     */
    private fun applyToStationToMap() {
        // With no destination, the current origin is marked as the destination on the MTR map if
        // it is an HR station, and on the LR map for any other type. Otherwise the current
        // destination is marked as the origin the same way.
        if (rideViewModel.toStation.value == null) {
            if (rideViewModel.fromStation.value is HRStation) {
                binding.mapWebViewMTR.setToStation(rideViewModel.fromStation.value!!.id)
            } else {
                binding.mapWebViewLR.setToStation(rideViewModel.fromStation.value!!.id)
            }
        } else {
            if (rideViewModel.toStation.value is HRStation) {
                binding.mapWebViewMTR.setFromStation(rideViewModel.toStation.value!!.id)
            } else {
                binding.mapWebViewLR.setFromStation(rideViewModel.toStation.value!!.id)
            }
        }
    }

    /**
     * Both boxes use v3_bg_ride_from_bg when filled and v3_bg_ride_to_bg when empty, whichever
     * side they are.
     */
    private fun updateFromToBackgrounds() {
        val fromBg =
            if (rideViewModel.fromStation.value != null) R.drawable.v3_bg_ride_from_bg else R.drawable.v3_bg_ride_to_bg
        binding.v3FragmentRideLiveContent.v3RideFromBg.setBackgroundResource(fromBg)
        val toBg =
            if (rideViewModel.toStation.value != null) R.drawable.v3_bg_ride_from_bg else R.drawable.v3_bg_ride_to_bg
        binding.v3FragmentRideLiveContent.v3RideToBg.setBackgroundResource(toBg)
    }

    /**
     * Bottom sheet
     */
    private fun setupBottomSheet() {
        // avatarSize = slide container height + 8 dp - its top padding. For example, 300 px + 24
        // px (8 dp at density 3) - 12 px = 312 px. It is recomputed whenever the root or bottom
        // content changes height.
        val updatePeekHeight = {
            val slideContainerH = binding.slideContainer.height
            LogUtil2.logErrorMessage(
                "setPeekHeight",
                (binding.root.height - slideContainerH).toString()
            )
            avatarSize = slideContainerH + fragmentDpToPx(this, 8) - slideContainerShadowOffset
            applyAvatarSize()
        }
        binding.root.setOnHeightChangeListener { _, _ -> updatePeekHeight() }
        binding.bottomContentView.setOnHeightChangeListener { _, _ -> updatePeekHeight() }
    }

    /**
     * The slide container's top padding, subtracted from the avatar size.
     */
    private val slideContainerShadowOffset: Int
        get() {
            return binding.slideContainer.paddingTop
        }

    /**
     * Request a location update if the permission is granted
     */
    private fun refreshLocationIfGranted() {
        // Only runs when the permission is already held. It clears lastFilledGpsFrom so that this
        // automatic fix is not treated as a user request.
        if (CommonHelper.hasLocationPermissions(ctx)) {
            lastFilledGpsFrom = false
            GlobalLocationManager.requestLocation()
        }
    }

    private fun requestLocation() {
        // Runs only while the fragment is attached and its activity is not finishing. A fix is
        // requested only when permission is granted and location is enabled; it sets
        // lastFilledGpsFrom so the next map refresh places the nearest station.
        if (isAdded && activity != null && !requireActivity().isFinishing) {
            LocationPermissionChecker.requestLocationPermissionNoSettings(
                context as FragmentActivity,
                object : LocationPermissionChecker.PermissionResultCallback {
                    override fun onResult(granted: Boolean, enabled: Boolean) {
                        if (granted && enabled) {
                            lastFilledGpsFrom = true
                            GlobalLocationManager.requestLocation()
                        }
                    }
                })
        }
    }

    /**
     * Falls back to 108 while the bottom sheet is unmeasured; does nothing when the avatar
     * controller has been released.
     */
    private fun applyAvatarSize() {
        var size = avatarSize
        if (size == 0) {
            size = 108
        }
        avatarCtrl?.setStep(size)
    }

    /**
     * Ad
     */
    private fun setupAd(tabIndex: Int) {
        // The container starts hidden and is handed to AdVisibilityCallback through
        // setOnAdIdResolved. Tab 0 uses the MTR ad unit and tracking label; any other index uses
        // the LR ones.
        val adContainer = binding.v3FragmentRideLiveContent.adContainer
        adContainer.setVisibleOrGone(false)
        val adBuilder = GoogleAdHelper.AdRequestBuilder(requireActivity())
        adBuilder.setDoublerAdUnitId(if (tabIndex == 0) AdManager.ttpMtrMapAdUnit else AdManager.ttpLrMapAdUnit)
        adBuilder.setAutoTrackerTitle("Train Trip Planner")
        adBuilder.setAutoTrackerClickSource(if (tabIndex == 0) "HR-Search by System Map" else "LR-System Map")
        adBuilder.setTopContainer(adContainer)
        adBuilder.setOnAdIdResolved(AdVisibilityCallback(adContainer))
        adBuilder.load()
    }

    /**
     * Banner
     */
    private fun updateNewsBanner(list: List<OvernightBanner>?) {
        // While the station panel is open, the banner stays hidden and the map margins are 0
        // whatever the list holds.
        if (stationFragment.isVisible) {
            binding.settingTop.rlSummaryOblaLioBanner.setVisibleOrGone(false)
            // Reset map padding if banner hidden
            binding.mapWebViewMTR.setTopMargin(0)
            binding.mapWebViewLR.setTopMargin(0)
            return
        }

        val pager = binding.settingTop.vpSummaryOblaLioBanner

        // A null or empty list stops auto-scroll, hides the banner and resets both map margins to
        // 0.
        if (list == null || list.isEmpty()) {
            pager.stopAutoScroll()
            binding.settingTop.rlSummaryOblaLioBanner.setVisibleOrGone(false)
            // Reset map padding if banner hidden
            binding.mapWebViewMTR.setTopMargin(0)
            binding.mapWebViewLR.setTopMargin(0)
            return
        }
        binding.settingTop.rlSummaryOblaLioBanner.setVisibleOrGone(true)

        // Set map padding = banner height after it's been measured
        postOnMainThread {
            binding.mapWebViewMTR.setTopMargin(
                binding.settingTop.rlSummaryOblaLioBanner.height
            )
            binding.mapWebViewLR.setTopMargin(
                binding.settingTop.rlSummaryOblaLioBanner.height
            )
        }
        // With a single banner the dots are hidden and auto-scroll is stopped; with two or more
        // both are on.
        val sorted = list.sortedWith(BannerDisplayOrderComparator())
        pager.adapter = PagerItemAdapter(requireActivity(), sorted, bannerClickListener)
        val dotContainer = binding.settingTop.tabDotContainer
        if (sorted.size > 1) {
            dotContainer.setVisibleOrGone(true)
            pager.startAutoScroll()
        } else {
            dotContainer.setVisibleOrGone(false)
            pager.stopAutoScroll()
        }
    }

    private fun initUI() {
        initAppSettings()
        CommonHelper.refreshLocale()

        popLl = binding.root.findViewById(R.id.fl_pop)

        // ViewModelProvider(this) scopes each model to this fragment. Any model that is an
        // EventViewModel also reports to the shared eventListener.
        val rideModel = ViewModelProvider(this).get(RideViewModel::class.java)
        if (rideModel is EventViewModel) {
            rideModel.observe(lifecycleOwner, eventListener)
        }
        rideViewModel = rideModel

        val mapModel = ViewModelProvider(this).get(TripMapViewModel::class.java)
        if (mapModel is EventViewModel) {
            mapModel.observe(lifecycleOwner, eventListener)
        }
        mapViewModel = mapModel

        val nextTrainViewModel = ViewModelProvider(this).get(NextTrainViewModel::class.java)
        if (nextTrainViewModel is EventViewModel) {
            nextTrainViewModel.observe(lifecycleOwner, eventListener)
        }
        nextTrainModel = nextTrainViewModel

        // Restore the selection kept across a language change
        if (TimeTextUtil.languageChange) {
            if (TimeTextUtil.savedFrom != null) {
                rideViewModel.fromStation.value = TimeTextUtil.savedFrom
                TimeTextUtil.savedFrom = null
            } else if (TimeTextUtil.savedTo != null) {
                rideViewModel.toStation.value = TimeTextUtil.savedTo
                TimeTextUtil.savedTo = null
            }
            TimeTextUtil.languageChange = false
        }

        // The emitted value is ignored; every emission refreshes the static messages.
        CmsCache.getInstance().nextTrainLoaded.observe(this) { loaded: Boolean? ->
            nextTrainModel.refreshStaticMessages()
        }

        // Both maps share rideViewModel's handler and stationListener.
        binding.mapWebViewLR.initMapFromHome(
            MapProvider.LR,
            this,
            true,
            rideViewModel.handler,
            rideViewModel.stationListener
        )
        binding.mapWebViewMTR.initMapFromHome(
            MapProvider.MTR,
            this,
            true,
            rideViewModel.handler,
            rideViewModel.stationListener
        )

        setupBannerPager()

        AccessibilityUtils.setContentDescription(
            binding.v3FragmentRideTop.v3RideMenuShare,
            getString(R.string.v3_ticket_purchase_header),
            AccessibilityUtils.TextStyle.NORMAL,
            context
        )
        AccessibilityUtils.setContentDescription(
            binding.v3FragmentRideTop.v3RideMenuBook,
            getString(R.string.talkback_three_panel_History_btn),
            AccessibilityUtils.TextStyle.NORMAL,
            context
        )
        // The back button's spoken label follows the same mode switch as setupTopBar.
        if (isBackAllowed()) {
            AccessibilityUtils.setContentDescription(
                binding.v3FragmentRideTop.v3RideMenuBack,
                getString(R.string.back_button_vi),
                AccessibilityUtils.TextStyle.NORMAL,
                context
            )
        } else {
            AccessibilityUtils.setContentDescription(
                binding.v3FragmentRideTop.v3RideMenuBack,
                getString(R.string.v3_alltools_btn_vi),
                AccessibilityUtils.TextStyle.NORMAL,
                context
            )
        }
        AccessibilityUtils.setHeading(binding.settingTop.button, true)
    }

    /**
     * Touch listener for auto-collapse
     */
    private fun onMapTouch(v: View?, event: MotionEvent?): Boolean {
        // ACTION_MOVE slides the panel half away and hides the avatar. UP, CANCEL or OUTSIDE bring
        // both back. The avatar is left alone while a popup is shown.
        if (event != null && event.action == MotionEvent.ACTION_MOVE) {
            if (!isSlideHidden) {
                setSlideHidden(true)
            }
            // Hide avatar during pan only if no popup is shown
            if (!showPop) {
                avatarCtrl?.setVisible(false)
            }
        } else if (event != null && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_OUTSIDE)) {
            if (isSlideHidden) {
                setSlideHidden(false)
            }
            // Show avatar after pan stop only if no popup is shown
            if (!showPop) {
                avatarCtrl?.setVisible(true)
            }
        }
        // Returning false leaves the event unconsumed for the map.
        return false
    }

    /**
     * Slide the bottom panel half of its height down (hide) or back up (show)
     */
    private fun setSlideHidden(hide: Boolean) {
        if (isSlideHidden == hide) return

        // Measured at call time; for example, a 400 px container slides 200 px down over 500 ms
        // and later back from 200 to 0.
        val offsetPx = (binding.slideContainer.height * 0.5).toFloat()
        this.isSlideHidden = hide
        if (hide) {
            LogUtil2.logErrorMessage(
                "mtrView hide",
                "offset = " + offsetPx + "binding.slideContainer.height " + binding.slideContainer.height
            )
            val animator =
                ObjectAnimator.ofFloat(binding.slideContainer, "translationY", 0f, offsetPx)
            animator.setDuration(500)
            animator.setInterpolator(AccelerateDecelerateInterpolator())
            animator.start()
        } else {
            LogUtil2.logErrorMessage(
                "mtrView show",
                "offset = " + offsetPx + "binding.slideContainer.height " + binding.slideContainer.height
            )
            val animator =
                ObjectAnimator.ofFloat(binding.slideContainer, "translationY", offsetPx, 0f)
            animator.setDuration(500)
            animator.setInterpolator(AccelerateDecelerateInterpolator())
            animator.start()
        }
    }

    /**
     * Pager
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupBannerPager() {
        val pager = binding.settingTop.vpSummaryOblaLioBanner
        // Every touch on the banner pager goes through onBannerTouch.
        pager.setOnTouchListener { v, event ->
            onBannerTouch(
                v,
                event
            )
        }
        pager.addOnPageChangeListener(
            PageScrollListener(pager)
        )
        val tabDots = binding.settingTop.summaryTabDots
        // Links the dot indicator to the pager's pages.
        tabDots.setupWithViewPager(pager, true)
    }

    private fun onBannerTouch(v: View, event: MotionEvent?): Boolean {
        // Keep the parent from stealing horizontal swipes on the banner
        v.parent.requestDisallowInterceptTouchEvent(true)
        // Returning false lets the pager itself still handle the swipe.
        return false
    }

    /**
     * Opens All Tools only when the cached tool list is non-empty; otherwise it shows the network
     * error dialog.
     */
    private fun openAllTools() {
        val allTools = AllToolsCache.of().getAllTools()
        if (allTools != null && !allTools.isEmpty()) {
            startActivity(AllToolsActivity::class.java)
        } else {
            WarnDialogFactory.showNetworkErrorDialog(requireActivity())
        }
    }

    private fun setupClickListeners() {
        // Matches the initial tabType of 0.
        binding.settingTop.tabMtr.isSelected = true

        // Back/All-Tools
        ViewUtils.setOnClickListener(binding.v3FragmentRideTop.v3RideMenuBack) { view: View ->
            onBackOrAllToolsClick()
        }

        // Search tabs
        ViewUtils.setOnClickListener(binding.settingTop.tabMtr) { view: View -> setupSearchTab(0) }
        ViewUtils.setOnClickListener(binding.settingTop.tabLr) { view: View -> setupSearchTab(1) }

        // GPS
        ViewUtils.setOnClickListener(binding.settingTop.gpsButton) { view: View -> onLocationClick() }

        // Swap
        ViewUtils.setOnClickListener(binding.v3FragmentRideLiveContent.v3RideSwapBtn) { view: View ->
            swapEndpoints()
        }

        // From
        ViewUtils.setOnClickListener(binding.v3FragmentRideLiveContent.v3RideFromBg) { view: View ->
            openSearch(true)
        }

        // To
        ViewUtils.setOnClickListener(binding.v3FragmentRideLiveContent.v3RideToBg) { view: View ->
            openSearch(false)
        }

        // Ticket purchase
        ViewUtils.setOnClickListener(binding.v3FragmentRideTop.v3RideMenuShare) { view: View ->
            DeepLinkHandler.getInstance().openWithoutFlag(requireActivity())
        }

        // Bookmarks
        ViewUtils.setOnClickListener(binding.v3FragmentRideTop.v3RideMenuBook) { view: View ->
            startActivity(BookmarksActivity::class.java, "tabType" to tabType)
        }

        // Registered on the from row's view tree; LayoutSyncListener receives both rows on every
        // global layout pass.
        val from = binding.v3FragmentRideLiveContent.v3RideFromTipLl
        val to = binding.v3FragmentRideLiveContent.v3RideToTipLl
        from.getViewTreeObserver().addOnGlobalLayoutListener(
            LayoutSyncListener(from, to)
        )
    }

    /**
     * Planner mode closes the host activity; bottom-nav mode opens All Tools.
     */
    private fun onBackOrAllToolsClick() {
        if (isBackAllowed()) {
            activity?.finish()
        } else {
            openAllTools()
        }
    }

    /**
     * Restores the ride menu after the station info panel is closed
     */
    fun onBackButtonFromRoute(s: String) {
        // Reverses hideRideMenu: restores the top bar, the host activity's switch, location
        // button, shadow and bottom menu, and the banner, which is shown only when banners are
        // cached. It also resets the map margins and sets a fixed 70 dp bottom margin. Only s ==
        // "back" reselects the station on the visible map after 300 ms. The origin and destination
        // observers pass "", so they skip this.
        setStatusBarColor(requireContext().getColor(R.color.v3_color_003562))
        setStatusBarVisible(false)
        binding.v3FragmentRideTop.topBarLayout.visibility = View.VISIBLE
        binding.settingTop.button.setVisibleOrGone(true)
        val banners = rideViewModel.rideBanner.value
        binding.settingTop.rlSummaryOblaLioBanner.visibility =
            if (banners == null || banners.isEmpty()) View.GONE else View.VISIBLE
        activity?.findViewById<View>(R.id.v3_ride_switch_container)?.visibility = View.VISIBLE
        activity?.findViewById<View>(R.id.v3_fragment_ride_current_location_btn)?.visibility = View.VISIBLE
        activity?.findViewById<View>(R.id.shadow)?.visibility = View.VISIBLE
        activity?.findViewById<View>(R.id.mainMenuBottomContainer)?.visibility = View.VISIBLE
        if (binding.settingTop.rlSummaryOblaLioBanner.visibility == View.VISIBLE) {
            binding.mapWebViewMTR.setTopMargin(binding.settingTop.rlSummaryOblaLioBanner.height)
            binding.mapWebViewLR.setTopMargin(binding.settingTop.rlSummaryOblaLioBanner.height)
        } else {
            binding.mapWebViewMTR.setTopMargin(0)
            binding.mapWebViewLR.setTopMargin(0)
        }
        binding.mainContainer.setBottomMargin(fragmentDpToPx(this, 70))
        if (s == "back") {
            if (rideViewModel.selectedStation.value != null) {
                val id = rideViewModel.selectedStation.value!!.id
                if (id != null && binding.mapWebViewMTR.visibility == View.VISIBLE) {
                    binding.mapWebViewMTR.postDelayed({ binding.mapWebViewMTR.selectStationById(id) }, 300L)
                }
                if (id != null && binding.mapWebViewLR.visibility == View.VISIBLE) {
                    binding.mapWebViewLR.postDelayed({ binding.mapWebViewLR.selectStationById(id) }, 300L)
                }
            }
        }
        // hideRideMenu released the avatar, so it is rebuilt here, but only while attached to a
        // live activity.
        if (isAdded) {
            val currentActivity = activity
            if (currentActivity != null && !currentActivity.isFinishing) {
                refreshAvatar()
            }
        }
    }

    /**
     * Hides the ride menu while the station info panel is shown
     */
    fun hideRideMenu() {
        // Hides this fragment's chrome and, by id, views owned by the host activity. Missing ids
        // are skipped.
        binding.v3FragmentRideTop.topBarLayout.visibility = View.GONE
        binding.settingTop.rlSummaryOblaLioBanner.visibility = View.GONE
        binding.settingTop.button.setVisibleOrGone(false)
        binding.mapWebViewMTR.setTopMargin(0)
        binding.mapWebViewLR.setTopMargin(0)
        activity?.findViewById<View>(R.id.v3_ride_switch_container)?.visibility = View.GONE
        activity?.findViewById<View>(R.id.v3_fragment_ride_current_location_btn)?.visibility = View.GONE
        activity?.findViewById<View>(R.id.shadow)?.visibility = View.GONE
        activity?.findViewById<View>(R.id.mainMenuBottomContainer)?.visibility = View.GONE
        val height = binding.root.height
        // For example, root height 2000 and status bar 60 give 2000 - (1940 * 0.39 = 756) = 1244.
        // The margin is set only on the MTR tab.
        val bottomMargin = height - ((height - getStatusBarHeight()) * 0.39).toInt()
        if (tabType == 0) {
            binding.mainContainer.setBottomMargin(bottomMargin)
        }
        avatarCtrl?.release()
        avatarCtrl = null
    }

    private fun onLocationClick() {
        // Clears the language-change flag before asking for permission and a fix.
        TimeTextUtil.languageChange = false
        requestLocation()
    }

    /**
     * The flag keeps the destination when onResume runs after returning from the search page.
     */
    private fun openSearch(fromFirst: Boolean) {
        isOpeningSearch = true
        startActivity(
            MapInfoSearchActivity::class.java,
            "isFrom" to fromFirst,
            "isFromMain" to true,
            "isComeFromAlighting" to true
        )
    }

    /**
     * Opens the route page once origin and destination are both set
     */
    private fun openRouteOrDialog() {
        // Needs both ends set. Equal ids, including two null ids, show a dialog whose text depends
        // on mapViewModel.isValidRoute; Confirm clears only the destination. Otherwise both HR
        // opens the HR route, both LR opens the LR route with type "lr", and any mix opens the
        // complete route with tabType.
        if (rideViewModel.fromStation.value == null || rideViewModel.toStation.value == null) {
            return
        }
        if (rideViewModel.fromStation.value!!.id == rideViewModel.toStation.value!!.id) {
            val builder = CommonDialog.Builder(requireActivity())
            builder.setContent(
                getString(if (mapViewModel.isValidRoute()) R.string.Alert_Same_Station else R.string.Alert_Same_Place)
            )
            builder.setConfirmText(getString(R.string.Button_SelectAgain))
            builder.setOnActionListener { dialog, action ->
                dialog.dismiss()
                if (action == CommonDialog.Action.Confirm) {
                    rideViewModel.toStation.value = null
                }
            }
            builder.build().show()
            return
        }
        if (rideViewModel.fromStation.value is HRStation && rideViewModel.toStation.value is HRStation) {
            val intent = Intent(activity, P2PJP_Route_HRActivity::class.java)
            intent.putExtras(mapViewModel.buildNextBundle())
            startActivity(intent)
        } else if (rideViewModel.fromStation.value is LRStation && rideViewModel.toStation.value is LRStation) {
            val intent = Intent(activity, P2PJP_Route_LRActivity::class.java)
            val bundle = mapViewModel.buildNextBundle()
            bundle.putString("type", "lr")
            intent.putExtras(bundle)
            startActivity(intent)
        } else {
            val intent = Intent(activity, P2PJP_Route_CompleteActivity::class.java)
            val bundle = mapViewModel.buildNextBundle()
            bundle.putInt("tabType", tabType)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // After launching, the destination is cleared. Its observer then blanks the label and
        // removes destination markers, while the origin stays for the next search.
        rideViewModel.toStation.value = null
        TimeTextUtil.savedTo = null
    }

    /**
     * Releases the previous controller before building a new one, so only one overlay is tied to
     * the root. Both map views are passed as tickets.
     */
    private fun refreshAvatar() {
        avatarCtrl?.release()
        val builder = GuideOverlayController.Builder(requireActivity())
        builder.setLifecycleOwner(lifecycleOwner)
        builder.setSource(AvatarActionListener(requireActivity()))
        builder.setContainer(binding.root as ViewGroup)
        builder.tickets = listOf(binding.mapWebViewMTR, binding.mapWebViewLR)
        avatarCtrl = builder.build()
        applyAvatarSize()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListeners() {
        // One listener is shared by both maps and routed to onMapTouch.
        val mapTouchListener =
            View.OnTouchListener { v: View?, event: MotionEvent? ->
                onMapTouch(
                    v,
                    event
                )
            }
        binding.mapWebViewMTR.addOnTouchEventListener(mapTouchListener)
        binding.mapWebViewLR.addOnTouchEventListener(mapTouchListener)
    }

    /**
     * Returns while the page is unloaded or no nearest HR station is known; otherwise the refresh
     * runs 100 ms later on rideViewModel.handler.
     */
    private fun refreshMtrMap() {
        if (!binding.mapWebViewMTR.isPageLoaded) {
            return
        }
        if (mapViewModel.nearestHrStation.value != null) {
            rideViewModel.handler.postDelayed({ refreshMtrMapDelayed() }, 100L)
        }
    }

    private fun refreshMtrMapDelayed() {
        // Parsed as lastFilledGpsFrom || (!hrStationArrived && isMapTypeNeeded(MTR)). For example,
        // the first fix with no MTR endpoint gives true; later fixes give false unless the user
        // tapped GPS.
        val shouldSetFrom = lastFilledGpsFrom || !hrStationArrived && isMapTypeNeeded(MapType.MTR)
        binding.mapWebViewMTR.showNearbyStation(
            shouldSetFrom,
            rideViewModel.handler,
            mapViewModel.nearestHrStation.value
        )

        // On the first nearest-station update, use it as the origin if none is set
        if (rideViewModel.fromStation.value == null && !hrStationArrived) {
            rideViewModel.fromStation.value = mapViewModel.nearestHrStation.value
            binding.mapWebViewMTR.setFromStation(rideViewModel.fromStation.value!!.id)
        }
        hrStationArrived = true
    }

    private fun refreshLrMap() {
        if (!binding.mapWebViewLR.isPageLoaded) {
            return
        }
        if (mapViewModel.nearestLrStation.value != null) {
            rideViewModel.handler.postDelayed({ refreshLrMapDelayed() }, 100L)
        }
    }

    private fun refreshLrMapDelayed() {
        // Same rule as the MTR refresh. The flag is set before the call, and the LR map never
        // fills in the origin.
        val locationUpdate = lastFilledGpsFrom || !lrStationArrived && isMapTypeNeeded(MapType.LR)
        lrStationArrived = true
        binding.mapWebViewLR.showNearbyStation(
            locationUpdate,
            rideViewModel.handler,
            mapViewModel.nearestLrStation.value
        )
    }

    /**
     * Uses viewLifecycleOwner, unlike the observers bound to the fragment itself. Each emitted
     * value is passed to a handler built with the application context and this fragment.
     */
    private fun observeLiveData() {
        val applicationContext = MTRMobileApplication.getInstance().applicationContext

        val originHandler = OpenOriginMapHandler(applicationContext, this)
        mapViewModel.tripPlanner.getOriginLiveData()
            .observe(viewLifecycleOwner) { poi -> originHandler.invoke(poi) }
        val destinationHandler = OpenDestinationMapHandler(applicationContext, this)
        mapViewModel.tripPlanner.getDestinationLiveData()
            .observe(viewLifecycleOwner) { poi -> destinationHandler.invoke(poi) }
    }

    // Clears the destination unless the user is coming back from the search page
    private fun clearDestinationIfNotNavigating() {
        if (!isOpeningSearch) {
            rideViewModel.toStation.value = null
            TimeTextUtil.savedTo = null
        }
    }

    /**
     * True when neither the origin nor the destination belongs to the given map
     */
    private fun isMapTypeNeeded(mapType: MapType): Boolean {
        // For example, origin HR with no destination gives false for MTR and true for LR. It is
        // true only when neither end belongs to mapType.
        val fromPoi = rideViewModel.fromStation.value
        if (fromPoi != null && getMapType(fromPoi) == mapType) {
            return false
        }
        val toPoi = rideViewModel.toStation.value
        return toPoi == null || getMapType(toPoi) != mapType
    }

    /**
     * HR → MTR, LR → LR, Signage, GMPlace or Attraction → GoogleMaps, null or any other type →
     * null.
     */
    fun getMapType(station: AbstractStationOrPOI?): MapType? {
        if (station == null) {
            return null
        }
        if (station is HRStation) {
            return MapType.MTR
        }
        if (station is LRStation) {
            return MapType.LR
        }
        if (station !is Signage && station !is GMPlace && station !is Attraction) {
            return null
        }
        return MapType.GoogleMaps
    }

    private fun clearFromHint() {
        // Blanks the text so the select-station hint shows.
        binding.v3FragmentRideLiveContent.v3RideFromTv.setText("")
        binding.v3FragmentRideLiveContent.v3RideFromTv.setHint(getString(R.string.v3_select_station_tip))
    }

    private fun clearToHint() {
        binding.v3FragmentRideLiveContent.v3RideToTv.setText("")
        binding.v3FragmentRideLiveContent.v3RideToTv.setHint(getString(R.string.v3_select_station_tip))
    }

    private fun initAppSettings() {
        CmsCache.getInstance().cacheNextTrainHrStaticMessages(LanguageManager.isEnglish())
    }

    private fun isBackAllowed(): Boolean {
        // No arguments gives true. Arguments without the key give false, because Bundle.getBoolean
        // defaults to false.
        return arguments?.getBoolean("EXTRA_CAN_BACK") ?: true
    }

    companion object {
        private const val SAVE_MAP_FRAGMENT_KEY = "SAVE_MAP_FRAGMENT_KEY"

        // Selection handed over before the fragment is resumed
        private var pendingStation: OriginDestination? = null

        /**
         * Used only when a pending origin is applied in applyPendingSelection, then cleared.
         */
        private var pendingDestination: StationOrPoiWrapper? = null

        /**
         * Sets EXTRA_CAN_BACK; false gives bottom-nav mode.
         */
        fun newInstance(canBack: Boolean): RideMenuFragment {
            val fragment = RideMenuFragment()
            fragment.arguments = bundleOf("EXTRA_CAN_BACK" to canBack)
            return fragment
        }

        /**
         * Companion storage outlives any single fragment instance; the value is read in the next
         * onResume.
         */
        @JvmStatic
        fun setPendingStation(station: OriginDestination?) {
            pendingStation = station
        }

        @JvmStatic
        fun setPendingDestination(destination: StationOrPoiWrapper?) {
            pendingDestination = destination
        }
    }

    /**
     * The floating avatar's source on the ride tab (trip planner).
     */
    private class AvatarActionListener(activity: FragmentActivity) : GuideSource(activity) {
        /**
         * Fixed identifiers this source reports to GuideOverlayController.
         */
        override fun getSourceId(): String = "trip_planner"
        override fun getSourceName(): String = "TripPlanner"
        override fun getSourceNameInClicking(): String = "trip_planner"
    }
}
