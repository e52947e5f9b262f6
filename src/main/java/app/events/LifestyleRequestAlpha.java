package app.events;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceMediatorLiveData;

/**
 * Follows one request at a time: load switches to the new request; observe, or load
 * with a callback, also hands its first finished (not loading) result to the callback.
 */
public class LifestyleRequestAlpha extends ResourceMediatorLiveData {

    public void load(ResourceLiveData source) {
        switchSource(source);
    }

    @SuppressWarnings("unchecked")
    public <R> void load(ResourceLiveData source, ResultCallback<R> callback) {
        switchSourceObserved(source, value -> callback.onResult((R) value));
    }

    @SuppressWarnings("unchecked")
    public <R> void observe(ResourceLiveData source, ResultCallback<R> callback) {
        switchSourceObserved(source, value -> callback.onResult((R) value));
    }
}
