package com.fenbetec.mtrmobile.exitInfo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.volley.VolleyError;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Signage;
import com.cp.mtrapi.object.StationExit;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.MTRSignagesResponse;
import com.cp.mtrapi.response.StationExitsResponse;
import com.fenbetec.mtrmobile.network.MtrApiClient;
import com.fenbetec.mtrmobile.network.dao.GoogleDistance;

import java.util.ArrayList;
import java.util.List;

import app.attraction.model.SignageGroup;
import org.json.JSONArray;
import org.json.JSONObject;

import utilV2.LogUtil2;

/**
 * ViewModel for presenting landmark's exit point information & their respective walking distance from the landmark
 *
 */
public class LandmarkDetailViewModel extends ViewModel {
    String signageId;
    Signage signage;

    final StationBaseInfo stationBaseInfo;
    MutableLiveData<List<ExitRow>> rowsLive;
    List<ExitRow> landmarkRows;
    int origin = 0;
    /**
     * Constructor
     */
    public LandmarkDetailViewModel() {
        stationBaseInfo = Repository.getStationBaseInfo();
        rowsLive = new MutableLiveData<>();
    }

    /**
     * Initialize the landmark based on Bundle data
     *
     * @return TRUE = successful FALSE = fail
     */
    public boolean init(final Bundle bundle) {
        signageId = bundle.getString("oValue");
        Log.e("bsdbdsbsd",""+signageId);
        origin = bundle.getInt("landMarkOrigin", 0);
        HRStationsResponse hrStationsResponse = stationBaseInfo.getHRStationsResponse();
        MTRSignagesResponse mtrSignagesResponse = stationBaseInfo.getMTRSignagesResponse();
        StationExitsResponse stationExitsResponse = stationBaseInfo.getStationExitsResponse();

        if (hrStationsResponse == null || mtrSignagesResponse == null || stationExitsResponse == null) {
            return false;
        }

        signage = mtrSignagesResponse.getSignageById(signageId);

        if (signage == null) {
            return false;
        }

        SignageGroup signageGroup = mtrSignagesResponse.getOtherSignageToPOI(signage);
        // One row per exit of every signage in the group, not one per signage.
        landmarkRows = new ArrayList<>(signageGroup.signageCount());

        for (Signage poi : signageGroup.getSignages()) {

            // Obtain the Station object
            HRStation station = hrStationsResponse.getStation(poi.getStationID());
            // A missing station only logs; rows are still built with a null station, and
            // getStationName then returns an empty string.
            if (station == null) {
                LogUtil2.logErrorMessage("Exit-v2LandmarkDetail", "Station [" + poi.getStationID() + "] not found for " + signage.getName() + "!");
            }



            String[] stationExits = poi.getStationExitsList();
            // The flag turns true once the first row of each POI is added, so with exits A1, A2
            // and selected exit "A2", the only row carries false.
            boolean isFirstExit = false;
            for (String exitId : stationExits) {
                // A POI with an empty station ID yields no rows.
                if (!TextUtils.isEmpty(poi.getStationID())) {
                    // Obtain the Exit object
                    StationExit stationExit = stationExitsResponse.getStationExit(poi.getStationID(), exitId);
                    if (stationExit == null) {
                        if (station != null)
                            LogUtil2.logErrorMessage("Exit-v2LandmarkDetail", "Station Exit [" + station.getName() + " " + exitId + "] not found for " + signage.getName() + "!");
                    }

                    // Matching is by substring, so a selected exit "A" keeps both A1 and A2.
                    if (TextUtils.isEmpty(poi.getSelectedExit()) || exitId.contains(poi.getSelectedExit())) {
                        landmarkRows.add(new ExitRow(poi, exitId, station, stationExit, isFirstExit));
                        isFirstExit = true;
                    }

                }
            }

            // The selection is cleared once this POI's rows are built.
            poi.setSelectedExit(null);
        }

        return true;
    }

    /**
     * Requests the walking distances from the landmark to each of its exits
     */
    public void requestDistances() {
        // init must have succeeded first.
        if(landmarkRows == null) {
            throw new IllegalStateException("Cannot call callGetDistanceAPI() when signageRowList is null.");
        }

        JSONObject jsonObj = buildDistanceRequest(signage, landmarkRows);
        MtrApiClient.getInstance().getDistance(jsonObj, this::onDistancesLoaded, this::onDistanceError);
    }

    private JSONObject buildDistanceRequest(Signage signage, List<ExitRow> rows) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("travelMode", "WALKING");
            jsonObj.put("origin", signage.getCoordinate());

            JSONArray jsonArray = new JSONArray();
            // Rows without an exit record add no destination, so the array can be shorter than the
            // row list; results are matched back by coordinate, not index.
            for (int i = 0; i < rows.size(); i++) {
                StationExit exit = rows.get(i).stationExit;

                if(exit != null) {
                    jsonArray.put(exit.getCoordinate());
                }
            }
            jsonObj.put("destination", jsonArray);
        } catch (Exception ignored) {}

        return jsonObj;
    }

    private void onDistanceError(VolleyError error) {
        LogUtil2.logError("Exit-v2LandmarkDetail", "msg = " + error.getMessage());
        rowsLive.setValue(landmarkRows);
    }

    private void onDistancesLoaded(List distances) {
        // A null list leaves rowsLive unchanged, so observers receive nothing.
        if(distances != null) {
            for (int j = 0; j < distances.size(); j++) {
                GoogleDistance distance = (GoogleDistance) distances.get(j);

                for (ExitRow e : landmarkRows) {
                    // Every row whose exit shares the destination coordinate gets the same
                    // distance; rows without an exit keep a null distance.
                    if (e.stationExit != null && e.stationExit.getCoordinate().equals(distance.getDestination())) {
                        e.distance = distance;
                    }
                }
            }

            rowsLive.setValue(landmarkRows);
        }
    }

    /**
    * Obtains the {@link Signage} IDs of this landmark's exit rows.
    *
    * @return a {@link String} array of Signage IDs; an empty array if the rows are not loaded
    */
    public String[] getExitIds(){
        if(landmarkRows == null) {
            return new String[0];
        }

        // One entry per row, so a signage with exits A1 and A2 appears twice.
        String[] exitIds = new String[landmarkRows.size()];

        int index = 0;
        for(ExitRow row: landmarkRows) {
            exitIds[index++] = row.signage.getID();
        }
        return exitIds;
    }

    /**
     * Obtains the ID of the Station this landmark is in.
     * The station ID is of type {@link HRStation}.
     *
     * @return the String ID of the HR Station
     */
    public String getStationId(){
        return signage.getStationID();
    }

    /**
     * Data transfer object for a list item
     */
    public static class ExitRow {
        public Signage signage;
        public GoogleDistance distance;

        private String exitId;
        public HRStation station;
        public StationExit stationExit;

        public boolean isFirstExit;

        ExitRow(Signage signage, String exitId, HRStation station, StationExit stationExit, boolean isFirstExit) {
            this.signage = signage;
            this.exitId = exitId;
            this.station = station;
            this.stationExit = stationExit;
            this.isFirstExit = isFirstExit;
        }

        /**
         * Retrieve the distance of the signage to the {@link #exitId}, provided the {@link GoogleDistance} object exists in this ExitRow
         *
         * @return distance in text form, otherwise empty string
         */
        public String getDistanceText() {
            if (distance != null && !TextUtils.isEmpty(distance.getDistanceText())) {
                return distance.getDistanceText();
            }
            return "";
        }
        /**
         * Falls back to the raw exit id when there is no exit record or its name is empty.
         */
        public String getExitLabel(){
            return (stationExit == null ||TextUtils.isEmpty(stationExit.stationExit)) ? exitId : stationExit.stationExit;
        }

        /**
         * Retrieve the {@link HRStation} object name, provided it {@link #station} exist for this row
         *
         * @return station name, otherwise empty string
         */
        public String getStationName() {
            if (station != null) {
                return station.getName();
            }
            return "";
        }
    }

}
