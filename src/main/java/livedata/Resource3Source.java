package livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.Resource3;

/**
 * Hands one request's result to a screen that reads results as Resource3: the request's first
 * value that is no longer loading goes to the observer, after which the source is no longer
 * followed.
 */
public class Resource3Source {

    public void observe(@NonNull LiveData<? extends Resource2> result, @NonNull Observer<Resource3> observer) {
        result.observeForever(new Observer<Resource2>() {
            @Override
            public void onChanged(Resource2 resource) {
                if (resource == null || resource.status == Resource2.Status.LOADING) {
                    return;
                }
                result.removeObserver(this);
                observer.onChanged(MutableResourceSource.toResource3(resource));
            }
        });
    }
}
