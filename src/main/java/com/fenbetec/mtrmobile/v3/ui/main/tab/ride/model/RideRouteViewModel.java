/*
 * Holds ride-planner route state on top of the shared RouteManager singleton, so origin and
 * destination written here are seen by every other holder of it. HR and LR station lists are
 * loaded lazily from the repository's station info or injected by setters. They feed the
 * nearest-station LiveData, which is refreshed from the tracked location. Helpers decide whether
 * both endpoints are the same station, and toBundle packs the endpoints for the next screen.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.ride.model;

import android.location.Location;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.location2.PoiItem;
import app.map.RouteManager;
import app.transit.ui.TransportTypeResources;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.common.LocationTracker;

import station2.StationLineFilter;

import utilV2.AppLogger;

public class RideRouteViewModel extends ViewModel {

    /** Shared origin/destination state (singleton) */
    public final RouteManager routeManager = RouteManager.getInstance();

    /** Shared StationLineFilter (singleton) */
    public final StationLineFilter appConfig = StationLineFilter.getInstance();

    public final MutableLiveData routeResult = new MutableLiveData();


    private final MutableLiveData statusLive = new MutableLiveData();

    public MutableLiveData originLive =
            new MutableLiveData();
    public MutableLiveData destinationLive =
            new MutableLiveData();

    public int stage = 0;

    /**
     * Fetched when the view model is built; the two lazy getters below read station lists from it.
     */
    StationBaseInfo stationInfo = Repository.getStationBaseInfo();
    public HRStationsResponse hrStations;
    private LRStationsResponse lrStations;
    public MutableLiveData nearestHrStation = new MutableLiveData();
    public MutableLiveData nearestLrStation = new MutableLiveData();
    private MutableLiveData currentLocation = new MutableLiveData();
    public boolean useCurrentLocation = false;

    /**
     * Returns the cached list, asking stationInfo only while none is held; a null result is not
     * cached, so the next call asks again.
     */
    private HRStationsResponse getHrStations() {
        if (hrStations != null) return hrStations;

        hrStations = stationInfo.getHRStationsResponse();
        return hrStations;
    }

    /**
     * Same lazy caching as getHrStations, for LR stations.
     */
    private LRStationsResponse getLrStations() {
        if (lrStations != null) return lrStations;

        lrStations = stationInfo.getLRStationsResponse();
        return lrStations;
    }

    /**
     * Callers get true only with both endpoints set and equal type names; hasRoute runs first so
     * the getters here are non-null.
     */
    private boolean isSameStationType() {
        return hasRoute() &&
                getDestination().getTypeName().equals(getOrigin().getTypeName());
    }

    /**
     * Both endpoints must be set, since the log line calls getKey on each.
     */
    public Bundle toBundle() {
        Bundle bundle = TransportTypeResources.endpointPairBundle(getOrigin(), getDestination());

        AppLogger.logErrorMessage("P2PJP_MapViewModel", "Pass to Next- origin:" + getOrigin().getKey() + " destination:" + getDestination().getKey());

        return bundle;
    }

    public PoiItem getDestination() {
        return routeManager.getDestination();
    }

    public PoiItem getOrigin() {
        return routeManager.getOrigin();
    }

    public boolean hasRoute() {
        return hasOrigin() && hasDestination();
    }

    public boolean hasDestination() {
        return routeManager.getDestination() != null;
    }

    public boolean hasOrigin() {
        return routeManager.getOrigin() != null;
    }

    /**
     * Whether the current origin is an HR (heavy rail) station.
     */
    boolean isOriginHr() {
        return hasOrigin() && getOrigin().getPoi() instanceof HRStation;
    }


    /**
     * Whether the current origin is an LR (Light Rail) station.
     */
    boolean isOriginLr() {
        return hasOrigin() && getOrigin().getPoi() instanceof LRStation;
    }

    /**
     * Whether origin and destination are the same station.
     *
     * <p>Falls back to comparing HR station ids when the keys differ.
     */
    public boolean isSameStation() {
        // Both endpoints and matching type names are required before any key or id comparison.
        if (!hasOrigin() || !hasDestination()) return false;
        if (!isSameStationType()) return false;

        // Fast path: keys are straight match
        if (getDestination().getKey().equals(getOrigin().getKey())) return true;

        // Compare HR stations by stationId
        HRStation destHrStation = getDestination().getHrStation();
        HRStation originHrStation = getOrigin().getHrStation();
        // Only HR items fall back to a station id comparison; other items with differing keys give
        // false. Example: differing keys, but both HR ids judged equal by isSameStationCode, gives
        // true.
        if (destHrStation != null && originHrStation != null) {
            return MtrUtils.isSameStationCode(
                    destHrStation.getStationId(),
                    originHrStation.getStationId());
        }

        return false;
    }

    /**
     * Whether the route is a same-station route starting at an HR or LR station.
     */
    public boolean canShareRoute() {
        return isSameStation() && (isOriginHr() || isOriginLr());
    }

    /**
     * Writes through RouteManager, so every holder of the singleton sees it; value must be
     * non-null because the log reads its key, name and type.
     */
    public void setDestination2(PoiItem value) {
        routeManager.setDestinationPlaceOnly(value);
        AppLogger.logErrorMessage("P2PJP_MapViewModel",
                "setDestination(): id=" + value.getKey()
                        + "; name=" + value.getDisplayName()
                        + "; type=" + value.getTypeName() + "------");
    }

    /**
     * An injected list replaces the cache, so the lazy getter returns it without asking
     * stationInfo.
     */
    public void setHrStations(HRStationsResponse hrStationsResponse) {
        hrStations = hrStationsResponse;
    }

    public void setLrStations(LRStationsResponse lrStationsResponse) {
        lrStations = lrStationsResponse;
    }

    /**
     * Re-calculates the nearest HR + LR stations from the current location.
     */
    public void refreshNearestStations(boolean useCurrent) {
        // Nearest stations update only when a location and both lists exist; otherwise the old
        // values stay. useCurrentLocation is stored regardless, and currentLocation updates
        // whenever a location exists. It calls setValue, so it must run on the main thread.
        Location location = LocationTracker.getCurrentLocation();
        HRStationsResponse hr = getHrStations();
        LRStationsResponse lr = getLrStations();
        if (location != null && hr != null && lr != null) {
            nearestHrStation.setValue(hr.getNearestStation(location));
            nearestLrStation.setValue(lr.getNearestStation(location));
        }
        useCurrentLocation = useCurrent;
        if (location != null) {
            currentLocation.setValue(location);
        }
    }

    /**
     * Origin counterpart of setDestination2, with the same non-null rule and shared effect.
     */
    public void setOrigin2(PoiItem value) {
        routeManager.setOriginPlaceOnly(value);
        AppLogger.logErrorMessage("P2PJP_MapViewModel", "setOrigin(): id=" + value.getKey()
                + "; name=" + value.getDisplayName()
                + "; type=" + value.getTypeName() + "------");
    }
}
