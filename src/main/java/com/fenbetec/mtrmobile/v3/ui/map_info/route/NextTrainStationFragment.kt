/*
 * Shows two station lists, one per tab (HR and LR), each backed by its own MapInfoAdapter, and
 * lets the user sort them, open a station's detail page, or open the station nearest the last
 * known location. onInit gets NextTrainViewModel first; observeStations then fills the adapters
 * from data the view model already holds, or else from the application-wide LiveData once it
 * delivers a non-null response. The view model's selectedTab LiveData drives showTab and
 * updateLocationTip, so tab clicks only call selectTab and leave the redraw to that observer.
 * onLocationReceived stores the nearest HR and LR stations on the view model, where the footer
 * click handler and the location tip read them back. Each tab also loads its own ads, and the
 * hosting NextTrainActivity is told whether the second tab is active.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.binding8.NearbyStationBinding
import app.cyrania.SortPopup
import app.location2.PoiItem
import com.cp.mtrapi.response.HRStationsResponse
import com.cp.mtrapi.response.LRStationsResponse
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.GoogleAdHelper
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.MapInfoAdapter
import com.fenbetec.mtrmobile.v3.ui.map_info.route.TripPlannerViewModel.RouteTab
import com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail.LSNextTrainHRStationDetailPage
import com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail.LSNextTrainLRStationDetailPage
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import com.fenbetec.mtrmobile.v3.utils.setHeightChangeListener
import ads.BannerAdManager
import station2.StationLineFilter
import event.PageSelectEvent
import utilV2.AppLogger

class NextTrainStationFragment : GpsBaseFragment<NearbyStationBinding>(), SortPopup.SortListener {

    /**
     * Set by the HR observer once a non-null response has been given to hrAdapter, so the body of
     * that observer runs at most once.
     */
    var hrStationsLoaded: Boolean = false
    /**
     * Assigned in onInit; a handler that reads it before onInit has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: NextTrainViewModel

    /**
     * Sent to the parent in a PageSelectEvent from the ads height listener and again each time the
     * fragment becomes visible.
     */
    private var pageIndex = 0
    /**
     * Both adapters take the same constructor argument; what each shows is set later through
     * setHRStations/setLRStations and setMode.
     */
    private val hrAdapter = MapInfoAdapter(1)
    private val lrAdapter = MapInfoAdapter(1)

    private fun setupAds() {
        binding.llAdsContainer.apply {
            // The first value the listener reports is stored as pageIndex and forwarded to the
            // parent at once.
            setHeightChangeListener { newHeight, adHeight ->
                this@NextTrainStationFragment.pageIndex = newHeight
                sendToParent(PageSelectEvent(pageIndex))
            }
        }
    }

    override fun onInit(binding: NearbyStationBinding) {
        // Scoped to this fragment, so the same view model instance is returned for this fragment
        // across configuration changes.
        val viewModel: ViewModel = ViewModelProvider(this).get(NextTrainViewModel::class.java)
        // eventObserver is registered only when the view model extends BaseViewModel; the cast
        // below still requires NextTrainViewModel and throws otherwise.
        if (viewModel is BaseViewModel) {
            viewModel.addEventListener(lifecycleOwner, eventObserver)
        }
        model = viewModel as NextTrainViewModel
        // Order matters: observeStations reads model, and the selectedTab observer added in
        // bindListeners calls showTab, which swaps in adapters that observeStations has already
        // configured.
        setTabTexts()
        observeStations()
        bindListeners()
        setupAds()
    }

    /**
     * Fallback used when no nearest station is known: with every permission granted, the footer
     * shows the tip with "-" in place of a name; without them the station cell is shown and the
     * footer is hidden.
     */
    private fun showCurrentLocationHint() {
        if(CommonHelper.hasAllPermissions(requireActivity())) {
            binding.stationCell.visibility = View.GONE
            binding.footerLayout.visibility = View.VISIBLE
            binding.titleText.text = String.format(getString(R.string.v3_next_train_current_location_tip), "-")
        } else {
            binding.stationCell.visibility = View.VISIBLE
            binding.footerLayout.visibility = View.GONE
        }
    }

    private fun setTabTexts() {
        binding.emptyState.tvSearchMtr.text = getString(R.string.v3_next_train_mtr_tab)
        binding.emptyState.tvSearchLr.text = getString(R.string.v3_next_train_lr_tab)
    }

    override fun initViewModel() {

    }

    override fun onLocationReceived() {
        // Both station responses must already be loaded; if either is null, this location is
        // ignored and the nearest stations stay as they were.
        if (MtrUtils.lastLocation != null) {
            if (model.stationBaseInfo.getHRStationsResponse() != null) {
                if (model.stationBaseInfo.getLRStationsResponse() != null) {
                    val hrService = model.stationBaseInfo.getHRStationsResponse()!!
                    model.hrStation = hrService.getNearestStation(MtrUtils.lastLocation)
                    val lrService = model.stationBaseInfo.getLRStationsResponse()!!
                    model.lrStation = lrService.getNearestStation(MtrUtils.lastLocation)
                    // The !! throws if selectedTab has no value yet when a location arrives.
                    val tab = model.selectedTab.value!!
                    updateLocationTip(tab)
                }
            }
        }
    }

    /**
     * Called with true for the LR tab and false for the MTR tab; it has no effect unless the host
     * activity is a NextTrainActivity.
     */
    private fun updateActivityTab(isSelect: Boolean) {
        if (activity is NextTrainActivity) {
            (activity as NextTrainActivity).secondTabEnabled = isSelect
        }
    }

    /**
     * The chosen tab gets the 3 dp indicator and the active colour, the other gets the 1 dp line,
     * and the list switches to that tab's adapter and refreshes it.
     */
    private fun showTab(tab: RouteTab) {
        if (tab == RouteTab.TabMtrSelected) {
            AppLogger.logErrorMessage(TAG, "showSelectTab")
            binding.topPanel.visibility = View.VISIBLE
            styleTab(true, binding.emptyState.tvSearchMtr, binding.emptyState.hrLine)
            styleTab(false, binding.emptyState.tvSearchLr, binding.emptyState.lrLine)
            binding.stationList.adapter = hrAdapter
            hrAdapter.refresh()
        } else {
            binding.topPanel.visibility = View.VISIBLE
            styleTab(false, binding.emptyState.tvSearchMtr, binding.emptyState.hrLine)
            styleTab(true, binding.emptyState.tvSearchLr, binding.emptyState.lrLine)
            binding.stationList.adapter = lrAdapter
            lrAdapter.refresh()
        }
    }

    override fun getContentLayoutId() = R.layout.v3_fragment_next_train_station

    override fun onLocationFailed() {

    }

    override fun onGpsStatusChanged(isGpsOpen: Boolean) {

    }

    /**
     * The choice goes to the current tab only. It is stored both as a plain field, which
     * showSearchDialog reads to preselect it, and in LiveData. HR: kLine gives mode 103 and
     * anything else 104. LR: kLine 201, kLrZone 202, otherwise 203. A null sortMethod throws at
     * the !!.
     */
    override fun onSortSelected(sortMethod: MtrUtils.SortMethod?) {
        if(model.selectedTab.value == RouteTab.TabMtrSelected) {
            model.mtrSortBy = sortMethod!!
            model.mtrSortLiveData.value = sortMethod
            if(sortMethod == MtrUtils.SortMethod.kLine){
                hrAdapter.setMode(103)
                hrAdapter.refresh()
            }else{
                hrAdapter.setMode(104)
                hrAdapter.refresh()
            }
        } else {
            model.lrSortBy = sortMethod!!
            model.lrSortLiveData.value = sortMethod
            when(sortMethod) {
                MtrUtils.SortMethod.kLine -> lrAdapter.setMode(201)
                MtrUtils.SortMethod.kLrZone -> lrAdapter.setMode(202)
                else -> lrAdapter.setMode(203)
            }
            lrAdapter.refresh()
        }
    }

    private fun showSearchDialog() {
        // The boolean tells the popup whether the MTR tab is showing, the last argument preselects
        // that tab's current sort, and the result comes back through onSortSelected.
        val popup = SortPopup(
            requireContext(),
            binding.iconImage,
            this,
            model.selectedTab.value == RouteTab.TabMtrSelected,
            if(model.selectedTab.value == RouteTab.TabMtrSelected) model.mtrSortBy else model.lrSortBy
        )
        popup.showPopup()
    }

    private fun styleTab(
        isActive: Boolean,
        textView: TextView,
        indicator: View
    ) {
        // New layout params are built on every call; dpToPx turns the 3 dp active height and the 1
        // dp inactive height into pixels for this screen.
        val hightLineParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            ScreenUtils.dpToPx(requireActivity(), 3)
        )
        val lowLineParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            ScreenUtils.dpToPx(requireActivity(), 1)
        )
        hightLineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        lowLineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        val activeColor = resources.getColor(R.color.v3_color_417FBF4)
        val normalColor = resources.getColor(R.color.v3_color_6F8799)
        textView.setTextColor(
            if (isActive) activeColor else normalColor
        )
        indicator.layoutParams = if (isActive) hightLineParams else lowLineParams
    }

    /**
     * Every launch carries "by_entry_point" = "All Tool". The LR tab opens the LR detail page; any
     * other tab value, including null, opens the HR page and also adds key_from_all_tools = true.
     */
    private fun openStationDetail(stationId: String) {
        val intent = Intent().apply {
            putExtra("station_id", stationId)
            putExtra("by_entry_point", "All Tool")
            if (model.selectedTab.value == RouteTab.TabLrSelected) {
                setClass(requireContext(), LSNextTrainLRStationDetailPage::class.java)
            } else {
                putExtra("key_from_all_tools", true)
                setClass(requireContext(), LSNextTrainHRStationDetailPage::class.java)
            }
        }
        startActivity(intent)
    }

    /**
     * Names the given tab's nearest station in the footer tip and hides the station cell; when
     * that station is unknown it falls back to showCurrentLocationHint.
     */
    private fun updateLocationTip(tab: RouteTab) {
        when(tab) {
            RouteTab.TabLrSelected -> {
                if(model.lrStation != null){
                    binding.footerLayout.visibility = View.VISIBLE
                    binding.titleText.text = String.format(getString(R.string.v3_next_train_current_location_tip), model.lrStation!!.getName())
                    if (binding.footerLayout.visibility == View.GONE) {
                        binding.footerLayout.visibility = View.VISIBLE
                    }
                    binding.stationCell.visibility = View.GONE
                }else {
                    showCurrentLocationHint()
                }
            }
            else -> {
                if(model.hrStation != null){
                    binding.footerLayout.visibility = View.VISIBLE
                    binding.titleText.text = String.format(getString(R.string.v3_next_train_current_location_tip), model.hrStation!!.getName())
                    if (binding.footerLayout.visibility == View.GONE) {
                        binding.footerLayout.visibility = View.VISIBLE
                    }
                    binding.stationCell.visibility = View.GONE
                }else {
                    showCurrentLocationHint()
                }
            }
        }
    }

    /**
     * Builds and loads an ad request for the given tab; every unit id and the analytics source are
     * picked by whether the tab is MTR, so any other value gets the LR set.
     */
    private fun showGuideOverlay(tab: RouteTab) {
        GoogleAdHelper.AdRequestBuilder(requireContext()).apply {
            setAdListener(getFullScreenHelper())
            setCellContainer(binding.root)
            setDoublerContainer(binding.llAdsContainer)
            setDoublerAdUnitId(if (tab == RouteTab.TabMtrSelected) BannerAdManager.ntMtrStationListBanner else BannerAdManager.ntLrStationListBanner)
            setCellAdUnitId(if (tab == RouteTab.TabMtrSelected) BannerAdManager.ntMtrStationListCellAd else BannerAdManager.ntLrStationListCellAd)
            setVideoAdUnitId(if (tab == RouteTab.TabMtrSelected) BannerAdManager.ntMtrStationListVideoCellAd else BannerAdManager.ntLrStationListVideoCellAd)
            setAnalyticsScreen("Next Train")
            setAnalyticsSource(if (tab == RouteTab.TabMtrSelected) "HR-Search by Station List" else "LR-Search by Station List")
            load()
        }
    }

    private fun observeStations() {
        // Data already on the view model is used directly. Otherwise the fragment observes the
        // application-wide LiveData and removes the observer on the first non-null value, so the
        // list is filled once.
        if (model.stationBaseInfo.getHRStationsResponse() == null) {
            MTRMobileApplication.stationInfo
                .hrStationsResponseLiveData
                .observe(this, object :
                    Observer<HRStationsResponse?> { override fun onChanged(response: HRStationsResponse?) {
                    if (response != null && !hrStationsLoaded) {
                        MTRMobileApplication.stationInfo
                            .hrStationsResponseLiveData
                            .removeObserver(this)
                        hrAdapter.setHRStations(response)
                        hrStationsLoaded = true
                        AppLogger.logErrorMessage(TAG, "onChanged hrStationsResponseLiveData= " + response)
                        // Redraws with the current tab once the data arrives, because showTab may
                        // already have run against an empty adapter.
                        model.selectedTab.value?.let {
                            updateLocationTip(it)
                            showTab(it)
                        }

                    }
                } })
        } else {
            hrAdapter.setHRStations(model.stationBaseInfo.getHRStationsResponse())
        }
        if (model.stationBaseInfo.getLRStationsResponse() == null) {
            MTRMobileApplication.stationInfo
                .lrStationsResponseLiveData
                .observe(this, object :
                    Observer<LRStationsResponse?> { override fun onChanged(response: LRStationsResponse?) {
                    // Unlike the HR path there is no loaded flag; removing the observer is what
                    // stops a second load.
                    if (response != null) {
                        MTRMobileApplication.stationInfo
                            .lrStationsResponseLiveData
                            .removeObserver(this)
                        lrAdapter.setLRStations(response)
                        AppLogger.logErrorMessage(TAG, "onChanged lrStationsResponseLiveData= " + response)
                        model.selectedTab.value?.let {
                            updateLocationTip(it)
                            showTab(it)
                        }
                    }
                }
                })
        } else {
            lrAdapter.setLRStations(model.stationBaseInfo.getLRStationsResponse())
        }
        // Runs on both paths and passes whatever the view model holds, which is null when the
        // LiveData path was taken.
        hrAdapter.setHRStations(model.stationBaseInfo.getHRStationsResponse())
        lrAdapter.setLRStations(model.stationBaseInfo.getLRStationsResponse())
        // The initial modes match the kLine branches of onSortSelected: 103 for HR and 201 for LR.
        hrAdapter.setMode(103)
        lrAdapter.setMode(201)

        hrAdapter.setStationClickListener {
            // The !! throws if the adapter reports a null item.
            onStationSelected(it!!)
        }

        lrAdapter.setStationClickListener {
            onStationSelected(it!!)
        }
        // The HR list is shown first; showTab replaces it once selectedTab has a value.
        binding.stationList.adapter = hrAdapter
    }

    private fun onStationSelected(item: PoiItem) {
        // Ignores clicks after detachment, where requireContext inside openStationDetail would
        // throw.
        if (context == null || activity == null) return
        MtrUtils.hideKeyboardActivity(activity)
        openStationDetail(item.getStationId())
    }

    private fun bindListeners() {
        // Each change of selectedTab repaints the tip and the list; tab!! throws if the value is
        // null.
        model.selectedTab.observe(this) { tab ->
            AppLogger.logErrorMessage(TAG, "currentTab = $tab")
            updateLocationTip(tab!!)
            showTab(tab)
        }

        binding.footerLayout.setOnClickListener {
            // On the MTR tab, the nearest HR station opens only if at least one of its enabled
            // lines passes isSupportedLine, and break keeps it to one launch. On the LR tab it
            // opens by getID with no line check.
            if(model.selectedTab.value == RouteTab.TabMtrSelected){
                if(model.hrStation != null) {
                    // Open the detail page only if one of the station's lines is displayed
                    for(line in StationLineFilter.getInstance().getEnabledLineNames(model.hrStation, true)) {
                        if (StationLineFilter.getInstance().isSupportedLine(line as String)) {
                            openStationDetail(model.hrStation!!.getStationId())
                            break
                        }
                    }
                }
            }else{
                if(model.lrStation != null) {
                    openStationDetail(model.lrStation!!.getID())
                }
            }

        }
        binding.actionText.setOnClickListener {
            requestLocationPermission()
        }
        binding.topPanel.setOnClickListener {
            showSearchDialog()
        }
        // The tab goes through the view model, so the selectedTab observer does the repaint; this
        // handler only loads that tab's ads and updates the activity.
        binding.emptyState.layoutSearchMtr.setOnClickListener {
            model.selectTab(RouteTab.TabMtrSelected)
            showGuideOverlay(RouteTab.TabMtrSelected)
            updateActivityTab(false)
        }
        binding.emptyState.layoutSearchLr.setOnClickListener {
            model.selectTab(RouteTab.TabLrSelected)
            showGuideOverlay(RouteTab.TabLrSelected)
            updateActivityTab(true)
        }
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * When shown again, it re-sends pageIndex, reloads ads for the current tab (MTR if none is
     * set), and tells the activity the second tab is active for any value but MTR, null included.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden) {
            sendToParent(PageSelectEvent(pageIndex))
            showGuideOverlay(model.selectedTab.value ?: RouteTab.TabMtrSelected)
           updateActivityTab(model.selectedTab.value != RouteTab.TabMtrSelected)
        }
    }

    companion object {
        private const val TAG = "NextTrainStationFragment"
    }

}
