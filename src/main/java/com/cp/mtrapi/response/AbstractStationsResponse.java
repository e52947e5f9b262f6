package com.cp.mtrapi.response;

import android.location.Location;
import android.util.Pair;

import com.cp.mtrapi.object.AbstractStation;

import java.util.ArrayList;
import java.util.List;

/**
 * A station list response (heavy rail or light rail): stations per line and nearest-station
 * lookups.
 */
public abstract class AbstractStationsResponse extends BaseResponse {

    public abstract List<? extends AbstractStation> getStationsForLine(int position);

    public abstract ArrayList<Pair<Double, ? extends AbstractStation>> getNearestStations(Location location);

    public abstract AbstractStation getNearestStation(Location location);
}
