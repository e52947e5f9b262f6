/*
 * Backs a station search screen that shows search history or a station list while the input is
 * empty, and live search results once text is entered. Typed text enters through setCurrentInput,
 * which decides whether to cancel a running SearchTask, wait for it, or start a new one.
 * startNewSearch runs the task and, once it is done, publishes it to gmSearch and chains a
 * follow-up search if the input has changed. currentSearch holds the latest started task and
 * drives loading state and Google results, while gmSearch holds the last finished one and drives
 * the shown lists and empty state. The FormValidator fields combine these sources into booleans
 * for the view.
 */
package app.ticketpurchase;

import android.os.Bundle;
import android.util.Pair;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.GooglePlacePrediction;
import com.cp.mtrapi.object.TrainTripPlannerSearchHistory;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.vo.Resource;
import com.google.android.libraries.places.compat.AutocompletePrediction;
import com.google.android.libraries.places.compat.GeoDataClient;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.journey.SearchHistoryLiveData;
import livedata.ObservableTransforms;
import search.DefaultSearchTask;
import search.SearchTask;
import ui.StationOrPoiWrapper;

import java.util.ArrayList;

public class SearchViewModel extends ViewModel {

    public enum TabType {
        TabHistorySelected,
        TabStationSelected
    }

    public enum SearchState {
        BROWSING, SEARCHING
    }

    public enum PickSide {
        From, To, None
    }

    public PickSide pickSide;
    public String searchText;
    /**
     * Holds a string resource id, not text; init sets it.
     */
    public ObservableInt buttonText = new ObservableInt();

    public MutableLiveData<TabType> selectedTab = new MutableLiveData<>();
    public MutableLiveData<AppUtils.SortMethod> selectedLine = new MutableLiveData<>();

    /**
     * Field initializers, including searchState declared further down, run before this body, so
     * every LiveData here already exists when it is given its starting value.
     */
    public SearchViewModel() {
        selectedTab.setValue(TabType.TabHistorySelected);
        searchState.setValue(SearchState.BROWSING);
        selectedLine.setValue(AppUtils.SortMethod.kLine);
    }

    private final StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();

    public final MutableLiveData<SearchState> searchState = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<TrainTripPlannerSearchHistory>> searchHistory = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<AbstractStationOrPOI>> stationResults =
            new SearchHistoryLiveData(searchHistory, stationBaseInfo);

    // At most 20 history entries are shown
    public final LiveData<ArrayList<StationOrPoiWrapper>>
            historyItems = Transformations.map(stationResults, list -> {
               // A null history list maps to null rather than to an empty list. With 35 entries,
               // size is 20 and 20 wrappers are built; with 5 entries, only 5 are built.
               if (list == null) return null;
               int size = Math.min(20, list.size());
               ArrayList<StationOrPoiWrapper> wrappers = new ArrayList<>(20);
               for (int i = 0; i < size; i++) { wrappers.add(StationOrPoiWrapper.of(list.get(i))); }
               return wrappers; });

    public final LiveData<Boolean> historyFormState = new FormValidator() {
        @Override
        protected void init() {
            // noHistory is true only for a non-null empty list; a null list counts as false.
            importSource(searchHistory, list -> set("noHistory", list != null && list.size() == 0));
            importSource(selectedTab, tab -> setTabSelected(tab));
        }

        private void setTabSelected(TabType tab) {
            set("tab", tab == TabType.TabHistorySelected);
        }
    };

    public ObservableField<String> searchInput = new ObservableField<>("");

    public final MutableLiveData<SearchTask> currentSearch = new MutableLiveData<>();
    /**
     * With no task, a fresh LiveData with no value is returned, so observers receive nothing
     * rather than updates from an earlier task.
     */
    public final LiveData<Void> searchUpdates = Transformations.switchMap(currentSearch,
            task -> task != null ? task.refresh : new MutableLiveData<>());

    private final LiveData<Boolean> loadingTaskState = ObservableTransforms.switchMap(currentSearch,
            task -> task != null ? task.loading : null);

    /** Google autocomplete results of the current search **/
    public final LiveData<Resource<Pair<String, ArrayList<AutocompletePrediction>>>>
    googleResults = Transformations.switchMap(currentSearch, task -> task.googleResponse);

    /** Last completed search **/
    private final MutableLiveData<SearchTask> gmSearch = new MutableLiveData<>();
    private final LiveData<Boolean> mtrLoadedState = ObservableTransforms.switchMap(gmSearch, task -> task != null ? task.mtrCompleted : null);
    private final LiveData<Boolean> gmLoadedState = ObservableTransforms.switchMap(gmSearch, task -> task != null ? task.googleCompleted : null);
    private final LiveData<Boolean> isEmptyState = Transformations.switchMap(gmSearch, task -> task != null ? task.getNoResults() : null);

    /**
     * These lists follow gmSearch rather than currentSearch, so the shown results change only when
     * a search completes or the input is cleared.
     */
    public final LiveData<ArrayList<StationOrPoiWrapper>> mtrResults = Transformations.switchMap(gmSearch,
            task -> task != null ? task.hrStations : new MutableLiveData<>());
    public final LiveData<ArrayList<StationOrPoiWrapper>> otherResults = Transformations.switchMap(gmSearch,
            task -> task != null ? task.signages : new MutableLiveData<>());
    public final LiveData<ArrayList<GooglePlacePrediction>> googlePlaces = Transformations.switchMap(gmSearch,
            task -> task != null ? task.googleResultsLive :  new MutableLiveData<>());

    public final FormValidator gmSearchFormState = new FormValidator() {
        @Override
        protected void init() {
            importSource(searchState, state -> setSearching(state));
            // Boolean.TRUE.equals maps a null value to false.
            importSource(isEmptyState, empty -> set("isEmpty", Boolean.TRUE.equals(empty)));
            importSource(gmLoadedState, gmLoaded -> set("isGMLoaded", Boolean.TRUE.equals(gmLoaded)));
        }

        @Override
        protected boolean resolve() {
            // True while searching unless Google has finished and the finished search found
            // nothing. For example, isSearching true, isGMLoaded true and isEmpty true give false.
            return get("isSearching")
                    && (!get("isGMLoaded") || !get("isEmpty"));
        }

        private void setSearching(SearchState state) {
            set("isSearching", SearchState.SEARCHING.equals(state)); }
    };

    public final FormValidator emptySearchFormState = new FormValidator() {
        @Override
        protected void init() {
            importSource(searchState, state -> setSearching(state));
            importSource(isEmptyState, empty -> set("isEmpty", Boolean.TRUE.equals(empty)));
            importSource(loadingTaskState, loading -> set("hasLoadingTask", Boolean.TRUE.equals(loading)));
        }

        @Override
        protected boolean resolve() {
            // The empty state needs both an empty finished result and no task still loading, so it
            // is not shown while a newer search is running.
            return get("isSearching") && get("isEmpty") && !get("hasLoadingTask");
        }

        private void setSearching(SearchState state) { set("isSearching", SearchState.SEARCHING.equals(state)); }
    };

    public final FormValidator loadingFormState = new FormValidator() {
        @Override
        protected void init() {
            importSource(searchState, state -> setSearching(state));
            importSource(loadingTaskState, loading -> set("hasLoadingTask", Boolean.TRUE.equals(loading)));
        }

        @Override
        protected boolean resolve() {
            // True exactly when emptySearchFormState's hasLoadingTask condition is not met during
            // a search.
            return get("isSearching") && get("hasLoadingTask");
        }

        private void setSearching(SearchState state) {
            set("isSearching", SearchState.SEARCHING.equals(state)); }
    };

    public final FormValidator mtrLoadedFormState = new FormValidator() {
        @Override
        protected void init() {
            importSource(searchState, state -> setSearching(state));
            importSource(mtrLoadedState, mtrLoaded -> set("isMTRLoaded", Boolean.TRUE.equals(mtrLoaded)));
            importSource(loadingTaskState, loading -> set("hasLoadingTask", Boolean.TRUE.equals(loading)));
        }

        @Override
        protected boolean resolve() {
            // Requires the MTR part of the last finished task to be complete and no task to be
            // loading.
            return get("isSearching") && !get("hasLoadingTask") && get("isMTRLoaded");
        }

        private void setSearching(SearchState state) {
            set("isSearching", SearchState.SEARCHING.equals(state)); }
    };

    private synchronized void startNewSearch(LifecycleOwner lifecycleOwner) {
        // The query is read from the live input rather than passed in, so a chained follow-up
        // search always uses the latest text.
        SearchTask newSearch = new SearchTask(this.searchInput.get());
        newSearch.searchMtr();
        // When finished, publish the result and search again if the input changed meanwhile
        newSearch.done.observe(lifecycleOwner, done -> {
            if (!done) return;
            // A task that is done but not completed is not published, so gmSearch keeps the
            // previous results.
            if (newSearch.isCompleted()) gmSearch.setValue(newSearch);
            // Compared with the live input, not the query passed in, so keystrokes typed during
            // the search trigger exactly one follow-up search. Empty text or the query already
            // shown needs none.
            String current = this.searchInput.get();
            SearchTask shown = gmSearch.getValue();
            // For example, the task for "ab" finishes while the input reads "abc" and gmSearch
            // shows "ab", so a search for "abc" starts.
            if (current != null && !current.isEmpty() && !newSearch.query.equals(current)
                    && (shown == null || !current.equals(shown.query))) startNewSearch(lifecycleOwner);
        });
        currentSearch.setValue(newSearch);
    }

    public void init(Bundle bundle) {
        // A missing key leaves searchText null.
        searchText = bundle.getString("searchText");
        buttonText.set(R.string.Button_set_none);
    }

    public void selectTab(TabType tabType) {
        TabType currentTabType = selectedTab.getValue();

        switch (tabType) {
            case TabStationSelected:
                // For example, with the station tab already selected and kLine set, selecting it
                // again sets kAlphabetic; selecting it from the history tab only switches tabs.
                if (currentTabType == tabType) {
                    // Re-selecting the station tab toggles the sort order
                   AppUtils.SortMethod sortMethod = selectedLine.getValue() == AppUtils.SortMethod.kLine ?
                           AppUtils.SortMethod.kAlphabetic : AppUtils.SortMethod.kLine;
                   selectedLine.setValue(sortMethod);
                }
                break;
        }

        // setValue is skipped when the tab is unchanged, so observers are not notified again.
        if (selectedTab.getValue() != tabType)
            selectedTab.setValue(tabType);
    }

    public synchronized void setCurrentInput(LifecycleOwner lifecycleOwner, String query)
    {
        searchInput.set(query);
        // query must not be null, since isEmpty is called on it here and below.
        searchState.setValue(query.isEmpty() ? SearchState.BROWSING : SearchState.SEARCHING);

        SearchTask currentTask = currentSearch.getValue();

        // Clearing the input cancels any running task and publishes an empty DefaultSearchTask, so
        // the result lists reset.
        if (query.isEmpty()) {
            if (currentTask  != null && !currentTask.isDone())
                currentTask.cancel();
            gmSearch.setValue(new DefaultSearchTask());
            return;
        }

        // The input has returned to the text already shown, for example "ab", then "abc", then
        // "ab" again. The running task is dropped and the shown results stay.
        if (gmSearch.getValue() != null && query.equals(gmSearch.getValue().query)) {
            if (currentTask != null && !currentTask.isDone())
                currentTask.cancel();
            return;
        }

        // While a task runs, no second one starts; the done observer in startNewSearch later
        // starts a follow-up for the new text. A running one-character search is cancelled
        // instead, and nothing is started here.
        if (currentTask != null && !currentTask.isDone()) {
            if (query.equals(currentTask.query))
                return;
            if (currentTask.query.length() == 1) {
                currentTask.cancel();
                return;
            }
            return;
        }

        // Reached only when no task is running, or the last one is done.
        startNewSearch(lifecycleOwner);
    }

    public void setFetchPlaces(GeoDataClient client) {
        // Google results are fetched only for the latest started task; with none, the call does
        // nothing.
        if (currentSearch.getValue() == null) return;
        currentSearch.getValue().searchGoogle(client);
    }
}
