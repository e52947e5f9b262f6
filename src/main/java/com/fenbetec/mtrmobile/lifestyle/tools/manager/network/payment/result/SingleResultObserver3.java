/*
 * Ties one RequestManager call to a SingleResultLiveData3 and the class its reply should be parsed
 * into.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result;

import http.HttpResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class SingleResultObserver3 implements ResourceMutableLiveData.MutableResourceObserver<HttpResponse> {
    public final SingleResultLiveData3 liveData;
    public final Class responseClass;

    public SingleResultObserver3(SingleResultLiveData3 liveData, Class responseClass) {
        this.liveData = liveData;
        this.responseClass = responseClass;
    }

    /**
     * Hands every reply, untouched, to SingleResultLiveData3.dispatchChanged; the parsing itself
     * happens in the LiveData through ResponseParser.
     */
    @Override
    public final void onChanged(Resource2 resource) {
        SingleResultLiveData3.dispatchChanged(liveData, responseClass, resource);
    }
}
