/*
 * Turns stored trip-planner search history entries into the station, signage or place objects that
 * those entries refer to. Each time the source emits, the list is cached and update rebuilds the
 * output and publishes it. Calling update directly rebuilds from the last cached list.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.utilities;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.GMPlace;
import com.cp.mtrapi.object.TrainTripPlannerSearchHistory;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.cp.mtrapi.response.MTRSignagesResponse;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * An instance of the class sits between search history data source (LiveData) and UI, act as a data transformer and cache,
 * in case the UI requests for search history more frequently than the actual data update.
 */

public class RawSearchHistoryTransformer extends MediatorLiveData<ArrayList<AbstractStationOrPOI>> {

    /**
     * Holds the last list the source emitted; it stays null until the first one arrives, and until
     * then update does nothing.
     */
    private ArrayList<TrainTripPlannerSearchHistory> rawSearchHistory;

    private HRStationsResponse hrStationsResponse;
    private LRStationsResponse lrStationsResponse;
    private MTRSignagesResponse mtrSignagesResponse;

    /**
     * MediatorLiveData runs this observer only while the transformer itself has active observers.
     */
    public RawSearchHistoryTransformer(LiveData<ArrayList<TrainTripPlannerSearchHistory>> rawSearchHistorySrc, final StationBaseInfo stationBaseInfo) {
        addSource(rawSearchHistorySrc, rawSearchHistory -> {
            this.rawSearchHistory = rawSearchHistory;
            update();
        });

        // The lookup tables are read once, at construction, and update uses these references from
        // then on.
        hrStationsResponse = stationBaseInfo.getHRStationsResponse();
        lrStationsResponse = stationBaseInfo.getLRStationsResponse();
        mtrSignagesResponse = stationBaseInfo.getMTRSignagesResponse();
    }

    public void update() {
        if (rawSearchHistory == null)
            return;

        // An entry is dropped if its station or signage no longer resolves or if its type matches
        // no branch, so the result can be shorter than the raw list.
        ArrayList<AbstractStationOrPOI> searchHistories = new ArrayList<>(rawSearchHistory.size());

        for(int i = 0 ; i < rawSearchHistory.size() ; ++i){
            TrainTripPlannerSearchHistory item = rawSearchHistory.get(i);
            // Each lookup runs twice: once for the null check and once for the add.
            if(item.getType() == AbstractStationOrPOI.TYPE.HR_STATION && hrStationsResponse != null && hrStationsResponse.getStation(item.getID()) != null){
                searchHistories.add(hrStationsResponse.getStation(item.getID()));
            } else if(item.getType() == AbstractStationOrPOI.TYPE.LR_STATION && lrStationsResponse != null && lrStationsResponse.getStation(item.getID()) != null){
                searchHistories.add(lrStationsResponse.getStation(item.getID()));
            } else if(item.getType() == AbstractStationOrPOI.TYPE.SIGNAGE && mtrSignagesResponse != null && mtrSignagesResponse.getSignageById(item.getID()) != null){
                searchHistories.add(mtrSignagesResponse.getSignageById(item.getID()));
            } else if(item.getType() == AbstractStationOrPOI.TYPE.GM_PLACE){

                // A GM_PLACE id holds "lat,lng", e.g. "22.3,114.2" gives LatLng(22.3, 114.2); an
                // id without a comma or with a non-number throws here.
                String[] coordinates = item.getID().split(",");
                double lat = Double.parseDouble(coordinates[0]);
                double lng = Double.parseDouble(coordinates[1]);

                searchHistories.add(new GMPlace(item.getName(), new LatLng(lat,lng)));
            }
        }

        // setValue must run on the main thread; observers get a new list on each rebuild.
        this.setValue(searchHistories);
    }

}
