package app.events;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceMediatorLiveData;

/**
 * Follows one member-profile request at a time: each load switches to the new request, and the
 * callback gets its first finished (not loading) result.
 */
public class MemberProfileRequest extends ResourceMediatorLiveData {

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
