/*
 * Prepares the landmark data for one station's exit-info screen and filters it by a search
 * keyword. init must run first: it reads the station ID from the bundle, takes the station and its
 * signage groups from the already-loaded station base info, turns the groups into Landmarks and
 * hands them to the search helper. Each value later set on searchKeyword is then mapped through
 * the helper into filteredLandmarks for observers.
 */
package com.fenbetec.mtrmobile.exitInfo.activity;

import app.attraction.model.SignageGroup;
import com.cp.mtrapi.object.Signage;
import java.util.ArrayList;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.MTRSignagesResponse;
import com.fenbetec.mtrmobile.indexDisplay.data.Landmark;
import com.fenbetec.mtrmobile.indexDisplay.helper.LandmarkSearchAdapterHelper;

import java.util.List;

public class StationLandmarksViewModel extends ViewModel {
    private static final String TAG = StationLandmarks.class.getSimpleName();

    // Data access
    private final StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();

    //Bundle values
    private String stationID;

    // station info and landmark list
    public HRStation station;
    public List<Landmark> landmarks;
    private final LandmarkSearchAdapterHelper searchHelper = new LandmarkSearchAdapterHelper();
    public boolean nowSortByExit = false;

    // Keeps track of search
    public MutableLiveData<String> searchKeyword = new MutableLiveData<>();
    /**
     * Recomputed from the helper's current list whenever searchKeyword gets a new value while
     * observed, so init should fill the helper before any keyword is set.
     */
    public LiveData<LandmarkSearchAdapterHelper.LandmarkMatchList> filteredLandmarks = Transformations.map(searchKeyword, keyword -> searchHelper.getMatchingLandmarks(keyword));

    /**
     * Returns false, leaving station and landmarks unset, when the bundle's "station_name" value
     * is missing or empty, or when either base-info response is null.
     */
    boolean init(@NonNull Bundle bundle) {
        stationID = bundle.getString("station_name", "");
        if (TextUtils.isEmpty(stationID)) {
            Log.e(TAG, "KEY_STATION_NAME (station ID) cannot be missing!");
            return false;
        }

        HRStationsResponse hrStationsResponse = stationBaseInfo.getHRStationsResponse();
        if (hrStationsResponse == null) {
            Log.e(TAG, "stationBaseInfo not loaded!");
            return false;
        }

        MTRSignagesResponse mtrSignagesResponse = stationBaseInfo.getMTRSignagesResponse();
        if (mtrSignagesResponse == null) {
            Log.e(TAG, "stationBaseInfo not loaded!");
            return false;
        }

        // Both lookups use the same ID, so station and landmarks describe one station.
        this.station = hrStationsResponse.getStation(stationID);
        this.landmarks = toLandmarks(mtrSignagesResponse.getLandmarksByStationID(stationID));
        // Done last so the helper searches only the list just built.
        searchHelper.setLandmarks(landmarks);

        return true;
    }



    public String getStationID() {
        return stationID;
    }


    /**
     * An empty keyword still triggers the map, so observers get a fresh result for "".
     */
    public void clearSearchKeyword() {searchKeyword.setValue("");}

    /**
     * The station's signage groups as Landmarks: one Landmark per group, holding the group's
     * signages in the group's order.
     */
    private static List<Landmark> toLandmarks(List<SignageGroup> groups) {
        List<Landmark> result = new ArrayList<>();
        // Example: a group of three signages gives one Landmark built from the first with two
        // added; an empty group leaves landmark null and adds nothing.
        for (SignageGroup group : groups) {
            Landmark landmark = null;
            for (Signage signage : group.getSignages()) {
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
