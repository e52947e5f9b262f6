/*
 * Holds a heavy-rail route between originValue and destinationValue and loads up to five news
 * items for a station. Routes are built through Repository and can be restored from the alighting
 * reminder's cached search result. loadRoute builds a route only when none exists and otherwise
 * signals restoredFlag, while reloadRoute always rebuilds. Both pass the route to setDataSource
 * before loading it. Route and station responses are read back from the current route, and the
 * loading flag blocks overlapping news requests until the coroutine ends.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import alighting2.AlightingReminderManager
import app.news.NewsRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cp.mtrapi.Repository
import com.cp.mtrapi.repository.CyraNia
import com.cp.mtrapi.repository.StationBaseInfo
import com.cp.mtrapi.response.HRRoutesResponse
import com.cp.mtrapi.response.HRStationsResponse
import com.google.gson.Gson
import com.fenbetec.mtrmobile.LanguageManager
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.StationMemberNews
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.LineCodeUtil
import com.fenbetec.mtrmobile.v3.utils.CoroutineUtils

class RouteViewModel : RouteViewModel2() {
    /**
     * Main-thread handler that getHandler returns to callers.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Fetched once, when the view model is created, and returned unchanged by getStationBaseInfo3.
     */
    private val stationBaseInfo: StationBaseInfo = Repository.getStationBaseInfo()
    var route: CyraNia? = null
    private var routeInfoData: MutableLiveData<Any> = MutableLiveData()
    private val fareData: MutableLiveData<Any> = MutableLiveData()
    private val stationListData: MutableLiveData<Any> = MutableLiveData()
    private val timeData: MutableLiveData<Any> = MutableLiveData()
    val routeNameData: MutableLiveData<String> = MutableLiveData()
    private val routeData: MutableLiveData<com.cp.mtrapi.`object`.CyraNia> = MutableLiveData()
    private val exitData: MutableLiveData<Any> = MutableLiveData()
    private val alertData: MutableLiveData<Any> = MutableLiveData()
    var time: String = ""
    val restoredFlag: MutableLiveData<Boolean> = MutableLiveData()
    private var loading = false
    val newsData: MutableLiveData<List<StationMemberNews>> = MutableLiveData()

    fun getHandler(): Handler {
        return mainHandler
    }

    // Fixed travel times for the station pairs of the same line, by alternative line code
    fun getFastestTravelTime(): String {
        // Each pair matches in either order, so swapping origin and destination gives the same
        // text. Example: origin alt "44" with destination alt "47" matches the first case and
        // returns the 24-minute sentence, in English or Chinese according to LanguageManager. Any
        // pair not listed returns an empty string.
        val originAlt = LineCodeUtil.toAltLineCode(originValue)
        val destinationAlt = LineCodeUtil.toAltLineCode(destinationValue)
        val isEn = LanguageManager.isEnglish()

        return when {
            (originAlt == "47" && destinationAlt == "44") || (originAlt == "44" && destinationAlt == "47") ->
                if (isEn) "The fastest travel time is approximately 24 minutes." else "乘車時間最快約24分鐘"
            (originAlt == "47" && destinationAlt == "45") || (originAlt == "45" && destinationAlt == "47") ->
                if (isEn) "The fastest travel time is approximately 22 minutes." else "乘車時間最快約22分鐘"
            (originAlt == "47" && destinationAlt == "46") || (originAlt == "46" && destinationAlt == "47") ->
                if (isEn) "The fastest travel time is approximately 14 minutes." else "乘車時間最快約14分鐘"
            (originAlt == "56" && destinationAlt == "44") || (originAlt == "44" && destinationAlt == "56") ->
                if (isEn) "The fastest travel time is approximately 28 minutes." else "乘車時間最快約28分鐘"
            (originAlt == "56" && destinationAlt == "45") || (originAlt == "45" && destinationAlt == "56") ->
                if (isEn) "The fastest travel time is approximately 25 minutes." else "乘車時間最快約25分鐘"
            (originAlt == "56" && destinationAlt == "46") || (originAlt == "46" && destinationAlt == "56") ->
                if (isEn) "The fastest travel time is approximately 18 minutes." else "乘車時間最快約18分鐘"
            (originAlt == "56" && destinationAlt == "47") || (originAlt == "47" && destinationAlt == "56") ->
                if (isEn) "The fastest travel time is approximately 2 minutes." else "乘車時間最快約2分鐘"
            else -> ""
        }
    }

    /**
     * Unlike loadRoute, this always replaces the current route, even when one already exists.
     */
    fun reloadRoute() {
        route = Repository.getCyraNia(originValue, destinationValue)
        setDataSource(route)
        // The cached search result is applied only when alighting reminders are on, the cache is
        // not empty, and isValidRoute accepts it; otherwise load runs with no restored data.
        if (AlightingReminderManager.getInstance().isAlightingEnabled) {
            val json = AlightingReminderManager.getInstance().readSearchResultCache()
            if (!TextUtils.isEmpty(json)) {
                val bundle = Gson().fromJson(json, HRRoutesResponse::class.java)
                if (isValidRoute(bundle)) {
                    val r = route
                    r?.restoreFromBundle(bundle)
                }
            }
        }
        val r = route
        // If Repository returned no route, the safe call skips loading.
        r?.load(false)
    }

    fun loadRoute() {
        Log.e("wwwdf", route.toString() + "-----")
        // An existing route is not rebuilt; restoredFlag tells observers that the route is already
        // in place.
        if (route == null) {
            route = Repository.getCyraNia(originValue, destinationValue)
            setDataSource(route)
            if (AlightingReminderManager.getInstance().isAlightingEnabled) {
                val json = AlightingReminderManager.getInstance().readSearchResultCache()
                if (!TextUtils.isEmpty(json)) {
                    val bundle = Gson().fromJson(json, HRRoutesResponse::class.java)
                    if (isValidRoute(bundle)) {
                        val r = route
                        r?.restoreFromBundle(bundle)
                    }
                }
            }
            val r = route
            r?.load(false)
        } else {
            restoredFlag.value = true
        }
    }

    fun getRoutesResponse(): HRRoutesResponse? {
        // Returns null until a route has been built.
        return route?.getRoutesResponse()
    }

    fun getStationResponse(): HRStationsResponse? {
        return route?.getStationResponse()
    }

    fun loadNews(stationId: String?, alias: String?) {
        // While a fetch is in progress, later calls return at once without starting another.
        if (loading) return

        CoroutineUtils.launchSafely(
            viewModelScope,
            onFinally = { clearLoading() },
            onError = { onNewsError(it) }
        ) {
            // The flag is set inside the coroutine and cleared in onFinally, whether the fetch
            // succeeds or fails.
            setLoading(true)
            val rawNews = NewsRepository.fetchLocationNews(
                stationId!!, alias!!, 1, true, true
            )
            // An empty fetch leaves newsData unchanged. A non-empty fetch always publishes a list,
            // which may be empty after filtering.
            if (rawNews.isNotEmpty()) {
                val news = mutableListOf<StationMemberNews>()
                for (n in rawNews) {
                    // Keeps at most five items and skips ads, items with no photo or video, and
                    // the "Survey" and "Instant Bonus" categories. Example: from eight fetched
                    // items that include one ad and one survey, the first five of the remaining
                    // six are kept.
                    if (news.size < 5 && !n.isGoogleAd) {
                        val content = n.newsContent?.nonNullPhotoOrVideo
                        if (content != null && content.isNotEmpty()) {
                            if (n.newsContent?.category != "Survey" && n.newsContent?.category != "Instant Bonus") {
                                val photo = n.newsContent?.nonNullPhotoOrVideo?.firstOrNull()
                                // Type 1 marks an item whose first media entry is a video; type 0
                                // covers everything else.
                                if (photo?.isVideo == true) {
                                    news.add(StationMemberNews(1, n))
                                } else {
                                    news.add(StationMemberNews(0, n))
                                }
                            }
                        }
                    }
                }
                if (news.size >= 1) {
                    newsData.value = news
                } else {
                    newsData.value = emptyList()
                }
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    private fun clearLoading() {
        loading = false
    }

    private fun onNewsError(error: Throwable) {
        // Any failure publishes an empty list, which replaces whatever list observers had before.
        newsData.value = emptyList()
    }

    fun getStationBaseInfo3(): StationBaseInfo {
        return stationBaseInfo
    }

    fun postRouteData(cyraNia: com.cp.mtrapi.`object`.CyraNia) {
        // postValue allows calls from a background thread; observers receive the value later on
        // the main thread, and rapid posts may be merged into one.
        routeData.postValue(cyraNia)
    }

    fun postRouteName(routeName: String) {
        routeNameData.postValue(routeName)
    }

    override fun load() {
    }

    // A cached response is only usable when it starts at the origin and ends at the destination
    private fun isValidRoute(bundle: HRRoutesResponse?): Boolean {
        // Checks only the first route. Its path must be non-empty, and the first and last path
        // entries must have non-empty ids equal to originValue and destinationValue. Example: path
        // ids [A, B, C] pass only when the origin is A and the destination is C.
        if (bundle == null) return false
        if (bundle.routes?.size ?: 0 > 0 &&
            bundle.routes[0].path != null &&
            bundle.routes[0].path!!.isNotEmpty() &&
            bundle.routes[0].getPath(0) != null &&
            !TextUtils.isEmpty(bundle.routes[0].getPath(0)!!.id) &&
            bundle.routes[0].getPath(0)!!.id == originValue &&
            bundle.routes[0].getPath(bundle.routes[0].path!!.size - 1) != null &&
            !TextUtils.isEmpty(bundle.routes[0].getPath(bundle.routes[0].path!!.size - 1)!!.id) &&
            bundle.routes[0].getPath(bundle.routes[0].path!!.size - 1)!!.id == destinationValue) {
            return true
        }
        return false
    }
}
