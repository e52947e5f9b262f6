/*
 * Holds the exit-info screen's state and runs its searches. setCurrentInput records the typed
 * text, moves viewMode to SEARCHING or BROWSING unless the map is shown, and then starts, cancels
 * or skips an ExitInfoSearchTask. The running task sits in searchInput, which feeds loadingFlag. A
 * task that reports completion is moved into pendingSearch, which feeds emptyFlag, nearbyResults
 * and browseResults. Three FormValidator fields combine viewMode with these flags into the
 * booleans the binding uses for list, title and progress visibility.
 */
package com.fenbetec.mtrmobile.exitInfo.activity;

import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.ArrayList;

import livedata.ObservableTransforms;
import livedata.ObservableValue;
import search.ExitInfoSearchTask;
import ui.StationOrPoiWrapper;

public class ExitInfoViewModel extends ViewModel {

    public final StationBaseInfo stationBaseInfo;
    private HRStationsResponse hrStationsResponse;
    private MutableLiveData<HRStation> nearestStation = new MutableLiveData<>();

    /**
     * Stored even in MAP mode; when a completed task's query no longer matches it, a new search is
     * started.
     */
    private String searchText = "";

    public final MutableLiveData<ViewMode> viewMode = new MutableLiveData<>();
    private final MutableLiveData<ExitInfoSearchTask> searchInput = new MutableLiveData<>();
    /**
     * Follows each new task's mtrLoading, so the flag reflects the active task only; a null task
     * gives no source.
     */
    private final LiveData<Boolean> loadingFlag = ObservableTransforms.switchMap(searchInput, s -> getLoadingTask(s));

    private final MutableLiveData<ExitInfoSearchTask> pendingSearch = new MutableLiveData<>();
    /**
     * All three follow pendingSearch, so results and the empty flag switch together when
     * onSearchCompleted publishes a task.
     */
    private final LiveData<Boolean> emptyFlag = Transformations.switchMap(pendingSearch, s -> getNoResults(s));
    public final LiveData<ArrayList<StationOrPoiWrapper>> nearbyResults = Transformations.switchMap(pendingSearch, s -> getHRStations(s));
    public final LiveData<ArrayList<StationOrPoiWrapper>> browseResults = Transformations.switchMap(pendingSearch, s -> getSignages(s));

    public ExitInfoViewModel() {
        this.stationBaseInfo = Repository.getStationBaseInfo();
        this.hrStationsResponse = stationBaseInfo.getHRStationsResponse();

        // Starting in MAP means setCurrentInput stores text without searching until setViewMode
        // changes the mode.
        viewMode.setValue(ViewMode.MAP);
    }

    private static ObservableValue<Boolean> getLoadingTask(ExitInfoSearchTask searchTask){
        return searchTask != null ? searchTask.mtrLoading : null;
    }
    private static LiveData<Boolean> getNoResults(ExitInfoSearchTask searchTask) {
        return searchTask != null ? searchTask.getNoResults() : null;
    }
    private static LiveData<ArrayList<StationOrPoiWrapper>> getHRStations(ExitInfoSearchTask searchTask) {
        // A null task maps to a fresh MutableLiveData with no value, so the lists become null,
        // while getNoResults returns null and emptyFlag keeps its last value.
        return searchTask != null ? searchTask.hrStations : new MutableLiveData<>();
    }
    private static LiveData<ArrayList<StationOrPoiWrapper>> getSignages(ExitInfoSearchTask searchTask) {
        return searchTask != null ? searchTask.signages : new MutableLiveData<>();
    }
    private void onSearchCompleted(ExitInfoSearchTask searchTask, LifecycleOwner lifecycleOwner, Boolean b){
        // A true flag publishes the task's results even when its query is outdated, then starts a
        // search for the current text. For example, a task for "ab" finishing after the input
        // became "abc" shows the "ab" results and starts "abc".
        if(!b) {return;}
        pendingSearch.setValue(searchTask);
        if(!searchTask.query.equals(searchText)) {
            startNewSearch(lifecycleOwner);
        }
    }

    private void startNewSearch(LifecycleOwner lifecycleOwner) {
        // The completion observer is attached before the task goes into searchInput, and it is
        // tied to the given lifecycleOwner; nothing here removes it.
        ExitInfoSearchTask newSearch = new ExitInfoSearchTask(searchText);
        newSearch.searchMtr();
        newSearch.mtrCompleted.observe(lifecycleOwner, c -> onSearchCompleted(newSearch, lifecycleOwner, c));
        searchInput.setValue(newSearch);
    }

    /*package*/ synchronized void setCurrentInput(LifecycleOwner lifecycleOwner, String input) {
        // The input is stored first, so any search started later, here or from onSearchCompleted,
        // uses the newest text. Empty input switches to BROWSING and still searches with the empty
        // query unless pendingSearch already holds it.
        searchText = input;
        if(ViewMode.MAP.equals(viewMode.getValue())) {
            return;
        }

        if(input.length() > 0) {
            viewMode.setValue(ViewMode.SEARCHING);
        } else {
            viewMode.setValue(ViewMode.BROWSING);
        }

        ExitInfoSearchTask activeSearch = searchInput.getValue();
        //requested a duplicated search
        if (pendingSearch.getValue() != null && input.equals(pendingSearch.getValue().query)) {
            //latest result requested [input], don't spawn new task
            if(activeSearch != null) {
                // The shown results already match the input, so whatever task is active is
                // cancelled, even one for an older query.
                activeSearch.cancel();
            }
            return;
        }

        // A new task is started when there is none, the current one was cancelled, or it has
        // completed (isLoading() is true only once the MTR search has completed).
        if(activeSearch == null || activeSearch.isCancelled() || activeSearch.isLoading()) {
            //run the newly input
            startNewSearch(lifecycleOwner);
        } else if(!input.equals(activeSearch.query)){
            //cancel the outdated search
            activeSearch.cancel();
        }
    }

    LiveData<ViewMode> getViewMode() {
        return viewMode;
    }

    void setViewMode(ViewMode value) {
        // Setting MAP makes later setCurrentInput calls store the text only; leaving MAP does not
        // start a search by itself.
        viewMode.setValue(value);
    }

    public LiveData<HRStation> getNearestStation(){
        return nearestStation;
    }


    public void setNearbyStation(){
        // Reads a shared static location; if it is null, or the station response read at
        // construction is null, the previous nearest station is kept.
        Location location = AppUtils.lastLocation;
        if (location != null && hrStationsResponse != null) {
            nearestStation.setValue(hrStationsResponse.getNearestStation(location));
        }
    }
    public enum ViewMode {MAP, BROWSING, SEARCHING}

    /**
     * Resolves true only when the mode is SEARCHING and emptyFlag is not TRUE; the binding shows
     * listView on true.
     */
    public final FormValidator searchState = new FormValidator() {
        @Override
        protected void init() {
            importSource(viewMode, mode -> set("isSearching", ViewMode.SEARCHING.equals(mode)));
            importSource(emptyFlag, state -> set("isEmpty", Boolean.TRUE.equals(state)));
        }
        @Override
        protected boolean resolve() {
            return get("isSearching") && !get("isEmpty");
        }
    };


    /**
     * Resolves true when searching, emptyFlag is TRUE and loadingFlag is not TRUE; the binding
     * shows titleView only in that case.
     */
    public final FormValidator loadingState = new FormValidator() {
        @Override
        protected void init() {
            importSource(viewMode, mode -> set("isSearching", ViewMode.SEARCHING.equals(mode)));
            importSource(emptyFlag, state -> set("isEmpty", Boolean.TRUE.equals(state)));
            importSource(loadingFlag, state -> set("hasLoadingTask", Boolean.TRUE.equals(state)));
        }

        @Override
        protected boolean resolve() {
            return get("isSearching") && get("isEmpty") && !get("hasLoadingTask");
        }
    };

    /**
     * Resolves true when searching while the active task's loading flag is TRUE; the binding
     * passes the value to the list's progress bar.
     */
    public final FormValidator searchLoadingState = new FormValidator() {

        @Override
        protected void init() {
            importSource(viewMode, state -> set("isSearching", ViewMode.SEARCHING.equals(state)));
            importSource(loadingFlag, isLoading -> set("hasLoadingTask", Boolean.TRUE.equals(isLoading)));
        }

        @Override
        protected boolean resolve() {
            return get("isSearching") && get("hasLoadingTask");
        }
    };
}
