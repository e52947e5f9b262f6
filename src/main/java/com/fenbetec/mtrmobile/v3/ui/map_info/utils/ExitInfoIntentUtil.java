/*
 * Looks up a signage and its station exits from cached station data, builds LandmarkMap intents
 * from them and fetches walking distances to the exits. loadSignage must succeed first: it fills
 * the signage and exitRows fields that requestDistances and both intent builders read, and
 * requestDistances throws while exitRows is null. Distances arrive through RouteRequestHelper
 * callbacks and are matched to rows by exit coordinate. distanceLiveData then receives the same
 * row list, whether the response had distances, was null or failed.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.cp.mtr.constant.MTRConstant;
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
import com.fenbetec.mtrmobile.tools.PoiManager;
import com.fenbetec.mtrmobile.tools.googleMap.GoogleMapPathActivity;
import com.fenbetec.mtrmobile.v3.ui.map_info.route.LandmarkMap;
import app.attraction.model.SignageGroup;
import utilV2.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExitInfoIntentUtil {
    public final String TAG = "ExitInfoIntentUtil";
    private final StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();
    public Signage signage;
    public List<ExitRow> exitRows;
    /**
     * Observers get the exitRows list itself, not a copy, so they see the distances set on its
     * rows.
     */
    public MutableLiveData<List<ExitRow>> distanceLiveData = new MutableLiveData<>();

    public void requestDistances() {
        if (exitRows != null) {
            // The origin is whatever signage the last loadSignage call stored.
            JSONObject json = buildDistanceRequest(signage, exitRows);
            RouteRequestHelper.getInstance().requestDistance(json, distances -> {
                applyDistances((List<GoogleDistance>) distances);
            }, error -> {
                onDistanceError(error);
            });

        } else {
            throw new IllegalStateException("Cannot call callGetDistanceAPI() when signageRowList is null.");
        }

    }

    /**
     * Builds a walking request with the signage coordinate as origin and one destination per row
     * that has a StationExit; rows without one are skipped, so the array can be shorter than
     * exitRows. A JSON error is swallowed and the partly filled object is returned.
     */
    private JSONObject buildDistanceRequest(Signage signage, List<ExitRow> exitRows) {
        JSONObject json = new JSONObject();

        try {
            json.put("travelMode", "WALKING");
            json.put("origin", signage.getCoordinate());
            JSONArray destinations = new JSONArray();

            for (int i = 0; i < exitRows.size(); ++i) {
                StationExit stationExit = exitRows.get(i).stationExit;

                if (stationExit != null) {
                    destinations.put(stationExit.getCoordinate());
                }
            }

            json.put("destination", destinations);
        } catch (Exception e) {
            // ignore
        }

        return json;
    }

    /**
     * Each distance is given to every row whose exit coordinate equals its destination, so rows
     * sharing an exit coordinate get the same result. Rows with no match keep their earlier
     * distance, which may be null.
     */
    private void applyDistances(List<GoogleDistance> distances) {
        if (distances != null) {
            for (int i = 0; i < distances.size(); ++i) {
                GoogleDistance distance = distances.get(i);

                for (ExitRow exitRow : exitRows) {

                    if (exitRow.stationExit != null && exitRow.stationExit.getCoordinate().equals(distance.getDestination())) {
                        exitRow.distance = distance;
                    }
                }
            }

            distanceLiveData.setValue(exitRows);
        } else {
            distanceLiveData.setValue(exitRows);
        }
    }

    private void onDistanceError(VolleyError error) {
        // Rows are still published on failure so observers can stop waiting; they show no new
        // distances.
        distanceLiveData.setValue(exitRows);
        AppLogger.logErrorMessage(TAG, "msg = " + error.getMessage());
    }

    /**
     * Uses only the first loaded row; returns null when loading fails or the signage yields no
     * rows.
     */
    public Intent buildLandmarkIntent(Context context, String id) {
        Intent intent = null;
        // The left test runs first, so exitRows is set before isEmpty is called.
        if(loadSignage(id) && !exitRows.isEmpty()) {
            ExitRow row  = exitRows.get(0);
            intent = new Intent(context, LandmarkMap.class);
            intent.putExtra("intent_key_station_id", row.station.getID());
            intent.putExtra("intent_key_poi_id", row.signage.getID());
            intent.putExtra("intent_key_poi_x", row.signage.getCoorX());
            intent.putExtra("intent_key_poi_y", row.signage.getCoorY());
            intent.putExtra("intent_key_selected_exit", row.getExitName());
            intent.putExtra("intent_key_rail_type", PoiManager.RailType.RailTypeHR);
            intent.putExtra("intent_key_path_direction", GoogleMapPathActivity.DEFAULT_PATH_DIRECTION);
            intent.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.Exit_Detail);
            intent.putExtra("intent_enable_first_popup", false);
            intent.putExtra("key_signage_data", id);
        }else{
            Log.e("onSignageItemClick", "init fail");
        }
        return intent;
    }

    // Builds the intent from the row whose signage has the given id
    public Intent buildLandmarkIntentForSignage(Context context, String id) {
        Intent intent = null;
        if(loadSignage(id)) {
            // The loop returns on the first row whose signage id equals id; null is returned if
            // loading fails or no row matches.
            for (ExitRow row : exitRows) {
                if (!Objects.equals(row.signage.getID(), id)) {
                    continue;
                }
                intent = new Intent(context, LandmarkMap.class);
                intent.putExtra("intent_key_station_id", row.station.getID());
                intent.putExtra("intent_key_poi_id", row.signage.getID());
                intent.putExtra("intent_key_poi_x", row.signage.getCoorX());
                intent.putExtra("intent_key_poi_y", row.signage.getCoorY());
                intent.putExtra("intent_key_selected_exit", row.getExitName());
                intent.putExtra("intent_key_rail_type", PoiManager.RailType.RailTypeHR);
                intent.putExtra("intent_key_path_direction", GoogleMapPathActivity.DEFAULT_PATH_DIRECTION);
                intent.putExtra(MTRConstant.INTENT_KEY_START_BY, MTRConstant.StartBy.Exit_Detail);
                intent.putExtra("intent_enable_first_popup", false);
                intent.putExtra("key_signage_data", id);
                return intent;
            }
        }else{
            Log.e("onSignageItemClick", "init fail");
        }
        return intent;
    }

    /**
     * Returns false if any of the three cached responses is missing or id matches no signage.
     * Otherwise replaces exitRows with one row per listed exit of every signage in the found
     * signage's group and returns true, even when no row was added.
     */
    public boolean loadSignage(String id) {
        Log.e("ckkkkkk", ""+id);
        HRStationsResponse hrStationsResponse = stationBaseInfo.getHRStationsResponse();
        MTRSignagesResponse mtrSignagesResponse = stationBaseInfo.getMTRSignagesResponse();
        StationExitsResponse stationExitsResponse = stationBaseInfo.getStationExitsResponse();

        if (hrStationsResponse == null || mtrSignagesResponse == null || stationExitsResponse == null) {
            return false;
        }

        signage = mtrSignagesResponse.getSignageById(id);

        if (signage == null) {
            return false;
        }else{
            SignageGroup signageGroup = mtrSignagesResponse.getReallySignageToPOI(signage);
            // The group size is only an initial capacity; a signage can add zero or several rows.
            exitRows = new ArrayList<>(signageGroup.signageCount());

            for (Signage signage : signageGroup.getSignages()) {
                HRStation station = hrStationsResponse.getStation(signage.getStationID());

                // A missing station is only logged; its exits still become rows with a null
                // station.
                if (station == null) {
                    AppLogger.logError(TAG, "Station [" + signage.getStationID() + "] not found for " + signage.getName() + "!");
                }

                String[] exitsList = signage.getStationExitsList();

                // first is false only for the first exit of each signage that has a station id,
                // then true; exits ["A","B"] give false, true. It flips even when the
                // selected-exit filter drops that exit, so the first added row can carry true.
                boolean first = false;

                for (String s : exitsList) {
                    // A signage without a station id adds no rows at all.
                    if (!TextUtils.isEmpty(signage.getStationID())) {
                        StationExit stationExit = stationExitsResponse.getStationExit(signage.getStationID(), s);
                        if (stationExit == null && station != null) {
                            AppLogger.logError(TAG, "Station Exit [" + station.getName() + " " + s + "] not found for " + signage.getName() + "!");
                        }
                        // With a selected exit set, only exits whose name contains it are kept, so
                        // "A" keeps both "A1" and "A2".
                        if(!TextUtils.isEmpty(signage.getSelectedExit())){
                            if(s.contains(signage.getSelectedExit())){
                                exitRows.add(new ExitRow(signage, s, station, stationExit, first));
                            }
                        }else{
                            exitRows.add(new ExitRow(signage, s, station, stationExit, first));
                        }
                        first = true;
                    }

                }
                // Clears the selected exit after its exits are read, so a later load that reaches
                // this same Signage object lists all its exits.
                signage.setSelectedExit(null);
            }
            return true;
        }
    }

    /**
     * One exit of one signage; station and stationExit may be null when the lookups failed, and
     * distance stays null until a distance response matches it.
     */
    public static class ExitRow {
        public Signage signage;
        private String exitName;
        public HRStation station;
        public StationExit stationExit;
        public boolean first;

        public GoogleDistance distance;

        public ExitRow(Signage signage, String exitName, HRStation station, StationExit stationExit, boolean first) {
            this.signage = signage;
            this.exitName = exitName;
            this.station = station;
            this.stationExit = stationExit;
            this.first = first;
        }

        /**
         * With a duration "5 mins" and a distance "~400 m", the result is "5mins(400m)": "~" is
         * dropped, the distance is put in brackets and all spaces are removed. If the duration
         * contains the escaped character twice in a row, its first occurrence is removed. With no
         * distance the result is "".
         */
        public String getDurationAndDistance() {
            String res = "";

            if (distance != null && !TextUtils.isEmpty(distance.getDurationText())) {
                res = distance.getDurationText();

                if (res.contains("\u9418\u9418")) {
                    res = res.replaceFirst("\u9418", "");
                }
            }

            if (distance != null && !TextUtils.isEmpty(distance.getDistanceText())) {
                if (distance.getDistanceText().contains("~")) {
                    res = res + "(" + distance.getDistanceText().replace("~", "") + ")";
                } else {
                    res = res + "(" + distance.getDistanceText() + ")";
                }
            }

            return res.replace(" ", "");
        }

        public String getDistanceLabel() {
            return (distance != null && !TextUtils.isEmpty(distance.getDistanceText())) ? distance.getDistanceText() : "";
        }

        public String getExitName() {
            // A non-empty name from the exit record wins over the name from the signage's exit
            // list.
            return stationExit != null && !TextUtils.isEmpty(stationExit.stationExit) ? stationExit.stationExit : exitName;
        }

        public String getStationName() {
            // Rows whose station was not found give an empty name.
            return station != null ? station.getName() : "";
        }
    }
}
