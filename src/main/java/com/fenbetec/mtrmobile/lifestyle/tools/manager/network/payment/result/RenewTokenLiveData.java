/*
 * Turns one ApiRequest for a token renewal into an observable resource. create builds an instance
 * and calls fetch, which sends the request through the RequestManager singleton and registers a
 * RenewTokenObserver. The observer returns the raw result through deliverResult to the private
 * handleResult. A result with data is parsed by PaymentResultParser.parseResponse, and one without
 * data becomes an error resource.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result;

import com.fenbetec.mtrmobile.common.network.resource.BasicResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.NetworkBoundLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSRenewTokenResponse;

import network.RequestManager;
import network.request2.ApiRequest;

public class RenewTokenLiveData<T extends LSOPSRenewTokenResponse> extends NetworkBoundLiveData<ApiRequest, T, T, Resource2<T>> {
    public static <T extends LSOPSRenewTokenResponse> RenewTokenLiveData create(ApiRequest request, Class<T> responseClass) {
        RenewTokenLiveData<T> liveData = new RenewTokenLiveData<>();
        liveData.fetch(request, responseClass);
        return liveData;
    }

    /**
     * Private, so every instance comes from create with its request already started.
     */
    private RenewTokenLiveData() {
        super(new BasicResourceFactory<T>());
    }

    private void handleResult(Class responseClass, Resource2 resource) {
        if (resource.data != null) {
            // The inherited resource field and the response class go to the parser together with
            // the raw result.
            postValue(PaymentResultParser.parseResponse(this.resource, resource, responseClass));
            return;
        }
        // When there is no data, only the raw error is kept.
        setValue(Resource2.error(resource.error));
    }

    protected void fetch(ApiRequest request, Class<T> responseClass) {
        RequestManager.getInstance().request(request).observeOnce(new RenewTokenObserver(this, responseClass));
    }

    // Called by the observer to hand over the request result
    public static void deliverResult(RenewTokenLiveData liveData, Class responseClass, Resource2 resource) {
        liveData.handleResult(responseClass, resource);
    }
}
