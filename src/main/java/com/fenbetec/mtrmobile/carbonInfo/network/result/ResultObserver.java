/*
 * Bridges ApiClient's stream of HTTP resources to one CarbonResultLiveData. Each emission is
 * forwarded through notifyChanged together with the request and result class captured here, which
 * the live data needs to parse the body and, on session expiry, to run the request again.
 */
package com.fenbetec.mtrmobile.carbonInfo.network.result;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;

import http.HttpResponse;
import app.network.request.ProxyApiRequest;

public final class ResultObserver implements ResourceLiveData2.ResourceObserver<HttpResponse> {

    public final CarbonResultLiveData viewModel;
    public final Class resultClass;
    public final ProxyApiRequest request;

    public ResultObserver(CarbonResultLiveData viewModel, Class resultClass, ProxyApiRequest request) {
        this.viewModel = viewModel;
        this.resultClass = resultClass;
        this.request = request;
    }

    @Override
    public final void onChanged(Resource2<HttpResponse> resource) {
        CarbonResultLiveData.notifyChanged(viewModel, resultClass, request, resource);
    }

}
