package app.events;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceMediatorLiveData;

/**
 * Follows one member-profile request at a time: each load switches to the new request, and the
 * callback gets its first finished (not loading) result.
 */
public class MemberProfileRequest extends ResourceMediatorLiveData {

    public void load(ResourceLiveData source, Observer callback) {
        switchSourceObserved(source, callback);
    }

    public void observe(ResourceLiveData source, Observer callback) {
        switchSourceObserved(source, callback);
    }
}
