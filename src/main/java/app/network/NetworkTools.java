/*
 * Adds no members to ResourceMediatorLiveData beyond an empty public no-argument constructor.
 */
package app.network;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceMediatorLiveData;

public class NetworkTools extends ResourceMediatorLiveData {

    public NetworkTools() {

    }

}
