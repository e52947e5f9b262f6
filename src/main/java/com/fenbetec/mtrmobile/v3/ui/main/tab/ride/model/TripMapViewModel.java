/*
 * Holds trip-map state for the ride tab: the selected origin and destination, which live in the
 * TripPlanManager singleton rather than in this object, plus the HR and LR station lists and the
 * nearest station of each to the device. Station lists load lazily from the repository's
 * StationBaseInfo on first use unless supplied earlier through the setters. updateLocation reads
 * the global location and publishes nearest stations through LiveData. The selection checks
 * combine null tests on the planner's origin and destination with type-name and type-key
 * comparisons.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.ride.model;

import android.location.Location;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.fenbetec.mtrmobile.nextTrain.NextTrainManager;
import com.fenbetec.mtrmobile.tripPlanner.controls.TripPlanManager;
import com.fenbetec.mtrmobile.v3.common.GlobalLocationManager;

import ui.StationOrPoiWrapper;
import app.line.TransportUtils;
import utilV2.LogUtil2;

public class TripMapViewModel extends ViewModel {

    /**
     * Singleton, so an origin or destination posted here is seen by any other code using
     * TripPlanManager.getInstance().
     */
    public final TripPlanManager tripPlanner = TripPlanManager.getInstance();
    public final NextTrainManager nextTrain = NextTrainManager.instance();
    public final MutableLiveData<Boolean> routeReady = new MutableLiveData<>();

    private final MutableLiveData<String> queryName = new MutableLiveData<>();
    public MutableLiveData<String> originName = new MutableLiveData<>();
    public MutableLiveData<String> destinationName = new MutableLiveData<>();
    public int mode;
    StationBaseInfo stationInfo;
    public MutableLiveData<HRStation> nearestHrStation = new MutableLiveData<>();
    public MutableLiveData<LRStation> nearestLrStation = new MutableLiveData<>();

    private MutableLiveData<Location> currentLocation = new MutableLiveData<>();

    /**
     * Records the flag from the last updateLocation call, set even when no location was available.
     */
    public boolean usingLocation;
    private LRStationsResponse lrStations;

    public HRStationsResponse hrStations;

    public TripMapViewModel() {
        this.mode = 0;
        this.stationInfo = Repository.getStationBaseInfo();
    }

    /**
     * A null result is stored but not treated as cached, so the next call asks StationBaseInfo
     * again.
     */
    private HRStationsResponse getHrStations() {
        if (hrStations != null) {
            return hrStations;
        }

        hrStations = stationInfo.getHRStationsResponse();
        return hrStations;
    }

    private LRStationsResponse getLrStations() {
        if (lrStations != null) {
            return lrStations;
        }

        lrStations = stationInfo.getLRStationsResponse();
        return lrStations;
    }

    /**
     * Expects both origin and destination to be selected; if either is null the log line throws
     * NullPointerException.
     */
    public Bundle buildNextBundle() {
        Bundle bundle = TransportUtils.createTripBundle(getOrigin(), getDestination());
        LogUtil2.logErrorMessage("P2PJP_MapViewModel","Pass to Next- origin:" + getOrigin().getTypeKey() + " destination:"+ getDestination().getTypeKey());
        return bundle;
    }

    /**
     * True only when both ends are selected, their type names match and their type keys are equal.
     */
    public boolean isSameStop() {
        if (hasSelectedOrigin() && hasSelectedDestination() && isSameType()) {
            return this.getDestination().getTypeKey().equals(this.getOrigin().getTypeKey());
        }

        return false;
    }

    /**
     * Nearest stations are published only when a location and both station lists exist, otherwise
     * earlier values stay; as LiveData.setValue is used, this must run on the main thread.
     */
    public void updateLocation(boolean isFromLste) {
        Location currentLocation = GlobalLocationManager.getLocation();
        HRStationsResponse hrStations = getHrStations();
        LRStationsResponse lrStations = getLrStations();
        if ((currentLocation != null) && (hrStations != null) && (lrStations != null)) {
            this.nearestHrStation.setValue(hrStations.getNearestStation(currentLocation));
            this.nearestLrStation.setValue(lrStations.getNearestStation(currentLocation));
        }
        usingLocation = isFromLste;

        if (currentLocation != null) {
            this.currentLocation.setValue(currentLocation);
        }

    }
    /**
     * destination must be non-null because the log line dereferences it after it is posted to the
     * planner.
     */
    public void setDestination(StationOrPoiWrapper destination) {
        tripPlanner.postDestination(destination);
        LogUtil2.logErrorMessage("P2PJP_MapViewModel","setDestination(): " +
                "id=" + destination.getTypeKey() + "; " +
                "name=" + destination.getDisplayName() + "; " +
                "type=" + destination.getTypeName() + "------");
    }

    public void setOrigin(StationOrPoiWrapper origin) {
        tripPlanner.postOrigin(origin);
        LogUtil2.logErrorMessage("P2PJP_MapViewModel","setOrigin(): " +
                "id=" + origin.getTypeKey() + "; " +
                "name=" + origin.getDisplayName() + "; " +
                "type=" + origin.getTypeName() + "------");
    }

    private boolean isSameType() {
        return hasSelected()?this.getDestination().getTypeName().equals(this.getOrigin().getTypeName()):false;
    }

    public StationOrPoiWrapper getDestination() {
        return tripPlanner.getDestination();
    }

    public StationOrPoiWrapper getOrigin() {
        return tripPlanner.getOrigin();
    }

    /**
     * An unselected origin or a POI of another type yields false.
     */
    boolean isOriginHr() {
        return hasSelectedOrigin() && getOrigin().getPoi() instanceof HRStation;
    }

    boolean isOriginLr() {
        return hasSelectedOrigin() && getOrigin().getPoi() instanceof LRStation;
    }

    public boolean hasSelected() {
        return this.hasSelectedOrigin() && this.hasSelectedDestination();
    }

    public boolean hasSelectedDestination() {
        return tripPlanner.getDestination() != null;
    }

    public boolean hasSelectedOrigin() {
        return tripPlanner.getOrigin() != null;
    }

    /**
     * True only when isSameStop holds and the origin's POI is an HR or LR station.
     */
    public boolean isValidRoute() {

        return isSameStop() && (isOriginHr() || isOriginLr());
    }


    /**
     * Replaces the cached list; a non-null value stops getHrStations from loading its own.
     */
    public void setHrStations(HRStationsResponse hrStationsResponse) {
        this.hrStations = hrStationsResponse;
    }

    public void setLrStations(LRStationsResponse lrStationsResponse) {
        this.lrStations = lrStationsResponse;
    }
}
