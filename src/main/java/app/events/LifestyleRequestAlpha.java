package app.events;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceMediatorLiveData;

/**
 * This type adds nothing to ResourceMediatorLiveData and differs from it only by name.
 */
public class LifestyleRequestAlpha extends ResourceMediatorLiveData {

}
