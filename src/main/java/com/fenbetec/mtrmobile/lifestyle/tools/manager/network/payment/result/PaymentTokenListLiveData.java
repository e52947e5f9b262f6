/*
 * Turns one ApiRequest for a payment token list into an observable resource. create stores the
 * element class and then calls fetch, which sends the request through the RequestManager singleton
 * and registers a PaymentTokenListObserver. That observer calls deliverResult, which reaches the
 * private handleResult. A raw result with data is parsed by PaymentResultParser.parseListResponse,
 * and a result without data becomes an error resource.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result;

import com.fenbetec.mtrmobile.common.network.resource.BasicResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.NetworkBoundLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentTokenListResponse;

import network.RequestManager;
import network.request2.ApiRequest;

public class PaymentTokenListLiveData<T extends LSOPSPaymentTokenListResponse> extends NetworkBoundLiveData<ApiRequest, T, T, Resource2<T>> {
    /**
     * Element type handed to parseListResponse. Only handleResult reads it, so it must be assigned
     * before fetch starts the request.
     */
    private Class elementClass;

    public static <T extends LSOPSPaymentTokenListResponse> PaymentTokenListLiveData create(ApiRequest request, Class<T> responseClass, Class elementClass) {
        PaymentTokenListLiveData<T> liveData = new PaymentTokenListLiveData<>();
        liveData.elementClass = elementClass;
        liveData.fetch(request, responseClass);
        return liveData;
    }

    /**
     * Private, so every instance comes from create and has its request started there.
     */
    private PaymentTokenListLiveData() {
        super(new BasicResourceFactory<T>());
    }

    private void handleResult(Class responseClass, Resource2 resource) {
        if (resource.data != null) {
            // The inherited resource field, the raw result and both class tokens all go to the
            // parser, and its return value becomes the published value.
            postValue(PaymentResultParser.parseListResponse(this.resource, resource, responseClass, elementClass));
            return;
        }
        // With no data, only the raw error is carried into a fresh error resource.
        setValue(Resource2.error(resource.error));
    }

    protected void fetch(ApiRequest request, Class<T> responseClass) {
        RequestManager.getInstance().request(request).observeOnce(new PaymentTokenListObserver(this, responseClass));
    }

    // Called by the observer to hand over the request result
    public static void deliverResult(PaymentTokenListLiveData liveData, Class responseClass, Resource2 resource) {
        // handleResult is private, so this static method is the observer's only way in.
        liveData.handleResult(responseClass, resource);
    }
}
