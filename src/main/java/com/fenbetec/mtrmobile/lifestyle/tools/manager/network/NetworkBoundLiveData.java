/*
 * Base LiveData for network-backed resources that starts in the loading state built by the
 * supplied factory. Both fields hold the same factory instance.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;

import androidx.lifecycle.MutableLiveData;

public abstract class NetworkBoundLiveData<R, D, T, B extends Resource2<T>>
        extends MutableLiveData<B> {

    protected final ResourceFactory<B, T> resource;
    protected final ResourceFactory<B, T> resourceFactory;

    protected NetworkBoundLiveData(ResourceFactory<B, T> resource) {
        this.resource = resource;
        this.resourceFactory = resource;
        // setValue throws IllegalStateException off the main thread. The fallback to postValue
        // lets subclasses be built on any thread, with loading delivered later on the main thread.
        try {
            this.setValue(resource.loading(null));
        } catch (IllegalStateException e) {
            this.postValue(this.resource.loading(null));
        }
    }
}
