/*
 * Runs one search query against the MTR API and against Google Places autocomplete, and exposes
 * results and progress as LiveData. getResultFromMTRAPI starts a SearchTaskMTRAPI that fills
 * resultsFromMTRAPI, and the heavy rail, light rail and signage views are derived from that list.
 * getResultFromGooglePlaces hands the pending Places Task to SearchTaskGoogleAutocomplete, then
 * turns the posted Resource into GooglePlacePrediction items in resultsFromGoogleMaps. One STATE
 * value, which only ever moves to a higher id, drives every derived loading and completion flag.
 * The empty check in the Google path reads the MTR list, so that list must already hold a value
 * when Google finishes.
 */
package com.fenbetec.mtrmobile.CommonNewTTP.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.annotation.Nullable;
import android.util.Log;
import android.util.Pair;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.GooglePlacePrediction;
import com.cp.mtrapi.vo.Resource;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.google.android.libraries.places.compat.AutocompletePrediction;
import com.google.android.libraries.places.compat.AutocompletePredictionBufferResponse;
import com.google.android.libraries.places.compat.GeoDataClient;
import com.fenbetec.mtrmobile.CommonNewTTP.component.P2PJP_StationOrPOI;
import com.fenbetec.mtrmobile.CommonNewTTP.utilities.NonNullLiveData;
import com.fenbetec.mtrmobile.CommonNewTTP.utilities.NonNullMutableLiveData;
import com.fenbetec.mtrmobile.CommonNewTTP.utilities.NonNullTransformations;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.component.P2PJP_StationOrPOIFilteredCollection;

import java.util.ArrayList;
import java.util.Random;

@SuppressWarnings("WeakerAccess")
public class SearchTask {
    private static final String TAG_PREFIX = "P2PJP_SearchTask";
    /**
     * A random hex suffix gives each instance its own log tag. nextInt(16777215) yields 0 to
     * 16777214, up to six digits without zero padding: 255 gives "P2PJP_SearchTask@ff".
     */
    public final String TAG = String.format("%s@%s", TAG_PREFIX, getNewTag());

    /**
     * A data-less signal channel handed to SearchTaskMTRAPI.
     */
    public final MutableLiveData<Void> progressUpdateFromMTRAPI = new MutableLiveData<>();
    public final MutableLiveData<Resource<Pair<String, ArrayList<AutocompletePrediction>>>> resourceFromGoogleMaps =
            new MutableLiveData<>();

    /**
     * Package-private so EmptySearchTask can preset it; SearchTaskMTRAPI writes into it once the
     * query runs.
     */
    final MutableLiveData<ArrayList<P2PJP_StationOrPOI>> resultsFromMTRAPI = new MutableLiveData<>();
    /**
     * Each filtered view is derived from resultsFromMTRAPI by station or POI type, so it follows
     * every update of that list.
     */
    public final LiveData<ArrayList<P2PJP_StationOrPOI>> hrFilteredResult = P2PJP_StationOrPOIFilteredCollection.getFilteredResult(resultsFromMTRAPI, AbstractStationOrPOI.TYPE.HR_STATION);
    public final LiveData<ArrayList<P2PJP_StationOrPOI>> lrFilteredResult = P2PJP_StationOrPOIFilteredCollection.getFilteredResult(resultsFromMTRAPI, AbstractStationOrPOI.TYPE.LR_STATION);
    public final LiveData<ArrayList<P2PJP_StationOrPOI>> poiFilteredResult = P2PJP_StationOrPOIFilteredCollection.getFilteredResult(resultsFromMTRAPI, AbstractStationOrPOI.TYPE.SIGNAGE);

    final MutableLiveData<ArrayList<GooglePlacePrediction>> resultsFromGoogleMaps = new MutableLiveData<>();
    /**
     * The same object as resultsFromGoogleMaps, exposed read-only, with no filtering applied.
     */
    public final LiveData<ArrayList<GooglePlacePrediction>> placesFilteredResult = resultsFromGoogleMaps;

    /**
     * Has no value until the Google step completes; it is true only when both result lists are
     * empty.
     */
    final MutableLiveData<Boolean> isEmpty = new MutableLiveData<>();

    /**
     * The ids give the order used by setCurrentState. CANCELLED has the highest id, so once
     * reached no other state can replace it.
     */
    public enum STATE {MTR_LOADING(1), MTR_COMPLETED(2), GOOGLE_LOADING(3), GOOGLE_COMPLETED(4), CANCELLED(5);
        private final int id;
        STATE(int id) { this.id = id; }
        public int getValue() { return id; }
    }

    /**
     * Starts at MTR_LOADING, so isLoading reads true before any query is started.
     */
    private final NonNullMutableLiveData<STATE> currentState = new NonNullMutableLiveData<>(STATE.MTR_LOADING);
    public final NonNullLiveData<Boolean> isLoading = NonNullTransformations.map(currentState, state -> state == STATE.MTR_LOADING || state == STATE.GOOGLE_LOADING );
    public final NonNullLiveData<Boolean> isMTRCompleted = NonNullTransformations.map(currentState, state -> state == STATE.MTR_COMPLETED );
    public final NonNullLiveData<Boolean> isGoogleCompleted = NonNullTransformations.map(currentState, state -> state == STATE.GOOGLE_COMPLETED);
    public final NonNullLiveData<Boolean> isCompleted = NonNullTransformations.map(currentState, state -> state == STATE.MTR_COMPLETED || state == STATE.GOOGLE_COMPLETED );
    public final NonNullLiveData<Boolean> isFinished = NonNullTransformations.map(currentState, state -> state == STATE.MTR_COMPLETED || state == STATE.GOOGLE_COMPLETED || state == STATE.CANCELLED );

    public final String searchQuery;

    private SearchTaskMTRAPI currentSearchTaskMTRAPI = null;

    public SearchTask(String query) {
        searchQuery = query;
        // The Google list starts non-null and empty, so its readers see an empty list before any
        // Places query has run.
        resultsFromGoogleMaps.setValue(new ArrayList<>());
    }

    private static String getNewTag() {
        return String.format("%x", new Random().nextInt(16777215));
    }

    /**
     * Reads the source state directly rather than the mapped LiveData, so the answer is current
     * even when nothing observes isCompleted.
     */
    public boolean isCompleted() {
        STATE currentState = this.currentState.getValue();
        return currentState.equals(STATE.MTR_COMPLETED) || currentState.equals(STATE.GOOGLE_COMPLETED);
    }

    private boolean isCancelled() {
        return this.currentState.getValue().equals(STATE.CANCELLED);
    }

    public boolean isFinished() {
        return isCompleted() || isCancelled();
    }

    /**
     * State only advances: calling with MTR_LOADING(1) after MTR_COMPLETED(2) does nothing. Once
     * GOOGLE_LOADING(3) is set, a later MTR_COMPLETED(2) is also ignored.
     */
    private void setCurrentState(STATE state) {
        if (state.getValue() > this.currentState.getValue().getValue()) {
            this.currentState.setValue(state);
        }
    }

    public void getResultFromMTRAPI() {
        Log.i(TAG, "Starting MTRAPI query for: " + searchQuery);

        // Start MTR API request
        SearchTaskMTRAPI currentSearchTaskMTRAPI = new SearchTaskMTRAPI(searchQuery, progressUpdateFromMTRAPI, resultsFromMTRAPI);
        // observeForever is not bound to a lifecycle, so the observer removes itself on the first
        // true value. A null or false value asks for MTR_LOADING, which has no effect once the
        // state has moved past 1.
        currentSearchTaskMTRAPI.isFinished.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isFinished) {
                if (isFinished != null && isFinished) {
                    setCurrentState(STATE.MTR_COMPLETED);
                    currentSearchTaskMTRAPI.isFinished.removeObserver(this);
                } else {
                    setCurrentState(STATE.MTR_LOADING);
                }
            }
        });

        currentSearchTaskMTRAPI.execute();
        // Kept only so the debug timing getters can read from the running MTR task.
        this.currentSearchTaskMTRAPI = currentSearchTaskMTRAPI;
    }

    public void getResultFromGooglePlaces(GeoDataClient mGeoDataClient) {
        Log.i(TAG, "Starting autocomplete query for: " + searchQuery);
        // This moves the state to 3 even while the MTR query is still running. From then on, MTR
        // completion no longer changes the state, and only GOOGLE_COMPLETED or CANCELLED can
        // follow.
        setCurrentState(STATE.GOOGLE_LOADING);

        // Limits predictions to the country code "HK"; the second argument passes no location
        // bounds.
        AutocompleteFilter filter = new AutocompleteFilter.Builder().setCountry("HK").build();
        Task<AutocompletePredictionBufferResponse> resultHolder = mGeoDataClient.getAutocompletePredictions(searchQuery, null, filter);
        // A local bridge: the background task posts into it, and the observer below consumes each
        // value and then detaches.
        MutableLiveData<Resource<Pair<String, ArrayList<AutocompletePrediction>>>> resultResource = new MutableLiveData<>();
        resultResource.observeForever(new Observer<Resource<Pair<String, ArrayList<AutocompletePrediction>>>>() {
            @Override
            public void onChanged(@Nullable Resource<Pair<String, ArrayList<AutocompletePrediction>>> resource) {
                if (resource == null) { return; }

                ArrayList<GooglePlacePrediction> result = new ArrayList<>();
                // Only SUCCESS fills the list. On ERROR the list stays empty but is still
                // published below.
                if (resource.status == Resource.Status.SUCCESS) {
                    ArrayList<AutocompletePrediction> predictions = resource.data.second;
                    if (predictions != null) {
                        for (AutocompletePrediction prediction : predictions) {
                            result.add(new GooglePlacePrediction(prediction));
                        }
                    }
                }

                if (resource.status == Resource.Status.SUCCESS || resource.status == Resource.Status.ERROR) {
                    resultsFromGoogleMaps.setValue(result);
                    // isEmpty is true only when both lists have size 0; for example, 0 MTR results
                    // and 3 places gives false. A null MTR list would throw here.
                    isEmpty.setValue(resultsFromMTRAPI.getValue().size() == 0 && resultsFromGoogleMaps.getValue().size() == 0);
                    setCurrentState(STATE.GOOGLE_COMPLETED);
                    resultResource.removeObserver(this);
                } else {
                    // Any other status, such as a loading one, is rejected because the
                    // autocomplete worker posts only success or error.
                    throw new IllegalStateException("Resource may only ever be SUCCESS or ERROR per SearchTaskGoogleAutocomplete.");
                }
            }
        });
        // The argument order must match the casts in doInBackground: the Task, then the query,
        // then the target LiveData.
        new SearchTaskGoogleAutocomplete().execute(resultHolder, searchQuery, resultResource);
    }

    /**
     * Only marks the state as CANCELLED; running requests are not touched here. Their later
     * completions have lower ids and are ignored.
     */
    public void cancel() {
        setCurrentState(STATE.CANCELLED);
    }

    /**
     * Each debug getter returns an empty string until getResultFromMTRAPI has stored a task.
     */
    public String getDebugHRTime() {
        return currentSearchTaskMTRAPI != null ? currentSearchTaskMTRAPI.getDebugHRTime() : "";
    }

    public String getDebugLRTime() {
        return currentSearchTaskMTRAPI != null ? currentSearchTaskMTRAPI.getDebugLRTime() : "";
    }

    public String getDebugPOITime() {
        return currentSearchTaskMTRAPI != null ? currentSearchTaskMTRAPI.getDebugPOITime() : "";
    }

    public String getDebugTotalTime() {
        return currentSearchTaskMTRAPI != null ? currentSearchTaskMTRAPI.getDebugTotalTime() : "";
    }

    /**
     * Exposes isEmpty as read-only LiveData so callers cannot write to it.
     */
    public LiveData<Boolean> getLiveIsEmpty() {
        return isEmpty;
    }
}
