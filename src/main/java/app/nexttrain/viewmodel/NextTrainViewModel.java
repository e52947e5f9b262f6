/*
 * Collects heavy-rail next-train results for a batch of station requests and publishes the map
 * only once every request in the batch has answered, while also tracking each station's system
 * time and the cached static messages. loadRouteData reads the language-specific cache, prepares
 * the enabled stations and exposes the traffic news text through oblaLio. fetchNextTrain is called
 * once per station with the same size; each success or failure fills one slot, and resultsMap and
 * batchSize are shared across those calls.
 */
package app.nexttrain.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.cp.mtrapi.object.HRStation;
import com.google.gson.Gson;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.MessageConfigResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse;
import com.fenbetec.mtrmobile.nextTrain.NextTrainManager;
import com.fenbetec.mtrmobile.tools.AppUtils;

import app.session.CmsCache;
import app.nexttrain.NextTrainApi;

import utilV2.LogUtil2;

import java.util.HashMap;
import java.util.Map;

public class NextTrainViewModel extends ViewModel {
    public HRStation station;
    public MessageConfigResponse routeInfo;
    public final NextTrainManager repository;

    public MutableLiveData<HashMap<String, LSNextTrainHRApiResponse>> nextTrainResults = new MutableLiveData<>();
    public MutableLiveData<MessageConfigResponse> routeLiveData   = new MutableLiveData<>();
    /**
     * Keyed by station, so a repeated station within one batch overwrites its slot, and the batch
     * then needs more distinct stations before it reaches size.
     */
    public HashMap<String,LSNextTrainHRApiResponse> resultsMap = new HashMap<>();
    public MutableLiveData<Boolean>  networkError  = new MutableLiveData<>();
    public MutableLiveData<Boolean>  isLoading = new MutableLiveData<>();
    public MutableLiveData<String>  oblaLio = new MutableLiveData<>();
    public MutableLiveData<Map<String,String>>  sysTimes = new MutableLiveData<>();
    private Map<String,String> sysTimeMap = new HashMap<>();
    /**
     * Starts at 0 while the map is empty, so the first response of any size always clears the map
     * before adding to it.
     */
    private int batchSize = 0;

    public NextTrainViewModel() {
        repository = NextTrainManager.instance();
        oblaLio.setValue("");
        isLoading.setValue(false);
    }

    public void loadRouteData() {
        if (AppUtils.isEnglish()) {
            routeInfo = CmsCache.getInstance().getNextTrainHrStaticMessages(true);
        } else {
            routeInfo = CmsCache.getInstance().getNextTrainHrStaticMessages(false);
        }

        // When the cache has nothing, routeLiveData and oblaLio keep their previous values.
        if (routeInfo == null) return;

        routeInfo.getStaticMsg().initEnableStation();
        routeLiveData.setValue(routeInfo);
        if (routeInfo!=null) oblaLio.setValue(routeInfo.getStaticMsg().traffic_news_message());
    }

    public void fetchNextTrain(String station,String key, int size) {
        LiveData<Resource2<LSNextTrainHRApiResponse>> res = NextTrainApi.getInstance().fetchHeavyRailNextTrain(station,key);

        res.observeForever(new Observer<Resource2<LSNextTrainHRApiResponse>>() {
            @Override
            public void onChanged(Resource2<LSNextTrainHRApiResponse> response) {
                if (response == null) {
                    return;
                }

                if (response.status == Resource2.Status.SUCCESS && response.data != null) {
                    // The system time is stored per station and the whole map is posted on every
                    // success, not only when a batch completes; a station that fails keeps any
                    // earlier time.
                    sysTimeMap.put(station,response.data.sys_time());
                    sysTimes.setValue(sysTimeMap);
                    // A full map means the previous batch was already published, so clearing
                    // starts a new batch. A different size also starts a new batch. Observers hold
                    // this same map object.
                    if (resultsMap.size() == size || size != batchSize) { resultsMap.clear(); batchSize = size; }
                    LogUtil2.logLong("nexttrain",new Gson().toJson(response.data));
                    resultsMap.put(station, response.data);
                    if (resultsMap.size() == size) {
                        // Example with size 3: A and B answer, the map holds 2 entries and nothing
                        // is posted; C answers, the count reaches 3 and the map is posted; the
                        // next response sees a full map and clears it first.
                        nextTrainResults.setValue(resultsMap);
                    }
                } else if (response.status == Resource2.Status.ERROR
                        || (response.status != Resource2.Status.LOADING && response.data == null)) {
                    // A failure still fills the station's slot with an empty response so the batch
                    // can complete; networkError is raised only for NoConnectionError.
                    if (response.exception instanceof VolleyError && ((VolleyError)response.exception) instanceof NoConnectionError) { networkError.setValue(true); }
                    if (resultsMap.size() == size || size != batchSize) { resultsMap.clear(); batchSize = size; }
                    resultsMap.put(station, new LSNextTrainHRApiResponse());
                    if (resultsMap.size() == size) { nextTrainResults.setValue(resultsMap); }
                }
            }
        });
    }
}
