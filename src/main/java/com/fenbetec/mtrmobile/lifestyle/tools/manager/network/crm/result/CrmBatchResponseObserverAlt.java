/*
 * Ties the result of one HTTP request back to an EncryptedCrmResource. The class holds the owner,
 * the response class and the request, and onChanged passes the response together with this context
 * to the static EncryptedCrmResource.dispatchResult. Its fields and constructor match those of
 * CrmBatchResponseObserver.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result;

import http.HttpResponse;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

import request.ApiRequest;

public final class CrmBatchResponseObserverAlt implements ResourceMutableLiveData.MutableResourceObserver<HttpResponse> {
    public final EncryptedCrmResource owner;
    public final Class responseClass;
    public final ApiRequest request;

    public CrmBatchResponseObserverAlt(EncryptedCrmResource owner, Class responseClass, ApiRequest request) {
        this.owner = owner;
        this.responseClass = responseClass;
        this.request = request;
    }

    @Override
    public final void onChanged(@Nullable Resource2 resp) {
        // The owner is passed in explicitly because the dispatch method is static.
        EncryptedCrmResource.dispatchResult(owner, responseClass, request, resp);
    }
}
