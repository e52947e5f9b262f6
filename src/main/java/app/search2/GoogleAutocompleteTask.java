/*
 * Waits for a Google Places autocomplete Task on an AsyncTask background thread and turns the
 * outcome into a Resource, which it posts to a MutableLiveData the caller supplies. Callers pass
 * three arguments in this order: the Task, the query string and the target LiveData. On success it
 * posts a Pair of the query and the frozen prediction list. A timeout, an interruption, a failed
 * execution or a null result posts an error Resource instead.
 */
package app.search2;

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

import utilV2.AppLogger;

public class GoogleAutocompleteTask extends AsyncTask<Object, Integer, Void> {

    private static final String tag = "SearchTaskAutocomplete";

    @Override
    protected Void doInBackground(final Object[] objects) {
        final Task t = (Task<AutocompletePredictionBufferResponse>) objects[0];
        final String query = (String) objects[1];
        // This is the live data this execution of the search is targeted to
        final MutableLiveData targetValue = (MutableLiveData) objects[2];
        try {
            // Blocks this background thread for at most 20 seconds. Results are sent with
            // postValue because this is not the main thread.
            Tasks.await(t, 20000, TimeUnit.MILLISECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            targetValue.postValue(Resource.<Pair>error("Error getting autocomplete prediction API call: Resource timed out / interrupted", e));
            AppLogger.logException(tag, "Error getting autocomplete prediction API call: Resource timed out / interrupted", e);
            return null;
        }

        try {
            AutocompletePredictionBufferResponse p =
                    (AutocompletePredictionBufferResponse) t.getResult();
            if (p == null) {
                throw new RuntimeExecutionException(new Exception("Null response received"));
            }

            AppLogger.logDebug(tag, "Query completed. Received " + p.getCount() + " predictions.");

            // freezeAndClose copies each prediction out of the buffer into a list and releases the
            // buffer, so the list stays usable after this method returns.
            final ArrayList p2 = DataBufferUtils.freezeAndClose(p);
            // The query travels with the predictions so that an observer can tell which search
            // they answer.
            targetValue.postValue(Resource.success(new Pair<String, ArrayList<AutocompletePrediction>>(query, p2)));

        } catch (RuntimeExecutionException e) {
            targetValue.postValue(Resource.error("Error getting autocomplete prediction API call", e));
            AppLogger.logException(tag, "Error getting autocomplete prediction API call", e);
        }

        return null;
    }

}
