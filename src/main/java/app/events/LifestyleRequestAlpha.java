package app.events;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceMediatorLiveData;

/**
 * Follows one request at a time: load switches to the new request, observe also hands its first
 * finished (not loading) result to the callback.
 */
public class LifestyleRequestAlpha extends ResourceMediatorLiveData {

    public void load(ResourceLiveData source) {
        switchSource(source);
    }

    public void observe(ResourceLiveData source, Observer callback) {
        switchSourceObserved(source, callback);
    }
}
