/*
 * Issues one API request and exposes its reply, turned by ResponseParser.parseResponse into
 * responseClass, as a Resource. The steps run create, then subscribe with a SingleResultObserver3,
 * whose callback feeds dispatchChanged and then postResult.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result;

import network.RequestManager;
import com.fenbetec.mtrmobile.common.network.resource.DefaultResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentSummaryResponse;
import request.ApiRequest;

public class SingleResultLiveData3 extends ResourceLiveData<LSOPSPaymentSummaryResponse> {

    /**
     * Private; create is the only way in, so every instance is already subscribed.
     */
    private SingleResultLiveData3() {
        super(new DefaultResourceFactory());
    }

    public static void dispatchChanged(SingleResultLiveData3 liveData, Class responseClass, Resource2 resource) {
        liveData.postResult(responseClass, resource);
    }

    public static SingleResultLiveData3 create(ApiRequest request, Class responseClass) {
        SingleResultLiveData3 liveData = new SingleResultLiveData3();
        liveData.subscribe(request, responseClass);
        return liveData;
    }

    private void postResult(Class responseClass, Resource2 resource) {
        if (resource.data != null) {
            // The result type follows responseClass and is not checked against
            // LSOPSPaymentSummaryResponse.
            postValue(ResponseParser.parseResponse(factory, resource, responseClass));
        } else {
            // With no response to parse, the upstream error is forwarded as is.
            setValue(Resource.error(resource.error));
        }
    }

    protected void subscribe(ApiRequest request, Class responseClass) {
        RequestManager.getInstance().request(request).observeOnce(new SingleResultObserver3(this, responseClass));
    }
}
