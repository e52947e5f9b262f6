/*
 * Forwards a one-shot request result to its CitibankResultViewModel, together with the result
 * class and the original request.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.result;

import http.HttpResponse;
import citi.BaseCitiRequest;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class CitibankResultObserver implements ResourceMutableLiveData.MutableResourceObserver<HttpResponse> {

    public final CitibankResultViewModel owner;
    public final Class resultClass;
    public final BaseCitiRequest request;

    public CitibankResultObserver(CitibankResultViewModel owner, Class resultClass, BaseCitiRequest request) {
        this.owner = owner;
        this.resultClass = resultClass;
        this.request = request;
    }

    /**
     * The request is passed along so the owner can resend the same request after a session
     * re-login.
     */
    @Override
    public final void onChanged(Resource2 resource) {
        CitibankResultViewModel.dispatchResource(owner, resultClass, request, resource);
    }
}
