/*
 * Turns a stream of trip-planner search history lists into a list of resolved places. Each history
 * emission is stored, and resolveItems maps every entry by type and ID to an HR station, LR
 * station, signage or a GMPlace built from coordinates, then publishes the list. The lookup
 * responses are read from StationBaseInfo once, in the constructor.
 */
package app.trip.history;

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

public class HistoryStationLiveData extends MediatorLiveData<Object> {

    /**
     * Last emitted history list, raw-typed; resolveItems casts each element to
     * TrainTripPlannerSearchHistory.
     */
    private ArrayList histories;

    private LRStationsResponse lrStations;
    private HRStationsResponse hrStations;
    private MTRSignagesResponse signages;

    public HistoryStationLiveData(LiveData<Object> historyLiveData, StationBaseInfo info) {
        // The source observer runs only while this LiveData has active observers; each emission
        // replaces histories and rebuilds the list.
        addSource(historyLiveData, historyTrainTripPlannerSearchHistory -> setHistories((ArrayList) historyTrainTripPlannerSearchHistory));
        hrStations = info.getHRStationsResponse();
        lrStations = info.getLRStationsResponse();
        signages = info.getMTRSignagesResponse();
    }

    private void setHistories(ArrayList histories) {
        this.histories = histories;
        resolveItems();
    }

    public void resolveItems() {
        // Nothing is published until the first history list arrives.
        if (histories == null) {
            return;
        }
        ArrayList<Object> result = new ArrayList<Object>(histories.size());

        for (int i = 0; i < histories.size(); i++) {
            TrainTripPlannerSearchHistory history = (TrainTripPlannerSearchHistory) histories.get(i);
            // An entry whose lookup response is null or lacks its ID falls through to the next
            // branch and, unless it is a GM_PLACE, is left out of the result.
            if (history.getType() == AbstractStationOrPOI.TYPE.HR_STATION && hrStations != null && hrStations.getStation(history.getID()) != null) {
                result.add(hrStations.getStation(history.getID()));
            } else if (history.getType() == AbstractStationOrPOI.TYPE.LR_STATION && lrStations != null && lrStations.getStation(history.getID()) != null) {
                result.add(lrStations.getStation(history.getID()));
            } else if (history.getType() == AbstractStationOrPOI.TYPE.SIGNAGE && signages != null && signages.getSignageById(history.getID()) != null) {
                result.add(signages.getSignageById(history.getID()));
            } else if (history.getType() == AbstractStationOrPOI.TYPE.GM_PLACE) {
                // The ID holds "latitude,longitude"; for example, "22.3,114.2" splits into 22.3
                // and 114.2. An ID without a comma throws ArrayIndexOutOfBoundsException, and a
                // non-numeric part throws NumberFormatException.
                String latLngStr = history.getID();
                String[] latLngStrArr = latLngStr.split(",");
                double latitude = Double.parseDouble(latLngStrArr[0]);
                double longitude = Double.parseDouble(latLngStrArr[1]);

                result.add(new GMPlace(history.getName(), new LatLng(latitude, longitude)));
            }
        }

        Object o = (Object) result;
        // setValue must be called on the main thread.
        setValue(o);
    }
}
