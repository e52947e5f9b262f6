/*
 * Runs one search query against the MTR data and the Places autocomplete service, and publishes
 * progress and results as LiveData. A single state value, held in a ConstantLiveData and moved
 * only forward by advanceState, feeds the derived flags loading, mtrCompleted, googleCompleted,
 * anyCompleted and done. searchMtr hands the query to a SearchTask2 that fills mtrResults, which
 * is split by station type into heavy-rail, light-rail and signage lists. searchGoogle passes a
 * Places Task to AutocompleteQueryTask, whose posted result becomes googleResults and noResults.
 * Both searches finish through self-removing observeForever observers, and, like cancel, they must
 * run on the main thread because they call setValue.
 */
package search;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.GooglePlacePrediction;
import com.cp.mtrapi.vo.Resource;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.google.android.libraries.places.compat.AutocompletePrediction;
import com.google.android.libraries.places.compat.AutocompletePredictionBufferResponse;
import com.google.android.libraries.places.compat.GeoDataClient;

import app.lordalia.RouteListFilter;

import java.security.SecureRandom;
import java.util.ArrayList;

import livedata.ConstantLiveData;
import livedata.ObservableTransforms;
import livedata.ObservableValue;

import ui.StationOrPoiWrapper;

import utilV2.LogUtil2;

public class SearchTask {
    /**
     * The numeric ids set the order that advanceState enforces; CANCELLED has the largest id, so
     * it can replace any other state and cannot then be left.
     */
    public enum SearchState {
        MTR_LOADING(1),
        MTR_COMPLETED(2),
        GOOGLE_LOADING(3),
        GOOGLE_COMPLETED(4),
        CANCELLED(5);

        private final int id;

        SearchState(final int id) {
            this.id = id;
        }

        public int getValue() {
            return this.id;
        }
    }

    // Useful for logging in-progress tasks.
    public final String tag;
    public final String query;
    /** The searched text, as the search filter shows it. */
    public final String name;
    /**
     * The narrowing of the search to a line, direction, platform and station type; a task built
     * from typed text has none, so these stay null.
     */
    private String line;
    private String direction;
    private String platform;
    private String type;
    private final ConstantLiveData<SearchState> state;
    public final ObservableValue<Boolean> loading;
    public final ObservableValue<Boolean> mtrCompleted;
    public final ObservableValue<Boolean> googleCompleted;
    public final ObservableValue<Boolean> anyCompleted;
    public final ObservableValue<Boolean> done;

    public final MutableLiveData<Void> refresh;
    final MutableLiveData<ArrayList<StationOrPoiWrapper>> mtrResults;
    public final MutableLiveData<Resource<Pair<String, ArrayList<AutocompletePrediction>>>> googleResponse;
    final MutableLiveData<ArrayList<GooglePlacePrediction>> googleResults;

    public final LiveData<ArrayList<StationOrPoiWrapper>> hrStations;
    public final LiveData<ArrayList<StationOrPoiWrapper>> lrStations;
    public final LiveData<ArrayList<StationOrPoiWrapper>> signages;
    public final LiveData<ArrayList<GooglePlacePrediction>> googleResultsLive;
    final MutableLiveData<Boolean> noResults;

    private SearchTask2 mtrTask = null;

    /**
     * nextInt(0x00ffffff) gives a value from 0 to 0xfffffe, printed as up to six lowercase hex
     * digits; for example, 0x1a2b3c gives "1a2b3c".
     */
    private static String generateTag() {
        return String.format("%x", (new SecureRandom()).nextInt(0x00ffffff));
    }

    public SearchTask(String query) {
        // This gives tags such as "P2PJP_SearchTask@1a2b3c"; the random suffix only tells tasks
        // apart in logs and is not guaranteed unique.
        this.tag = String.format("%s@%s", "P2PJP_SearchTask", SearchTask.generateTag());
        this.state = new ConstantLiveData<>(SearchState.MTR_LOADING);
        this.loading = ObservableTransforms.map(state, SearchTask::isMtrLoading);
        this.mtrCompleted = ObservableTransforms.map(state, SearchTask::isMtrCompleted);
        this.googleCompleted = ObservableTransforms.map(state, SearchTask::isGoogleCompleted);
        this.anyCompleted = ObservableTransforms.map(state, SearchTask::isAnyCompleted);
        this.done = ObservableTransforms.map(state, SearchTask::isFinished);

        this.refresh = new MutableLiveData<>();
        this.mtrResults = new MutableLiveData<>();
        this.googleResponse = new MutableLiveData<>();
        this.googleResults = new MutableLiveData<>();

        this.hrStations = RouteListFilter.filterByType(mtrResults, AbstractStationOrPOI.TYPE.HR_STATION);
        this.lrStations = RouteListFilter.filterByType(mtrResults, AbstractStationOrPOI.TYPE.LR_STATION);
        this.signages = RouteListFilter.filterByType(mtrResults, AbstractStationOrPOI.TYPE.SIGNAGE);
        this.googleResultsLive = this.googleResults;
        this.noResults = new MutableLiveData<>();

        this.query = query;
        this.name = query;

        // Starting with an empty list keeps googleResults non-null, while mtrResults starts with
        // no value, which the noResults check in searchGoogle allows for.
        googleResults.setValue(new ArrayList<>());
    }

    public String getLine() {
        return line;
    }

    public String getDirection() {
        return direction;
    }

    public String getPlatform() {
        return platform;
    }

    public String getType() {
        return type;
    }

    private boolean isCancelled() {
        return this.state.getValue().equals(SearchState.CANCELLED);
    }

    /**
     * Example: after searchMtr and then searchGoogle, the state is GOOGLE_LOADING (3); when the
     * MTR search later finishes, advanceState(MTR_COMPLETED) is ignored because 2 < 3, so only
     * GOOGLE_COMPLETED (4) or CANCELLED (5) can follow.
     */
    private void advanceState(final SearchState newState) {
        if (newState.getValue() > this.state.getValue().getValue()) {
            this.state.setValue(newState);
        }
    }

    public void searchGoogle(final GeoDataClient geoDataClient) {
        LogUtil2.logDebug(this.tag, "Starting autocomplete query for: " + this.query);

        // GOOGLE_LOADING is set before the request starts, so loading stays true while the
        // autocomplete call runs.
        advanceState(SearchState.GOOGLE_LOADING);

        // Predictions are limited to the country code HK, and the null bounds argument below
        // leaves the location bias unset.
        final AutocompleteFilter filter = new AutocompleteFilter.Builder()
                .setCountry("HK")
                .build();

        final Task<AutocompletePredictionBufferResponse> result =
                geoDataClient.getAutocompletePredictions(this.query, null, filter);

        final MutableLiveData<Resource<Pair<String, ArrayList<AutocompletePrediction>>>>
                resourceLiveData = new MutableLiveData<>();

        final Observer<Resource<Pair<String, ArrayList<AutocompletePrediction>>>> observer = new Observer<Resource<Pair<String, ArrayList<AutocompletePrediction>>>>() {
            @Override
            public void onChanged(Resource<Pair<String, ArrayList<AutocompletePrediction>>> pairResource) {
                // A null value is skipped without removing the observer, which stays registered
                // for the next value.
                if (pairResource == null) return;

                final ArrayList<GooglePlacePrediction> responses = new ArrayList<>();

                if (pairResource.status == Resource.Status.SUCCESS) {
                    // This local list hides the googleResults field only inside the if block; the
                    // googleResults used below is the field.
                    final ArrayList<AutocompletePrediction> googleResults = pairResource.data.second;
                    if (googleResults != null) {
                        for (AutocompletePrediction ap : googleResults) {
                            responses.add(new GooglePlacePrediction(ap));
                        }
                    }
                }

                // An ERROR is handled like an empty success: responses stays empty, so the UI
                // shows no Google results rather than an error.
                if (pairResource.status == Resource.Status.SUCCESS || pairResource.status == Resource.Status.ERROR) {
                    // Update the Google place predictions & note that the task has been done.
                    googleResults.setValue(responses);
                    // This is true only when the MTR list is missing or empty and no prediction
                    // came back; for example, MTR null plus a timed-out Google call gives true.
                    noResults.setValue((mtrResults.getValue() == null || mtrResults.getValue().size() == 0) && googleResults.getValue().size() == 0);
                    advanceState(SearchState.GOOGLE_COMPLETED);
                } else {
                    // AutocompleteQueryTask posts only SUCCESS or ERROR resources, so any other
                    // status means that contract was broken.
                    throw new IllegalStateException("Resource may only ever be SUCCESS or ERROR per SearchTaskGoogleAutocomplete.");
                }

                // The LiveData belongs to this call alone, so after its single result the observer
                // is dropped.
                resourceLiveData.removeObserver(this);
            }
        };

        resourceLiveData.observeForever(observer);

        // Init and execute the task.
        final AutocompleteQueryTask autocompleteQueryTask = new AutocompleteQueryTask();
        // The argument order must match the positional casts in AutocompleteQueryTask: the Task,
        // then the query, then the LiveData.
        autocompleteQueryTask.execute(result, this.query, resourceLiveData);
    }

    public void searchMtr() {
        LogUtil2.logDebug(this.tag, "Starting MTRAPI query for: " + this.query);
        // SearchTask2 writes its matches into mtrResults and signals completion through its
        // isFinished LiveData.
        final SearchTask2 task = new SearchTask2(this.query, refresh, mtrResults);

        final Observer<Boolean> mtrDoneObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isDone) {
                // A null or false isFinished counts as not done; the else branch then calls
                // advanceState(MTR_LOADING), which never changes the state because MTR_LOADING has
                // the lowest id.
                if (isDone != null && isDone) {
                    // MTR results were finished.
                    advanceState(SearchState.MTR_COMPLETED);
                    task.isFinished.removeObserver(this);
                } else {
                    advanceState(SearchState.MTR_LOADING);
                }
            }
        };
        task.isFinished.observeForever(mtrDoneObserver);
        task.execute();

        mtrTask = task;
    }

    /**
     * Unlike the done flag, a cancelled task does not count as completed here; isDone adds
     * cancellation.
     */
    public boolean isCompleted() {
        final SearchState state = this.state.getValue();
        return state.equals(SearchState.MTR_COMPLETED) || state.equals(SearchState.GOOGLE_COMPLETED);
    }

    /**
     * Although named for MTR, this backs the general loading flag, so it is also true while Google
     * predictions load.
     */
    private static Boolean isMtrLoading(SearchState state) {
        return state == SearchState.MTR_LOADING || state == SearchState.GOOGLE_LOADING;
    }

    private static Boolean isMtrCompleted(SearchState state) {
        return state == SearchState.MTR_COMPLETED;
    }

    private static Boolean isGoogleCompleted(SearchState state) {
        return state == SearchState.GOOGLE_COMPLETED;
    }

    private static Boolean isAnyCompleted(SearchState state) {
        return state == SearchState.MTR_COMPLETED || state == SearchState.GOOGLE_COMPLETED;
    }

    private static Boolean isFinished(SearchState state) {
        return state == SearchState.MTR_COMPLETED
                || state == SearchState.GOOGLE_COMPLETED
                || state == SearchState.CANCELLED;
    }

    public void cancel() {
        advanceState(SearchState.CANCELLED);
    }

    /**
     * The four progress getters return SearchTask2's progress strings for heavy rail, light rail,
     * points of interest and the total, or "" before searchMtr has been called.
     */
    public String getTaskTitle() {
        return mtrTask != null ? mtrTask.getHrProgress() : "";
    }

    public String getTaskSubtitle() {
        return mtrTask != null ? mtrTask.getLrProgress() : "";
    }

    public String getTaskNote() {
        return mtrTask != null ? mtrTask.getPoiProgress() : "";
    }

    public String getTaskFooter() {
        return mtrTask != null ? mtrTask.getTotalProgress() : "";
    }

    public LiveData<Boolean> getNoResults() {
        return noResults;
    }

    public boolean isDone() {
        return this.isCompleted() || this.isCancelled();
    }
}
