/*
 * Runs the facilities finder screen: a search box, an outage banner, ad placements, and a tab
 * strip that switches among three fragments kept in one container. onInit builds the view model
 * and listeners and adds all three fragments once; after that, switching only shows and hides
 * them. Each switch schedules a delayed check that loads ads and the guide overlay for the
 * fragment that became visible. The vertical position of the guide overlay comes from topOffset
 * (the banner height) plus adsHeight (the ad height), recomputed by updateAdMargin whenever either
 * value changes.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cp.mtr.constant.MTRConstant
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.GoogleAdHelper
import com.fenbetec.mtrmobile.v3.common.GuideOverlayController
import com.fenbetec.mtrmobile.v3.common.GuideSource
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.SearchResultAdapter
import com.fenbetec.mtrmobile.v3.ui.map_info.route.ExitInfoMapFragment
import com.fenbetec.mtrmobile.v3.ui.map_info.route.ExitInfoMtrStationFragment
import com.fenbetec.mtrmobile.v3.utils.CoroutineUtils
import com.fenbetec.mtrmobile.v3.utils.MtrLog
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.TouchUtils
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions
import com.fenbetec.mtrmobile.v3.utils.runOnMainThread
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding8.BannerListBinding
import ads.BannerAdManager
import app.location2.PoiItem
import app.cyrania.LineInfoPopup
import lorvelia.OutageFetcher
import lorvelia.OutageXmlHandler
import utilV2.AccessibilityUtils

/**
 * Entry screen for the facilities finder flow.
 *
 * Combines search results, outage notices, ad placement, type-list tab, and the
 * exchangeable map/station fragments behind one toolbar shell.
 */
class FacilitiesMainActivity : BasicActivity<BannerListBinding>() {

    /**
     * Supplies exitPageStyle, stationsResponse, resultsLiveData and the search and save calls that
     * the tab and search logic depend on.
     */
    private lateinit var model: FacilitiesViewModel
    private lateinit var adapter: SearchResultAdapter
    /**
     * These three fragments are added to R.id.container exactly once, in onInit; later code only
     * shows and hides them, so their state survives tab switches.
     */
    private lateinit var typeFragment: FacilitiesTypeFragment
    private lateinit var mapFragment: ExitInfoMapFragment
    private lateinit var stationFragment: ExitInfoMtrStationFragment

    /**
     * Holds the last fragment that isNewFragment accepted, so ads load only when the visible
     * fragment actually changes.
     */
    private var currentFragment: Fragment? = null
    /**
     * Height in pixels of the top ad container, or 0 when no ad is shown; updateAdMargin adds it
     * to topOffset.
     */
    private var adsHeight = 0
    /**
     * Measured height of the outage banner, or 0 once the banner is closed or was never shown.
     */
    private var topOffset = 0
    /**
     * Records that the outage banner was shown and not closed, so onResume can make it visible
     * again.
     */
    private var bannerVisible = false
    /**
     * Read lazily by the GuideSource's getSourceName, so later calls to showStationAdBanner change
     * the name even when the overlay is not rebuilt.
     */
    private var searchKeyword: String = ""
    private var adBanner: GuideOverlayController? = null

    override fun getContentLayoutId(): Int = R.layout.v3_activity_main_facilities

    override fun initViewModel() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows the main fragment for the saved style, styles the tabs and schedules ad tracking
        // for the visible fragment.
        selectTab(0)
    }

    override fun onResume() {
        super.onResume()
        // Only restores visibility here; the banner's message, colours and listeners come from
        // loadOutages.
        if (bannerVisible) {
            binding.bannerMessage.visibility = View.VISIBLE
        }
    }

    override fun onInit(binding: BannerListBinding) {
        // The host event listener is attached only when the view model is a BaseViewModel.
        model = ViewModelProvider(this)[FacilitiesViewModel::class.java].also { vm ->
            if (vm is BaseViewModel) {
                vm.addEventListener(lifecycleOwner, hostBehaviorEventListener)
            }
        }
        // initViews runs before loadOutages, so when offline the cached outage report is cleared
        // before loadOutages checks it.
        initViews()

        // Create fragments
        mapFragment = ExitInfoMapFragment()
        stationFragment = ExitInfoMtrStationFragment()
        typeFragment = FacilitiesTypeFragment()

        // The map fragment is shown first; switchFragments below then corrects this to match the
        // saved exitPageStyle.
        supportFragmentManager.beginTransaction().apply {
            add(R.id.container, mapFragment)
            show(mapFragment)

            add(R.id.container, typeFragment)
            hide(typeFragment)

            add(R.id.container, stationFragment)
            hide(stationFragment)
            commit()
        }
        // Default selected tab
        updateTabStyle(true, binding.label1, binding.divider2)
        // true selects the map fragment; the STATION style selects the station list fragment
        // instead.
        switchFragments(model.exitPageStyle == FacilitiesViewModel.ExitPageStyle.NORMAL)
        updateExchangeIcon()
        loadOutages()
    }

    // Shows the given station as the current-location hint
    fun setCurrentLocationHint(stationId: String?) {
        // Returns without changing the hint when the id is null or empty or the station data has
        // not loaded yet.
        if (stationId.isNullOrEmpty() || model.stationsResponse == null) return
        val station = model.stationsResponse!!.getStation(stationId)
        // The station's name is inserted into the localized tip format, for example giving a hint
        // that names the current station.
        binding.searchBox.editText.hint = String.format(
            getString(R.string.v3_current_location_tip), station.name
        )
    }

    // Set default Placeholder
    fun setSearchHint() {
        binding.searchBox.editText.hint = getString(R.string.v3_facilities_search_hint1)
    }

    /**
     * Stores the value only; it takes effect the next time updateAdMargin runs.
     */
    fun setAdsContainerHeight(height: Int) {
        adsHeight = height
    }

    private fun loadOutages() {
        // Failures in the outage fetch are swallowed by the empty onError, and the banner then
        // stays hidden.
        CoroutineUtils.launchSafely(
            scope = mainScope,
            onError = { },
            block = {
                val list = CmsRepository.fetchOutages()
                val report = OutageFetcher.cachedReport
                val isNotHaveNews = report == null || report.stationIds.size < 1
                MtrLog.log("HomeMenu--", "Outages size: ${list?.size}, isNotHaveNews: $isNotHaveNews")
                if (!list.isNullOrEmpty() || !isNotHaveNews) {
                    // The banner is shown when the CMS list is non-empty or the cached report has
                    // at least one station id; for example, an empty list with a report of 2
                    // station ids still shows it.
                    this@FacilitiesMainActivity.bannerVisible = true
                    binding.bannerMessage.visibility = View.VISIBLE
                    binding.bannerMessage.setMaxLine(3)
                    binding.bannerMessage.setMessage(
                        getString(R.string.facilities_error_banner_tip))
                    binding.bannerMessage.setBackground(R.color.v3_color_FCEBB7)
                    binding.bannerMessage.setIcon(R.drawable.v3_icon_bf)

                    // Closing sets topOffset back to 0, so the next updateAdMargin positions the
                    // overlay from the ad height alone.
                    binding.bannerMessage.setCloseClickListener { v ->
                        bannerVisible = false
                        topOffset = 0
                        updateAdMargin()
                        binding.bannerMessage.visibility = View.GONE
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                    // Opens the news page with no station id, so the page's station filter is
                    // computed for null.
                    binding.bannerMessage.setContentClickListener { v ->
                        startActivity(
                            LorveLiaRealTimeNewsPage::class.java,
                            "key_LorveLia_stationId" to null,
                            "key_special_notice_tab" to LorveLiaRealTimeNewsPage.getStationFilterType(null),
                            "key_LorveLia_top_bar_margin" to "99",
                            "isFromBanner" to true,
                        )
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                    // The banner's total height is read and the overlay step recomputed only after
                    // the banner has been filled and made visible.
                    runOnMainThread {
                        topOffset = ViewExtensions.getTotalHeight(binding.bannerMessage)
                        updateAdMargin()
                    }
                }
            }
        )
    }

    private fun initViews() {
        // Fetches the outage report only when the network is available; offline, the stale cache
        // is cleared so it cannot trigger the banner.
        if (MtrUtils.isNetworkAvailable(this)) {
            OutageFetcher.getInstance().fetch(this) {
                onNewsEvent(it)
            }
        } else {
            OutageFetcher.getInstance().clearCachedReport()
        }
        // Initialize RecyclerView for search results
        adapter = SearchResultAdapter()
        binding.toolbar.titleText.text = getString(R.string.Label_Facilities_Available1)
        adapter.setShowMoreEnabled(false)
        binding.recyclerView.adapter = adapter

        // Observe search results
        model.resultsLiveData.observe(this) { items ->
            if (binding.searchBox.editText.text.isNullOrEmpty()) {
                ViewExtensions.setVisible(binding.layoutB, false)
                adapter.clearItems()
                return@observe
            }
            // No results shows layoutB and hides layoutC; any results do the reverse.
            if (items.isNullOrEmpty()) {
                ViewExtensions.setVisible(binding.layoutC, false)
                binding.layoutB.visibility = View.VISIBLE
            } else {
                ViewExtensions.setVisible(binding.layoutC, true)
                binding.layoutB.visibility = View.GONE
                // Items with station id "888" are collected first and removed afterwards, because
                // removing them while iterating the list would throw
                // ConcurrentModificationException.
                val flexItemsToRemove = ArrayList<PoiItem>()
                for (items1 in items) {
                    if (items1.getStationId() == "888") {
                        flexItemsToRemove.add(items1)
                    }
                }
                items.removeAll(flexItemsToRemove)
            }
            adapter.setHrStations(items)
        }

        // Set station click listener
        adapter.setStationListAdapter { item ->
            // Handle station selection
            TouchUtils.hideKeyboard(this)
            val stationId = item.getStationId()
            openStationDetail(stationId)
        }

        // Setup toolbar buttons
        binding.toolbar.closeButton.setOnClickListener { v ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        AccessibilityUtils.setAccessibilityLabel(
            binding.toolbar.closeButton,
            getString(R.string.talkback_in_app_tutorial_close_button),
            AccessibilityUtils.AccessibilityRole.NORMAL, this
        )

        // Label the exchange button for accessibility
        when (model.exitPageStyle) {
            FacilitiesViewModel.ExitPageStyle.NORMAL -> {
                AccessibilityUtils.setAccessibilityLabel(
                    binding.toolbar.exchangeButton,
                    getString(R.string.Label_Station_list),
                    AccessibilityUtils.AccessibilityRole.NORMAL, this
                )
            }

            FacilitiesViewModel.ExitPageStyle.STATION -> {
                AccessibilityUtils.setAccessibilityLabel(
                    binding.toolbar.exchangeButton,
                    getString(R.string.Label_Toolbar_GoogleMap2),
                    AccessibilityUtils.AccessibilityRole.NORMAL, this
                )
            }
        }
        binding.toolbar.exchangeButton.setOnClickListener { v ->
            onExchangeClick(v)
        }

        binding.toolbar.infoButton.setOnClickListener { v ->
            // Show info popup
            TouchUtils.hideKeyboard(this)
            LineInfoPopup(this, LineInfoPopup.DisplayMode.HR).show()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        AccessibilityUtils.setAccessibilityLabel(
            binding.toolbar.infoButton,
            "${getString(R.string.talkback_bffd_info_button)}${getString(R.string.VI_button)}",
            AccessibilityUtils.AccessibilityRole.NORMAL, this
        )

        // Setup search box
        binding.searchBox.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            // Text is trimmed of spaces and control characters; layoutD shows only for non-empty
            // trimmed text, and model.search runs on every change, including with an empty string.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                val currentText = s.toString().trim { it <= ' ' }
                // Uses the adapter's current item count, which still holds the previous results
                // because new ones arrive later through resultsLiveData.
                refreshSearchEmpty()
                if (currentText.isNotEmpty()) {
                    if (binding.layoutD.visibility == View.GONE) {
                        binding.layoutD.visibility = View.VISIBLE
                    }
                } else {
                    binding.layoutD.visibility = View.GONE
                }

                model.search(lifecycleOwner, currentText)
                // Toggle clear icon visibility
                binding.searchBox.setClearIconVisibility(!TextUtils.isEmpty(currentText))
                // Toggle search box background based on text input and focus state
                setSearchBoxBackground(currentText.isEmpty() && !binding.searchBox.editText.hasFocus())
            }

            override fun afterTextChanged(s: Editable) {
            }
        })


        // Add focus change listener to handle box background
        binding.searchBox.editText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // When focused, always use the input background
                setSearchBoxBackground(false)
            } else {
                // When focus lost, check if there is text
                if (binding.searchBox.editText.text.isNullOrEmpty()) {
                    // Empty state, use default background
                    setSearchBoxBackground(true)
                } else {
                    // Has content, use input background
                    setSearchBoxBackground(false)
                }
            }
        }



        // Setup tab click listeners
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.layoutE.setOnClickListener { onTypeTabClick(it) }
        binding.layoutF.setOnClickListener { onMapTabClick(it) }
    }

    /**
     * true selects the empty, unfocused background; false selects the active input background.
     */
    private fun setSearchBoxBackground(default: Boolean) {
        binding.searchBox.setBoxBackground(if (default) {
            R.drawable.v3_search_bar_input_background_text;
        } else {
            R.drawable.v3_search_bar_input_background;
        });
    }

    /**
     * layoutC is visible only when the adapter holds more than one item; with exactly 1 item it is
     * hidden.
     */
    private fun refreshSearchEmpty() {
        val count = adapter.itemCount
        ViewExtensions.setVisible(binding.layoutC, count > 1)
    }

    private fun onNewsEvent(it: OutageXmlHandler.OutageReport) {
    }

    /**
     * Returns early while an overlay is already showing, after storing the new keyword; otherwise
     * the old overlay is released before a new one is built.
     */
    private fun showStationAdBanner(keywords: String) {
        searchKeyword = keywords
        if (adBanner?.isShowing == true) {
            return
        }
        adBanner?.release()

        val builder = GuideOverlayController.Builder(this)
        builder.setLifecycleOwner(lifecycleOwner)
        builder.setSource(object : GuideSource(this) {
            override fun getSourceId(): String = "station_facilities"
            override fun getSourceName(): String = searchKeyword
        })

        adBanner = builder.build()
        updateAdMargin()
    }

    /**
     * Start autoTracker & GoogleAds load
     */
    private fun showTrackedBanner(
        googleAdUnitId: String,
        googleAdUnitKeywords: String,
    ) {
        // Before loading, the old ad height is cleared and the container hidden, so the overlay
        // does not allow for a stale ad; an empty unit id leaves the screen with no ad.
        adsHeight = 0
        updateAdMargin()
        ViewExtensions.setVisible(binding.layoutA, false)
        if (TextUtils.isEmpty(googleAdUnitId)) {
            return
        }
        // AutoTracker
        val autoTrackerTitle = "Station Facilities"
        GoogleAdHelper.AdRequestBuilder(this)
            .setDoublerAdUnitId(googleAdUnitId)
            .setAutoTrackerTitle(autoTrackerTitle)
            .setAutoTrackerClickSource(googleAdUnitKeywords)
            .setTopContainer(binding.layoutA)
            .setOnAdIdResolved { x ->
                val adWrapper = binding.layoutA.findViewById<View>(R.id.ad_wrapper)
                adWrapper?.apply {
                    ViewExtensions.setVerticalPadding(this, 0)
                }
                ViewExtensions.setVisible(binding.layoutA, true)
                runOnMainThread {
                    binding.layoutA.apply {
                        adsHeight = this.height
                        updateAdMargin()
                    }
                }
            }.load()
    }

    fun openStationDetail(stationId: String) {
        // Returns without navigating for an empty id or for the first id in
        // MTRConstant.googleMapStationID_HSR.
        if (TextUtils.isEmpty(stationId) || stationId == MTRConstant.googleMapStationID_HSR[0]) {
            return
        }
        val intent = Intent(this, FacilitiesDetailActivity::class.java)
        val bundle = Bundle().apply {
            putString(FacilitiesDetailActivity.stationIdKey, stationId)
            putString(FacilitiesDetailActivity.topBarMarginKey, "99")
        }
        intent.putExtras(bundle)
        startActivity(intent)
    }


    private fun onTypeTabClick(view: View) {
        selectTab(0)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onMapTabClick(view: View) {
        selectTab(1)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Clearing the text fires onTextChanged, which runs a search with an empty string and hides
     * layoutD before the style flips.
     */
    private fun onExchangeClick(view: View) {
        TouchUtils.hideKeyboard(this)
        updateTabStyle(true, binding.label1, binding.divider2)
        binding.searchBox.editText.setText("")
        // exchange fragment type
        when (model.exitPageStyle) {
            FacilitiesViewModel.ExitPageStyle.NORMAL -> {
                binding.layoutD.visibility = View.GONE
                // The new style is saved as its name string, NORMAL or STATION, and the exchange
                // icon is updated to match.
                model.exitPageStyle = FacilitiesViewModel.ExitPageStyle.STATION
                model.saveExitPageStyle("STATION")
                updateExchangeIcon()
            }

            FacilitiesViewModel.ExitPageStyle.STATION -> {
                if (binding.searchBox.editText.text.isNotEmpty()) {
                    binding.layoutD.visibility = View.VISIBLE
                }
                model.exitPageStyle = FacilitiesViewModel.ExitPageStyle.NORMAL
                model.saveExitPageStyle("NORMAL")
                updateExchangeIcon()
            }
        }
        // Returns to the first tab, so an exchange made while the type list is open lands on the
        // newly chosen main fragment.
        selectTab(0)
        // show the fragment matching the new style
        switchFragments(model.exitPageStyle == FacilitiesViewModel.ExitPageStyle.NORMAL)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun updateExchangeIcon() {
        if (model.exitPageStyle == FacilitiesViewModel.ExitPageStyle.NORMAL) {
            binding.toolbar.exchangeButton.setBackgroundResource(R.drawable.v3_exchange_station_icon);
        } else {
            binding.toolbar.exchangeButton.setBackgroundResource(R.drawable.v3_exchange_map_icon);
        }
    }

    /**
     * Tab 0 shows the map or station fragment for the current style, and any other value shows the
     * type list; in both cases the other fragments are hidden.
     */
    private fun selectTab(tabNum: Int) {
        if (tabNum == 0) {
            switchFragments(model.exitPageStyle == FacilitiesViewModel.ExitPageStyle.NORMAL)
            updateTabStyle(true, binding.label1, binding.divider2)
            updateTabStyle(false, binding.label2, binding.divider3)
        } else {
            supportFragmentManager.beginTransaction().apply {
                show(typeFragment)
                hide(mapFragment)
                hide(stationFragment)
                commit()

                updateTabStyle(false, binding.label1, binding.divider2)
                updateTabStyle(true, binding.label2, binding.divider3)
            }
        }
        scheduleFragmentTracking()
    }

    /**
     * true shows the map fragment and false shows the station fragment; the type fragment is
     * hidden either way.
     */
    private fun switchFragments(isMap: Boolean) {
        supportFragmentManager.beginTransaction().apply {
            show(if (isMap) mapFragment else stationFragment)
            hide(if (isMap) stationFragment else mapFragment)
            hide(typeFragment)
            commit()
        }
        scheduleFragmentTracking()
    }

    /**
     * A selected tab gets a 3dp bar in the selected colour, and an unselected tab gets a 1dp line
     * in the divider colour; at density 3 these are 9px and 3px.
     */
    private fun updateTabStyle(
        selected: Boolean,
        textView: TextView,
        divider: View,
    ) {
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(this, 3)
        )
        val paramsLine = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(this, 1)
        )
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        paramsLine.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        val selectedColor = resources.getColor(R.color.v3_color_2D70AD)
        val unSelectedColor = resources.getColor(R.color.v3_color_6F8799)
        val dividerColor = resources.getColor(R.color.v3_recycler_line_color)

        textView.setTextColor(if (selected) selectedColor else unSelectedColor);
        divider.setBackgroundColor(if (selected) selectedColor else dividerColor);
        divider.layoutParams = if (selected) params else paramsLine;
    }

    /**
     * With no banner and no ad, the overlay sits at 30dp. Otherwise it sits 8dp below both; for
     * example, topOffset 120px plus adsHeight 150px plus 16px (8dp at density 2) gives a step of
     * 286px.
     */
    fun updateAdMargin() {
        if (topOffset == 0 && adsHeight == 0) {
            adBanner?.setStep(ScreenUtils.dpToPx(this, 30))
        } else {
            adBanner?.setStep(topOffset + adsHeight + ScreenUtils.dpToPx(this, 8))
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // TouchUtils sees every touch before normal dispatch, and the event is still passed on.
        TouchUtils.handleActivityTouch(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        super.finish()
        // Applied after super.finish so that the exit uses this slide-out animation pair.
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out)
    }

    private fun scheduleFragmentTracking() {
        // The 100 ms delay lets the committed fragment transactions run (commit is asynchronous),
        // so isVisible reflects the new state.
        binding.layoutE.postDelayed({ trackVisibleFragments() }, 100)
    }

    // Loads ads and the guide banner for whichever fragment newly became visible
    private fun trackVisibleFragments() {
        // isVisible is checked before isNewFragment, so hidden fragments never replace
        // currentFragment; the type tab loads its ads through the fragment itself rather than
        // through showTrackedBanner.
        if (typeFragment.isVisible && isNewFragment(typeFragment)) {
            typeFragment.loadAds(binding.layoutA)
            showStationAdBanner("Station Facilities - Facility Type")
        }
        if (mapFragment.isVisible && isNewFragment(mapFragment)) {
            showTrackedBanner(BannerAdManager.sfMapBanner, "Search by System Map")
            showStationAdBanner("Station Facilities - System Map")
        }
        if (stationFragment.isVisible && isNewFragment(stationFragment)) {
            showTrackedBanner(BannerAdManager.sfStationListBanner, "Search by Station")
            showStationAdBanner("Station Facilities - Station")
        }
    }

    /**
     * This check has a side effect: it records the fragment as current, so a second call with the
     * same fragment returns false, which prevents a repeat ad load.
     */
    private fun isNewFragment(fragment: Fragment): Boolean {
        if (fragment == currentFragment) {
            return false
        }
        currentFragment = fragment
        return true
    }

    companion object
}
