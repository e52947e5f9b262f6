/*
 * Holds the state of the exit selection screen for a trip's destination station: the display mode,
 * the current tab, the search keyword, and the station's exits and landmarks. The constructor
 * wires searchKeyword into filteredLandmarks through Transformations.map, so each keyword is
 * matched against the landmarks held by the search helper. init must succeed first, because it is
 * the step that hands those landmarks to the helper. BSSelectExitBinding observes these LiveData
 * and writes typed text back into searchKeyword.
 */
package com.fenbetec.mtrmobile.BoardingSuggestion;

import app.attraction.model.SignageGroup;
import com.cp.mtrapi.object.Signage;
import java.util.ArrayList;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.StationExit;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.HashtableContainer;
import com.fenbetec.mtrmobile.CommonNewTTP.P2PJP_LineInfo;
import com.fenbetec.mtrmobile.indexDisplay.data.Landmark;
import com.fenbetec.mtrmobile.indexDisplay.helper.LandmarkSearchAdapterHelper;

import java.util.List;

public class BSSelectExitViewModel extends ViewModel {

    public enum DISPLAY_STATE {BROWSING, SEARCHING}

    static final int TAB_EXITS = 1;
    static final int TAB_LANDMARKS = 2;
    /**
     * Starts as BROWSING; the binding shows the browsing views only in that state.
     */
    public final MutableLiveData<DISPLAY_STATE> displayState = new MutableLiveData<>();
    final MutableLiveData<Integer> currentTab = new MutableLiveData<>();
    private final StationBaseInfo stationBaseInfo;
    private final LandmarkSearchAdapterHelper searchHelper;
    public HRStation hrStation;
    public String originStationID = null;
    public String destinationStationID = null;
    public HashtableContainer routeData;
    public MutableLiveData<String> searchKeyword;

    /**
     * Transformations.map computes only while observed, calling getMatchingLandmarks for each new
     * keyword value.
     */
    public LiveData<LandmarkSearchAdapterHelper.LandmarkMatchList> filteredLandmarks;

    /**
     * Stays null until init succeeds, as does landmarks.
     */
    List<StationExit> stationExits;

    List<Landmark> landmarks;

    public BSSelectExitViewModel() {
        stationBaseInfo = Repository.getStationBaseInfo();
        searchHelper = new LandmarkSearchAdapterHelper();
        searchKeyword = new MutableLiveData<>();
        filteredLandmarks = Transformations.map(searchKeyword, keyword -> searchHelper.getMatchingLandmarks(keyword));
        // These setValue calls require the view model to be created on the main thread, as
        // LiveData.setValue does.
        displayState.setValue(DISPLAY_STATE.BROWSING);
        currentTab.setValue(TAB_EXITS);
    }

    public boolean init(@Nullable final Bundle extras) {
        // Returns false for missing extras, a missing station ID, any of the three repository
        // responses not loaded yet, or an unknown destination; fields assigned before such a
        // return keep their values.
        if (extras == null) return false;

        originStationID = extras.getString("oValue");
        destinationStationID = extras.getString("dValue");
        routeData = (HashtableContainer) extras.getSerializable("intent_key_hashtable_data");

        if (originStationID == null || destinationStationID == null) return false;
        // Every lookup below uses the ID mapped by AELtoTCL, so hrStation, the exits and the
        // landmarks all refer to the same station.
        destinationStationID = P2PJP_LineInfo.AELtoTCL(destinationStationID);

        if (stationBaseInfo.getHRStationsResponse() == null ||
                stationBaseInfo.getStationExitsResponse() == null ||
                stationBaseInfo.getMTRSignagesResponse() == null)
            return false;

        hrStation = stationBaseInfo.getHRStationsResponse().getStation(destinationStationID);
        if (hrStation == null) return false;

        stationExits = stationBaseInfo.getStationExitsResponse().getStationExits(destinationStationID);
        landmarks = toLandmarks(stationBaseInfo.getMTRSignagesResponse().getLandmarksByStationID(destinationStationID));
        // Comes last, so a false return from init never changes what the helper searches.
        searchHelper.setLandmarks(landmarks);
        return true;
    }

    public LiveData<DISPLAY_STATE> getDisplayState() {
        return displayState;
    }

    void setDisplayState(DISPLAY_STATE displayState) {
        this.displayState.setValue(displayState);
    }

    void clearSearchKeyword() {
        // An empty keyword hides the clear icon in the binding and is passed to
        // getMatchingLandmarks like any other value.
        searchKeyword.setValue("");
    }

    void setCurrentTab(@NonNull Integer currentTab) {
        this.currentTab.setValue(currentTab);
    }

    /**
     * The station's signage groups as Landmarks: one Landmark per group, holding the group's
     * signages in the group's order.
     */
    private static List<Landmark> toLandmarks(List<SignageGroup> groups) {
        List<Landmark> result = new ArrayList<>();
        for (SignageGroup group : groups) {
            Landmark landmark = null;
            for (Signage signage : group.getSignages()) {
                // The first signage builds the Landmark and later ones are added to it. For
                // example, a group of three signages gives one constructor call and two add calls,
                // while an empty group gives nothing, so the result can be shorter than groups.
                if (landmark == null) {
                    landmark = new Landmark(signage);
                } else {
                    landmark.add(signage);
                }
            }
            if (landmark != null) {
                result.add(landmark);
            }
        }
        return result;
    }
}
