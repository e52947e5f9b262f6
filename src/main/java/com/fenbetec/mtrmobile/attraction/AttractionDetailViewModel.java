/*
 * Builds one row for each station-exit pair listed by an attraction and fills in walking distances
 * from a remote call, publishing the rows through LiveData. init must succeed before
 * requestDistances is called. init reads cached station, attraction and exit responses and fails
 * when any of them is absent or the attraction id is unknown. requestDistances then sends the
 * attraction's coordinates as the origin and every resolved exit coordinate as a destination.
 * Results are matched back to rows by exit coordinate before the shared row list is posted, and
 * failures are only logged.
 */
package com.fenbetec.mtrmobile.attraction;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.volley.VolleyError;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.Attraction;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.StationExit;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.AttractionsResponse;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.StationExitsResponse;
import com.fenbetec.mtrmobile.network.MtrApiClient;
import com.fenbetec.mtrmobile.network.dao.GoogleDistance;

import app.attraction.model.AttractionListItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import utilV2.LogUtil2;

public class AttractionDetailViewModel extends ViewModel {


    /**
     * The station or exit may be null when its lookup failed. Distance stays null until a returned
     * result matches this row's exit coordinate, so rows without an exit never receive one.
     */
    public static class ExitDistanceRow {
        public Attraction attraction;
        public HRStation station;
        public StationExit exit;
        public GoogleDistance distance;

        ExitDistanceRow(Attraction attraction,
                        HRStation station,
                        @Nullable StationExit exit) {
            this.attraction = attraction;
            this.station = station;
            this.exit = exit;
        }
    }

    String attractionId;

    public final StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();
    public Attraction attraction = null;
    HRStation station = null;

    /**
     * This same list instance is posted to rowsLiveData, so later changes to it are visible to
     * anyone already holding the posted value.
     */
    final List<ExitDistanceRow> rows = new ArrayList<>(1);
    final MutableLiveData<List<ExitDistanceRow>> rowsLiveData = new MutableLiveData<>();


    /**
     * The origin is formatted as "x,y", for example "3.5,7.2". Rows with a null exit are skipped,
     * so the destination array can be shorter than rows. Any exception is swallowed and the
     * partially filled body is still returned.
     */
    private JSONObject buildDistanceRequest(@NonNull Attraction attraction, @NonNull List<ExitDistanceRow> rows) {
        JSONObject body = new JSONObject();
        try {
            body.put("travelMode", "WALKING");
            body.put("origin", attraction.MTRThreadMapX + "," + attraction.MTRThreadMapY);
            JSONArray dest = new JSONArray();
            for (int i = 0; i < rows.size(); i++) {
                StationExit exit = rows.get(i).exit;
                if (exit != null) {
                    dest.put(exit.getCoordinate());
                }
            }
            body.put("destination", dest);
        } catch (Exception e) {
        }
        return body;
    }

    /**
     * Each returned distance is compared with every row. All rows whose exit coordinate equals the
     * result's destination receive it, and when several results share a destination the last one
     * wins. With null input nothing is posted.
     */
    private void onDistancesLoaded(List<GoogleDistance> distances) {
        if (distances == null) {
            return;
        }
        for (int i = 0; i < distances.size(); i++) {
            GoogleDistance d = distances.get(i);
            for (ExitDistanceRow row : this.rows) {
                StationExit exit = row.exit;
                if (exit != null) {
                    if (exit.getCoordinate().equals(d.getDestination())) {
                        row.distance = d;
                    }
                }
            }
        }
        rowsLiveData.setValue(this.rows);
    }

    private static void logDistanceError(VolleyError error) {
        LogUtil2.logErrorMessage("Exit-v2" + "AttractionDetail", "msg = " + error.getMessage());
    }


    /*
             Requests the walking distances from the attraction to each station exit.
         */
    public void requestDistances() {
        if (this.rows == null) {
            throw new IllegalStateException("Cannot call callGetDistanceAPI() when attractionRowList is null.");
        }
        // buildDistanceRequest reads the attraction's coordinates, so attraction must be non-null,
        // which holds only after init returned true.
        final JSONObject body = buildDistanceRequest(this.attraction, this.rows);
        final AttractionDetailViewModel self = this;
        // The call is asynchronous: rows are updated and posted only inside the success callback.
        MtrApiClient.getInstance().getDistance(
            body,
            data -> self.onDistancesLoaded(data),
            error -> logDistanceError(error));
    }

    /*
    * Load the information we need about this attraction. If we don't have this information (for whatever reason),
    * return false.
    *
    * */
    public boolean init(Bundle args) {
        // args must be non-null. A missing "oValue" key leaves the id null, and the lookup below
        // then decides the result.
        attractionId = args.getString("oValue");
        HRStationsResponse stationsResponse = stationBaseInfo.getHRStationsResponse();
        AttractionsResponse attractionsResponse = stationBaseInfo.getAttractionsResponse();
        StationExitsResponse exitsResponse = stationBaseInfo.getStationExitsResponse();

        // All three cached responses are needed to resolve the attraction, its stations and its
        // exits, so any missing one ends init early.
        if (stationsResponse == null || attractionsResponse == null || exitsResponse == null) {
            return false;
        }

        Attraction attraction = attractionsResponse.getAttractionById(this.attractionId);
        // The field is assigned before the null check, so after a failed lookup it holds null.
        this.attraction = attraction;
        if (attraction == null) {
            return false;
        }

        AttractionListItem item = new AttractionListItem(attraction);
        // In each pair, first is the station id and second is the exit id, as the two lookups
        // below use them.
        List<Pair<String, String>> exits = item.stationExitPairs();
        int i;
        for (i = 0; i < exits.size(); i++) {
            Pair<String, String> se = exits.get(i);
            HRStation station = stationsResponse.getStation(se.first);
            StationExit exit = exitsResponse.getStationExit(se.first, se.second);
            // rows is never cleared here, so calling init again appends a second set of rows.
            rows.add(new ExitDistanceRow(attraction, station, exit));
        }

        return true;
    }


}
