package app.events;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceMediatorLiveData;

/**
 * Follows the latest Octopus card verification request; observers see its finished results.
 */
public class OctopusVerifyRequest extends ResourceMediatorLiveData {

    public void load(ResourceLiveData source) {
        switchSource(source);
    }
}
