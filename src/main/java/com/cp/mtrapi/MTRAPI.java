package com.cp.mtrapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.cp.mtrapi.response.AttractionsResponse;
import com.cp.mtrapi.response.BaseResponse;
import com.cp.mtrapi.response.BaseResponseInterface;
import com.cp.mtrapi.response.CompleteRoutesResponse;
import com.cp.mtrapi.response.HRRoutesResponse;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.cp.mtrapi.response.MTRSignagesResponse;
import com.cp.mtrapi.response.ObmeRoResponse;
import com.cp.mtrapi.response.StationExitsResponse;
import com.cp.mtrapi.response.StationServiceHoursResponse;
import com.cp.mtrapi.vo.FLMRequest;
import com.cp.mtrapi.vo.Resource;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.v3.backendservice.ttp.model.HRSchedulesByStationResponse;
import com.google.gson.Gson;

import config.AppConfig;

/**
 * Client of the transit data API. The station lists (heavy rail, light rail, signages,
 * attractions, station exits) are kept as the JSON text last received, so later starts read them
 * without the network; checkForFLMLastUpdate drops that cache when the server's data is newer.
 * Route searches always go to the server.
 */
public class MTRAPI {

    /** Told whether the saved personal train notifications (PTN) must follow a data update. */
    public interface CheckNeedTriggerUpdatePTNCallBack {
        void finishUpdatePTN();

        void lastUpdateAPICallback(boolean isNeedThisYearUpdate);

        void onClickFinishDialog();
    }

    /** Answer of the last-update endpoint: when the station data last changed. */
    public static class LastUpdateResponse extends BaseResponse {
        public String lastUpdate;
    }

    private static final String PREFS = "MTRAPI_CACHE";
    private static final String KEY_HR = "HR";
    private static final String KEY_LR = "LR";
    private static final String KEY_SIGNAGE = "SIGNAGE";
    private static final String KEY_ATTRACTION = "ATTRACTION";
    private static final String KEY_EXITS = "EXITS";
    private static final String KEY_LAST_UPDATE = "LAST_UPDATE";
    private static final String KEY_PTN_DATA_VERSION = "PTN_DATA_VERSION";

    private static MTRAPI instance;

    private RequestQueue requestQueue;
    private SharedPreferences prefs;

    public static synchronized MTRAPI getInstance() {
        if (instance == null) {
            instance = new MTRAPI();
        }
        return instance;
    }

    public void init() {
        Context context = MTRMobileApplication.getAppContext();
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private SharedPreferences prefs() {
        if (prefs == null) {
            init();
        }
        return prefs;
    }

    /** Forgets the saved station data (first launch or new app version), so it is fetched again. */
    public void overwriteSavedData() {
        prefs().edit().remove(KEY_HR).remove(KEY_LR).remove(KEY_SIGNAGE).remove(KEY_ATTRACTION)
                .remove(KEY_EXITS).remove(KEY_LAST_UPDATE).apply();
    }

    public String getCacheHR() { return prefs().getString(KEY_HR, null); }
    public String getCacheLR() { return prefs().getString(KEY_LR, null); }
    public String getCacheSignage() { return prefs().getString(KEY_SIGNAGE, null); }
    public String getCacheAttraction() { return prefs().getString(KEY_ATTRACTION, null); }
    public String getCacheExits() { return prefs().getString(KEY_EXITS, null); }

    public LiveData<Resource<HRStationsResponse>> getHRStations() {
        return cached("hr/stations", KEY_HR, HRStationsResponse.class);
    }

    public LiveData<Resource<LRStationsResponse>> getLRStations() {
        return cached("lr/stations", KEY_LR, LRStationsResponse.class);
    }

    public LiveData<Resource<MTRSignagesResponse>> getMTRSignages() {
        return cached("signages", KEY_SIGNAGE, MTRSignagesResponse.class);
    }

    public LiveData<Resource<AttractionsResponse>> getAttractions() {
        return cached("attractions", KEY_ATTRACTION, AttractionsResponse.class);
    }

    public LiveData<Resource<StationExitsResponse>> getStationExits() {
        return cached("station-exits", KEY_EXITS, StationExitsResponse.class);
    }

    public LiveData<Resource<HRRoutesResponse>> getHRRoutes(String fromStationId, String toStationId) {
        String url = Uri.parse(AppConfig.transitApiUrl + "hr/routes").buildUpon()
                .appendQueryParameter("from", fromStationId)
                .appendQueryParameter("to", toStationId).build().toString();
        return fetch(url, HRRoutesResponse.class, null);
    }

    /** The heavy-rail next trains of every line at one station. */
    public LiveData<Resource<HRSchedulesByStationResponse>> getHRSchedulesByStation(String stationAlias) {
        String url = Uri.parse(AppConfig.transitApiUrl + "hr/schedules").buildUpon()
                .appendQueryParameter("station", stationAlias).build().toString();
        return fetch(url, HRSchedulesByStationResponse.class, null);
    }

    public LiveData<Resource<ObmeRoResponse>> getLRRoutes(String fromStationId, String toStationId) {
        String url = Uri.parse(AppConfig.transitApiUrl + "lr/routes").buildUpon()
                .appendQueryParameter("from", fromStationId)
                .appendQueryParameter("to", toStationId).build().toString();
        return fetch(url, ObmeRoResponse.class, null);
    }

    public LiveData<Resource<StationServiceHoursResponse>> getStationServiceHours(String stationId) {
        String url = Uri.parse(AppConfig.transitApiUrl + "hr/service-hours").buildUpon()
                .appendQueryParameter("station", stationId).build().toString();
        return fetch(url, StationServiceHoursResponse.class, null);
    }

    /** The trip planner's suggested routes; each end is given by its label, value and type. */
    public LiveData<Resource<CompleteRoutesResponse>> getCompleteRoutes(String originLabel, String originValue, String originType,
            String destinationLabel, String destinationValue, String destinationType, String language, boolean ignoreRouteChanged) {
        String url = Uri.parse(AppConfig.transitApiUrl + "routes").buildUpon()
                .appendQueryParameter("oLabel", originLabel)
                .appendQueryParameter("oValue", originValue)
                .appendQueryParameter("oType", originType)
                .appendQueryParameter("dLabel", destinationLabel)
                .appendQueryParameter("dValue", destinationValue)
                .appendQueryParameter("dType", destinationType)
                .appendQueryParameter("lang", language)
                .appendQueryParameter("ignoreRouteChanged", String.valueOf(ignoreRouteChanged)).build().toString();
        return fetch(url, CompleteRoutesResponse.class, null);
    }

    /** Asks when the station data last changed; newer data than the saved copy drops the cache. */
    public LiveData<Resource<LastUpdateResponse>> checkForFLMLastUpdate() {
        MutableLiveData<Resource<LastUpdateResponse>> result = new MutableLiveData<>(Resource.loading(null));
        requestQueue().add(new FLMRequest<>(AppConfig.transitApiUrl + "lastupdate", LastUpdateResponse.class,
                response -> {
                    String saved = prefs().getString(KEY_LAST_UPDATE, null);
                    if (response.lastUpdate != null && !response.lastUpdate.equals(saved)) {
                        overwriteSavedData();
                        prefs().edit().putString(KEY_LAST_UPDATE, response.lastUpdate).apply();
                    }
                    result.setValue(Resource.success(response));
                },
                error -> result.setValue(Resource.error("Last update check failed", error))));
        return result;
    }

    /**
     * The saved PTN routes follow the station data: they need an update when the data changed
     * since they were last brought in line. The callback hears first whether an update is needed,
     * then, when it was, that it has finished.
     */
    public void checkNeedTriggerUpdatePTN(boolean showDialog, CheckNeedTriggerUpdatePTNCallBack callBack) {
        String dataVersion = prefs().getString(KEY_LAST_UPDATE, "");
        boolean needUpdate = !dataVersion.equals(prefs().getString(KEY_PTN_DATA_VERSION, ""));
        if (callBack != null) {
            callBack.lastUpdateAPICallback(needUpdate);
        }
        if (needUpdate) {
            prefs().edit().putString(KEY_PTN_DATA_VERSION, dataVersion).apply();
            if (callBack != null) {
                callBack.finishUpdatePTN();
            }
        }
    }

    private RequestQueue requestQueue() {
        if (requestQueue == null) {
            init();
        }
        return requestQueue;
    }

    /** Serves the saved JSON when there is one, else fetches it and saves the text received. */
    private <T extends BaseResponseInterface> LiveData<Resource<T>> cached(String path, String key, Class<T> clazz) {
        String json = prefs().getString(key, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                T parsed = new Gson().fromJson(json, clazz);
                if (parsed instanceof BaseResponse) {
                    ((BaseResponse) parsed).init();
                }
                return new MutableLiveData<>(Resource.success(parsed));
            } catch (RuntimeException e) {
                prefs().edit().remove(key).apply();
            }
        }
        return fetch(AppConfig.transitApiUrl + path, clazz, text -> prefs().edit().putString(key, text).apply());
    }

    private <T extends BaseResponseInterface> LiveData<Resource<T>> fetch(String url, Class<T> clazz, FLMRequest.JSONListener jsonListener) {
        MutableLiveData<Resource<T>> result = new MutableLiveData<>(Resource.loading(null));
        requestQueue().add(new FLMRequest<>(url, clazz,
                response -> result.setValue(Resource.success(response)),
                error -> result.setValue(Resource.error("Request failed: " + url, error)),
                jsonListener));
        return result;
    }
}
