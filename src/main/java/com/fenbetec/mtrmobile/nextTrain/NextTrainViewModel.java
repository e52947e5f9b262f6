/*
 * Holds next-train state for one screen: the station lists come in through setters, and
 * setNearbyStation uses the last known location to pick the nearest heavy-rail and light-rail
 * stations, then starts one heavy-rail request per line and, when enabled, one light-rail request.
 * Heavy-rail replies are gathered in a map and published only when it holds as many entries as
 * requests were started. Each heavy-rail observer is recorded so that it can be detached before
 * the next round and in onCleared. Light-rail results flow through lrResultSource into lrResponse
 * and lrResponseLive. refreshStaticMessages copies the cached static message and the per-line
 * enable flags into the shared NextTrainManager.
 */
package com.fenbetec.mtrmobile.nextTrain;

import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.AbstractStation;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.MessageConfigResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRApiResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.result.NextTrainResultLiveDataB;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tripPlanner.controls.TripPlanManager;

import app.config.DataUpdateManager;
import app.session.CmsCache;
import lifestyle.dorronex.NextTrainResponseLiveData;
import app.nexttrain.NextTrainApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NextTrainViewModel extends ViewModel {

    /**
     * ===============================================
     * properties
     * ===============================================
     */

    // next train settings
    public final NextTrainManager settings = NextTrainManager.instance();
    // data loaded indicator
    public final MutableLiveData<Boolean> dataLoaded = new MutableLiveData<>();
    /**
     * Emits hrResponsesByStation once a round of heavy-rail requests has fully succeeded.
     */
    public MutableLiveData<HashMap<String, LSNextTrainHRApiResponse>> hrResponsesLive;
    /**
     * Keyed by the stationId argument of fetchHrNextTrain, and replaced by a new map at the start
     * of each round in setNearbyStation.
     */
    public HashMap<String, LSNextTrainHRApiResponse> hrResponsesByStation;

    // heavy rail observers added by fetchHrNextTrain, with the LiveData each one observes
    private final HashMap<Observer<Resource2<LSNextTrainHRApiResponse>>, LiveData<Resource2<LSNextTrainHRApiResponse>>> hrObservers = new HashMap<>();

    /**
     * fetchCalleRel attaches each light-rail LiveData here, with onLrResourceChanged as the
     * callback.
     */
    final NextTrainResponseLiveData<LSNextTrainLRApiResponse> lrResultSource = new NextTrainResponseLiveData<>();

    public MutableLiveData<LSNextTrainLRApiResponse> lrResponseLive;
    /**
     * The last successful light-rail response, kept so it can be read without observing
     * lrResponseLive.
     */
    public LSNextTrainLRApiResponse lrResponse;
    /**
     * Set by refreshStaticMessages from the traffic news text of the static message config.
     */
    public MutableLiveData<String> oblaLioMessage;
    // Set while a finger is on the system map (the map view writes it).
    public final MutableLiveData<Boolean> isTouchingOnMap = new MutableLiveData<>();


    // status message
    private final MutableLiveData<String> statusMessage;

    // station base info from the repository
    StationBaseInfo stationBaseInfo;

    // stations
    HRStationsResponse hrStationsResponse;
    private LRStationsResponse lrStationsResponse;
    /**
     * nearestHrStation and nearestLrStation are written by setNearbyStation and handed out by
     * getNearestStationLive according to the map type.
     */
    private MutableLiveData<HRStation> nearestHrStation;
    private MutableLiveData<LRStation> nearestLrStation;

    /**
     * Updated whenever a last location exists, even before the station lists have been set.
     */
    private MutableLiveData<Location> currentLocation;

    /**
     * ===============================================
     * constructor
     * ===============================================
     */

    public NextTrainViewModel() {

        // status message
        statusMessage = new MutableLiveData();

        // stations
        stationBaseInfo = Repository.getStationBaseInfo();
        nearestHrStation = new MutableLiveData<>();
        nearestLrStation = new MutableLiveData<>();

        currentLocation = new MutableLiveData<>();

        // HR response
        hrResponsesLive = new MutableLiveData<>();
        hrResponsesByStation = new HashMap<>();

        // LR response
        lrResponseLive = new MutableLiveData<>();

        oblaLioMessage = new MutableLiveData<>();
        oblaLioMessage.setValue("");

    }

    /**
     * ===============================================
     * lr data source
     * ===============================================
     */

    private void onLrResourceChanged(Resource2<LSNextTrainLRApiResponse> resource) {

        // Only a SUCCESS carrying data replaces the stored response, so loading and error states
        // keep the previous result on screen.
        if (resource.status == Resource2.Status.SUCCESS) {
            if (resource.data != null) {
                lrResponse = resource.data;
                lrResponseLive.setValue(resource.data);
            }
        }
    }

    /**
     * ===============================================
     * static messages
     * ===============================================
     */

    // fetch next train static messages
    public void refreshStaticMessages(){

        MessageConfigResponse messageConfigResponse = null;

        // The boolean passed to the cache picks the English or the other-language message set.
        if (AppUtils.isEnglish()){
            messageConfigResponse = CmsCache.getInstance().getNextTrainHrStaticMessages(true);
        } else {
            messageConfigResponse = CmsCache.getInstance().getNextTrainHrStaticMessages(false);
        }

        // With no cached config, the message and every line flag keep their previous values.
        if (messageConfigResponse != null) {
            oblaLioMessage.setValue(messageConfigResponse.getStaticMsg().traffic_news_message());
            settings.setEalEnabled(messageConfigResponse.getStaticMsg().isEnableEALInNextTrain());
            settings.setTwlEnabled(messageConfigResponse.getStaticMsg().isEnableTWLInNextTrain());
            settings.setKtlEnabled(messageConfigResponse.getStaticMsg().isEnableKTLInNextTrain());
            settings.setSilEnabled(messageConfigResponse.getStaticMsg().isEnableSILInNextTrain());
            settings.setIslEnabled(messageConfigResponse.getStaticMsg().isEnableISLInNextTrain());
            settings.setDrlEnabled(messageConfigResponse.getStaticMsg().isEnableDRLInNextTrain());
        }
    }

    /**
     * ===============================================
     * api call
     * ===============================================
     */

    public void fetchHrNextTrain(String lineId, String stationId, String alias, int callCount) {

        // observeForever has no lifecycle owner, so this observer keeps receiving every emission
        // of the returned LiveData until it is removed.
        LiveData<Resource2<LSNextTrainHRApiResponse>> hrLive = NextTrainApi.getInstance()
                .fetchHeavyRailNextTrain(stationId, alias);
        // Runs on each emission of hrLive. A repeated success for the same stationId overwrites
        // its entry and does not grow the map.
        Observer<Resource2<LSNextTrainHRApiResponse>> hrObserver = new Observer<Resource2<LSNextTrainHRApiResponse>>() {
                    @Override
                    public void onChanged(Resource2<LSNextTrainHRApiResponse> resource) {
                        if (resource == null) {
                            return;
                        }
                        if (resource.status == Resource2.Status.SUCCESS) {
                            if (resource.data != null) {
                                // save response
                                hrResponsesByStation.put(stationId, resource.data);
                                // when all api reply
                                if (hrResponsesByStation.size() == callCount) {
                                    // Publishes once size equals callCount. For example, with
                                    // callCount 3, the first two successes only store their data
                                    // and the third triggers setValue. The map instance itself is
                                    // published, so later puts change what observers already hold.
                                    hrResponsesLive.setValue(hrResponsesByStation);
                                }
                            }
                        }
                    }
                };
        // Recorded here because observeForever never detaches on its own, and removeHrObservers
        // needs the pair to call removeObserver.
        hrObservers.put(hrObserver, hrLive);
        hrLive.observeForever(hrObserver);
    }

    /**
     * Detaches every recorded heavy-rail observer and empties the record. It is called before each
     * new round and when the ViewModel is cleared.
     */
    private void removeHrObservers() {
        for (Map.Entry<Observer<Resource2<LSNextTrainHRApiResponse>>, LiveData<Resource2<LSNextTrainHRApiResponse>>> entry : hrObservers.entrySet()) {
            entry.getValue().removeObserver(entry.getKey());
        }
        hrObservers.clear();
    }

    @Override
    protected void onCleared() {
        // Forever-observers would otherwise keep this ViewModel reachable from the LiveData after
        // it is cleared.
        removeHrObservers();
        super.onCleared();
    }

    public void fetchCalleRel(String stationId) {

        // observe this station
        NextTrainResultLiveDataB nextTrainResultLiveDataB = NextTrainApi.getInstance()
                .fetchLightRailNextTrain(stationId);

        // add livedata to source, start listening
        lrResultSource.attachSource(nextTrainResultLiveDataB, refreshedResult -> onLrResourceChanged(refreshedResult));

    }

    /**
     * ===============================================
     * getter / setter
     * ===============================================
     */

    // return the livedata of nearest Station
    public LiveData<? extends AbstractStation> getNearestStationLive(TripPlanManager.MapType pageFrom) {
        // Any map type other than MTR or LR gets null.
        if (pageFrom == TripPlanManager.MapType.MTR) {
            return nearestHrStation;
        } else if (pageFrom == TripPlanManager.MapType.LR) {
            return nearestLrStation;
        }
        return null;
    }

    // set nearest station
    public void setNearbyStation() {

        Location location = AppUtils.lastLocation;
        // Requires a location and both station lists. Otherwise no station is chosen and no
        // request starts, though the location is still published below.
        if (location != null && hrStationsResponse != null && lrStationsResponse != null) {
            nearestHrStation.setValue(hrStationsResponse.getNearestStation(location));
            nearestLrStation.setValue(lrStationsResponse.getNearestStation(AppUtils.lastLocation));
            // fetch next trains for each line of the nearest station
            final HRStation nearestStation = hrStationsResponse.getNearestStation(AppUtils.lastLocation);
            // The number of these lines becomes callCount, so the map is published only after a
            // success for every line.
            final ArrayList<String> nearestLineNames = settings.getLineNames(nearestStation, Boolean.TRUE);
            // Old observers are removed and a new map is started, so that replies for a previously
            // nearest station cannot count toward this round's callCount.
            removeHrObservers();
            hrResponsesByStation = new HashMap<>();
            for (String nearestLineName : nearestLineNames) {
                fetchHrNextTrain(nearestLineName, nearestLineName, nearestStation.getAlias(), nearestLineNames.size());
            }

            // The light-rail request is made only when DataUpdateManager has it enabled.
            if (DataUpdateManager.getInstance().isNextTrainLrEnabled()) {
                fetchCalleRel(lrStationsResponse.getNearestStation(AppUtils.lastLocation).getID());
            }
        }

        if (AppUtils.lastLocation != null){
            currentLocation.setValue(AppUtils.lastLocation);
        }

    }

    /**
     * Clearing means posting null, which observers of getStatusMessage receive like any other
     * value.
     */
    void clearStatusMessage() {
        statusMessage.setValue(null);
    }

    LiveData<String> getStatusMessage() {
        return statusMessage;
    }

    public void setHrStations(HRStationsResponse hrStations) {
        this.hrStationsResponse = hrStations;
    }

    public void setLrStations(LRStationsResponse lrStations) {
        this.lrStationsResponse = lrStations;
    }

}
