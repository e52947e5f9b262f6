/*
 * ViewModel state for the trip planner map screen: it turns taps on MTR and LR map stations into
 * origin or destination selections, tracks the nearest stations and current location, and builds
 * the station-map PDF URL. The selection itself lives in the TripPlanManager from getInstance();
 * this class reads and writes it and sets its map type. Station lists arrive through
 * setMtrStations and setLrStations. Until both are set, the click handlers and updateLocation do
 * nothing for that list, and loadStationPdf needs the MTR list. The is/has predicates classify
 * each selected end by the class of its POI.
 */
package com.fenbetec.mtrmobile.tripPlanner.fragment;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.AbstractStation;
import com.cp.mtrapi.object.GMPlace;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.object.Signage;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.fenbetec.mtrmobile.nextTrain.NextTrainManager;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tripPlanner.controls.TripPlanManager;

import app.config2.AppConfig;

import app.line.TransportUtils;

import ui.StationOrPoiWrapper;

import utilV2.EventTracker;
import utilV2.LogUtil2;

public class TripPlannerMapViewModel extends ViewModel {

    private static final String TAG = "P2PJP_MapViewModel";

    /**
     * Origin, destination and map type are read and written through this manager, not stored in
     * this ViewModel.
     */
    public final TripPlanManager tripSelection;
    public final NextTrainManager nextTrainService;
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /** True while the user touches one of the maps. */
    public final MutableLiveData<Boolean> isTouchingOnMap = new MutableLiveData<>();
    /** Screen name and sub type the trip planner's ad banner reports. */
    public final MutableLiveData<String> adScreenName = new MutableLiveData<>();
    public final MutableLiveData<String> adScreenSubType = new MutableLiveData<>();
    /** True while the Google map's camera moves. */
    public final MutableLiveData<Boolean> cameraMoving = new MutableLiveData<>();
    public final MutableLiveData<Boolean> keepControlsHidden = new MutableLiveData<>(false);
    /** Whether the Google map pins the current location. */
    public boolean pinCurrentLocation = false;
    private final MutableLiveData<String> pdfUrl = new MutableLiveData<>();
    public MutableLiveData<String> originText = new MutableLiveData<>();
    public MutableLiveData<String> destinationText = new MutableLiveData<>();
    StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();
    public MutableLiveData<HRStation> nearestMtrStation = new MutableLiveData<>();
    public MutableLiveData<LRStation> nearestLrStation = new MutableLiveData<>();
    /**
     * Stays null until setMtrStations is called; the click handlers, loadStationPdf and
     * updateLocation check for null before using it.
     */
    public HRStationsResponse mtrStations;
    private LRStationsResponse lrStations;
    private MutableLiveData<Location> currentLocation = new MutableLiveData<>();
    public boolean locationEnabled = false;

    public TripPlannerMapViewModel() {
        tripSelection = TripPlanManager.getInstance();
        nextTrainService = NextTrainManager.instance();
    }

    /**
     * Looks the ID up only in the list for the given map type. A null list returns at once without
     * logging. An unknown ID leaves the destination unchanged but is still logged.
     */
    public void onToStationClick(TripPlanManager.MapType mapType, String stationID){

        if (mapType == TripPlanManager.MapType.LR) {
            if(lrStations == null){
                return;
            }
            LRStation lrStaion = lrStations.getStation(stationID);
            if (lrStaion != null) {
                this.setDestination(StationOrPoiWrapper.of(lrStaion));
            }
            LogUtil2.logErrorMessage(TAG, "Debug- LR toStationOnClick StationID=" + stationID);
        }

        if (mapType == TripPlanManager.MapType.MTR) {
            if(mtrStations == null){
                return;
            }
            HRStation hrStation = mtrStations.getStation(stationID);
            if (hrStation != null) {
                this.setDestination(StationOrPoiWrapper.of(hrStation));
            }
            LogUtil2.logErrorMessage(TAG, "Debug- MTR toStationOnClick StationID=" + stationID);
        }
    }

    /**
     * Both ends must be selected: the log line calls getTypeKey on each, so a missing origin or
     * destination throws a NullPointerException after the bundle is built.
     */
    public Bundle buildNextPageBundle() {
        Bundle extras = TransportUtils.createTripBundle(getOrigin(), getDestination());
        LogUtil2.logErrorMessage(TAG, "Pass to Next- origin:" + getOrigin().getTypeKey() + " destination:" + getDestination().getTypeKey());
        return extras;
    }

    /**
     * Returns null for any map type other than MTR or LR, so callers must handle that.
     */
    public LiveData<? extends AbstractStation> getStationLiveData(TripPlanManager.MapType mapType){
        if(mapType == TripPlanManager.MapType.MTR) {
            return nearestMtrStation;
        } else if (mapType == TripPlanManager.MapType.LR) {
            return nearestLrStation;
        }
        return null;
    }

    /**
     * Keys are compared only when both ends have the same type name. Two HR stations with equal
     * keys give true. An HR and an LR station with equal keys give false, because
     * isSameStationType fails first.
     */
    public boolean isSameStation(){
        if(hasSelectedOrigin() && hasSelectedDestination() && isSameStationType()){
            return getDestination().getTypeKey().equals(getOrigin().getTypeKey());
        }
        return false;
    }

    /**
     * After posting, the map type is switched to the network of the chosen station, so picking an
     * LR destination moves the screen to the LR map.
     */
    public void setDestination(StationOrPoiWrapper station) {
        tripSelection.postDestination(station);
        TripPlanManager.MapType type = tripSelection.getMapTypeForStation(station);
        tripSelection.setMapType(type);
        LogUtil2.logErrorMessage(TAG, "setDestination(): id=" + station.getTypeKey() + "; name=" + station.getDisplayName() + "; type=" + station.getTypeName() + "------" + type.name());
    }

    /**
     * Mirrors setDestination for the origin, including the map-type switch.
     */
    public void setOrigin(StationOrPoiWrapper station) {
        tripSelection.postOrigin(station);
        TripPlanManager.MapType type = tripSelection.getMapTypeForStation(station);
        tripSelection.setMapType(type);
        LogUtil2.logErrorMessage(TAG, "setOrigin(): id=" + station.getTypeKey() + "; name=" + station.getDisplayName() + "; type=" + station.getTypeName() + "------" + type.name());
    }

    /**
     * Does nothing until the MTR list is set. The URL is STATION_MAP_URL + lowercased alias + ".pdf";
     * alias "ABC" gives STATION_MAP_URL + "abc.pdf".
     */
    public void loadStationPdf(String key) {
        if(mtrStations == null){
            return;
        }
        EventTracker.logTrainStationMap();
        // The looked-up station is dereferenced directly, so the key should come from the loaded
        // MTR list.
        String pdfFileName = mtrStations.getStation(key).getAlias().toLowerCase();
        String pdfUrlString = com.fenbetec.mtrmobile.AppManager.AppConfig.STATION_MAP_URL + pdfFileName + ".pdf";
        // LiveData.setValue must run on the main thread, so this method is meant for UI callbacks.
        pdfUrl.setValue(pdfUrlString);
    }

    /**
     * Same lookup rules as onToStationClick, but the found station becomes the origin.
     */
    public void onFromStationClick(TripPlanManager.MapType mapType, String stationID){
        if (mapType == TripPlanManager.MapType.LR) {
            if(lrStations == null){
                return;
            }
            LRStation lrStaion = lrStations.getStation(stationID);
            if (lrStaion != null) {
                this.setOrigin(StationOrPoiWrapper.of(lrStaion));
            }
            LogUtil2.logErrorMessage(TAG, "Debug- LR fromStationOnClick StationID=" + stationID);
        }

        if (mapType == TripPlanManager.MapType.MTR) {
            if(mtrStations == null){
                return;
            }
            HRStation hrStation = mtrStations.getStation(stationID);
            if (hrStation != null) {
                this.setOrigin(StationOrPoiWrapper.of(hrStation));
            }
            LogUtil2.logErrorMessage(TAG, "Debug- MTR fromStationOnClick StationID=" + stationID);
        }
    }

    public void updateLocation(boolean locationPermission) {
        Log.e("zzzzzz", AppUtils.lastLocation + "--------" + mtrStations + "---------" + lrStations);
        // Nearest stations are computed only when a last location exists and both lists are set;
        // otherwise the previous values stay.
        if(AppUtils.lastLocation != null && mtrStations != null && lrStations != null){
            nearestMtrStation.setValue(mtrStations.getNearestStation(AppUtils.lastLocation));
            nearestLrStation.setValue(lrStations.getNearestStation(AppUtils.lastLocation));
        }

        // The permission flag is stored whatever happens to the location.
        this.locationEnabled = locationPermission;
        // The current location is published even when the station lists are still missing.
        if (AppUtils.lastLocation != null) {
            currentLocation.setValue(AppUtils.lastLocation);
        }
    }

    /**
     * Compares type names only, so any two HR stations count as the same type, whatever their
     * keys.
     */
    private boolean isSameStationType() {
        if (hasSelected() && getDestination().getTypeName().equals(getOrigin().getTypeName())) {
            return true;
        }
        return false;
    }

    void clearPdfUrl() {
        // Observers of getPdfUrl receive null after this call.
        pdfUrl.setValue(null);
    }

    /** The maps can show stations once both station lists are set. */
    public boolean isMapReady() {
        // Both lists are needed because each map looks up its own network.
        return mtrStations != null && lrStations != null;
    }

    /** Swapping needs at least one end selected. */
    public boolean isSwapEnabled() {
        return hasSelectedOrigin() || hasSelectedDestination();
    }

    public StationOrPoiWrapper getDestination() {
        return this.tripSelection.getDestination();
    }

    public StationOrPoiWrapper getOrigin() {
        return this.tripSelection.getOrigin();
    }

    LiveData<String> getPdfUrl() {
        return this.pdfUrl;
    }

    /**
     * A destination that is a GMPlace or a Signage counts as a non-station; an HR or LR station
     * does not.
     */
    public boolean isDestinationNonStation() {
        return isDestinationGMPlace() || isDestinationSignage();
    }

    public LiveData<Location> getLocationCoordinate(){
        return currentLocation;
    }


    /**
     * Each predicate checks selection first, so getPoi is never called on a missing end.
     */
    boolean isOriginGMPlace() {
        return hasSelectedOrigin() && getOrigin().getPoi() instanceof GMPlace;
    }

    public boolean hasSelected() {
        return hasSelectedOrigin() && hasSelectedDestination();
    }

    public boolean hasSelectedDestination() {
        return this.tripSelection.getDestination() != null;
    }

    public boolean hasSelectedOrigin() {
        return this.tripSelection.getOrigin() != null;
    }

    boolean isOriginMtrStation() {
        return hasSelectedOrigin() && getOrigin().getPoi() instanceof HRStation;
    }

    boolean isOriginLrStation() {
        return hasSelectedOrigin() && getOrigin().getPoi() instanceof LRStation;
    }

    boolean isOriginSignage() {
        return hasSelectedOrigin() && getOrigin().getPoi() instanceof Signage;
    }

    /**
     * True only when both ends are heavy-rail stations; a POI at either end makes it false.
     */
    public boolean isMtrToMtrTrip() {
        return isOriginMtrStation() && isDestinationMtrStation();
    }

    public boolean isLrToLrTrip() {
        return isOriginLrStation() && isDestinationLrStation();
    }

    public boolean isOriginNonStation() {
        return isOriginGMPlace() || isOriginSignage();
    }

    /**
     * Excludes GMPlace and Signage ends even if their keys match, because the origin must be an HR
     * or LR station.
     */
    public boolean isSameStationInNetwork() {
        return isSameStation() && (isOriginMtrStation() || isOriginLrStation());
    }

    /**
     * Returns false when no destination is selected.
     */
    boolean isDestinationGMPlace() {
        return hasSelectedDestination() && getDestination().getPoi() instanceof GMPlace;
    }

    boolean isDestinationMtrStation() {
        return hasSelectedDestination() && getDestination().getPoi() instanceof HRStation;
    }

    boolean isDestinationLrStation() {
        return hasSelectedDestination() && getDestination().getPoi() instanceof LRStation;
    }

    boolean isDestinationSignage() {
        return hasSelectedDestination() && getDestination().getPoi() instanceof Signage;
    }

    /**
     * Stores the reference as given; calling it enables the MTR click handling and PDF loading.
     */
    public void setMtrStations(HRStationsResponse mtrStations) {
        this.mtrStations = mtrStations;
    }

    /**
     * Once this and setMtrStations are both called, isMapReady returns true and updateLocation can
     * compute nearest stations.
     */
    public void setLrStations(LRStationsResponse lrStations) {
        this.lrStations = lrStations;
    }
}
