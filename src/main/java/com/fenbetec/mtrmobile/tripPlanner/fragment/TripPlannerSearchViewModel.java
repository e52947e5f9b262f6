/*
 * Holds the state behind the trip planner's station search screen: the query text, the browsing or
 * searching mode, the selected tab and its sort order, and the search tasks. Each non-empty query
 * starts a SearchTask that is stored in searchRequest while it runs. When its finishedState turns
 * true, a completed task is copied into searchRequestResult. Result streams are exposed through
 * switchMap on those two fields, and four FormValidator subclasses combine them with searchMode
 * into booleans for the view. observeCommendEntries registers a forever observer on a cache
 * singleton, and onCleared must remove it.
 */
package com.fenbetec.mtrmobile.tripPlanner.fragment;

import android.os.Bundle;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.google.android.libraries.places.compat.GeoDataClient;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCommendResponse;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.cache2.NewsPagerCache;
import app.trip.history.HistoryStationLiveData;
import app.livedata.LiveDataTransformations;
import app.livedata.ObservableLiveData;
import app.location2.PoiItem;
import app.search2.EmptySearchTask;
import app.search2.SearchTask;

public class TripPlannerSearchViewModel extends androidx.lifecycle.ViewModel {

    /**
     * Null-safe sources for the switchMaps below. A null task gives this one a null source, while
     * the three that follow get a fresh MutableLiveData that holds no value.
     */
    private static LiveData getNoResultsSource(SearchTask searchTask) {
        return searchTask != null ? searchTask.getNoResults() : null;
    }

    private static LiveData getHrStationsSource(SearchTask searchTask) {
        return searchTask != null ? searchTask.hrStationResults : new MutableLiveData<>();
    }

    private static LiveData getLrStationsSource(SearchTask searchTask) {
        return searchTask != null ? searchTask.lrStationResults : new MutableLiveData<>();
    }

    private static LiveData getSignagesSource(SearchTask searchTask) {
        return searchTask != null ? searchTask.signageResults : new MutableLiveData<>();
    }

    /**
     * Set in onSearchTextChanged: BROWSING for an empty query and SEARCHING otherwise.
     */
    public enum SearchMode {
        BROWSING,
        SEARCHING
    }

    public enum Tab {
        TabHistorySelected,
        TabMtrSelected,
        TabLrSelected
    }

    /**
     * Read from the bundle in init, where it picks the hint string; None and a missing value both
     * leave the none hint.
     */
    public enum SearchTarget {
        From,
        To,
        None
    }


    /* ************************************************ */

    public SearchTarget searchTarget;
    /**
     * Copied from the bundle in init and not read elsewhere in this class.
     */
    public String searchText;
    public MutableLiveData searchSuggestions = new MutableLiveData<>();
    public MutableLiveData recentSearches = new MutableLiveData<>();
    public MutableLiveData nearbyResults = new MutableLiveData<>();
    /**
     * Written only by the observer that observeCommendEntries registers.
     */
    public MutableLiveData commendEntries = new MutableLiveData<>();

    // Station base info
    final StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();

    public final MutableLiveData<SearchMode> searchMode = new MutableLiveData<>();

    public ObservableInt searchHintRes = new ObservableInt();

    public MutableLiveData<Tab> selectedTab = new MutableLiveData<>();

    /**
     * Light Rail sort cycle used by nextSortType: kAlphabetic to kLine to kLrZone and back to
     * kAlphabetic.
     */
    private MtrUtils.SortMethod[] alphabeticSortTypes = new MtrUtils.SortMethod[]{MtrUtils.SortMethod.kAlphabetic, MtrUtils.SortMethod.kLine, MtrUtils.SortMethod.kLrZone};

    /**
     * MTR sort cycle of two entries, so kLine and kAlphabetic simply alternate.
     */
    private MtrUtils.SortMethod[] mtrSortTypes = new MtrUtils.SortMethod[]{MtrUtils.SortMethod.kAlphabetic, MtrUtils.SortMethod.kLine};

    public MutableLiveData<MtrUtils.SortMethod> mtrSortType = new MutableLiveData<>();
    public MutableLiveData<MtrUtils.SortMethod> lrSortType = new MutableLiveData<>();

    final MutableLiveData<ArrayList<Object>> searchHistory = new MutableLiveData<>();
    /**
     * Wraps the raw history list together with the station base info; searchResultState maps what
     * it emits.
     */
    private final MutableLiveData stationFilterSource = new HistoryStationLiveData((LiveData) searchHistory, stationBaseInfo);

    public final LiveData historyTabState;

    /**
     * Keeps at most the first 20 filtered history rows, each turned into a PoiItem by
     * limitStations.
     */
    final LiveData searchResultState = Transformations.map(stationFilterSource, rows -> limitStations((ArrayList) rows));

    public ObservableField<String> searchTextField = new ObservableField<>("");
    /**
     * Holds the task most recently started by startSearch, which may still be running; the three
     * switchMaps below follow its live streams.
     */
    final MutableLiveData<SearchTask> searchRequest = new MutableLiveData<>();

    final LiveData searchStations = Transformations.switchMap(searchRequest, TripPlannerSearchViewModel::getSearchStations);
    private final LiveData loadingTaskSource = LiveDataTransformations.switchMap(searchRequest, TripPlannerSearchViewModel::getSearchResultSource);
    final LiveData mtrStations = Transformations.switchMap(searchRequest, TripPlannerSearchViewModel::getSearchRequestResult);

    /**
     * Holds the last completed task, or an EmptySearchTask once the query is cleared; it is never
     * set to a still-running task.
     */
    private final MutableLiveData<SearchTask> searchRequestResult = new MutableLiveData<>();

    /**
     * Every switchMap on searchRequestResult swaps to the new task's streams, so the view shows
     * data from one finished task at a time.
     */
    private final LiveData lrRoutes = LiveDataTransformations.switchMap(searchRequestResult, TripPlannerSearchViewModel::getLrRoutes);
    private final LiveData mtrRoutes = LiveDataTransformations.switchMap(searchRequestResult, TripPlannerSearchViewModel::getMtrRoutes);

    private final LiveData searchLoadingState = Transformations.switchMap(searchRequestResult, TripPlannerSearchViewModel::getNoResultsSource);
    public final LiveData mtrSource = Transformations.switchMap(searchRequestResult, TripPlannerSearchViewModel::getHrStationsSource);
    public final LiveData lrSource = Transformations.switchMap(searchRequestResult, TripPlannerSearchViewModel::getLrStationsSource);
    public final LiveData lrStationSource = Transformations.switchMap(searchRequestResult, TripPlannerSearchViewModel::getSignagesSource);
    public final LiveData searchLiveData = Transformations.switchMap(searchRequestResult, TripPlannerSearchViewModel::getMtrStations);

    public final FormValidator searchResultStateMediator;
    public final FormValidator searchLoadingStateMediator;
    public final FormValidator loadingTaskStateMediator;
    public final FormValidator mtrLoadingStateMediator;

    /**
     * Field initializers have already run when this body executes, so the validators can reference
     * searchHistory, selectedTab and the task streams. The screen starts on the history tab in
     * browsing mode, with both sort orders set to kLine.
     */
    public TripPlannerSearchViewModel() {
        historyTabState = new HistoryTabState();
        searchResultStateMediator = new SearchResultState();
        searchLoadingStateMediator = new SearchLoadingState();
        loadingTaskStateMediator = new LoadingTaskState();
        mtrLoadingStateMediator = new MtrLoadingState();
        selectedTab.setValue(Tab.TabHistorySelected);
        searchMode.setValue(SearchMode.BROWSING);
        mtrSortType.setValue(MtrUtils.SortMethod.kLine);
        lrSortType.setValue(MtrUtils.SortMethod.kLine);
    }

    /**
     * finishedState callback for one task, ignored until the value is true. A completed task is
     * published first. If the field text has changed since the task started, a search for the
     * current text follows. Example: "ab" is running and the user types "abc". onSearchTextChanged
     * returns without starting anything; when "ab" finishes, its results are shown and "abc" is
     * then started here.
     */
    private void onSearchReady(SearchTask task, LifecycleOwner lifecycleOwner, Boolean ready) {
        if (!ready) return;
        if (task.isCompleted()) searchRequestResult.setValue(task);
        if (!task.query.equals(searchTextField.get())) startSearch(lifecycleOwner);
    }

    /**
     * The task is built from the current field text and only its MTR search is started here. Its
     * finish observer is tied to lifecycleOwner and is registered before the task is published in
     * searchRequest. The method shares its monitor with onSearchTextChanged.
     */
    private synchronized void startSearch(LifecycleOwner lifecycleOwner) {
        SearchTask searchTask = new SearchTask(searchTextField.get());
        searchTask.searchMtr();
        searchTask.finishedState.observe(lifecycleOwner, (Observer<Boolean>) ready -> onSearchReady(searchTask, lifecycleOwner, ready));
        searchRequest.setValue(searchTask);
    }

    /**
     * Returns the entry after curType, wrapping from the last entry to the first, or null when
     * curType is not in the array. Example: kLine is the last entry of mtrSortTypes, so the result
     * is kAlphabetic; kLrZone with mtrSortTypes returns null.
     */
    private MtrUtils.SortMethod nextSortType(MtrUtils.SortMethod curType, MtrUtils.SortMethod[] sortTypes) {
        for (int i = 0; i < sortTypes.length; i++) {
            if (sortTypes[i] == curType) {
                if (i == sortTypes.length - 1) {
                    return sortTypes[0];
                } else {
                    return sortTypes[i + 1];
                }
            }
        }
        return null;
    }

    /**
     * Null passes through unchanged. Example: 35 rows give 20 PoiItems and 5 rows give 5. Each
     * kept row is cast to AbstractStationOrPOI, so any other type throws ClassCastException.
     */
    private static ArrayList limitStations(ArrayList rows) {
        if (rows == null) return null;
        int maxConstraint = 20;
        int actualEntries = Math.min(maxConstraint, rows.size());
        ArrayList buffer = new ArrayList<>(maxConstraint);
        for (int i = 0; i < actualEntries; i++) {
            buffer.add(PoiItem.of((AbstractStationOrPOI) rows.get(i)));
        }
        return buffer;
    }

    /**
     * Feeds searchStations from the running task's progressSignal.
     */
    private static LiveData getSearchStations(SearchTask searchTask) {
        return searchTask != null ? searchTask.progressSignal : new MutableLiveData<>();
    }

    /**
     * Feeds searchLiveData from the completed task's googlePredictions.
     */
    private static LiveData getMtrStations(SearchTask searchTask) {
        return searchTask != null ? searchTask.googlePredictions : new MutableLiveData<>();
    }

    /**
     * Feeds loadingTaskSource, the hasLoadingTask flag of three validators, from the running task.
     */
    private static ObservableLiveData getSearchResultSource(SearchTask searchTask) {
        return searchTask != null ? searchTask.loadingState : null;
    }

    /**
     * Feeds mtrStations from the running task's loadingStatus.
     */
    private static LiveData getSearchRequestResult(SearchTask task) {
        return task.loadingStatus;
    }

    /**
     * Feeds lrRoutes, which MtrLoadingState reads as isMTRLoaded, from the completed task's
     * mtrCompletedState.
     */
    private static ObservableLiveData getLrRoutes(SearchTask searchTask) {
        return searchTask != null ? searchTask.mtrCompletedState : null;
    }

    /**
     * Feeds mtrRoutes, which two validators read as isGMLoaded, from the completed task's
     * googleCompletedState.
     */
    private static ObservableLiveData getMtrRoutes(SearchTask searchTask) {
        return searchTask != null ? searchTask.googleCompletedState : null;
    }

    /**
     * Decides whether a new task is needed. An empty query cancels any unfinished task and
     * publishes an EmptySearchTask. A query equal to the shown result cancels the running task and
     * keeps that result. While a task is unfinished, a new task is never started here: a
     * one-character running query is cancelled, and every other case waits for onSearchReady to
     * compare texts. Only when nothing is running does startSearch run. Example: the shown result
     * is "a", no task is running, and "ab" is typed, so a new search starts.
     */
    synchronized void onSearchTextChanged(LifecycleOwner lifecycleOwner, String query) {
        searchTextField.set(query);
        searchMode.setValue(!query.isEmpty() ? SearchMode.SEARCHING : SearchMode.BROWSING);
        SearchTask currentRequest = searchRequest.getValue();
        if (query.isEmpty()) {
            if (currentRequest != null && !currentRequest.isDone()) currentRequest.cancel();
            searchRequestResult.setValue(new EmptySearchTask());
            return;
        }

        if (searchRequestResult.getValue() != null && query.equals(searchRequestResult.getValue().query)) {
            if (currentRequest != null && !currentRequest.isDone()) currentRequest.cancel();
            return;
        }

        if (currentRequest != null && !currentRequest.isDone()) {
            if (query.equals(currentRequest.query)) return;
            if (currentRequest.query.length() == 1) currentRequest.cancel();
            return;
        }

        startSearch(lifecycleOwner);
    }

    /**
     * Adds the Google search to the current task only, and does nothing before the first task
     * exists. startSearch calls only searchMtr, so each later task runs a Google search only if
     * this is called again.
     */
    void attachGeoClient(GeoDataClient googleClient) {
        if (searchRequest.getValue() == null) return;
        searchRequest.getValue().searchGoogle(googleClient);
    }


    /**
     * Tapping the MTR or LR tab while it is already selected advances that tab's sort order;
     * tapping it from another tab resets its sort to kLine. Example: with MTR selected at kLine, a
     * tap sets kAlphabetic. With LR selected at kLine, a tap sets kLrZone from the three-entry
     * cycle.
     */
    public void onClick(Tab tab) {

        // Report pageView:
        Tab currentTab = selectedTab.getValue();
        switch (tab) {
            case TabHistorySelected:
                UserTracker.getInstance().logEvent("Train Trip Planner > Search Page > History", null);
                break;

            case TabMtrSelected:
                if (currentTab == Tab.TabMtrSelected) {
                    MtrUtils.SortMethod nextSortType = nextSortType(mtrSortType.getValue(), mtrSortTypes);
                    Map<String, String> params = new HashMap<>();
                    params.put("by", nextSortType == MtrUtils.SortMethod.kLine ? "Line" : "Alphabetically");
                    params.put("type", "HR");
                    mtrSortType.setValue(nextSortType);
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("by", "Line");
                    params.put("type", "HR");
                    mtrSortType.setValue(MtrUtils.SortMethod.kLine);
                }
                UserTracker.getInstance().logEvent("Train Trip Planner > Search Page > MTR", null);
                break;

            case TabLrSelected:
                if (currentTab == Tab.TabLrSelected) {
                    MtrUtils.SortMethod nextSortType = nextSortType(mtrSortType.getValue(), mtrSortTypes);
                    Map<String, String> params = new HashMap<>();
                    params.put("by", nextSortType == MtrUtils.SortMethod.kLine ? "Line" : "Alphabetically");
                    params.put("type", "LR");
                    lrSortType.setValue(nextSortType(lrSortType.getValue(), alphabeticSortTypes));
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("by", "Line");
                    params.put("type", "LR");
                    lrSortType.setValue(MtrUtils.SortMethod.kLine);
                }
                UserTracker.getInstance().logEvent("Train Trip Planner > Search Page > LR", null);
                break;
        }

        // changing tab
        if (selectedTab.getValue() != tab) selectedTab.setValue(tab);
    }

    /**
     * The bundle must be non-null. The hint starts as the none string and is replaced only for
     * From or To.
     */
    public void init(Bundle bundle) {
        this.searchText = bundle.getString("searchText");
        this.searchTarget = (SearchTarget) bundle.getSerializable("searchTarget");
        this.searchHintRes.set(R.string.Button_set_none);
        if (this.searchTarget == SearchTarget.From) {
            this.searchHintRes.set(R.string.Button_set_from);
        } else if (this.searchTarget == SearchTarget.To) {
            this.searchHintRes.set(R.string.Button_set_to);
        }
    }

    /**
     * Any earlier observer is removed first, so repeated calls leave exactly one registered. A
     * null resource or null data posts null; any other data is cast to LSCommendResponse and its
     * entries are posted. postValue lets the callback run off the main thread.
     */
    public void observeCommendEntries() {
        if (commendObserver != null) NewsPagerCache.getInstance().getCmsNewsResult().removeObserver(commendObserver);
        commendObserver = new Observer<Resource2>() {
            @Override
            public void onChanged(Resource2 resource) {
                if (resource == null || resource.data == null) {
                    commendEntries.postValue(null);
                    return;
                }
                commendEntries.postValue(((LSCommendResponse) resource.data).getEntries());
            }
        };
        NewsPagerCache.getInstance().getCmsNewsResult().observeForever(commendObserver);
    }

    private Observer<Resource2> commendObserver;

    /**
     * The forever observer is not tied to any lifecycle, so without this removal the cache
     * singleton would keep referencing this ViewModel.
     */
    @Override
    protected void onCleared() {
        if (commendObserver != null) NewsPagerCache.getInstance().getCmsNewsResult().removeObserver(commendObserver);
        super.onCleared();
    }

    /* ************************************************ */

    class HistoryTabState extends FormValidator {

        /**
         * True only for a loaded, empty list; a null history gives false, so the no-history state
         * waits for the list to arrive.
         */
        private void updateNoHistory(ArrayList searchHistory) {
            set("noHistory", (searchHistory != null) && (searchHistory.size() == 0));
        }

        /**
         * Sets the "tab" flag to true only while the history tab is selected.
         */
        private void updateTabState(TripPlannerSearchViewModel.Tab selectedTab) {
            if (selectedTab == TripPlannerSearchViewModel.Tab.TabHistorySelected) {
                set("tab", true);
            } else {
                set("tab", false);
            }
        }

        @Override
        protected void init() {
            importSource(searchHistory, (history) -> updateNoHistory((ArrayList) history));
            importSource(selectedTab, (tab) -> updateTabState(tab));
        }
    }

    /**
     * Its resolve is true while searching unless the Google step of the completed task has
     * finished with an empty result. Example: searching with Google still pending gives true, and
     * searching with Google done and results present gives true. Searching with Google done and
     * the result empty gives false, and browsing always gives false.
     */
    class SearchResultState extends FormValidator {

        private void updateSearching(TripPlannerSearchViewModel.SearchMode searchMode) {
            if (TripPlannerSearchViewModel.SearchMode.SEARCHING.equals(searchMode)) {
                set("isSearching", true);
            } else {
                set("isSearching", false);
            }
        }

        /**
         * Boolean.TRUE.equals turns a null or missing value into false.
         */
        private void updateGmLoaded(Boolean googleCompleted) {
            set("isGMLoaded", Boolean.TRUE.equals(googleCompleted));
        }

        private void updateEmpty(Boolean searchResultIsEmpty) {
            set("isEmpty", Boolean.TRUE.equals(searchResultIsEmpty));
        }

        @Override
        protected void init() {
            importSource(searchMode, (mode) -> updateSearching(mode));
            importSource(mtrRoutes, (googleCompleted) -> updateGmLoaded((Boolean) googleCompleted));
            importSource(searchLoadingState, (searchResultIsEmpty) -> updateEmpty((Boolean) searchResultIsEmpty));
        }

        @Override
        protected boolean resolve() {
            boolean searching = get("isSearching");
            if (!searching) return false;
            boolean googleCompleted = get("isGMLoaded");
            if (!googleCompleted) return true;
            boolean searchResultIsEmpty = get("isEmpty");
            if (!searchResultIsEmpty) return true;
            return false;
        }
    }

    /**
     * Its resolve is true only when searching, the completed result is empty, its Google step is
     * done and no running task reports loading. These flags are set from the same streams
     * SearchResultState uses, and the result differs from SearchResultState's in its handling of
     * hasLoadingTask.
     */
    class SearchLoadingState extends FormValidator {

        private void updateSearching(TripPlannerSearchViewModel.SearchMode searchMode) {
            if (TripPlannerSearchViewModel.SearchMode.SEARCHING.equals(searchMode)) {
                set("isSearching", true);
            } else {
                set("isSearching", false);
            }
        }

        private void updateGmLoaded(Boolean googleCompleted) {
            set("isGMLoaded", Boolean.TRUE.equals(googleCompleted));
        }

        private void updateEmpty(Boolean searchResultIsEmpty) {
            set("isEmpty", Boolean.TRUE.equals(searchResultIsEmpty));
        }

        /**
         * hasLoadingTask comes from the running task's loadingState, while the other flags come
         * from the completed task.
         */
        private void updateLoadingTask(Boolean loadingStatus) {
            set("hasLoadingTask", Boolean.TRUE.equals(loadingStatus));
        }

        @Override
        protected void init() {
            importSource(searchMode, (mode) -> updateSearching(mode));
            importSource(mtrRoutes, (googleCompleted) -> updateGmLoaded((Boolean) googleCompleted));
            importSource(searchLoadingState, (searchResultIsEmpty) -> updateEmpty((Boolean) searchResultIsEmpty));
            importSource(loadingTaskSource, (loadingStatus) -> updateLoadingTask((Boolean) loadingStatus));
        }

        @Override
        protected boolean resolve() {
            boolean searching = get("isSearching");
            if (!searching) return false;
            boolean searchResultIsEmpty = get("isEmpty");
            if (!searchResultIsEmpty) return false;
            boolean googleCompleted = get("isGMLoaded");
            if (!googleCompleted) return false;
            boolean loadingStatus = get("hasLoadingTask");
            if (loadingStatus) return false;
            return true;
        }
    }

    /**
     * Its resolve is true only while searching and while the running task's loadingState is true.
     */
    class LoadingTaskState extends FormValidator {

        private void updateSearching(TripPlannerSearchViewModel.SearchMode searchMode) {
            if (TripPlannerSearchViewModel.SearchMode.SEARCHING.equals(searchMode)) {
                set("isSearching", true);
            } else {
                set("isSearching", false);
            }
        }


        private void updateLoadingTask(Boolean loadingStatus) {
            set("hasLoadingTask", Boolean.TRUE.equals(loadingStatus));
        }

        @Override
        protected void init() {
            importSource(searchMode, (mode) -> updateSearching(mode));
            importSource(loadingTaskSource, (loadingStatus) -> updateLoadingTask((Boolean) loadingStatus));
        }

        @Override
        protected boolean resolve() {
            boolean searching = get("isSearching");
            if (!searching) return false;
            boolean loadingStatus = get("hasLoadingTask");
            if (!loadingStatus) return false;
            return true;
        }
    }

    /**
     * Its resolve is true when searching, the completed task's mtrCompletedState is true and the
     * running task is not loading. Example: the MTR step is done and the loading flag is false
     * while searching, so the result is true.
     */
    class MtrLoadingState extends FormValidator {

        private void updateSearching(TripPlannerSearchViewModel.SearchMode searchMode){
            if (TripPlannerSearchViewModel.SearchMode.SEARCHING.equals(searchMode)) {
                set("isSearching", true);
            } else {
                set("isSearching", false);
            }
        }

        private void updateMtrLoaded(Boolean lrCompleted){
            set("isMTRLoaded", Boolean.TRUE.equals(lrCompleted));
        }

        private void updateLoadingTask(Boolean loadingStatus){
            set("hasLoadingTask", Boolean.TRUE.equals(loadingStatus));
        }

        @Override
        protected void init() {
            importSource(searchMode, (mode) -> updateSearching(mode));
            // Maps mtrCompletedState of the completed task, through lrRoutes, into isMTRLoaded.
            importSource(lrRoutes,(lrCompleted) -> updateMtrLoaded((Boolean) lrCompleted));
            importSource(loadingTaskSource,(loadingStatus)->updateLoadingTask((Boolean)loadingStatus));
        }

        @Override
        protected boolean resolve() {
            boolean searching = get("isSearching");
            if (!searching) return false;
            boolean lrCompleted = get("isMTRLoaded");
            if (!lrCompleted) return false;
            boolean loadingStatus = get("hasLoadingTask");
            if (loadingStatus) return false;
            return true;
        }
    }
}
