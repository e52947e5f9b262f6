/*
 * Couples one RequestManager call to its SingleResultLiveData5 and the response class used to
 * parse the reply.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result;

import http.HttpResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class SingleResultObserver5 implements ResourceMutableLiveData.MutableResourceObserver<HttpResponse> {
    public final SingleResultLiveData5 liveData;
    public final Class responseClass;

    public SingleResultObserver5(SingleResultLiveData5 liveData, Class responseClass) {
        this.liveData = liveData;
        this.responseClass = responseClass;
    }

    /**
     * Relays each reply unchanged to SingleResultLiveData5.dispatchChanged along with the stored
     * class; ResponseParser does the parsing there.
     */
    @Override
    public final void onChanged(Resource2 resource) {
        SingleResultLiveData5.dispatchChanged(liveData, responseClass, resource);
    }
}
