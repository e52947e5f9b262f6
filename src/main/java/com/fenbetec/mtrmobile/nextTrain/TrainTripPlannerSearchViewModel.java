/*
 * Backs the train trip planner search screen, with history, MTR and LR tabs and a free-text
 * search. The constructor wires everything as LiveData. History entries become station or POI
 * items through SearchHistoryLiveData and are capped to 20 wrapped rows. The result lists, the
 * Google predictions and the loaded or empty flags all switch on currentSearchTask, so replacing
 * that one task re-points every result stream. Text input goes through setCurrentInput, which sets
 * BROWSING or SEARCHING and cancels or starts SearchTasks. startNewSearch watches each task's done
 * flag, and onSearchTaskReady shows completed tasks and starts another search if the input has
 * moved on. FormValidators combine searchState with these flags into the booleans the views use.
 */
package com.fenbetec.mtrmobile.nextTrain;

import android.os.Bundle;
import android.util.Pair;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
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
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.journey.SearchHistoryLiveData;
import livedata.ObservableTransforms;
import search.DefaultSearchTask;
import search.SearchTask;
import ui.StationOrPoiWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TrainTripPlannerSearchViewModel extends ViewModel {
    public enum SearchTab {
        TabHistorySelected,
        TabMtrSelected,
        TabLrSelected,
    }

    /**
     * Read from the init bundle, where it picks the search box hint.
     */
    public enum SearchTarget {
        From,
        To,
        None,
    }

    /**
     * setCurrentInput sets BROWSING for empty input and SEARCHING otherwise.
     */
    public enum NextTrainMode{
        BROWSING,
        SEARCHING
    }



    // tab state
    public MutableLiveData<SearchTab> selectedTab;



    //Browsing tab
    public MutableLiveData<AppUtils.SortMethod> mtrSortType;
    public MutableLiveData<AppUtils.SortMethod> lrSortType;

    public String searchText;
    public SearchTarget searchTarget;
    /**
     * Set by init from searchTarget.
     */
    public ObservableInt hintResId;
    /**
     * Holds the current text. onSearchTaskReady compares it with task queries to decide whether a
     * newer search is needed.
     */
    public ObservableField<String> searchInput;

    public final FormValidator emptyResultValidator;
    public final FormValidator loadingValidator;
    public final LiveData<Boolean> historyFormValidator;
    public final FormValidator gmResultsValidator;
    public final FormValidator mtrLoadedValidator;

    public final MutableLiveData<NextTrainMode> searchState;

    /**
     * Reselecting the LR tab steps through this array in order and wraps around. The MTR array
     * below works the same way.
     */
    private AppUtils.SortMethod[] lrSortOrders = new AppUtils.SortMethod[]{
            AppUtils.SortMethod.kAlphabetic,
            AppUtils.SortMethod.kLine,
            AppUtils.SortMethod.kLrZone
    };
    private AppUtils.SortMethod[] mtrSortOrders = new AppUtils.SortMethod[]{
            AppUtils.SortMethod.kAlphabetic,
            AppUtils.SortMethod.kLine
    };

    /**
     * Finds current by a linear scan and returns the following entry, or the first entry when
     * current is last. For example, kLine in lrSortOrders gives kLrZone, kLrZone gives
     * kAlphabetic, and kLine in mtrSortOrders wraps to kAlphabetic. A value not in the array, such
     * as null, gives null.
     */
    private AppUtils.SortMethod nextSortType(AppUtils.SortMethod current, AppUtils.SortMethod[] array){
        // first entry to current position
        // next -> position + 1
        // if current position is last, return to top
        for (int entryIndex = 0; entryIndex < array.length; entryIndex++){
            AppUtils.SortMethod entry = array[entryIndex];
            if (entry == current){
                AppUtils.SortMethod next;
                if (entryIndex == (array.length - 1)){
                    // last
                    next = array[0];
                } else {
                    // next
                    next = array[entryIndex + 1];
                }
                return next;
            }
        }
        return null;
    }

    //Search Result
    public final LiveData<ArrayList<StationOrPoiWrapper>> mtrResults;
    public final LiveData<ArrayList<StationOrPoiWrapper>> lrResults;
    public final LiveData<ArrayList<StationOrPoiWrapper>> placeResults;
    /**
     * Raw history records. historyItems turns them into stations or POIs, and historyLiveItems
     * wraps those for display.
     */
    final MutableLiveData<ArrayList<TrainTripPlannerSearchHistory>> historyEntries;
    public final LiveData<ArrayList<GooglePlacePrediction>> gmPredictions;

    //History Tab
    // maximum number of history rows shown
    private static final int NUM_HISTORY_ROW_MAX = 20;
    final LiveData<ArrayList<StationOrPoiWrapper>> historyLiveItems;
    private final MutableLiveData<ArrayList<AbstractStationOrPOI>> historyItems;

    //Search Task
    final MutableLiveData<SearchTask> searchTaskLive;
    private final LiveData<Boolean> searchTaskStatus;
    final LiveData<Void> searchTaskInfo;
    final LiveData<Resource<Pair<String, ArrayList<AutocompletePrediction>>>> searchTaskPlaces;
    private final MutableLiveData<SearchTask> currentSearchTask;
    private final LiveData<Boolean> mtrLoadedFlag;
    private final LiveData<Boolean> gmLoadedFlag;
    private final LiveData<Boolean> emptyFlag;


    final StationBaseInfo stationBaseInfo;

    /**
     * All derived streams and validators are built first, and the initial tab, mode and sort
     * values are set last.
     */
    public TrainTripPlannerSearchViewModel() {
        stationBaseInfo = Repository.getStationBaseInfo();
        searchState = new MutableLiveData<>();
        hintResId = new ObservableInt();
        selectedTab = new MutableLiveData<>();

        //Browsing
        mtrSortType = new MutableLiveData<>();
        lrSortType = new MutableLiveData<>();
        //History
        historyEntries = new MutableLiveData<>();
        historyItems = new SearchHistoryLiveData(historyEntries, stationBaseInfo);
        historyFormValidator = new FormValidator() {
            @Override
            protected void init() {
                // noHistory is true only for a non-null empty list. A null list counts as not
                // empty.
                importSource(historyEntries, entries -> set("noHistory", entries != null && entries.size() == 0));
                importSource(selectedTab, tabSelected -> set("tab", SearchTab.TabHistorySelected == tabSelected));
            }
        };
        // A null item list passes through as null. Otherwise at most NUM_HISTORY_ROW_MAX items are
        // wrapped, in their existing order.
        historyLiveItems = Transformations.map(historyItems, items -> {
            if (items == null) {
                return null;
            } else {
                int size = Math.min(NUM_HISTORY_ROW_MAX, items.size());
                ArrayList<StationOrPoiWrapper> wrappedItems = new ArrayList<>(NUM_HISTORY_ROW_MAX);
                for (int index = 0; index < size; index++) {
                    wrappedItems.add(StationOrPoiWrapper.of(items.get(index)));
                }
                return wrappedItems;
            }
        });
        // search input
        searchInput = new ObservableField<>("");
        // search result
        searchTaskLive = new MutableLiveData<>();
        // A null task maps to a fresh empty LiveData, so observers stop receiving the old task's
        // emissions.
        searchTaskInfo = Transformations.switchMap(
                searchTaskLive,
                searchTask -> {
                    if (searchTask != null) {
                        return searchTask.refresh;
                    } else {
                        return new MutableLiveData<>();
                    }
                }
        );
        searchTaskStatus = ObservableTransforms.switchMap(searchTaskLive, searchTask -> searchTask != null ? searchTask.loading : null);
        searchTaskPlaces = Transformations.switchMap(searchTaskLive, task -> task.googleResponse);
        currentSearchTask = new MutableLiveData<>();
        // These flags follow the shown task. searchTaskStatus above follows the latest started
        // one, so a new search can be loading while an older task's results are displayed.
        mtrLoadedFlag = ObservableTransforms.switchMap(currentSearchTask, searchTask -> searchTask != null ? searchTask.mtrCompleted : null);
        gmLoadedFlag = ObservableTransforms.switchMap(currentSearchTask, searchTask -> searchTask != null ? searchTask.googleCompleted : null);
        emptyFlag = Transformations.switchMap(currentSearchTask, searchTask -> searchTask != null ? searchTask.getNoResults(): null);


        // Each result list follows whichever task is in currentSearchTask. When it is null, the
        // list maps to an empty LiveData.
        mtrResults = Transformations.switchMap(
                currentSearchTask,
                task -> {
                    if (task != null) {
                        return task.hrStations;
                    } else {
                        return new MutableLiveData<>();
                    }
                }
        );
        lrResults = Transformations.switchMap(
                currentSearchTask,
                task -> {
                    if (task != null) {
                        return task.lrStations;
                    } else {
                        return new MutableLiveData<>();
                    }
                }
        );
        placeResults = Transformations.switchMap(
                currentSearchTask,
                task -> {
                    if (task != null) {
                        return task.signages;
                    } else {
                        return new MutableLiveData<>();
                    }
                }
        );

        gmPredictions = Transformations.switchMap(
                currentSearchTask,
                task -> {
                    if (task != null) {
                        return task.googleResultsLive;
                    } else {
                        return new MutableLiveData<>();
                    }
                }
        );

        gmResultsValidator = new FormValidator() {
            @Override
            protected void init() {
                importSource(searchState, state -> set("isSearching", NextTrainMode.SEARCHING.equals(state)));
                importSource(gmLoadedFlag, complete -> set("isGMLoaded", Boolean.TRUE.equals(complete)));
                importSource(emptyFlag, isEmpty -> set("isEmpty", Boolean.TRUE.equals(isEmpty)));
            }

            @Override
            protected boolean resolve() {
                // True while searching, unless Google has loaded and the results are empty. For
                // example, searching with Google still loading gives true, and searching with
                // Google loaded and no results gives false.
                return get("isSearching") && (!get("isGMLoaded") || !get("isEmpty"));
            }
        };

        // search not empty
        // gm loaded
        // local task not in progress
        emptyResultValidator = new FormValidator() {
            @Override
            protected void init() {
                importSource(searchState, state -> set("isSearching", NextTrainMode.SEARCHING.equals(state)));
                importSource(gmLoadedFlag, complete -> set("isGMLoaded", Boolean.TRUE.equals(complete)));
                importSource(emptyFlag, isEmpty -> set("isEmpty", Boolean.TRUE.equals(isEmpty)));
                importSource(searchTaskStatus, loading -> set("hasLoadingTask", Boolean.TRUE.equals(loading)));
            }

            @Override
            protected boolean resolve() {
                // True only when searching, the shown task is empty, Google has finished and no
                // task is loading, so the empty state is not shown mid-search.
                return get("isSearching") && get("isEmpty") && get("isGMLoaded") && !get("hasLoadingTask");
            }
        };

        // search not empty
        // local task is loading
        loadingValidator = new FormValidator() {

            @Override
            protected void init() {
                importSource(searchState, state -> set("isSearching", NextTrainMode.SEARCHING.equals(state)));
                importSource(searchTaskStatus, loading -> set("hasLoadingTask", Boolean.TRUE.equals(loading)));
            }

            @Override
            protected boolean resolve() {
                // True while searching and the latest task reports loading.
                return get("isSearching") && get("hasLoadingTask");
            }
        };

        mtrLoadedValidator = new FormValidator() {
            @Override
            protected void init() {
                importSource(searchState, state -> set("isSearching", NextTrainMode.SEARCHING.equals(state)));
                importSource(mtrLoadedFlag, loaded -> set("isMTRLoaded", Boolean.TRUE.equals(loaded)));
                importSource(searchTaskStatus, loading -> set("hasLoadingTask", Boolean.TRUE.equals(loading)));
            }

            @Override
            protected boolean resolve() {
                // True once the shown task's MTR part has completed and no newer task is loading.
                return get("isSearching") && !get("hasLoadingTask") && get("isMTRLoaded");
            }
        };

        // The screen starts on History in browsing mode, with both tabs sorted by line.
        selectedTab.setValue(SearchTab.TabHistorySelected);
        searchState.setValue(NextTrainMode.BROWSING);
        mtrSortType.setValue(AppUtils.SortMethod.kLine);
        lrSortType.setValue(AppUtils.SortMethod.kLine);
    }

    /**
     * Expects non-null args. A missing or unrecognised searchTarget falls through to the
     * Button_set_none hint.
     */
    public void init(Bundle args) {
        searchText = args.getString("searchText");
        searchTarget = (SearchTarget) args.getSerializable("searchTarget");

        if (searchTarget == SearchTarget.From) {
            hintResId.set(R.string.Button_set_from);
        } else if (searchTarget == SearchTarget.To) {
            hintResId.set(R.string.Button_set_to);
        } else {
            hintResId.set(R.string.Button_set_none);
        }
    }

    /**
     * Called on each done emission of a task started by startNewSearch. A completed task becomes
     * the shown one. Then, if the input is non-empty and differs from both this task's query and
     * the shown query, another search starts. For example, if "ab" finishes while the input is
     * "abc", a search for "abc" begins.
     */
    private void onSearchTaskReady(SearchTask task, LifecycleOwner owner, Boolean ready) {
        if (!ready) {
            return;
        }
        if (task.isCompleted()) {
            currentSearchTask.setValue(task);
        }
        String current = searchInput.get();
        SearchTask shown = currentSearchTask.getValue();
        if (current != null && !current.isEmpty() && !task.query.equals(current)
                && (shown == null || !current.equals(shown.query))) {
            // query changed, and is neither empty nor the shown one
            startNewSearch(owner);
        }
    }

    /**
     * Creates the task from the current input and starts its MTR search. The done observer is
     * bound to owner's lifecycle, and the task is published as the latest started one.
     */
    private synchronized void startNewSearch(LifecycleOwner owner) {
        final SearchTask searchTask = new SearchTask(searchInput.get());
        searchTask.searchMtr();
        searchTask.done.observe(owner, ready -> onSearchTaskReady(searchTask, owner, ready));
        searchTaskLive.setValue(searchTask);
    }

    /**
     * Expects a non-null value. It first updates the input and mode, then decides on tasks based
     * on the latest started task.
     */
    synchronized void setCurrentInput(LifecycleOwner owner, String value) {
        searchInput.set(value);
        searchState.setValue(value.isEmpty() ? NextTrainMode.BROWSING : NextTrainMode.SEARCHING);
        SearchTask currentSearchTask = searchTaskLive.getValue();
        if (value.isEmpty()) {
            // clear
            if (currentSearchTask != null && !currentSearchTask.isDone()) {
                currentSearchTask.cancel();
            }
            // Clearing shows a DefaultSearchTask, so every result stream switches to it.
            this.currentSearchTask.setValue(new DefaultSearchTask());
        } else if (this.currentSearchTask.getValue() != null && value.equals(this.currentSearchTask.getValue().query)) {
            // results for this query are already shown
            if (currentSearchTask != null && !currentSearchTask.isDone()) {
                // The shown results already match this text, so any newer running task is dropped.
                currentSearchTask.cancel();
            }
        } else {
            if (currentSearchTask != null && !currentSearchTask.isDone()) {
                // A running task already searches this text, so it is kept as is.
                if (value.equals(currentSearchTask.query)) {
                    // user going back to previous query
                    return;
                }
                // A running task is cancelled only when its query is one character. Otherwise it
                // keeps running, and onSearchTaskReady compares the input with its query once it
                // reports done.
                if (currentSearchTask.query.length() == 1) {
                    // previous query was short
                    // let interrupt
                    // it will change result
                    currentSearchTask.cancel();
                }
            } else {
                // no task, start one
                startNewSearch(owner);
            }
        }
    }

    /**
     * Reselecting the MTR or LR tab advances that tab's sort order, and switching to either resets
     * it to kLine. Each case tracks its screen.
     */
    public void onTabSelected(SearchTab searchTab){

        SearchTab currentTab = selectedTab.getValue();

        switch (searchTab){
            case TabMtrSelected:

                if (currentTab == SearchTab.TabMtrSelected) {
                    //if current tab selected, check sort type
                    AppUtils.SortMethod nextSortType = nextSortType(mtrSortType.getValue(), mtrSortOrders);
                    Map<String, String> properties =  new HashMap<String, String>() {
                        {
                            put("by", nextSortType == AppUtils.SortMethod.kLine? "Line": "Alphabetically");
                            put("type", "HR");
                        }
                    };
                    mtrSortType.setValue(nextSortType);
                } else {
                    //else set to line
                    Map<String, String> properties =  new HashMap<String, String>() {
                        {
                            put("by", "Line");
                            put("type", "HR");

                        }
                    };
                    mtrSortType.setValue(AppUtils.SortMethod.kLine);
                }
                utilV2.AnalyticsTracker.trackScreen("Train Trip Planner > Search Page > MTR");
                break;

            case TabLrSelected:

                if (currentTab == SearchTab.TabLrSelected) {
                    //if current tab selected, check sort type
                    AppUtils.SortMethod nextSortType = nextSortType(mtrSortType.getValue(), mtrSortOrders);
                    Map<String, String> properties =  new HashMap<String, String>() {
                        {
                            put("by", nextSortType == AppUtils.SortMethod.kLine? "Line": "Alphabetically");
                            put("type", "LR");
                        }
                    };
                    lrSortType.setValue(nextSortType(lrSortType.getValue(), lrSortOrders));
                } else {
                    //else set to line
                    Map<String, String> properties =  new HashMap<String, String>() {
                        {
                            put("by", "Line");
                            put("type", "LR");
                        }
                    };
                    lrSortType.setValue(AppUtils.SortMethod.kLine);
                }
                utilV2.AnalyticsTracker.trackScreen("Train Trip Planner > Search Page > LR");
                break;

            case TabHistorySelected:
                utilV2.AnalyticsTracker.trackScreen("Train Trip Planner > Search Page > History");
                break;
        }


        // Avoids re-emitting the same tab to selectedTab observers when a tab is reselected.
        if (selectedTab.getValue() != searchTab){
            //only set value when the tab changed

            selectedTab.setValue(searchTab);
        }
    }
}
