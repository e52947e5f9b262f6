package com.cp.mtrapi.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cp.mtrapi.MTRAPI;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.StationServiceHoursResponse;
import com.cp.mtrapi.util.LiveDataSource;
import com.cp.mtrapi.util.NetworkResourcesCoordinator;
import com.cp.mtrapi.vo.Resource;

/**
 * The service hours of one heavy rail station and the station list.
 * load() starts the requests; isLoading, isLoaded, isError and isCompleted follow the newest one.
 */
public class HRStationServiceHours extends LiveDataSource {
    private final String stationCode;
    private final MutableLiveData<StationServiceHoursResponse> serviceHoursResponse = new MutableLiveData<>();
    private LiveData<Resource<StationServiceHoursResponse>> serviceHoursResponseResult;
    private final MutableLiveData<HRStationsResponse> stationResponse = new MutableLiveData<>();
    private LiveData<Resource<HRStationsResponse>> stationResponseResult;

    public HRStationServiceHours(String stationCode) {
        this.stationCode = stationCode;
    }

    @Override
    public NetworkResourcesCoordinator newRequest() {
        NetworkResourcesCoordinator coordinator = new NetworkResourcesCoordinator();
        serviceHoursResponseResult = MTRAPI.getInstance().getStationServiceHours(stationCode);
        coordinator.addSource(serviceHoursResponseResult, serviceHoursResponse);
        stationResponseResult = MTRAPI.getInstance().getHRStations();
        coordinator.addSource(stationResponseResult, stationResponse);
        coordinator.commit();
        return coordinator;
    }

    /** The exception of the first request that failed, or null while none has. */
    @Override
    public Exception getException() {
        if (Resource.isError(serviceHoursResponseResult == null ? null : serviceHoursResponseResult.getValue())) {
            return serviceHoursResponseResult.getValue().exception;
        }
        if (Resource.isError(stationResponseResult == null ? null : stationResponseResult.getValue())) {
            return stationResponseResult.getValue().exception;
        }
        return null;
    }

    public StationServiceHoursResponse getServiceHoursResponse() {
        return serviceHoursResponse.getValue();
    }

    public HRStationsResponse getStationResponse() {
        return stationResponse.getValue();
    }
}
