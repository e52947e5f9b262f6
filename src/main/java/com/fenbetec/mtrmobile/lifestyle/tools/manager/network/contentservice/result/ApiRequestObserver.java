package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.result;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.common.network.resource.ResourceObserverHelper;

import network.request.ProxyRequest;

/**
 * Routes each RequestManager result back to its ApiRequest, carrying the response class and key so a
 * retry can resend the same request.
 */
public final class ApiRequestObserver implements ResourceMutableLiveData.MutableResourceObserver {
    public final ApiRequest apiRequest;
    public final Class responseClass;
    public final ProxyRequest requestKey;

    public ApiRequestObserver(ApiRequest apiRequest, Class responseClass, ProxyRequest requestKey) {
        this.apiRequest = apiRequest;
        this.responseClass = responseClass;
        this.requestKey = requestKey;
    }

    @Override
    public final void onChanged(Resource2 resource2) {
        ApiRequest.onResult(apiRequest, responseClass, requestKey, resource2);
    }

    @Override
    public void onChanged(Object o) {
        onChanged((Resource2) o);
    }
}
