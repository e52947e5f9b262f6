/*
 * Wraps one reward request in a live data that sends the request as soon as it is built and later
 * publishes a typed result. create constructs the instance and calls sendRequest, which registers
 * a DigitalCouponBatchObserver on the request manager's result. The observer routes the response
 * back through dispatch to dispatchResult, which either hands the HTTP response to
 * DigitalCouponResultParser or publishes an error.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result;

import com.fenbetec.mtrmobile.common.network.resource.BasicResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.NetworkBoundLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDCResponse;

import app.talmerix.RewardRequest;
import http.HttpResponse;
import network.RequestManager;

public class DigitalCouponBatchLiveData<T extends LSDCResponse> extends NetworkBoundLiveData<RewardRequest, T, T, Resource2<T>> {

    public static <T extends LSDCResponse> DigitalCouponBatchLiveData<T> create(RewardRequest request, Class<T> resultType) {
        DigitalCouponBatchLiveData<T> data = new DigitalCouponBatchLiveData<>();
        data.sendRequest(request, resultType);
        return data;
    }

    /**
     * Factory used only by the parser to build success or error resources for this instance's
     * value type.
     */
    private final BasicResourceFactory<T> resourceSource = new BasicResourceFactory<>();

    private DigitalCouponBatchLiveData() {
        super(new BasicResourceFactory<>());
    }

    private void dispatchResult(Class resultType, Resource2<HttpResponse> resource) {
        // The parser requires non-null data, so a response without data is published here directly
        // as an error that carries the request's exception.
        if (resource.data != null) {
            postValue(DigitalCouponResultParser.parseResponse(resourceSource, resource, resultType));
        } else {
            setValue(Resource2.error(resource.exception));
        }
    }

    protected void sendRequest(RewardRequest request, Class<T> resultType) {
        // The observer keeps this instance and the result type so the response can be parsed into
        // the caller's class.
        RequestManager.getInstance().request(request).observeOnce(new DigitalCouponBatchObserver(this, resultType));
    }

    // Entry point used by the observer to hand a request result back to this instance
    public static void dispatch(DigitalCouponBatchLiveData liveData, Class resultType, Resource2 resource) {
        liveData.dispatchResult(resultType, resource);
    }

}
