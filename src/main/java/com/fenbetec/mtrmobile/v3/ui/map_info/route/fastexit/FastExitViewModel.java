/*
 * Holds the state of the exit picker: init reads the origin, destination and hashtable from the
 * launch extras, then loads the destination station's exits and landmarks from the repository. The
 * landmarks also feed the GroupSearcher that answers text queries. searchResults is derived from
 * searchQuery, and mode and selectedTab start as BROWSING and 1.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route.fastexit;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.station.model.GroupSearcher;
import app.transit.ui.LineResources;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.HashtableContainer;

import java.util.List;

public class FastExitViewModel extends ViewModel {

    public enum SearchMode {
        BROWSING,
        SEARCHING,
    }

    public HRStation station;
    public HashtableContainer hashtable;
    List stationExits;
    List landmarks;
    /**
     * Taken from the repository once, when the view model is created.
     */
    private final StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();
    private final GroupSearcher searchHelper = new GroupSearcher();
    public MutableLiveData sourceScreen = new MutableLiveData();
    public MutableLiveData screenName = new MutableLiveData();

    public String origin = null;
    public String destination = null;

    public final MutableLiveData searchQuery = new MutableLiveData();
    /**
     * Transformations.map runs searchFor each time searchQuery changes while searchResults has an
     * active observer.
     */
    public final LiveData searchResults = Transformations.map(searchQuery, (query) -> searchFor((String) query));
    public final MutableLiveData mode = new MutableLiveData();
    /**
     * 1 means the exit tab and 2 the landmark tab.
     */
    public final MutableLiveData selectedTab = new MutableLiveData();

    public FastExitViewModel() {
        mode.setValue(SearchMode.BROWSING);
        selectedTab.setValue(1);
        sourceScreen.setValue("TrainTripPlanner");
        screenName.setValue("FastExit");
    }

    private GroupSearcher.GroupSearchResult searchFor(String query)
    {
        return searchHelper.search(query);
    }

    void clearSearchQuery()
    {
        // Setting an empty string still emits, so searchFor runs once more with "".
        searchQuery.setValue("");
    }

    public LiveData getMode() {
        return mode;
    }

    void setSelectedTab(Integer value) {
        selectedTab.setValue(value);
    }

    void setMode(SearchMode newMode) {
        mode.setValue(newMode);
    }

    /**
     * Returns false for a null bundle, a missing oValue or dValue, any of the three repository
     * responses not yet loaded, or no station for the destination code.
     */
    public boolean init(Bundle data)
    {
        if (data == null) {
            return false;
        }

        origin = data.getString("oValue");
        destination = data.getString("dValue");
        hashtable = (HashtableContainer)data.getSerializable("intent_key_hashtable_data");

        if (null == origin || null == destination) {
            return false;

        } else {
            // Only the destination is converted to the legacy code; later lookups and the values
            // passed onward use the converted form, while origin is kept as given.
            destination = LineResources.toLegacyLineCode(destination);
            if (null == stationBaseInfo.getHRStationsResponse()
                    || null == stationBaseInfo.getStationExitsResponse()
                    || null == stationBaseInfo.getMTRSignagesResponse()) {
                return false;
            }

            station = stationBaseInfo.getHRStationsResponse().getStation(destination);
            if (null == station) {
                return false;
            }

            stationExits = stationBaseInfo.getStationExitsResponse().getStationExits(destination);
            landmarks = stationBaseInfo.getMTRSignagesResponse().getLandmarksByStationID(destination);
            // The searcher gets the same landmark list the landmark tab shows, so text searches
            // cover only this station's landmarks.
            searchHelper.setItems(landmarks);
            return true;
        }
    }
}
