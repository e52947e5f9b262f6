/*
 * Forwards values from one swappable upstream LiveData at a time. switchSource removes the
 * previous source and relays each non-null value of the new one through postValue. An optional
 * observer is wrapped in a one-shot forever-observer. It fires once, on the first non-loading
 * value equal to the current source's value, then removes itself. Passing null discards any
 * pending wrapper.
 */
package livedata;

import androidx.annotation.Nullable;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.carbonInfo.network.result.CarbonResultLiveData;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;

public class SourceSwitchLiveData extends MediatorLiveData<Resource2> {

    private CarbonResultLiveData source = null;
    private Observer<Resource2> observer;

    public interface ResourceObserver extends Observer<Resource2> {
    }

    public void switchSource(CarbonResultLiveData newSource,
                             @Nullable ResourceObserver resourceObserver) {
        if (source != null){
            removeSource(source);
        }
        source = newSource;
        addSource(source, value -> {
            Resource2 result = (Resource2) value;
            if (result == null) return;
            postValue(result);
        });

        if (resourceObserver != null) {
            if (observer != null) {
                removeObserver(observer);
                observer = null;
            }
            observer = new Observer<Resource2>() {
                @Override
                public void onChanged(Resource2 resource) {
                    if (resource != null && resource.status != Resource2.Status.LOADING) {
                        // Skips values that no longer equal the current source's value, such as
                        // one posted before a switch.
                        if (source != null && resource.equals(source.getValue())) {
                            resourceObserver.onChanged(resource);
                            SourceSwitchLiveData.this.removeObserver(this);
                        }
                    }
                }
            };
            observeForever(observer);
        } else {
            if (observer != null) {
                removeObserver(observer);
                observer = null;
            }
        }
    }
}
