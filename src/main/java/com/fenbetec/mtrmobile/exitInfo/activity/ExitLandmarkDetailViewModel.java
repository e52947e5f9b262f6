/*
 * Builds the rows of a landmark's exit list and then fills in walking distances for them. init
 * reads the signage ID from the bundle, looks that signage up in the cached station data, and
 * expands it and the signages merged with it into one row per matching exit. callGetDistanceApi
 * sends a single request from the signage's coordinate to every row's exit coordinate.
 * applyDistances matches each result back to rows by destination coordinate and publishes the rows
 * through distancesLiveData. init must have returned true before callGetDistanceApi or
 * getStationId is called, because both depend on the state it sets.
 */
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
import com.fenbetec.mtrmobile.network.RouteRequestHelper;
import com.fenbetec.mtrmobile.network.dao.GoogleDistance;

import java.util.ArrayList;
import java.util.List;

import app.attraction.model.SignageGroup;

import org.json.JSONArray;
import org.json.JSONObject;

import utilV2.AppLogger;

public class ExitLandmarkDetailViewModel extends ViewModel {
    /**
     * One exit of one signage, with its station and exit records when they were found; distance
     * stays null until applyDistances matches a result.
     */
    public static class ExitLandmarkRow {
        public Signage signage;
        private String exitName;
        public HRStation station;
        public StationExit stationExit;
        public GoogleDistance distance;
        public boolean isRepeatedStation;

        ExitLandmarkRow(Signage signage, String exitName, HRStation station, StationExit stationExit, boolean isRepeatedStation) {
            this.signage = signage;
            this.exitName = exitName;
            this.station = station;
            this.stationExit = stationExit;
            this.isRepeatedStation = isRepeatedStation;
        }

        public String getExitName() {
            // Prefers the exit name from the matched StationExit record and falls back to the raw
            // name taken from the signage's exit list.
            return (stationExit != null && !TextUtils.isEmpty(stationExit.stationExit)) ? stationExit.stationExit : exitName;
        }

        public String getStationName() {
            return station != null ? station.getName() : "";
        }

        /**
         * Returns an empty string both before a distance arrives and when the distance has no
         * text.
         */
        public String getDistanceText() {
            if (distance != null && !TextUtils.isEmpty(distance.getDistanceText())) {
                return distance.getDistanceText();
            }
            return "";
        }
    }

    final StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();
    /**
     * Receives the rows list, with distances applied, each time a distance response is processed.
     */
    MutableLiveData<List> distancesLiveData = new MutableLiveData<>();
    String signageId;
    Signage signage;
    List<ExitLandmarkRow> rows;
    int landmarkOrigin = 0;

    /**
     * Only rows with a resolved StationExit add a destination, so the destination array can be
     * shorter than rows; any JSON exception is swallowed and the partly filled params are still
     * returned.
     */
    private JSONObject buildDistanceRequest(Signage origin, List rows) {
        JSONObject params = new JSONObject();
        try {
            params.put("travelMode", "WALKING");
            params.put("origin", origin.getCoordinate());
            JSONArray destinations = new JSONArray();
            for (int i = 0; i < rows.size(); i++) {
                ExitLandmarkRow row = (ExitLandmarkRow) rows.get(i);
                if (row.stationExit != null) {
                    destinations.put(row.stationExit.getCoordinate());
                }
            }
            params.put("destination", destinations);
        } catch (Exception ignored) {
        }
        return params;
    }

    public void callGetDistanceApi() {
        // rows is null until init succeeds, so calling this earlier is rejected.
        if (rows == null) {
            throw new IllegalStateException("Cannot call callGetDistanceAPI() when signageRowList is null.");
        }

        JSONObject params = buildDistanceRequest (signage, rows);
        RouteRequestHelper.getInstance().requestDistance(params,
                response -> applyDistances((List<GoogleDistance>) response),
                error -> ExitLandmarkDetailViewModel.logError(error));
    }

    /**
     * Every row whose exit coordinate equals a result's destination gets that result, so rows
     * sharing one exit coordinate all receive the same distance; rows with no match keep a null
     * distance.
     */
    private void applyDistances(List<GoogleDistance> distances) {
        // A null response publishes nothing, so observers keep their previous value.
        if (distances == null) return;

        for (int i = 0; i < distances.size(); i++) {
            GoogleDistance distance = distances.get(i);
            for (ExitLandmarkRow row : rows) {
                if (row.stationExit != null && row.stationExit.getCoordinate().equals(distance.getDestination())) {
                    row.distance = distance;
                }
            }
        }

        distancesLiveData.setValue(rows);
    }

    private static void logError(VolleyError error) {
        AppLogger.logErrorMessage("Exit-v2LandmarkDetail","msg = " + error.getMessage());
    }

    /**
     * Returns the ID of each row's signage in row order, so a signage that produced several exit
     * rows appears once per row.
     */
    public String[] getStationIds() {
        if (rows == null) {
            return new String[0];
        }

        String[] array = new String[rows.size()];

        int i = 0;
        for (ExitLandmarkRow row : rows) {
            array[i++] = row.signage.getID();
        }

        return array;
    }

    public String getStationId() {
        // signage is set by init and stays null if init was never called or the lookup failed.
        return signage.getStationID();
    }

    //Step 1 : 获取传来的signageId
    public boolean init(Bundle bundle) {
        signageId = bundle.getString("oValue");
        Log.e("bsdbdsbsd",""+signageId);
        landmarkOrigin = bundle.getInt("landMarkOrigin", 0);

        //Step 2 : 获取signages、hrStations、stationExits数据
        HRStationsResponse hrStationsResponse = stationBaseInfo.getHRStationsResponse();
        MTRSignagesResponse signagesResponse = stationBaseInfo.getMTRSignagesResponse();
        StationExitsResponse exitsResponse = stationBaseInfo.getStationExitsResponse();

        // If any of the three cached responses is missing, init fails and leaves signage and rows
        // as they were.
        if (hrStationsResponse == null || signagesResponse == null || exitsResponse==null) {
            return false;
        }
        //Step 3 : 获取signage
        signage = signagesResponse.getSignageById(signageId);

        if (signage == null) {
            return false;
        }

        // The capacity passed below is only a size hint, since one signage can produce zero or
        // several rows.
        SignageGroup mergedSignages = signagesResponse.getOtherSignageToPOI(signage);

        rows = new ArrayList<ExitLandmarkRow>(mergedSignages.signageCount());
        for (Signage s : mergedSignages.getSignages()) {

            HRStation station = hrStationsResponse.getStation(s.getStationID());
            // A missing station is only logged; its rows are still built with a null station, and
            // getStationName then returns an empty string.
            if (station == null) {
                AppLogger.logError("Exit-v2LandmarkDetail","Station [" + s.getStationID() + "] not found for " + signage.getName() + "!");
            }

            String[] stationExits = s.getStationExitsList();
            boolean isRepeatedStation = false;
            // Example: with selected exit "A" and exits A1, A2 and B, rows are added for A1 (not
            // repeated) and A2 (repeated), and B is skipped.
            for (String exitName : stationExits) {
                // A signage with an empty station ID contributes no rows at all.
                if (!TextUtils.isEmpty(s.getStationID())) {
                    StationExit exit = exitsResponse.getStationExit(s.getStationID(), exitName);
                    // An exit that cannot be resolved still becomes a row with a null exit, which
                    // is left out of the distance request.
                    if (exit == null && (station != null)) {
                        AppLogger.logError("Exit-v2LandmarkDetail","Station Exit [" + station.getName() + " " + exitName + "] not found for " + signage.getName() + "!");
                    }
                    // With no selected exit, every exit becomes a row. Otherwise only exits whose
                    // name contains the selected text become rows.
                    // The repeated flag is set only once a row has been added, so the first added
                    // row of a signage is never marked repeated.
                    if (TextUtils.isEmpty(s.getSelectedExit()) || exitName.contains(s.getSelectedExit())) {
                        rows.add(new ExitLandmarkRow(s, exitName, station, exit, isRepeatedStation));
                        isRepeatedStation = true;
                    }
                }
            }
            // Clears the filter on the shared Signage object once its rows are built, so a later
            // init over the same object builds rows for all of its exits.
            s.setSelectedExit(null);
        }
        return true;
    }
}
