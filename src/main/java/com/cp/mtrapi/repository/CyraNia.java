package com.cp.mtrapi.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cp.mtrapi.MTRAPI;
import com.cp.mtrapi.response.HRRoutesResponse;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.util.LiveDataSource;
import com.cp.mtrapi.util.NetworkResourcesCoordinator;
import com.cp.mtrapi.vo.Resource;

/**
 * The heavy rail routes between two stations and the station list.
 * load() starts the requests; isLoading, isLoaded, isError and isCompleted follow the newest one.
 */
public class CyraNia extends LiveDataSource {
    private final String startCode;
    private final String destCode;
    private final MutableLiveData<HRRoutesResponse> routesResponse = new MutableLiveData<>();
    private LiveData<Resource<HRRoutesResponse>> routesResponseResult;
    private final MutableLiveData<HRStationsResponse> stationResponse = new MutableLiveData<>();
    private LiveData<Resource<HRStationsResponse>> stationResponseResult;

    public CyraNia(String startCode, String destCode) {
        this.startCode = startCode;
        this.destCode = destCode;
    }

    @Override
    public NetworkResourcesCoordinator newRequest() {
        NetworkResourcesCoordinator coordinator = new NetworkResourcesCoordinator();
        routesResponseResult = MTRAPI.getInstance().getHRRoutes(startCode, destCode);
        coordinator.addSource(routesResponseResult, routesResponse);
        stationResponseResult = MTRAPI.getInstance().getHRStations();
        coordinator.addSource(stationResponseResult, stationResponse);
        coordinator.commit();
        return coordinator;
    }

    /** The exception of the first request that failed, or null while none has. */
    @Override
    public Exception getException() {
        if (Resource.isError(routesResponseResult == null ? null : routesResponseResult.getValue())) {
            return routesResponseResult.getValue().exception;
        }
        if (Resource.isError(stationResponseResult == null ? null : stationResponseResult.getValue())) {
            return stationResponseResult.getValue().exception;
        }
        return null;
    }

    public HRRoutesResponse getRoutesResponse() {
        return routesResponse.getValue();
    }

    /**
     * Applies a cached routes response (the alighting reminder's last search) before load: it is
     * the routes response until the request delivers a fresh one.
     */
    public void restoreFromBundle(HRRoutesResponse response) {
        routesResponse.setValue(response);
    }

    public HRStationsResponse getStationResponse() {
        return stationResponse.getValue();
    }

    @Override
    public String toString() {
        return "CyraNia{" + startCode + " -> " + destCode + "}";
    }
}
