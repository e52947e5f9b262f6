package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result;

import http.HttpResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

/**
 * 裝 Generic type 用的
 *
 */
public final class SingleResultObserver implements ResourceMutableLiveData.MutableResourceObserver<HttpResponse> {
    public final SingleResultLiveData liveData;
    public final Class responseClass;

    public SingleResultObserver(SingleResultLiveData liveData, Class responseClass) {
        this.liveData = liveData;
        this.responseClass = responseClass;
    }

    /**
     * Forwards every change from the RequestManager call to the owning SingleResultLiveData, along with
     * the response class fixed at construction.
     */
    @Override
    public final void onChanged(Resource2 resource) {
        SingleResultLiveData.dispatchChanged(liveData, responseClass, resource);
    }
}
