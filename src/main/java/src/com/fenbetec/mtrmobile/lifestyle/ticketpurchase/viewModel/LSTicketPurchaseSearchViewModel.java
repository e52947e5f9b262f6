/*
 * Drives a station and place search screen for ticket purchase. Each change of the typed input
 * goes through setCurrentInput, which decides whether to start, keep or cancel a SearchTask. A
 * successful finished task becomes lastCompletedSearchTask, whose lists and flags feed the HR, POI
 * and place results. The task in progress supplies the loading, progress and Google Maps streams,
 * and raw search history is wrapped into a list capped at MAX_SEARCH_RESULT_ENTRIES. Four
 * FormValidationState objects combine the display state with these streams to decide which view
 * parts show.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel;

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
import com.cp.mtrapi.object.Zone;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.vo.Resource;
import com.google.android.libraries.places.compat.AutocompletePrediction;
import com.google.android.libraries.places.compat.GeoDataClient;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidationState;
import com.fenbetec.mtrmobile.tools.AppUtils;

import searchtask.EmptySearchTask;
import searchtask.SearchTask;
import searchstate.SearchTaskMapper;
import searchhistory.SearchViewModel;
import listitem.PlaceItem;

import java.util.ArrayList;
import java.util.List;

public  class LSTicketPurchaseSearchViewModel extends ViewModel {

    /**
     * Caps the number of history items turned into PlaceItems: longer histories are cut, and
     * shorter ones are kept whole.
     */
    private static final int MAX_SEARCH_RESULT_ENTRIES = 20;

    public final StationBaseInfo stationBaseInfo;
    public final MutableLiveData<DISPLAY_STATE> displayState;
    public ObservableInt appBarTitle;

    public SearchTarget searchTarget;
    public String initialSearchText;

    public MutableLiveData<TabSelected> currentTab;
    public MutableLiveData<AppUtils.StationUsing> stationUsing;
    public final MutableLiveData<ArrayList<TrainTripPlannerSearchHistory>> rawSearchHistory;
    private final MutableLiveData<ArrayList<AbstractStationOrPOI>> searchHistory;


    public final MutableLiveData<SearchTask> searchTaskInProgress;
    public final LiveData<Void> searchTaskInProgressProgressEvent;

    public final LiveData<ArrayList<PlaceItem>> searchHistoryFilteredResult;
    public final LiveData<Resource<Pair<String, ArrayList<AutocompletePrediction>>>> resourceFromGoogleMaps;

    private final LiveData<Boolean> searchTaskInProgressIsLoading;

    /**
     * Holds only successful tasks, or an EmptySearchTask when the input is cleared, so earlier
     * results stay available while a newer search is still running.
     */
    private final MutableLiveData<SearchTask> lastCompletedSearchTask;
    private final LiveData<Boolean> lastCompletedSearchTaskIsMTRCompleted;
    private final LiveData<Boolean> lastCompletedSearchTaskIsGoogleCompleted;

    private final LiveData<Boolean> lastCompletedSearchTaskIsEmpty;


    public final LiveData<Boolean> showNoSearchHistory;

    public final LiveData<ArrayList<PlaceItem>> hrFilteredResult;
    public final LiveData<ArrayList<PlaceItem>> poiFilteredResult;
    public final LiveData<ArrayList<GooglePlacePrediction>> placesFilteredResult;

    public ObservableField<String> currentInput;

    public final FormValidationState showResults;

    public final FormValidationState showNoResultsMessage;
    public final FormValidationState showProgressBar;
    public final FormValidationState showSearchForMoreLocationsButton;

    private List<Zone> lrListZone;

    public List<Zone> getLRZoneList() {
        return this.lrListZone;
    }

    public LSTicketPurchaseSearchViewModel() {

        currentInput = new ObservableField<>("");

        appBarTitle = new ObservableInt();
        currentTab = new MutableLiveData<>();
        stationUsing = new MutableLiveData<>();
        stationBaseInfo = Repository.getStationBaseInfo();
        displayState = new MutableLiveData<>();

        rawSearchHistory = new MutableLiveData<>();
        searchHistory = new SearchViewModel(rawSearchHistory, stationBaseInfo);

        // Filter results
        searchHistoryFilteredResult = Transformations.map(searchHistory, (data) -> {
            if (data == null) {
                return null;
            } else {
                // Example: 35 history entries give 20 items, and 5 entries give 5.
                int returnLength = Math.min(MAX_SEARCH_RESULT_ENTRIES, data.size());
                ArrayList<PlaceItem> placeItem = new ArrayList(MAX_SEARCH_RESULT_ENTRIES);

                for (int i = 0; i < returnLength; ++i) {
                    placeItem.add(PlaceItem.from((AbstractStationOrPOI) data.get(i)));
                }

                return placeItem;
            }
        });

        // Show No Search History
        showNoSearchHistory = new FormValidationState() {
            @Override
            protected void init() {
                this.importSource(LSTicketPurchaseSearchViewModel.this.rawSearchHistory, (data) -> {
                    // True only for a loaded but empty history; a null list, before any history
                    // arrives, counts as not empty.
                    this.set("noHistory", data != null && data.size() == 0);
                });
                this.importSource(LSTicketPurchaseSearchViewModel.this.currentTab, (data) -> {
                    this.set("tab", data == TabSelected.TabHistorySelected);
                });
            }
        };

        // Current search task is in progress and can be canceled
        searchTaskInProgress = new MutableLiveData<>(); // changes when the user types a character and resolves before the next search starts
        // Follows the progressEvent of whichever task is current. With no task it switches to an
        // empty LiveData, which emits nothing.
        searchTaskInProgressProgressEvent = Transformations.switchMap(searchTaskInProgress, (data) -> {
            return data != null ? data.progressEvent : new MutableLiveData<>();
        });
        // Holds the current task's loading value, or null when there is no task.
        searchTaskInProgressIsLoading = SearchTaskMapper.map(searchTaskInProgress, (data) -> {
            return data != null ? data.loading : null;
        });

        resourceFromGoogleMaps = Transformations.switchMap(searchTaskInProgress, (data) -> data.googleMapsResource);

        // Search task has finished
        lastCompletedSearchTask = new MutableLiveData<>();
        lastCompletedSearchTaskIsMTRCompleted = SearchTaskMapper.map(lastCompletedSearchTask, (data) -> {
            return data != null ? data.mtrCompleted : null;
        });
        lastCompletedSearchTaskIsGoogleCompleted = SearchTaskMapper.map(lastCompletedSearchTask, (data) -> {
            return data != null ? data.googleCompleted : null;
        });

        // With no task the function returns null, so switchMap drops the previous source and the
        // result keeps its last value.
        lastCompletedSearchTaskIsEmpty = Transformations.switchMap(lastCompletedSearchTask, (task) -> {
            return task != null ? task.getIsEmpty() : null;
        });

        // All three result lists switch on the same lastCompletedSearchTask, so the lists shown
        // come from the same finished search.
        hrFilteredResult = Transformations.switchMap(lastCompletedSearchTask, (task) -> {
            return task != null ? task.hrResults : new MutableLiveData<>();
        });

        poiFilteredResult = Transformations.switchMap(lastCompletedSearchTask, (task) -> {
            return task != null ? task.poiResults : new MutableLiveData<>();
        });

        placesFilteredResult = Transformations.switchMap(lastCompletedSearchTask, (task) -> {
            return task != null ? task.placesResults : new MutableLiveData<>();
        });

        showResults = new FormValidationState() {
            @Override
            protected void init() {
                this.importSource(LSTicketPurchaseSearchViewModel.this.displayState, (data) -> {
                    this.set("isSearching", DISPLAY_STATE.SEARCHING.equals(data));
                });
                this.importSource(LSTicketPurchaseSearchViewModel.this.lastCompletedSearchTaskIsEmpty, (data) -> {
                    this.set("isEmpty", Boolean.TRUE.equals(data));
                });
            }

            @Override
            protected boolean resolve() {
                return this.get("isSearching") && (!this.get("isGMLoaded") || !this.get("isEmpty"));
            }
        };

        // Example: isSearching true, isEmpty true and hasLoadingTask true gives false; once
        // loading turns false, the message shows.
        showNoResultsMessage = new FormValidationState() {
            @Override
            protected void init() {
                this.importSource(LSTicketPurchaseSearchViewModel.this.displayState, (data) -> {
                    this.set("isSearching", DISPLAY_STATE.SEARCHING.equals(data));
                });
                this.importSource(LSTicketPurchaseSearchViewModel.this.lastCompletedSearchTaskIsEmpty, (data) -> {
                    this.set("isEmpty", Boolean.TRUE.equals(data));
                });
                this.importSource(LSTicketPurchaseSearchViewModel.this.searchTaskInProgressIsLoading, (data) -> {
                    this.set("hasLoadingTask", Boolean.TRUE.equals(data));
                });
            }

            @Override
            protected boolean resolve() {
                return this.get("isSearching") && this.get("isEmpty") && !this.get("hasLoadingTask");
            }
        };

        // Shown only while searching and while the current task reports loading. Clearing the
        // input sets BROWSING, which hides the bar even before the task stops.
        showProgressBar = new FormValidationState() {
            @Override
            protected void init() {
                this.importSource(LSTicketPurchaseSearchViewModel.this.displayState, (data) -> {
                    this.set("isSearching", DISPLAY_STATE.SEARCHING.equals(data));
                });
                this.importSource(LSTicketPurchaseSearchViewModel.this.searchTaskInProgressIsLoading, (data) -> {
                    this.set("hasLoadingTask", Boolean.TRUE.equals(data));
                });
            }

            @Override
            protected boolean resolve() {
                return this.get("isSearching") && this.get("hasLoadingTask");
            }
        };

        // Offers more locations once the MTR part of the last finished search is complete, nothing
        // is loading and the screen is in search mode.
        showSearchForMoreLocationsButton = new FormValidationState() {
            @Override
            protected void init() {
                this.importSource(LSTicketPurchaseSearchViewModel.this.displayState, (data) -> {
                    this.set("isSearching", DISPLAY_STATE.SEARCHING.equals(data));
                });
                this.importSource(LSTicketPurchaseSearchViewModel.this.lastCompletedSearchTaskIsMTRCompleted, (data) -> {
                    this.set("isMTRLoaded", Boolean.TRUE.equals(data));
                });
                this.importSource(LSTicketPurchaseSearchViewModel.this.searchTaskInProgressIsLoading, (data) -> {
                    this.set("hasLoadingTask", Boolean.TRUE.equals(data));
                });
            }

            @Override
            protected boolean resolve() {
                return this.get("isSearching") && !this.get("hasLoadingTask") && this.get("isMTRLoaded");
            }
        };

        // Sets the starting state: the history tab, browsing mode and stations ordered by line.
        this.currentTab.setValue(LSTicketPurchaseSearchViewModel.TabSelected.TabHistorySelected);
        this.displayState.setValue(DISPLAY_STATE.BROWSING);
        this.stationUsing.setValue(AppUtils.StationUsing.kLine);
    }

    public enum DISPLAY_STATE {
        BROWSING,
        SEARCHING,
    }

    public enum SearchTarget {
        From,
        To,
        None,
    }

    public enum TabSelected {
        TabHistorySelected,
        TabStationSelected,
    }

    /**
     * Starts a task for a snapshot of currentInput and observes its completion with
     * lifecycleOwner, so the observer is removed when that owner is destroyed. A failed task
     * leaves the old results in lastCompletedSearchTask. The restart chain continues until a task
     * finishes while its query is still current. Example: a task for "ab" finishes after the user
     * typed "abc", so a task for "abc" starts.
     */
    private synchronized void startNewSearch(LifecycleOwner lifecycleOwner) {
        SearchTask task = new SearchTask(currentInput.get());
        task.start();

        // When the task finishes, search again if the input changed meanwhile
        task.completed.observe(lifecycleOwner, isCompleted -> {
            if (!isCompleted) {
                return;
            }

            if (task.isSuccessful()) {
                lastCompletedSearchTask.setValue(task);
            }

            String input = currentInput.get();

            if (!task.query.equals(input)) {
                startNewSearch(lifecycleOwner);
            }
        });

        // Setting this switches the progress, loading and Google Maps streams over to the new
        // task.
        this.searchTaskInProgress.setValue(task);
    }

    /**
     * Requires a non-null bundle; initialSearchText becomes null when the bundle has no searchText
     * entry.
     */
    public void init(Bundle bundle) {
        this.initialSearchText = bundle.getString("searchText");
        this.appBarTitle.set(R.string.Button_set_none);
    }

    /**
     * Requires a non-null input and must run on the main thread, as it uses setValue. Clearing the
     * input cancels any running task and replaces the last completed task with an EmptySearchTask.
     * Returning to the query of the last completed task cancels the running task and keeps those
     * results. Otherwise a new task starts when none is running, and nothing happens when a
     * running task has the same input. If a running task has a different input, it is handled
     * below and startNewSearch's completion handler later searches for the latest input.
     */
    public synchronized void setCurrentInput(LifecycleOwner lifecycleOwner, String input) {
        this.currentInput.set(input);
        this.displayState.setValue(!input.isEmpty() ? DISPLAY_STATE.SEARCHING : DISPLAY_STATE.BROWSING);

        SearchTask task = this.searchTaskInProgress.getValue();

        if (input.isEmpty()) {
            if (task != null && !task.isFinished()) {
                task.cancel();
            }

            this.lastCompletedSearchTask.setValue(new EmptySearchTask());
        } else if (this.lastCompletedSearchTask.getValue() != null && input.equals(this.lastCompletedSearchTask.getValue().query)) {
            if (task != null && !task.isFinished()) {
                task.cancel();
            }

        } else {
            if (task != null && !task.isFinished()) {
                if (input.equals(task.query)) {
                    return;
                }

                // Example: a running task for "a" is cancelled when the input becomes "ab", but a
                // running task for "ab" is left to finish when the input becomes "abc".
                if (task.query.length() == 1) {
                    task.cancel();
                }
            } else {
                this.startNewSearch(lifecycleOwner);
            }

        }
    }

    /**
     * Passes the GeoDataClient to the task in progress; this does nothing when no task has been
     * started.
     */
    public void setFetchPlaces(GeoDataClient geoDataClient) {
        if (this.searchTaskInProgress.getValue() == null) {
            return;
        }
        this.searchTaskInProgress.getValue().fetchPlaces(geoDataClient);
    }

    /**
     * Choosing any other tab only changes currentTab, which is set only when it differs, so
     * observers are not told about a repeated tab. A null ordering toggles to kAlphabetic, because
     * null is not kLine.
     */
    public void switchTab(TabSelected tab) {
        TabSelected currentTab = this.currentTab.getValue();
        switch(tab) {
            case TabStationSelected:
                // Tapping the station tab again toggles the station ordering
                if (currentTab == LSTicketPurchaseSearchViewModel.TabSelected.TabStationSelected) {
                    AppUtils.StationUsing using = this.stationUsing.getValue();
                    this.stationUsing.setValue(using == AppUtils.StationUsing.kLine ? AppUtils.StationUsing.kAlphabetic : AppUtils.StationUsing.kLine);
                }
                break;
        }

        if (this.currentTab.getValue() != tab) {
            this.currentTab.setValue(tab);
        }

    }
}
