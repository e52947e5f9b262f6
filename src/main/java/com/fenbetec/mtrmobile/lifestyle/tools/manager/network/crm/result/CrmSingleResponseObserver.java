/*
 * Ties the result of one HTTP request back to the CrmSingleResponseLiveData that sent it. The
 * class keeps the owner, the response class and the request, so that onChanged can forward the
 * response with that context through the static CrmSingleResponseLiveData.dispatch. fetch creates
 * a new one for each request it sends.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result;

import http.HttpResponse;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

import request.ApiRequest;

public final class CrmSingleResponseObserver implements ResourceMutableLiveData.MutableResourceObserver<HttpResponse> {
    public final CrmSingleResponseLiveData owner;
    public final Class responseClass;
    public final ApiRequest request;

    public CrmSingleResponseObserver(CrmSingleResponseLiveData owner, Class responseClass, ApiRequest request) {
        this.owner = owner;
        this.responseClass = responseClass;
        this.request = request;
    }

    @Override
    public final void onChanged(@Nullable Resource2 resp) {
        // The stored request lets the owner repeat the same call if this response turns out to be
        // a session error.
        CrmSingleResponseLiveData.dispatch(owner, responseClass, request, resp);
    }
}
