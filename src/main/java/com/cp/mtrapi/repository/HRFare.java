package com.cp.mtrapi.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cp.mtrapi.MTRAPI;
import com.cp.mtrapi.response.HRRoutesResponse;
import com.cp.mtrapi.util.LiveDataSource;
import com.cp.mtrapi.util.NetworkResourcesCoordinator;
import com.cp.mtrapi.vo.Resource;

/**
 * The heavy rail routes between two stations, with their fares.
 * load() starts the requests; isLoading, isLoaded, isError and isCompleted follow the newest one.
 */
public class HRFare extends LiveDataSource {
    private final String startCode;
    private final String destCode;
    private final MutableLiveData<HRRoutesResponse> routesResponse = new MutableLiveData<>();
    private LiveData<Resource<HRRoutesResponse>> routesResponseResult;

    public HRFare(String startCode, String destCode) {
        this.startCode = startCode;
        this.destCode = destCode;
    }

    @Override
    public NetworkResourcesCoordinator newRequest() {
        NetworkResourcesCoordinator coordinator = new NetworkResourcesCoordinator();
        routesResponseResult = MTRAPI.getInstance().getHRRoutes(startCode, destCode);
        coordinator.addSource(routesResponseResult, routesResponse);
        coordinator.commit();
        return coordinator;
    }

    /** The exception of the first request that failed, or null while none has. */
    @Override
    public Exception getException() {
        if (Resource.isError(routesResponseResult == null ? null : routesResponseResult.getValue())) {
            return routesResponseResult.getValue().exception;
        }
        return null;
    }

    public HRRoutesResponse getRoutesResponse() {
        return routesResponse.getValue();
    }
}
