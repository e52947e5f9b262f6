/*
 * Observer for an LR routes reply. It keeps the live data and the response class given at
 * construction, and it forwards each changed resource to NextTrainResultLiveDataD.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.result;

import http.HttpResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class NextTrainResultObserverD implements ResourceMutableLiveData.MutableResourceObserver<HttpResponse> {
                public final NextTrainResultLiveDataD viewModel;
                public final Class responseClass;
                public NextTrainResultObserverD(NextTrainResultLiveDataD viewModel, Class responseClass) {
                    this.viewModel = viewModel;
                    this.responseClass = responseClass;
                }

    @Override
    public final void onChanged(Resource2 resource) {
        // The static call reaches the live data's private postResult; this observer does no work
        // of its own.
        NextTrainResultLiveDataD.onResourceChanged(viewModel, responseClass, resource);
    }
}
