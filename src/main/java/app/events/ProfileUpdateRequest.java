package app.events;

import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.common.network.resource.ErrorResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceMediatorLiveData;

/**
 * Follows one profile update request at a time: observe switches to the new request and hands its
 * first finished (not loading) result to the view model; observeEvent hands the same results, as
 * ErrorResource values the screen can mark consumed, to the form.
 */
public class ProfileUpdateRequest extends ResourceMediatorLiveData {

    @SuppressWarnings("unchecked")
    public <R> void observe(ResourceLiveData source, ResultCallback<R> callback) {
        switchSourceObserved(source, value -> callback.onResult((R) value));
    }

    public void observeEvent(LifecycleOwner owner, ResultCallback<ErrorResource> callback) {
        observe(owner, value -> callback.onResult((ErrorResource) value));
    }
}
