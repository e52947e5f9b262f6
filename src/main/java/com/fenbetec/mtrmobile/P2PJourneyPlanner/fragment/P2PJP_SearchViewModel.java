/*
 * Drives a journey-planner search screen: it keeps the typed query, whether the screen browses
 * history or shows search results, and the tab and sort order chosen for the MTR and light rail
 * lists. Typing goes through setCurrentInput, which starts or cancels SearchTask objects. A task
 * runs in searchTaskInProgress and, once completed, is promoted to lastCompletedSearchTask, whose
 * filtered lists and completion flags the UI reads through switchMap. Four validators combine the
 * display state with those flags to decide which of the progress bar, results, no-results message
 * and more-locations button shows. init(args) fills the target and title, and setFetchPlaces does
 * nothing until a search has started.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.fragment;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import android.os.Bundle;
import android.util.Pair;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.GooglePlacePrediction;
import com.cp.mtrapi.object.TrainTripPlannerSearchHistory;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.vo.Resource;
import com.google.android.libraries.places.compat.AutocompletePrediction;
import com.google.android.libraries.places.compat.GeoDataClient;
import com.fenbetec.mtrmobile.CommonNewTTP.component.P2PJP_StationOrPOI;
import com.fenbetec.mtrmobile.CommonNewTTP.search.EmptySearchTask;
import com.fenbetec.mtrmobile.CommonNewTTP.search.SearchTask;
import com.fenbetec.mtrmobile.CommonNewTTP.utilities.FormLiveDataValidator;
import com.fenbetec.mtrmobile.CommonNewTTP.utilities.NonNullTransformations;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.utilities.RawSearchHistoryTransformer;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.ArrayList;
import java.util.HashMap;

public class P2PJP_SearchViewModel extends ViewModel {
    /**
     * Upper bound on how many history entries are turned into display items; longer history lists
     * are cut to this length.
     */
    private static final int MAX_SEARCH_RESULT_ENTRIES = 20;
    //#input/outputs
    public String initialSearchText;
    /**
     * Set by init from the "searchTarget" argument; From and To pick the matching app bar title,
     * anything else the neutral one.
     */
    public SearchTarget searchTarget;
    //data
    public final MutableLiveData<DISPLAY_STATE> displayState = new MutableLiveData<>();
    /*---------------------repo----------------------*/
    final StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();
    /**
     * Unconverted history records; both the converted history list below and showNoSearchHistory
     * read from this one source.
     */
    final MutableLiveData<ArrayList<TrainTripPlannerSearchHistory>> rawSearchHistory = new MutableLiveData<>();
    /*====================SEARCH HISTORY===============*/
    private final MutableLiveData<ArrayList<AbstractStationOrPOI>> searchHistory =
            new RawSearchHistoryTransformer(rawSearchHistory, stationBaseInfo);
    /**
     * Maps the converted history to display items in the same order, keeping at most
     * MAX_SEARCH_RESULT_ENTRIES of them: a list of 35 entries yields its first 20, and a list of 5
     * yields all 5. A null list stays null rather than becoming empty.
     */
    final LiveData<ArrayList<P2PJP_StationOrPOI>> searchHistoryFilteredResult = Transformations
            .map(searchHistory, (list) -> {
                if (list == null) {
                    return null;
                }
                int finSize = Math.min(MAX_SEARCH_RESULT_ENTRIES, list.size());
                ArrayList<P2PJP_StationOrPOI> result = new ArrayList<>(MAX_SEARCH_RESULT_ENTRIES);
                for (int i = 0; i < finSize; i++) {
                    result.add(P2PJP_StationOrPOI.newInstance(list.get(i)));
                }
                return result;
            });
    /*===================SEARCH SUBTASK===============*/
    /**
     * Search task in progress
     */
    final MutableLiveData<SearchTask> searchTaskInProgress = new MutableLiveData<>();
    /*.................listening for changes...........*/
    final LiveData<Void> searchTaskInProgressProgressEvent =
            Transformations.switchMap(searchTaskInProgress, task -> task != null ? task.progressUpdateFromMTRAPI : new MutableLiveData<>());
    /**
     * Re-subscribes to the Google Maps resource of each new in-progress task, so values from a
     * replaced task's stream stop arriving here.
     */
    final LiveData<Resource<Pair<String, ArrayList<AutocompletePrediction>>>> resourceFromGoogleMaps =
            Transformations.switchMap(searchTaskInProgress, task -> task.resourceFromGoogleMaps);
    /*.................temp live data................*/
    //indicate whether the search task in progress is loading
    private final LiveData<Boolean> searchTaskInProgressIsLoading = NonNullTransformations
            .switchMap(searchTaskInProgress, task -> task != null ? task.isLoading : null);
    //indicate whether substate is searching + task is loading

    //branch 1
    public final FormLiveDataValidator showProgressBar = new FormLiveDataValidator() {
        @Override
        protected void init() {
            importSource(displayState, displayState ->
                    set("isSearching", DISPLAY_STATE.SEARCHING.equals(displayState)));
            importSource(searchTaskInProgressIsLoading, isLoading ->
                    set("hasLoadingTask", Boolean.TRUE.equals(isLoading))
            );
        }

        @Override
        protected boolean resolve() {
            // True only while searching and the in-progress task reports loading; a missing task
            // or a null flag counts as not loading.
            return get("isSearching") && get("hasLoadingTask");
        }
    };
    /*....................result.....................*/
    private final MutableLiveData<SearchTask> lastCompletedSearchTask = new MutableLiveData<>();
    /**
     * All four result lists follow the last completed task, not the one in progress, so earlier
     * results stay on screen while a newer query loads; a null task gives an empty LiveData that
     * never emits.
     */
    public final LiveData<ArrayList<P2PJP_StationOrPOI>> hrFilteredResult = Transformations
            .switchMap(lastCompletedSearchTask,
                    (task) -> (task != null ? task.hrFilteredResult : new MutableLiveData<>()));
    public final LiveData<ArrayList<P2PJP_StationOrPOI>> lrFilteredResult = Transformations
            .switchMap(lastCompletedSearchTask,
                    (task) -> (task != null ? task.lrFilteredResult : new MutableLiveData<>()));
    public final LiveData<ArrayList<P2PJP_StationOrPOI>> poiFilteredResult = Transformations
            .switchMap(lastCompletedSearchTask,
                    (task) -> (task != null ? task.poiFilteredResult : new MutableLiveData<>()));
    public final LiveData<ArrayList<GooglePlacePrediction>> placesFilteredResult = Transformations
            .switchMap(lastCompletedSearchTask,
                    (task) -> (task != null ? task.placesFilteredResult : new MutableLiveData<>()));
    /**
     * Completion flags of the last completed task, split by source; the branches below use them to
     * choose between results, the no-results message and the more-locations button.
     */
    private final LiveData<Boolean> lastCompletedSearchTaskIsMTRCompleted = NonNullTransformations
            .switchMap(lastCompletedSearchTask, task -> task != null ? task.isMTRCompleted : null);
    private final LiveData<Boolean> lastCompletedSearchTaskIsGoogleCompleted = NonNullTransformations
            .switchMap(lastCompletedSearchTask, task -> task != null ? task.isGoogleCompleted : null);
    /**
     * Uses plain Transformations, unlike the two flags above, so a null task returns null, which
     * switchMap treats as having no source.
     */
    private final LiveData<Boolean> lastCompletedSearchTaskIsEmpty = Transformations.switchMap(lastCompletedSearchTask,
            task -> task != null ? task.getLiveIsEmpty() : null);

    //branch 2
    public final FormLiveDataValidator showResults = new FormLiveDataValidator() {
        @Override
        protected void init() {
            importSource(displayState, displayState -> set("isSearching", DISPLAY_STATE.SEARCHING.equals(displayState)));
            importSource(lastCompletedSearchTaskIsGoogleCompleted, isCompleted -> set("isGMLoaded", Boolean.TRUE.equals(isCompleted)));
            importSource(lastCompletedSearchTaskIsEmpty, isEmpty -> {
                set("isEmpty", Boolean.TRUE.equals(isEmpty));
            });
        }

        @Override
        protected boolean resolve() {
            // Results show while searching unless Google has finished and the last completed task
            // is empty. For example, Google finished with no matches gives false and hands over to
            // showNoResultsMessage, while Google results still pending give true.
            return get("isSearching") && (!get("isGMLoaded") || !get("isEmpty"));
        }
    };
    //branch 3
    public final FormLiveDataValidator showNoResultsMessage = new FormLiveDataValidator() {
        @Override
        protected void init() {
            importSource(displayState, displayState -> set("isSearching", DISPLAY_STATE.SEARCHING.equals(displayState)));
            importSource(lastCompletedSearchTaskIsGoogleCompleted, isCompleted -> set("isGMLoaded", Boolean.TRUE.equals(isCompleted)));
            importSource(lastCompletedSearchTaskIsEmpty, isEmpty -> set("isEmpty", Boolean.TRUE.equals(isEmpty)));
            importSource(searchTaskInProgressIsLoading, isLoading -> set("hasLoadingTask", Boolean.TRUE.equals(isLoading)));
        }

        @Override
        protected boolean resolve() {
            // Needs all four conditions, so the message stays hidden while a newer task loads even
            // if the shown task is empty. In that case showResults is false too, and only the
            // progress bar can show.
            return get("isSearching") && get("isEmpty") && get("isGMLoaded") && !get("hasLoadingTask");
        }
    };

    //branch 4
    public final FormLiveDataValidator showSearchForMoreLocationsButton = new FormLiveDataValidator() {
        @Override
        protected void init() {
            importSource(displayState, displayState -> set("isSearching", DISPLAY_STATE.SEARCHING.equals(displayState)));
            importSource(lastCompletedSearchTaskIsMTRCompleted, isCompleted -> set("isMTRLoaded", Boolean.TRUE.equals(isCompleted)));
            importSource(searchTaskInProgressIsLoading, isLoading -> set("hasLoadingTask", Boolean.TRUE.equals(isLoading)));
        }

        @Override
        protected boolean resolve() {
            // Depends only on the MTR part of the last completed task having finished and no task
            // loading; Google results do not affect it.
            return get("isSearching") && !get("hasLoadingTask") && get("isMTRLoaded");
        }
    };

    /*--------------------------------------------*/
    public ObservableInt appBarTitle = new ObservableInt();
    /**
     * Track currently selected tab, by default the history tab
     */
    public MutableLiveData<TabSelected> currentTab = new MutableLiveData<>();
    /**
     * Show status of no search history
     */
    public final LiveData<Boolean> showNoSearchHistory = new FormLiveDataValidator() {
        @Override
        protected void init() {
            // noHistory is true only for a non-null list with no entries; a null list does not
            // count as empty history.
            importSource(rawSearchHistory, historyList -> {
                set("noHistory", (historyList != null && historyList.size() == 0));
            });
            // Only the history tab sets tab to true, so the message is limited to that tab.
            importSource(currentTab, selected -> {
                set("tab", selected == TabSelected.TabHistorySelected);
            });
        }
    };

    public P2PJP_SearchViewModel() {
        // Starts on the history tab in browsing mode, with both station lists sorted by line.
        // mtrNowUsing and lrNowUsing are declared further down but are already created here,
        // because field initialisers run before the constructor body.
        currentTab.setValue(TabSelected.TabHistorySelected);
        displayState.setValue(DISPLAY_STATE.BROWSING);//at first start, use search history
        mtrNowUsing.setValue(Tools.sortType.kLine);
        lrNowUsing.setValue(Tools.sortType.kLine);
    }

    public void init(Bundle args) {
        // args must be non-null. A missing "searchText" leaves initialSearchText null, and a
        // missing target falls through to the neutral title.
        initialSearchText = args.getString("searchText");
        searchTarget = (SearchTarget) args.getSerializable("searchTarget");
        if (searchTarget == SearchTarget.From) {
            appBarTitle.set(R.string.Button_set_from);
        } else if (searchTarget == SearchTarget.To) {
            appBarTitle.set(R.string.Button_set_to);
        } else {
            appBarTitle.set(R.string.Button_set_none);
        }
    }

    public void switchTab(TabSelected selected) {
        // The previous tab is read before anything changes, because tapping the MTR or LR tab
        // while it is already open cycles its sort order, while arriving from another tab resets
        // it to line order.
        TabSelected switchedFrom = currentTab.getValue();
        //switch tab
        switch (selected) {
            case TabHistorySelected:
                UserTracker.getInstance().trackUserAction("Train Trip Planner > Search Page > History", null);
                break;
            case TabMtrSelected:
                if (switchedFrom == TabSelected.TabMtrSelected) {
                    // The MTR table has two entries, so repeated taps alternate: kLine gives
                    // kAlphabetic, and kAlphabetic gives kLine.
                    Tools.sortType type = getNextSortType(mtrNowUsing.getValue(), mtrSortType);
                    HashMap<String, String> param = new HashMap<>();
                    param.put("by", type == Tools.sortType.kLine ? "Line" : "Alphabetically");
                    param.put("type", "HR");
                    UserTracker.getInstance().trackUserAction("Train Trip Planner > Sort", param);
                    mtrNowUsing.setValue(type);
                } else {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("by", "Line");
                    param.put("type", "HR");
                    UserTracker.getInstance().trackUserAction("Train Trip Planner > Sort", param);
                    mtrNowUsing.setValue(Tools.sortType.kLine);
                }
                UserTracker.getInstance().trackUserAction("Train Trip Planner > Search Page > MTR", null);
                break;
            case TabLrSelected:
                if (switchedFrom == TabSelected.TabLrSelected) {
                    // Light rail steps through three orders: kLine gives kLrZone, kLrZone wraps to
                    // kAlphabetic, and kAlphabetic gives kLine.
                    Tools.sortType type = getNextSortType(lrNowUsing.getValue(), lrSortType);
                    HashMap<String, String> param = new HashMap<>();
                    param.put("by", type == Tools.sortType.kLine ? "Line" : "Alphabetically");
                    param.put("type", "LR");
                    UserTracker.getInstance().trackUserAction("Train Trip Planner > Sort", param);
                    lrNowUsing.setValue(getNextSortType(this.lrNowUsing.getValue(), lrSortType));
                } else {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("by", "Line");
                    param.put("type", "LR");
                    UserTracker.getInstance().trackUserAction("Train Trip Planner > Sort", param);
                    lrNowUsing.setValue(Tools.sortType.kLine);
                }
                UserTracker.getInstance().trackUserAction("Train Trip Planner > Search Page > LR", null);
                break;
        }
        // Setting the value only on change keeps observers of currentTab from firing again when
        // the same tab is tapped to re-sort.
        if (currentTab.getValue() != selected) { //avoid duplicate set
            currentTab.setValue(selected);
        }
    }

    /**
     * Finds the current type in the table and returns the next one, wrapping from the last entry
     * to the first. It returns null when the current type is not in the table, for example when it
     * is null.
     */
    private Tools.sortType getNextSortType(Tools.sortType sortNowUsing, Tools.sortType[] sortTable) {
        for (int i = 0; i < sortTable.length; i++) {
            if (sortTable[i] == sortNowUsing) {
                if (i == sortTable.length - 1) {
                    return sortTable[0];
                } else {
                    return sortTable[i + 1];
                }
            }
        }
        return null;
    }

    public MutableLiveData<Tools.sortType> mtrNowUsing = new MutableLiveData<>();
    //The following 2 fields are used to assist calculating next sorting method
    private Tools.sortType lrSortType[] = {Tools.sortType.kAlphabetic, Tools.sortType.kLine, Tools.sortType.kLrZone};
    /**
     * Entry order sets the cycle that getNextSortType follows, so reordering an array changes the
     * sequence users step through.
     */
    private Tools.sortType mtrSortType[] = {Tools.sortType.kAlphabetic, Tools.sortType.kLine};

    public MutableLiveData<Tools.sortType> lrNowUsing = new MutableLiveData<>();

    /*==INPUTS=====================*/
    public ObservableField<String> currentInput = new ObservableField<>("");

    /**
     * Update the current input text, and trigger search task
     *
     * @param lifecycleOwner the fragment / activity calling this method
     * @param input          search query
     */
    synchronized void setCurrentInput(LifecycleOwner lifecycleOwner, String input) {
        // The display state switches before any early return, so clearing the text brings history
        // back at once even while a task is still running.
        currentInput.set(input);
        displayState.setValue((input.isEmpty()) ? DISPLAY_STATE.BROWSING : DISPLAY_STATE.SEARCHING);
        SearchTask task = searchTaskInProgress.getValue();
        // Clearing the text cancels any unfinished task and publishes an EmptySearchTask as the
        // last completed one, which replaces the result lists.
        if (input.isEmpty()) {
            if (task != null && !task.isFinished()) {
                task.cancel();
            }
            lastCompletedSearchTask.setValue(new EmptySearchTask());
            return;
        }
        // Typing back to the query already shown needs no search; any unfinished task for another
        // query is cancelled.
        if (lastCompletedSearchTask.getValue() != null && input.equals(lastCompletedSearchTask.getValue().searchQuery)) {
            if (task != null && !task.isFinished()) {
                task.cancel();
            }
            return;
        }
        // While a task runs, a changed query does not start another, because the completion
        // observer in startNewSearch searches again for the latest text. A running one-character
        // query is the exception: it is cancelled here, and no replacement is started.
        if (task != null && !task.isFinished()) {
            if (input.equals(task.searchQuery)) {
                return;
            }
            if (task.searchQuery.length() == 1) {
                task.cancel();
                return;
            }
            return;
        }
        // Reached only when no task exists or the previous one has finished, and the query differs
        // from the shown one.
        startNewSearch(lifecycleOwner);
    }

    private synchronized void startNewSearch(LifecycleOwner lifecycleOwner) {
        // The query is read from currentInput at call time, so a repeated search started from the
        // observer uses the newest text.
        final SearchTask searchTask = new SearchTask(currentInput.get());
        searchTask.getResultFromMTRAPI();
        // The observer is tied to lifecycleOwner and ignores false values. Only a task that
        // reports completed is promoted to lastCompletedSearchTask, so a task that finishes
        // without completing never replaces the shown results.
        searchTask.isFinished.observe(lifecycleOwner, isFinished -> {
            if (!isFinished) {
                return;
            }
            if (searchTask.isCompleted()) {
                lastCompletedSearchTask.setValue(searchTask);
            }
            // If the user kept typing while this task ran, search again for the current text. This
            // repeats until a task finishes with its query still matching the input. Empty text or
            // the query already shown needs no new search.
            String current = currentInput.get();
            SearchTask shown = lastCompletedSearchTask.getValue();
            if (current != null && !current.isEmpty() && !searchTask.searchQuery.equals(current)
                    && (shown == null || !current.equals(shown.searchQuery))) {
                startNewSearch(lifecycleOwner);
            }
        });
        // Published only after the observer is attached; from here the progress, loading and
        // Google streams follow this task.
        searchTaskInProgress.setValue(searchTask);
    }

    /**
     * Fetch Google Places results for the search task in progress
     */
    void setFetchPlaces(GeoDataClient client) {
        // Does nothing before the first search. Otherwise it asks the most recent task, which may
        // already have finished, to query Google Places through client.
        if (searchTaskInProgress.getValue() == null) {
            return;
        }
        searchTaskInProgress.getValue().getResultFromGooglePlaces(client);
    }

    /**
     * DISPLAY_STATE.BROWSING - show search history
     * DISPLAY_STATE.SEARCHING - show search results
     */
    public enum DISPLAY_STATE {
        BROWSING,
        SEARCHING
    }

    /**
     * Target searching
     */
    public enum SearchTarget {From, To, None}

    /**
     * Tracks which list the screen shows; switchTab compares against the previous value to decide
     * between cycling the sort order and resetting it.
     */
    public enum TabSelected {
        TabHistorySelected,
        TabMtrSelected,
        TabLrSelected
    }
}
