/*
 * Drives an incremental search as the user types: it holds the input text, the task in flight
 * (currentTask) and the last task that finished with results (completedTask). setCurrentInput
 * updates the input and the search state, then cancels, waits on or starts a SearchTask.
 * startNewSearch observes the task's done flag, publishes it when completed, and starts another
 * search if the input has moved on. The POI and station results follow whichever task is in
 * completedTask, and combinedResults pairs the latest of both. The mode comes from the cached page
 * style, and saveSearchType writes that style back.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route

import androidx.databinding.ObservableField
import androidx.lifecycle.switchMap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel
import com.fenbetec.mtrmobile.v3.common.cache.CommonCache
import com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel.MapSearchViewModel
import search.DefaultSearchTask
import search.SearchTask
import ui.StationOrPoiWrapper

class RouteSearchViewModel3 : EventViewModel() {

    enum class SearchMode {
        NORMAL,
        STATION
    }

    // Shared states/data start
    var searchInput = ObservableField("")

    private val searchState = MutableLiveData<MapSearchViewModel.SearchState>()
    private val currentTask = MutableLiveData<SearchTask>()
    private val completedTask = MutableLiveData<SearchTask>()
    // Shared states/data end


    // UI exclusive states/data start
    // search mode, initialised from the cached page style
    var mode: SearchMode =
        if (CommonCache.of().exitInfoPageStyle == "NORMAL") SearchMode.NORMAL else SearchMode.STATION
    // UI exclusive states/data end

    private fun poiResultsOf(task: SearchTask?): LiveData<ArrayList<StationOrPoiWrapper>> = task?.signages ?: MutableLiveData()

    private fun stationResultsOf(task: SearchTask?): LiveData<ArrayList<StationOrPoiWrapper>> = task?.hrStations ?: MutableLiveData()

    /**
     * switchMap moves to the new task's LiveData each time completedTask changes; a null task maps
     * to an empty LiveData that has no value.
     */
    val poiResults = completedTask.switchMap { task -> poiResultsOf(task) }

    val stationResults = completedTask.switchMap { task -> stationResultsOf(task) }

    /**
     * Each update pairs the changed list with the other source's latest value, so either half
     * stays null until its source has emitted.
     */
    val combinedResults = MediatorLiveData<Pair<ArrayList<StationOrPoiWrapper>?, ArrayList<StationOrPoiWrapper>?>>().apply {
        addSource(poiResults) { list ->
            value = Pair(list, stationResults.value)
        }
        addSource(stationResults) { list ->
            value = Pair(poiResults.value, list)
        }
    }

    @Synchronized
    private fun startNewSearch(owner: LifecycleOwner) {
        // The query is read from searchInput at call time, so a chained call searches the newest
        // text.
        val searchTask = SearchTask(searchInput.get())
        searchTask.searchMtr()
        val viewModel = this
        searchTask.done.observe(owner) {
            if (!it) return@observe
            // Only a task whose isCompleted is true replaces the shown results.
            if (searchTask.isCompleted) viewModel.completedTask.value = searchTask
            val current = viewModel.searchInput.get()
            // Latest input is not yet searched; empty text or the query already shown needs no search
            if (!current.isNullOrEmpty() && searchTask.query != current && current != viewModel.completedTask.value?.query) viewModel.startNewSearch(owner)
        }
        // Set after the observer is attached.
        currentTask.value = searchTask
    }

    @Synchronized
    fun setCurrentInput(owner: LifecycleOwner?, input: String) {
        searchInput.set(input)
        searchState.value = if (input.isNotEmpty()) MapSearchViewModel.SearchState.SEARCHING else MapSearchViewModel.SearchState.BROWSING

        val curTask = currentTask.value
        // Clearing the text cancels any unfinished task and resets the results to a
        // DefaultSearchTask.
        if (input.isEmpty()) {
            if (curTask?.isDone() == false) curTask.cancel()
            completedTask.value = DefaultSearchTask()
        } else {
            val compTask = completedTask.value
            if (compTask != null && input == compTask.query) {
                if (curTask?.isDone() == false) curTask.cancel() // Input already has a completed result, drop the ongoing search
            } else if (curTask?.isDone() == false) {
                if (input == curTask.query) return // Wait for ongoing search to finish
                if (curTask.query.length == 1) curTask.cancel() // Cancel an ongoing search for a single character
            } else {
                // owner must be non-null here, or `!!` throws NullPointerException.
                this.startNewSearch(owner!!)
            }
        }
    }

    /**
     * mode is set only when the view model is built, so this call leaves this instance's mode
     * unchanged.
     */
    fun saveSearchType(type: String) {
        CommonCache.of().saveExitInfoPageStyle(type)
    }
}
