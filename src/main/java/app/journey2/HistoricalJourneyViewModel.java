/*
 * Fetches the historical journey from the CMS service and publishes its entry through the journey
 * LiveData. loadJourney either re-emits a cached entry or subscribes to a fresh request, and
 * onCleared ends that subscription.
 */
package app.journey2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.LifestyleCmsService;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HistoricalJourney;

import app.journey3.JourneyResponse;

public class HistoricalJourneyViewModel extends ViewModel {
    public MutableLiveData<HistoricalJourney> journey = new MutableLiveData<>();
    private Runnable stopObservingJourney;

    private <T extends Resource2> void observeJourney(final LiveData<T> source) {
        final Observer<T> observer = result -> handleResult(result);
        source.observeForever(observer);
        // observeForever has no lifecycle owner, so this remover is the only way a reload or
        // onCleared can detach the observer.
        stopObservingJourney = () -> source.removeObserver(observer);
    }

    private void handleResult(Resource2 result) {
        if (result.status == Resource2.Status.SUCCESS) {
            journey.setValue(((JourneyResponse) result.data).getEntry());
        }
        else if (result.status == Resource2.Status.ERROR) {
            // Clearing to null makes the next loadJourney fetch again even without reload.
            // Statuses other than SUCCESS or ERROR leave the value unchanged.
            journey.setValue(null);
        }
    }

    public void loadJourney(boolean reload) {
        if (reload || journey.getValue() == null) {
            if (stopObservingJourney != null) {
                stopObservingJourney.run();
            }
            observeJourney(LifestyleCmsService.getInstance().getHistoricalJourney());
        }
        else {
            // Re-setting the cached entry notifies observers again without a new request.
            journey.setValue(journey.getValue());
        }
    }

    @Override
    protected void onCleared() {
        if (stopObservingJourney != null) {
            stopObservingJourney.run();
            stopObservingJourney = null;
        }
        super.onCleared();
    }
}
