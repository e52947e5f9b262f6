/*
 * Runs the heavy-rail search used for exit information and exposes its progress and results as
 * LiveData. A forward-only state, starting at MTR_LOADING, drives the mtrLoading and mtrCompleted
 * flags. searchMtr starts a SearchTask2 that fills results, which is then split into heavy-rail
 * stations and signages. An observer on the task's finish flag moves the state to MTR_COMPLETED
 * and sets noResults, and cancel moves the state to CANCELLED. LiveData setValue and
 * observeForever need the main thread, so searchMtr and cancel must be called there.
 */
package search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.cp.mtrapi.object.AbstractStationOrPOI;

import app.lordalia.RouteListFilter;

import java.util.ArrayList;

import livedata.ConstantLiveData;
import livedata.ObservableTransforms;
import livedata.ObservableValue;

import ui.StationOrPoiWrapper;

public class ExitInfoSearchTask {
    /**
     * The ids order the states, and a state is only replaced by one with a larger id.
     */
    public enum ExitSearchState {
        MTR_LOADING(1),
        MTR_COMPLETED(2),
        CANCELLED(5);

        private final int id;

        ExitSearchState(final int id) {
            this.id = id;
        }

        public int getValue() {
            return this.id;
        }
    }

    public final String query;
    private final ConstantLiveData<ExitSearchState> state;
    public final ObservableValue<Boolean> mtrLoading;
    public final ObservableValue<Boolean> mtrCompleted;

    private final MutableLiveData<Void> refresh;
    private final MutableLiveData<ArrayList<StationOrPoiWrapper>> results;
    public final LiveData<ArrayList<StationOrPoiWrapper>> hrStations;
    public final LiveData<ArrayList<StationOrPoiWrapper>> signages;
    public final MutableLiveData<Boolean> noResults;

    private SearchTask2 mtrTask = null;

    public ExitInfoSearchTask(String query) {
        this.state = new ConstantLiveData<>(ExitSearchState.MTR_LOADING);
        this.mtrLoading = ObservableTransforms.map(state, ExitInfoSearchTask::isMtrLoading);
        this.mtrCompleted = ObservableTransforms.map(state, ExitInfoSearchTask::isMtrCompleted);

        this.refresh = new MutableLiveData<>();
        this.results = new MutableLiveData<>();
        this.hrStations = RouteListFilter.filterByType(results, AbstractStationOrPOI.TYPE.HR_STATION);
        this.signages = RouteListFilter.filterByType(results, AbstractStationOrPOI.TYPE.SIGNAGE);
        this.noResults = new MutableLiveData<>();

        this.query = query;
    }

    /**
     * Example: in MTR_COMPLETED (2), advanceState(MTR_LOADING) is ignored because 1 is not greater
     * than 2; CANCELLED (5) has the largest id, so once cancelled the state never changes again.
     */
    private void advanceState(final ExitSearchState newState) {
        if (newState.getValue() > this.state.getValue().getValue()) {
            this.state.setValue(newState);
        }
    }

    public void searchMtr() {
        final SearchTask2 task = new SearchTask2(SearchTask2.SearchMode.HR_FOR_EXIT_INFO, this.query, refresh, results);

        final Observer<Boolean> mtrDoneObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isDone) {
                if (isDone) {
                    // MTR results were finished.
                    advanceState(ExitSearchState.MTR_COMPLETED);
                    // This is set after the state change, from the list that SearchTask2 wrote
                    // into results, and is true when that list has no entries.
                    noResults.setValue(results.getValue().size() == 0);
                    // The observer removes itself after the first true value, so later changes to
                    // isFinished are ignored.
                    task.isFinished.removeObserver(this);
                } else {
                    advanceState(ExitSearchState.MTR_LOADING);
                }
            }
        };

        task.isFinished.observeForever(mtrDoneObserver);
        task.execute();

        mtrTask = task;
    }

    private static Boolean isMtrLoading(ExitSearchState state) {
        return state == ExitSearchState.MTR_LOADING;
    }

    private static Boolean isMtrCompleted(ExitSearchState state) {
        return state == ExitSearchState.MTR_COMPLETED;
    }

    public void cancel() {
        advanceState(ExitSearchState.CANCELLED);
    }

    public LiveData<Boolean> getNoResults() {
        return noResults;
    }

    public boolean isCancelled() {
        return this.state.getValue() == ExitSearchState.CANCELLED;
    }

    public boolean isLoading() {
        return Boolean.TRUE.equals(mtrCompleted.getValue());
    }
}
