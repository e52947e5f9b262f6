package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import androidx.lifecycle.w_2;

import com.fenbetec.mtrmobile.common.network.resource.ResourceFactory;

public abstract class ResourceLiveData extends w_2 {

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
