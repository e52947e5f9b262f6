/*
 * Passes the HTTP resource for one FourthResultLiveData request, plus the response class given to
 * create, on to FourthResultLiveData.onResourceChanged. The final fields keep each observer bound
 * to a single live data and target type.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.result;

import http.HttpResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class FourthResultObserver implements ResourceMutableLiveData.MutableResourceObserver<HttpResponse> {
    public final FourthResultLiveData liveData;

    public final Class responseType;

    public FourthResultObserver(FourthResultLiveData liveData, Class responseType) {
        this.liveData = liveData;
        this.responseType = responseType;
    }


    /**
     * No checks happen here; the status and data tests are in handleResource.
     */
    @Override
    public final void onChanged(Resource2 resource) {
        FourthResultLiveData.onResourceChanged(liveData, responseType, resource);
    }
}
