package livedata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.Resource3;

/**
 * A screen's live data of one request at a time, in the Resource3 form the screen reads: each
 * setResult follows the new request's result (loading, then success or error) in place of the
 * previous one.
 */
public class MutableResourceSource<T> extends MediatorLiveData<Resource3<T>> {
    private LiveData<? extends Resource2<T>> source;

    public void setResult(@Nullable LiveData<? extends Resource2<T>> result) {
        if (source != null) {
            removeSource(source);
        }
        source = result;
        if (result != null) {
            addSource(result, resource -> setValue(toResource3(resource)));
        }
    }

    public void observeResource(@NonNull LifecycleOwner owner, @NonNull Observer<Resource3<T>> observer) {
        observe(owner, observer);
    }

    /** The same result as a Resource3 (null stays null). */
    @Nullable
    public static <T> Resource3<T> toResource3(@Nullable Resource2<T> resource) {
        if (resource == null) {
            return null;
        }
        switch (resource.status) {
            case SUCCESS:
                return Resource3.success(resource.data);
            case LOADING:
                return Resource3.loading(resource.data);
            default:
                return Resource3.create(resource.error);
        }
    }
}
