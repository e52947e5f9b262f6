/*
 * Drives a search-as-you-type screen. setCurrentInput records the text, sets the browsing or
 * searching state and decides whether to cancel, keep or start a SearchTask. startNewSearch runs a
 * task, stores it in searchTaskLiveData and watches its done flag. When the task finishes,
 * onSearchTaskReady publishes a completed task to selectedSearchTask, and starts the next search
 * if the text changed in the meantime. searchResults follows the hrStations LiveData of whichever
 * task is selected, so the UI sees the results of the last finished query.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities

import androidx.databinding.ObservableField
import androidx.lifecycle.switchMap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cp.mtrapi.Repository
import com.fenbetec.mtrmobile.v3.basic.viewmodel.EventViewModel
import com.fenbetec.mtrmobile.v3.common.cache.CommonCache
import com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel.MapSearchViewModel

import search.DefaultSearchTask
import search.SearchTask

import ui.StationOrPoiWrapper

class SearchViewModel : EventViewModel() {
    enum class SearchMode {
        NORMAL,
        STATION
    }

    /**
     * Writes the style to CommonCache. The mode field reads that value only when it is
     * constructed; after that, the mode changes only through setMode.
     */
    fun saveSearchType(type: String) {
        CommonCache.of().saveExitInfoPageStyle(type)
    }

    fun setMode(mode: SearchMode) {
        this.mode = mode
    }

    private val searchInput =
        ObservableField("")

    private val searchState =
        MutableLiveData<MapSearchViewModel.SearchState>()

    private val searchTaskLiveData =
        MutableLiveData<SearchTask>()

    private val selectedSearchTask =
        MutableLiveData<SearchTask>()

    /**
     * Only the exact cached value "NORMAL" selects NORMAL; any other value, including null, gives
     * STATION.
     */
    private var mode =
        if (CommonCache.of().exitInfoPageStyle == "NORMAL") {
            SearchMode.NORMAL
        } else {
            SearchMode.STATION
        }

    /**
     * Each time a task is selected, switchMap stops following the previous task's hrStations and
     * follows the new one. A null task yields an empty LiveData that never emits.
     */
    private val searchResults: LiveData<ArrayList<StationOrPoiWrapper>> =
        selectedSearchTask.switchMap { task ->
            this@SearchViewModel.searchResultsOf(
                task
            )
        }

    private val stationsResponse =
        Repository.getStationBaseInfo().getHRStationsResponse()


    /**
     * Called on every change of a task's done flag and acts only once the flag is true. A task
     * that finishes without completing is not shown, but it can still lead to a follow-up search.
     */
    private fun onSearchTaskReady(searchTask: SearchTask, lifecycleOwner: LifecycleOwner, done: Boolean) {
        if (!done) {
            return
        }

        if (searchTask.isCompleted) {
            selectedSearchTask.value = searchTask
        }

        // Empty text or the query already shown needs no new search.
        val current = this.searchInput.get()
        if (!current.isNullOrEmpty() && searchTask.query != current && current != selectedSearchTask.value?.query) {
            startNewSearch(lifecycleOwner)
        }
    }

    @Synchronized
    private fun startNewSearch(lifecycleOwner: LifecycleOwner) {
        val task = SearchTask(searchInput.get())
        task.searchMtr()

        // The observer is tied to lifecycleOwner and is removed once the task is done. A null
        // done value throws.
        task.done.observe(lifecycleOwner) { done ->
            if (done!!) {
                (task.done as LiveData<*>).removeObservers(lifecycleOwner)
            }
            onSearchTaskReady(task, lifecycleOwner, done!!)
        }

        this.searchTaskLiveData.value = task
    }

    /**
     * Example: results for "ab" are shown, a task for "abc" is running, and the input goes back to
     * "ab". The running task is cancelled and the shown results stay. With no task, or a finished
     * one, a new search starts at once. A running task for other text is kept, or cancelled if its
     * query is one character; a kept task leads to the next search when it finishes.
     */
    @Synchronized
    fun setCurrentInput(lifecycleOwner: LifecycleOwner?, input: String) {
        searchInput.set(input)

        searchState.value =
            if (input.isEmpty()) {
                MapSearchViewModel.SearchState.BROWSING
            } else {
                MapSearchViewModel.SearchState.SEARCHING
            }

        val taskOfLiveData = searchTaskLiveData.value
        if (input.isEmpty()) {
            if (taskOfLiveData != null && !taskOfLiveData.isDone) {
                taskOfLiveData.cancel()
            }

            selectedSearchTask.value =
                DefaultSearchTask()
            return
        }

        val taskOfResults =
            selectedSearchTask.value
        if (taskOfResults != null && input == taskOfResults.query) {
            if (taskOfLiveData != null && !taskOfLiveData.isDone) {
                taskOfLiveData.cancel()
            }

            return
        }

        if (taskOfLiveData == null || taskOfLiveData.isDone) {
            // A null lifecycleOwner is tolerated only on the paths that return earlier; reaching
            // here with null throws.
            startNewSearch(lifecycleOwner!!)
            return
        }

        if (input == taskOfLiveData.query) {
            return
        }

        if (taskOfLiveData.query!!.length == 1) {
            taskOfLiveData.cancel()
        }
    }

    private fun searchResultsOf(searchTask: SearchTask?): LiveData<ArrayList<StationOrPoiWrapper>> {
        val liveData: LiveData<ArrayList<StationOrPoiWrapper>> = searchTask?.hrStations ?: MutableLiveData()

        return liveData
    }

    fun getMode() = mode
    fun getResults() = searchResults

    fun getSearchInput() = searchInput

    fun getStationsResponse() = stationsResponse
}
