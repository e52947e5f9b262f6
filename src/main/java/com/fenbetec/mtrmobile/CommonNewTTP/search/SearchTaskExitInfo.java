/*
 * Runs a single MTR API search in HR_FOR_EXIT_INFO mode, with no Google step, and exposes heavy
 * rail and signage views of the results. getResultFromMTRAPI creates the SearchTaskMTRAPI,
 * observes its isFinished flag, and on completion records MTR_COMPLETED and computes isEmpty. The
 * state follows the same only-advance rule as SearchTask, with CANCELLED(5) as the highest state.
 */
package com.fenbetec.mtrmobile.CommonNewTTP.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.annotation.Nullable;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.fenbetec.mtrmobile.CommonNewTTP.component.P2PJP_StationOrPOI;
import com.fenbetec.mtrmobile.CommonNewTTP.utilities.NonNullLiveData;
import com.fenbetec.mtrmobile.CommonNewTTP.utilities.NonNullMutableLiveData;
import com.fenbetec.mtrmobile.CommonNewTTP.utilities.NonNullTransformations;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.component.P2PJP_StationOrPOIFilteredCollection;

import java.util.ArrayList;

public class SearchTaskExitInfo {
    /**
     * The ids match those in SearchTask, so the same ordering rule applies here.
     */
    public enum STATE {MTR_LOADING(1), MTR_COMPLETED(2), CANCELLED(5);
        private final int id;
        STATE(int id) { this.id = id; }
        public int getValue() { return id; }
    }

    private static final String TAG = "P2PJP_SearchTaskExitInfo";

    /**
     * Stays unset until the MTR task reports finished.
     */
    public final MutableLiveData<Boolean> isEmpty = new MutableLiveData<>();

    private final NonNullMutableLiveData<STATE> currentState = new NonNullMutableLiveData<>(STATE.MTR_LOADING);
    public final NonNullLiveData<Boolean> isLoading = NonNullTransformations.map(currentState, state -> state == STATE.MTR_LOADING );
    public final NonNullLiveData<Boolean> isCompleted = NonNullTransformations.map(currentState, state -> state == STATE.MTR_COMPLETED );

    private final MutableLiveData<Void> progressUpdateFromMTRAPI = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<P2PJP_StationOrPOI>> resultsFromMTRAPI = new MutableLiveData<>();
    public final LiveData<ArrayList<P2PJP_StationOrPOI>> hrFilteredResult = P2PJP_StationOrPOIFilteredCollection.getFilteredResult(resultsFromMTRAPI, AbstractStationOrPOI.TYPE.HR_STATION);
    @SuppressWarnings("unused") public final LiveData<ArrayList<P2PJP_StationOrPOI>> poiFilteredResult = P2PJP_StationOrPOIFilteredCollection.getFilteredResult(resultsFromMTRAPI, AbstractStationOrPOI.TYPE.SIGNAGE);

    public final String searchQuery;

    private SearchTaskMTRAPI currentSearchTaskMTRAPI = null;

    public SearchTaskExitInfo(String query) {
        searchQuery = query;
    }

    /**
     * Boolean.TRUE.equals makes an unset mapped value read as false rather than throwing.
     */
    public boolean isCompleted() {
        return Boolean.TRUE.equals(isCompleted.getValue());
    }

    @SuppressWarnings("unused") public boolean isCancelled() {
        return this.currentState.getValue() == STATE.CANCELLED;
    }

    /**
     * Ignores any state whose id is not higher. For example, after cancel(), MTR_COMPLETED(2) can
     * no longer replace CANCELLED(5).
     */
    private void setCurrentState(STATE state) {
        if (state.getValue() > this.currentState.getValue().getValue()) {
            this.currentState.setValue(state);
        }
    }

    public void getResultFromMTRAPI() {
        // Start MTR API request
        SearchTaskMTRAPI currentSearchTaskMTRAPI = new SearchTaskMTRAPI(
                SearchTaskMTRAPI.DATA_MODE.HR_FOR_EXIT_INFO,
                searchQuery,
                progressUpdateFromMTRAPI,
                resultsFromMTRAPI
        );
        currentSearchTaskMTRAPI.isFinished.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isFinished) {
                // A false value asks for MTR_LOADING, which has no effect once the state has moved
                // on.
                if (!isFinished) {
                    setCurrentState(STATE.MTR_LOADING);
                } else {
                    setCurrentState(STATE.MTR_COMPLETED);
                    // This runs even after cancel(), because only the state change is blocked. It
                    // needs resultsFromMTRAPI to be set before isFinished turns true.
                    isEmpty.setValue(resultsFromMTRAPI.getValue().size() == 0);
                    // Detaches the observer because observeForever would otherwise keep it
                    // attached.
                    currentSearchTaskMTRAPI.isFinished.removeObserver(this);
                }
            }
        });

        currentSearchTaskMTRAPI.execute();
        this.currentSearchTaskMTRAPI = currentSearchTaskMTRAPI;
    }

    public void cancel() {
        setCurrentState(STATE.CANCELLED);
    }

    public LiveData<Boolean> getLiveIsEmpty() {
        return isEmpty;
    }

}
