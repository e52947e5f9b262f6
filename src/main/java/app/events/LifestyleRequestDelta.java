package app.events;

import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.common.network.resource.ErrorResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceMediatorLiveData;

/**
 * Follows one published request at a time (switchSource); observeEvent hands its finished (not
 * loading) results, which RequestResultLiveData publishes as ErrorResource values the screen can
 * mark consumed.
 */
public class LifestyleRequestDelta extends ResourceMediatorLiveData {

    public void observeEvent(LifecycleOwner owner, ResultCallback<ErrorResource> callback) {
        observe(owner, value -> callback.onResult((ErrorResource) value));
    }
}
