/*
 * Forwards a one-shot request result to an OtpVerifyLiveData owner, together with the request that
 * produced it.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.result;

import http.HttpResponse;
import citi.CitiJsonSubmitRequest;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class CitibankPointsResultObserver implements ResourceMutableLiveData.MutableResourceObserver<HttpResponse> {

    public final OtpVerifyLiveData owner;
    public final CitiJsonSubmitRequest request;

    public CitibankPointsResultObserver(OtpVerifyLiveData owner, CitiJsonSubmitRequest request) {
        this.owner = owner;
        this.request = request;
    }

    /**
     * The stored request goes with every update, so the owner's static dispatchResult receives
     * both the request and the resource.
     */
    @Override
    public final void onChanged(Resource2 resource) {
        OtpVerifyLiveData.dispatchResult(owner, request, resource);
    }
}
