/*
 * Builds a station picker out of whatever views and callbacks the Builder supplies, then wires up
 * the station list, search suggestions, a transport mode popup and location lookup. If the station
 * data is already cached, views are bound during build(); otherwise binding waits until the
 * application LiveData first delivers a non-null response. Each text edit calls performSearch,
 * which cancels any unfinished search task, starts a new one and filters its results against
 * allowedStationIds. Location is refreshed on each resume and on each location mode change; the
 * nearest station id goes to onLocationResult. searchText, searchTask, locationRequested and
 * selectedMode carry state between these callbacks.
 */
package com.fenbetec.mtrmobile.v3.common

import android.annotation.SuppressLint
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
import com.cp.mtrapi.`object`.AbstractStationOrPOI
import com.cp.mtrapi.`object`.HRStation
import com.cp.mtrapi.response.HRStationsResponse
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.tools.AppUtils
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.HRStationAdapter
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.SearchAdapter
import com.fenbetec.mtrmobile.v3.utils.KeyboardUtils
import com.fenbetec.mtrmobile.v3.utils.setVisible
import controls.LocationControls
import controls.RailTypes
import model.PlaceItem
import popup.ModeSelectorPopup
import search.MellaViaSelectBinding

/**
 * The constructor is private, so instances come only from Builder.build().
 */
class FilterHRStationController private constructor(
    private val builder: Builder
) {

    /**
     * Stays null until initStationAdapter runs with a stationList present; until then both mode
     * switches do nothing.
     */
    private var stationAdapter: HRStationAdapter? = null
    private val context = builder.context
    private var stationsResponse: HRStationsResponse? = null
    /**
     * Holds the latest text; after a search finishes it is compared with that task's query to tell
     * whether the results are stale.
     */
    private var searchText: String? = null
    /**
     * Only the most recent task is kept; performSearch replaces it on every call.
     */
    private var searchTask: MellaViaSelectBinding? = null
    private var searchAdapter: SearchAdapter? = null
    /**
     * Makes refreshLocation read the last known location only on its first permitted call; later
     * calls just request a fresh fix.
     */
    private var locationRequested = false
    /**
     * Starts at kLine to match the showRailMode call in bindViews, and is handed to the popup as
     * the current selection.
     */
    private var selectedMode: AppUtils.TransportMode = AppUtils.TransportMode.kLine

    init {
        stationsResponse = CommonHelper.getHrStationsResponse()
        stationsResponse?.let {
            bindViews(it)
        } ?: run {
            // If lifecycleOwner is null, loadStationsResponse returns at once and no views are
            // ever bound.
            loadStationsResponse()
        }
    }

    /**
     * Every field is optional, and each feature is skipped when the view or callback it needs is
     * null.
     */
    class Builder(val context: Context) {
        var searchField: EditText? = null
        var stationList: RecyclerView? = null
        var clearButton: View? = null
        var emptyView: View? = null
        var resultsHeader: View? = null
        var suggestionList: RecyclerView? = null
        var modeSelector: RailTypes? = null
        var popupOffset = 0

        var lifecycleOwner: LifecycleOwner? = null

        var onStationSelected: ((HRStation) -> Unit)? = null
        var locationControls: LocationControls? = null
        var onLocationResult: ((stationId: String?, allowed: Boolean) -> Unit)? = null

        /**
         * The controller itself only tests keys, via containsKey in filterStations; a null map
         * means no filtering.
         */
        var allowedStationIds: Map<String, String>? = null
        var query: String? = null
        /**
         * When this is null, initStationAdapter passes 1 to the adapter.
         */
        var requestCode: Int? = null
        var onModeChanged: ((Int) -> Unit)? = null

        var onAllStationsClick: (() -> Unit)? = null
        var showAllOption: Boolean = false
        var window: Window? = null
        var searchEnabled: Boolean = false

        fun build(): FilterHRStationController {
            return FilterHRStationController(this)
        }
    }

    /**
     * Returns without building anything when stationList is null, which leaves stationAdapter
     * null.
     */
    private fun initStationAdapter(response: HRStationsResponse) {
        val recyclerView = builder.stationList ?: return
        val adapter = HRStationAdapter(builder.requestCode ?: 1)
        if (builder.showAllOption) {
            adapter.setShowAllOption(true)
            adapter.setAllHRStationListener {
                builder.onAllStationsClick?.invoke()
            }
        }
        adapter.bindStations(response)
        adapter.setAllowedStationIds(builder.allowedStationIds)
        adapter.setQuery(builder.query)
        // Only entries typed HR_STATION are forwarded, and the cast to HRStation relies on that
        // type check.
        adapter.setOnStationClicked { abstractStationOrPOIWrapper ->
            if (abstractStationOrPOIWrapper != null && abstractStationOrPOIWrapper.hasType(
                    AbstractStationOrPOI.TYPE.HR_STATION
                )
            ) {
                builder.onStationSelected?.invoke(abstractStationOrPOIWrapper.stationOrPoi as HRStation)
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        this.stationAdapter = adapter
    }

    /**
     * Called lazily from the first search rather than from bindViews; it creates nothing when
     * suggestionList is null.
     */
    private fun initSearchAdapter() {
        builder.suggestionList?.let {
            val adapter = SearchAdapter()
            adapter.setShowAllOption(builder.searchEnabled)
            adapter.setCanShowMoreBtn(false)
            adapter.setAllowedStationIds(builder.allowedStationIds)
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter.setOnStationClicked { item ->
                if (item.hasType(AbstractStationOrPOI.TYPE.HR_STATION)) {
                    builder.onStationSelected?.invoke(item.stationOrPoi as HRStation)
                }
            }
            searchAdapter = adapter
        }
    }

    private fun loadStationsResponse() {
        val lifecycleOwner = builder.lifecycleOwner ?: return
        // A one-shot observer that ignores null values and removes itself on the first non-null
        // one, so bindViews runs once.
        val observer = object : androidx.lifecycle.Observer<HRStationsResponse?> {
            override fun onChanged(response: HRStationsResponse?) {
                if (response != null) {
                    MTRMobileApplication.hrStationsResponseLiveData.removeObserver(this)
                    stationsResponse = response
                    bindViews(stationsResponse!!)
                }
            }
        }
        MTRMobileApplication.hrStationsResponseLiveData.observe(lifecycleOwner, observer)
    }

    /**
     * An id of 0 means no station was found. For example, 0 gives onLocationResult(null, true),
     * while 5 sets the location text to the name for "5" and gives ("5", true).
     */
    private fun selectNearestStation(location: Location) {
        val locationControls = builder.locationControls
        val resultCallback = builder.onLocationResult
        val id = AppUtils.getNearestStationId(location)
        if (id != 0) {
            locationControls?.setLocationText(CommonHelper.getHrStationName(id.toString()))
            resultCallback?.invoke(id.toString(), true)
        } else {
            resultCallback?.invoke(null, true)
        }
    }

    /**
     * setMode comes before refresh so the adapter redraws in the new mode, and onModeChanged
     * receives the same value.
     */
    private fun showBusMode() {
        stationAdapter?.let {
            it.setMode(102)
            builder.onModeChanged?.invoke(102)
            it.refresh()
        }
    }

    private fun showRailMode() {
        stationAdapter?.let {
            it.setMode(101)
            builder.onModeChanged?.invoke(101)
            it.refresh()
        }
    }

    /**
     * Does nothing without a modeSelector. The chosen mode is stored in selectedMode, so the next
     * popup opens with it.
     */
    private fun showModeSelector() {
        builder.modeSelector?.run {
            val popup = ModeSelectorPopup(
                this@FilterHRStationController.context,
                anchorView,
                { selectedTransportMode ->
                    selectedMode = selectedTransportMode
                    if (selectedTransportMode == AppUtils.TransportMode.kLine) showRailMode() else showBusMode()
                },
                true,
                selectedMode
                )
            popup.setOffset(builder.popupOffset)
        }
    }

    private fun performSearch() {
        val lifecycleOwner = builder.lifecycleOwner ?: return
        // The second check stops the search when initSearchAdapter could not create an adapter
        // because suggestionList is null.
        if (searchAdapter == null) {
            initSearchAdapter()
        }; if (searchAdapter == null) {
            return
        }
        // An unfinished earlier task is cancelled before anything else. Blank text then returns
        // without a new task, so the views hidden in afterTextChanged stay hidden.
        val oldTask = searchTask
        if (oldTask != null && !oldTask.isCompleted()) {
            oldTask.cancel()
            searchTask = null
        }
        if (searchText.isNullOrBlank()) {
            return
        }
        val task = MellaViaSelectBinding(searchText)
        task.start()
        // searchResult is observed through the lifecycle owner. results uses observeForever, and
        // the observer removes itself after its first delivery.
        task.searchResult.observe(lifecycleOwner) { result: Boolean ->
            if (result) {
                if (task.hasResults()) {
                    task.results.observeForever(object : Observer<ArrayList<PlaceItem>?> {
                        override fun onChanged(result: ArrayList<PlaceItem>?) {
                            // Filtering happens before the visibility decision. For example, three
                            // results with none in allowedStationIds show emptyView and hide the
                            // list and header.
                            val filteredResult = filterStations(result)
                            task.results.removeObserver(this)
                            builder.emptyView?.run {
                                setVisible(filteredResult.isEmpty())
                            }
                            builder.suggestionList?.run {
                                setVisible(!filteredResult.isEmpty())
                            }
                            builder.resultsHeader?.run {
                                setVisible(!filteredResult.isEmpty())
                            }
                            searchAdapter?.setHRResult(filteredResult)
                        }
                    })
                }
                // The text changed while this search ran, so search again
                if (task.query != searchText) {
                    performSearch()
                }
            }
        }
        searchTask = task
    }

    /**
     * Null input gives an empty list and a null allowed map copies every item. With allowed keys
     * {"1","3"} and items 1, 2, 3, only items 1 and 3 are kept.
     */
    private fun filterStations(t: ArrayList<PlaceItem>?): ArrayList<PlaceItem> {
        val results = ArrayList<PlaceItem>()
        t?.let {
            builder.allowedStationIds?.let { allowed ->
                for (item in it) {
                    if (allowed.containsKey(item.id)) {
                        results.add(item)
                    }
                }
            } ?: run {
                results.addAll(it)
            }
        }
        return results
    }

    /**
     * The window is tried first, then the context as an Activity, and finally the touched view's
     * window token.
     */
    private fun hideKeyboard(v: View) {
        when {
            builder.window != null -> KeyboardUtils.hideKeyboardFromWindow(context, builder.window!!)
            context is Activity -> KeyboardUtils.hideKeyboardFromActivity(context)
            else -> KeyboardUtils.hideKeyboardFromToken(context, v.windowToken)
        }
    }

    /**
     * Runs once per controller, from init or from the LiveData observer. Its closing calls must
     * keep their order, because showRailMode needs the adapter that initStationAdapter creates.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindViews(response: HRStationsResponse) {
        builder.searchField?.run {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Old suggestions are hidden before the new search starts; with no suggestionList
                // the method returns early and never searches.
                override fun afterTextChanged(s: Editable?) {
                    val clearButton = builder.clearButton
                    val suggestionList = builder.suggestionList ?: return
                    clearButton?.run {
                        setVisible(!s.isNullOrBlank())
                    }
                    suggestionList.setVisible(false)
                    builder.emptyView?.setVisible(false)
                    builder.resultsHeader?.setVisible(false)
                    searchText = s?.toString()
                    performSearch()
                }
            })
        }

        builder.stationList?.run {
            // Returning false lets the touch still reach the list, so scrolling and clicks keep
            // working.
            setOnTouchListener { v, _ ->
                hideKeyboard(v)
                false
            }
        }

        builder.suggestionList?.run {
            setOnTouchListener { v, _ ->
                hideKeyboard(v)
                false
            }
        }

        builder.modeSelector?.run {
            anchorView?.setOnClickListener {
                showModeSelector()
            }
        }

        builder.locationControls?.run {
            locationButton?.setOnClickListener {
                // The context is cast to FragmentActivity, so a Builder given any other Context
                // throws ClassCastException when this button is tapped.
                LocationPermissionChecker.requestLocationPermissionFromActivity(
                    this@FilterHRStationController.context as FragmentActivity,
                    object : LocationPermissionChecker.ResultCallback {
                        override fun onResult(isGranted: Boolean, isPermanentlyDenied: Boolean) {
                        }
                    }
                )
            }
        }

        builder.clearButton?.run {
            setOnClickListener {
            }
        }

        registerLifecycleObserver()
        initStationAdapter(response)
        // This must follow initStationAdapter, or stationAdapter is still null and no mode gets
        // applied.
        showRailMode()
        startLocationUpdates()
    }

    /**
     * Public, and does nothing when neither locationControls nor onLocationResult is set.
     */
    fun refreshLocation() {
        val locationControls = builder.locationControls
        val resultCallback = builder.onLocationResult

        if (locationControls == null && resultCallback == null) {
            return
        }
        // Without GPS permission it clears the location text and reports (null, false), where
        // false means location is not permitted.
        if (!CommonHelper.isGpsPermitted()) {
            locationControls?.setLocationDisabled(true)
            locationControls?.setLocationText(null)
            resultCallback?.invoke(null, false)
            return
        }
        locationControls?.setLocationDisabled(false)
        if (!locationRequested) {
            locationRequested = true
            // The last known location is read only on the first permitted call, as
            // locationRequested guards it.
            val location = GlobalLocationManager.getLocation()
            if (location != null) {
                selectNearestStation(location)
            }
        }
        // A fresh fix is requested on every permitted call, and its result arrives through the
        // listener registered in startLocationUpdates.
        GlobalLocationManager.requestLocation()
    }

    private fun startLocationUpdates() {
        // Falls back to the context when lifecycleOwner is null, and skips location updates
        // entirely if neither is a LifecycleOwner.
        val lifecycleOwner = builder.lifecycleOwner ?:
            builder.context as? LifecycleOwner ?: return
        LocationModeManager.observe(lifecycleOwner, object : LocationModeManager.LocationModeListener {
            override fun onLocationModeChanged(enabled: Boolean, requestIfEnabled: Boolean) {
                refreshLocation()
            }
        })
        val listener = object : GlobalLocationManager.LocationListener2 {
            override fun onLocation(location: Location?, error: Exception?) {
                if (location != null) {
                    selectNearestStation(location)
                } else {
                    // A missing location is reported as (null, true), the same result as finding
                    // no nearby station.
                    builder.onLocationResult?.invoke(null, true)
                }
            }
        }
        GlobalLocationManager.registerListener(lifecycleOwner.lifecycle, listener)
    }

    /**
     * Unlike startLocationUpdates, this uses builder.lifecycleOwner only, with no fallback to the
     * context.
     */
    private fun registerLifecycleObserver() {
        val activity = builder.lifecycleOwner ?: return
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                refreshLocation()
            }
        })
    }
}
