/*
 * Connects a one-shot request observation to StoreResultLiveData. The observer keeps the target
 * live data and response class given at construction and forwards each resource it receives
 * through deliver. deliver parses resources that carry data and passes on the error of those that
 * do not.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.result;

import http.HttpResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

/**
 * Observer that hands each received {@link Resource2} to {@link StoreResultLiveData}.
 */
public final class StoreResultObserver implements ResourceMutableLiveData.MutableResourceObserver<HttpResponse> {

    private final StoreResultLiveData viewModel;
    private final Class responseClass;

    public StoreResultObserver(final StoreResultLiveData viewModel, final Class responseClass) {
        this.viewModel = viewModel;
        this.responseClass = responseClass;
    }

    @Override
    public void onChanged(final Resource2 resource) {
        StoreResultLiveData.deliver(viewModel, responseClass, resource);
    }
}
