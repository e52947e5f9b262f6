/*
 * Links one RequestManager call with its SingleResultLiveData4 and the response class chosen by
 * create.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result;

import http.HttpResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class SingleResultObserver4 implements ResourceMutableLiveData.MutableResourceObserver<HttpResponse> {
    public final SingleResultLiveData4 liveData;
    public final Class responseClass;

    public SingleResultObserver4(SingleResultLiveData4 liveData, Class responseClass) {
        this.liveData = liveData;
        this.responseClass = responseClass;
    }

    /**
     * Forwards each reply as received to SingleResultLiveData4.dispatchChanged, adding only the
     * stored response class; no parsing happens here.
     */
    @Override
    public final void onChanged(Resource2 resource) {
        SingleResultLiveData4.dispatchChanged(liveData, responseClass, resource);
    }
}
