/*
 * A background worker that blocks on a Places autocomplete Task for up to 20 seconds and posts the
 * outcome as a Resource to the supplied LiveData. Its arguments are positional: the Task, the
 * query string, then the target LiveData. A timeout, interrupt or execution failure posts an error
 * and stops. Otherwise it posts success with the frozen predictions paired with the query, or an
 * error for a null response. postValue delivers the result to observers on the main thread.
 */
package com.fenbetec.mtrmobile.CommonNewTTP.search;

import androidx.lifecycle.MutableLiveData;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;

import com.cp.mtrapi.vo.Resource;
import com.google.android.gms.common.data.DataBufferUtils;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.compat.AutocompletePrediction;
import com.google.android.libraries.places.compat.AutocompletePredictionBufferResponse;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SearchTaskGoogleAutocomplete extends AsyncTask<Object, Void, Void> {

    private static final String TAG = "SearchTaskAutocomplete";

    @SuppressWarnings("unchecked")
    @Override
    protected Void doInBackground(Object... args) {
        // These casts assume the argument order used by SearchTask; a different order throws
        // ClassCastException.
        Task<AutocompletePredictionBufferResponse> resultHolder = (Task<AutocompletePredictionBufferResponse>) args[0];
        String searchQuery = (String) args[1];
        MutableLiveData<Resource<Pair<String, ArrayList<AutocompletePrediction>>>> resultResource = (MutableLiveData<Resource<Pair<String, ArrayList<AutocompletePrediction>>>>) args[2];

        try {
            // Tasks.await blocks the calling thread, which is why this runs in doInBackground.
            // 20000 ms gives a 20-second limit.
            Tasks.await(resultHolder, 20000, TimeUnit.MILLISECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            resultResource.postValue(Resource.error("Error getting autocomplete prediction API call: Resource timed out / interrupted", e));
            Log.e(TAG, "Error getting autocomplete prediction API call: Resource timed out / interrupted", e);
            // The task may not be complete, so its result must not be read
            return null;
        }

        try {
            AutocompletePredictionBufferResponse response = resultHolder.getResult();
            if (response == null) {
                // A null response is wrapped so the same catch block reports it as an error.
                throw new RuntimeExecutionException(new Exception("Null response received"));
            }
            Log.i(TAG, "Query completed. Received " + response.getCount() + " predictions.");
            // freezeAndClose copies each prediction into a frozen object and releases the buffer,
            // so the list stays usable after the response is closed.
            ArrayList<AutocompletePrediction> autocompletePredictions = DataBufferUtils.freezeAndClose(response);
            // The query travels with the list; SearchTask reads only the list (second).
            resultResource.postValue(Resource.success(new Pair<>(searchQuery, autocompletePredictions)));
        } catch (RuntimeExecutionException e) {
            resultResource.postValue(Resource.error("Error getting autocomplete prediction API call", e));
            Log.e(TAG, "Error getting autocomplete prediction API call", e);
        }

        return null;
    }

}
