/*
 * Holds the trip planner's shared origin and destination selections and the map tab to show, as
 * LiveData on one process-wide instance obtained through getInstance. Screens write through the
 * setters; the landmark variants also mark the new place with requestFocus and switch the map tab.
 * hasSelected is derived from both selections and reports whether each slot is non-null. The
 * setCurrentMap writes are ignored while AccessibilityTool.checkIsRunning returns true, and reads
 * of the map fall back to MTR when nothing is stored. All setters use LiveData.setValue, so
 * callers must be on the main thread.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.controls;

import Util.AccessibilityTool;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;

import com.cp.mtrapi.object.Attraction;
import com.cp.mtrapi.object.GMPlace;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.object.Signage;
import com.fenbetec.mtrmobile.CommonNewTTP.component.P2PJP_StationOrPOI;
import com.fenbetec.mtrmobile.CommonNewTTP.utilities.FormLiveDataValidator;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.activity.P2PJP_MainPageActivity;

public class TrainTripPlannerOriginDestinationManager {

    /**
     * Created lazily by the first getInstance call and kept for the life of the process, so
     * selections survive across activities.
     */
    private static TrainTripPlannerOriginDestinationManager instance = null;

    private MutableLiveData<P2PJP_StationOrPOI> origin = new MutableLiveData<P2PJP_StationOrPOI>();
    private MutableLiveData<P2PJP_StationOrPOI> destination = new MutableLiveData<P2PJP_StationOrPOI>();
    /**
     * Combines the origin and destination sources into one flag; observers are updated whenever
     * either selection changes.
     */
    public LiveData<Boolean> hasSelected;
    private MutableLiveData<MapType> currentMap = new MutableLiveData<MapType>();

    public enum MapType {
        MTR,
        LR,
        GoogleMaps;
    }

    private TrainTripPlannerOriginDestinationManager() {
        hasSelected = new FormLiveDataValidator() {
            @Override
            protected void init() {
                // Each source change records under its own key whether the new value is non-null,
                // so clearing origin sets "origin" false even when a destination is still chosen.
                this.importSource(origin, result -> this.set("origin", result != null));
                this.importSource(destination, result -> this.set("destination", result != null));
            }
        };
    }

    public static TrainTripPlannerOriginDestinationManager getInstance() {
        if (instance == null){
            instance = new TrainTripPlannerOriginDestinationManager();
        }
        return instance;
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP means that if the main page is already in the task, the activities
     * above it are closed rather than a second copy being stacked on top.
     */
    public void launchTripPlanner(Context context){
        Intent intent = new Intent(context, P2PJP_MainPageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public P2PJP_StationOrPOI getCurrentOrigin() {
        return origin.getValue();
    }

    public LiveData<P2PJP_StationOrPOI> getOrigin() {
        return origin;
    }

    /**
     * Unlike the landmark setters, this neither calls requestFocus nor changes the map tab, and it
     * accepts null.
     */
    public void setOrigin(P2PJP_StationOrPOI result){
        origin.setValue(result);
    }

    public void setOriginFromLandmark(Signage station) {
        setOriginFromLandmark(new P2PJP_StationOrPOI(station));
    }

    public void setOriginFromLandmark(Signage station, MapType forceShowOnMapType) {
        setOriginFromLandmark(new P2PJP_StationOrPOI(station), forceShowOnMapType);
    }

    public void setOriginFromLandmark(Attraction landmark) {
        // An Attraction is converted to a GMPlace and its POI is wrapped, so it is stored as a
        // Google Maps place, not as the Attraction itself.
        setOriginFromLandmark(new P2PJP_StationOrPOI(landmark.convertToGMPlace().getPoi()));
    }

    /**
     * Overloads without a map type always switch to GoogleMaps, even for a Signage station. A null
     * landmark throws at requestFocus before origin changes.
     */
    public void setOriginFromLandmark(P2PJP_StationOrPOI landmark) {
        landmark.requestFocus();
        this.origin.setValue(landmark);
        setCurrentMap(MapType.GoogleMaps);
    }

    public void setOriginFromLandmark(P2PJP_StationOrPOI landmark, MapType forceShowOnMapType) {
        landmark.requestFocus();
        this.origin.setValue(landmark);
        setCurrentMap(forceShowOnMapType);
    }

    public P2PJP_StationOrPOI getCurrentDestination() {
        return destination.getValue();
    }

    public LiveData<P2PJP_StationOrPOI> getDestination() {
        return destination;
    }

    public void setDestination(P2PJP_StationOrPOI result){
        destination.setValue(result);
    }

    public void setDestinationFromLandmark(Signage station) {
        setDestinationFromLandmark(new P2PJP_StationOrPOI(station));
    }

    public void setDestinationFromLandmark(Signage station, MapType forceShowOnMapType) {
        setDestinationFromLandmark(new P2PJP_StationOrPOI(station), forceShowOnMapType);
    }

    public void setDestinationFromLandmark(Attraction landmark) {
        setDestinationFromLandmark(new P2PJP_StationOrPOI(landmark.convertToGMPlace().getPoi()));
    }

    public void setDestinationFromLandmark(P2PJP_StationOrPOI landmark) {
        landmark.requestFocus();
        this.destination.setValue(landmark);
        setCurrentMap(MapType.GoogleMaps);
    }

    public void setDestinationFromLandmark(P2PJP_StationOrPOI landmark, MapType forceShowOnMapType) {
        landmark.requestFocus();
        this.destination.setValue(landmark);
        setCurrentMap(forceShowOnMapType);
    }

    /**
     * Falls back to MTR without storing it, so LiveData observers still see null until
     * getMapType() or setCurrentMap writes a value.
     */
    public MapType getCurrentMap() {
        MapType currentValue = currentMap.getValue();
        return  currentValue == null ? MapType.MTR : currentValue;
    }

    public void setCurrentMap(MapType currentMap) {
        // When the check returns true, the call is dropped and the previous tab stays, including
        // the tab changes requested by the landmark setters.
        if (!AccessibilityTool.checkIsRunning(MTRMobileApplication.getInstance().getApplicationContext())) {
            this.currentMap.setValue(currentMap);
        }
    }

    public LiveData<MapType> getMapType() {
        // Seeding MTR here ensures that an observer attaching first gets a non-null value; this
        // write is not gated by the accessibility check.
        if (currentMap.getValue() == null) {
            this.currentMap.setValue(MapType.MTR);
        }

        return this.currentMap;
    }

    /**
     * Both places lose their focus request before the swap, so neither end keeps its highlight
     * after moving. Each setValue notifies observers separately, so between the two lines origin
     * and destination briefly hold the same value.
     */
    public synchronized void swap() {
        P2PJP_StationOrPOI tempOrigin = origin.getValue();
        P2PJP_StationOrPOI tempDestination = destination.getValue();

        if (tempOrigin != null) {
            tempOrigin.clearRequestFocus();
        }
        if (tempDestination != null) {
            tempDestination.clearRequestFocus();
        }

        this.origin.setValue(tempDestination);
        this.destination.setValue(tempOrigin);
    }

    /**
     * The null checks avoid calling setValue when a slot is already empty, since setValue notifies
     * observers even if the value is unchanged.
     */
    public void reset(){
        if (this.origin.getValue() != null) {
            this.origin.setValue(null);
        }
        if (this.destination.getValue() != null) {
            this.destination.setValue(null);
        }
    }

    /**
     * Chooses the tab from the wrapped item's runtime type: for example, an HRStation gives MTR,
     * an LRStation gives LR, and a GMPlace gives GoogleMaps. Any other type throws
     * IllegalStateException.
     */
    public MapType getMapType(P2PJP_StationOrPOI stationOrPOI) {
        if (stationOrPOI.getItem() instanceof HRStation) {
            return MapType.MTR;
        } else if (stationOrPOI.getItem() instanceof LRStation) {
            return MapType.LR;
        } else if (stationOrPOI.getItem() instanceof Signage || stationOrPOI.getItem() instanceof GMPlace || stationOrPOI.getItem() instanceof Attraction) {
            return MapType.GoogleMaps;
        } else {
            throw new IllegalStateException("Unexpected station or POI type");
        }
    }
}
