/*
 * Holds the state of a station and place search screen. It tracks the typed text, the active tab,
 * per-tab sort orders and the search history, and runs each search as a SearchTask. Two task slots
 * are shared across the class: searchTask holds the most recently started task, and currentTask
 * holds the task whose results are on screen. Everything shown is derived from these two slots,
 * including the result lists, Google predictions and FormValidator flags for the loading,
 * no-results and section views. Callers construct the object, call init with the screen extras,
 * then feed each text change to setCurrentInput and attach Google lookups through setFetchPlaces.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.viewmodel;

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
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDatabase;

import app.journey.SearchHistoryLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import livedata.ObservableTransforms;
import livedata.ObservableValue;

import search.DefaultSearchTask;
import search.SearchTask;

import ui.StationOrPoiWrapper;

import utilV2.LogUtil2;

public class MapSearchViewModel extends ViewModel {

    public AppUtils.SortMethod currentSortOrder = AppUtils.SortMethod.kLine;
    public AppUtils.SortMethod selectedSortOrder = AppUtils.SortMethod.kLine;

    /**
     * Tabs the screen can show. Tapping the MTR or LR tab while it is already selected advances
     * that tab's sort order instead of switching tabs.
     */
    public enum SearchTab {
        TabHistorySelected,
        TabMtrSelected,
        TabLrSelected
    }
    /**
     * Read from the extras in init, where it picks emptyMessageRes and, for the two bookmark
     * targets, the starting tab.
     */
    public enum SearchTarget {
        From,To,None,BookMarksHome,BookMarksOffice,SJQTTicketFrom,SJQTTicketTo
    }

    /**
     * setCurrentInput sets SEARCHING for non-empty text and BROWSING for empty text. Every
     * visibility validator requires SEARCHING.
     */
    public enum SearchState {
        BROWSING,
        SEARCHING
    }

    public MutableLiveData<String> searchInput = new MutableLiveData<>();
    public MutableLiveData<Boolean> searchFocused = new MutableLiveData<>();
    public MutableLiveData<String> searchError = new MutableLiveData<>();

    public final StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();
    public final BookmarkHistoryDatabase appSettings = new BookmarkHistoryDatabase(MTRMobileApplication.getInstance());

    public final MutableLiveData<SearchState> searchState = new MutableLiveData<>();
    /**
     * String resource id for the empty-state message, chosen in init from searchTarget.
     */
    public ObservableInt emptyMessageRes = new ObservableInt();
    public SearchTarget searchTarget;
    public MutableLiveData<SearchTab> selectedTab = new MutableLiveData<>();
    /**
     * Sort cycle for the LR tab, walked in order by nextSortOrder and wrapping from the last entry
     * to the first.
     */
    private AppUtils.SortMethod[] sortOptionsLr = new AppUtils.SortMethod[]{
            AppUtils.SortMethod.kAlphabetic,
            AppUtils.SortMethod.kLine,
            AppUtils.SortMethod.kLrZone
    };
    /**
     * Sort cycle for the MTR tab, so repeated taps alternate between alphabetic and line order.
     */
    private AppUtils.SortMethod[] sortOptionsMtr = new AppUtils.SortMethod[]{
            AppUtils.SortMethod.kAlphabetic,
            AppUtils.SortMethod.kLine
    };
    /**
     * Both sort orders start at kLine in the constructor and are reset to kLine whenever their tab
     * is entered from another tab.
     */
    public MutableLiveData<AppUtils.SortMethod> mtrSortOrder = new MutableLiveData<>();
    public MutableLiveData<AppUtils.SortMethod> lrSortOrder = new MutableLiveData<>();

    /**
     * Text passed in through the extras by init. It is only stored here.
     */
    public String searchText;

    public final MutableLiveData<ArrayList<TrainTripPlannerSearchHistory>> searchHistory = new MutableLiveData<>();
    /**
     * Station and POI list built from searchHistory using stationBaseInfo. It feeds historyItems.
     */
    private final MutableLiveData<ArrayList<AbstractStationOrPOI>> rawStationResults = new SearchHistoryLiveData(searchHistory, stationBaseInfo);
    /**
     * Only init is overridden, so how the noHistory and tab flags combine into the exposed Boolean
     * is decided by FormValidator's own resolve.
     */
    public final LiveData<Boolean> hasNoHistory = new FormValidator() {
        @Override
        protected void init() {
            // noHistory is true only for a non-null empty list. The tab flag is true only on the
            // History tab.
            importSource(searchHistory, list -> set("noHistory",list != null && list.size() == 0));
            importSource(selectedTab, t    -> setTabFlag(t));
        }

        private void setTabFlag(SearchTab t) {
            set("tab", t == SearchTab.TabHistorySelected);
        }
    };
    /**
     * Wraps at most the first 20 history entries for display. For example, a 35-entry list yields
     * entries 0 to 19 and a 5-entry list yields all 5. A null list passes through as null.
     */
    public final LiveData<ArrayList<StationOrPoiWrapper>> historyItems = Transformations.map(rawStationResults, list -> {
                if (list == null) return null;
                int max = 20;
                int size = Math.min(max, list.size());
                ArrayList<StationOrPoiWrapper> result = new ArrayList<>(max);
                for (int idx = 0; idx < size; idx++)
                    result.add(StationOrPoiWrapper.of(list.get(idx)));
                return result;
            }
    );

    /**
     * Latest text from setCurrentInput. startNewSearch reads it both to build a task and to check
     * whether the text moved on while that task ran.
     */
    public ObservableField<String> searchQuery = new ObservableField<>("");

    /**
     * Most recently started task, which may still be running. currentTask only receives a task
     * once it has completed.
     */
    public final MutableLiveData<SearchTask> searchTask = new MutableLiveData<>();

    /**
     * Changed only through setBusy.
     */
    public final MutableLiveData<Boolean> isBusy = new MutableLiveData<Boolean>(false);
    /**
     * Follows the loading flag of whichever task searchTask holds now, so the loading state always
     * refers to the newest search.
     */
    private final LiveData<Boolean> loadingTaskState = ObservableTransforms.switchMap(this.searchTask, t -> getPredictionSource(t));

    /**
     * Google prediction responses of the newest task, which is the one setFetchPlaces asks to
     * query Google.
     */
    public final LiveData<Resource<Pair<String, ArrayList<AutocompletePrediction>>>>  googlePredictions = Transformations.switchMap(this.searchTask, t -> getTaskStatus(t));

    //region Search result status
    private final MutableLiveData<SearchTask> currentTask = new MutableLiveData<>();
    /**
     * These three follow the task on screen (currentTask), not the running one: its MTR-complete
     * flag, its Google-complete flag and its no-results source.
     */
    private final LiveData<Boolean> mtrLoaded = ObservableTransforms.switchMap(currentTask, t -> getTaskDataSource(t));
    private final LiveData<Boolean> gmLoaded = ObservableTransforms.switchMap(currentTask, t -> t != null ? t.googleCompleted : null);
    private final LiveData<Boolean> gmEmpty = Transformations.switchMap(currentTask, t -> {
        return getTaskItems(t);
    });
    //endregion
    //region Final State
    public final LiveData<ArrayList<StationOrPoiWrapper>> hrResults = Transformations.switchMap(this.currentTask, t -> {
        // Each result list switches to the matching list of the displayed task. With no task, it
        // switches to a valueless MutableLiveData, so no new list is emitted.
        return t != null ? t.hrStations : new MutableLiveData<>();
    });
    public final LiveData<ArrayList<StationOrPoiWrapper>> lrResults = Transformations.switchMap(this.currentTask, t -> {
        return t != null ? t.lrStations : new MutableLiveData<>();
    });
    public final LiveData<ArrayList<StationOrPoiWrapper>> poiResults = Transformations.switchMap(this.currentTask, t -> {
        return t != null ? t.signages : new MutableLiveData<>();
    });
    public final LiveData<ArrayList<GooglePlacePrediction>> googleResults = Transformations.switchMap(this.currentTask, t -> {
        return t != null ? t.googleResultsLive : new MutableLiveData<>();
    });
    public final FormValidator showGoogleSection = new FormValidator() {
        @Override
        protected boolean resolve() {
            // The Google section stays visible while searching until Google has loaded and
            // reported no results. For example, searching and not loaded gives true, while
            // searching, loaded and empty gives false.
            return get("isSearching") && (!get("isGMLoaded") || !get("isEmpty"));
        }

        @Override
        protected void init() {
            importSource(searchState, v -> setSearching(v));
            importSource(gmLoaded, v -> set("isGMLoaded",Boolean.TRUE.equals(v)));
            importSource(gmEmpty, v -> set("isEmpty",Boolean.TRUE.equals(v)));
        }

        private void setSearching(SearchState v) {
            set("isSearching", SearchState.SEARCHING.equals(v));
        }
    };
    public final FormValidator showNoResultsMessage = new FormValidator() {
        @Override
        protected boolean resolve() {
            LogUtil2.logErrorMessage("showNoResultsMessage", "isSearching = " + get("isSearching") + " isEmpty = " + get("isEmpty") + " isGMLoaded = " + get("isGMLoaded") + " hasLoadingTask = " + get("hasLoadingTask"));
            // The message needs all four conditions: searching, Google loaded, empty, and no task
            // loading. A loaded, empty result is therefore hidden while a newer search is still
            // running. Each evaluation is also written to the error log.
            return get("isSearching") && get("isEmpty") && get("isGMLoaded") && !get("hasLoadingTask");
        }

        @Override
        protected void init() {
            importSource(searchState, v -> setSearching(v));
            importSource(gmLoaded, v -> set("isGMLoaded",Boolean.TRUE.equals(v)));
            importSource(gmEmpty, v -> set("isEmpty",Boolean.TRUE.equals(v)));
            importSource(loadingTaskState, v -> setLoadingTask(v));
        }

        private void setSearching(SearchState v) {
            set("isSearching", SearchState.SEARCHING.equals(v));
        }

        private void setLoadingTask(Boolean v) {
            set("hasLoadingTask",Boolean.TRUE.equals(v));
        }
    };
    public final FormValidator showAllNoResults = new FormValidator() {
        @Override
        protected boolean resolve() {
            LogUtil2.logErrorMessage("showNoResultsMessage", "isSearching = " + get("isSearching") + " isHrEmpty = " + get("isHrEmpty") + " isLrEmpty = " + get("isLrEmpty") + " isPoiEmpty = " + get("isPoiEmpty") + " hasLoadingTask = " + get("hasLoadingTask"));
            // Shown only when the HR, LR and POI lists of the displayed task are all empty and
            // nothing is loading. Google results take no part in this check.
            return get("isSearching") && get("isHrEmpty") && get("isLrEmpty") && get("isPoiEmpty") && !get("hasLoadingTask");
        }

        @Override
        protected void init() {
            importSource(searchState, v -> setSearching(v));
            importSource(hrResults, v -> setHrEmpty(v));
            importSource(lrResults, v -> setLrEmpty(v));
            importSource(poiResults, v -> setPoiEmpty(v));
            importSource(loadingTaskState, v -> setLoadingTask(v));
        }

        private void setSearching(SearchState v) {
            set("isSearching", SearchState.SEARCHING.equals(v));
        }

        // Reads the emptiness of the list just emitted by hrResults. The LR and POI setters below
        // do the same for their own lists.
        private void setHrEmpty(ArrayList v) {
            set("isHrEmpty",Boolean.TRUE.equals(v.isEmpty()));
        }

        private void setLrEmpty(ArrayList v) {
            set("isLrEmpty",Boolean.TRUE.equals(v.isEmpty()));
        }

        private void setPoiEmpty(ArrayList v) {
            set("isPoiEmpty",Boolean.TRUE.equals(v.isEmpty()));
        }

        private void setLoadingTask(Boolean v) {
            set("hasLoadingTask",Boolean.TRUE.equals(v));
        }
    };
    public final FormValidator showLoadingIndicator = new FormValidator() {
        @Override
        protected boolean resolve() {
            // The spinner shows whenever the newest task is loading and the screen is in search
            // mode.
            return get("isSearching") && get("hasLoadingTask");
        }

        @Override
        protected void init() {
            importSource(searchState, v -> setSearching(v));
            importSource(loadingTaskState, v -> set("hasLoadingTask", Boolean.TRUE.equals(v)));
        }

        private void setSearching(SearchState v) {
            set("isSearching", SearchState.SEARCHING.equals(v));
        }
    };
    //endregion

    public final FormValidator showMtrSearching = new FormValidator() {
        // The MTR section appears once the displayed task has finished its MTR part, but it is
        // hidden again while a newer task is loading.
        @Override
        protected boolean resolve() {
            return get("isSearching") && !get("hasLoadingTask") && get("isMTRLoaded");
        }

        @Override
        protected void init() {
            importSource(searchState, v -> setSearching(v));
            importSource(mtrLoaded, v -> set("isMTRLoaded",Boolean.TRUE.equals(v)));
            importSource(loadingTaskState, v -> set("hasLoadingTask",Boolean.TRUE.equals(v)));
        }

        private void setSearching(SearchState v) {
            set("isSearching", SearchState.SEARCHING.equals(v));
        }
    };

    /**
     * Returns the option after value in options, wrapping to the first. For example, kLrZone in
     * the LR array gives kAlphabetic. The result is null when value is not in the array, such as
     * null or kLrZone against the MTR array.
     */
    private AppUtils.SortMethod nextSortOrder(AppUtils.SortMethod value, AppUtils.SortMethod[] options) {
        for (int idx = 0; idx < options.length; idx++) {
            if (options[idx] == value) {
                if (idx == options.length - 1)
                    return options[0];
                else
                    return options[idx + 1];
            }
        }
        return null;
    }

    /**
     * Starts a task for the current searchQuery and publishes it as searchTask. When the task
     * finishes, its done observer promotes it to the screen and, if the text has since changed,
     * chains the next search.
     */
    private synchronized void startNewSearch(LifecycleOwner lifecycleOwner) {
        SearchTask t = new SearchTask(searchQuery.get());
        // The MTR search starts before the task is published, so observers of searchTask see a
        // task that is already running.
        t.searchMtr();
        t.done.observe(lifecycleOwner, v -> {
            // Only the true signal means finished. False emissions are ignored.
            if (!v) return;
            // A task that is done but not completed leaves the previously shown results in place.
            if (t.isCompleted())
                currentTask.setValue(t);
            // The task's query was fixed at construction, so it is compared with the latest
            // searchQuery here. Empty text or the query already shown needs no new search.
            String current = searchQuery.get();
            SearchTask shown = currentTask.getValue();
            // Example: task "ad" finishes while the text is "adm" and the screen shows "a", so a
            // search for "adm" starts. If the text is still "ad", or "adm" is already shown, the
            // chain stops.
            if (current != null && !current.isEmpty() && t.query.equals(current) == false
                    && (shown == null || !current.equals(shown.query)))
                startNewSearch(lifecycleOwner);
        });
        // Published after the observer is attached, so the done callback is registered before
        // anyone can act on the new task.
        searchTask.setValue(t);
    }

    /**
     * Defaults before init: the History tab, browsing mode and line order on both tabs.
     */
    public MapSearchViewModel() {
        selectedTab.setValue(SearchTab.TabHistorySelected);
        searchState.setValue(SearchState.BROWSING);
        mtrSortOrder.setValue(AppUtils.SortMethod.kLine);
        lrSortOrder.setValue(AppUtils.SortMethod.kLine);
    }

    /**
     * extras must not be null because it is dereferenced directly. The searchTarget value must
     * deserialize to a SearchTarget, or the cast fails.
     */
    public void init(Bundle extras) {
        searchText = extras.getString("searchText");
        searchTarget = (SearchTarget) extras.getSerializable("searchTarget");

        // Default message. It stays in place for None, for a missing target, and for any target
        // not matched below.
        emptyMessageRes.set(R.string.Button_set_none);
        if (searchTarget == SearchTarget.From) {
            emptyMessageRes.set(R.string.Button_set_from);
        } else if (searchTarget == SearchTarget.To) {
            emptyMessageRes.set(R.string.Button_set_to);
        } else if (searchTarget == SearchTarget.BookMarksHome) {
            emptyMessageRes.set(R.string.v3_set_home);
            // Bookmark targets open on the MTR tab instead of the History tab.
            selectedTab.setValue(SearchTab.TabMtrSelected);
        } else if (searchTarget == SearchTarget.BookMarksOffice) {
            emptyMessageRes.set(R.string.v3_set_office);
            selectedTab.setValue(SearchTab.TabMtrSelected);
        }else if (searchTarget == SearchTarget.SJQTTicketFrom) {
            emptyMessageRes.set(R.string.ticket_purchase_sjqr_search_from);
        }
        else if (searchTarget == SearchTarget.SJQTTicketTo) {
            emptyMessageRes.set(R.string.ticket_purchase_sjqr_search_to);
        }
    }

    /**
     * Drives every search from the typed text. input must be non-null. At most one new task is
     * started here, because follow-up searches for text typed during a run are chained by
     * startNewSearch's done observer.
     */
    public synchronized void setCurrentInput(LifecycleOwner lifecycleOwner, String input) {

        searchQuery.set(input);

        boolean isCurrentlySearching = !input.isEmpty();
        searchState.setValue(isCurrentlySearching ? SearchState.SEARCHING : SearchState.BROWSING);

        SearchTask t = searchTask.getValue();
        // Clearing the text cancels any running task and shows a DefaultSearchTask, so the result
        // LiveData switch to that task instead of a null task.
        if (input.isEmpty()) {
            if (t != null && !t.isDone())
                t.cancel();
            currentTask.setValue(new DefaultSearchTask());
            return;
        }

        // The text matches what is already on screen, so a still-running task for other text is
        // cancelled rather than left to replace those results.
        if (currentTask.getValue() != null && input.equals(currentTask.getValue().query)) {
            if (t != null && !t.isDone())
                t.cancel();
        } else if (t == null || t.isDone()) {
            startNewSearch(lifecycleOwner);
        } else if (!input.equals(t.query)) {
            if (t.query.length() == 1) {
                t.cancel();
            }
        }
    }

    /**
     * Adds a Google lookup to the newest task. It does nothing before the first search has
     * started.
     */
    public void setFetchPlaces(GeoDataClient googleClient) {
        if (searchTask.getValue() == null) return;
        searchTask.getValue().searchGoogle(googleClient);
    }

    /**
     * Logs an analytics event for the tapped tab. A repeat tap on the MTR or LR tab advances that
     * tab's sort order, and arriving from another tab resets it to kLine.
     */
    public void onTabSelected(SearchTab tab) {
        SearchTab previous = selectedTab.getValue();
        //Tab clicked twice handling
        switch (tab) {
            case TabHistorySelected:
                AnalyticsTracker.getInstance().logEvent("Train Trip Planner > Search Page > History", null);
                break;
            case TabLrSelected:
                if (previous == SearchTab.TabLrSelected) {
                    AppUtils.SortMethod nextSort = nextSortOrder(mtrSortOrder.getValue(), sortOptionsMtr);
                    Map<String, String> params = new HashMap<>();
                    params.put("by", nextSort == AppUtils.SortMethod.kLine ? "Line" : "Alphabetically");
                    params.put("type", "LR");
                    // The LR order cycles through the three LR options: kLine to kLrZone to
                    // kAlphabetic and back to kLine.
                    lrSortOrder.setValue(nextSortOrder(lrSortOrder.getValue(), sortOptionsLr));
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("by", "Line");
                    params.put("type", "LR");
                    lrSortOrder.setValue(AppUtils.SortMethod.kLine);
                }

                AnalyticsTracker.getInstance().logEvent("Train Trip Planner > Search Page > LR", null);
                break;
            case TabMtrSelected:
                if (previous == SearchTab.TabMtrSelected) {
                    AppUtils.SortMethod nextSort = nextSortOrder(mtrSortOrder.getValue(), sortOptionsMtr);
                    Map<String, String> params = new HashMap<>();
                    params.put("by", nextSort == AppUtils.SortMethod.kLine ? "Line" : "Alphabetically");
                    params.put("type", "HR");
                    // The MTR order alternates between kLine and kAlphabetic.
                    mtrSortOrder.setValue(nextSort);
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("by", "Line");
                    params.put("type", "HR");
                    mtrSortOrder.setValue(AppUtils.SortMethod.kLine);
                }

                AnalyticsTracker.getInstance().logEvent("Train Trip Planner > Search Page > MTR", null);
                break;
        }

        // The tab is written only when it changes, so a repeat tap does not re-emit selectedTab to
        // its observers.
        MapSearchViewModel.SearchTab selected = selectedTab.getValue();
        if (selected != tab) {
            selectedTab.setValue(tab);
        }
    }

    /**
     * Maps a task to its loading source. A null task maps to a null source.
     */
    private static ObservableValue getPredictionSource(SearchTask t) {
        return t != null ? t.loading : null;
    }

    /**
     * Gives the task's Google response stream to googlePredictions.
     */
    private static LiveData getTaskStatus(SearchTask t) {
        return t.googleResponse;
    }

    /**
     * Maps the displayed task to its MTR-complete source, or to null when there is no task.
     */
    private static ObservableValue getTaskDataSource(SearchTask t) {
        return t != null ? t.mtrCompleted : null;
    }

    /**
     * Maps the displayed task to its no-results source, which feeds gmEmpty.
     */
    private static LiveData getTaskItems(SearchTask t) {
        return t != null ? t.getNoResults() : null;
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void setBusy(Boolean busy){
        isBusy.setValue(busy);
    }
}
