/*
 * Relays values from one swappable LiveData source into this mediator and can hand the next
 * finished result to a caller once. switchSource detaches the previous source and attaches the new
 * one, so each non-null value it emits is posted here. It also replaces any pending one-shot
 * observer, and passing a null ResultObserver just drops the pending one.
 */
package app.carbon.source;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.carbonInfo.network.response.CarbonBaseResponse;
import com.fenbetec.mtrmobile.carbonInfo.network.result.ResponseLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;

public class SwitchableSource<T extends CarbonBaseResponse> extends MediatorLiveData<Resource2<T>> {
    private Observer<Resource2<T>> observer;

    private ResponseLiveData<T> source = null;

    public interface ResultObserver<T extends CarbonBaseResponse> extends Observer<Resource2<T>> {}

    public void switchSource(ResponseLiveData<T> liveData, ResultObserver<T> resultObserver) {
        // Detaching first stops values from the previous source being posted after the switch.
        if (source != null) {
            removeSource(source);
        }

        source = liveData;
        addSource(source, result -> {
            if (result == null) {
                return;
            }
            // postValue delivers later on the main thread, so the one-shot observer sees this
            // result only after the lambda returns.
            postValue(result);
        });

        if (resultObserver != null) {
            if (observer != null) {
                removeObserver(observer);
                observer = null;
            }

            // One-shot observer: delivers the first finished result of the current source, then detaches
            observer = new Observer<Resource2<T>>() {
                @Override
                public void onChanged(Resource2<T> result) {
                    if (result == null || result.status == Resource2.Status.LOADING || source == null) {
                        return;
                    }

                    // Ignores values that no longer match the current source's latest value, such
                    // as a result from a previous source still queued by postValue.
                    if (!result.equals(source.getValue())) {
                        return;
                    }

                    resultObserver.onChanged(result);

                    removeObserver(this);
                }
            };

            observeForever(observer);

        } else if (observer != null) {
            removeObserver(observer);
            observer = null;
        }
    }
}
