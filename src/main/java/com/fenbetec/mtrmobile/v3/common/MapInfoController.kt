/*
 * Wires a station list, keyword search over stations, a sort popup and nearest-station location
 * reporting into views and callbacks supplied through a Builder. Construction sets up the views at
 * once if CommonHelper already holds an HR stations response. Otherwise it waits for the first
 * value from the Repository LiveData. Setup adds a text watcher that stores the keyword and runs
 * one SearchTask at a time. Each finished task hands its results to a one-shot observer, which
 * filters them by the builder's filter map and switches the no-result, list and loading views.
 * Location changes and resumes call refreshLocation(), which reports the nearest station id and
 * name through the builder's callbacks.
 */
package com.fenbetec.mtrmobile.v3.common

import android.app.Activity
import android.content.Context
import android.location.Location
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.station.LocationBase
import app.binding.station.VisibilityIconBinding
import com.cp.mtrapi.`object`.AbstractStationOrPOI
import com.cp.mtrapi.`object`.HRStation
import com.cp.mtrapi.response.HRStationsResponse
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.tools.MtrUtils
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.SearchResultAdapter2
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationListAdapter
import com.fenbetec.mtrmobile.v3.utils.KeyboardUtils
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.location2.PoiItem
import app.cyrania.SortPopup
import app.search2.SearchTask
import com.cp.mtrapi.Repository
import ui.StationOrPoiWrapper

/**
 * Built only through Builder.build(). The builder is kept and its getters are read on every call,
 * so later builder changes affect only code that has not run yet.
 */
class MapInfoController private constructor(private val builder: Builder) {
    private var stationListAdapter: StationListAdapter? = null
    private var searchResultAdapter: SearchResultAdapter2? = null
    /**
     * Latest search box text. A finished task's query is compared with it to decide whether to
     * search again.
     */
    private var keyword: String? = null
    /**
     * The task most recently started. A running one is cancelled before a new search, so at most
     * one is tracked.
     */
    private var searchTask: SearchTask? = null
    /**
     * Makes the immediate lookup from LocationTracker's current location happen only once per
     * controller. Later refreshes rely on location updates.
     */
    private var hasRequestedLocation: Boolean = false
    /**
     * Starts at kLine to match the sortByLine() call in setupViews, and is passed to the popup as
     * the current choice.
     */
    private var sortMethod: MtrUtils.SortMethod = MtrUtils.SortMethod.kLine
    /**
     * Null until the stations LiveData delivers, in which case setup is deferred.
     */
    private var hrStationsResponse: HRStationsResponse? = CommonHelper.getHrStationsResponse()

    private val context: Context = builder.getContext()

    init {
        val response = hrStationsResponse
        if (response != null) {
            setupViews(response)
        } else {
            // Without a lifecycle owner this returns at once, and the views are never set up.
            observeHRStations()
        }
    }

    /**
     * With a filter map, the station list keeps only the stations whose id is a key of the map
     * (headers and other rows stay); without one it keeps everything.
     */
    private fun stationFilter(): StationListAdapter.ItemFilter? {
        // A new filter is built on each call from the current map, so a map set after build
        // applies on the next sort.
        val filterMap = builder.getFilterMap() ?: return null
        return StationListAdapter.ItemFilter { item ->
            item !is StationOrPoiWrapper || filterMap.containsKey(item.getStationId())
        }
    }

    private fun setupStationList(response: HRStationsResponse) {
        val recyclerView = builder.getHrRecyclerView()
        if (recyclerView == null) return
        // Falls back to 1 when no selected id was set.
        val adapter = builder.getSelectedId()?.let {
            StationListAdapter(it)
        } ?: StationListAdapter(1)
        val showAll = builder.getShowAll()
        // The tip row only appears with showAll. A click forwards to the caller's listener, then
        // reports the click to SensorsData tracking.
        if (showAll) {
            adapter.setShowTip(true)
            adapter.setAllHRStationListener { view ->
                builder.getAllHrStationListener()?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        adapter.setHrStations(response)
        adapter.setSearchText(builder.getSearchText())
        adapter.setIndexDisplayListener { item ->
            if (item != null && item.getPoi().getType() == AbstractStationOrPOI.TYPE.HR_STATION) {
                builder.getHrStationSelected()?.invoke(item.getPoi() as HRStation)
            }
        }
        recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false))
        recyclerView.setAdapter(adapter)
        // Stored so the sort methods can act on it. Sorting before this point does nothing.
        stationListAdapter = adapter
    }

    private fun observeLocation() {
        // Uses the builder's owner, falling back to the context if it is a LifecycleOwner. With
        // neither, no location listeners are registered.
        val lifecycleOwner: LifecycleOwner? = builder.getLifecycleOwner() ?: (context as? LifecycleOwner)
        if (lifecycleOwner == null) return

        LocationModeWatcher.observe(lifecycleOwner, object : LocationModeWatcher.LocationStateListener {
            override fun onLocationStateChanged(isResumed: Boolean, isLocationEnabled: Boolean) {
                refreshLocation()
            }
        })
        LocationTracker.addLifecycleListener(lifecycleOwner.lifecycle, object : LocationTracker.LocationListener2 {
            override fun onLocation(location: Location?, exception: Exception?) {
                // The exception is ignored. A null location gives nearest id 0, so the label
                // becomes "-".
                updateNearestStation(location)
            }
        })
    }

    private fun observeResume() {
        // Unlike observeLocation, this has no context fallback. Each resume re-checks permission
        // and GPS through refreshLocation().
        builder.getLifecycleOwner()?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                refreshLocation()
            }
        })
    }

    /**
     * Created lazily by the first search. Without a result RecyclerView no adapter exists and
     * search() returns early.
     */
    private fun setupSearchResultList() {
        val recyclerView = builder.getRecyclerView()
        if (recyclerView == null) return

        val it = SearchResultAdapter2()
        it.setShowAllStationTip(builder.getAllowSearch())
        it.setShowHrHeader(false)
        recyclerView.setAdapter(it)
        recyclerView.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        it.setStationClickListener { item ->
            if (item.getPoi().getType() == AbstractStationOrPOI.TYPE.HR_STATION) {
                builder.getHrStationSelected()?.invoke(item.getPoi() as HRStation)
            }
        }
        searchResultAdapter = it
    }

    private fun observeHRStations() {
        val lifecycleOwner = builder.getLifecycleOwner()
        if (lifecycleOwner == null) return

        Repository.getStationBaseInfo().getHRStationsResponseLiveData().observe(lifecycleOwner, object : Observer<HRStationsResponse> {
            override fun onChanged(value: HRStationsResponse) {
                // Removing itself at the first value makes setupViews run once. Otherwise each
                // later emission would add another text watcher and listener set.
                Repository.getStationBaseInfo().getHRStationsResponseLiveData().removeObserver(this)
                hrStationsResponse = value
                setupViews(hrStationsResponse!!)
            }
        })
    }

    /**
     * Example: a location resolving to station 12 sets the name from
     * CommonHelper.getHrStationName("12") and calls the search callback with ("12", true). A null
     * location or id 0 gives "-" and (null, true). The true flag separates this from
     * refreshLocation's (null, false) when location is unavailable.
     */
    private fun updateNearestStation(location: Location?) {
        val poiLocationCallback = builder.getPoiLocationCallback()
        val searchCallback = builder.getSearchCallback()
        val nearestStationId = if (location != null) MtrUtils.getNearestStationId(location) else 0
        if (nearestStationId != 0) {
            val stationName = CommonHelper.getHrStationName(nearestStationId.toString())
            poiLocationCallback?.setLocationName(stationName)
            searchCallback?.invoke(nearestStationId.toString(), true)
        } else {
            poiLocationCallback?.setLocationName("-")
            searchCallback?.invoke(null, true)
        }
    }

    /**
     * Sends mode 102 to the adapter and to the poi mode listener, then refreshes with the current
     * filter. Does nothing before the station list exists.
     */
    private fun sortByOtherMethod() {
        val adapter = stationListAdapter
        if (adapter != null) {
            adapter.setListMode(102)
            builder.getPoiMode()?.invoke(102)
            adapter.refreshWithFilter(stationFilter())
        }
    }

    /**
     * Same steps as sortByOtherMethod with mode 101. setupViews calls it right after the station
     * list is built.
     */
    private fun sortByLine() {
        val adapter = stationListAdapter
        if (adapter != null) {
            adapter.setListMode(101)
            builder.getPoiMode()?.invoke(101)
            adapter.refreshWithFilter(stationFilter())
        }
    }

    private fun showSortPopup() {
        // With no transport button there is nothing to anchor the popup to, so no popup is shown.
        if (builder.getTransportButton() != null) {
            val popup = SortPopup(
                context,
                builder.getTransportButton()?.root,
                { method ->
                    sortMethod = method!!
                    if (method == MtrUtils.SortMethod.kLine) {
                        sortByLine()
                    } else {
                        sortByOtherMethod()
                    }
                },
                true,
                sortMethod
            )
            // Opens at the builder's transport mode index, which defaults to 0.
            popup.showPopupAt(builder.getTransportModeIndex())
        }
    }

    /**
     * Needs a lifecycle owner and a result RecyclerView, since the adapter is created lazily here.
     * Otherwise nothing happens.
     */
    private fun search() {
        val lifecycleOwner = builder.getLifecycleOwner()
        if (lifecycleOwner == null) return
        if (searchResultAdapter == null) setupSearchResultList()
        if (searchResultAdapter == null) return

        // Cancel a search that is still running before starting a new one
        val runningTask = searchTask
        if (runningTask != null && !runningTask.isCompleted()) {
            runningTask.cancel()
            searchTask = null
        }

        val searchText = keyword
        // A null or blank keyword starts no task. Any earlier results stay in the adapter while
        // the text watcher keeps the list hidden.
        if (searchText != null && !searchText.isBlank()) {
            val task = SearchTask(searchText)
            task.searchMtr()
            // A null finished value counts as not finished.
            task.finishedState.observe(lifecycleOwner) { finished -> onSearchFinished(task, finished == true) }
            searchTask = task
        }
    }

    /**
     * Ignores unfinished states. A completed task's results go to a one-shot observer.
     */
    private fun onSearchFinished(task: SearchTask, finished: Boolean) {
        if (!finished) return
        if (task.isCompleted()) {
            // observeForever is not tied to the lifecycle. The observer removes itself on its
            // first value.
            task.hrStationResults.observeForever(FilteredResultsObserver(this, task))
        }
        // The keyword changed while this search was running
        if (task.query != keyword) {
            search()
        }
    }

    /**
     * Returns a new list and leaves the input untouched. Example: with map keys "1" and "3" and
     * items for stations 1, 2 and 3, stations 1 and 3 are kept. Without a map, every item is
     * copied.
     */
    private fun filterResults(list: ArrayList<PoiItem>): ArrayList<PoiItem> {
        val filteredList = ArrayList<PoiItem>()
        val filterMap = builder.getFilterMap()
        if (filterMap != null) {
            for (item in list) {
                if (filterMap.containsKey(item.getStationId())) {
                    filteredList.add(item)
                }
            }
        } else {
            filteredList.addAll(list)
        }
        return filteredList
    }

    /**
     * Tries three routes in order: the builder's window, then the context if it is an Activity,
     * then the touched view's window token.
     */
    private fun hideKeyboard(v: View) {
        val window = builder.getWindow()
        if (window != null) {
            KeyboardUtils.hideKeyboard(context, window)
        } else {
            val currentContext = context
            if (currentContext is Activity) {
                KeyboardUtils.hideKeyboardFromActivity(currentContext)
            } else {
                KeyboardUtils.hideKeyboardFromToken(currentContext, v.getWindowToken())
            }
        }
    }

    private fun setupViews(response: HRStationsResponse) {
        val editText = builder.getSearchEditText()
        if (editText != null) {
            // Only afterTextChanged does work, and only when a result RecyclerView was supplied.
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    val placeholderView = builder.getPlaceholderView()
                    val recyclerView = builder.getRecyclerView()
                    if (recyclerView != null) {
                        if (placeholderView != null) {
                            // The placeholder is shown while the text is non-blank and hidden when
                            // it is empty.
                            ViewExtensions.setVisible(placeholderView, !(editable == null || editable.isBlank()))
                        }
                        // The list, no-result and loading views are hidden before each search.
                        // FilteredResultsObserver shows the list or the no-result view again.
                        ViewExtensions.setVisible(recyclerView, false)
                        val noResultView = builder.getNoResultView()
                        if (noResultView != null) {
                            ViewExtensions.setVisible(noResultView, false)
                        }
                        val loadingView = builder.getLoadingView()
                        if (loadingView != null) {
                            ViewExtensions.setVisible(loadingView, false)
                        }
                        keyword = editable?.toString()
                        search()
                    }
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
        builder.getHrRecyclerView()?.setOnTouchListener { view, _ ->
            hideKeyboard(view)
            // Returning false lets the list still handle the touch for scrolling and clicks.
            false
        }
        builder.getRecyclerView()?.setOnTouchListener { view, _ ->
            hideKeyboard(view)
            false
        }
        builder.getTransportButton()?.root?.setOnClickListener { view ->
            showSortPopup()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        builder.getPoiLocationCallback()?.container?.setOnClickListener { view ->
            LocationPermissionChecker.requestLocationPermissionFromActivity(context as FragmentActivity) { _, _ -> }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        builder.getPlaceholderView()?.setOnClickListener { view ->
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Order matters: the station list must exist before sortByLine() can apply mode 101, and
        // location observation starts last.
        observeResume()
        setupStationList(response)
        sortByLine()
        observeLocation()
    }

    /**
     * Public so callers can refresh on demand. It does nothing when neither a location callback
     * nor a search callback was set.
     */
    fun refreshLocation() {
        val poiLocationCallback = builder.getPoiLocationCallback()
        val searchCallback = builder.getSearchCallback()

        if (poiLocationCallback == null && searchCallback == null) return

        // Without permission or GPS, the location is marked selected, its name is cleared, and the
        // search callback gets (null, false).
        if (!(CommonHelper.isGpsPermitted() && CommonHelper.isGpsEnabled(context))) {
            poiLocationCallback?.setLocationSelected(true)
            poiLocationCallback?.setLocationName(null)
            searchCallback?.invoke(null, false)
            return
        }
        poiLocationCallback?.setLocationSelected(false)
        if (!hasRequestedLocation) {
            hasRequestedLocation = true
            updateNearestStation(LocationTracker.getCurrentLocation())
        }
        // Runs on every refresh that passes the permission and GPS check, not only the first.
        LocationTracker.startLocationUpdates()
    }

    /**
     * Holds the optional views, callbacks and settings that MapInfoController reads. Only the
     * context is required.
     */
    class Builder(private val context: Context) {
        private var searchEditText: EditText? = null
        private var hrRecyclerView: RecyclerView? = null
        private var alternatePlaceholderView: View? = null
        private var alternateNoResultView: View? = null
        private var alternateLoadingView: View? = null
        private var recyclerView: RecyclerView? = null
        private var transportSelector: VisibilityIconBinding? = null
        /**
         * Passed to SortPopup.showPopupAt when the sort popup opens.
         */
        private var transportModeIndex: Int = 0
        private var lifecycleOwner: LifecycleOwner? = null
        private var hrStationSelected: Function1<HRStation, Unit>? = null
        private var poiLocationCallback: LocationBase? = null
        /**
         * Backs getSearchCallback and setSearchCallback. It receives a station id or null, plus a
         * flag.
         */
        private var boolean: Function2<String?, Boolean, Unit>? = null
        /**
         * Keys are station ids used by both the station list filter and the search result filter.
         */
        private var filterMap: MutableMap<String, String>? = null
        private var searchText: String? = null
        private var selectedId: Int? = null
        private var sortModeListener: Function1<Int, Unit>? = null
        private var allHrStationListener: Function0<Unit>? = null
        private var showAll: Boolean = false
        private var window: Window? = null
        private var allowSearch: Boolean = false

        @JvmName(name = "getContext")
        fun getContext(): Context {
            return context
        }

        @JvmName(name = "getFilterMap")
        fun getFilterMap(): MutableMap<String, String>? {
            return filterMap
        }

        @JvmName(name = "setFilterMap")
        fun setFilterMap(map: MutableMap<String, String>?) {
            filterMap = map
        }

        @JvmName(name = "getAllowSearch")
        fun getAllowSearch(): Boolean {
            return allowSearch
        }

        @JvmName(name = "setAllowSearch")
        fun setAllowSearch(allow: Boolean) {
            allowSearch = allow
        }

        @JvmName(name = "getHrRecyclerView")
        fun getHrRecyclerView(): RecyclerView? {
            return hrRecyclerView
        }

        @JvmName(name = "setHrRecyclerView")
        fun setHrRecyclerView(view: RecyclerView?) {
            hrRecyclerView = view
        }

        @JvmName(name = "getSearchEditText")
        fun getSearchEditText(): EditText? {
            return searchEditText
        }

        @JvmName(name = "setSearchEditText")
        fun setSearchEditText(editText: EditText?) {
            searchEditText = editText
        }

        @JvmName(name = "getPlaceholderView")
        fun getPlaceholderView(): View? {
            return alternatePlaceholderView
        }

        @JvmName(name = "setPlaceholderView")
        fun setPlaceholderView(view: View?) {
            alternatePlaceholderView = view
        }

        @JvmName(name = "getNoResultView")
        fun getNoResultView(): View? {
            return alternateNoResultView
        }

        @JvmName(name = "setNoResultView")
        fun setNoResultView(view: View?) {
            alternateNoResultView = view
        }

        @JvmName(name = "getLoadingView")
        fun getLoadingView(): View? {
            return alternateLoadingView
        }

        @JvmName(name = "setLoadingView")
        fun setLoadingView(view: View?) {
            alternateLoadingView = view
        }

        @JvmName(name = "getRecyclerView")
        fun getRecyclerView(): RecyclerView? {
            return recyclerView
        }

        @JvmName(name = "setRecyclerView")
        fun setRecyclerView(view: RecyclerView?) {
            recyclerView = view
        }

        @JvmName(name = "getTransportButton")
        fun getTransportButton(): VisibilityIconBinding? {
            return transportSelector
        }

        @JvmName(name = "setTransportButton")
        fun setTransportButton(binding: VisibilityIconBinding?) {
            transportSelector = binding
        }

        @JvmName(name = "getTransportModeIndex")
        fun getTransportModeIndex(): Int {
            return transportModeIndex
        }

        @JvmName(name = "setTransportModeIndex")
        fun setTransportModeIndex(index: Int) {
            transportModeIndex = index
        }

        @JvmName(name = "getPoiMode")
        fun getPoiMode(): Function1<Int, Unit>? {
            return sortModeListener
        }

        @JvmName(name = "getSearchText")
        fun getSearchText(): String? {
            return searchText
        }

        @JvmName(name = "setSearchText")
        fun setSearchText(text: String?) {
            searchText = text
        }

        @JvmName(name = "getLifecycleOwner")
        fun getLifecycleOwner(): LifecycleOwner? {
            return lifecycleOwner
        }

        @JvmName(name = "setLifecycleOwner")
        fun setLifecycleOwner(owner: LifecycleOwner?) {
            lifecycleOwner = owner
        }

        @JvmName(name = "getHrStationSelected")
        fun getHrStationSelected(): Function1<HRStation, Unit>? {
            return hrStationSelected
        }

        @JvmName(name = "setHrStationSelected")
        fun setHrStationSelected(callback: Function1<HRStation, Unit>?) {
            hrStationSelected = callback
        }

        @JvmName(name = "getShowAll")
        fun getShowAll(): Boolean {
            return showAll
        }

        @JvmName(name = "setShowAll")
        fun setShowAll(show: Boolean) {
            showAll = show
        }

        @JvmName(name = "getSelectedId")
        fun getSelectedId(): Int? {
            return selectedId
        }

        @JvmName(name = "setSelectedId")
        fun setSelectedId(id: Int?) {
            selectedId = id
        }

        @JvmName(name = "getPoiLocationCallback")
        fun getPoiLocationCallback(): LocationBase? {
            return poiLocationCallback
        }

        @JvmName(name = "setPoiLocationCallback")
        fun setPoiLocationCallback(callback: LocationBase?) {
            poiLocationCallback = callback
        }

        @JvmName(name = "getSearchCallback")
        fun getSearchCallback(): Function2<String?, Boolean, Unit>? {
            return boolean
        }

        @JvmName(name = "setSearchCallback")
        fun setSearchCallback(callback: Function2<String?, Boolean, Unit>?) {
            boolean = callback
        }

        @JvmName(name = "getAllHrStationListener")
        fun getAllHrStationListener(): Function0<Unit>? {
            return allHrStationListener
        }

        @JvmName(name = "setAllHrStationListener")
        fun setAllHrStationListener(listener: Function0<Unit>?) {
            allHrStationListener = listener
        }

        @JvmName(name = "getWindow")
        fun getWindow(): Window? {
            return window
        }

        @JvmName(name = "setWindow")
        fun setWindow(window: Window?) {
            this.window = window
        }

        /**
         * The constructor may run setupViews immediately when stations are cached, so views and
         * callbacks should be set before calling build().
         */
        fun build(): MapInfoController {
            return MapInfoController(this)
        }
    }

    /**
     * Handles one result delivery for a single task, then unregisters itself from that task's
     * LiveData.
     */
    private class FilteredResultsObserver(val controller: MapInfoController, val searchTask: SearchTask) : Observer<ArrayList<PoiItem>> {

        override fun onChanged(value: ArrayList<PoiItem>) {
            val filteredList = controller.filterResults(value)
            searchTask.hrStationResults.removeObserver(this)
            val noResultView = controller.builder.getNoResultView()
            if (noResultView != null) {
                // The no-result view appears only when filtering leaves nothing, and the list
                // appears only when something remains.
                ViewExtensions.setVisible(noResultView, filteredList.isEmpty())
            }
            val recyclerView = controller.builder.getRecyclerView()
            if (recyclerView != null) {
                ViewExtensions.setVisible(recyclerView, !filteredList.isEmpty())
            }
            val loadingView = controller.builder.getLoadingView()
            if (loadingView != null) {
                ViewExtensions.setVisible(loadingView, false)
            }
            // Does nothing if the result adapter was never created.
            controller.searchResultAdapter?.setHrStations(filteredList)
        }
    }
}
