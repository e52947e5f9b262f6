/*
 * View model for a station's landmark screen. init reads the station id and an optional deep-link
 * exit from a Bundle, resolves the station and its signage landmarks from the repository's station
 * base info, and loads the landmarks into a GroupSearcher. searchResult is mapped from searchText,
 * so each new search text runs searchLandmarks against that searcher. init returns false, leaving
 * station and landmarks as they were, when the id is empty or either response is not loaded yet.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.MTRSignagesResponse;

import java.util.List;

import com.fenbetec.mtrmobile.AppManager.AppConfig;

import utilV2.EventTracker;
import utilV2.LogUtil2;

import app.attraction.model.SignageGroup;

import app.station.model.GroupSearcher;

import com.fenbetec.mtrmobile.v3.ui.map_info.utils.StationCodeMapper;

public class StationLandmarksViewModel extends ViewModel {
    private static final String TAG = StationLandmarks.class.getSimpleName();

    private final StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();
    private final GroupSearcher landmarkData = new GroupSearcher();

    // inputs

    public String stationName;
    /** Exit name the screen opens at (sorted by exit), from the launch extras; null for none. */
    public String deeplinkExit;

    // outputs
    public HRStation station;
    public List<SignageGroup> landmarks;
    public boolean loaded = false;
    /**
     * Captured once at construction; if station info was not loaded by then, getPdfUrl returns
     * null for the life of this view model.
     */
    private final HRStationsResponse hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();

    // ui
    public MutableLiveData<String> searchText = new MutableLiveData<>();
    /**
     * Transformations.map computes only while searchResult has an active observer, such as the
     * layout binding, and it reruns on each searchText value, null included.
     */
    public LiveData<GroupSearcher.GroupSearchResult> searchResult = Transformations.map(searchText, this::searchLandmarks);

    public String getPdfUrl(String stationName) {

        if (hrStationsResponse == null) {
            return null;
        }
        EventTracker.logTrainStationMap();
        // For example, alias "ABC" gives STATION_MAP_URL + "abc.pdf".
        return AppConfig.STATION_MAP_URL + hrStationsResponse.getStation(stationName).getAlias().toLowerCase() + ".pdf";

    }
    boolean init(Bundle bundle) {
        // required
        this.stationName = bundle.getString("station_name", "");
        this.deeplinkExit = bundle.getString("deeplink_exit");

        // The code is converted before the emptiness check, so that check applies to the converted
        // value.
        this.stationName = StationCodeMapper.toLegacyCode(stationName);

        if (TextUtils.isEmpty(stationName)) {
            LogUtil2.logError(TAG,"KEY_STATION_NAME (station ID) cannot be missing!");
            return false;
        }
        HRStationsResponse stations = stationBaseInfo.getHRStationsResponse();
        if (stations == null) {
            LogUtil2.logError(TAG,"stationBaseInfo not loaded!");
            return false;
        }
        MTRSignagesResponse signages = stationBaseInfo.getMTRSignagesResponse();
        if (signages == null) {
            LogUtil2.logError(TAG,"stationBaseInfo not loaded!");
            return false;
        }

        this.station = stations.getStation(this.stationName);
        this.landmarks = signages.getLandmarksByStationID(this.stationName);
        this.landmarkData.setItems(this.landmarks);

        return true;
    }

    private GroupSearcher.GroupSearchResult searchLandmarks(String query) {
        return landmarkData.search(query);
    }

    public boolean hasDeeplinkExit() {
        return !TextUtils.isEmpty(deeplinkExit);
    }

    public String getStationName(){
        return stationName;
    }

}
