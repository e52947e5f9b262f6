/*
 * Callback object that ties one pending RequestManager call to its ListResultLiveData and response
 * class.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result;

import http.HttpResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

/**
 * 裝 Generic type 用的
 *
 */
public final class ListResultObserver implements ResourceMutableLiveData.MutableResourceObserver<HttpResponse> {
    public final ListResultLiveData liveData;
    public final Class responseClass;

    public ListResultObserver(ListResultLiveData liveData, Class responseClass) {
        this.liveData = liveData;
        this.responseClass = responseClass;
    }

    /**
     * Passes each reply, unchanged, to ListResultLiveData.dispatchChanged together with the
     * response class fixed when the observer was built.
     */
    @Override
    public final void onChanged(Resource2 resource) {
        ListResultLiveData.dispatchChanged(liveData, responseClass, resource);
    }
}
