/*
 * Combines five data sets loaded through MTRAPI into one LiveData that posts Status snapshots.
 * init() asks MTRAPI for five Resource streams, and addSource attaches each stream on the main
 * thread. Each result updates the loaded or error count, copies successful data into a per-type
 * MutableLiveData, and posts a new Status. The getters return the latest live value if there is
 * one. Otherwise they parse, and keep for later calls, the cached JSON string that MTRAPI holds.
 * The class also keeps a map of extra signages keyed by id.
 */
package com.cp.mtrapi.repository;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.cp.mtrapi.MTRAPI;
import com.cp.mtrapi.object.Signage;
import com.cp.mtrapi.response.AttractionsResponse;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.cp.mtrapi.response.MTRSignagesResponse;
import com.cp.mtrapi.response.StationExitsResponse;
import com.cp.mtrapi.vo.Resource;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Observers get a new Status object each time any source emits, never a mutable shared one.
 */
public class StationBaseInfo extends MediatorLiveData<StationBaseInfo.Status> {
    /**
     * The counters are copied when the snapshot is built. For example, total 5, loaded 3 and error
     * 0 give isLoading true while isLoaded and isCompleted are false. Total 5, loaded 4 and error
     * 1 give isCompleted and isError true and isLoading false.
     */
    public class Status {
        public boolean isLoading;
        public boolean isLoaded;
        public boolean isError;
        public boolean isCompleted;
        public int totalSource;
        public int loadedSource;
        public int errorSource;

        public Status(StationBaseInfo info) {
            isLoading = isInfoLoading(info);
            isLoaded = isInfoLoaded(info);
            isError = isInfoError(info);
            isCompleted = isInfoCompleted(info);
            totalSource = getTotalSource(info);
            loadedSource = getLoadedSource(info);
            errorSource = getErrorSource(info);
        }
    }

    /**
     * Increases once per addSource call, before that source's observer is attached.
     */
    private int totalSource = 0;

    /**
     * Loaded and error counts are only changed inside the observer callback, which runs on the
     * main thread.
     */
    private int loadedSource = 0;

    private int errorSource = 0;

    /**
     * Receives data only from SUCCESS results; the HR and LR holders are also exposed to callers
     * as LiveData.
     */
    private final MutableLiveData<HRStationsResponse> hrStationsResponse = new MutableLiveData<>();
    private final MutableLiveData<LRStationsResponse> lrStationsResponse = new MutableLiveData<>();
    private final MutableLiveData<MTRSignagesResponse> mtrSignagesResponse = new MutableLiveData<>();
    private final MutableLiveData<AttractionsResponse> attractionsResponse = new MutableLiveData<>();
    private final MutableLiveData<StationExitsResponse> stationExitsResponse = new MutableLiveData<>();

    /**
     * Keyed by signage id; adding a signage with an id already present replaces the earlier one.
     */
    private final Map<String, Signage> otherSignages = new HashMap<>();

    /**
     * These stay null until init() runs, and getException() reads them without a null check, so
     * init() must come first.
     */
    private LiveData<Resource<HRStationsResponse>> hrStationsResult;
    private LiveData<Resource<LRStationsResponse>> lrStationsResult;
    private LiveData<Resource<MTRSignagesResponse>> mtrSignagesResult;
    private LiveData<Resource<AttractionsResponse>> attractionsResult;
    private LiveData<Resource<StationExitsResponse>> stationExitsResult;

    /**
     * Stops init() from requesting and attaching the sources a second time.
     */
    public boolean hasInit = false;

    @Override
    public boolean hasActiveObservers() {
        return true;
    }

    public StationBaseInfo() {
    }

    /**
     * totalSource is counted at once, so right after init() a Status reports 5 sources even before
     * any observer exists. MediatorLiveData.addSource must run on the main thread, so the attach
     * is posted to the main looper.
     */
    private <T> void addSource(final LiveData<Resource<T>> source, final MutableLiveData<T> destination) {
        totalSource++;
        // Sources are attached on the main thread
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // This calls MediatorLiveData's two-argument addSource, not the private method
                // that contains it.
                addSource(source, new Observer<Resource<T>>() {
                    @Override
                    public void onChanged(Resource<T> response) {
                        // Only SUCCESS forwards data; any other status, such as loading, just
                        // posts a fresh Status.
                        if (response.status == Resource.Status.SUCCESS) {
                            loadedSource++;
                            destination.postValue(response.data);
                        }
                        if (response.status == Resource.Status.ERROR) {
                            errorSource++;
                        }
                        // Posted after every emission so observers see the progress of the
                        // counters, not only the final state.
                        postValue(new Status(StationBaseInfo.this));
                    }
                });
            }
        });

    }

    private HRStationsResponse hRStationsCache = null;
    /**
     * The parsed object is kept in hRStationsCache, so later calls return it without parsing
     * again. An empty or missing cache string gives null. If parsing fails, the exception is
     * printed and null is returned. If init() throws, the parsed object is already stored and is
     * returned.
     */
    private HRStationsResponse getCacheHRStationsResponse() {
        if (hRStationsCache != null) {
            return this.hRStationsCache;
        }
        String cached = MTRAPI.getInstance().getCacheHR();
        if (!TextUtils.isEmpty(cached)) {
            try {
                hRStationsCache = new Gson().fromJson(cached, HRStationsResponse.class);
                hRStationsCache.init();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return hRStationsCache;
    }

    private LRStationsResponse lRStationsCache = null;

    /**
     * Same lazy parse-and-keep pattern as the HR cache, using MTRAPI's cached LR string.
     */
    private LRStationsResponse getCacheLRStationsResponse() {
        if (lRStationsCache != null) {
            return this.lRStationsCache;
        }
        String cached = MTRAPI.getInstance().getCacheLR();
        if (!TextUtils.isEmpty(cached)) {
            try {
                lRStationsCache = new Gson().fromJson(cached, LRStationsResponse.class);
                lRStationsCache.init();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return lRStationsCache;
    }

    private MTRSignagesResponse mtrSignagesCache = null;

    private MTRSignagesResponse getCacheMTRSignages() {
        if (mtrSignagesCache != null) {
            return this.mtrSignagesCache;
        }
        String cached = MTRAPI.getInstance().getCacheSignage();
        if (!TextUtils.isEmpty(cached)) {
            try {
                mtrSignagesCache = new Gson().fromJson(cached, MTRSignagesResponse.class);
                mtrSignagesCache.init();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return mtrSignagesCache;
    }

    private AttractionsResponse attractionsCache = null;

    private AttractionsResponse getCacheAttractions() {
        if (attractionsCache != null) {
            return this.attractionsCache;
        }
        String cached = MTRAPI.getInstance().getCacheAttraction();
        if (!TextUtils.isEmpty(cached)) {
            try {
                attractionsCache = new Gson().fromJson(cached, AttractionsResponse.class);
                attractionsCache.init();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return attractionsCache;
    }

    private StationExitsResponse stationExitsCache = null;

    private StationExitsResponse getCacheStationExits() {
        if (stationExitsCache != null) {
            return this.stationExitsCache;
        }
        String cached = MTRAPI.getInstance().getCacheExits();
        if (!TextUtils.isEmpty(cached)) {
            try {
                stationExitsCache = new Gson().fromJson(cached, StationExitsResponse.class);
                stationExitsCache.init();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return stationExitsCache;
    }

    /**
     * Ignores a null signage or one without an id, because the id is the map key.
     */
    public void addOtherSignage(Signage signage) {
        if (signage == null || signage.getID() == null)
            return;
        otherSignages.put(signage.getID(), signage);
    }

    /**
     * A live value wins. Clearing the kept copy means that if the live value later became null,
     * the cache string would be parsed again.
     */
    public AttractionsResponse getAttractionsResponse() {
        AttractionsResponse response = attractionsResponse.getValue();
        if (response != null) {
            attractionsCache = null;
            return response;
        }
        return getCacheAttractions();
    }

    /**
     * Checks the sources in a fixed order (HR, LR, signage, attractions, exits) and returns the
     * first exception found, or null if none has one.
     */
    public Exception getException() {
        if (hrStationsResult.getValue() != null && hrStationsResult.getValue().exception != null)
            return hrStationsResult.getValue().exception;
        if (lrStationsResult.getValue() != null && lrStationsResult.getValue().exception != null)
            return lrStationsResult.getValue().exception;
        if (mtrSignagesResult.getValue() != null && mtrSignagesResult.getValue().exception != null)
            return mtrSignagesResult.getValue().exception;
        if (attractionsResult.getValue() != null && attractionsResult.getValue().exception != null)
            return attractionsResult.getValue().exception;
        if (stationExitsResult.getValue() != null && stationExitsResult.getValue().exception != null)
            return stationExitsResult.getValue().exception;
        return null;
    }

    public HRStationsResponse getHRStationsResponse() {
        HRStationsResponse response = hrStationsResponse.getValue();
        if (response != null) {
            hRStationsCache = null;
            return response;
        }
        return getCacheHRStationsResponse();
    }

    public LiveData<HRStationsResponse> getHRStationsResponseLiveData() {
        return hrStationsResponse;
    }

    public LRStationsResponse getLRStationsResponse() {
        LRStationsResponse response = lrStationsResponse.getValue();
        if (response != null) {
            lRStationsCache = null;
            return response;
        }
        return getCacheLRStationsResponse();
    }

    public LiveData<LRStationsResponse> getLRStationsResponseLiveData() {
        return lrStationsResponse;
    }

    public MTRSignagesResponse getMTRSignagesResponse() {
        MTRSignagesResponse response = mtrSignagesResponse.getValue();
        if (response != null) {
            mtrSignagesCache = null;
            return response;
        }
        return getCacheMTRSignages();
    }

    public Signage getOtherSignageById(String id) {
        return otherSignages.get(id);
    }

    public StationExitsResponse getStationExitsResponse() {
        StationExitsResponse response = stationExitsResponse.getValue();
        if (response != null) {
            stationExitsCache = null;
            return response;
        }
        return getCacheStationExits();
    }

    /**
     * The static accessors below let the inner Status constructor read the counters of the
     * instance it is given.
     */
    static int getTotalSource(StationBaseInfo info) {
        return info.totalSource;
    }

    static int getLoadedSource(StationBaseInfo info) {
        return info.loadedSource;
    }

    static int getErrorSource(StationBaseInfo info) {
        return info.errorSource;
    }

    static boolean isInfoCompleted(StationBaseInfo info) {
        return info.isCompleted();
    }

    /**
     * True once every source has reported, whether with success or error. For example, total 5,
     * loaded 3 and error 2 is complete; total 0 never is.
     */
    private boolean isCompleted() {
        return totalSource > 0 && totalSource == (loadedSource + errorSource);
    }

    static boolean isInfoLoaded(StationBaseInfo info) {
        return info.isLoaded();
    }

    /**
     * Requires every source to succeed; a single error keeps this false.
     */
    private boolean isLoaded() {
        return totalSource > 0 && totalSource == loadedSource;
    }

    static boolean isInfoLoading(StationBaseInfo info) {
        return info.isLoading();
    }

    /**
     * Becomes false as soon as any source reports an error, even if others are still pending.
     */
    private boolean isLoading() {
        return totalSource > 0 && errorSource == 0 && loadedSource != totalSource;
    }

    static boolean isInfoError(StationBaseInfo info) {
        return info.isError();
    }

    private boolean isError() {
        return errorSource > 0;
    }

    /**
     * The five requests are made first and then attached. addSource counts each source immediately
     * and posts its attach to the main thread.
     */
    public void init() {
        if (hasInit)
            return;
        hasInit = true;
        hrStationsResult = MTRAPI.getInstance().getHRStations();
        lrStationsResult = MTRAPI.getInstance().getLRStations();
        mtrSignagesResult = MTRAPI.getInstance().getMTRSignages();
        attractionsResult = MTRAPI.getInstance().getAttractions();
        stationExitsResult = MTRAPI.getInstance().getStationExits();

        addSource(hrStationsResult, hrStationsResponse);
        addSource(lrStationsResult, lrStationsResponse);
        addSource(mtrSignagesResult, mtrSignagesResponse);
        addSource(attractionsResult, attractionsResponse);
        addSource(stationExitsResult, stationExitsResponse);
    }
}
