/*
 * Base LiveData for Resource2 values that starts in the factory's loading state, so observers see
 * loading before any result arrives, whichever thread builds it.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;

public abstract class ResourceLiveData<T> extends MutableLiveData<Resource2<T>> {

    protected final ResourceFactory factory;

    protected ResourceLiveData(ResourceFactory factory) {
        this.factory = factory;

        try {
            setValue(factory.loading(null));
        }
        catch(IllegalStateException ise) {
            // setValue is rejected off the main thread; post the value instead.
            postValue(this.factory.loading(null));
        }
    }
}
