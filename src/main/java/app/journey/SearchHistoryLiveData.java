/*
 * Exposes the trip-planner search history as a list of resolved stations, signages and places.
 * Each new history value from the source LiveData is stored, then refresh turns it into objects
 * looked up in the station and signage responses read once at construction. Entries that cannot be
 * resolved are left out.
 */
package app.journey;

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

public class SearchHistoryLiveData extends MediatorLiveData<ArrayList<AbstractStationOrPOI>> {
    private ArrayList<TrainTripPlannerSearchHistory> history;
    private HRStationsResponse hrStations;
    private LRStationsResponse lrStations;
    private MTRSignagesResponse signages;

    /**
     * As with any MediatorLiveData, the source is observed only while this LiveData has active
     * observers.
     */
    public SearchHistoryLiveData(LiveData<ArrayList<TrainTripPlannerSearchHistory>> input, StationBaseInfo stationBaseInfo) {
        addSource(input, trainTripPlannerSearchHistories -> {
            onHistoryChanged(trainTripPlannerSearchHistories);
        });
        this.hrStations = stationBaseInfo.getHRStationsResponse();
        this.lrStations = stationBaseInfo.getLRStationsResponse();
        this.signages = stationBaseInfo.getMTRSignagesResponse();
    }

    private void onHistoryChanged(ArrayList<TrainTripPlannerSearchHistory> val) {
        this.history = val;
        refresh();
    }

    /**
     * Does nothing until a history value has arrived. It calls setValue, so it must run on the
     * main thread.
     */
    public void refresh() {
        if(history == null) {
            return;
        }
        ArrayList<AbstractStationOrPOI> retVal = new ArrayList<>(history.size());
        for(int i = 0; i < history.size(); i++) {
            TrainTripPlannerSearchHistory apiHistory = history.get(i);
            // Each type needs its response to be present and the ID to resolve; otherwise the
            // entry is dropped and the rest keep their order.
            if(apiHistory.getType() == AbstractStationOrPOI.TYPE.HR_STATION && hrStations != null && hrStations.getStation(apiHistory.getID()) != null) {
                retVal.add(hrStations.getStation(apiHistory.getID()));
            }
            else if(apiHistory.getType() == AbstractStationOrPOI.TYPE.LR_STATION && lrStations != null && lrStations.getStation(apiHistory.getID()) != null) {
                retVal.add(lrStations.getStation(apiHistory.getID()));
            }
            else if(apiHistory.getType() == AbstractStationOrPOI.TYPE.SIGNAGE && signages != null && signages.getSignageById(apiHistory.getID()) != null) {
                retVal.add(signages.getSignageById(apiHistory.getID()));
            }
            else if(apiHistory.getType() == AbstractStationOrPOI.TYPE.GM_PLACE) {
                // A place entry's ID is "lat,lng", e.g. "22.3,114.2" gives latitude 22.3 and
                // longitude 114.2; an ID without a comma or with malformed numbers throws.
                String[] coords = apiHistory.getID().split(",");
                Double lat = Double.parseDouble(coords[0]);
                Double lng = Double.parseDouble(coords[1]);
                retVal.add(new GMPlace(apiHistory.getName(), new LatLng(lat, lng)));
            }
        }
        // A new list is published on every call, sized to the history even when some entries were
        // skipped.
        setValue(retVal);
    }
}
