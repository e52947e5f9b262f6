/*
 * Holds the state behind a station and place search screen: the tab shown, the station ordering,
 * browsing versus searching, the search history, and the running and last finished search tasks.
 * Typed text enters through setCurrentInput, which either cancels, skips or starts a SearchTask.
 * Each started task's isFinished is observed, and a completed task becomes
 * lastCompletedSearchTask, from which the result lists and the emptiness flag are switch-mapped.
 * FormValidator instances combine displayState with the task flags into the booleans that show the
 * results, the no-results message, the progress bar and a button. LiveData setValue calls here
 * require the main thread.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel;

import android.os.Bundle;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.TrainTripPlannerSearchHistory;
import com.cp.mtrapi.object.Zone;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.vo.Resource;
import com.google.android.libraries.places.compat.GeoDataClient;
import com.fenbetec.mtrmobile.CommonNewTTP.search.EmptySearchTask;
import com.fenbetec.mtrmobile.CommonNewTTP.search.SearchTask;
import com.fenbetec.mtrmobile.CommonNewTTP.utilities.NonNullLiveData;
import com.fenbetec.mtrmobile.CommonNewTTP.utilities.NonNullObserver;
import com.fenbetec.mtrmobile.CommonNewTTP.utilities.NonNullTransformations;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.journey.SearchHistoryLiveData;

import landmark.LandmarkItem;

public class LSTicketPurchaseSearchViewModel extends ViewModel {
    /**
     * Holds a string resource id, not text; init sets it.
     */
    public ObservableInt appBarTitle = new ObservableInt();

    /**
     * Filled by init from the "searchText" bundle entry; nothing in this class reads it
     * afterwards.
     */
    public String initialSearchText;
    public SearchTarget searchTarget;

    //Keep track of which tab is being selected
    public enum TabSelected {
        TabHistorySelected,
        TabStationSelected
    }
    /**
     * Holds a TabSelected value; the constructor starts it at TabHistorySelected, and switchTab
     * changes it.
     */
    public MutableLiveData currentTab = new MutableLiveData();
    /**
     * Holds an AppUtils.StationOrderMode; it starts at kLine and switchTab flips it between kLine
     * and kAlphabetic.
     */
    public MutableLiveData stationUsing = new MutableLiveData();

    public final StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();

    //Keep track of browsing / searching state
    public enum DISPLAY_STATE {
        BROWSING,
        SEARCHING
    }

    /**
     * setCurrentInput sets this to BROWSING for empty input and to SEARCHING otherwise.
     */
    public final MutableLiveData<DISPLAY_STATE> displayState = new MutableLiveData<>();

    //Track user's search history
    public final MutableLiveData<ArrayList<TrainTripPlannerSearchHistory>> rawSearchHistory = new MutableLiveData<>();
    /**
     * Converts the raw history entries into stations or POIs, using stationBaseInfo for the
     * lookup.
     */
    private final MutableLiveData<ArrayList<AbstractStationOrPOI>> searchHistory = new SearchHistoryLiveData(rawSearchHistory,
        stationBaseInfo);
    /**
     * Caps the history at MAX_SEARCH_RESULT_ENTRIES landmark items; a null history maps to null.
     */
    public final LiveData<ArrayList<LandmarkItem>> searchHistoryFilteredResult = Transformations.map(
        searchHistory, LSTicketPurchaseSearchViewModel::limitSearchResults
    );
    /**
     * "noHistory" is true only for an existing, empty raw list, so a null list counts as having
     * history; "tab" is true while the history tab is selected.
     */
    public final LiveData<Boolean> showNoSearchHistory = new FormValidator() {
        @Override
        protected void init() {
            importSource(rawSearchHistory, value -> {
                ArrayList<?> rawHistory = (ArrayList<?>) value;
                set("noHistory", rawHistory != null && rawHistory.size() == 0);
            });

            importSource(currentTab, value -> {
                TabSelected tab = (TabSelected) value;
                set("tab", (tab == TabSelected.TabHistorySelected));
            });
        }
    };

    //Store latest search text
    public ObservableField currentInput = new ObservableField("");

    /**
     * The SearchTask most recently started by startNewSearch; the three switch maps below
     * re-subscribe to whichever task it holds.
     */
    public final MutableLiveData searchTaskInProgress = new MutableLiveData();
    /**
     * A null task maps to a fresh LiveData that never emits, so observers see no progress.
     */
    public final LiveData searchTaskInProgressProgressEvent = Transformations.switchMap(
            searchTaskInProgress, LSTicketPurchaseSearchViewModel::progressEvent
    );
    private final LiveData searchTaskInProgressIsLoading = NonNullTransformations.switchMap(
            searchTaskInProgress, LSTicketPurchaseSearchViewModel::loadingFlag
    );
    public final LiveData<Resource> resourceFromGoogleMaps = Transformations.switchMap(
            searchTaskInProgress, LSTicketPurchaseSearchViewModel::googleMapsResources
    );

    /**
     * The task whose results are on screen: a completed task set in onSearchCompleted, or an
     * EmptySearchTask after the input is cleared.
     */
    private final MutableLiveData lastCompletedSearchTask = new MutableLiveData();
    private final LiveData lastCompletedSearchTaskIsMTRCompleted = NonNullTransformations.switchMap(
            lastCompletedSearchTask, LSTicketPurchaseSearchViewModel::mtrCompletedFlag
    );
    private final LiveData lastCompletedSearchTaskIsGoogleCompleted = NonNullTransformations.switchMap(
            lastCompletedSearchTask, LSTicketPurchaseSearchViewModel::googleCompletedFlag
    );
    private final LiveData lastCompletedSearchTaskIsEmpty = Transformations.switchMap(
            lastCompletedSearchTask, LSTicketPurchaseSearchViewModel::emptyResults
    );
    /**
     * For a null task, each result map below yields an empty LiveData, so bound lists receive no
     * value.
     */
    public final LiveData hrFilteredResult = Transformations.switchMap(
            lastCompletedSearchTask, LSTicketPurchaseSearchViewModel::hrResults
    );
    public final LiveData poiFilteredResult = Transformations.switchMap(
            lastCompletedSearchTask, LSTicketPurchaseSearchViewModel::poiResults
    );
    public final LiveData placesFilteredResult = Transformations.switchMap(
            lastCompletedSearchTask, LSTicketPurchaseSearchViewModel::placesResults
    );

    /**
     * "isSearching" follows displayState; "isEmpty" follows the shown task, with a null emptiness
     * value counted as not empty.
     */
    public final FormValidator showResults = new FormValidator() {
        @Override
        protected void init() {
            importSource(displayState, value -> {
                set("isSearching", DISPLAY_STATE.SEARCHING.equals(value));
            });

            importSource(lastCompletedSearchTaskIsEmpty, value -> {
                set("isEmpty", Boolean.TRUE.equals(value));
            });
        }

        @Override
        protected boolean resolve() {
            return get("isSearching") &&
                    !(get("isGMLoaded") && get("isEmpty"));
        }
    };

    /**
     * True only while searching, when the shown task is empty and nothing is loading, so the
     * message stays hidden while a newer query runs.
     */
    public final FormValidator showNoResultsMessage = new FormValidator() {
        @Override
        protected void init() {
            importSource(displayState, value -> {
                set("isSearching", DISPLAY_STATE.SEARCHING.equals(value));
            });

            importSource(lastCompletedSearchTaskIsEmpty, value -> {
                set("isEmpty", Boolean.TRUE.equals(value));
            });

            importSource(searchTaskInProgressIsLoading, value -> {
                set("hasLoadingTask", Boolean.TRUE.equals(value));
            });
        }

        @Override
        protected boolean resolve() {
            return get("isSearching") &&
                    get("isEmpty") &&
                    !get("hasLoadingTask");
        }
    };

    /**
     * True while searching and while the in-progress task reports loading.
     */
    public final FormValidator showProgressBar = new FormValidator() {
        @Override
        protected void init() {
            importSource(displayState, value -> {
                set("isSearching", DISPLAY_STATE.SEARCHING.equals(value));
            });

            importSource(searchTaskInProgressIsLoading, value -> {
                set("hasLoadingTask", Boolean.TRUE.equals(value));
            });
        }

        @Override
        protected boolean resolve() {
            return get("isSearching") &&
                    get("hasLoadingTask");
        }
    };

    /**
     * True while searching, when nothing is loading and the MTR part of the shown task has
     * completed.
     */
    public final FormValidator showSearchForMoreLocationsButton = new FormValidator() {
        @Override
        protected void init() {

            importSource(displayState, value -> {
                set("isSearching", DISPLAY_STATE.SEARCHING.equals(value));
            });

            importSource(lastCompletedSearchTaskIsMTRCompleted, value -> {
                set("isMTRLoaded", Boolean.TRUE.equals(value));
            });

            importSource(searchTaskInProgressIsLoading, value -> {
                set("hasLoadingTask", Boolean.TRUE.equals(value));
            });
        }

        @Override
        protected boolean resolve() {
            return get("isSearching") &&
                    !get("hasLoadingTask") &&
                    get("isMTRLoaded");
        }
    };


    private static final int MAX_SEARCH_RESULT_ENTRIES = 20;
    /**
     * Copies the first entries in order; for example, 35 entries give 20 items and 5 entries give
     * 5. The list is always allocated with a capacity of 20.
     */
    private static ArrayList<LandmarkItem> limitSearchResults(ArrayList<AbstractStationOrPOI> searchResults) {
        if (searchResults == null) {
            return null;
        }

        int maxResults = Math.min(MAX_SEARCH_RESULT_ENTRIES, searchResults.size());
        ArrayList<LandmarkItem> limitedResults = new ArrayList<>(MAX_SEARCH_RESULT_ENTRIES);

        for (int ii = 0; ii < maxResults; ii++) {

            limitedResults.add(LandmarkItem.from(searchResults.get(ii)));
        }

        return limitedResults;
    }

    private static LiveData progressEvent(SearchTask searchTask) {
        return (searchTask != null) ? searchTask.progressUpdateFromMTRAPI : new MutableLiveData();
    }

    /**
     * A null task yields null here, as in the two other flag mappers below.
     */
    private static NonNullLiveData<Boolean> loadingFlag(SearchTask searchTask) {
        return (searchTask != null) ? searchTask.isLoading : null;
    }

    private static LiveData googleMapsResources(SearchTask searchTask) {
        return searchTask.resourceFromGoogleMaps;
    }

    private static NonNullLiveData<Boolean> mtrCompletedFlag(SearchTask searchTask) {
        return (searchTask != null) ? searchTask.isMTRCompleted : null;
    }

    private static NonNullLiveData<Boolean> googleCompletedFlag(SearchTask searchTask) {
        return (searchTask != null) ? searchTask.isGoogleCompleted : null;
    }

    /**
     * Exposes the task's live emptiness, which feeds the "isEmpty" inputs of showResults and
     * showNoResultsMessage.
     */
    private static LiveData emptyResults(SearchTask searchTask) {
        return (searchTask != null) ? searchTask.getLiveIsEmpty() : null;
    }

    private static LiveData hrResults(SearchTask searchTask) {
        return (searchTask != null) ? searchTask.hrFilteredResult : new MutableLiveData<>();
    }

    private static LiveData poiResults(SearchTask searchTask) {
        return (searchTask != null) ? searchTask.poiFilteredResult : new MutableLiveData<>();
    }

    private static LiveData placesResults(SearchTask searchTask) {
        return (searchTask != null) ? searchTask.placesFilteredResult : new MutableLiveData<>();
    }

    /**
     * Seeds the initial values, so the validators and list observers start on the history tab, in
     * browsing mode and in line order.
     */
    public LSTicketPurchaseSearchViewModel() {
        currentTab.setValue(TabSelected.TabHistorySelected);
        displayState.setValue(DISPLAY_STATE.BROWSING);
        stationUsing.setValue(AppUtils.StationOrderMode.kLine);
    }

    /**
     * Runs on each isFinished emission of the task; a false value is ignored.
     */
    private void onSearchCompleted(SearchTask searchTask, LifecycleOwner lifecycle, Boolean isGoogleLoaded) {
        if (!isGoogleLoaded) {
            return;
        }

        // Only a completed task replaces the shown results.
        if (searchTask.isCompleted()) {
            lastCompletedSearchTask.setValue(searchTask);
        }

        //If the input has changed since this search started, search again; empty text or the
        //query already shown needs no new search
        String current = (String) currentInput.get();
        // Read after the possible update, so the task that just completed counts as shown.
        SearchTask shown = (SearchTask) lastCompletedSearchTask.getValue();
        // Starts another search for text typed while this task ran. Example: "ab" is running, the
        // user types "abc", and setCurrentInput holds off because "ab" has not finished. When "ab"
        // finishes, "abc" differs from both "ab" and the shown query, so a search for "abc"
        // starts.
        if (current != null && !current.isEmpty() && !searchTask.searchQuery.equals(current)
                && (shown == null || !current.equals(shown.searchQuery))) {
            startNewSearch(lifecycle);
        }
    }

    /**
     * args must be non-null; the app bar title is a fixed resource.
     */
    public void init(Bundle args) {
        initialSearchText = args.getString("searchText");

        appBarTitle.set(R.string.Button_set_none);
    }

    private synchronized void startNewSearch(LifecycleOwner lifecycle) {
        // The query is the text current at this moment, and the MTR API request starts at once.
        SearchTask newSearchTask = new SearchTask((String) currentInput.get());
        newSearchTask.getResultFromMTRAPI();

        // The observer stays registered for the given lifecycle, so every later isFinished change
        // reaches onSearchCompleted.
        newSearchTask.isFinished.observe(lifecycle, new NonNullObserver<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                onSearchCompleted(newSearchTask, lifecycle, value);
            }
        });

        // Publishing the task re-points the progress, loading and Google Maps switch maps to it.
        searchTaskInProgress.setValue(newSearchTask);
    }

    //We want to wait for a query before queuing the next one
    //(eg. we wait for a search query to complete if it takes longer than the next keypress)
    public synchronized void setCurrentInput(LifecycleOwner lifecycle, String input) {
        // The text is stored first, so that a task finishing later compares against the newest
        // input.
        currentInput.set(input);

        displayState.setValue((!input.isEmpty()) ? DISPLAY_STATE.SEARCHING : DISPLAY_STATE.BROWSING);

        SearchTask previousTask = (SearchTask) searchTaskInProgress.getValue();

        //If input is blank, we don't want to fetch resources
        //Clearing the search should immediately clear last search results
        if (input.isEmpty()) {
            // Only a running task is cancelled; a finished one is left as it is.
            if (previousTask != null && !previousTask.isFinished()) {
                previousTask.cancel();
            }

            // Clears the lists and flags at once, without waiting for any task.
            lastCompletedSearchTask.setValue(new EmptySearchTask());

            return;
        }

        //If we're still on the same previous input, do not refresh now
        if (lastCompletedSearchTask.getValue() != null &&
                input.equals(((SearchTask) lastCompletedSearchTask.getValue()).searchQuery)) {
            //Cancel any previously running task & exit
            if (previousTask != null && !previousTask.isFinished()) {
                // The text is back to the query already shown, so a still-running task for some
                // other text is cancelled and no search starts.
                previousTask.cancel();
            }

            return;
        }

        //If previous task is NOT null and not finished, either cancel or do nothing
        if (previousTask != null && !previousTask.isFinished()) {
            // Example: "ab" is running and the input becomes "abc"; the queries differ and "ab"
            // has two characters, so nothing happens here, and onSearchCompleted starts "abc" once
            // "ab" finishes.
            if (input.equals(previousTask.searchQuery)) {
                //The same query is already running, do nothing
                return;
            }

            //If the running query is a single character, cancel it
            if (previousTask.searchQuery.length() == 1) {
                // A one-character query is cancelled, but no replacement is started in this
                // branch.
                previousTask.cancel();
            }

            //Our search strings are changing before our requests are done
            //Do not start another request...
            return;
        }

        //Else we're starting a new query
        startNewSearch(lifecycle);
    }

    //Pass the Places client to the search task in progress, if any
    public void setFetchPlaces(GeoDataClient placesClient) {
        // Does nothing until a task has been started; otherwise it acts on the latest task, which
        // may already have finished.
        if (searchTaskInProgress.getValue() == null) {
            return;
        }

        ((SearchTask) searchTaskInProgress.getValue()).getResultFromGooglePlaces(placesClient);
    }

    // after selecting a different tab, set the value to the newly selected tab
    public void switchTab(TabSelected tab){
        // Selecting the station tab while already on it toggles the order: kLine becomes
        // kAlphabetic and the reverse. Selecting it from the history tab only switches the tab.
        TabSelected currVal = (TabSelected)currentTab.getValue();
        //Switch between line order and character order
        switch (tab){
            case TabStationSelected:
                if (currVal != TabSelected.TabStationSelected) {
                    break;
                }

                AppUtils.StationOrderMode newVal =
                        (stationUsing.getValue() == AppUtils.StationOrderMode.kLine) ?
                                AppUtils.StationOrderMode.kAlphabetic :
                                AppUtils.StationOrderMode.kLine;

                stationUsing.setValue(newVal);
                break;
        }

        //Sync the new "whole tab" value
        if(currentTab.getValue() != tab) {
            // Set only on a change, so re-selecting the same tab notifies no observers.
            currentTab.setValue(tab);
        }
    }

    /*************************************************************************************
     *   Search and Search History
     *************************************************************************************/
    private List<Zone> lrListZone;

    public List<Zone> getLRZoneList () {
        return lrListZone;
    }

    //Keep track of which nav stage the user is on
    public enum SearchTarget {
        From,
        To,
        None
    }
}
