/*
 * Observer for an LR schedule reply. It holds the live data and the response class fixed at
 * construction, and it passes every changed resource to NextTrainResultLiveDataB.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.result;

import http.HttpResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class NextTrainResultObserverB implements ResourceMutableLiveData.MutableResourceObserver<HttpResponse> {
                public final NextTrainResultLiveDataB viewModel;
                public final Class responseClass;
                public NextTrainResultObserverB(NextTrainResultLiveDataB viewModel, Class responseClass) {
                    this.viewModel = viewModel;
                    this.responseClass = responseClass;
                }

    @Override
    public final void onChanged(Resource2 resource) {
        // Delegates to the static hook, so that parsing and publishing stay inside the live data
        // class.
        NextTrainResultLiveDataB.onResourceChanged(viewModel, responseClass, resource);
    }
}
