/*
 * Backs a heavy-rail next-train page. It loads the static CMS messages for the current language
 * from the cache, and fetches next-train data for a batch of stations, one call per station. Each
 * station's result goes into the shared responseMap, which is published on nextTrainResponses only
 * once it holds as many entries as the batch size. Each success also stores the station's system
 * time in sysTimeMap and republishes it on sysTimes. A failure stores an empty response for that
 * station so the batch can still complete.
 */
package app.nexttrain2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.cp.mtrapi.object.HRStation;
import com.google.gson.Gson;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.CmsResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainHRApiResponse;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.util.HashMap;
import java.util.Map;

import app.cache2.CmsCache;
import station2.StationLineFilter;
import app.nexttrain.NextTrainApi;
import utilV2.AppLogger;

@SuppressWarnings({"WeakerAccess"})
public class NextTrainHrViewModel extends ViewModel {

    public final StationLineFilter settings = StationLineFilter.getInstance();
    public CmsResponse cmsData;
    public HRStation station;

    public MutableLiveData<Object> nextTrainResponses = new MutableLiveData<>();
    public MutableLiveData<Object> cmsLiveData = new MutableLiveData<>();

    // Maps station code to its response for the current batch; the same instance is published,
    // cleared and refilled on every batch.
    public HashMap responseMap = new HashMap();

    public MutableLiveData<Object> networkError = new MutableLiveData<>();
    public MutableLiveData<Object> loading = new MutableLiveData<>();
    public MutableLiveData<Object> oblaLio = new MutableLiveData<>();
    public MutableLiveData<Object> sysTimes = new MutableLiveData<>();
    /** Set by the HR page when the response carries passenger-load data; its layout reads it. */
    public final MutableLiveData<Boolean> paxLoadVisible = new MutableLiveData<>(false);
    private Map sysTimeMap = new HashMap<String, String>();
    // Size passed by the previous fetchNextTrain call; a call with a different size makes the next
    // result start a fresh map.
    private int batchSize;

    public NextTrainHrViewModel() {
        oblaLio.setValue("");
        loading.setValue(false);
    }

    public void loadCmsData() {
        if (MtrUtils.isEnglish())
            cmsData = CmsCache.getInstance().getNextTrainHrStaticMessages(true);
        else
            cmsData = CmsCache.getInstance().getNextTrainHrStaticMessages(false);

        // With no cached CMS data, cmsLiveData and oblaLio keep their previous values.
        if (cmsData == null)
            return ;
        // Runs on the cached response before it is published, so observers of cmsLiveData receive
        // it already prepared.
        cmsData.getStaticMsg().initEnableStation();
        cmsLiveData.setValue(cmsData);

        if (cmsData != null)
            oblaLio.setValue(cmsData.getStaticMsg().traffic_news_message());
    }

    public void fetchNextTrain(String station, String lang, int size) {
        // Each call registers a new observer on the LiveData this fetch returns, and that observer
        // updates the shared map and LiveData fields.
        NextTrainApi.getInstance().fetchHeavyRailNextTrain(station, lang).observeForever(new Observer<Resource>() {
            @Override
            public void onChanged(Resource resource) {
                if (resource == null) return;
                if ((resource.status == Resource.Status.SUCCESS && resource.data != null)) {
                    sysTimeMap.put(station, ((LSNextTrainHRApiResponse) resource.data).sys_time());
                    sysTimes.setValue(sysTimeMap);
                    // A result starts a new batch when the previous batch completed or the size
                    // changed. For example, with size 3 and a full map from the last round, the
                    // first new result clears it, and the third result fills it and publishes it.
                    if (responseMap.size() == size || size != batchSize)
                        responseMap.clear();
                    batchSize = size;
                    AppLogger.logLongMessage("nexttrain", new Gson().toJson(resource.data));
                    responseMap.put(station, (LSNextTrainHRApiResponse) resource.data);
                    if (responseMap.size() == size)
                        nextTrainResponses.setValue(responseMap);
                }
                else if ((resource.status == Resource.Status.ERROR || (resource.status != Resource.Status.LOADING && resource.data == null))) {
                    if (resource.error instanceof VolleyError) {
                        if (resource.error instanceof NoConnectionError) {
                            networkError.setValue(true);
                        }
                    }
                    if (responseMap.size() == size || size != batchSize)
                        responseMap.clear();
                    batchSize = size;

                    // An empty response stands in for the failed station so that the count can
                    // still reach size and the batch is published.
                    responseMap.put(station, new LSNextTrainHRApiResponse());

                    if (responseMap.size() == size)
                        nextTrainResponses.setValue(responseMap);
                }
            }
        });

    }
}
