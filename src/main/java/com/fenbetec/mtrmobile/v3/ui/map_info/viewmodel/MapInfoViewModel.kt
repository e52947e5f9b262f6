/*
 * Backs a station detail panel on the rail map. A station click from the map calls selectStation,
 * which loads the cached CMS message texts and sets the station LiveData; for heavy-rail maps it
 * also sets the alias and platform lines. It then loads wait times, recomputes the bookmark label
 * and starts a Handler loop that requests next trains on a timeout. Bookmark, alert, promotion and
 * shop chains all read the shared station LiveData through MediatorLiveData sources or switchMap.
 * mapType must be set before any station is selected, because most paths branch on it and cast
 * station to HRStation or LRStation to match.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel

import app.homepage.card.RouteAlertMessage
import androidx.lifecycle.switchMap
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import bookmark.isHome
import bookmark.isNormalHome
import bookmark.isNormalOffice
import bookmark.isOffice
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Outage
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion
import app.session.CmsCache
import com.cp.mtrapi.Repository
import com.cp.mtrapi.`object`.AbstractStation
import com.cp.mtrapi.`object`.HRStation
import com.cp.mtrapi.`object`.LRStation
import com.cp.mtrapi.repository.StationBaseInfo
import com.google.gson.Gson
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.common.network.resource.Resource2
import com.fenbetec.mtrmobile.common.network.resource.ResourceMediator
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSPagingManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.MessageConfigResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WaitingTime
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarpark
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSWelraRiaCategoryResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRWelraRiaResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRApiResponse
import com.fenbetec.mtrmobile.nextTrain.NextTrainManager
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDatabase
import com.fenbetec.mtrmobile.tools.MinoLixItem
import com.fenbetec.mtrmobile.tripPlanner.controls.TripPlanManager
import com.fenbetec.mtrmobile.v3.backendservice.cms.CmsRepository
import com.fenbetec.mtrmobile.v3.backendservice.ttp.TtpRepository
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel
import com.fenbetec.mtrmobile.v3.common.dialog.CommonDialog
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.map.StationClickListener
import com.fenbetec.mtrmobile.v3.ui.map_info.entity.Item
import com.fenbetec.mtrmobile.v3.ui.map_info.entity.PlatformInfo
import com.fenbetec.mtrmobile.v3.ui.map_info.entity.RouteInfo
import com.fenbetec.mtrmobile.v3.ui.map_info.route.P2PJP_HRServiceHourActivity
import com.fenbetec.mtrmobile.v3.ui.map_info.route.StationLandmarks
import com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities.FacilitiesDetailActivity
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.NextTrainStatusUtils.LightRailStatus
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.NextTrainStatusUtils.NextTrainStatus
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.StationCodeMapper
import com.fenbetec.mtrmobile.v3.ui.map_info.widget.CircleTextView
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils.dpToPx
import com.fenbetec.mtrmobile.v3.utils.launchCatching
import com.fenbetec.mtrmobile.v3.utils.showToast
import app.config.DataUpdateManager
import app.line.LineResources
import app.common.time.LiveDataCombiner
import nexttrain.NextTrain
import com.fenbetec.mtrmobile.v3.backendservice.ttp.model.HRSchedulesByStationResponse
import app.nexttrain.NextTrainApi
import app.outage.NewsXmlLoader
import app.outage.OutageXmlHandler
import app.common.ShopCategorySorter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import utilV2.LogUtil2

/**
 * Keeps all station-panel state as LiveData for the UI to observe. Several chains are attached
 * with observeForever, and onCleared removes pending Handler posts.
 */
class MapInfoViewModel : EventViewModel() {

    /**
     * The self-reposting Runnable built by startRefreshLoop. It is kept in a field so
     * selectStation can remove it from the Handler before a new station starts its own loop.
     */
    private var refreshRunnable: Runnable? = null
    /**
     * The resolved station code that promotions were last filtered for. fetchPromotions compares
     * against it and skips re-filtering when the code is unchanged.
     */
    private var lastStationId: String? = null
    /**
     * Index into platformLines. addCyraNiaView reads it for the platform colour and the terminus
     * check and needs it to be in range. fetchPromotions falls back to a null line when it is out
     * of range.
     */
    var selectedPlatformIndex = 0
    /**
     * Holds the last non-empty schedule from requestNextStationHr. An empty result does not clear
     * it.
     */
    var nextStationHr: HRSchedulesByStationResponse? = null
    // Lightweight refresh lifecycle flags
    private var paused = false
    // First load flag
    private var firstLoad: Boolean = true
    // Set once the shop category chain is observed
    private var shopCategoriesObserved = false

    /**
     * Bound to the main looper, so the refresh runnable, and the LiveData value writes it
     * triggers, run on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Only addCyraNiaView uses it, to ask whether the current station is a terminus for the
     * selected line.
     */
    val nextTrainManager: NextTrainManager = NextTrainManager.instance()

    /** Loading indicator */
    val loadingFlag = MutableLiveData<Boolean>()
    /** No train flag */
    val noTrainFlag = MutableLiveData<Boolean>(false)
    /** Error flag */
    val errorFlag = MutableLiveData<Boolean>(false)

    // Station click callbacks from the map
    val mapEventListener = object : StationClickListener {
        // Ignores a click on the station already shown, except before the first load. That lets
        // the initial selection load even when station already holds that ID.
        override fun getStationLayoutOnClick(stationID: String) {
            val currentStation = station.value
            if (currentStation?.getID() == stationID && !firstLoad) {
                return
            }
            // The loading indicator goes up before selectStation runs. firstLoad is cleared so
            // later repeated clicks on the same station return early.
            loadingFlag.value = true
            firstLoad = false
            selectStation(stationID)
        }

        // Position reports from the map are not used by this view model.
        override fun onStationPositioned(stationTag: String, x: Int, y: Int) {
        }

        // Publishes the station as a from-station choice through navigationArgs, for the UI to
        // observe.
        override fun fromStationOnClick(mapType: TripPlanManager.MapType, stationID: String) {
            setMapExtras(stationID, true)
        }

        // The same as the from-click, but with isFrom set to false.
        override fun toStationOnClick(mapType: TripPlanManager.MapType, stationID: String) {
            setMapExtras(stationID, false)
        }
    }

    /** Processes raw shop category response */
    private fun processShopCategories(
        response: LSCMSWelraRiaCategoryResponse?,
    ): List<WelraRiaCategory> = if (response != null) ShopCategorySorter.sortCategories(response.entries) else emptyList()

    /** Combines categories with the station's shops into the filtered categories */
    private fun combineCategoryResults(
        result: Pair<Resource2<List<WelraRiaCategory>>?, Resource2<List<WelraRia>>?>,
        ): List<WelraRiaCategory> {
        // Combines the sorted category list with the station's shop offers from the paging chain.
        // The fields of the android.util.Pair are read as first and second.
        val categoriesResource = result.first
        val offersResource = result.second
        // While either side has no data, the result is an empty list rather than null. For
        // example, while the station's shops are still paging, no categories are shown.
        val offers = offersResource?.data ?: return emptyList()
        val categories = categoriesResource?.data ?: return emptyList()
        // ShopCategorySorter keeps the categories that have shops among the offers.
        return ShopCategorySorter.filterCategoriesWithShops(categories, offers)
    }

    // Shop data
    private fun observeShopCategories() {
        // Builds the chain only once per view model. Later selectStation calls only change
        // currentStationAlias and station, and the switchMaps already follow those.
        if (shopCategoriesObserved) return
        shopCategoriesObserved = true
        // Base category response
        val baseCategoriesLiveData = LifestyleCmsService.getInstance().getWelraRiaCategories("")
        // The base category response is mapped through processShopCategories, which turns a null
        // response into an empty list.
        categoryResult.addMappedSource(baseCategoriesLiveData, this::processShopCategories)

        // Station-specific shops, fetched page by page
        val stationPagerSwitch = currentStationAlias.switchMap(this::fetchShopCategoryPages)
        // Merge category list and station offers
        val mergedCategories = LiveDataCombiner.combine2(
            categoryResult,
            stationPagerSwitch,
            this::combineCategoryResults,
        )

        // Re-emit the merged categories whenever the station changes
        val finalSwitch = station.switchMap { mergedCategories }
        // observeForever keeps the chain active with no lifecycle owner. Because station.switchMap
        // re-subscribes to mergedCategories on each station change, the latest merged list is
        // emitted again into shopCategories.
        finalSwitch.observeForever { categories ->
            shopCategories.value = categories
        }
    }

    /**
     * Picks the English or non-English heavy-rail static messages by app language and publishes
     * them to cmsResponse, which getSystemMessage reads. On an exception the stack trace is
     * printed and cmsResponse keeps its old value.
     */
    private fun loadCmsCache() {
        try {
            cachedMessageResponse = if (AppUtils.isEnglish())
                CmsCache.getInstance().getNextTrainHrStaticMessages(true)
            else
                CmsCache.getInstance().getNextTrainHrStaticMessages(false)
            // Expose the loaded configuration so UI can consume it
            this.cmsResponse.value = cachedMessageResponse
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * The light-rail counterpart. It publishes to lrCmsResponse, which getLrMessage reads and
     * which refreshLrRoutes requires to be non-null.
     */
    private fun loadLrCmsCache() {
        try {
            cachedMessageResponse = if (AppUtils.isEnglish())
                CmsCache.getInstance().getNextTrainLrStaticMessages(true)
            else
                CmsCache.getInstance().getNextTrainLrStaticMessages(false)
            // Expose the loaded configuration so UI can consume it
            this.lrCmsResponse.value = cachedMessageResponse
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * The light-rail messages load first and the heavy-rail ones second. Both write
     * cachedMessageResponse, so after this call it holds the heavy-rail messages unless that load
     * threw.
     */
    private fun loadCmsCaches() {
        loadLrCmsCache()
        loadCmsCache()
    }

    /** Shop categories resource */
    private val categoryResult = ResourceMediator<List<WelraRiaCategory>>()

    /** Current station alias, used for category paging */
    val currentStationAlias = MutableLiveData<String?>()

    /**
     * Casts station to LRStation, so it is only valid on light-rail maps. It subscribes to the
     * fetch for the station ID and sends each emission to onLrNextTrainsChanged.
     */
    private fun observeLrNextTrains() {
        val lrStation = station.value as LRStation
        NextTrainApi.getInstance().fetchLightRailNextTrainAlt(lrStation.getID()).observeForever { resource ->
            @Suppress("UNCHECKED_CAST")
            onLrNextTrainsChanged(resource as Resource2<LSNextTrainLRApiResponse?>?)
        }
    }

    /**
     * Handle LR (Light Rail) next trains state changes from LiveData observer
     * Updates lrNextTrains and manages the error state
     */
    private fun onLrNextTrainsChanged(resource: Resource2<LSNextTrainLRApiResponse?>?) {
        // A null emission counts as an error.
        if (resource == null) {
            errorFlag.value = true
            return
        }

        // A success with a body publishes the response and returns, so errorFlag is left
        // untouched.
        if (resource.status == Resource2.Status.SUCCESS) {
            val body = resource.data
            if (body != null) {
                lrNextTrains.value = body
                // The response is logged as JSON through LogUtil2.logLong.
                LogUtil2.logLong("lrNextTrainsss", Gson().toJson(resource.data))
                return
            }
        }

        // Raises the error for an ERROR status, and for any non-LOADING status that has no data,
        // such as a SUCCESS with a null body. A LOADING emission never raises it. Nothing in this
        // method sets errorFlag back to false.
        if (resource.status == Resource2.Status.ERROR ||
            resource.status != Resource2.Status.LOADING && resource.data == null
        ) {
            errorFlag.value = true
        }
    }

    /** Unified next train request method - dispatches to MTR or LR implementation */
    private fun requestNextStation() {
        // Called on every tick of the refresh loop. The branch follows mapType, the same flag that
        // decides the station cast inside each request.
        if (mapType == TripPlanManager.MapType.MTR) {
            requestNextStationHr()
        } else {
            requestNextStationLr()
        }
    }

    /**
     * Set by setMapExtras to a map with the keys stationId and isFrom.
     */
    val navigationArgs = MutableLiveData<Map<String, Any>?>()

    /** Pauses auto-refresh for train information updates */
    fun pauseRefresh() {
        // Clears every callback and message on the handler, not only the refresh runnable. The
        // paused flag lets resumeRefresh know that the loop must be restarted.
        paused = true
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Only has an effect after pauseRefresh. Restarting posts an immediate request and then
     * repeats on the timeout.
     */
    fun resumeRefresh() {
        if (paused) {
            startRefreshLoop()
            paused = false
        }
    }

    fun setMapExtras(stationId: String, isFrom: Boolean) {
        // For example, setMapExtras(id, true) publishes {stationId=id, isFrom=true}.
        val args = mapOf("stationId" to stationId, "isFrom" to isFrom)
        navigationArgs.value = args
    }

    // Bookmark state
    /** Current bookmark state label (Bookmark_NO / Bookmark_HOME / Bookmark_OFFICE / Bookmark_CURRENT) */
    val bookmarkLabel = MutableLiveData<String>()

    /** Bookmark loading/spinner state */
    val bookmarkLoading = MutableLiveData<Boolean>(false)

    /** Bookmark state keys */
    val noBookmarkKey = "Bookmark_NO"
    /**
     * These four keys are the values bookmarkLabel takes, and handleBookmarkKey branches on them.
     * The label therefore names the current state, and the action taken is its reverse.
     */
    val homeBookmarkKey = "Bookmark_HOME"
    val officeBookmarkKey = "Bookmark_OFFICE"
    val currentBookmarkKey = "Bookmark_CURRENT"

    // Bookmark data
    private val homeAndOfficeList = MutableLiveData<List<MinoLixItem>?>()
    /**
     * The home or office entry matched by resolveBookmarkKey. handleBookmarkKey deletes it by its
     * sequence.
     */
    private val selectedBookmark = MutableLiveData<MinoLixItem?>()

    // Bookmark repository for database operations
    private val bookmarkRepository = BookmarkHistoryDatabase(MTRMobileApplication.getInstance())

    /**
     * Used for the timestamp text in addHomeBookmark. The English locale keeps month abbreviations
     * the same in every app language.
     */
    private val timeFormat = SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH)

    /**
     * Reloads the home and office list before resolving the label, so resolveBookmarkKey matches
     * against fresh data. The station is cast without a null check, so a station must already be
     * selected.
     */
    private fun refreshBookmarks() {
        val bookmarks = bookmarkRepository.officeAndHomeBookmarks
        LogUtil2.logErrorMessage("homeAndOffice", Gson().toJson(bookmarks))
        homeAndOfficeList.value = bookmarks

        // Update bookmark label based on current station
        if (mapType == TripPlanManager.MapType.MTR) {
            // Heavy-rail stations are checked under type "hrpoi" and matched by stationId and
            // alias.
            val hr = station.value as HRStation
            val isStationInBookmarks = bookmarkRepository.isStationInBookmarks(hr.stationId, "hrpoi")
            val actualBookmarkKey = resolveBookmarkKey(
                isStationInBookmarks,
                hr.stationId!!,
                hr.alias!!
            )
            bookmarkLabel.value = actualBookmarkKey
        } else {
            // Light-rail stations are checked under type "lrpoi" and matched by ID and zone ID.
            val lr = station.value as LRStation
            val isStationInBookmarks = bookmarkRepository.isStationInBookmarks(lr.getID(), "lrpoi")
            val actualBookmarkKey = resolveBookmarkKey(
                isStationInBookmarks,
                lr.getID(),
                lr.getZoneID()
            )
            bookmarkLabel.value = actualBookmarkKey
        }
    }
    /** Checks if station is bookmarked and returns corresponding bookmark key */
    private fun resolveBookmarkKey(
        isStationInBookmarks: Boolean,
        stationId: String,
        routeName: String,
    ): String {
        // Resolves in priority order. A plain bookmark of this station gives Bookmark_CURRENT.
        // Otherwise a home or office entry whose stationName equals the ID and whose stopCode
        // equals the route name gives HOME or OFFICE. Anything else gives Bookmark_NO.
        when {
            isStationInBookmarks -> return currentBookmarkKey

            !homeAndOfficeList.value.isNullOrEmpty() -> {
                // lastOrNull means that when several entries match, the one later in the list
                // decides the label.
                val matchingBookmark: MinoLixItem? = homeAndOfficeList.value?.lastOrNull { bookmark ->
                    bookmark?.stationName == stationId && bookmark?.stopCode == routeName
                }

                // selectedBookmark is written only on a match. With no match it keeps its previous
                // entry.
                matchingBookmark?.let {
                    selectedBookmark.value = it
                    return if (it.isHome()) homeBookmarkKey else officeBookmarkKey
                }
            }
        }

        return noBookmarkKey
    }
    /** Handles bookmark add/remove actions */
    private fun handleBookmarkKey(key: String, mapType: TripPlanManager.MapType, context: Context) {
        // Runs the reverse of the current state. Bookmark_NO only signals the UI to start the add
        // flow, and the other keys delete.
        when (key) {
            /** Signals the UI to start the add bookmark flow */
            noBookmarkKey -> {
                // postValue delivers on a later main-thread pass, not immediately.
                bookmarkLoading.postValue(true)
            }
            /** Removes home bookmark from database and updates state */
            homeBookmarkKey -> {
                // Deletes the entry remembered by resolveBookmarkKey. If none was remembered, only
                // the toast and the label change.
                selectedBookmark.value?.let { bookmarkRepository.deleteBookmarkById(it.sequence) }
                context.showToast(context.getString(R.string.v3_mobility_bookmarks_remove))
                refreshBookmarks()
                // The label is set after refreshBookmarks here, so it overrides whatever the
                // refresh computed.
                bookmarkLabel.value = noBookmarkKey
            }
            /** Removes office bookmark from database and updates state */
            officeBookmarkKey -> {
                selectedBookmark.value?.let { bookmarkRepository.deleteBookmarkById(it.sequence) }
                // Here the label is set before refreshBookmarks, so the refreshed value is what
                // stays.
                bookmarkLabel.value = noBookmarkKey
                refreshBookmarks()
                context.showToast(context.getString(R.string.v3_mobility_bookmarks_remove))
            }
            /** Removes current station bookmark */
            currentBookmarkKey -> {
                // Deletes by station ID and the same poi type that isStationInBookmarks checks, so
                // that check no longer matches.
                if (mapType == TripPlanManager.MapType.MTR) {
                    val hr = station.value as HRStation
                    bookmarkRepository.deleteBookmarkByStationAndType(
                        hr.stationId,
                        "hrpoi"
                    )
                } else {
                    val lr = station.value as LRStation
                    bookmarkRepository.deleteBookmarkByStationAndType(lr.getID(), "lrpoi")
                }
                context.showToast(context.getString(R.string.v3_mobility_bookmarks_remove))
                bookmarkLabel.value = noBookmarkKey
                // refreshBookmarks runs after the label is set, so the recomputed value wins.
                refreshBookmarks()
            }
        }
    }

    // Map state properties

    var allLines = arrayListOf<String>()

    // Origin station state is fully managed in ViewModel
    lateinit var mapType: TripPlanManager.MapType

    /**
     * Line aliases of the selected heavy-rail station, set in selectStation. A light-rail
     * selection does not reset it.
     */
    var platformLines = arrayListOf<String>()

    // Station data (single source of truth)
    val station = MutableLiveData<AbstractStation?>()
    // Train timing data
    val nextTrains = MutableLiveData<List<NextTrain>?>()
    /**
     * Set only by a successful light-rail fetch. refreshLrRoutes builds its rows from it.
     */
    val lrNextTrains = MutableLiveData<LSNextTrainLRApiResponse?>()
    /**
     * Written by both cache loaders and then copied into cmsResponse or lrCmsResponse.
     */
    private lateinit var cachedMessageResponse: MessageConfigResponse
    /**
     * Read by getSystemMessage. It stays null until the first successful heavy-rail cache load.
     */
    val cmsResponse = MutableLiveData<MessageConfigResponse?>()
    /**
     * Read by getLrMessage and refreshLrRoutes.
     */
    val lrCmsResponse = MutableLiveData<MessageConfigResponse?>()

    // LR station exit codes
    private val exitStationCodes = listOf(
        "550",
        "480",
        "468",
        "490",
        "500",
        "455",
        "450",
        "435",
        "430"
    )

    // LR routes data
    private val routeItems = ArrayList<Item>()

    // Helper function to extract destination name from HRStation
    private fun getDestinationName(destStationAlias: String, station: HRStation): String {
        // When the destination alias is AWE and the station alias is HOK, KOW or TSY, the
        // destination shows a fixed two-part label in the app language. Any other alias is looked
        // up by name, and the !! throws if the heavy-rail stations response is null.
        return if (destStationAlias == "AWE" && ("HOK" == station.alias || "KOW" == station.alias || "TSY" == station.alias)) {
            if (AppUtils.isEnglish()) "Airport / AWE" else "機場 / 博覽館"
        } else
            stationBaseInfo.getHRStationsResponse()!!.getStationNameByStationAlias(destStationAlias)
    }

    /**
     * Each run requests next trains and then re-posts itself. Heavy-rail maps use the HR timeout
     * and light-rail maps the LR one, both from DataUpdateManager and used as milliseconds by
     * postDelayed.
     */
    private fun startRefreshLoop() {
        refreshRunnable = Runnable {
            requestNextStation()
            if (mapType === TripPlanManager.MapType.MTR) {
                handler.postDelayed(
                    refreshRunnable!!, DataUpdateManager.getInstance().nextTrainHRTimeout.toLong()
                )
            } else {
                handler.postDelayed(
                    refreshRunnable!!, DataUpdateManager.getInstance().nextTrainLRTimeout.toLong()
                )
            }
        }
        // post rather than run, so the first request happens on the next pass of the main loop.
        handler.post(refreshRunnable!!)
    }

    /** Alert banner data */
    private val alertState = MutableLiveData<OutageXmlHandler.OutageReport?>()
    /**
     * Null until fetchAlertBanners loads it. fetchAlertBanners uses null to mean not yet loaded.
     */
    private val outages = MutableLiveData<List<Outage>?>()

    /** LiveData that keeps the computed list of RouteAlertMessage for the UI */
    val alertItems = MediatorLiveData<List<RouteAlertMessage>?>()

    /** Builds the alert messages for the given station from the alert report and the outages */
    private fun refreshStationItems(stationId: String) {
        // The application context is used to build the messages.
        val application = MTRMobileApplication.getInstance()
        val report = alertState.value
        val outageList = outages.value
        // With no report and no outages, it returns without writing, so alertItems keeps its last
        // value.
        if (report == null && (outageList == null || outageList.isEmpty())) {
            return
        }
        val results = ArrayList<RouteAlertMessage>()
        if (report != null) {
            // Each report index tied to the station becomes one facility message, built from that
            // index's title.
            for (index: Int in report.getIndexesByStationId(stationId)) {
                val alertDescription = report.getStationTitle(index)
                results.add(RouteAlertMessage.createStationFacilityMessage(application, alertDescription, stationId))
            }
        }
        if (!outageList.isNullOrEmpty()) {
            for (outage in outageList) {
                // Outages with no station are skipped. The rest are matched by stationId.
                val entryStation = outage.getStation() ?: continue
                if (entryStation.stationId == stationId) {
                    results.add(RouteAlertMessage.createStationFacilityAltMessage(application, outage.title, entryStation.stationId))
                }
            }
        }
        // When sources exist but nothing matches, an empty list is published, which clears earlier
        // alerts.
        alertItems.value = results
    }

    /**
     * On the first station trigger, loads whichever source is missing. Once a source arrives, its
     * observeAlertBanners source rebuilds the items. After both are loaded, later station changes
     * build the items directly.
     */
    private fun fetchAlertBanners() {
        // Load alerts (alert report + outages) for the current station
        if (alertState.value == null || outages.value == null) {
            // Load the alert report
            if (alertState.value == null) {
                val application = MTRMobileApplication.getInstance()
                // The callback writes alertState, which is an alertItems source, so the rebuild
                // follows on its own.
                NewsXmlLoader.getInstance().loadNews(application) { alertReport ->
                    alertState.value = alertReport
                }
            }

            if (outages.value == null) {
                // Runs in viewModelScope, and outages is assigned when the fetch returns.
                viewModelScope.launchCatching {
                    outages.value = CmsRepository.getOutages()
                }
            }
        } else {
            val currentStationId = station.value?.getID()
            if (currentStationId != null) {
                refreshStationItems(currentStationId)
            }
        }
    }

    /** Rebuilds the alert messages when the alerts or the station change */
    fun observeAlertBanners() {
        // Reads station when it runs, so a source firing before any station is selected does
        // nothing.
        val refreshForCurrentStation: () -> Unit = {
            val currentStationId = station.value?.getID()
            if (currentStationId != null) {
                refreshStationItems(currentStationId)
            }
        }

        // MediatorLiveData.addSource throws when the same source is added again with a different
        // observer. These fresh lambdas would do that, so the old sources are removed first and
        // the method can be called more than once.
        alertItems.removeSource(alertState)
        alertItems.removeSource(outages)
        alertItems.removeSource(station)
        alertItems.addSource(alertState) { refreshForCurrentStation() }
        alertItems.addSource(outages) { refreshForCurrentStation() }
        // A station change goes through fetchAlertBanners, so missing sources load before any
        // rebuild.
        alertItems.addSource(station) { fetchAlertBanners() }
    }

/**
 * All promotions for the Station_Info content, before filtering by station.
 */
private val assignableItems = MutableLiveData<List<Promotion>?>()

/**
 * The promotions filtered for the selected station, rebuilt when the station, the promotions or
 * selectedTime change.
 */
val assignedItemsSource = MediatorLiveData<List<Promotion>?>()

    /** Maps the station id to the real station id for the given line */
    private fun resolveRealStation(
        stationId: String,
        currentLine: String?,
    ): String = StationCodeMapper.resolveStationCode(stationId, currentLine)

    /** Loads the station promotions and filters them for the selected station */
    fun fetchPromotions() {
        // Fetches in viewModelScope. Assigning assignableItems triggers the filtering handler
        // below.
        viewModelScope.launchCatching {
            val promotions = CmsRepository.fetchPromotionContents("Station_Info")
            assignableItems.value = promotions
        }

        // The shared handler for all three sources. It reads the current values itself rather than
        // the emitted ones.
        val handleStationOrItemsChanged: () -> Unit = update@{
            // Use most recent selected station from the observable to decide filtering
            val selectedStation = station.value
            val allPromotions = assignableItems.value
            val lineIndex = selectedPlatformIndex

            // With no station or no promotions the handler returns, and assignedItemsSource keeps
            // its last value.
            if (selectedStation == null) {
                return@update
            }
            val promotionList = allPromotions ?: emptyList<Promotion>()
            if (promotionList.isEmpty()) {
                return@update
            }
            // The active line is the platform line at selectedPlatformIndex, or null when the list
            // is empty or the index is out of range.
            val activeLine: String? = if (platformLines.isNotEmpty() && lineIndex >= 0 && lineIndex < platformLines.size) {
                platformLines[lineIndex]
            } else {
                null
            }

            val stationCode = selectedStation.getID()
            // StationCodeMapper maps the ID, together with the active line, to the code promotions
            // are assigned to.
            val resolvedStationCode = resolveRealStation(stationCode, activeLine)

            // Only update if station actually changed
            if (resolvedStationCode == lastStationId) {
                // Returns when the resolved code has not changed. New promotions or a selectedTime
                // change for the same station therefore do not re-filter.
                return@update
            }
            val isHeavyRailMap = mapType == TripPlanManager.MapType.MTR
            // Recorded before filtering, so the next trigger for this code returns early.
            lastStationId = resolvedStationCode

            // Each promotion decides from the resolved code and the map kind whether it shows at
            // this station.
            val stationPromotions: List<Promotion> = promotionList.filter { it.canShowInAssignStation(resolvedStationCode, isHeavyRailMap) }

            // Update facade LiveData to notify UI
            assignedItemsSource.value = stationPromotions
        }

        // Remove any previous sources before adding
        assignedItemsSource.removeSource(station)
        // Removed before re-adding for the same addSource reason as in observeAlertBanners.
        assignedItemsSource.removeSource(assignableItems)
        assignedItemsSource.removeSource(selectedTime)
        assignedItemsSource.addSource(station) { handleStationOrItemsChanged() }
        assignedItemsSource.addSource(assignableItems) { handleStationOrItemsChanged() }
        // selectedTime only acts as a trigger, because the handler never reads its value.
        assignedItemsSource.addSource(selectedTime) { handleStationOrItemsChanged() }

    }

    /** Inflates and fills a Light Rail route row view for the given item */
    @SuppressLint("MissingInflatedId")
    fun addObmeRoView(
        routesManUI: ViewGroup,
        item: LSNextTrainLRApiResponse.LightRailRouteData,
    ) {
        // Inflated with no parent, so explicit LayoutParams are set below before the view is
        // added.
        val view = LayoutInflater.from(routesManUI.context).inflate(R.layout.v3_fragment_ride_menu_choose_content_lr_item, null)
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A 12-unit top margin, scaled to pixels, separates rows.
        lp.topMargin = AppUtils.scaleIntToPixels(12)
        view.layoutParams = lp
        val dest = view.findViewById<TextView>(R.id.v3_fragment_ride_name)
        val plat = view.findViewById<CircleTextView>(R.id.v3_fragment_ride_plat)
        val routeNo = view.findViewById<TextView>(R.id.v3_fragment_ride_route_no)
        val time = view.findViewById<TextView>(R.id.v3_fragment_ride_time)
        val minute = view.findViewById<TextView>(R.id.v3_fragment_ride_min)

        dest.text = if (AppUtils.isEnglish()) item.dest_en else item.dest_ch
        // The platform number goes into the circle view.
        plat.text = item.platform_id.toString()
        // All route styling is inside the try. If the colour lookup throws, the stack trace is
        // printed and the route number text is never set.
        try {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.cornerRadius = 30f
            drawable.setColor(routesManUI.context.getColor(R.color.white))
            // A 2dp stroke in the route's colour around a white rounded box. The same colour also
            // fills the platform circle.
            drawable.setStroke(dpToPx(routesManUI.context, 2), routesManUI.context.getColor(LineResources.getLrResultColor(item.route_no)))
            routeNo.background = drawable
            routeNo.text = item.route_no

            plat.setCircleBackgroundColor(routesManUI.context.getColor(LineResources.getLrResultColor(item.route_no)))
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // The time text is chosen by app language, then split or normalised below.
        time.text = if (AppUtils.isEnglish()) item.time_en else item.time_ch
        // A time that contains the minute word is split on spaces. For example, "5 <minute word>"
        // shows "5 " in the time view and the minute word in the second view.
        if (time.text.toString().contains(routesManUI.context.getString(R.string.ls_next_train_HR_station_detail_list_cell_minute1))) {
            val lastTimeText = time.text.toString()
            val textTime: Array<String> = lastTimeText.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
            minute.visibility = View.VISIBLE
            time.text = textTime[0] + " "
            minute.text = textTime[1]
        } else {
            // Any text containing a dash is shown as "--".
            if (time.text.toString().contains("-")) {
                minute.visibility = View.GONE
                time.text = "--"
            } else {
                time.text = time.text.toString()
                minute.visibility = View.GONE
            }
        }

        routesManUI.addView(view)
    }

    // Bookmark operations

    /** Handles bookmark button click, determines action based on current state */
    fun handleBookmarkAction(context: Context) {
        // Does nothing until a bookmark label has been resolved.
        val actionKey = bookmarkLabel.value ?: return
        handleBookmarkKey(actionKey, mapType, context)
    }

    /** Adds current station to bookmarks and updates state */
    fun addHomeBookmark(context: Context) {
        // The timestamp comes from the shared English formatter.
        val data = timeFormat.format(Date())
        if (mapType == TripPlanManager.MapType.MTR) {
            // 현재 station을 실제 타입으로 변환
            val hrStation = station.value as HRStation
            // Heavy-rail stations use insertStationBookmark under "hrpoi".
            // listOf(json).joinToString(",") of a one-element list is just that JSON string of the
            // line objects.
            bookmarkRepository.insertStationBookmark(
                hrStation.stationId,
                hrStation.alias,
                listOf(Gson().toJson(hrStation.getLineObjects())).joinToString(","),
                hrStation.nameEN,
                hrStation.nameTC,
                data,
                true,
                "hrpoi",
                hrStation.latitude.toString(),
                hrStation.longitude.toString()
            )
        } else {
            // 현재 station을 실제 타입으로 변환
            val lrStation = station.value as LRStation
            // Light-rail stations use insertStationBookmarkUnique under "lrpoi", and their lines
            // are joined with commas. For example, lines A and B become "A,B".
            bookmarkRepository.insertStationBookmarkUnique(
                lrStation.getID(),
                lrStation.getZoneID(),
                lrStation.getLines().joinToString(","),
                lrStation.getNameEN(),
                lrStation.getNameTC(),
                data,
                true,
                "lrpoi",
                lrStation.getLatitude().toString(),
                lrStation.getLongitude().toString()
            )
        }
        // The label is set to current, and refreshBookmarks then recomputes it from the database.
        context.showToast(context.getString(R.string.v3_mobility_bookmarks_add))
        bookmarkLabel.value = currentBookmarkKey
        refreshBookmarks()
    }

    /**
     * Finds the existing home entry. forEach overwrites, so the last home entry in the list wins.
     * With none it saves at once, and otherwise it asks before replacing.
     */
    fun confirmReplaceHome(context: Context) {
        var oldHome: MinoLixItem? = null
        homeAndOfficeList.value?.forEach { bookmark ->
            if (bookmark != null && bookmark.isHome()) oldHome = bookmark
        }
        if (oldHome == null) {
            saveHomeBookmark(context)
        } else {
            val builder = CommonDialog.Builder(context)
            builder.setIconRes(R.drawable.v3_icon_home)
            val home = oldHome!!
            // The old name comes from routeName or routeCode for a normal home and from body or
            // hint otherwise, picked by app language.
            val oldStationName = if (home.isNormalHome()) if (AppUtils.isEnglish()) home.routeName else home.routeCode else if (AppUtils.isEnglish()) home.body else home.hint
            val newStationName = station.value?.getName()
            // With no station selected, the title is null.
            builder.setTitle(newStationName?.let { String.format(context.getString(R.string.v3_mobility_bookmarks_dialog_replace_home), oldStationName, it) })
            builder.setCancelText(context.getString(R.string.v3_mobility_cancel))
            builder.setConfirmText(context.getString(R.string.v3_mobility_sure))
            // Touching outside does not dismiss the dialog, so only its buttons decide.
            builder.setCanceledOnTouchOutside(false)
            // The listener passes on the old entry found above, which is the one deleted on
            // confirm.
            builder.setOnActionListener { dialog, action ->
                onRemoveHomeConfirmed(
                    oldHome,
                    context,
                    dialog,
                    action
                )
            }
            val dialog = builder.build()
            dialog.show()
        }
    }
    /**
     * The dialog is dismissed on every action. The delete and save happen only on Confirm.
     */
    private fun onRemoveHomeConfirmed(
        oldHome: MinoLixItem?,
        context: Context,
        dialog: CommonDialog,
        action: CommonDialog.Action,
    ) {
        dialog.dismiss()
        if (action == CommonDialog.Action.Confirm) {
            oldHome?.let { bookmarkRepository.deleteBookmarkById(it.sequence) }
            saveHomeBookmark(context)
        }
    }

    /**
     * Saves under "hrpoi_home" or "lrpoi_home" and sets the label to home before refreshBookmarks
     * recomputes it.
     */
    private fun saveHomeBookmark(context: Context) {
        val data = SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH).format(
            Date()
        )
        if (mapType == TripPlanManager.MapType.MTR) {
            // 현재 station을 실제 타입으로 변환
            val hrStation = station.value as HRStation
            bookmarkRepository.insertStationBookmark(
                hrStation.stationId,
                hrStation.alias,
                listOf(Gson().toJson(hrStation.getLineObjects())).joinToString(","),
                hrStation.nameEN,
                hrStation.nameTC,
                data,
                true,
                "hrpoi_home",
                hrStation.latitude.toString(),
                hrStation.longitude.toString()
            )
        } else {
            // 현재 station을 실제 타입으로 변환
            val lrStation = station.value as LRStation
            bookmarkRepository.insertStationBookmarkUnique(
                lrStation.getID(),
                lrStation.getZoneID(),
                lrStation.getLines().joinToString(","),
                lrStation.getNameEN(),
                lrStation.getNameTC(),
                data,
                true,
                "lrpoi_home",
                lrStation.getLatitude().toString(),
                lrStation.getLongitude().toString()
            )
        }
        context.showToast(context.getString(R.string.v3_set_was_home))
        // refreshBookmarks runs last, so the label it computes is the one that stays.
        bookmarkLabel.value = homeBookmarkKey
        refreshBookmarks()
    }
    /**
     * The office counterpart of confirmReplaceHome. The last office entry in the list is the one
     * replaced.
     */
    fun confirmReplaceOffice(context: Context) {
        var oldOffice: MinoLixItem? = null
        homeAndOfficeList.value?.forEach { bookmark ->
            if (bookmark != null && bookmark.isOffice()) oldOffice = bookmark
        }
        if (oldOffice == null) {
            saveOfficeBookmark(context)
        } else {
            val builder = CommonDialog.Builder(context)
            builder.setIconRes(R.drawable.v3_icon_office)
            val home = oldOffice!!
            // The old name is picked the same way as for home, with isNormalOffice choosing
            // between the field pairs.
            val oldStationName = if (home.isNormalOffice()) if (AppUtils.isEnglish()) home.routeName else home.routeCode else if (AppUtils.isEnglish()) home.body else home.hint
            val newStationName = station.value?.getName()
            builder.setTitle(newStationName?.let { String.format(context.getString(R.string.v3_mobility_bookmarks_dialog_replace_office), oldStationName, it) })
            builder.setCancelText(context.getString(R.string.v3_mobility_cancel))
            builder.setConfirmText(context.getString(R.string.v3_mobility_sure))
            builder.setCanceledOnTouchOutside(false)
            builder.setOnActionListener { dialog, action ->
                onRemoveOfficeConfirmed(
                    oldOffice,
                    context,
                    dialog,
                    action
                )
            }
            val dialog = builder.build()
            dialog.show()
        }
    }
    /**
     * Dismisses on every action, and deletes and saves only on Confirm.
     */
    private fun onRemoveOfficeConfirmed(
        oldOffice: MinoLixItem?,
        context: Context,
        dialog: CommonDialog,
        action: CommonDialog.Action,
    ) {
        dialog.dismiss()
        if (action == CommonDialog.Action.Confirm) {
            oldOffice?.let { bookmarkRepository.deleteBookmarkById(it.sequence) }
            saveOfficeBookmark(context)
        }
    }


    /**
     * Saves under "hrpoi_office" or "lrpoi_office", with a new formatter on each call.
     */
    private fun saveOfficeBookmark(context: Context) {
        val data = SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH).format(
            Date()
        )
        if (mapType == TripPlanManager.MapType.MTR) {
            // 현재 station을 실제 타입으로 변환
            val hrStation = station.value as HRStation
            bookmarkRepository.insertStationBookmark(
                hrStation.stationId,
                hrStation.alias,
                listOf(Gson().toJson(hrStation.getLineObjects())).joinToString(","),
                hrStation.nameEN,
                hrStation.nameTC,
                data,
                true,
                "hrpoi_office",
                hrStation.latitude.toString(),
                hrStation.longitude.toString()
            )
        } else {
            // 현재 station을 실제 타입으로 변환
            val lrStation = station.value as LRStation
            bookmarkRepository.insertStationBookmarkUnique(
                lrStation.getID(),
                lrStation.getZoneID(),
                lrStation.getLines().joinToString(","),
                lrStation.getNameEN(),
                lrStation.getNameTC(),
                data,
                true,
                "lrpoi_office",
                lrStation.getLatitude().toString(),
                lrStation.getLongitude().toString()
            )
        }
        context.showToast(context.getString(R.string.v3_set_was_office))
        // The label is set to office, and refreshBookmarks then recomputes it.
        bookmarkLabel.value = officeBookmarkKey
        refreshBookmarks()
    }


    // Messages

    fun getSystemMessage(
        type: NextTrainStatus,
        context: Context,
    ): String {
        // The five CMS-based statuses need cmsResponse and its staticMsg to be loaded, and
        // otherwise return an empty string. ENABLE_LINE uses a local string resource, and every
        // other status returns an empty string.
        var message: String? = ""
        when (type) {
            NextTrainStatus.SYSTEM_ERROR_MESSAGE -> {
                if (cmsResponse.value != null && cmsResponse.value!!.staticMsg != null) {
                    message = cmsResponse.value!!.staticMsg.system_error_message()
                }
            }
            NextTrainStatus.NO_TRAIN_MESSAGE -> {
                if (cmsResponse.value != null && cmsResponse.value!!.staticMsg != null) {
                    message = cmsResponse.value!!.staticMsg.no_train_message()
                }
            }
            NextTrainStatus.End_OF_SERVICE_MESSAGE -> {
                if (cmsResponse.value != null && cmsResponse.value!!.staticMsg != null) {
                    message = cmsResponse.value!!.staticMsg.end_of_service_message()
                }
            }
            NextTrainStatus.ALL_ROUTE_EXCEPTION_MESSAGE -> {
                if (cmsResponse.value != null && cmsResponse.value!!.staticMsg != null) {
                    message = cmsResponse.value!!.staticMsg.all_route_exception_message()
                }
            }
            NextTrainStatus.ROUTE_EXCEPTION_MESSAGE -> {
                if (cmsResponse.value != null && cmsResponse.value!!.staticMsg != null) {
                    message = cmsResponse.value!!.staticMsg.route_exception_message()
                }
            }
            NextTrainStatus.ENABLE_LINE -> {
                message = context.getString(R.string.v3_next_train_error_msg)
            }

            else -> {}
        }
        // A null text from the CMS becomes an empty string, so callers never get null.
        return message ?: ""
    }
    /**
     * The light-rail version reads lrCmsResponse. NO_DATA falls back to the local error string.
     */
    fun getLrMessage(
        type: LightRailStatus,
        context: Context,
    ): String {
        var message: String? = ""
        when (type) {
            LightRailStatus.SYSTEM_ERROR_MESSAGE -> {
                if (lrCmsResponse.value != null && lrCmsResponse.value!!.staticMsg != null) {
                    message = lrCmsResponse.value!!.staticMsg.system_error_message()
                }
            }
            LightRailStatus.End_OF_SERVICE_MESSAGE -> {
                if (lrCmsResponse.value != null && lrCmsResponse.value!!.staticMsg != null) {
                    message = lrCmsResponse.value!!.staticMsg.end_of_service_message()
                }
            }
            LightRailStatus.NO_TRAIN_MESSAGE -> {
                if (lrCmsResponse.value != null && lrCmsResponse.value!!.staticMsg != null) {
                    message = lrCmsResponse.value!!.staticMsg.no_train_message()
                }
            }
            LightRailStatus.ALL_ROUTE_EXCEPTION_MESSAGE -> {
                if (lrCmsResponse.value != null && lrCmsResponse.value!!.staticMsg != null) {
                    message = lrCmsResponse.value!!.staticMsg.all_route_exception_message()
                }
            }
            LightRailStatus.ROUTE_EXCEPTION_MESSAGE -> {
                if (lrCmsResponse.value != null && lrCmsResponse.value!!.staticMsg != null) {
                    message = lrCmsResponse.value!!.staticMsg.route_exception_message()
                }
            }
            LightRailStatus.NO_DATA -> {
                message = context.getString(R.string.v3_next_train_error_msg)
            }

            else -> Unit
        }
        // A null text becomes an empty string.
        return message ?: ""
    }

    /**
     * The cast to non-null AbstractStation throws a NullPointerException when no station is
     * selected, and the same applies to the two openers below.
     */
    fun openStationLandmarks(context: Context) {
        val intent = Intent(context, StationLandmarks::class.java)
        val bundle = Bundle()
        bundle.putBoolean("come-from-exit-info", true)
        bundle.putString("station_name", (station.value as AbstractStation).getID())
        intent.putExtras(bundle)
        context.startActivity(intent)
    }
    fun openFacilities(context: Context) {
        val intent = Intent(context, FacilitiesDetailActivity::class.java)
        val extras = Bundle()
        extras.putString(FacilitiesDetailActivity.stationIdKey, (station.value as AbstractStation).getID())
        // The top bar margin is passed as the string "99" under the activity's own key.
        extras.putString(FacilitiesDetailActivity.topBarMarginKey, "99")
        intent.putExtras(extras)
        context.startActivity(intent)
    }
    fun openServiceHours(context: Context) {
        val intent = Intent(context, P2PJP_HRServiceHourActivity::class.java)
        val args = Bundle()
        // Passes the station ID, short name and full name under the keys the service-hours
        // activity reads.
        args.putString("oValue", (station.value as AbstractStation).getID())
        args.putString("oLabel", (station.value as AbstractStation).getName())
        args.putString("oLabelFull", (station.value as AbstractStation).getNameFull())
        intent.putExtras(args)
        context.startActivity(intent)
    }
    /**
     * Order matters. Message caches load first, the old refresh loop is stopped, and then the
     * station is set, which fires every station-driven chain.
     */
    fun selectStation(stationId: String) {
        loadCmsCaches()
        // Removes only the previous refresh runnable, leaving other Handler posts in place.
        refreshRunnable?.let { handler.removeCallbacks(it) }
        if (mapType == TripPlanManager.MapType.MTR) {
            // getStation returns null for an unknown ID. That null is still published to station
            // before the early return below.
            val hrResponse = stationBaseInfo.getHRStationsResponse()!!
            station.value = hrResponse.getStation(stationId)
            if (station.value != null) {
                val hrStation = station.value as HRStation
                // Setting the alias drives the shop paging switchMap. observeShopCategories then
                // attaches the chain on the first heavy-rail selection.
                currentStationAlias.value = hrStation.alias
                observeShopCategories()
                // the station's lines by alias, whose colour and terminus the next-train rows read
                platformLines = ArrayList(hrStation.getLineObjects().map { it.getAlias() })
            }
        } else {
            val lrResponse = stationBaseInfo.getLRStationsResponse()!!
            // Light-rail stations set no alias and no platformLines.
            station.value = lrResponse.getStation(stationId)
        }
        // For an unknown station, no wait times, bookmarks or refresh loop start, and the old loop
        // stays stopped.
        if (station.value == null) return

        // Wait times and bookmarks need the station to be set, because both cast station.value.
        loadWaitTimes()
        refreshBookmarks()

        // Start refresh loop (works for both HR and LR)
        startRefreshLoop()
    }

    /** Inflates and populates a Heavy Rail route row view with train data */
    fun addCyraNiaView(
        routesManUI: ViewGroup,
        hrData: LSNextTrainHRApiResponse.HeavyRailData,
    ) {
        // Inflated with no parent, so the row uses default layout parameters.
        val view = LayoutInflater.from(routesManUI.context).inflate(R.layout.v3_fragment_ride_menu_choose_content_hr_item, null)
        val dest = view.findViewById<TextView>(R.id.v3_fragment_ride_name)
        val plat = view.findViewById<CircleTextView>(R.id.v3_fragment_ride_plat)
        val time = view.findViewById<TextView>(R.id.v3_fragment_ride_time)
        val minute = view.findViewById<TextView>(R.id.v3_fragment_ride_min)

        // The platform circle takes the colour of the selected line, which requires
        // selectedPlatformIndex to be within platformLines.
        plat.setCircleBackgroundColor(routesManUI.context.getColor(LineResources.getLineColor(platformLines[selectedPlatformIndex])))
        plat.setTextColor(Color.WHITE)
        // Extract destination name
        val destinationName = getDestinationName(hrData.dest, station.value as HRStation)

        dest.text = String.format(routesManUI.context.getString(R.string.v3_next_train_name_to), destinationName)
        plat.text = hrData.plat
        // ttnt of 0 or less shows departing. A ttnt of 1 also shows departing when the station is
        // a terminus for the selected line (the station ID is parsed to an Int), or at alias EAL
        // when timeType is "D". Any other ttnt of 1 shows arriving. Larger values show the number
        // and the minute word, so 4 gives "4 <minute word>".
        val timeString = if (hrData.ttnt <= 0) routesManUI.context.getString(R.string.ls_next_train_HR_station_detail_list_cell_departing)
        else if (hrData.ttnt == 1) if (nextTrainManager.isTerminusForLine(platformLines[selectedPlatformIndex], (station.value as HRStation).getID().toInt()))
            routesManUI.context.getString(R.string.ls_next_train_HR_station_detail_list_cell_departing)
        else if ("EAL" == (station.value as HRStation).getAlias() && "D" == hrData.timeType) routesManUI.context.getString(R.string.ls_next_train_HR_station_detail_list_cell_departing)
        else routesManUI.context.getString(R.string.ls_next_train_HR_station_detail_list_cell_arriving)
        else hrData.ttnt.toString() + " " + routesManUI.context.getString(R.string.ls_next_train_HR_station_detail_list_cell_minute1)

        time.text = timeString
        // Minute texts are split like light-rail rows, and the number is set in bold.
        if (time.text.toString().contains(routesManUI.context.getString(R.string.ls_next_train_HR_station_detail_list_cell_minute1))) {
            val lastTimeText = time.text.toString()
            val textTime: Array<String> = lastTimeText.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
            minute.visibility = View.VISIBLE
            time.text = textTime[0] + " "
            minute.text = textTime[1]
            time.setTypeface(time.typeface, Typeface.BOLD)
        } else {
            // Departing and arriving texts get normal weight, 14sp and a fixed colour. Dash texts
            // keep the layout's styling.
            if (!time.text.toString().contains("-")) {
                time.setTypeface(null, Typeface.NORMAL)
                time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                time.setTextColor(routesManUI.context.getColor(R.color.v3_color_2C363D))
            }

            minute.visibility = View.GONE
        }

        routesManUI.addView(view)
    }

    fun showRouteError(
        routesManUI: ViewGroup,
        hrMessage: String,
    ) {
        // Clears the container so the error row is the only child.
        routesManUI.removeAllViews()
        val view = LayoutInflater.from(routesManUI.context).inflate(R.layout.v3_fragment_ride_menu_choose_content_hr_item, null)
        val normal = view.findViewById<LinearLayout>(R.id.normal)
        val error = view.findViewById<TextView>(R.id.error)
        normal.visibility = View.GONE
        error.visibility = View.VISIBLE
        // An empty message falls back to the generic next-train error string.
        error.text = hrMessage.ifEmpty { view.context.getString(R.string.v3_next_train_error_msg) }
        routesManUI.addView(view)
    }

    // ========== LR Route Building ==========

    /** Adds LR routes to route list with deduplication by platform ID */
    private fun addLightRailRoutes(
        routes: LSNextTrainLRApiResponse.LightRailRouteList,
        target: ArrayList<Item>,
    ) {
        // Only the first route of each platform is considered. If that route has stop equal to 1
        // it is dropped, and later routes on the same platform are skipped as well. For example,
        // routes on platform 1 with stop 1 then stop 3 produce no row.
        val seenPlatforms = HashSet<String>()

        for (route in routes.route_list) {
            val platformId = route.platform_id.toString()
            if (!seenPlatforms.contains(platformId)) {
                // Skip routes with stop == 1
                if (route.stop != 1) {
                    // Each kept route becomes a RouteInfo row.
                    target.add(RouteInfo(route))
                }
                seenPlatforms.add(platformId)
            }
        }
    }

    /** Rebuilds LR routes from next train and CMS data */
    fun refreshLrRoutes() {
        // Cleared first, so every early return below leaves an empty list.
        routeItems.clear()

        val nextTrainResponse = lrNextTrains.value ?: return
        // Both the next-train response and the light-rail CMS messages must be loaded before
        // routes are built.
        if (lrCmsResponse.value == null) return

        val platforms = nextTrainResponse.platform_list
        if (platforms == null || platforms.size <= 0) return

        // Check if 751P exists in current response
        var exist751P = false
        var k = 0
        val kLen = nextTrainResponse.platform_list.size
        // Scans all platforms for route 751P, skipping null route lists and stopping at the first
        // hit.
        while (k < kLen) {
            if (nextTrainResponse.platform_list[k].route_list == null) {
                k++
                continue
            }

            val routeLen = nextTrainResponse.platform_list[k].route_list.size
            var l = 0
            while (l < routeLen) {
                if ("751P" == nextTrainResponse.platform_list[k].route_list[l].route_no) {
                    exist751P = true
                    break
                }
                l++
            }
            if (exist751P) break
            k++
        }

        // Get lines for current station and build routes
        val lines = getLinesForStation(exist751P)
        // The response groups its routes by the station's line codes.
        val lightRailRouteList = nextTrainResponse.getRoute_list(lines)

        for (routeList in lightRailRouteList) {
            // Null groups are skipped. Each remaining group adds a PlatformInfo header followed by
            // its deduplicated RouteInfo rows.
            if (routeList == null) continue

            // Add PlatformInfo header
            routeItems.add(PlatformInfo(routeList))

            // Add routes with deduplication
            addLightRailRoutes(routeList, routeItems)
        }
    }

    /** Computes the station line codes used for LR route mapping */
    private fun getLinesForStation(isExit751P: Boolean): Array<String> {
        // Looks up the selected station in the light-rail list and takes its line codes. The !!
        // throws if that list is not loaded.
        val lrStationsResponse = stationBaseInfo.getLRStationsResponse()!!
        var lines: Array<String> = lrStationsResponse.getStation((station.value as AbstractStation).getID()).getLines()

        // 751P is added only when the response contained it and the station ID is in
        // exitStationCodes. The list is then sorted as strings, so lines X and Y plus 751P come
        // back in string order.
        if (isExit751P && (station.value as AbstractStation).getID() in exitStationCodes) {
            // Add 751P to exit stations
            lines = lines.toMutableList().apply {
                add("751P")
            }.sorted().toTypedArray()
        }
        return lines
    }

    /**
     * Taken from Repository when the view model is constructed. Only methods that run later read
     * it.
     */
    val stationBaseInfo: StationBaseInfo = Repository.getStationBaseInfo()

    private fun requestNextStationHr() {
        // Exceptions from the schedule request are printed and raise errorFlag.
        viewModelScope.launchCatching(errorHandler = { throwable ->
            throwable.printStackTrace()
            errorFlag.postValue(true)
        }) {
            // The station is read when the coroutine runs, so the request follows the station
            // selected at that moment.
            val hrStation = station.value as HRStation
            val apiStationAlias = hrStation.alias

            // The schedule is fetched by station alias.
            val scheduleData = TtpRepository.fetchSchedule(apiStationAlias)
            // A null schedule or an empty nextTrains sets noTrainFlag, and nextTrains keeps its
            // previous list.
            if (scheduleData?.nextTrains.isNullOrEmpty()) {
                noTrainFlag.value = true
            } else {
                LogUtil2.logLong("requestNextStationHr", Gson().toJson(scheduleData).toString())
                noTrainFlag.value = false
                nextStationHr = scheduleData
                // The by-station schedule holds one entry per line; the ride tab lists the trains of
                // every line, up and down.
                nextTrains.value = scheduleData?.nextTrains.orEmpty().flatMap {
                    // Flattens each line's UP then DOWN trains, line by line. For example, two
                    // lines with two UP and one DOWN train each give six trains.
                    it.lineSchedule?.data?.UP.orEmpty() + it.lineSchedule?.data?.DOWN.orEmpty()
                }
            }

        }
    }

    private fun requestNextStationLr() {
        // Each light-rail tick runs a new fetch through observeLrNextTrains.
        observeLrNextTrains()
    }

    // Carpark state
    val carparks = MutableLiveData<List<StationCarpark>?>()

    /** Loads wait-times indicator */
    private fun loadWaitTimes() {
        // Emissions with null data are ignored, so earlier wait times stay until new data arrives.
        LifestyleCmsService.getInstance().getWaitTimeIndicator((station.value as AbstractStation).getID())
            .observeForever { resource ->
                if (resource.data != null) {
                    waitingTimes.value = resource.data.entries
                }
            }
    }

    fun loadCarparks() {
        // The list is replaced only on a success with a non-empty list. Failures and empty results
        // keep the old value.
        LifestyleCmsService.getInstance().stationCarparks.observeForever { resource ->
            if (resource.status == Resource2.Status.SUCCESS) {
                val carparksList = resource.data?.entries
                if (carparksList != null && carparksList.isNotEmpty()) {
                    carparks.value = carparksList
                }
            }
        }
    }

    /** Creates a paging request for the next page of station shop categories */
    private fun requestCategoryPage(
        stationAlias: String,
        service: CmsApi,
        skip: Int,
    ): ResultLiveData<*> = service.getStationShopsByAlias(stationAlias, skip)

    /** Fetches all pages of station shops for the given station alias */
    @Suppress("UNCHECKED_CAST")
    private fun fetchShopCategoryPages(stationAlias: String?): LiveData<Resource2<List<WelraRia>>> = if (stationAlias != null) LSCMSPagingManager.getInstance().getList<WelraRia, LSCMSMTRWelraRiaResponse> { service, skip ->
        requestCategoryPage(
            stationAlias,
            service,
            skip
        )
    } as LiveData<Resource2<List<WelraRia>>> else {
        // A null alias yields a LiveData that holds no value, so the merged categories get no
        // offers from it.
        MutableLiveData<Resource2<List<WelraRia>>>()
    }

    // Shop categories
    val shopCategories = MutableLiveData<List<WelraRiaCategory>?>()

    // Station details
    val waitingTimes = MutableLiveData<List<WaitingTime>?>()

    /**
     * Removes pending refresh posts so the loop stops once the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * In this view model it only serves as a trigger for promotion filtering.
     */
    val selectedTime = MutableLiveData<Int>()
    private val shopOffers = MutableLiveData<List<WelraRia>?>()

}
