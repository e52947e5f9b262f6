/*
 * Observer that holds a ContentResultLiveData, its response class and the request. It forwards
 * each raw resource to ContentResultLiveData.dispatchResult, so the owner can parse the result or
 * repeat the request.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.result;

import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.common.network.resource.MutableResourceObserverAdapter;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;

import network.request.ProxyRequest;

public final class ResourceChangeListener implements ResourceMutableLiveData.MutableResourceObserver {
    public final ContentResultLiveData owner;
    public final Class type;
    public final ProxyRequest request;

    public ResourceChangeListener(ContentResultLiveData owner, Class type, ProxyRequest request) {
        this.owner = owner;
        this.type = type;
        this.request = request;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        ContentResultLiveData.dispatchResult(this.owner, this.type, this.request, resource);
    }

    @Override
    public void onChanged(Object o) {
        // The untyped overload hands the value to MutableResourceObserverAdapter.invokeOnChanged
        // instead of dispatching it here.
        MutableResourceObserverAdapter.invokeOnChanged(this, o);
    }
}
