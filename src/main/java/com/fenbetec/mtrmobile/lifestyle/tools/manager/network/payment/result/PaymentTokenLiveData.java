/*
 * Turns one ApiRequest for a single payment token into an observable resource. create builds an
 * instance and calls fetch, which sends the request through the RequestManager singleton and
 * registers a PaymentTokenObserver. The observer returns the raw result through deliverResult to
 * the private handleResult. A result with data is parsed by PaymentResultParser.parseResponse, and
 * one without data becomes an error resource.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result;

import com.fenbetec.mtrmobile.common.network.resource.BasicResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.NetworkBoundLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentTokenResponse;

import network.RequestManager;
import network.request2.ApiRequest;

public class PaymentTokenLiveData<T extends LSOPSPaymentTokenResponse> extends NetworkBoundLiveData<ApiRequest, T, T, Resource2<T>> {
    public static <T extends LSOPSPaymentTokenResponse> PaymentTokenLiveData create(ApiRequest request, Class<T> responseClass) {
        PaymentTokenLiveData<T> liveData = new PaymentTokenLiveData<>();
        liveData.fetch(request, responseClass);
        return liveData;
    }

    /**
     * Private, so every instance comes from create with its request already started.
     */
    private PaymentTokenLiveData() {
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
        RequestManager.getInstance().request(request).observeOnce(new PaymentTokenObserver(this, responseClass));
    }

    // Called by the observer to hand over the request result
    public static void deliverResult(PaymentTokenLiveData liveData, Class responseClass, Resource2 resource) {
        liveData.handleResult(responseClass, resource);
    }
}
