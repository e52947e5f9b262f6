/*
 * Ties the result of one HTTP request back to the CrmBatchResponseLiveData that sent it. The class
 * holds the owner, the response class and the request, so that onChanged can pass the response
 * together with that context to CrmBatchResponseLiveData.dispatch. fetch creates one for each
 * request.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result;

import http.HttpResponse;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

import request.ApiRequest;

public final class CrmBatchResponseObserver implements ResourceMutableLiveData.MutableResourceObserver<HttpResponse> {
    public final CrmBatchResponseLiveData owner;
    public final Class responseClass;
    public final ApiRequest request;

    public CrmBatchResponseObserver(CrmBatchResponseLiveData owner, Class responseClass, ApiRequest request) {
        this.owner = owner;
        this.responseClass = responseClass;
        this.request = request;
    }

    @Override
    public final void onChanged(@Nullable Resource2 resp) {
        // The request is passed along so that a re-login triggered by this response can send the
        // same request again.
        CrmBatchResponseLiveData.dispatch(owner, responseClass, request, resp);
    }
}
