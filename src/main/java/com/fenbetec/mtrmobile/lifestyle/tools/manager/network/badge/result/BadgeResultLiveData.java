/*
 * Sends a badge request through RequestManager and turns the single HTTP result into a typed
 * Resource2 that observers of this live data receive. fetch subscribes once, and the result passes
 * through the static dispatchResource into handleResource. There, a successful response with a
 * body is parsed by BadgeResponseParser into the given result class, and anything else becomes an
 * error resource.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.result;

import com.fenbetec.mtrmobile.common.network.resource.BasicResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.NetworkBoundLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.badge.response.LSBadgeEngineBaseResponse;

import app.badge.BadgeResponseParser;

import badge2.BadgeRequest;

import http.HttpResponse;

import network.RequestManager;

public class BadgeResultLiveData<T extends LSBadgeEngineBaseResponse> extends NetworkBoundLiveData<BadgeRequest, T, T, Resource2<T>> {
    private void handleResource(Class resultClass, Resource2<HttpResponse> resource) {
        // Both checks must pass: a SUCCESS status with null data still takes the error branch.
        if (resource.data != null && resource.status == Resource2.Status.SUCCESS) {
            // postValue hands the parsed value to the main thread, and parsing uses the factory
            // passed to the constructor.
            postValue(BadgeResponseParser.parseResponse(resourceFactory, resource, resultClass));
        } else {
            // LiveData requires setValue on the main thread, unlike postValue in the success
            // branch. The error carries the exception of the failed resource.
            setValue(Resource2.error(resource.exception));
        }
    }

    protected void fetch(BadgeRequest request, Class<T> resultClass) {
        RequestManager.getInstance()
                .request(request)
                .observeOnce(resource -> dispatchResource(this, resultClass, resource));
    }

    protected BadgeResultLiveData() {
        super(new BasicResourceFactory<>());
    }

    public static void dispatchResource(BadgeResultLiveData owner, Class resultClass, Resource2<HttpResponse> resource) {
        owner.handleResource(resultClass, resource);
    }
}
