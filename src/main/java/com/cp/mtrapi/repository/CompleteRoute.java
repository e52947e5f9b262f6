package com.cp.mtrapi.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cp.mtrapi.MTRAPI;
import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.cp.mtrapi.util.LiveDataSource;
import com.cp.mtrapi.util.NetworkResourcesCoordinator;
import com.cp.mtrapi.vo.Resource;

/**
 * The trip planner's suggested routes from an origin to a destination (each given by label, value
 * and type), in one language, with the heavy rail station list and the light rail stop list that
 * name their stops. ignoreRouteChanged asks for the routes as planned, without route changes.
 * load() starts the requests; isLoading, isLoaded, isError and isCompleted follow the newest one.
 */
public class CompleteRoute extends LiveDataSource {
    private final String originLabel;
    private final String originValue;
    private final String originType;
    private final String destinationLabel;
    private final String destinationValue;
    private final String destinationType;
    private final String language;
    private final boolean ignoreRouteChanged;
    private final MutableLiveData<CompleteRoutesResponse> completeRouteResponse = new MutableLiveData<>();
    private LiveData<Resource<CompleteRoutesResponse>> completeRouteResult;
    private final MutableLiveData<HRStationsResponse> hrStationsResponse = new MutableLiveData<>();
    private LiveData<Resource<HRStationsResponse>> hrStationsResult;
    private final MutableLiveData<LRStationsResponse> lrStationsResponse = new MutableLiveData<>();
    private LiveData<Resource<LRStationsResponse>> lrStationsResult;

    public CompleteRoute(String originLabel, String originValue, String originType, String destinationLabel, String destinationValue, String destinationType, String language) {
        this(originLabel, originValue, originType, destinationLabel, destinationValue, destinationType, language, false);
    }

    public CompleteRoute(String originLabel, String originValue, String originType, String destinationLabel, String destinationValue, String destinationType, String language, boolean ignoreRouteChanged) {
        this.originLabel = originLabel;
        this.originValue = originValue;
        this.originType = originType;
        this.destinationLabel = destinationLabel;
        this.destinationValue = destinationValue;
        this.destinationType = destinationType;
        this.language = language;
        this.ignoreRouteChanged = ignoreRouteChanged;
    }

    @Override
    public NetworkResourcesCoordinator newRequest() {
        NetworkResourcesCoordinator coordinator = new NetworkResourcesCoordinator();
        completeRouteResult = MTRAPI.getInstance().getCompleteRoutes(originLabel, originValue, originType, destinationLabel, destinationValue, destinationType, language, ignoreRouteChanged);
        coordinator.addSource(completeRouteResult, completeRouteResponse);
        hrStationsResult = MTRAPI.getInstance().getHRStations();
        coordinator.addSource(hrStationsResult, hrStationsResponse);
        lrStationsResult = MTRAPI.getInstance().getLRStations();
        coordinator.addSource(lrStationsResult, lrStationsResponse);
        coordinator.commit();
        return coordinator;
    }

    /** The exception of the first request that failed, or null while none has. */
    @Override
    public Exception getException() {
        for (LiveData<? extends Resource<?>> result : java.util.Arrays.asList(completeRouteResult, hrStationsResult, lrStationsResult)) {
            if (result != null && Resource.isError(result.getValue())) {
                return result.getValue().exception;
            }
        }
        return null;
    }

    public CompleteRoutesResponse getCompleteRouteResponse() {
        return completeRouteResponse.getValue();
    }

    public HRStationsResponse getHRStationsResponse() {
        return hrStationsResponse.getValue();
    }

    public LRStationsResponse getLRStationsResponse() {
        return lrStationsResponse.getValue();
    }
}
