package app.events;

import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceMediatorLiveData;

/**
 * Follows one request at a time: load switches to the new request; observe, or load
 * with a callback, also hands its first finished (not loading) result to the callback; the
 * screens follow the results with observeEvent/observeResult (each one) or observeOnce (the next).
 */
public class LifestyleRequestAlpha extends ResourceMediatorLiveData {

    public void load(ResourceLiveData source) {
        switchSource(source);
    }

    /** Same as load: follows the given request from now on. */
    public void setSource(ResourceLiveData source) {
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

    /** Hands each finished (not loading) result to the callback while the owner is active. */
    @SuppressWarnings("unchecked")
    public <R> void observeEvent(LifecycleOwner owner, ResultCallback<R> callback) {
        observe(owner, value -> callback.onResult((R) value));
    }

    /** Same as observeEvent: each finished (not loading) result while the owner is active. */
    @SuppressWarnings("unchecked")
    public <R> void observeResult(LifecycleOwner owner, ResultCallback<R> callback) {
        observe(owner, value -> callback.onResult((R) value));
    }

    /** Hands the next finished (not loading) result to the callback, then stops observing. */
    @SuppressWarnings("unchecked")
    public <R> void observeOnce(LifecycleOwner owner, ResultCallback<R> callback) {
        observeInternal(owner, new androidx.lifecycle.Observer() {
            @Override
            public void onChanged(Object value) {
                if (value == null || ((Resource2) value).status == Resource2.Status.LOADING) {
                    return;
                }
                removeObserver(this);
                callback.onResult((R) value);
            }
        });
    }
}
