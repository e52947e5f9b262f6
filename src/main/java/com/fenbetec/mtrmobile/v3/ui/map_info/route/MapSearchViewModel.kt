package com.fenbetec.mtrmobile.v3.ui.map_info.route

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.search2.EmptySearchTask
import search.HRStationResult
import app.search2.SearchTask
import search.SignageResult
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.cache.CommonCache
import com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel.SearchViewModel

class MapSearchViewModel : BaseViewModel() {

    val searchInput: ObservableField<String> = ObservableField("")

    private val searchStatus = MutableLiveData<Any?>()
    private val searchResult = MutableLiveData<Any?>()
    private val selectedResult = MutableLiveData<Any?>()

    var pageStyle: PageStyle
    private val stationSource: LiveData<List<HRStationResult>?>
    private val exitSource: LiveData<List<SignageResult>?>
    val mergedResult: MediatorLiveData<Pair<List<HRStationResult>?, List<SignageResult>?>>

    enum class PageStyle {
        NORMAL,
        STATION
    }

    init {
        // Any stored value other than "NORMAL", including none, selects STATION.
        pageStyle = if (CommonCache.of().exitInfoPageStyle == "NORMAL") {
            PageStyle.NORMAL
        } else {
            PageStyle.STATION
        }

        // Each new selected task swaps the source to that task's results. A null task maps to an
        // empty LiveData that never emits.
        stationSource = selectedResult.switchMap { task ->
            getStationSource(task as SearchTask?)
        }

        exitSource = selectedResult.switchMap { task ->
            getExitSource(task as SearchTask?)
        }

        // Emits a (stations, exits) pair whenever either side changes. The other side is its
        // latest value, which may still be null.
        mergedResult = MediatorLiveData()
        mergedResult.addSource(stationSource) { stationList ->
            mergedResult.value = Pair(stationList, exitSource.value)
        }
        mergedResult.addSource(exitSource) { exitList ->
            mergedResult.value = Pair(stationSource.value, exitList)
        }
    }

    fun savePageStyle(type: String) {
        CommonCache.of().saveExitInfoPageStyle(type)
    }

    @Synchronized
    fun search(owner: LifecycleOwner?, input: String) {
        searchInput.set(input)
        searchStatus.value = if (input.isNotEmpty()) {
            SearchViewModel.SearchMode.SEARCHING
        } else {
            SearchViewModel.SearchMode.BROWSING
        }

        // searchResult holds the most recently started task, while selectedResult holds the last
        // completed one being shown.
        val currentTask = searchResult.value as SearchTask?

        if (input.isEmpty()) {
            // Clearing the input cancels any running search and shows an empty result.
            if (currentTask != null && !currentTask.isDone) {
                currentTask.cancel()
            }
            selectedResult.value = EmptySearchTask()
            return
        }

        if (selectedResult.value != null) {
            val selected = selectedResult.value!! as SearchTask
            // The shown result already matches this query, so a running search for older text is
            // cancelled and nothing restarts.
            if (input == selected.query) {
                if (currentTask != null && !currentTask.isDone) {
                    currentTask.cancel()
                }
                return
            }
        }

        // While a task runs, a new query does not start another one. onSearchFinished restarts
        // with the latest text once it ends.
        if (currentTask != null && !currentTask.isDone) {
            if (input == currentTask.query) {
                return
            }
            // A one-character query is cheap to restart, so the running one is dropped
            if (currentTask.query.length == 1) {
                currentTask.cancel()
            }
        } else {
            // owner is dereferenced only here, so a null owner throws only when a search actually
            // starts.
            startSearch(owner!!)
        }
    }

    @Synchronized
    private fun startSearch(owner: LifecycleOwner) {
        // The query is taken from searchInput at start time, not from the caller's argument.
        val task = SearchTask(searchInput.get())
        task.searchMtr()
        // The observer is bound to owner's lifecycle and stops when the owner is destroyed.
        task.finishedState.observe(owner) { finished ->
            onSearchFinished(task, owner, finished)
        }
        searchResult.value = task
    }

    private fun onSearchFinished(task: SearchTask, owner: LifecycleOwner, finished: Boolean?) {
        // A null finished value throws.
        if (!finished!!) return

        // Only tasks that report isCompleted replace the shown result.
        if (task.isCompleted) {
            selectedResult.value = task
        }

        // The input changed while searching, so search again for the latest text
        if (task.query != searchInput.get()) {
            startSearch(owner)
        }
    }

    private fun getStationSource(task: SearchTask?): LiveData<List<HRStationResult>?> {
        return if (task != null) task.hrStationResults else MutableLiveData()
    }

    private fun getExitSource(task: SearchTask?): LiveData<List<SignageResult>?> {
        return if (task != null) task.signageResults else MutableLiveData()
    }
}
