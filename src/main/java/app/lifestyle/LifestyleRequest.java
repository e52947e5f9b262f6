package app.lifestyle;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceMediatorLiveData;

/**
 * Adds nothing of its own; all behaviour comes from ResourceMediatorLiveData.
 */
public class LifestyleRequest extends ResourceMediatorLiveData {
}
