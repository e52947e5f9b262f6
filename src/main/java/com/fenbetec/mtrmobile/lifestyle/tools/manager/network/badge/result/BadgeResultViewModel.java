/*
 * Live data holder for the outcome of one badge request. fetch sends the request through
 * RequestManager and registers a BadgeResultObserver for a single result. The observer calls
 * dispatchResource, which parses a successful reply into resultClass using ResponseParser and the
 * inherited factory, or publishes an error otherwise.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.result;

import badge.api.ResponseParser;
import app.badge.BaseBadgeRequest;
import com.fenbetec.mtrmobile.common.network.resource.DefaultResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData;

import network.RequestManager;

public class BadgeResultViewModel extends ResourceLiveData {

    protected BadgeResultViewModel() {
        super(new DefaultResourceFactory());
    }

    protected void fetch(BaseBadgeRequest request, Class resultClass) {
        RequestManager.getInstance().request(request).observeOnce(new BadgeResultObserver(this, resultClass));
    }

    public static void dispatchResource(BadgeResultViewModel viewModel, Class resultClass, Resource2 resource) {
        viewModel.postResource(resultClass, resource);
    }

    private void postResource(Class resultClass, Resource2 resource) {

        // Both a body and SUCCESS status are required; a reply with a body but any other status,
        // or a success with no body, becomes an error built from resource.error.
        if (resource.data != null && resource.status == Resource2.Status.SUCCESS) {
            Resource2 result = ResponseParser.parseResponse(factory, resource, resultClass);
            // The parsed result is posted, so it reaches observers asynchronously on the main
            // thread, while the error branch sets the value synchronously.
            postValue(result);
        } else {
            setValue(Resource2.error(resource.error));
        }
    }

}
