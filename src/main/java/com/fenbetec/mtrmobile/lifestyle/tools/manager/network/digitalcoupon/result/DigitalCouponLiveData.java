/*
 * Wraps one digital-coupon request as an observable resource: create builds the instance and calls
 * load, which attaches a DigitalCouponResultObserver to the RequestManager result. Each raw
 * resource comes back through the static onResourceChanged to handleResource. When the resource
 * carries data, handleResource parses it with DigitalCouponResponseParser and publishes the
 * outcome.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result;

import com.fenbetec.mtrmobile.common.network.resource.DefaultResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData;

import network.RequestManager;
import coupon.CouponProxyRequest;

public class DigitalCouponLiveData extends ResourceLiveData {
    // We use the original resource factory
    private final DefaultResourceFactory resultSource = new DefaultResourceFactory();

    // Assign default ResourceFactory here
    private DigitalCouponLiveData() {
        super(new DefaultResourceFactory());
    }


    /**
     * Static bridge that lets the observer reach the private handleResource.
     */
    public static void onResourceChanged(DigitalCouponLiveData viewModel, Class responseClass, Resource2 resource) {
        viewModel.handleResource(responseClass, resource);
    }

    // Customized method for factory class
    public static DigitalCouponLiveData create(CouponProxyRequest request, Class responseClass) {
        DigitalCouponLiveData viewModel = new DigitalCouponLiveData();
        viewModel.load(request, responseClass);
        return viewModel;
    }

    private void handleResource(Class responseClass, Resource2 resource) {
        if (resource.data != null) {
            postValue(DigitalCouponResponseParser.parseResponse(resultSource, resource, responseClass));
        } else {
            // Without data the parser is skipped, since it throws on null data, and only the raw
            // error is published.
            setValue(Resource2.error(resource.error));
        }
    }

    protected void load(CouponProxyRequest request, Class responseClass) {

        // Observe the raw API response and parse it on change
        final DigitalCouponResultObserver digitalCouponResultObserver = new DigitalCouponResultObserver(this, responseClass);

        RequestManager.getInstance().request(request).observeOnce(digitalCouponResultObserver);
    }
}
