package app.events;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceMediatorLiveData;

/**
 * Follows one submitted request at a time: observe switches to the new request and hands its first
 * finished (not loading) result to the callback (a form's submit, resend or save).
 */
public class LifestyleRequestBeta extends ResourceMediatorLiveData {

    @SuppressWarnings("unchecked")
    public <R> void observe(LiveData<? extends Resource2> source, ResultCallback<R> callback) {
        switchSourceObserved(source, value -> callback.onResult((R) value));
    }

    /** Hands each finished (not loading) result to the callback while the owner is active. */
    @SuppressWarnings("unchecked")
    public <R> void observeEvent(LifecycleOwner owner, ResultCallback<R> callback) {
        observe(owner, value -> callback.onResult((R) value));
    }

    /** Hands each finished (not loading) result to the callback while the owner is active. */
    @SuppressWarnings("unchecked")
    public <R> void observeResource(LifecycleOwner owner, ResultCallback<R> callback) {
        observe(owner, value -> callback.onResult((R) value));
    }

    /** Follows the given request from now on (its results go to the observers). */
    public void submit(LiveData<? extends Resource2> source) {
        switchSource(source);
    }
}
