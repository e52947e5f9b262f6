/*
 * Fetches the light rail routes from startCode to destCode and the full light rail stop list as
 * one combined request. Each newRequest call builds a fresh coordinator, keeps each network result
 * LiveData in a field and pairs it with a MutableLiveData that the getters read. getException then
 * inspects those stored results, routes first, so a routes failure wins over a stations failure.
 */
package com.cp.mtrapi.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cp.mtrapi.MTRAPI;
import com.cp.mtrapi.response.LRStationsResponse;
import com.cp.mtrapi.response.ObmeRoResponse;
import com.cp.mtrapi.util.LiveDataSource;
import com.cp.mtrapi.util.NetworkResourcesCoordinator;
import com.cp.mtrapi.vo.Resource;

/**
 * The light rail routes between two stops and the stop list.
 * load() starts the requests; isLoading, isLoaded, isError and isCompleted follow the newest one.
 */
public class ObmeRo extends LiveDataSource {
    private final String startCode;
    private final String destCode;
    private final MutableLiveData<ObmeRoResponse> routesResponse = new MutableLiveData<>();
    private LiveData<Resource<ObmeRoResponse>> routesResponseResult;
    private final MutableLiveData<LRStationsResponse> stationResponse = new MutableLiveData<>();
    private LiveData<Resource<LRStationsResponse>> stationResponseResult;

    public ObmeRo(String startCode, String destCode) {
        this.startCode = startCode;
        this.destCode = destCode;
    }

    @Override
    public NetworkResourcesCoordinator newRequest() {
        NetworkResourcesCoordinator coordinator = new NetworkResourcesCoordinator();
        // Each call replaces the stored result fields, so getException only ever looks at the
        // newest request.
        routesResponseResult = MTRAPI.getInstance().getLRRoutes(startCode, destCode);
        coordinator.addSource(routesResponseResult, routesResponse);
        stationResponseResult = MTRAPI.getInstance().getLRStations();
        coordinator.addSource(stationResponseResult, stationResponse);
        // commit comes after both addSource calls, so the coordinator starts with both sources
        // registered.
        coordinator.commit();
        return coordinator;
    }

    /** The exception of the first request that failed, or null while none has. */
    @Override
    public Exception getException() {
        // The null guard covers a call made before newRequest has run even once.
        if (Resource.isError(routesResponseResult == null ? null : routesResponseResult.getValue())) {
            return routesResponseResult.getValue().exception;
        }
        if (Resource.isError(stationResponseResult == null ? null : stationResponseResult.getValue())) {
            return stationResponseResult.getValue().exception;
        }
        return null;
    }

    public ObmeRoResponse getRoutesResponse() {
        // Returns null while no value has been set on routesResponse.
        return routesResponse.getValue();
    }

    public LRStationsResponse getStationResponse() {
        return stationResponse.getValue();
    }
}
