/*
 * Holds a baseActivity and, at construction, reads the heavy-rail stations response from
 * Repository's station base info. The items and stationPairs lists start empty.
 */
package com.fenbetec.mtrmobile;

import android.util.Pair;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.tools.PointOfInterestManager;

import java.util.ArrayList;
import java.util.List;

public class TripPlannerController {
    private baseActivity activity;
    private final HRStationsResponse hrStationsResponse;
    private ArrayList<Object> items = new ArrayList<>();
    List<Pair<PointOfInterestManager.RailType, Integer>> stationPairs = new ArrayList<>();

    public TripPlannerController(baseActivity activity) {
        super();
        this.activity = activity;
        hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
    }
}
