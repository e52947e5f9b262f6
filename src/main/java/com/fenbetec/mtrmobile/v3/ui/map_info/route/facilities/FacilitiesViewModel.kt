/*
 * Runs a station search as text is typed and exposes its station results. search() records the
 * input and mode, then cancels, skips or starts a SearchTask based on the running task and the
 * last published one. startSearch() runs a task and observes when it finishes.
 * handleSearchFinished() then publishes completed tasks to searchResults and restarts when the
 * input has moved on. resultsLiveData follows the published task's station results, and the exit
 * page style is read from and saved to CommonCache.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.facilities

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap

import com.cp.mtrapi.Repository
import com.fenbetec.mtrmobile.v3.basic.viewmodel.BaseViewModel
import com.fenbetec.mtrmobile.v3.common.cache.CommonCache
import com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel.SearchViewModel

import app.search2.EmptySearchTask
import app.search2.SearchResults
import app.search2.SearchTask

class FacilitiesViewModel : BaseViewModel() {

    val searchInput = ObservableField<String>("")

    /**
     * Only set by search(); SEARCHING for non-empty input, BROWSING for empty.
     */
    private val searchMode: MutableLiveData<SearchViewModel.SearchMode> = MutableLiveData()
    /**
     * The most recently started task, running or not; search() checks it to avoid overlapping
     * tasks.
     */
    private val searchSession: MutableLiveData<SearchTask> = MutableLiveData()
    /**
     * Holds the last completed task, or an EmptySearchTask after the input was cleared.
     */
    private val searchResults: MutableLiveData<SearchTask> = MutableLiveData()

    /**
     * Any cached value other than "NORMAL", including null, selects STATION.
     */
    var exitPageStyle: ExitPageStyle =
        if (CommonCache.of().exitInfoPageStyle == "NORMAL") ExitPageStyle.NORMAL else ExitPageStyle.STATION

    /**
     * switchMap moves to the new task's hrStationResults each time searchResults changes, so
     * observers never see results of an older task.
     */
    val resultsLiveData: LiveData<SearchResults?> = searchResults.switchMap {
        hrResultsOf(it)
    }


    val stationsResponse = Repository.getStationBaseInfo().hrStationsResponse

    fun saveExitPageStyle(type: String) {
        CommonCache.of().saveExitInfoPageStyle(type)
    }

    /**
     * The order of checks matters: empty input resets, a query already shown is kept, and a
     * running task blocks a new one. Only when idle does a task start.
     */
    @Synchronized
    fun search(lifecycleOwner: LifecycleOwner?, input: String) {
        this.searchInput.set(input)
        searchMode.setValue(if (input.isNotEmpty())
            SearchViewModel.SearchMode.SEARCHING
        else
            SearchViewModel.SearchMode.BROWSING)

        val ongoing = searchSession.value

        // Clearing the text cancels any running task and publishes an empty task so the list
        // resets.
        if (input.isEmpty()) {
            if (ongoing != null && !ongoing.isDone()) {
                ongoing.cancel()
            }
            searchResults.value = EmptySearchTask()
            return
        }
        // The results on screen already match this input, so a task still running for another
        // query is cancelled rather than left to replace them.
        if (searchResults.value != null && input == searchResults.value!!.query) {
            if (ongoing != null && !ongoing.isDone()) {
                ongoing.cancel()
            }
            return
        }
        // While a task runs no second one starts; handleSearchFinished picks up the newer input
        // later. A running one-character query is cancelled, e.g. "a" running when "ab" arrives.
        if (ongoing != null && !ongoing.isDone()) {
            if (input == ongoing.query) {
                return
            }
            if (ongoing.query.length == 1) {
                ongoing.cancel()
            }
            return
        }
        // lifecycleOwner may be null on the earlier return paths but must be non-null here.
        startSearch(lifecycleOwner!!)
    }

    @Synchronized
    private fun startSearch(lifecycleOwner: LifecycleOwner) {

        // Takes the query from searchInput rather than a parameter, so a restart always uses the
        // latest text.
        SearchTask(searchInput.get()).also {
            it.searchMtr()
            it.finishedState.observe(lifecycleOwner, Observer { finished ->
                handleSearchFinished(it, this, lifecycleOwner, finished)
            })
        }.also {
            searchSession.value = it
        }
    }

    private fun handleSearchFinished(
            searchTask: SearchTask, viewModel: FacilitiesViewModel, lifecycleOwner: LifecycleOwner,
            finished: Boolean?
    ) {
        // A null value throws; false means the task has not finished yet.
        if (!finished!!) return
        if (searchTask.isCompleted) {
            viewModel.searchResults.value = searchTask
        }
        // Restarts with the current input if it changed to a non-empty value while this task ran.
        if (!viewModel.searchInput.get().isNullOrEmpty() && searchTask.query != viewModel.searchInput.get()) {
            // handle missing change
            viewModel.startSearch(lifecycleOwner)
        }
    }


    enum class ExitPageStyle {
        NORMAL, STATION
    }

    companion object {
        /**
         * A null task gives a fresh LiveData that never emits, so observers keep no stale results.
         */
        private fun hrResultsOf(searchTask: SearchTask?): LiveData<SearchResults?> {
            return if (searchTask != null) searchTask.hrStationResults else MutableLiveData()
        }
    }
}
