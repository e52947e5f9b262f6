/*
 * Casts an untyped resource to Resource2 of the listener's type and passes it to the listener's
 * onChanged.
 */
package com.fenbetec.mtrmobile.common.network.resource;

public abstract class ResourceObserverHelper {

    @SuppressWarnings("unchecked")
    public static <T> void notifyUnchecked(ResourceLiveData2.ResourceObserver<T> listener, Object resource) {
        listener.onChanged((Resource2<T>) resource);
    }
}
