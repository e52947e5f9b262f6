/*
 * Drives the home tab's nearby card, which shows either a suggested-route section or a next-train
 * section, depending on the view model's display mode, plus a horizontal strip of route alerts.
 * Observers registered in initViewModel pass view-model data into the show methods, which toggle
 * visibility and fill adapters that are created on first use. A refresh starts when a
 * RefreshNearbyEvent reaches onEvent: the station id is stored, isRefreshing is set and the icon
 * starts rotating. The view model's nearby events then either request route info for the stored id
 * or end the refresh by stamping the time. Tap handlers build station bundles from AppState's
 * stations response and open map, route-planner, next-train, news or dialog screens.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import click.ViewClickHelper
import com.cp.mtrapi.`object`.CyraNia
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.tripPlanner.controls.MapTypes
import com.fenbetec.mtrmobile.v3.basic.BasicAdapterUtils
import com.fenbetec.mtrmobile.v3.basic.ViewModelFactoryHolder
import com.fenbetec.mtrmobile.v3.basic.UserSession
import com.fenbetec.mtrmobile.v3.basic.fragment.BasicFragment
import com.fenbetec.mtrmobile.v3.basic.viewmodel.ObservableViewModel
import com.fenbetec.mtrmobile.v3.common.AppState
import com.fenbetec.mtrmobile.v3.common.DateFormats
import com.fenbetec.mtrmobile.v3.common.dialog.DialogHelper
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.NextTrainVisibilityEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.PauseEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.RefreshNearbyEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.ResumeEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.TrainInfoClickEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.ViewRefreshEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.NearbyNextTrainAdapter
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.RouteAlertMessageAdapter
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.NearbyErrorEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.NearbyRouteEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.NearbyStationEvent
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.NearbyStationViewModel
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.NextTrainState
import com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.RouteSuggestion
import com.fenbetec.mtrmobile.v3.ui.map_info.MapInfoActivity
import com.fenbetec.mtrmobile.v3.ui.map_info.route.P2PJP_Route_HRActivity
import com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities.LorveLiaRealTimeNewsPage
import com.fenbetec.mtrmobile.v3.ui.map_info.route.next_train_detail.LSNextTrainHRStationDetailPage
import com.fenbetec.mtrmobile.v3.utils.DimenUtils
import com.fenbetec.mtrmobile.v3.utils.EventBusManager
import com.fenbetec.mtrmobile.v3.utils.Logger
import com.fenbetec.mtrmobile.v3.utils.ViewUtils
import com.fenbetec.mtrmobile.v3.widget.RotationRefreshViewHolder
import com.fenbetec.mtrmobile.v3.widget.SpacingItemDecoration
import dialogs.RouteDetailDialog
import items.NextTrainItem
import items.RouteAlertItem
import java.text.DateFormat
import java.util.Date
import routes.SuggestedRoute
import utilV2.Analytics

class StationRouteInfoFragment : BasicFragment<StationRouteInfoBinding>() {
    /**
     * Assigned in initViewModel and used by every refresh and click path, so those paths need
     * initViewModel to have run first.
     */
    private lateinit var viewModel: NearbyStationViewModel

    /**
     * Both adapters stay null until their first data arrives; after that, each is created once and
     * reused, with only its data replaced.
     */
    private var nearbyAdapter: NearbyNextTrainAdapter? = null
    private var routeAlertAdapter: RouteAlertMessageAdapter? = null

    // Station id from the last refresh event
    private var lastNearbyStationId: String? = null
    /**
     * Set true in onReceiveRefresh and cleared only in updateLastRefreshTime. While it is true,
     * more refresh events only update the stored id and taps on the refresh icon are ignored.
     * PauseEvent stops the rotation but leaves this flag set, so ResumeEvent can restart the
     * rotation.
     */
    private var isRefreshing = false
    /**
     * Lazy, so binding.refreshIconV is not read until the first rotation call, after the binding
     * exists.
     */
    private val refreshHolder = lazy {
        RotationRefreshViewHolder(lifecycleOwner, binding.refreshIconV)
    }

    override fun getLayoutResId() = R.layout.v3_fragment_home_station_route_info

    override fun initViewModel() {
        val factory = ViewModelFactoryHolder.getFactory(MTRMobileApplication.getInstance())
        viewModel = ViewModelProvider(this, factory).get(NearbyStationViewModel::class.java)
        if (viewModel is ObservableViewModel) {
            (viewModel as ObservableViewModel).observeEvents(lifecycleOwner, BasicFragment.createEventObserver(this))
        }
        // Null suggestion or next-train values are dropped. Route alert data is passed on even
        // when null, so showRouteAlerts can hide the strip.
        viewModel.getSuggestionData().observe(lifecycleOwner) { if (it != null) showSuggestRoute(it) }
        viewModel.getNextTrainData().observe(lifecycleOwner) { if (it != null) showNextTrainInfo(it) }
        viewModel.observeEvents(lifecycleOwner) { onNearbyEvent(it) }
        viewModel.getRouteAlertData().observe(lifecycleOwner) { showRouteAlerts(it) }
    }

    override fun onBindingReady(binding: StationRouteInfoBinding) {
        hideSections()
        setupClickListeners()
    }

    override fun onEvent(event: Any) {
        super.onEvent(event)
        when (event) {
            is RefreshNearbyEvent -> onReceiveRefresh(event.getStationId())
            is ViewRefreshEvent -> refreshData()
            is ResumeEvent -> {
                // Rotation restarts on resume only when a refresh started before the pause has not
                // yet finished.
                if (isRefreshing) ensureRefreshing()
            }
            is PauseEvent -> stopRefresh()
        }
    }

    private fun onReceiveRefresh(nearestStationId: String?) {
        // The id is stored before the isRefreshing check, so a later event still changes which
        // station onNearbyEvent queries. For example, events "A" then "B" arriving during one
        // refresh call refreshNearby("A") once, but route info is then requested for "B".
        lastNearbyStationId = nearestStationId

        if (isRefreshing) return
        isRefreshing = true //  Lock the flag once at start of refresh

        Logger.debug("HomeMenu--", "StationRouteInfoFragment onReceiveRefresh lastNearbyStationId: $lastNearbyStationId")
        ensureRefreshing()
        viewModel.refreshNearby(nearestStationId)
    }

    private fun ensureRefreshing() {
        // The guard keeps an already running animation from being restarted.
        if (!getRefreshHolder().isRotating()) getRefreshHolder().startRotation()
    }

    private fun stopRefresh() {
        getRefreshHolder().stopRotation()
    }

    private fun refreshData() {
        // Hides the card first, so stale content stays hidden until an observer shows new data
        // again.
        hideSections()
        viewModel.refresh()
    }

    private fun onNearbyEvent(event: Any?) {
        when (event) {
            is NearbyStationEvent, is NearbyRouteEvent -> {
                Logger.debug("HomeMenu--", "StationRouteInfoFragment getNearbyStationRouteInfo lastNearbyStationId: $lastNearbyStationId")
                // With a stored id, the refresh stays active while route info is fetched. Without
                // one, the refresh ends here, as it always does on NearbyErrorEvent.
                if (lastNearbyStationId != null) viewModel.getNearbyStationRouteInfo(lastNearbyStationId!!)
                else updateLastRefreshTime()
            }
            is NearbyErrorEvent -> updateLastRefreshTime()
        }
    }

    private fun showSuggestRoute(routeSuggestion: RouteSuggestion) {
        // Display mode 1 shows the suggested route section
        if (viewModel.getDisplayMode() == 1 && canShowNearby()) {
            Logger.debug("HomeMenu--", "SuggestRoute Visible")
            // The card becomes visible only in mode 1 and while nearby is allowed. In any other
            // case, the whole fragment is hidden.
            setFragmentVisible(this, true)
            postEvent(NextTrainVisibilityEvent(true))
            binding.setShowNextTrain(false)
            binding.setShowSuggestRoute(true)
            // The route list shows only when the suggestion is not marked hidden and has at least
            // one route. For example, a suggestion that is not hidden but has an empty list shows
            // the section without routes.
            binding.suggestRouteLayout.setShowSuggestedRoutes(
                !routeSuggestion.isRoutesHidden() && !routeSuggestion.getSuggestedRoutes().isNullOrEmpty()
            )
            binding.suggestRouteLayout.setSuggestion(routeSuggestion)
            updateSuggestions(routeSuggestion.getSuggestedRoutes())
        } else {
            hideSections()
        }
    }

    private fun showRouteAlerts(alerts: List<RouteAlertItem>?) {
        val show = !alerts.isNullOrEmpty()
        ViewUtils.setVisible(binding.routeAlertMsgRV, show)
        // Visibility is set before this check, so a null list hides the strip and leaves the
        // adapter's data as it was.
        if (alerts == null) return

        if (routeAlertAdapter == null) setupAlertAdapter()
        BasicAdapterUtils.setNewData(routeAlertAdapter!!, alerts)
    }

    private fun showNextTrainInfo(nextTrainState: NextTrainState) {
        // Display mode 2 shows the next train section
        if (viewModel.getDisplayMode() == 2 && canShowNearby()) {
            Logger.debug("HomeMenu--", "NextTrainInfo Visible")
            setFragmentVisible(this, true)
            postEvent(NextTrainVisibilityEvent(true))
            binding.setShowSuggestRoute(false)
            binding.setShowNextTrain(true)
            binding.nearbyStationInfoContainer.setStation(nextTrainState.getStation())

            // The adapter is created when next-train data first arrives in mode 2.
            if (nearbyAdapter == null) setupNearbyAdapter()
            // The train strip is hidden when the train list is null or empty; the adapter still
            // receives that list below.
            ViewUtils.setVisible(
                binding.nearbyStationInfoContainer.nextTrainContainer,
                !nextTrainState.getTrains().isNullOrEmpty()
            )

            nearbyAdapter?.let { BasicAdapterUtils.setNewData(it, nextTrainState.getTrains()) }

        } else {
            hideSections()
        }
    }

    private fun setupClickListeners() {
        ViewClickHelper.setOnClick(binding.suggestRouteLayout.originMapButton) {
            openMapInfo(viewModel.getOriginStationId())
        }
        ViewClickHelper.setOnClick(binding.suggestRouteLayout.planRouteButton) { openRouteActivity() }
        ViewClickHelper.setOnClick(binding.suggestRouteLayout.nextTrainButton) {
            openNextTrainDetail(viewModel.getOriginStationId(), AppState.getLineCode(viewModel.getLineName()))
        }
        ViewClickHelper.setOnClick(binding.nearbyStationInfoContainer.stationMapButton) {
            openMapInfo(viewModel.getNearbyStationId())
        }
        ViewClickHelper.setOnClick(binding.refreshIconV) {
            // A tap during a refresh does nothing. When offline, the tap shows the network dialog
            // instead.
            if (isRefreshing) return@setOnClick

            if (!AppState.isNetworkAvailable()) {
                DialogHelper.showNetworkDialog(requireActivity())
                return@setOnClick
            }

            // Posts the event and starts rotation, but does not set isRefreshing itself.
            EventBusManager.getInstance().post(TrainInfoClickEvent())
            ensureRefreshing()
        }
    }

    private fun setupNearbyAdapter() {
        nearbyAdapter = NearbyNextTrainAdapter(requireActivity()).apply {
            this.setOnItemClickListener { _, _, position ->
                val item = data[position] as NextTrainItem
                openNextTrainDetail(viewModel.getNearbyStationId(), item.getLine())
            }
        }
        val nextTrainContainer = binding.nearbyStationInfoContainer.nextTrainContainer
        nextTrainContainer.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        nextTrainContainer.adapter = nearbyAdapter
        // Converts 12 dp to pixels for the gap between train cards.
        val spacing = DimenUtils.dpToPx(nextTrainContainer, 12)
        nextTrainContainer.addItemDecoration(SpacingItemDecoration(spacing))
    }

    private fun setupAlertAdapter() {
        routeAlertAdapter = RouteAlertMessageAdapter(requireActivity()).apply {
            this.setOnItemClickListener { _, _, position ->
                val item = data[position] as RouteAlertItem
                // Analytics is recorded for every alert tap, before the branch on type.
                Analytics.trackRouteAlertClick(null)

                val eventCode = item.getType()
                // Route alerts and notices open the route dialog. The two LorveLia types open the
                // news page only when the station id is non-empty. OblaLio opens its url only when
                // non-empty, passing a route bundle that may be null. Any other type does nothing
                // beyond the analytics call.
                if (eventCode == RouteAlertItem.AlertType.RouteAlert || eventCode == RouteAlertItem.AlertType.RouteNotice) {
                    showRouteDetail()
                } else if (eventCode == RouteAlertItem.AlertType.LorveLiaFacility) {
                    item.getStationId()?.takeIf { it.isNotEmpty() }?.let { openLorveLiaNews(it) }
                } else if (eventCode == RouteAlertItem.AlertType.LorveLiaService) {
                    item.getStationId()?.takeIf { it.isNotEmpty() }?.let { openLorveLiaNews(it) }
                } else if (eventCode == RouteAlertItem.AlertType.OblaLio) {
                    item.getUrl()?.takeIf { it.isNotEmpty() }?.let { url ->
                        CyraNia.onClickOblaLioBanner(
                            requireActivity(), url, buildRouteBundle()
                        )
                    }
                }
            }
        }
        binding.routeAlertMsgRV.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        binding.routeAlertMsgRV.adapter = routeAlertAdapter
    }

    private fun openMapInfo(targetStationId: String?) {
        // A null id opens nothing.
        targetStationId?.let {
            startPage(
                MapInfoActivity::class.java,
                "mapType" to MapTypes.MapType.MTR.name,
                "stationId" to targetStationId
            )
        }
    }

    private fun openRouteActivity() {
        Analytics.trackPlanRoute()
        startRouteActivity(P2PJP_Route_HRActivity::class.java)
    }

    private fun showRouteDetail() {
        // The dialog opens only when both the routes response and a complete route bundle are
        // available; otherwise it silently returns.
        val response = viewModel.getRoutesResponse() ?: return
        val bundle = buildRouteBundle() ?: return
        RouteDetailDialog(requireContext()).apply {
            show()
            bind(bundle, AppState.getStationsResponse(), response)
        }
    }

    private fun openNextTrainDetail(stationId: String?, line: String?) {
        // Returns when either value is null or empty, or when the stations response disables next
        // train for the station. If the stations response is null, that check is skipped and the
        // page opens.
        if (stationId.isNullOrEmpty() || line.isNullOrEmpty()) return
        AppState.getStationsResponse()?.let { response ->
            if (response.isDisableAllNextTrain(stationId)) return
        }
        Analytics.trackNextTrainDetail()
        startPage(
            LSNextTrainHRStationDetailPage::class.java,
            "station_id" to stationId,
            "line" to line
        )
    }

    private fun updateLastRefreshTime() {
        // This is the only place that ends a refresh: it clears the flag, stops the animation and
        // writes the current time into the prefix string.
        isRefreshing = false
        stopRefresh()

        val df: DateFormat = DateFormats.getTimeFormat()
        binding.lastRefreshTime.text = String.format(
            getString(R.string.v3_homepage_last_refresh_prefix_version2),
            df.format(Date())
        )
    }

    private fun canShowNearby(): Boolean {
        // Both conditions must hold: nearby is enabled, and the session is not restricted.
        return AppState.isNearbyEnabled(requireActivity()) && !UserSession.isRestricted()
    }

    private fun updateSuggestions(suggestedRouteList: List<SuggestedRoute>?) {
        // A null or empty list leaves the previously set routes in place.
        if (!suggestedRouteList.isNullOrEmpty()) binding.suggestRouteLayout.suggestedRouteList.setData(suggestedRouteList)
    }

    private fun hideSections() {
        setFragmentVisible(this, false)
    }

    private fun startRouteActivity(targetClass: Class<*>) {
        // Returns without launching when either id is missing. When buildRouteBundle returns null,
        // nothing is launched either.
        val startStationId = viewModel.getOriginStationId().takeIf { !it.isNullOrEmpty() } ?: return
        val endStationId = viewModel.getDestinationStationId().takeIf { !it.isNullOrEmpty() } ?: return
        buildRouteBundle()?.let { bundle ->
            Intent(requireActivity(), targetClass).apply {
                putExtras(bundle)
                startActivity(this)
            }
        }
    }

    private fun openLorveLiaNews(stationId: String?) {
        // Passes the station id and the top bar margin to the news page under their keys.
        startPage(
            LorveLiaRealTimeNewsPage::class.java,
            "key_LorveLia_stationId" to stationId,
            "key_LorveLia_top_bar_margin" to "99"
        )
    }

    /**
     * Returns null when either id is missing, the stations response is absent, or either station
     * is not found in it. For example, origin "X" with no destination gives null, so the planner,
     * the dialog and the OblaLio tap get no route. Otherwise both ends are typed HRStation, with
     * short and full names and FROM_PAGE "homepage".
     */
    private fun buildRouteBundle(): Bundle? {
        val startStationId = viewModel.getOriginStationId().takeIf { !it.isNullOrEmpty() } ?: return null
        val endStationId = viewModel.getDestinationStationId().takeIf { !it.isNullOrEmpty() } ?: return null
        val response = AppState.getStationsResponse() ?: return null
        val oStation = response.getStation(startStationId)
        val dStation = response.getStation(endStationId)
        if (oStation == null || dStation == null) return null

        return bundleOf(
            "oType" to "HRStation",
            "oValue" to startStationId,
            "oLabel" to oStation.getStationName(),
            "oLabelFull" to oStation.getNameFull(),
            "dType" to "HRStation",
            "dValue" to endStationId,
            "dLabel" to dStation.getStationName(),
            "dLabelFull" to dStation.getNameFull(),
            "FROM_PAGE" to "homepage"
        )
    }

    /**
     * The first call creates the holder through the lazy delegate; later calls return the same
     * instance.
     */
    private fun getRefreshHolder(): RotationRefreshViewHolder {
        return refreshHolder.value
    }
}
