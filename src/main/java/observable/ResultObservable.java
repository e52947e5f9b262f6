package observable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;

/**
 * Follows one CMS request result at a time: a new result replaces the one followed before, and
 * the observer gets the first value of it that is no longer loading.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ResultObservable extends MediatorLiveData<Resource2> {

    private LiveData lastSource;
    private Observer<Resource2> oneTimeObserver;

    public void observeResult(ResultLiveData result, Observer<Resource2> observer) {
        if (lastSource != null) {
            removeSource(lastSource);
        }
        if (oneTimeObserver != null) {
            removeObserver(oneTimeObserver);
            oneTimeObserver = null;
        }
        lastSource = result;
        addSource(result, value -> {
            if (value != null) {
                setValue((Resource2) value);
            }
        });
        oneTimeObserver = new Observer<Resource2>() {
            @Override
            public void onChanged(Resource2 value) {
                if (value != null && value.status != Resource2.Status.LOADING) {
                    removeObserver(this);
                    observer.onChanged(value);
                }
            }
        };
        observeForever(oneTimeObserver);
    }
}
