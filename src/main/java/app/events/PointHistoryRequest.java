package app.events;

import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceMediatorLiveData;

/**
 * Follows one point history request at a time: each load (a refresh) switches to the new request;
 * observeEvent hands each of its finished (not loading) results to the screen, which ends the
 * pull-to-refresh with it.
 */
public class PointHistoryRequest extends ResourceMediatorLiveData {

    public void load(ResourceLiveData source) {
        switchSource(source);
    }

    public void observeEvent(LifecycleOwner owner, ResultCallback<Resource2> callback) {
        observe(owner, value -> callback.onResult((Resource2) value));
    }
}
