/*
 * Exposes the result of one create-payment-session request as observable data. create builds the
 * instance and calls load right away; load sends the ApiRequest through the RequestManager
 * singleton and registers a one-shot CreatePaymentSessionObserver. When the HTTP resource arrives,
 * the observer calls forwardResult, which reaches the private postResult. A resource with an
 * HttpResponse is parsed into a typed Resource2 by PaymentResultParser.parseResponse; any other
 * resource becomes an error built from its exception.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result;

import com.fenbetec.mtrmobile.common.network.resource.BasicResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.NetworkBoundLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSCreatePaymentSessionResponse;

import http.HttpResponse;
import network.RequestManager;

import request.ApiRequest;

public class CreatePaymentSessionLiveData<T extends LSOPSCreatePaymentSessionResponse> extends NetworkBoundLiveData<
        ApiRequest, T, T, Resource2<T>> {
    private CreatePaymentSessionLiveData() {
        super(new BasicResourceFactory<T>());
    }

    /**
     * The returned instance already has its request in flight, and cls is carried through to the
     * parser as the Gson target class.
     */
    public static <T extends LSOPSCreatePaymentSessionResponse> CreatePaymentSessionLiveData create(
            ApiRequest request, Class<T> cls) {
        final CreatePaymentSessionLiveData<T> liveData = new CreatePaymentSessionLiveData<>();
        liveData.load(request, cls);
        return liveData;
    }

    /**
     * resource, inherited from the superclass, is passed as the factory that the parser builds its
     * success or error value with.
     */
    private void postResult(Class<T> cls, Resource2<HttpResponse> resource2) {
        if (resource2.data != null) {
            postValue(PaymentResultParser.parseResponse(resource, resource2, cls));
        } else {
            setValue(Resource2.error(resource2.exception));
        }
    }

    protected void load(ApiRequest request, final Class<T> cls) {
        RequestManager.getInstance().request(request).observeOnce(new CreatePaymentSessionObserver(this, cls));
    }

    /**
     * Static bridge so the observer, which holds only a raw reference, can reach the private
     * postResult; the raw types leave cls and resource2 unchecked.
     */
    public static void forwardResult(CreatePaymentSessionLiveData liveData, Class cls, Resource2 resource2) {
        liveData.postResult(cls, resource2);
    }
}
