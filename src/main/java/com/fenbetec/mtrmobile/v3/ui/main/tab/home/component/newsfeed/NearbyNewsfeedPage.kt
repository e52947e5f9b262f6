/*
 * Shows a newsfeed for one station, taken from the user's selection, from the device's nearest
 * station, or from the first CMS-recommended station. requestData and onLoadSkipped set mode, and
 * the location listener registered once in loadData handles the next location according to mode
 * and then resets it to DefaultState. Every path ends in fetchStationName, which waits for the
 * station list if needed, resolves alias and name, fills emptyState and reloads the view model
 * with the station in refreshParams. Locations outside a fixed latitude/longitude box lead to an
 * out-of-area dialog and then to recommendations. emptyState is pushed to the parent as a summary,
 * and summaryPending lets loadData send it again.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component.newsfeed

import android.location.Location
import android.os.Bundle
import androidx.lifecycle.Observer
import com.cp.mtrapi.response.HRStationsResponse
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RecommendList
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbetec.mtrmobile.v3.basic.CoroutineHelper
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import com.fenbetec.mtrmobile.v3.common.LocationTracker
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.HomeState
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.newsfeed.NewsfeedAdapter
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.RefreshParams
import com.fenbetec.mtrmobile.v3.utils.setVisible
import ui.dialog.CommonDialog
import utilV2.AnalyticsTracker

class NearbyNewsfeedPage : FilterNewsFeedPage() {

    override fun getDefaultCategory(): String {
        return "nearby-news"
    }

    override fun getType(): Int {
        return 1
    }

    override fun getFilterTypeName(): String {
        return getString(R.string.v3_homepage_filter_nearby)
    }

    override fun createParams(): RefreshParams {
        return RefreshParams(getType())
    }

    override fun createAdapter(): NewsfeedAdapter {
        val adapter = super.createAdapter()
        // Tapping the adapter's expand item sets suppressNextRefresh, so the next onLoadSkipped
        // does nothing.
        adapter.expandOnItemClickListener = BaseQuickAdapter.OnItemClickListener {
            _, _, _ ->

            setExpanded(true)
        }

        return adapter
    }

    /**
     * Set by requestData or onLoadSkipped and read by the next location callback, which then puts
     * it back to DefaultState.
     */
    private var mode: SourceState = SourceState.DefaultState
    /**
     * Nearest station from the latest accepted location; onLocationChanged compares against it so
     * only a change of station reloads the list.
     */
    private var currentStationId: String? = null
    /**
     * A station picked by the user; while set, it takes precedence over location and
     * onLocationChanged does not switch stations.
     */
    private var selectedStationId: String? = null

    private var lastLocation: Location? = null
    private var locationPermitted = false
    /**
     * Set when analytics could not resolve a station, so the location listener calls
     * reportLocationSearch again on the next location.
     */
    private var locationUnavailable = false
    /**
     * Guards requestLocation so the listener is added only on the first loadData.
     */
    private var locationRequested = false

    private var recommendMode = false
    /**
     * Set once an out-of-area location has been handled, so later out-of-area locations do not
     * show the dialog again until a location inside the area arrives or reloadData clears it.
     */
    private var outOfAreaPending = false
    private var suppressNextRefresh = false
    private var summaryPending = false

    /**
     * One shared instance: setEmptyText fills it, updateSummary toggles active and sends the same
     * object to the parent.
     */
    private var emptyState = HomeState(false)

    private fun reportNearbyView() {
        val tracker = AnalyticsTracker.getInstance()
        tracker.setCurrentPage("nearby_newsfeed")
    }

    private fun reportHomepageView() {
        val tracker = AnalyticsTracker.getInstance()
        tracker.setCurrentPage("homepage")
    }

    fun reportLocationSearch() {
        locationUnavailable = false

        // Prefers the location the listener last delivered and falls back to the tracker's current
        // one.
        val loc = lastLocation ?: LocationTracker.getCurrentLocation()
        val id = toStationId(loc) ?: ""

        // No station yet: retry when the next location arrives
        if (id.isEmpty()) {
            locationUnavailable = true
            return
        }

        AnalyticsTracker.trackNearbyNewsfeed(
            id,
            loc?.latitude?.toString(),
            loc?.longitude?.toString()
        )
    }

    private fun loadRecommendation() {
        recommendMode = true

        // Only the first suggested station is used; an empty or null list shows the no-stations
        // state and a first entry without a station id shows the refresh state.
        CoroutineHelper.launch(this, onError = { onRecommendationError(it) }) {
            val stations = CmsRepository.fetchRecommendedStations() as List<*>?
            if (stations == null || stations.isEmpty()) {
                showNoStationsState()
            } else {
                val first = stations[0] as RecommendList.SuggestedStation
                val stationId = first.station?.stationId
                if (first.station == null || stationId.isNullOrEmpty()) {
                    showRefreshState()
                } else {
                    loadRecommendedStation(stationId)
                }
            }
        }
    }

    private fun onRecommendationError(it: Throwable) {
        showErrorState()
    }

    private fun showNoStationsState() {
        // With stringRes 0, setEmptyText leaves the title empty and puts the prefix text in the
        // subtitle, which enableSummary needs to be non-empty before it sends anything.
        state = LoadState.RefreshState

        if (locationPermitted) {
            showErrorLayout()
        } else {
            showErrorState2()
        }

        setEmptyText(0, getString(R.string.v3_newsfeed_recommend_empty_station_prefix))

        enableSummary()
    }

    private fun showOutOfHkDialog() {
        val dialog = CommonDialog.Builder(requireActivity()).apply {

            setImageResId(R.drawable.v3_icon_dialog_out_hk)
            setTitle(getString(R.string.v3_newsfeed_out_hk_dialog_title))
            setMessage(getString(R.string.v3_newsfeed_out_hk_dialog_content))
            setConfirmText(getString(R.string.v3_button_understand))

            // Dismissing the dialog starts the recommendation fallback unless a recommendation is
            // already in use.
            setOnDismissListener {
                _ ->

                if (!recommendMode) {
                    clearSummary()
                    showEmptyState()
                    loadRecommendation()
                }
            }

        }.build()

        dialog.show()
    }

    private fun handleOutOfArea() {
        outOfAreaPending = true

        hideEmptyLayout()

        // The dialog is shown only while the page is resumed; otherwise the fallback runs at once
        // without it.
        if (isPageResumed) {
            showOutOfHkDialog()
        } else {
            if (!recommendMode) {
                showEmptyState()
                loadRecommendation()
            }
        }
    }

    private fun onLocationLoaded(location: Location?) {
        // A null location means no position is available, so the page falls back to recommended
        // content.
        if (location == null) {
            isLoading = false
            loadRecommendation()
            return
        }

        if (!acceptLocation(location)) {
            return
        }

        val id = toStationId(location)
        if (id != null) {
            currentStationId = id
            loadNearbyStation(id)
        } else {
            showErrorState()
        }
    }

    private fun onLocationChanged(location: Location?) {
        if (location == null) return

        // Out of area also forgets the current station, so returning inside the area counts as a
        // station change and reloads.
        if (!acceptLocation(location)) {
            currentStationId = null
            return
        }

        val id = toStationId(location)
        // Reacts only when the nearest station changed and the user has not picked a station.
        if (id != null && id != currentStationId && selectedStationId == null) {
            currentStationId = id

            // The empty state is shown again unless a load is already showing its loading state;
            // recommended content also drops its summary first.
            if (recommendMode || state != LoadState.LoadingState) {
                if (recommendMode) {
                    clearSummary()
                }
                showEmptyState()
            }

            loadNearbyStation(id)
        }
    }

    private fun acceptLocation(location: Location): Boolean {
        if (!isInServiceArea(location)) {
            if (!outOfAreaPending) {
                // Only the first out-of-area location in a run triggers handling; acceptLocation
                // still rejects the following ones.
                handleOutOfArea()
            }
            return false
        }

        outOfAreaPending = false
        return true
    }

    private fun enableSummary() {
        summaryPending = true
        updateSummary(true)
    }

    private fun clearSummary() {
        summaryPending = false
        updateSummary(false)
    }

    // Bounding box around Hong Kong
    private fun isInServiceArea(location: Location?): Boolean {
        // Both ranges are inclusive; for example latitude 22.30 and longitude 114.17 pass, while
        // latitude 22.60 fails the first check.
        if (location == null) {
            return false
        }

        val lat = location.latitude
        if (lat !in 22.133333..22.583333) {
            return false
        }

        val lng = location.longitude
        if (lng !in 113.816667..114.516667) {
            return false
        }

        return true
    }

    private fun toStationId(location: Location?): String? {
        if (location == null) {
            return null
        }

        val id = MtrUtils.getNearestStationId(location)
        // -1 from the utility means no station was found and becomes null; a result of 42 becomes
        // "42".
        return if (id != -1) id.toString() else null
    }

    private fun isLocalizedServiceDisabled(): Boolean {
        // Only the exact config value "1" disables the page; any other value, including null,
        // leaves it enabled.
        return "1" == LSMobileConfigManager.getInstance().getMobileConfig(LSMobileConfigManager.ConfigType.DISABLE_CONTENT_SERVICE_LOCALIZED)
    }

    private fun requestLocation() {
        LocationTracker.addListener(this, object : LocationTracker.LocationListener2 {
            override fun onLocation(location: Location?, error: Exception?) {
                reportHomepageView()

                lastLocation = location

                // Retries the analytics report deferred by reportLocationSearch now that a new
                // location is known.
                if (locationUnavailable) {
                    reportLocationSearch()
                    locationUnavailable = false
                }

                // In the error state the location is stored but not acted on, and mode is left
                // unchanged.
                if (state == LoadState.ErrorState) {
                    return
                }

                when (mode) {
                    SourceState.RecommendState -> onLocationLoaded(location)
                    SourceState.NearbyState -> onLocationChanged(location)
                    SourceState.SelectedState -> {
                        val stationId = toStationId(location)
                        // For a selected station only currentStationId is updated, so a later
                        // selectStation can tell whether the user picked their own nearest
                        // station.
                        if (stationId != null) {
                            currentStationId = stationId
                        }
                    }
                    else -> Unit
                }

                mode = SourceState.DefaultState
            }
        })
    }

    private fun fetchStationName(stationId: String?, stringRes: Int, expandSummary: Boolean) {
        val callback = {
            resolveStationName(stationId, stringRes, expandSummary)
        }

        val response = CommonHelper.getHrStationsResponse()
        // If the station list is not loaded yet, the callback waits for the first non-null
        // LiveData value instead of running now.
        if (response == null) {
            MTRMobileApplication.stationInfo.getHRStationsResponseLiveData().observe(lifecycleOwner, HRStationsObserver(callback))
        } else {
            callback()
        }
    }

    private fun resolveStationName(stationId: String?, stringRes: Int, expandSummary: Boolean) {
        val hrStationsResponse = CommonHelper.getHrStationsResponse()
        val stationAlias = hrStationsResponse?.getStationAliasByStationID(stationId)

        // Without an id or alias nothing is reloaded; the error state replaces the page only while
        // it still shows the empty state waiting for this load.
        if (stationId.isNullOrEmpty() || stationAlias.isNullOrEmpty()) {
            if (state == LoadState.EmptyState) {
                showErrorState()
            }
            return
        } else {
            val stationName = CommonHelper.getHrStationsResponse()?.getStationNameByStationAlias(stationAlias)
            setEmptyText(stringRes, stationName)
            if (expandSummary) {
                enableSummary()
            }

            // The station goes into the shared refresh params before the reload so the request
            // uses it.
            refreshParams.stationId = stationId
            refreshParams.stationAlias = stationAlias

            // Reloads the list from its first page for this station.
            viewModel.reload(refreshParams)
        }
    }

    /**
     * The three loaders differ in title prefix, in whether the summary is sent at once, and in how
     * they set recommendMode; loadSelectedStationWithSummary leaves recommendMode as it is.
     */
    private fun loadNearbyStation(stationId: String) {
        recommendMode = false
        fetchStationName(stationId, R.string.v3_newsfeed_nearby_station_prefix, false)
    }

    private fun loadRecommendedStation(stationId: String) {
        recommendMode = true
        fetchStationName(stationId, R.string.v3_newsfeed_recommend_station_prefix, false)
    }

    private fun loadSelectedStation(stationId: String) {
        recommendMode = false
        fetchStationName(stationId, R.string.v3_newsfeed_selected_station_prefix, true)
    }

    private fun loadSelectedStationWithSummary(stationId: String) {
        fetchStationName(stationId, R.string.v3_newsfeed_nearby_station_prefix, true)
    }

    private fun setEmptyText(stringRes: Int, text: String?) {
        if (0 != stringRes) {
            emptyState.title = getString(stringRes)
        } else {
            emptyState.title = ""
        }

        emptyState.subtitle = text
    }

    private fun updateSummary(enabled: Boolean) {
        // Enabling sends only while the page is resumed and the subtitle has text; disabling
        // always sends, so the parent can hide a summary at any time.
        if (enabled) {

            if (isPageResumed) {
                val text = emptyState.subtitle
                if (!text.isNullOrEmpty()) {
                    emptyState.active = true
                    sendToParent(emptyState)
                }
            }

        } else {
            emptyState.active = false
            sendToParent(emptyState)
        }
    }

    fun setExpanded(enabled: Boolean) {
        suppressNextRefresh = enabled
        // While the page is held expanded (the station picker is open over it), the adapter
        // logs no impressions.
        adapter.isRestricted = enabled
    }

    fun setLocationPermitted(permitted: Boolean) {
        val lastPermitted = locationPermitted

        // Only a change of permission counts; for example false then true reloads, true then true
        // does nothing.
        val permissionPositive = !lastPermitted && permitted
        val permissionNegative = lastPermitted && !permitted

        locationPermitted = permitted

        val shouldReloadData = permissionPositive || permissionNegative

        // Reloads only while a load is in progress and no station is selected, since a selection
        // does not depend on location.
        if (shouldReloadData && isLoading && selectedStationId == null) {
            reloadData()
        }
    }

    private fun showLoadFailState() {
        clearSummary()

        binding.apply {
            emptyContainer.setVisible(true)
            setLoadingVisible(false)
            emptyBtn.setVisible(false)

            emptyIcon.setImageResource(R.drawable.v3_icon_nearby_newsfeed_error)
            emptyTip.setText(getString(R.string.nearby_data_load_fail_tip))
        }
    }

    private fun showErrorState2() {
        binding.apply {
            emptyContainer.setVisible(true)
            setLoadingVisible(false)

            emptyIcon.setImageResource(R.drawable.v3_icon_nearby_newsfeed_error)
            emptyTip.setText(getString(R.string.v3_newsfeed_nearby_suggest_empty_data_tip))
            emptyBtn.setVisible(false)
        }
    }

    fun clearSelectedStation(skipped: Boolean) {
        // Clears the selection only when the caller reports it as skipped; a reload follows unless
        // the last load failed.
        if (skipped && selectedStationId != null) {
            selectedStationId = null
            if (!isLoadFailed) {
                reloadData()
            }
        }
    }

    fun selectStation(stationId: String?) {
        if (stationId == null) {
            return
        }

        // Picking the nearest station drops the selection and shows that station with the nearby
        // prefix and its summary; picking it again with no selection does nothing.
        if (stationId == currentStationId) {
            if (selectedStationId != null) {
                showEmptyState()
                selectedStationId = null
                loadSelectedStationWithSummary(stationId)
            }
        } else {
            // Picking the already selected station again is ignored.
            if (selectedStationId != stationId) {
                showEmptyState()
                selectedStationId = stationId
                loadSelectedStation(stationId)
            }
        }
    }

    override fun loadData() {
        // Sends the summary again if it was enabled earlier, for instance while the page was not
        // resumed and nothing was sent.
        if (summaryPending) {
            updateSummary(true)
        }

        if (isLocalizedServiceDisabled()) {
            showLoadFailState()
            return
        }

        if (!locationRequested) {
            locationRequested = true
            requestLocation()
        }

        super.loadData()
    }

    override fun onDataLoaded() {
        enableSummary()
    }

    /**
     * Chooses the source by precedence: selected station first, recommendations without location
     * permission, otherwise wait for the next location in RecommendState.
     */
    override fun requestData() {
        clearSummary()
        showEmptyState()

        val stationId = selectedStationId
        if (stationId != null) {
            loadSelectedStation(stationId)
        } else if (!locationPermitted) {
            loadRecommendation()
        } else {
            mode = SourceState.RecommendState
            reportNearbyView()
        }
    }

    override fun onLoadSkipped() {
        // Consumes the flag set by setExpanded, so only one skipped load after expanding is
        // ignored.
        if (suppressNextRefresh) {
            suppressNextRefresh = false
            return
        }

        // With permission, the next location either only updates currentStationId (selection
        // active) or reloads if the nearest station changed.
        if (selectedStationId != null) {
            if (locationPermitted) {
                mode = SourceState.SelectedState
                reportNearbyView()
            }
        } else {
            if (locationPermitted) {
                mode = SourceState.NearbyState
                reportNearbyView()
            }
        }
    }

    override fun reloadData() {
        // Resetting both flags lets a fresh load show the out-of-area handling and recommendations
        // again.
        recommendMode = false
        outOfAreaPending = false

        super.reloadData()
    }

    override fun onPause() {
        reportHomepageView()
        super.onPause()
    }

    override fun setEmptyData() {
        binding.apply {
            emptyIcon.setImageResource(R.drawable.v3_icon_nearby_newsfeed_error)
            emptyTip.setText(getString(R.string.v3_newsfeed_nearby_error_data_tip))
            emptyBtn.setVisible(true)
        }
    }

    override fun setErrorData() {
        binding.apply {
            emptyIcon.setImageResource(R.drawable.v3_icon_nearby_newsfeed_error)
            emptyTip.setText(getString(R.string.v3_newsfeed_nearby_error_data_tip))
            emptyBtn.setVisible(true)
        }
    }

    sealed class SourceState {

        object RecommendState: SourceState()
        object NearbyState: SourceState()
        object SelectedState: SourceState()
        object DefaultState: SourceState()

    }

    /**
     * Ignores null values and removes itself on the first non-null list, so the callback runs once
     * per registration.
     */
    private class HRStationsObserver(private val callback: () -> Unit) : Observer<HRStationsResponse?> {

        override fun onChanged(value: HRStationsResponse?) {
            onStationsResponse(value)
        }

        private fun onStationsResponse(response: HRStationsResponse?) {
            if (response != null) {
                MTRMobileApplication.stationInfo.getHRStationsResponseLiveData().removeObserver(this)
                callback()
            }
        }

    }

    companion object {

        /**
         * Each map entry becomes a string argument of the page's bundle; a null map gives an empty
         * bundle.
         */
        fun create(params: Map<String, String>? = null): NearbyNewsfeedPage {
            val page = NearbyNewsfeedPage()
            val bundle = Bundle()
            if (params != null) {
                for ((key, value) in params) {
                    bundle.putString(key, value)
                }
            }
            page.arguments = bundle
            return page
        }

    }
}
