/*
 * Casts data to Resource2 for the observer; other non-null types throw ClassCastException.
 */
package com.fenbetec.mtrmobile.common.network.resource;

public abstract class ResourceObservers {
    public static void notifyObserver(ResourceLiveData.ResourceObserver observer, Object data) {
        observer.onChanged((Resource2) data);
    }
}
