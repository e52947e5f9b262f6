package lifestyle.dorronex;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;

/**
 * Follows one next-train request at a time: attaching a new source drops the one before, so only
 * the latest request's results reach the observer.
 */
public class NextTrainResponseLiveData<T> extends MediatorLiveData<Resource2<T>> {

    private LiveData<Resource2<T>> source;

    public NextTrainResponseLiveData() {
    }

    public void attachSource(LiveData<Resource2<T>> newSource, Observer<Resource2<T>> onChanged) {
        if (source != null) {
            removeSource(source);
        }
        source = newSource;
        addSource(newSource, onChanged);
    }
}
