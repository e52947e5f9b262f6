/*
 * Holds the trip selection shared across screens in one lazily created instance: origin,
 * destination and the current map type, all kept as LiveData. formValid is derived from origin and
 * destination, and the popup controller observes these streams. The set* methods flag the station
 * and usually switch the map type, while the post* methods only store it. setMapType does nothing
 * while accessibility is enabled. Stores go through LiveData.setValue, which must be called on the
 * main thread.
 */
package com.fenbetec.mtrmobile.tripPlanner.controls;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cp.mtrapi.object.Attraction;
import com.cp.mtrapi.object.GMPlace;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.object.Signage;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.tripPlanner.activity.P2PJP_MainPageActivity;

import ui.StationOrPoiWrapper;

import utilV2.AccessibilityUtils;

public class TripPlanManager {
    private MutableLiveData<StationOrPoiWrapper> origin = new MutableLiveData<StationOrPoiWrapper>();

    private MutableLiveData<StationOrPoiWrapper> destination = new MutableLiveData<StationOrPoiWrapper>();

    /**
     * Validity of the origin and destination selection
     */
    public LiveData<Boolean> formValid = new FormValidator() {
        @Override
        protected void init() {
            // Origin and destination are registered as sources; each validator records under its
            // own key whether that value is non-null.
            this.importSource(origin, this::validateOrigin);
            this.importSource(destination, this::validateDestination);
        }

        private void validateOrigin(StationOrPoiWrapper value) {
            this.set("origin", value != null);
        }

        private void validateDestination(StationOrPoiWrapper value) {
            this.set("destination", value != null);
        }
    };
    /**
     * Starts empty: getMapType falls back to MTR without storing it, while getMapTypeLiveData
     * stores MTR on first access.
     */
    private MutableLiveData<MapType> mapType = new MutableLiveData<MapType>();
    private static TripPlanManager instance;

    public enum MapType {
        MTR,
        LR,
        GoogleMaps
    }

    private TripPlanManager(){}

    /**
     * Created on first call without locking; the static reference is never reset, so every caller
     * shares this one instance.
     */
    public static TripPlanManager getInstance(){
        if(instance == null){
            instance = new TripPlanManager();
        }
        return instance;
    }

    public MapType getMapType() {
        MapType value = mapType.getValue();
        return value != null ? value : MapType.MTR;
    }

    public LiveData<MapType> getMapTypeLiveData() {
        if (mapType.getValue() == null) {
            mapType.setValue(MapType.MTR);
        }
        return mapType;
    }

    /**
     * The station must be non-null. HR and LR stations map to their own map types; signage, places
     * and attractions map to GoogleMaps, and any other POI type throws.
     */
    public MapType getMapTypeForStation(StationOrPoiWrapper station) {
        if (station.getPoi() instanceof HRStation) {
            return MapType.MTR;
        } else if (station.getPoi() instanceof LRStation) {
            return MapType.LR;
        } else if (station.getPoi() instanceof Signage || station.getPoi() instanceof GMPlace || station.getPoi() instanceof Attraction) {
            return MapType.GoogleMaps;
        }
        throw new IllegalStateException("Unexpected station or POI type");
    }

    public void openMainPage(Context context) {
        Intent intent = new Intent(context, P2PJP_MainPageActivity.class);
        intent.putExtra("is_from_main_page", true);
        // CLEAR_TOP reuses an existing instance of the main page in the task, clearing the
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Values are set to null only when one is present, so observers such as the map popup are not
     * notified again when the selection is already empty.
     */
    public void clearSelection() {
        if (origin.getValue() != null) {
            origin.setValue(null);
        }

        if (destination.getValue() != null) {
            destination.setValue(null);
        }
    }

    public void setMapType(MapType newType) {
        // While accessibility is enabled, requested map-type changes are dropped and the current
        // type stays in place.
        if(!AccessibilityUtils.isAccessibilityEnabled(MTRMobileApplication.getInstance().getApplicationContext())) {
            mapType.setValue(newType);
        }
    }

    /**
     * Place setters always switch to GoogleMaps; the other setters take the map type from the
     * caller.
     */
    public void setDestinationPlace(StationOrPoiWrapper station) {
        station.setFlag();
        destination.setValue(station);
        setMapType(MapType.GoogleMaps);
    }

    public void setDestination(StationOrPoiWrapper station, MapType mapType) {
        station.setFlag();
        destination.setValue(station);
        setMapType(mapType);
    }

    public void setOriginPlace(StationOrPoiWrapper station) {
        station.setFlag();
        origin.setValue(station);
        setMapType(MapType.GoogleMaps);
    }

    public void setOrigin(StationOrPoiWrapper station, MapType mapType) {
        station.setFlag();
        origin.setValue(station);
        setMapType(mapType);
    }

    /**
     * Flags on both stations are cleared and not set again after the swap.
     */
    public synchronized void swapOriginAndDestination() {
        StationOrPoiWrapper currentOrigin = origin.getValue();
        StationOrPoiWrapper currentDestination = destination.getValue();
        if (currentOrigin != null) {
            currentOrigin.clearFlag();
        }
        if (currentDestination != null) {
            currentDestination.clearFlag();
        }
        // Origin is stored first, so origin observers run while destination still holds its old
        // value.
        origin.setValue(currentDestination);
        destination.setValue(currentOrigin);
    }

    public StationOrPoiWrapper getDestination() {
        return destination.getValue();
    }

    public StationOrPoiWrapper getOrigin() {
        return origin.getValue();
    }

    public LiveData<StationOrPoiWrapper> getDestinationLiveData() {
        return destination;
    }

    public LiveData<StationOrPoiWrapper> getOriginLiveData() {
        return origin;
    }

    /**
     * Stores with setValue only, with no flag and no map-type change, unlike setDestination.
     */
    public void postDestination(StationOrPoiWrapper station) {
        destination.setValue(station);
    }

    /**
     * The attraction is converted to a place POI, so it goes through setDestinationPlace and
     * switches the map to GoogleMaps.
     */
    public void setDestinationAttraction(Attraction item) {
        setDestinationPlace(StationOrPoiWrapper.of(item.convertToGMPlace().getPoi()));
    }

    public void setDestinationSignage(Signage item, TripPlanManager.MapType map_type) {
        setDestination(new StationOrPoiWrapper(item), map_type);
    }

    public void postOrigin(StationOrPoiWrapper station) {
        origin.setValue(station);
    }

    public void setOriginAttraction(Attraction item) {
        setOriginPlace(StationOrPoiWrapper.of(item.convertToGMPlace().getPoi()));
    }

    public void setOriginSignage(Signage item, TripPlanManager.MapType mapType) {
        setOrigin(new StationOrPoiWrapper(item), mapType);
    }
}
