/*
 * ViewModel behind the journey planner map screen. It keeps the heavy-rail and light-rail station
 * lists handed in through setters, turns map popup picks into origin and destination choices, and
 * exposes LiveData for the station layout PDF URL, the nearest stations and the current location.
 * Origin and destination are not stored here but in the manager returned by
 * TrainTripPlannerOriginDestinationManager.getInstance(), and each set also switches that
 * manager's current map to the picked item's map type. The checker and flow-picking methods
 * classify the selection by the runtime class of each chosen item, and getBundleForIntent packs
 * both ends for the next screen.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.fragment;

import Util.FlurryHelper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.AbstractStation;
import com.cp.mtrapi.object.GMPlace;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.object.Signage;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.CommonNewTTP.component.P2PJP_StationOrPOI;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.P2PJP_Manager;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.controls.TrainTripPlannerOriginDestinationManager;
import com.fenbetec.mtrmobile.tools.Tools;

public class P2PJP_MapViewModel extends ViewModel
{
    private static final String TAG = "P2PJP_MapViewModel";
    public final TrainTripPlannerOriginDestinationManager ttpManager = TrainTripPlannerOriginDestinationManager.getInstance();
    public final MutableLiveData<Boolean> isTouchingOnMap = new MutableLiveData<>();
    private final MutableLiveData<String> stationLayoutURL = new MutableLiveData<>();


    StationBaseInfo stationBaseInfo = Repository.getStationBaseInfo();

    /**
     * Stays null until the matching setter runs; methods that need a list return early or skip
     * their update while it is null.
     */
    HRStationsResponse hrStationsResponse;
    private LRStationsResponse lrStationsResponse;

    private MutableLiveData<HRStation> nearbyHRStation = new MutableLiveData<>();
    private MutableLiveData<LRStation> nearbyLRStation = new MutableLiveData<>();
    private MutableLiveData<Location> locationCoordinate = new MutableLiveData<>();

    LiveData<String> getStationLayoutPDF()
    {
        // Holds the last built PDF URL, or null after clearStationLayoutPDF.
        return stationLayoutURL;
    }

    void clearStationLayoutPDF()
    {
        stationLayoutURL.setValue(null);
    }

    void loadStationLayoutPDF(String stationName)
    {
        if (hrStationsResponse == null)
            return;

        // Logs the analytics click before building the URL; neither happens while the heavy-rail
        // list is missing.
        FlurryHelper.logClickJPStationMap();

        // URL is STATION_MAP_URL plus the station alias in lower case plus ".pdf"; an alias "ABC"
        // gives STATION_MAP_URL + "abc.pdf". Because it uses setValue, this must run on the main
        // thread.
        String stationMapPDF = AppConfig.STATION_MAP_URL + hrStationsResponse.getStation(stationName).getAlias().toLowerCase() + ".pdf";
        stationLayoutURL.setValue(stationMapPDF);
    }

    public void setHRStationsResponse(HRStationsResponse hrStationsResponse)
    {
        this.hrStationsResponse = hrStationsResponse;
    }

    public void setLRStationsResponse(LRStationsResponse lrStationsResponse)
    {
        this.lrStationsResponse = lrStationsResponse;
    }

    public P2PJP_StationOrPOI getOrigin()
    {
        return ttpManager.getCurrentOrigin();
    }

    void setOrigin(P2PJP_StationOrPOI item)
    {
        // item must be non-null, since it is dereferenced for the log line; the manager's current
        // map then follows whichever end was set last.
        ttpManager.setOrigin(item);
        TrainTripPlannerOriginDestinationManager.MapType currentMap = ttpManager.getMapType(item);
        ttpManager.setCurrentMap(currentMap);
        Log.d(TAG, "setOrigin(): id=" + item.getUniqueID() + "; name=" + item.getName());
    }

    public P2PJP_StationOrPOI getDestination()
    {
        return ttpManager.getCurrentDestination();
    }

    void setDestination(P2PJP_StationOrPOI item)
    {
        // Same rules as setOrigin: non-null item, and the current map switches to the
        // destination's map type.
        ttpManager.setDestination(item);
        TrainTripPlannerOriginDestinationManager.MapType currentMap = ttpManager.getMapType(item);
        ttpManager.setCurrentMap(currentMap);
        Log.d(TAG, "setDestination(): id=" + item.getUniqueID() + "; name=" + item.getName());
    }

    //region Checkers
    public boolean hasSelectedOrigin()
    {
        return ttpManager.getCurrentOrigin() != null;
    }

    public boolean hasSelectedDestination()
    {
        return ttpManager.getCurrentDestination() != null;
    }

    public boolean hasSelected()
    {
        return hasSelectedOrigin() && hasSelectedDestination();
    }

    private boolean isSameType()
    {
        // Compares the getTypeForBundle strings of both ends, and is false unless both are
        // selected.
        return (hasSelected()) && getDestination().getTypeForBundle().equals(getOrigin().getTypeForBundle()) ;
    }

    /**
     * Check if from and to are same stations/signage/POI
     */
    public boolean isSame()
    {
        // Two ends count as the same only when their bundle types match and their unique IDs are
        // equal; with either end missing the answer is false.
        if (!hasSelectedOrigin() || !hasSelectedDestination())
        {
            return false;
        }
        if (isSameType())
        {
            return getDestination().getUniqueID().equals(getOrigin().getUniqueID());
        }
        return false;
    }

    public boolean isSameStations()
    {
        // True only for an identical pair whose origin is a heavy-rail or light-rail station.
        return isSame() && (isFromHR() || isFromLR());
    }

    public boolean isSameSignageOrPOI()
    {
        // Covers every other identical pair, such as matching signage or Google Maps places.
        return isSame() && !isSameStations();
    }

    //endregion

    //region Getters
    String getOriginDisplayName()
    {
        // Returns null when nothing is chosen, so callers must handle a missing name.
        if (hasSelectedOrigin())
        {
            return getOrigin().getName();
        }
        return null;
    }

    String getDestinationDisplayName()
    {
        if (hasSelectedDestination())
        {
            return getDestination().getName();
        }
        return null;
    }

    public LiveData<? extends AbstractStation> getNearbyStation(TrainTripPlannerOriginDestinationManager.MapType type)
    {
        // Only MTR and LR have nearby-station data; any other map type gets null.
        if (type == TrainTripPlannerOriginDestinationManager.MapType.MTR)
        {
            return nearbyHRStation;
        } else if (type == TrainTripPlannerOriginDestinationManager.MapType.LR)
        {
            return nearbyLRStation;
        }

        return null;
    }

    public LiveData<Location> getLocationCoordinate()
    {
        return locationCoordinate;
    }

    public void setNearbyStation()
    {
        // Reads the shared Tools.currentLocation. The nearest stations update only when a location
        // and both station lists are present. For example, with a location but no light-rail list,
        // neither nearby station changes, yet the coordinate below is still published.
        if (Tools.currentLocation != null && hrStationsResponse != null && lrStationsResponse != null)
        {
            nearbyHRStation.setValue(hrStationsResponse.getNearestStation(Tools.currentLocation));
            nearbyLRStation.setValue(lrStationsResponse.getNearestStation(Tools.currentLocation));
        }

        if (Tools.currentLocation != null)
        {
            locationCoordinate.setValue(Tools.currentLocation);
        }
    }
    //endregion

    //region Events
    void setFromStationFromPopup(TrainTripPlannerOriginDestinationManager.MapType mapType, String stationId)
    {

        // A missing list for the chosen map type returns before logging, and an unknown station ID
        // leaves the origin unchanged. Map types other than LR and MTR are ignored.
        if (mapType == TrainTripPlannerOriginDestinationManager.MapType.LR)
        {
            if (lrStationsResponse == null)
                return;

            LRStation fromStation = lrStationsResponse.getStation(stationId);
            if (fromStation != null)
            {
                setOrigin(P2PJP_StationOrPOI.newInstance(fromStation));
            }

            Log.d(TAG, "Debug- LR fromStationOnClick StationID=" + stationId);
        }
        if (mapType == TrainTripPlannerOriginDestinationManager.MapType.MTR)
        {
            if (hrStationsResponse == null)
                return;

            HRStation fromStation = hrStationsResponse.getStation(stationId);
            if (fromStation != null)
            {
                setOrigin(P2PJP_StationOrPOI.newInstance(fromStation));
            }

            Log.d(TAG, "Debug- MTR fromStationOnClick StationID=" + stationId);
        }

    }

    void setToStationFromPopup(TrainTripPlannerOriginDestinationManager.MapType mapType, String stationId)
    {

        // Mirrors setFromStationFromPopup but sets the destination, with the same early returns
        // and the same handling of unknown IDs.
        if (mapType == TrainTripPlannerOriginDestinationManager.MapType.LR)
        {
            if (lrStationsResponse == null)
                return;

            LRStation toStation = lrStationsResponse.getStation(stationId);
            if (toStation != null)
            {
                setDestination(P2PJP_StationOrPOI.newInstance(toStation));
            }

            Log.d(TAG, "Debug- LR toStationOnClick StationID=" + stationId);
        }
        if (mapType == TrainTripPlannerOriginDestinationManager.MapType.MTR)
        {
            if (hrStationsResponse == null)
                return;

            HRStation toStation = hrStationsResponse.getStation(stationId);
            if (toStation != null)
            {
                setDestination(P2PJP_StationOrPOI.newInstance(toStation));
            }

            Log.d(TAG, "Debug- MTR toStationOnClick StationID=" + stationId);
        }
    }
    //endregion

    //region FlowPicking

    public boolean isFromToHR()
    {
        // Mixed pairs, such as a heavy-rail origin with a light-rail destination, give false here
        // and in isFromToLR.
        return isFromHR() && isToHR();
    }

    boolean isFromHR()
    {
        return hasSelectedOrigin() && (getOrigin().getItem() instanceof HRStation);
    }

    boolean isToHR()
    {
        return hasSelectedDestination() && (getDestination().getItem() instanceof HRStation);
    }

    public boolean isFromToLR()
    {
        return isFromLR() && isToLR();
    }

    boolean isFromLR()
    {
        return hasSelectedOrigin() && (getOrigin().getItem() instanceof LRStation);
    }

    boolean isToLR()
    {
        return hasSelectedDestination() && (getDestination().getItem() instanceof LRStation);
    }

    boolean isFromPOI()
    {
        return hasSelectedOrigin() && (getOrigin().getItem() instanceof Signage);
    }

    boolean isToPOI()
    {
        return hasSelectedDestination() && (getDestination().getItem() instanceof Signage);
    }

    boolean isFromGM()
    {
        return hasSelectedOrigin() && (getOrigin().getItem() instanceof GMPlace);
    }

    boolean isToGM()
    {
        return hasSelectedDestination() && (getDestination().getItem() instanceof GMPlace);
    }

    public boolean isOriginOnGoogleMapsTab()
    {
        // Both Google Maps places and signage count as picks made on the Google Maps tab.
        return isFromGM() || isFromPOI();
    }

    public boolean isDestinationOnGoogleMapsTab()
    {
        return isToGM() || isToPOI();
    }

    //endregion
    Bundle getBundleForIntent()
    {
        // Needs both ends selected, since the log line dereferences origin and destination.
        Bundle bundle = P2PJP_Manager.createBundle(getOrigin(), getDestination());
        Log.d(TAG, "Pass to Next- origin:" + getOrigin().getUniqueID() + " destination:" + getDestination().getUniqueID());
        return bundle;
    }
}
