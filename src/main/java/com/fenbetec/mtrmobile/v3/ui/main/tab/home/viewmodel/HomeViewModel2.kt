package com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.cache2.CmsCache
import app.homecards.FilterState
import app.homecards.RouteAlertMessage
import app.homecards.RouteAlertsBuilder
import app.homecards.StopInfo
import app.nexttrain2.NextTrainHrViewModel
import app.station3.StationLineData
import com.cp.mtrapi.MTRAPI
import com.cp.mtrapi.`object`.CyraNia
import com.cp.mtrapi.response.HRRoutesResponse
import com.cp.mtrapi.vo.Resource
import com.fenbetec.mtrmobile.LanguageManager
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse
import com.fenbetec.mtrmobile.tools.LineStationData
import com.fenbetec.mtrmobile.v3.backendservice.odservice.api.ODServiceLiveData
import com.fenbetec.mtrmobile.v3.backendservice.odservice.api.ODServiceRequest
import com.fenbetec.mtrmobile.v3.backendservice.odservice.api.ODServiceResponse
import com.fenbetec.mtrmobile.v3.backendservice.odservice.model.EldaVio
import com.fenbetec.mtrmobile.v3.basic.LoginStateManager
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.CommonHelper
import lorvelia.OutageFetcher

/**
 * The station route card of the home tab. enableEldaVio asks the OD service for the member's
 * suggested origin and destination, then posts StationReloadEvent (or StationRetryEvent after an
 * error); the card answers with loadNearbyStation, which shows the suggested route (state 1) when
 * an origin and destination are known, else the next trains of the nearby station (state 2), and
 * posts LoadCompletedEvent when the data is in.
 */
class HomeViewModel2(private val app: Application) : BaseViewModel() {

    val routeData: MutableLiveData<RouteCardViewModel?> = MutableLiveData(null)

    val stationInfo: MutableLiveData<HomeFilterState?> = MutableLiveData(null)

    private val alertsLiveData: MutableLiveData<List<RouteAlertMessage>?> = MutableLiveData(null)

    var originStationId: String? = null
        private set

    var destStationId: String? = null
        private set

    var lineId: String? = null
        private set

    var selectedStationId: String? = null
        private set

    /** 0 nothing shown, 1 suggested route, 2 next trains of the nearby station. */
    var state: Int = 0
        private set

    var routesResponse: HRRoutesResponse? = null
        private set

    private var eldaVio: EldaVio? = null

    private val nextTrainViewModel = NextTrainHrViewModel()

    /** Line aliases of the station whose next trains are being fetched, in display order. */
    private var nextTrainLines: List<String> = emptyList()
    private var nextTrainStationAlias: String? = null

    private val nextTrainObserver = Observer<Any?> { onNextTrainResponses(it) }

    init {
        nextTrainViewModel.nextTrainResponses.observeForever(nextTrainObserver)
        // The lines the next-train API serves are switched on by the CMS next-train messages, as
        // on the next-train page.
        CmsCache.getInstance().fetchNextTrainHrMessages(LanguageManager.isEnglish())
    }

    fun getAlertsLiveData(): LiveData<List<RouteAlertMessage>?> = alertsLiveData

    /**
     * A guest has no OD suggestion, so the card goes straight to the nearby station.
     */
    fun enableEldaVio(stationId: String?) {
        selectedStationId = stationId
        if (!LoginStateManager.isLoggedIn) {
            eldaVio = null
            sentEvent(StationReloadEvent())
            return
        }
        // The OD service's path is written nowhere in the tree: the request posts to the
        // configured OD service base URL.
        val request = ODServiceRequest()
        request.setMethod("")
        val liveData = ODServiceLiveData.create(request, EldaVio::class.java)
        liveData.observeForever(object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                val resource = value as? Resource2<*> ?: return
                if (resource.status == Resource2.Status.LOADING) return
                liveData.removeObserver(this)
                val response = resource.data as? ODServiceResponse<*>
                if (resource.status == Resource2.Status.SUCCESS && response != null && response.checkReturnCode()) {
                    eldaVio = response.data as? EldaVio
                    sentEvent(StationReloadEvent())
                } else {
                    eldaVio = null
                    sentEvent(StationRetryEvent())
                }
            }
        })
    }

    fun reset() {
        eldaVio = null
        state = 0
        originStationId = null
        destStationId = null
        lineId = null
        routesResponse = null
        routeData.value = null
        stationInfo.value = null
        alertsLiveData.value = null
    }

    fun loadNearbyStation(stationId: String) {
        selectedStationId = stationId
        val origin = eldaVio?.oStationId
        val dest = eldaVio?.dStationId
        if (!origin.isNullOrEmpty() && !dest.isNullOrEmpty() && origin != dest) {
            loadSuggestedRoute(origin, dest)
        } else {
            loadNextTrains(stationId)
        }
    }

    private fun loadSuggestedRoute(origin: String, dest: String) {
        originStationId = origin
        destStationId = dest
        loadAlerts(origin)
        val liveData = MTRAPI.getInstance().getHRRoutes(origin, dest)
        liveData.observeForever(object : Observer<Resource<HRRoutesResponse>> {
            override fun onChanged(value: Resource<HRRoutesResponse>) {
                if (value.status == Resource.Status.LOADING) return
                liveData.removeObserver(this)
                val response = value.data
                val route = response?.routes?.firstOrNull()
                if (value.status == Resource.Status.SUCCESS && route != null) {
                    routesResponse = response
                    state = 1
                    // The other part's last value is dropped, so a re-observing card does not
                    // hide the route again with it.
                    stationInfo.value = null
                    routeData.value = buildRouteCard(origin, dest, route)
                    sentEvent(LoadCompletedEvent())
                } else {
                    // Without a route the card falls back to the nearby station's next trains.
                    val nearby = selectedStationId
                    if (nearby.isNullOrEmpty()) sentEvent(LoadCompletedEvent()) else loadNextTrains(nearby)
                }
            }
        })
    }

    private fun buildRouteCard(origin: String, dest: String, route: CyraNia): RouteCardViewModel {
        val stations = CommonHelper.getHrStationsResponse()
        val english = LanguageManager.isEnglish()
        val card = RouteCardViewModel()
        card.fromStation = stations?.getStationNameByStationID(english, origin)
        card.toStation = stations?.getStationNameByStationID(english, dest)
        card.title = route.routeName
        card.routeCode = route.routeName
        card.isHighlighted = route.isHadRedAlert
        card.subtitle = route.routeRemark
        val paths = route.pathOriginDestinationInterchangeOnly ?: emptyList()
        val firstRide = paths.firstOrNull { CyraNia.CyraNiaPath.TYPE_RIDE == it.linkType } ?: paths.firstOrNull()
        lineId = firstRide?.lineID
        card.badge = firstRide?.platform?.takeIf { it.isNotEmpty() }
        card.lineCount = firstRide?.getLineColor(app, stations) ?: 0
        // One leg per stretch between origin, interchanges and destination.
        card.routes = paths.dropLast(1).map {
            StationLineData(it.getLineColor(app, stations), CyraNia.CyraNiaPath.TYPE_WALK_INTERCHANGE == it.linkType)
        }.toMutableList()
        return card
    }

    private fun loadNextTrains(stationId: String) {
        state = 2
        originStationId = null
        destStationId = null
        routeData.value = null
        loadAlerts(stationId)
        val station = CommonHelper.getHrStationsResponse()?.getStation(stationId)
        if (station == null) {
            nextTrainStationAlias = null
            stationInfo.value = null
            sentEvent(LoadCompletedEvent())
            return
        }
        @Suppress("UNCHECKED_CAST")
        val lines = (nextTrainViewModel.settings.getEnabledLineNames(station, true) as? List<String>) ?: emptyList()
        nextTrainLines = lines
        nextTrainStationAlias = station.alias
        if (lines.isEmpty()) {
            stationInfo.value = HomeFilterState().apply { label = stationName(stationId); items = mutableListOf<FilterState>() }
            sentEvent(LoadCompletedEvent())
            return
        }
        // A new batch starts empty: the fetcher publishes once the map holds one entry per line,
        // and the last station may have had another number of lines.
        nextTrainViewModel.responseMap.clear()
        for (line in lines) {
            nextTrainViewModel.fetchNextTrain(line, station.alias, lines.size)
        }
    }

    /**
     * The map holds one response per line, keyed by line alias; each line gives one card with the
     * first train of each direction.
     */
    private fun onNextTrainResponses(value: Any?) {
        val map = value as? Map<*, *> ?: return
        val alias = nextTrainStationAlias ?: return
        if (state != 2) return
        val items = mutableListOf<FilterState>()
        for (line in nextTrainLines) {
            val response = map[line] as? LSNextTrainHRApiResponse ?: continue
            val schedule = response.data?.get("$line-$alias")
            val stops = mutableListOf<StopInfo>()
            schedule?.UP?.firstOrNull()?.let { stops.add(buildStop(it, response.isEnableStation)) }
            schedule?.DOWN?.firstOrNull()?.let { stops.add(buildStop(it, response.isEnableStation)) }
            val filter = FilterState()
            filter.title = line
            filter.count = LineStationData.getLineColor(line)
            filter.items = stops
            items.add(filter)
        }
        stationInfo.value = HomeFilterState().apply {
            label = stationName(selectedStationId)
            this.items = items
        }
        sentEvent(LoadCompletedEvent())
    }

    private fun buildStop(train: LSNextTrainHRApiResponse.HeavyRailData, enabled: Boolean): StopInfo {
        val stop = StopInfo()
        stop.name = CommonHelper.getHrStationsResponse()?.getStationNameByStationAlias(train.dest) ?: train.dest
        stop.code = train.plat
        stop.isEnabled = enabled
        stop.address = when {
            train.ttnt <= 0 -> app.getString(R.string.ls_next_train_HR_station_detail_list_cell_departing)
            train.ttnt == 1 -> app.getString(R.string.ls_next_train_HR_station_detail_list_cell_arriving)
            else -> train.ttnt.toString() + " " + app.getString(R.string.ls_next_train_HR_station_detail_list_cell_minute1)
        }
        return stop
    }

    private fun stationName(stationId: String?): String? {
        if (stationId.isNullOrEmpty()) return null
        return CommonHelper.getHrStationsResponse()?.getStationNameByStationID(LanguageManager.isEnglish(), stationId)
    }

    /**
     * Facility alerts of the station from the outage feed; the last report is shown at once and
     * replaced when a fresh one arrives.
     */
    private fun loadAlerts(stationId: String) {
        OutageFetcher.cachedReport?.let { alertsLiveData.value = RouteAlertsBuilder.buildAlerts(app, it, stationId) }
        // The fetcher holds its listener softly, so the view model keeps it.
        outageListener = OutageFetcher.OutageListener { result ->
            alertsLiveData.value = RouteAlertsBuilder.buildAlerts(app, result, stationId)
        }
        OutageFetcher.getInstance().fetch(app, outageListener)
    }

    private var outageListener: OutageFetcher.OutageListener? = null

    override fun onCleared() {
        nextTrainViewModel.nextTrainResponses.removeObserver(nextTrainObserver)
        super.onCleared()
    }
}
