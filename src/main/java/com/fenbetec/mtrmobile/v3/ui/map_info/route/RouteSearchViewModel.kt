package com.fenbetec.mtrmobile.v3.ui.map_info.route

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.livedata.LiveDataTransformations
import app.search2.EmptySearchTask
import app.search2.SearchTask
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel.SearchViewModel

class RouteSearchViewModel : BaseViewModel() {
    var query = ObservableField("")
        private set
    var mode = SearchMode.NORMAL
    val searchState = MutableLiveData<SearchViewModel.SearchMode>()

    private val selectedTask = MutableLiveData<SearchTask>()
    private val currentTask = MutableLiveData<SearchTask>()

    /**
     * Station, route and empty-state sources follow selectedTask, whose results are shown;
     * detailsSource follows currentTask, the task last started.
     */
    private val stationsSource = selectedTask.switchMap(this::selectStations)
    private val routesSource = selectedTask.switchMap(this::selectRoutes)
    private val loadingSource = selectedTask.switchMap(this::selectLoading)
    private val detailsSource: LiveData<Boolean> =
        LiveDataTransformations.switchMap(currentTask, this::selectDetails)

    // Emits the latest station and route results together whenever either one changes.
    val combinedSource: LiveData<Pair<ArrayList<*>?, ArrayList<*>?>> =
        MediatorLiveData<Pair<ArrayList<*>?, ArrayList<*>?>>().apply {
            // Each side stays null until its source first emits, so the first pair is (stations,
            // null) or (null, routes).
            var stationResults: ArrayList<*>? = null
            var routeResults: ArrayList<*>? = null

            fun postPair() {
                value = Pair(stationResults, routeResults)
            }

            addSource(stationsSource, FunctionObserver<ArrayList<*>?> { list ->
                stationResults = list
                postPair()
            })
            addSource(routesSource, FunctionObserver<ArrayList<*>?> { list ->
                routeResults = list
                postPair()
            })
        }

    /**
     * A fresh MutableLiveData never emits, so a null task leaves the previous list in
     * combinedSource.
     */
    private fun selectStations(task: SearchTask?) = task?.hrStationResults ?: MutableLiveData()

    private fun selectRoutes(task: SearchTask?) = task?.lrStationResults ?: MutableLiveData()

    private fun selectLoading(task: SearchTask?) = task?.noResults

    private fun selectDetails(task: SearchTask?) = task?.loadingState

    // Reuses or cancels the running search where possible before starting a new one.
    @Synchronized
    fun updateQuery(vo: LifecycleOwner?, input: String) {
        query.set(input)
        searchState.value = if (input.length > 0) {
            SearchViewModel.SearchMode.SEARCHING
        } else {
            SearchViewModel.SearchMode.BROWSING
        }
        val task = currentTask.value
        if (input.isEmpty()) {
            if (task != null && !task.isDone) {
                task.cancel()
            }
            selectedTask.value = EmptySearchTask()
            return
        }
        // The shown results already match this input, so any running search is dropped rather than
        // repeated.
        selectedTask.value?.let {
            if (input == it.query) {
                if (task != null && !task.isDone) {
                    task.cancel()
                }
                return
            }
        }
        // Only one task runs at a time. Newer input waits, and onTaskFinished searches again for
        // it. A running one-character query is cancelled instead.
        if (task != null && !task.isDone) {
            if (input == task.query) {
                return
            }
            if (task.query.length == 1) {
                task.cancel()
            }
            return
        }
        // Throws if vo is null when a search has to start.
        startSearch(vo!!)
    }

    @Synchronized
    private fun startSearch(vo: LifecycleOwner
    ) {
        val task = SearchTask(query.get())
        task.searchMtr()
        task.finishedState.observe(vo, FunctionObserver<Boolean?> { onTaskFinished(task, vo, it) })
        currentTask.value = task
    }

    private fun onTaskFinished(task: SearchTask,
                               vo: LifecycleOwner, finished: Boolean?) {
        // A null value throws here.
        if (!finished!!) {
            return
        }
        // Only a completed task replaces the shown results. Any other finished task still reaches
        // the restart check below.
        if (task.isCompleted) {
            selectedTask.value = task
        }
        // The query changed while this task was running, so search again.
        if (task.query != query.get()) {
            startSearch(vo)
        }
    }

    inner class SearchHintCondition : FormValidator() {

        override fun init() {
            importSource(searchState, FunctionObserver(this::applySearchHint))
            importSource(loadingSource, FunctionObserver(this::applyEmptyHint))
        }

        /**
         * True while searching, unless isGMLoaded and isEmpty are both set.
         */
        override fun resolve(): Boolean = get("isSearching") && (!get("isGMLoaded") || !get(
            "isEmpty"))

        private fun applySearchHint(searchMode: SearchViewModel.SearchMode) {
            set("isSearching", SearchViewModel.SearchMode.SEARCHING == searchMode)
        }

        private fun applyEmptyHint(empty: Boolean) {
            set("isEmpty", true == empty)
        }
    }

    inner class SearchReadyCondition : FormValidator() {
        override fun init() {
            importSource(searchState, FunctionObserver(this::applySearchState))
            importSource(loadingSource, FunctionObserver(this::applyEmpty))
            importSource(detailsSource, FunctionObserver(this::applyLoading))
        }

        /**
         * True only while searching with no results, isGMLoaded set and no loading task.
         */
        override fun resolve(): Boolean =
            get("isSearching") && get("isEmpty") && get("isGMLoaded") && !get("hasLoadingTask")

        private fun applySearchState(searchMode: SearchViewModel.SearchMode) {
            set("isSearching", SearchViewModel.SearchMode.SEARCHING == searchMode)
        }

        private fun applyEmpty(empty: Boolean) {
            set("isEmpty", true == empty)
        }

        private fun applyLoading(loading: Boolean) {
            set("hasLoadingTask", true == loading)
        }
    }

    /**
     * Declared after the sources because Kotlin initializes properties in order, so those fields
     * are set if the conditions read them while being built.
     */
    private val hintCondition = SearchHintCondition()
    private val readyCondition = SearchReadyCondition()

    enum class SearchMode {
        NORMAL,
        STATION
    }


}
