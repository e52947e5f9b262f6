/*
 * Coordinates one query across two searches: a local station search run by MtrApiSearchTask and a
 * Google Places autocomplete run by GoogleAutocompleteTask. It exposes their outputs and a shared
 * progress state as LiveData. The single stateHolder moves through the SearchState stages, and
 * every flag, such as loadingState or finishedState, is mapped from it. Local matches land in
 * results, which three filtered views split by station or signage type; Google predictions land in
 * googleResults, and noResults is worked out when they arrive. Callers start either search with
 * searchMtr or searchGoogle and may cancel at any point, after which the state no longer changes.
 */
package app.search2;

import static app.search2.SearchTask.SearchState.CANCELLED;
import static app.search2.SearchTask.SearchState.GOOGLE_COMPLETED;
import static app.search2.SearchTask.SearchState.GOOGLE_LOADING;
import static app.search2.SearchTask.SearchState.MTR_COMPLETED;
import static app.search2.SearchTask.SearchState.MTR_LOADING;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.binding.p2pjp.FilteredStationLiveData;
import app.livedata.LiveDataTransformations;
import app.livedata.ObservableLiveData;
import app.livedata.ObservableMediatorLiveData;
import app.livedata.ObservableMutableLiveData;
import app.location2.PoiItem;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.GooglePlacePrediction;
import com.cp.mtrapi.vo.Resource;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.google.android.libraries.places.compat.AutocompletePrediction;
import com.google.android.libraries.places.compat.AutocompletePredictionBufferResponse;
import com.google.android.libraries.places.compat.GeoDataClient;

import java.security.SecureRandom;
import java.util.ArrayList;

import utilV2.AppLogger;

public class SearchTask {

    /**
     * updateState orders the stages by these ids, so a higher id always replaces a lower one and
     * never the other way round.
     */
    public enum SearchState {
        MTR_LOADING(1),
        MTR_COMPLETED(2),
        GOOGLE_LOADING(3),
        GOOGLE_COMPLETED(4),
        CANCELLED(5);

        private final int id;

        SearchState(int id) {
            this.id = id;
        }

        public int getValue() {
            return id;
        }
    }

    public final String tag = String.format("%s@%s", "P2PJP_SearchTask", randomTag());

    private static String randomTag() {
        return String.format("%x", new SecureRandom().nextInt(0x00FFFFFF));
    }

    private final ObservableMutableLiveData stateHolder = new ObservableMutableLiveData(MTR_LOADING);
    public final ObservableLiveData loadingState = LiveDataTransformations.map(stateHolder,
            state -> isLoadingState((SearchState) state));
    public final ObservableLiveData mtrCompletedState = LiveDataTransformations.map(stateHolder,
            state -> isMtrCompletedState((SearchState) state));
    public final ObservableLiveData googleCompletedState = LiveDataTransformations.map(stateHolder,
            state -> isGoogleCompletedState((SearchState) state));
    public final ObservableLiveData completedState = LiveDataTransformations.map(stateHolder,
            state -> isCompletedState((SearchState) state));
    /**
     * finishedState is true for either completed stage or for CANCELLED, while completedState
     * leaves CANCELLED out.
     */
    public final ObservableMediatorLiveData<Boolean> finishedState = LiveDataTransformations.map(stateHolder,
            state -> isFinishedState((SearchState) state));
    public final MutableLiveData progressSignal = new MutableLiveData();

    /**
     * MtrApiSearchTask fills results with its combined list. googleResults starts as an empty
     * list, so the noResults check always finds a list there.
     */
    final MutableLiveData results;
    final MutableLiveData googleResults;

    public final MutableLiveData loadingStatus = new MutableLiveData();

    public final LiveData<ArrayList<PoiItem>> hrStationResults;
    public final LiveData lrStationResults;
    public final LiveData signageResults;
    public final LiveData googlePredictions;
    /** The place (Google) search's Resource, SUCCESS or ERROR, once it is in. */
    public final MutableLiveData<Resource> placeSearchResource = new MutableLiveData<>();
    final MutableLiveData noResults;

    /**
     * stateHolder starts at MTR_LOADING and updateState only ever stores non-null stages, so the
     * cast and equals never meet null.
     */
    private boolean isCancelled() {
        final SearchState state = (SearchState) stateHolder.getValue();
        return state.equals(CANCELLED);
    }

    private static Boolean isLoadingState(final SearchState state) {
        return state == MTR_LOADING || state == GOOGLE_LOADING;
    }

    private static Boolean isMtrCompletedState(final SearchState state) {
        return state == MTR_COMPLETED;
    }

    private static Boolean isGoogleCompletedState(final SearchState state) {
        return state == GOOGLE_COMPLETED;
    }

    private static Boolean isCompletedState(final SearchState state) {
        return state == MTR_COMPLETED || state == GOOGLE_COMPLETED;
    }

    private static Boolean isFinishedState(final SearchState state) {
        return state == MTR_COMPLETED || state == GOOGLE_COMPLETED || state == CANCELLED;
    }

    private MtrApiSearchTask currentTask = null;

    public SearchTask(final String query) {
        this.query = query;

        results = new MutableLiveData();
        googleResults = new MutableLiveData();

        // All three filtered views derive from the same results LiveData, so one completed local
        // search fills every view.
        hrStationResults = FilteredStationLiveData.createFiltered(results, AbstractStationOrPOI.TYPE.HR_STATION);
        lrStationResults = FilteredStationLiveData.createFiltered(results, AbstractStationOrPOI.TYPE.LR_STATION);
        signageResults = FilteredStationLiveData.createFiltered(results, AbstractStationOrPOI.TYPE.SIGNAGE);
        googlePredictions = googleResults;

        noResults = new MutableLiveData();

        googleResults.setValue(new ArrayList<GooglePlacePrediction>());
    }

    // The state only ever moves on to a later stage.
    private void updateState(final SearchState newState) {
        // For example, once the state is GOOGLE_COMPLETED (4), a later MTR_COMPLETED (2) is
        // ignored, and CANCELLED (5) can never be left.
        if (newState.getValue() > ((SearchState) stateHolder.getValue()).getValue()) stateHolder.setValue(newState);
    }

    /**
     * Static and package-private, so the anonymous observers below and other classes in this
     * package can move the state forward.
     */
    static void advance(final SearchTask searchTask, final SearchState newState) {
        searchTask.updateState(newState);
    }

    public void cancel() {
        updateState(CANCELLED);
    }

    public String getHrProgress() {
        // Each progress getter returns an empty string until searchMtr has set currentTask.
        return (currentTask != null) ? currentTask.getHrProgress() : "";
    }

    public String getLrProgress() {
        return (currentTask != null) ? currentTask.getLrProgress() : "";
    }

    public String getPoiProgress() {
        return (currentTask != null) ? currentTask.getPoiProgress() : "";
    }

    public String getTotalProgress() {
        return (currentTask != null) ? currentTask.getTotalProgress() : "";
    }

    public LiveData getNoResults() {
        return noResults;
    }

    public final String query;

    public void searchGoogle(final GeoDataClient googleDataClient) {
        AppLogger.logDebug(tag, "Starting autocomplete query for: " + query);
        // Moves to GOOGLE_LOADING only while the state is still below it. A call after
        // MTR_COMPLETED therefore shows loading again, but a call after cancel does not.
        updateState(SearchState.GOOGLE_LOADING);

        // Restrict predictions to Hong Kong.
        AutocompleteFilter filter = new AutocompleteFilter.Builder().setCountry("HK").build();
        Task<AutocompletePredictionBufferResponse> t =
                googleDataClient.getAutocompletePredictions(query, null, filter);

        // Each call gets a fresh target, so every Google search reports into its own LiveData and
        // the observer below is tied to that one run.
        final MutableLiveData googlePredictionsTarget = new MutableLiveData();

        final Observer googlePredictionsObserver = new Observer() {
            @Override
            public void onChanged(final Object input) {
                final Resource<Pair<String, ArrayList<AutocompletePrediction>>> googleResource =
                        (Resource<Pair<String, ArrayList<AutocompletePrediction>>>) input;
                // A null value carries no outcome, so the observer stays registered and waits for
                // the next value.
                if (googleResource == null) return;
                // placeSearchResource receives the raw Resource, whether error or success, before
                // the prediction list is built.
                placeSearchResource.setValue(googleResource);

                final ArrayList<GooglePlacePrediction> tmpGoogleResults = new ArrayList<>();

                if (googleResource.status == Resource.Status.SUCCESS) {
                    final ArrayList<AutocompletePrediction> googleApiPredictions = googleResource.data.second;
                    if (googleApiPredictions != null) {
                        for (AutocompletePrediction googleApiPrediction : googleApiPredictions) {
                            tmpGoogleResults.add(new GooglePlacePrediction(googleApiPrediction));
                        }
                    }
                }

                // This check runs after placeSearchResource has been set, so any other status
                // reaches that LiveData before the exception is thrown.
                if (googleResource.status != Resource.Status.SUCCESS &&
                        googleResource.status != Resource.Status.ERROR) {
                    throw new IllegalStateException("Resource may only ever be SUCCESS or ERROR per SearchTaskGoogleAutocomplete.");
                }

                googleResults.setValue(tmpGoogleResults);
                // True only when the local results are unset or empty and no predictions came
                // back. For example, unset results and 0 predictions give true, while 2 local
                // matches give false.
                noResults.setValue((results.getValue() == null || ((ArrayList) results.getValue()).size() == 0)
                        && ((ArrayList) googleResults.getValue()).size() == 0);
                advance(SearchTask.this, GOOGLE_COMPLETED);
                // The observer removes itself after the first non-null Resource, so each run is
                // handled at most once.
                googlePredictionsTarget.removeObserver(this);
            }
        };

        googlePredictionsTarget.observeForever(googlePredictionsObserver);

        final GoogleAutocompleteTask googleAutocompleteTask = new GoogleAutocompleteTask();
        googleAutocompleteTask.execute(t, query, googlePredictionsTarget);
    }

    public void searchMtr() {
        AppLogger.logDebug(tag, "Starting MTRAPI query for: " + query);

        // The task writes directly into this object's progressSignal and results.
        final MtrApiSearchTask myTask = new MtrApiSearchTask(query, progressSignal, results);

        final Observer mtrCompletedObserver = new Observer() {
            @Override
            public void onChanged(final Object input) {
                final Boolean status = (Boolean) input;
                // The task's completedState is true for both completion and cancellation, so
                // either one moves this search to MTR_COMPLETED. A false value cannot move the
                // state back, because MTR_LOADING is the lowest stage.
                if (status != null && status) {
                    advance(SearchTask.this, MTR_COMPLETED);
                    myTask.completedState.removeObserver(this);
                } else {
                    advance(SearchTask.this, MTR_LOADING);
                }
            }
        };

        // The observer is registered before the task starts and removes itself once it sees true.
        myTask.completedState.observeForever(mtrCompletedObserver);
        myTask.execute();

        // Each call replaces currentTask, so the progress getters follow the most recent local
        // search.
        currentTask = myTask;
    }

    public boolean isCompleted() {
        final SearchState state = (SearchState) stateHolder.getValue();
        // Cancellation does not count here; isDone adds it.
        return state.equals(MTR_COMPLETED) || state.equals(GOOGLE_COMPLETED);
    }

    public boolean isDone() {
        return isCompleted() || isCancelled();
    }
}
