package livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * A screen's live data of one request's resource (loading, success or error). Each load adds the
 * request's live data as a source (addSource, with the observer that turns its values into this
 * one's) or hands it over whole (setSource: this then repeats the values of that request only).
 */
public class ResourceLiveData<T> extends MediatorLiveData<T> {
    private LiveData<? extends T> source;

    public void setSource(@NonNull LiveData<? extends T> newSource) {
        if (source != null) {
            removeSource(source);
        }
        source = newSource;
        addSource(newSource, this::setValue);
    }
}
