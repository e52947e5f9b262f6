/*
 * Wraps one e-store login request as an observable resource: create builds the instance and calls
 * load, which attaches an EStoreResultObserver to the RequestManager result. Each raw resource
 * comes back through the static onResourceChanged to handleResource, which parses it with
 * EStoreResponseParser.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.result;

import com.fenbetec.mtrmobile.common.network.resource.DefaultResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData;

import network.RequestManager;
import estorerequest.EStoreLoginRequest;

public class EStoreLiveData extends ResourceLiveData {

    private EStoreLiveData() {
        super(new DefaultResourceFactory());
    }

    /**
     * Static bridge that lets the observer reach the private handleResource.
     */
    public static void onResourceChanged(EStoreLiveData viewModel, Class responseClass, Resource2 resource) {
        viewModel.handleResource(responseClass, resource);
    }

    // Customized method for factory class
    public static EStoreLiveData create(EStoreLoginRequest request, Class responseClass) {
        EStoreLiveData viewModel = new EStoreLiveData();
        viewModel.load(request, responseClass);
        return viewModel;
    }

    private void handleResource(Class responseClass, Resource2 resource) {
        if (resource.data != null) {
            // Uses the factory inherited from ResourceLiveData
            postValue(EStoreResponseParser.parseResponse(factory, resource, responseClass));
        } else {
            // Without data the parser is skipped, since it throws on null data, and only the raw
            // error is published.
            setValue(Resource2.error(resource.error));
        }
    }

    protected void load(EStoreLoginRequest request, Class responseClass) {

        // Observe the raw API response and parse it on change
        final EStoreResultObserver eStoreResultObserver = new EStoreResultObserver(this, responseClass);

        RequestManager.getInstance().request(request).observeOnce(eStoreResultObserver);
    }
}
