/*
 * Forwards the HTTP resource for one FirstResultLiveData request, with the response class fixed at
 * construction, to FirstResultLiveData.onResourceChanged. Its final fields bind it to one live
 * data instance and one target type.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.result;

import http.HttpResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class FirstResultObserver implements ResourceMutableLiveData.MutableResourceObserver<HttpResponse> {
    public final FirstResultLiveData liveData;

    public final Class responseType;

    public FirstResultObserver(FirstResultLiveData liveData, Class responseType) {
        this.liveData = liveData;
        this.responseType = responseType;
    }


    /**
     * The resource is passed on untouched; the validation and parsing live in handleResource.
     */
    @Override
    public final void onChanged(Resource2 resource) {
        FirstResultLiveData.onResourceChanged(liveData, responseType, resource);
    }
}
