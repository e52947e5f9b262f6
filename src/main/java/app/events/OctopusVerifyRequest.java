package app.events;

import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceMediatorLiveData;

/**
 * Follows the latest Octopus card verification request; observers see its finished results.
 */
public class OctopusVerifyRequest extends ResourceMediatorLiveData {

    public void load(ResourceLiveData source) {
        switchSource(source);
    }

    /** Hands each finished (not loading) result to the callback while the owner is active. */
    public void observeEvent(LifecycleOwner owner, ResultCallback<Resource2> callback) {
        observe(owner, value -> callback.onResult((Resource2) value));
    }
}
