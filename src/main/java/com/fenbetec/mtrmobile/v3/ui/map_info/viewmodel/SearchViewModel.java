/*
 * Holds the state of the station and place search page: the query, the selected tab, the sort
 * orders and which status message to show. Each non-empty query runs as a SearchTask. It is
 * published on searchStation when started and on searchCriteria once onSearchLoaded sees it
 * completed, and the switchMap LiveData fields re-point at the matching fields of whichever task
 * those two hold. search() starts a task only when none is running, and onSearchLoaded starts
 * another when the text changed while the last one ran. The inner FormValidator classes turn these
 * values into named boolean flags and combine them in resolve() for the searching, loading, loaded
 * and no-results states.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel;

import android.os.Bundle;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.google.android.libraries.places.compat.GeoDataClient;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDb;
import com.fenbetec.mtrmobile.tools.UserTracker;

import app.trip.history.HistoryStationLiveData;
import app.livedata.LiveDataTransformations;
import app.livedata.ObservableLiveData;
import app.location2.PoiItem;
import app.search2.EmptySearchTask;
import app.search2.SearchTask;
import utilV2.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchViewModel extends ViewModel {

    /**
     * Set only by init() from the opening Bundle; together with searchTabLabel it tells what the
     * picked result will be used for.
     */
    public SearchTarget searchTarget;
    public String searchText;
    public MutableLiveData<String> historyResults = new MutableLiveData<>();
    public MutableLiveData<Boolean> stationResults = new MutableLiveData<>();
    public MutableLiveData<String> lrResults = new MutableLiveData<>();
    public final StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();
    public final BookmarkHistoryDb recentSearchStore = new BookmarkHistoryDb(MTRMobileApplication.getInstance());
    public AppUtils.SortMethod selectedSortType = AppUtils.SortMethod.kLine;
    public AppUtils.SortMethod selectedLrSortType = AppUtils.SortMethod.kLine;

    public final MutableLiveData<SearchMode> searchMode = new MutableLiveData<>();
    public ObservableInt searchTabLabel = new ObservableInt();
    public MutableLiveData<SearchTab> searchTab = new MutableLiveData<>();

    /**
     * Sort orders the LR tab cycles through on repeated taps, in this order; nextSortType wraps
     * from the last back to the first.
     */
    private AppUtils.SortMethod[] lrSortTypes = new AppUtils.SortMethod[]{AppUtils.SortMethod.kAlphabetic, AppUtils.SortMethod.kLine, AppUtils.SortMethod.kLrZone};
    /**
     * Sort orders the MTR tab cycles through; with two entries, each repeated tap flips between
     * alphabetic and by-line.
     */
    private AppUtils.SortMethod[] hrSortTypes = new AppUtils.SortMethod[]{AppUtils.SortMethod.kAlphabetic, AppUtils.SortMethod.kLine};
    public MutableLiveData<AppUtils.SortMethod> hrSortType = new MutableLiveData<>();
    public MutableLiveData<AppUtils.SortMethod> lrSortType = new MutableLiveData<>();

    public final MutableLiveData<ArrayList> hrSearchResults = new MutableLiveData<>();
    /**
     * Built from hrSearchResults and the station base info, and read only through
     * lrResultsLiveData below.
     */
    private final MutableLiveData mergedResults = new HistoryStationLiveData((LiveData) hrSearchResults, stationBaseInfo);
    public final LiveData tabRules = new TabRules();
    /**
     * Caps the merged list at 20 entries and wraps each one as a PoiItem; a null list passes
     * through as null.
     */
    public final LiveData<ArrayList<PoiItem>> lrResultsLiveData = Transformations.map(mergedResults, stations -> {
        ArrayList allStations = (ArrayList) stations;
        return limitStations(allStations);
    });

    public ObservableField<String> searchTextField = new ObservableField<>("");

    /**
     * Newest started task, set by startSearch before the task finishes, so the page can show its
     * loading state and Google results while MTR matching runs.
     */
    public final MutableLiveData<SearchTask> searchStation = new MutableLiveData<>();

    public final MutableLiveData<Boolean> loadingTask = new MutableLiveData<>(false);
    /**
     * Follows the loadingState of the newest started task, or null while no task has been started
     * yet.
     */
    private final LiveData<Boolean> loadingTaskState = LiveDataTransformations.switchMap(searchStation, task -> getHrResults(task));

    public final LiveData<ArrayList<PoiItem>> poiResults = Transformations.switchMap(searchStation, task -> {
        return getSearchTabLabel(task);
    });

    /** The newest task's place (Google) search result, so the page can show its error. */
    public final LiveData<com.cp.mtrapi.vo.Resource> placeSearchResource = Transformations.switchMap(searchStation,
            task -> task != null ? task.placeSearchResource : new MutableLiveData<>());

    /**
     * Newest completed task, or an EmptySearchTask after the query is cleared; all the result
     * lists and the loaded or empty flags below read from this task, so they change only when a
     * task completes.
     */
    private final MutableLiveData<SearchTask> searchCriteria = new MutableLiveData<>();

    /**
     * Each of these follows one field of the completed task: hrEmptyState its mtrCompletedState,
     * gmLoadedState its googleCompletedState, lrEmptyState getNoResults(), hrResultsLiveData
     * hrStationResults, lrResultsSource lrStationResults, poiResultsSource signageResults and
     * poiEmptyState googlePredictions. List sources fall back to an empty MutableLiveData that
     * never emits, and flag sources fall back to null.
     */
    private final LiveData<Boolean> hrEmptyState = LiveDataTransformations.switchMap(searchCriteria, task -> getNoResultsSource(task));
    private final LiveData<Boolean> gmLoadedState = LiveDataTransformations.switchMap(searchCriteria, task -> getHrSource(task));

    private final LiveData<Boolean> lrEmptyState = Transformations.switchMap(searchCriteria, task -> {
        return getSearchTabSource(task);
    });
    public final LiveData<ArrayList<PoiItem>> hrResultsLiveData = Transformations.switchMap(searchCriteria, task -> {
        return getLrEmptySource(task);
    });
    public final LiveData<ArrayList<PoiItem>> lrResultsSource = Transformations.switchMap(searchCriteria, task -> {
        return getLrResults(task);
    });
    public final LiveData<ArrayList<PoiItem>> poiResultsSource = Transformations.switchMap(searchCriteria, task -> {
        return getPoiEmptySource(task);
    });
    public final LiveData<ArrayList<PoiItem>> poiEmptyState = Transformations.switchMap(searchCriteria, task -> {
        return getPoiResults(task);
    });

    public final FormValidator noHistoryRules = new SearchingRules();
    public final FormValidator noResultsGmRules = new NoResultsGmRules();
    public final FormValidator noResultsAllRules = new NoResultsAllRules();
    public final FormValidator loadingRules = new LoadingRules();
    public final FormValidator mtrLoadedRules = new MtrLoadedRules();

    /**
     * Starts on the History tab in browsing mode, with both sort orders by line, so the validators
     * have a value from the start.
     */
    public SearchViewModel() {
        searchTab.setValue(SearchTab.TabHistorySelected);
        searchMode.setValue(SearchMode.BROWSING);
        hrSortType.setValue(AppUtils.SortMethod.kLine);
        lrSortType.setValue(AppUtils.SortMethod.kLine);
    }

    private static LiveData<ArrayList<PoiItem>> getPoiResults(SearchTask task){
        return (task!=null)? task.googlePredictions  : new MutableLiveData<>();
    }

    /**
     * Flag selectors return null for a null task, while list selectors return a fresh
     * MutableLiveData instead.
     */
    private static ObservableLiveData getNoResultsSource(SearchTask task)
    {
        return (task != null)? task.mtrCompletedState :  null;
    }

    private static ObservableLiveData getHrSource(SearchTask task)
    {
        return (task != null)?task.googleCompletedState : null;
    }

    private static LiveData<Boolean> getSearchTabSource(SearchTask task)
    {
        return (task != null)?task.getNoResults() : null;
    }

    private static LiveData<ArrayList<PoiItem>> getLrEmptySource(SearchTask task)
    {
        return (task!=null)? task.hrStationResults  : new MutableLiveData<>();
    }

    private static LiveData<ArrayList<PoiItem>> getLrResults(SearchTask task)
    {
        return (task != null)?task.lrStationResults : new MutableLiveData<>();
    }

    private static LiveData<ArrayList<PoiItem>> getPoiEmptySource(SearchTask task)
    {
        return (task != null)?task.signageResults : new MutableLiveData<>();
    }

    public enum SearchMode {
        BROWSING,
        SEARCHING
    }

    public enum SearchTab {
        TabHistorySelected,
        TabMtrSelected,
        TabLrSelected;
    }

    public enum SearchTarget {
        From,
        To,
        None,
        BookMarksHome,
        BookMarksOffice,
        SJQTTicketFrom,
        SJQTTicketTo
    }

    // Returns the sort type after the given one, wrapping around to the first.
    private AppUtils.SortMethod nextSortType(AppUtils.SortMethod sortType, AppUtils.SortMethod[] sortTypes) {
        for (int index = 0; index < sortTypes.length; ++index) {
            if (sortTypes[index] == sortType) {
                return (index == (sortTypes.length - 1))? sortTypes[0] : sortTypes[index + 1];
            }
        }
        return null;
    }

    private static ArrayList<PoiItem> limitStations(ArrayList stations) {
        if (stations == null) {
            return null;
        }

        int length;
        int outIndex;
        // The list is also created with room for exactly this many entries; for 35 stations the
        // loop copies the first 20, and for 7 stations it copies all 7 in their order.
        int max_results_count = 20;

        length = Math.min(max_results_count, stations.size());
        ArrayList<PoiItem> result = new ArrayList<>(max_results_count);

        for (outIndex = 0; outIndex < length; ++outIndex) {
            // Each entry must be an AbstractStationOrPOI, or the cast throws.
            AbstractStationOrPOI station = (AbstractStationOrPOI) stations.get(outIndex);
            result.add(PoiItem.of(station));
        }


        return result;
    }

    private static ObservableLiveData getHrResults(SearchTask task)
    {
        return (task!=null)?task.loadingState:null;
    }

    private static LiveData getSearchTabLabel(SearchTask task)
    {
        return task.loadingStatus;
    }

    /**
     * Synchronized with search() so a new task is not created while search() is checking the
     * current one.
     */
    private synchronized void startSearch(LifecycleOwner owner) {
        // The task takes the text as it is now; if the user keeps typing, onSearchLoaded compares
        // against this snapshot.
        SearchTask searchStationTask = new SearchTask(searchTextField.get());

        searchStationTask.searchMtr();
        // The observer is bound to the owner's lifecycle; the same owner is passed on so a
        // follow-up search is observed the same way.
        searchStationTask.finishedState.observe(owner, (androidx.lifecycle.Observer<Boolean>) loading -> {
            onSearchLoaded(searchStationTask, owner, loading);
        });
        // Published only after the MTR search and the finish observer are set up, so observers of
        // searchStation see a task that is already running.
        searchStation.setValue(searchStationTask);

    }

    // Publishes a completed task and restarts the search if the query changed meanwhile.
    private void onSearchLoaded(SearchTask theTask, LifecycleOwner owner, Boolean loading) {
        // Ignores false and null-as-false updates, acting only when the task reports it has
        // finished.
        if (loading == false) {
            return;
        }

        // Only a completed task replaces what searchCriteria shows; otherwise the results on
        // screen stay as they were.
        if (theTask.isCompleted()) {
            searchCriteria.setValue(theTask);
        }

        // Example: a task for "ad" is running and the user types "adm". search() leaves the
        // running task alone, and when "ad" finishes this check sees "adm" differs and starts a
        // task for it, so the newest text is always searched last.
        if (!theTask.query.equals(searchTextField.get())) {
            startSearch(owner);
        }
    }

    /**
     * query must be non-null. Clearing the text returns to browsing; typed text switches to
     * searching before any task starts.
     */
    public synchronized void search(LifecycleOwner owner, String query) {
        searchTextField.set(query);
        searchMode.setValue((query.isEmpty())? SearchMode.BROWSING : SearchMode.SEARCHING);
        SearchTask task = searchStation.getValue();
        if (query.isEmpty()) {
            if (task != null && !task.isDone()) {
                task.cancel();
            }
            // Publishing an empty task makes every list and flag source switch to that task's
            // values, clearing the shown results.
            searchCriteria.setValue(new EmptySearchTask());
        } else if (searchCriteria.getValue() != null && query.equals(searchCriteria.getValue().query)) {
            if (task != null && !task.isDone()) {
                task.cancel();
            }
        } else if (task == null || task.isDone()) {
            // A new task starts here only when none exists or the previous one is done; while one
            // runs, the newer text waits for onSearchLoaded.
            startSearch(owner);
        } else if (!query.equals(task.query)) {
            // A running task is cancelled only when its query was a single character; longer
            // running queries are left to finish, and the new text is picked up afterwards.
            if (task.query.length()==1){
                task.cancel();
            }
        }

    }

    /**
     * Starts the Google place search on the newest started task. Before the first search there is
     * no task, and the call does nothing, so it must follow a search() with text.
     */
    public void setGeoDataClient(GeoDataClient geoDataClient) {

        if (this.searchStation.getValue() == null) {
            return;
        }
        this.searchStation.getValue().searchGoogle(geoDataClient);
    }


    public void setLoading(Boolean isLoading){
        loadingTask.setValue(isLoading);
    }

    public void selectTab(SearchTab searchTab) {

        SearchTab currentTab = this.searchTab.getValue();

        // Every tap logs a tracking event for its tab, even when the tab is already selected.
        switch(searchTab) {
            case TabHistorySelected: {
                UserTracker.getInstance().logEvent("Train Trip Planner > Search Page > History", null);
               break;
            }
            case TabMtrSelected: {

                // A repeated tap on the open MTR tab moves to the next MTR sort order, and coming
                // from another tab resets it to by-line. Example: kLine then tap again gives
                // kAlphabetic.
                if (currentTab == SearchTab.TabMtrSelected) {
                    AppUtils.SortMethod next = nextSortType(hrSortType.getValue(), hrSortTypes);
                    Map<String, String> params = new HashMap<>();
                    params.put("by", next == AppUtils.SortMethod.kLine ? "Line" : "Alphabetically");
                    params.put("type", "HR");
                    hrSortType.setValue(next);
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("by", "Line");
                    params.put("type", "HR");
                    hrSortType.setValue(AppUtils.SortMethod.kLine);
                }
                UserTracker.getInstance().logEvent("Train Trip Planner > Search Page > MTR", null);
                break;
            }
            case TabLrSelected: {

                // On the LR tab the sort order stored is the next one from lrSortTypes. Example:
                // kLine gives kLrZone, then kAlphabetic, then kLine again.
                if (currentTab == SearchTab.TabLrSelected) {
                    AppUtils.SortMethod next = nextSortType(hrSortType.getValue(), hrSortTypes);
                    Map<String, String> params = new HashMap<>();
                    params.put("by", next == AppUtils.SortMethod.kLine ? "Line" : "Alphabetically");
                    params.put("type", "LR");
                    next = nextSortType(lrSortType.getValue(), lrSortTypes);
                    lrSortType.setValue(next);
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("by", "Line");
                    params.put("type", "LR");
                    lrSortType.setValue(AppUtils.SortMethod.kLine);
                }
                UserTracker.getInstance().logEvent("Train Trip Planner > Search Page > LR", null);
                break;
            }
        }


        // MutableLiveData.setValue notifies observers even when the value is unchanged, so this
        // check keeps repeated taps from re-firing tab observers such as TabRules.
        if (this.searchTab.getValue() == searchTab) {
            return;
        }
        this.searchTab.setValue(searchTab);
    }

    /**
     * bundle must be non-null. searchText may be null if the key is absent.
     */
    public void init(Bundle bundle) {
        searchText = bundle.getString("searchText");
        searchTarget = (SearchTarget) bundle.getSerializable("searchTarget");
        // Default label for None, a null target or any target not matched below; each matched
        // target overwrites it.
        searchTabLabel.set(R.string.Button_set_none);
        if (searchTarget == SearchTarget.From) {
            searchTabLabel.set(R.string.Button_set_from);
        } else if (searchTarget == SearchTarget.To) {
            searchTabLabel.set(R.string.Button_set_to);
        } else if (searchTarget == SearchTarget.BookMarksHome) {
            // Home and office bookmark targets also open on the MTR tab, replacing the History
            // default set in the constructor.
            searchTabLabel.set(R.string.v3_set_home);
            searchTab.setValue(SearchTab.TabMtrSelected);
        } else if (searchTarget == SearchTarget.BookMarksOffice) {
            searchTabLabel.set(R.string.v3_set_office);
            searchTab.setValue(SearchTab.TabMtrSelected);
        }else if (searchTarget == SearchTarget.SJQTTicketFrom) {
            searchTabLabel.set(R.string.ticket_purchase_sjqr_search_from);
        }else if (searchTarget == SearchTarget.SJQTTicketTo) {
            searchTabLabel.set(R.string.ticket_purchase_sjqr_search_to);
        }
    }

    /**
     * Publishes two flags: "noHistory", true only for a non-null empty result list, and "tab",
     * true only while the MTR tab is selected.
     */
    class TabRules extends FormValidator {

        @Override
        protected void init() {
            importSource(SearchViewModel.this.hrSearchResults, results -> updateNoHistory(results));
            importSource(SearchViewModel.this.searchTab, searchTab ->  updateTab(searchTab));
        }

        private void updateNoHistory(ArrayList results) {
            set("noHistory", results != null && results.size() == 0);
        }

        private void updateTab(SearchTab searchTab) {
            set("tab",searchTab == SearchTab.TabMtrSelected);
        }
    }

    /**
     * True while searching unless Google has loaded and the task reports no results. Example:
     * searching with isGMLoaded true and isEmpty false resolves true; with both true it resolves
     * false. A null Boolean counts as false here and in every validator below.
     */
    class SearchingRules extends FormValidator {

        @Override
        protected void init() {
            importSource(SearchViewModel.this.searchMode, mode -> updateSearching(mode));
            importSource(SearchViewModel.this.gmLoadedState, gmLoaded -> updateGmLoaded(gmLoaded));
            importSource(SearchViewModel.this.lrEmptyState, empty -> updateEmpty(empty));
        }

        private void updateSearching(SearchMode mode) {
            set("isSearching", SearchMode.SEARCHING.equals(mode));
        }

        private void updateGmLoaded(Boolean gmloaded) {
            set("isGMLoaded", Boolean.TRUE.equals(gmloaded));
        }

        private void updateEmpty(Boolean empty) {
            set("isEmpty", Boolean.TRUE.equals(empty));
        }

        @Override
        protected boolean resolve() {
            return get("isSearching")
                    && (!get("isGMLoaded") || !get("isEmpty"));
        }
    }

    /**
     * Resolves true only when searching, the task reports no results, Google has loaded and no
     * loading state is active; each resolve also logs all four flags.
     */
    class NoResultsGmRules extends FormValidator {

        @Override
        protected void init() {
            importSource(SearchViewModel.this.searchMode, mode -> updateSearching(mode));
            importSource(SearchViewModel.this.gmLoadedState, gmLoaded -> updateGmLoaded(gmLoaded));
            importSource(SearchViewModel.this.lrEmptyState, empty -> updateEmpty(empty));
            importSource(SearchViewModel.this.loadingTaskState, loading -> updateLoadingTask(loading));
        }

        private void updateSearching(SearchMode mode) {
            set("isSearching", SearchMode.SEARCHING.equals(mode));
        }

        private void updateGmLoaded(Boolean gmloaded) {
            set("isGMLoaded", Boolean.TRUE.equals(gmloaded));
        }

        private void updateEmpty(Boolean empty) {
            set("isEmpty", Boolean.TRUE.equals(empty));
        }

        private void updateLoadingTask(Boolean hasLoadingTask) {
            set("hasLoadingTask", Boolean.TRUE.equals(hasLoadingTask));
        }

        @Override
        protected boolean resolve() {
            AppLogger.logErrorMessage("showNoResultsMessage", "isSearching = " + get("isSearching") + " isEmpty = " + get("isEmpty") + " isGMLoaded = " + get("isGMLoaded") + " hasLoadingTask = " + get("hasLoadingTask"));
            return get("isSearching")
                    && get("isEmpty")
                    && get("isGMLoaded")
                    && !get("hasLoadingTask");
        }
    }

    /**
     * Resolves true only when searching with no loading state and all three completed lists empty.
     * Each list this validator receives must be non-null, since isEmpty() is called on it.
     */
    class NoResultsAllRules extends FormValidator {

        @Override
        protected void init() {
            importSource(SearchViewModel.this.searchMode, mode -> updateSearching(mode));
            importSource(SearchViewModel.this.hrResultsLiveData, results -> updateHrEmpty(results));
            importSource(SearchViewModel.this.lrResultsSource, results -> updateLrEmpty(results));
            importSource(SearchViewModel.this.poiResultsSource, results -> updatePoiEmpty(results));
            importSource(SearchViewModel.this.loadingTaskState, loading -> updateLoadingTask(loading));
        }

        private void updateSearching(SearchMode mode) {
            set("isSearching", SearchMode.SEARCHING.equals(mode));
        }

        private void updateHrEmpty(ArrayList<PoiItem> empty) {
            set("isHrEmpty", Boolean.TRUE.equals(empty.isEmpty()));
        }

        private void updateLrEmpty(ArrayList<PoiItem> empty) {
            set("isLrEmpty", Boolean.TRUE.equals(empty.isEmpty()));
        }

        private void updatePoiEmpty(ArrayList<PoiItem> empty) {
            set("isPoiEmpty", Boolean.TRUE.equals(empty.isEmpty()));
        }

        private void updateLoadingTask(Boolean hasLoadingTask) {
            set("hasLoadingTask", Boolean.TRUE.equals(hasLoadingTask));
        }

        @Override
        protected boolean resolve() {
            AppLogger.logErrorMessage("showNoResultsMessage", "isSearching = " + get("isSearching") + " isHrEmpty = " + get("isHrEmpty") + " isLrEmpty = " + get("isLrEmpty") + " isPoiEmpty = " + get("isPoiEmpty") + " hasLoadingTask = " + get("hasLoadingTask"));
            return get("isSearching")
                    && get("isHrEmpty")
                    && get("isLrEmpty")
                    && get("isPoiEmpty")
                    && !get("hasLoadingTask");
        }
    }

    /**
     * True while searching and the newest started task's loading state is true; it follows
     * searchStation, so it reacts before a task completes.
     */
    class LoadingRules extends FormValidator {

        @Override
        protected void init() {
            importSource(SearchViewModel.this.searchMode, searchMode -> updateSearching(searchMode));
            importSource(SearchViewModel.this.loadingTaskState, loading -> updateLoadingTask(loading));
        }

        private void updateSearching(SearchMode searchMode) {
            set("isSearching", SearchMode.SEARCHING.equals(searchMode));
        }

        private void updateLoadingTask(Boolean hasLoadingTask) {
            set("hasLoadingTask", Boolean.TRUE.equals(hasLoadingTask));
        }

        @Override
        protected boolean resolve() {
            return get("isSearching")
                    && get("hasLoadingTask");
        }
    }

    /**
     * True while searching, once the completed task's MTR state is true and no loading state is
     * active.
     */
    class MtrLoadedRules extends FormValidator {

        @Override
        protected void init() {
            importSource(SearchViewModel.this.searchMode, searchMode -> updateSearching(searchMode));
            importSource(SearchViewModel.this.hrEmptyState, mtrLoaded -> updateMtrLoaded(mtrLoaded));
            importSource(SearchViewModel.this.loadingTaskState, loading -> updateLoadingTask(loading));
        }

        private void updateSearching(SearchMode searchMode) {
            set("isSearching", SearchMode.SEARCHING.equals(searchMode));
        }

        private void updateMtrLoaded(Boolean mtrLoaded) {
            set("isMTRLoaded", Boolean.TRUE.equals(mtrLoaded));
        }

        private void updateLoadingTask(Boolean hasLoadingTask) {
            set("hasLoadingTask", Boolean.TRUE.equals(hasLoadingTask));
        }

        @Override
        protected boolean resolve() {
            return get("isSearching")
                    && !get("hasLoadingTask")
                    && get("isMTRLoaded");
        }
    }
}
