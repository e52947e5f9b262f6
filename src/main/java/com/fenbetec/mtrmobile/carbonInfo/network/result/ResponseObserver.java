/*
 * Carries one request's HTTP result back into the ResponseLiveData that issued it, keeping the
 * response type and request that are needed to parse the result and to retry.
 */
package com.fenbetec.mtrmobile.carbonInfo.network.result;

import com.fenbetec.mtrmobile.common.network.resource.MutableResourceObserverAdapter;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

import request.ApiRequest;

public final class ResponseObserver implements ResourceMutableLiveData.MutableResourceObserver {
    public final ResponseLiveData owner;
    public final Class responseType;
    public final ApiRequest request;

    public ResponseObserver(ResponseLiveData owner,  Class responseType,  ApiRequest request) {
        this.owner = owner;
        this.responseType = responseType;
        this.request = request;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        ResponseLiveData.dispatchResult(owner, responseType, request, resource);
    }

    @Override
    public void onChanged(Object o) {
        MutableResourceObserverAdapter.invokeOnChanged(this, o);
    }
}
