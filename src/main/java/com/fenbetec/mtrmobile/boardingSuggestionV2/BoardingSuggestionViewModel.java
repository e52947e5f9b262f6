/*
 * Holds the screen state for boarding suggestions at a destination station. init reads origin,
 * destination and a serializable container from a Bundle, resolves the destination station from
 * repository data, and loads its exits and landmarks. Landmarks feed a GroupSearcher, and each
 * query string posted to searchQuery is mapped through it into searchResults. Browse/search mode
 * and the selected index are exposed as LiveData with defaults set at construction.
 */
package com.fenbetec.mtrmobile.boardingSuggestionV2;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.HashtableContainer;

import app.station.model.GroupSearcher;
import app.transit.ui.LineResources;

import java.util.List;

public class BoardingSuggestionViewModel extends ViewModel {

    public enum SearchMode {
        BROWSING, SEARCHING
    }

    public HashtableContainer hashtableData;
    /**
     * Taken from Repository once at construction; init checks its three responses, which may still
     * be null when it runs.
     */
    private final StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();

    private final GroupSearcher suggestionHelper = new GroupSearcher();

    public HRStation station;
    List stationExits;
    List landmarks;

    public MutableLiveData sourceFeature = new MutableLiveData(), selectedFeature = new MutableLiveData();
    public String origin = null, destination = null;

    public MutableLiveData<String> searchQuery = new MutableLiveData<>();
    /**
     * Each value set on searchQuery is passed to the GroupSearcher search. Results only reflect
     * landmarks after init has handed them to suggestionHelper.
     */
    public LiveData<GroupSearcher.GroupSearchResult> searchResults = Transformations.map(searchQuery, (x) -> suggestExits(this, x));

    private static GroupSearcher.GroupSearchResult suggestExits(BoardingSuggestionViewModel res, String s) {
        return res.findSuggestions(s);
    }

    private GroupSearcher.GroupSearchResult findSuggestions(String s) {
        return suggestionHelper.search(s);
    }

    void clearSearch() {
        // An empty string still flows through searchResults, so the searcher is asked for the
        // empty query rather than the results being set to null.
        searchQuery.setValue("");
    }

    public final MutableLiveData<SearchMode> mode = new MutableLiveData<>();
    final MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();

    {
        // Runs for every instance at construction, so observers see browsing mode, index 1 and
        // both feature tags before any setter is called.
        mode.setValue(SearchMode.BROWSING);
        selectedIndex.setValue(1);

        sourceFeature.setValue("TrainTripPlanner");
        selectedFeature.setValue("FastExit");

    }

    public LiveData<SearchMode> getMode(){
        return mode;
    }

    void setSelectedIndex(Integer index) {
        selectedIndex.setValue(index);
    }

    void setMode(SearchMode searchMode) {
        this.mode.setValue(searchMode);
    }


    /**
     * Returns true only when the bundle has both origin and destination, all three repository
     * responses are loaded, and the converted destination code matches a station. hashtableData is
     * assigned before these checks, so it may be set even when this returns false.
     */
    public boolean init(Bundle bundle) {
        if(bundle == null)
            return false;
        origin = bundle.getString("oValue");
        destination = bundle.getString("dValue");
        hashtableData = (HashtableContainer) bundle.getSerializable("intent_key_hashtable_data");

        if (origin == null || destination == null) {
            return false;
        }
        // Only destination is converted and used for lookups; origin is kept as received.
        destination = LineResources.toLegacyLineCode(destination);
        if(stationBaseInfo.getHRStationsResponse() == null || stationBaseInfo.getStationExitsResponse() == null || stationBaseInfo.getMTRSignagesResponse() == null)
            return false;

        station = stationBaseInfo.getHRStationsResponse().getStation(destination);

        if(station == null)
            return false;

        stationExits = stationBaseInfo.getStationExitsResponse().getStationExits(destination);
        landmarks = stationBaseInfo.getMTRSignagesResponse().getLandmarksByStationID(destination);
        suggestionHelper.setItems(landmarks);
        return true;
    }
}
