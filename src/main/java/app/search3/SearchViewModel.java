/*
 * Holds the search screen's state as LiveData chains built around two task slots: searchResult,
 * the latest started SearchTask, and selectedSearch, the last task that completed. search()
 * decides whether to start, cancel or skip a task; startSearch observes each task's finished state
 * and promotes completed tasks into selectedSearch, restarting when the query changed meanwhile.
 * The flag validators are built from these chains to drive what the view shows, and selectTab
 * switches tabs and toggles the sort order.
 */
package app.search3;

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
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import app.livedata.LiveDataTransformations;
import app.livedata.ObservableLiveData;
import app.location2.PoiItem;
import app.search2.EmptySearchTask;
import app.search2.SearchTask;
import app.trip.history.HistoryStationLiveData;

import java.util.ArrayList;

public class SearchViewModel extends ViewModel {
    public String searchText;
    public RouteEnd endPoint;
    /**
     * Read by the HistoryStationLiveData initializer below, so it must stay declared before that
     * field.
     */
    public final StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();
    //  Search Mode
    public enum SearchMode { BROWSING, SEARCHING }
    public enum RouteEnd { From, To, None }
    /**
     * Untyped, so the flag classes cast its values to SearchMode.
     */
    public final MutableLiveData mode = new MutableLiveData<>();
    //  Tab Selection
    public enum Tab { TabHistorySelected, TabStationSelected }
    public ObservableInt emptyTextRes = new ObservableInt();
    public MutableLiveData<Tab> tab = new MutableLiveData<>();
    public MutableLiveData<MtrUtils.SortMethod> lineType = new MutableLiveData<>();
    //  Suggestion from History

    public final MutableLiveData<ArrayList<AbstractStationOrPOI>> suggestions = new MutableLiveData<>();
    /**
     * Wraps suggestions together with stationBaseInfo. The raw casts let its result be stored as
     * the same list type that suggestionItems maps.
     */
    private final MutableLiveData<ArrayList<AbstractStationOrPOI>> suggestionsSource = (MutableLiveData) new HistoryStationLiveData(
        (LiveData) suggestions, stationBaseInfo
    );
    //  At most 20 items
    public final LiveData<ArrayList> suggestionItems = Transformations.map(suggestionsSource, source -> {
        return toSearchItems(source);
    });
    /**
     * HistoryFlags reads suggestions and tab in its constructor, so both must be initialized above
     * this field.
     */
    public final LiveData historyFlags = new HistoryFlags(this);
    //  Search box text
    public ObservableField<String> searchQuery = new ObservableField<>("");
    //  Latest started search task

    public final MutableLiveData<SearchTask> searchResult = new MutableLiveData<>();
    /**
     * These three follow the latest started task, so they switch as soon as a new task is
     * published, before it finishes.
     */
    public final LiveData<Integer> stationItems
        = Transformations.switchMap(searchResult, SearchViewModel::stationOf);
    private final LiveData<Boolean> nearbySection
        = LiveDataTransformations.switchMap(searchResult, SearchViewModel::nearbyOf);

    public final LiveData<ArrayList> poiItems =
        Transformations.switchMap(searchResult, SearchViewModel::poiOf);

    //  Last completed search task

    private final MutableLiveData<SearchTask> selectedSearch = new MutableLiveData<>();

    /**
     * The chains below follow selectedSearch, so they change only after a task completes, not when
     * a new one starts.
     */
    private final LiveData<Boolean> alphaSection
        = LiveDataTransformations.switchMap(selectedSearch, SearchViewModel::alphaOf);
    private final LiveData<Boolean> lineSection
        = LiveDataTransformations.switchMap(selectedSearch, SearchViewModel::lineOf);
    private final LiveData<Boolean> matchingItems
        = Transformations.switchMap(selectedSearch, SearchViewModel::matchingOf);
    public final LiveData<ArrayList> exitItems
        = Transformations.switchMap(selectedSearch, SearchViewModel::exitOf);
    public final LiveData<ArrayList> transferItems
        = Transformations.switchMap(selectedSearch, SearchViewModel::transferOf);
    public final LiveData<ArrayList> platformItems
        = Transformations.switchMap(selectedSearch, SearchViewModel::platformOf);

    /**
     * The validators are built last because each one's constructor reads the LiveData fields
     * above. Declaring them earlier would make those reads see null fields.
     */
    public final FormValidator searchValidator = new SearchStateFlags(this);

    public final FormValidator emptyValidator = new EmptyLoadingFlags(this);
    public final FormValidator loadingValidator = new LoadingFlags(this);
    public final FormValidator mtrValidator = new MtrLoadedFlags(this);

    /**
     * Starts on the history tab, in browsing mode, with line ordering.
     */
    public SearchViewModel() {
        tab.setValue(Tab.TabHistorySelected);
        mode.setValue(SearchMode.BROWSING);
        lineType.setValue(MtrUtils.SortMethod.kLine);
    }

    static LiveData<Boolean> getMatchingItems(SearchViewModel viewModel) {
        return viewModel.matchingItems;
    }
    static LiveData<Boolean> getAlphaSection(SearchViewModel viewModel) {
        return viewModel.alphaSection;
    }
    static LiveData<Boolean> getLineSection(SearchViewModel viewModel) {
        return viewModel.lineSection;
    }
    static LiveData<Boolean> getNearbySection(SearchViewModel viewModel) {
        return viewModel.nearbySection;
    }

    /**
     * Converts at most 20 entries to PoiItems and keeps their order. A list of 35 gives its first
     * 20, a list of 5 gives all 5, and null stays null.
     */
    private static ArrayList toSearchItems(ArrayList source) {
        if (source == null) return null;
        var okLimit = Math.min(20, source.size());
        var searchItems = new ArrayList(20);
        for (var i = 0; i < okLimit; i++) {
            searchItems.add(PoiItem.of((AbstractStationOrPOI)source.get(i)));
        }
        return searchItems;
    }
    private static LiveData<Integer> stationOf(SearchTask task) {
        // With no task, an empty MutableLiveData gives switchMap a source that never emits, rather
        // than a null source.
        return task != null ? task.progressSignal : new MutableLiveData<>();
    }
    private static ObservableLiveData<Boolean> nearbyOf(SearchTask task) {
        return task != null ? task.loadingState : null;
    }
    private static LiveData<ArrayList> poiOf(SearchTask task) {
        return task.loadingStatus;
    }
    private static ObservableLiveData<Boolean> alphaOf(SearchTask task) {
        return task != null ? task.mtrCompletedState : null;
    }
    private static ObservableLiveData<Boolean> lineOf(SearchTask task) {
        return task != null ? task.googleCompletedState : null;
    }
    private static LiveData<Boolean> matchingOf(SearchTask task) {
        return task != null ? task.getNoResults() : null;
    }
    private static LiveData<ArrayList> exitOf(SearchTask task) {
        return task != null ? (LiveData) task.hrStationResults : new MutableLiveData<>();
    }
    private static LiveData<ArrayList> transferOf(SearchTask task) {
        return task != null ? task.signageResults : new MutableLiveData<>();
    }
    private static LiveData<ArrayList> platformOf(SearchTask task) {
        return task != null ? task.googlePredictions : new MutableLiveData<>();
    }

    /**
     * Builds a task for the current query, starts its MTR search, and subscribes to finishedState
     * before publishing the task as searchResult.
     */
    private synchronized void startSearch(LifecycleOwner lifecycleOwner) {
        var newTask = new SearchTask(searchQuery.get());
        newTask.searchMtr();
        newTask.finishedState.observe(lifecycleOwner, (Boolean loaded) -> {
            onSearchLoaded(newTask, lifecycleOwner, loaded);
        });
        searchResult.setValue(newTask);
    }

    /**
     * Only a completed task replaces selectedSearch. If the query changed while the task ran, a
     * new search starts for the current text, which is how terms typed during a running search are
     * picked up.
     */
    private void onSearchLoaded(SearchTask task, LifecycleOwner lifecycleOwner, Boolean loaded) {
        if (!loaded) return;
        if (task.isCompleted()) {
            selectedSearch.setValue(task);
        }
        //  Keep refresh if the term is changed
        if (!task.query.equals(searchQuery.get())) {
            startSearch(lifecycleOwner);
        }
    }


    //  Search Flow:
    //  1. User interaction on the view will call search here
    synchronized public void search(LifecycleOwner lifecycleOwner, String term) {
        searchQuery.set(term);
        // The mode is set before every early return, so the flags see the new mode on each path.
        mode.setValue(!(term.isEmpty()) ? SearchMode.SEARCHING : SearchMode.BROWSING);
        var current = searchResult.getValue();
        //  Empty new value
        if (term.isEmpty()) {
            //  Kill task and return
            if (current != null && !current.isDone()) current.cancel();
            // An EmptySearchTask, rather than null, keeps the selectedSearch-based chains pointed
            // at a task after the term is cleared.
            selectedSearch.setValue(new EmptySearchTask());
            return;
        }
        //  Nothing changed
        if (selectedSearch.getValue() != null && term.equals(selectedSearch.getValue().query)) {
            //  Kill related task
            if (current != null && !current.isDone()) current.cancel();
            return;
        }
        //  Ongoing task
        if (current != null && !current.isDone()) {
            //  Skip if the ongoing task is same to the new term
            if (term.equals(current.query)) return;
            //  Or kill 1 char task for restarting, but not the rest
            if (current.query.length() == 1) current.cancel();
            return;
        }
        // 3. Start a new task
        //  Only reachable when
        //  - New Term
        //  - Previous finished (Done or Canceled)
        startSearch(lifecycleOwner);
    }

    /**
     * Adds the Google lookup to the latest started task. It does nothing if no search has started.
     */
    public void loadGeoData(GeoDataClient googleGeoClient) {
        if (this.searchResult.getValue() == null) return;
        this.searchResult.getValue().searchGoogle(googleGeoClient);
    }
    /**
     * Choosing the station tab while it is already selected toggles lineType between kLine and
     * kAlphabetic. Coming from the history tab, it only switches the tab.
     */
    public void selectTab(Tab selection) {
        var current = tab.getValue();
        switch (selection) {
            case TabStationSelected:
                if (current != Tab.TabStationSelected) break;
                var currentType = lineType.getValue();
                var newType = currentType == MtrUtils.SortMethod.kLine
                    ? MtrUtils.SortMethod.kAlphabetic
                    : MtrUtils.SortMethod.kLine;
                lineType.setValue(newType);
                break;
        }
        // The tab is set only when it changes, so tab observers such as HistoryFlags get no
        // repeated values.
        if (tab.getValue() != selection) tab.setValue(selection);
    }
    /**
     * Needs a non-null Bundle and reads the "searchText" key from it.
     */
    public void init(Bundle searchIn) {
        searchText = searchIn.getString("searchText");
        emptyTextRes.set(R.string.Button_set_none);
    }

}
