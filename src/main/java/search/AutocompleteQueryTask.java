/*
 * Waits off the main thread for a Places autocomplete Task and posts the outcome to a LiveData.
 * The arguments are positional: the Task, the query string it was made from, and the target
 * MutableLiveData. On success it posts the query paired with the predictions copied into a list,
 * so the observer can tell which query they answer. A timeout, an interruption, a failure or a
 * null response posts an error instead and is logged.
 */
package search;

import android.os.AsyncTask;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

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

import utilV2.LogUtil2;

public class AutocompleteQueryTask extends AsyncTask<Object, Void, Void> {
    @Override
    protected Void doInBackground(Object... arguments) {
        // These are unchecked casts, so passing the arguments in another order or with other types
        // throws ClassCastException here.
        final Task<AutocompletePredictionBufferResponse> resultBuffer =
                (Task<AutocompletePredictionBufferResponse>) arguments[0];
        final String query = (String) arguments[1];
        final MutableLiveData<Resource<Pair<String, ArrayList<AutocompletePrediction>>>>
                resultLiveData = (MutableLiveData<Resource<Pair<String, ArrayList<AutocompletePrediction>>>>) arguments[2];

        // Sync-await for at most 20 seconds
        try {
            // Tasks.await may not run on the main thread, which is why the wait happens in
            // doInBackground; 20000 ms gives the 20-second limit.
            Tasks.await(resultBuffer, 20000L, TimeUnit.MILLISECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            // postValue because this runs off the main thread. Execution stops here and skips the
            // extraction step below.
            resultLiveData.postValue(Resource.error("Error getting autocomplete prediction API call: Resource timed out / interrupted", e));
            LogUtil2.logException("SearchTaskAutocomplete", "Error getting autocomplete prediction API call: Resource timed out / interrupted", e);
            return null;
        }

        // Extract results.
        try {
            final AutocompletePredictionBufferResponse places = resultBuffer.getResult();
            if (places == null) {
                // Throwing inside the try lets the catch below report a null result like any other
                // failed result.
                throw new RuntimeExecutionException(new Exception("Null response received"));
            }

            // Log. Note this might now be zero.
            LogUtil2.logDebug("SearchTaskAutocomplete", "Query completed. Received " + places.getCount() + " predictions.");

            // Convert to an arraylist.
            final ArrayList<AutocompletePrediction> arrayList = DataBufferUtils.freezeAndClose(places);
            // freezeAndClose above copied each prediction and released the buffer, so the posted
            // list outlives it.
            resultLiveData.postValue(Resource.success(new Pair<>(query, arrayList)));

        } catch (RuntimeExecutionException ex) {
            resultLiveData.postValue(Resource.error("Error getting autocomplete prediction API call", ex));
            LogUtil2.logException("SearchTaskAutocomplete", "Error getting autocomplete prediction API call", ex);
        }
        return null;
    }
}
