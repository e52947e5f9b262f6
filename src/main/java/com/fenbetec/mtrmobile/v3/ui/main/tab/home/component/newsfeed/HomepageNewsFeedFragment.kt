/*
 * Shows the home-screen news feed as a row of filter buttons paired one-to-one with pages in a
 * ViewPager2 that cannot be swiped. Each time NoticeListViewModel publishes notice groups,
 * populateFilters rebuilds the buttons, pages and titles in matching order: "all" at index 0, the
 * nearby page at index 1, one page per group, then a bookmark page when logged in. Button clicks
 * and page selection keep the highlighted button, analytics and the bottom sheet in step. Index 1
 * is shown only after the location permission request reports back. Resume, location-mode changes
 * and permission results refresh the nearby icon and page, while EventBus and base-class events
 * drive the no-network banner, bottom padding and station bar.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.newsfeed

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.overlay.FilterButtonBinding
import app.home.binding.NewsFeedBaseBinding
import com.fenbetec.mtrmobile.v3.utils.imageloader.loadUrl
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.NewsFeedGroup
import com.fenbetec.mtrmobile.v3.basic.LoginState
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.LocationModeWatcher
import com.fenbetec.mtrmobile.v3.common.LocationPermissionChecker
import com.fenbetec.mtrmobile.v3.common.LocationTracker
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.HomeRefreshEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.HomeState
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.ItemPosition
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.NewsFeedSelectedStationActivity
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.NoticeListViewModel
import com.fenbetec.mtrmobile.v3.utils.EventBusManager
import com.fenbetec.mtrmobile.v3.utils.dpToPx
import com.fenbetec.mtrmobile.v3.utils.runOnUiThreadDelayed
import com.fenbetec.mtrmobile.v3.utils.setPaddingBottom
import com.fenbetec.mtrmobile.v3.utils.setVisible
import com.fenbetec.mtrmobile.v3.widget.SupportViewPagerBottomSheetBehavior
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import utilV2.AnalyticsTracker

class HomepageNewsFeedFragment : BasicFragment<NewsFeedBaseBinding>() {
    /**
     * Assigned in initViewModel; updateNetworkState and restoreStationFilter read it.
     */
    private lateinit var viewModel: NoticeListViewModel

    /**
     * Becomes true the first time updateNetworkState takes its else branch and is never reset
     * here, so after that the banner stays hidden even when isZalveLorEnabled turns false.
     */
    private var networkReady = false

    override fun getContentLayoutId(): Int {
        return R.layout.v3_fragment_home_newsfeed
    }

    override fun initViewModel() {
        // Scoped to this fragment, so the model and its cached notices outlive configuration
        // changes.
        val model: ViewModel = ViewModelProvider(this).get(NoticeListViewModel::class.java)
        if (model is BaseViewModel) {
            // Registers eventObserver only for BaseViewModel subtypes, while the next line still
            // casts to NoticeListViewModel.
            model.addEventListener(lifecycleOwner, eventObserver)
        }
        viewModel = model as NoticeListViewModel
        // Every non-null list rebuilds all buttons and pages through populateFilters, and null
        // emissions are ignored.
        viewModel.notices.observe(lifecycleOwner) { list -> list?.let { populateFilters(it) } }
        // When the flag is false, the first load waits for updateNetworkState.
        if (CommonHelper.isZalveLorEnabled()) {
            viewModel.loadNotices()
        }
    }

    // region init
    override fun onInit(binding: NewsFeedBaseBinding) {
        EventBusManager.getInstance().register(lifecycleOwner, this)
        setupClickListeners()
        setupViewPager()
        registerConnectivityCallback()
        binding.stationContainer.setVisible(false)
    }

    private fun setupClickListeners() {
        binding.stationContainer.setOnClickListener { view ->
            openStationPicker()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.noNetWorkContainer.setOnClickListener { view ->
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }

    private fun setupViewPager() {
        binding.viewPager.apply {
            // With swiping off, pages change only through setCurrentItem from the filter clicks,
            // the permission callback and populateFilters.
            isUserInputEnabled = false
            // The pager keeps no saved state of its own, so after recreation it shows whatever
            // populateFilters supplies.
            isSaveEnabled = false
            registerOnPageChangeCallback(pageChangeCallback)
            adapter = object : FragmentStateAdapter(this@HomepageNewsFeedFragment) {
                // Returns the instance kept in filterPages rather than a new one, so filterPage
                // and the bottom sheet assignments refer to the fragments actually shown.
                override fun createFragment(position: Int): Fragment = filterPages[position]
                override fun getItemCount(): Int = filterPages.size
                // Ids come from each page's hashCode, and containsItem tests the same value
                // against the current list, so an id counts as stale once no page in filterPages
                // yields it.
                override fun getItemId(position: Int): Long = filterPages[position].hashCode().toLong()
                override fun containsItem(itemId: Long): Boolean = filterPages.any { it.hashCode().toLong() == itemId }
            }
        }
    }

    private fun registerConnectivityCallback() {
        LocationModeWatcher.observe(lifecycleOwner, object : LocationModeWatcher.LocationStateListener {
            override fun onLocationStateChanged(isAvailable: Boolean, isActive: Boolean) {
                if (isAvailable) {
                    // Runs 500 ms later on the UI thread; when location becomes unavailable
                    // nothing is refreshed here, and the next onResume covers it.
                    runOnUiThreadDelayed({
                        refreshNearbyIcon()
                        refreshNearbyPage()
                    }, 500L)
                }
            }
        })
    }

    // endregion

    // region events
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomeRefreshEvent) {
        // With the flag false, a refresh event leaves the banner as it is.
        if (CommonHelper.isZalveLorEnabled()) {
            updateNetworkState()
        }
    }
    // endregion

    override fun onLoginStateChange(loginState: LoginState) {
        super.onLoginStateChange(loginState)
        // Rebuilds the filters from the cached notices, which leaves out the bookmark button and
        // page whenever CommonHelper.isLoggedIn() is false by then.
        if (loginState == LoginState.LoggedOut || loginState == LoginState.Initial) {
            restoreStationFilter()
        }
    }

    override fun onResume() {
        super.onResume()
        updateNetworkState()
        refreshNearbyIcon()
        refreshNearbyPage()
    }

    override fun onEvent(event: Any) {
        super.onEvent(event)
        if (event is ItemPosition) {
            // The event's position is applied as the pager's bottom padding, not used as a page
            // index.
            binding.viewPager.setPaddingBottom(event.position)
        } else if (event is HomeState) {
            // The station bar shows only for an active HomeState while the nearby page is current;
            // any other HomeState hides it.
            if (event.active && binding.viewPager.currentItem == 1) {
                binding.stationContainer.setVisible(true)
                binding.selectedStationPrefix.text = event.title
                // A subtitle equal to the empty-station prefix string is drawn in v3_color_003562,
                // and any other value, including null, in black.
                if (event.subtitle?.equals(getString(R.string.v3_newsfeed_recommend_empty_station_prefix)) == true) {
                    binding.selectedStation.text = event.subtitle
                    binding.selectedStation.setTextColor(ctx.getColor(R.color.v3_color_003562))
                } else {
                    binding.selectedStation.setTextColor(ctx.getColor(R.color.black))
                    binding.selectedStation.text = event.subtitle
                }
            } else {
                binding.stationContainer.setVisible(false)
            }
        }
    }

    // region private methods
    private fun updateNetworkState() {
        // The banner shows only when the flag is false and networkReady is still false. Example: a
        // first call with the flag true sets networkReady, hides the banner and loads if needed; a
        // later call with the flag false still hides it.
        if (!CommonHelper.isZalveLorEnabled() && !networkReady) {
            binding.noNetWorkContainer.setVisible(true)
        } else {
            networkReady = true
            binding.noNetWorkContainer.setVisible(false)
            // Null means no list has been published yet; an empty list counts as loaded and is not
            // fetched again.
            if (viewModel.notices.value == null) {
                viewModel.loadNotices()
            }
        }
    }

    private fun refreshNearbyIcon() {
        // nearbyFilterItem is null until populateFilters has run, so earlier calls do nothing.
        nearbyFilterItem?.let { item ->
            val drawableRes = if (hasCoarseLocation() && hasFineLocation()) {
                R.drawable.v3_icon_newsfeed_nearby_filter
            } else {
                R.drawable.v3_icon_newsfeed_nearby_no_localtion
            }
            item.iconV.setImageDrawable(resources.getDrawable(drawableRes))
        }
    }

    private fun refreshNearbyPage() {
        // Index 1 is the nearby page by the order populateFilters builds, and permission state is
        // pushed to it only while it is current.
        if (binding.viewPager.currentItem == 1) {
            val fineLocation = hasFineLocation()
            getNearbyPage()?.setLocationPermitted(fineLocation)
        }
    }

    private fun hasCoarseLocation(): Boolean {
        // Returns false whenever isLocationEnabled2 reports location off, even if the permission
        // is granted.
        if (!CommonHelper.isLocationEnabled2(requireActivity())) return false
        return ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun hasFineLocation(): Boolean {
        if (!CommonHelper.isLocationEnabled2(requireActivity())) return false
        return ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun populateFilters(items: List<NewsFeedGroup>) {
        // Buttons, pages and titles are appended in the same order, so index i in each names one
        // filter; bindFilterClickListeners and pageChangeCallback both depend on that.
        filterTitles.clear()
        val buttons = mutableListOf<FilterButtonBinding>()
        val pages = mutableListOf<FilterNewsFeedPage>()

        buttons += createFilterItem(getString(R.string.v3_homepage_filter_all), null)
        pages += FilterNewsFeedPage.create(0, null, mapOf(
            "EXTRA_FILTER_TYPE_NAME" to getString(R.string.v3_homepage_filter_all)
        ))
        filterTitles.add(getString(R.string.v3_homepage_filter_all))

        val nearbyButton = createFilterItem(
            getString(R.string.v3_homepage_filter_nearby),
            R.drawable.v3_icon_newsfeed_nearby_no_localtion
        )
        // Starts with the no-location icon; refreshNearbyIcon near the end of this method swaps it
        // if location is available.
        nearbyFilterItem = nearbyButton
        buttons += nearbyButton

        // Kept in filterPage so getNearbyPage can reach it later through a safe cast.
        filterPage = NearbyNewsfeedPage.create()
        filterTitles.add(getString(R.string.v3_homepage_filter_nearby))
        pages += filterPage!!

        if (items.isNotEmpty()) {
            items.forEach { item ->
                val button = createFilterItem(item.title, item.icon?.url)
                button.root.tag = item
                buttons += button

                // A null title gives the page and analytics an empty name, while the button
                // receives the null title itself.
                val name = item.title.orEmpty()
                pages += FilterNewsFeedPage.create(
                    3,
                    item.newsCategories?.mapNotNull { it.uid }?.joinToString(","),
                    mapOf(
                        "EXTRA_FILTER_TYPE_NAME" to name
                    )
                )
                filterTitles.add(name)
            }
        }

        // Example: two groups while logged in give five filters, with "all" at 0, nearby at 1, the
        // groups at 2 and 3 and bookmarks at 4.
        if (CommonHelper.isLoggedIn()) {
            buttons += createFilterItem(
                getString(R.string.v3_homepage_newsfeed_filter_bookmark),
                R.drawable.v3_icon_homepage_bookmark
            )
            filterTitles.add(getString(R.string.v3_homepage_newsfeed_filter_bookmark))
            pages += FilterNewsFeedPage.create(2, null, mapOf(
                "EXTRA_FILTER_TYPE_NAME" to getString(R.string.v3_homepage_newsfeed_filter_bookmark)
            ))
        }

        binding.filterButtonContainer.removeAllViews()
        // Cleared so selectFilterItem below neither deselects a button that is no longer shown nor
        // returns early.
        selectedFilterItem = null

        buttons.forEach { button ->
            binding.filterButtonContainer.addView(
                button.root,
                ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    marginEnd = dpToPx(12)
                }
            )
        }

        filterItems = buttons
        bindFilterClickListeners()

        if (pages.isNotEmpty()) {
            // Each page gets the sheet behavior before the adapter sees it; if no sheet ancestor
            // is found, the pages are left unchanged.
            getBottomSheetBehavior()?.let { behavior ->
                pages.forEach { it.bottomSheetBehavior = behavior }
            }
            setFilterPages(pages)
        }

        refreshNearbyIcon()
        refreshNearbyPage()
        // Returns to "all" and highlights its button explicitly, because setCurrentItem does not
        // report a selection when the pager is already at 0.
        binding.viewPager.setCurrentItem(0, false)
        selectFilterItem(buttons[0])
    }

    private fun bindFilterClickListeners() {
        filterItems.forEachIndexed { index, button ->
            button.root.setOnClickListener { view ->
                if (binding.viewPager.currentItem != index) {
                    AnalyticsTracker.trackNewsfeedFilter(filterTitles[index])
                }
                // The nearby button does not switch pages itself; the permission callback in
                // requestLocationUpdates moves the pager to 1 once the result arrives.
                if (index == 1) {
                    requestLocationUpdates()
                    AnalyticsTracker.trackLocationCapture("nearby_newsfeed")
                    getNearbyPage()?.reportLocationSearch()
                } else {
                    binding.stationContainer.setVisible(false)
                    binding.viewPager.setCurrentItem(index, false)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    private fun selectFilterItem(button: FilterButtonBinding) {
        // Tapping the selected button again changes nothing; otherwise the old button returns to
        // the unselected tint and the new one gets the selected tint.
        if (selectedFilterItem == button) return
        selectedFilterItem?.setSelected(false)
        updateFilterTint(selectedFilterItem, false)
        button.setSelected(true)
        updateFilterTint(button, true)
        selectedFilterItem = button
    }

    private fun updateFilterTint(item: FilterButtonBinding?, selected: Boolean) {
        item ?: return
        item.root.getTag()
        // The unselected colour matches the tint createFilterItem gives every new button.
        val colorRes = if (selected) R.color.v3_color_417FBF else R.color.v3_color_003562
        item.iconV.imageTintList = ColorStateList.valueOf(resources.getColor(colorRes))
    }

    private fun restoreStationFilter() {
        // Does nothing if no notice list has been loaded yet.
        viewModel.notices.value?.let { items ->
            populateFilters(items)
            binding.filterContainer.scrollTo(0, 0)
            binding.stationContainer.setVisible(false)
        }
    }

    /**
     * filterItems, filterPages and filterTitles share one index per filter and are all replaced by
     * populateFilters.
     */
    private var filterItems: List<FilterButtonBinding> = mutableListOf()
    private var filterPages: List<FilterNewsFeedPage> = listOf()
    private var filterTitles: MutableList<String> = mutableListOf()
    private var selectedFilterItem: FilterButtonBinding? = null
    /**
     * Filled by the first successful lookup in getBottomSheetBehavior.
     */
    private var bottomSheetBehavior: SupportViewPagerBottomSheetBehavior<*>? = null
    private var filterPage: FilterNewsFeedPage? = null
    private var nearbyFilterItem: FilterButtonBinding? = null

    private fun setFilterPages(pages: List<FilterNewsFeedPage>) {
        this.filterPages = pages
        // A limit equal to the page count keeps every page created, so five pages give a limit of
        // five.
        binding.viewPager.offscreenPageLimit = pages.size
        binding.viewPager.adapter?.let { adapter ->
            adapter.notifyDataSetChanged()
        }
    }

    private fun getBottomSheetBehavior(): SupportViewPagerBottomSheetBehavior<*>? {
        // Until an ancestor carries the behavior this returns null and searches again on the next
        // call.
        if (bottomSheetBehavior == null) {
            val sheet = binding.viewPager.findBottomSheetParent() ?: return null
            bottomSheetBehavior = SupportViewPagerBottomSheetBehavior.from(sheet)
        }
        return bottomSheetBehavior
    }

    // Walks up the view tree to the view that carries the bottom sheet behavior.
    private fun View.findBottomSheetParent(): View? {
        var current: View? = this
        while (current != null) {
            val layoutParams = current.layoutParams
            // Checks the pager itself first, then each parent, and stops at the first
            // CoordinatorLayout child carrying the behavior.
            if (layoutParams is CoordinatorLayout.LayoutParams && layoutParams.behavior is SupportViewPagerBottomSheetBehavior<*>) {
                return current
            }
            current = current.parent as? View
        }
        return null
    }

    private fun resetBottomSheet() {
        // Called on every page selection, so each newly shown page starts with the sheet scrolled
        // to the top.
        getBottomSheetBehavior()?.scrollToTop()
    }

    private fun getNearbyPage(): NearbyNewsfeedPage? = filterPage as? NearbyNewsfeedPage

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The position indexes filterItems directly, which relies on buttons and pages being
            // built in the same order.
            selectFilterItem(filterItems[position])
            resetBottomSheet()
        }
    }

    private fun openStationPicker() {
        getNearbyPage()?.setExpanded(true)
        startActivityForResult(NewsFeedSelectedStationActivity::class.java, { _: Int, data: Intent? ->
            val stationId = data?.getStringExtra("RESULT_STATION_ID")
            if (!stationId.isNullOrEmpty()) {
                AnalyticsTracker.trackNearbyNewsfeedSelectStation(stationId)
                getNearbyPage()?.selectStation(stationId)
            }
        })
    }

    private fun requestLocationUpdates() {
        LocationPermissionChecker.requestLocationPermissionFromActivity(requireActivity(), object : LocationPermissionChecker.PermissionResultCallback {
            override fun onResult(granted: Boolean, hasLocation: Boolean) {
                refreshNearbyIcon()
                // The page receives hasLocation rather than granted, and it is cleared and updated
                // before the pager switches to it.
                getNearbyPage()?.clearSelectedStation(hasLocation)
                getNearbyPage()?.setLocationPermitted(hasLocation)
                binding.viewPager.setCurrentItem(1, false)
                // the fix the Nearby page's listener waits for
                if (hasLocation) {
                    LocationTracker.startLocationUpdates()
                }
            }
        })
    }

    /**
     * A String icon is loaded as a URL and an Int as a drawable resource, while anything else
     * hides the icon; every button starts with the unselected tint.
     */
    private fun createFilterItem(text: String?, icon: Any?): FilterButtonBinding {
        val item = FilterButtonBinding.inflate(layoutInflater)
        item.iconV.setVisible(true)
        val tint = resources.getColor(R.color.v3_color_003562)
        item.iconV.imageTintList = ColorStateList.valueOf(tint)
        when (icon) {
            is String -> item.iconV.loadUrl(icon)
            is Int -> item.iconV.setImageResource(icon)
            else -> item.iconV.setVisible(false)
        }
        item.title = text
        return item
    }
    // endregion

    // region member
    companion object
    // endregion
}
