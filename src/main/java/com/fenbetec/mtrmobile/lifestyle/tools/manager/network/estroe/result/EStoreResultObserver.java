/*
 * Adapter that forwards each raw resource it receives to its EStoreLiveData, together with the
 * response class fixed at construction.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.estroe.result;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.common.network.resource.ResourceObserverHelper;

public final class EStoreResultObserver implements ResourceMutableLiveData.MutableResourceObserver {
    public final EStoreLiveData viewModel;
    public final Class responseClass;

    public EStoreResultObserver(EStoreLiveData viewModel, Class responseClass) {
        this.viewModel = viewModel;
        this.responseClass = responseClass;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        EStoreLiveData.onResourceChanged(this.viewModel, this.responseClass, resource);
    }

    @Override
    public void onChanged(Object data) {
        // Casts and delegates, so a value that is not a Resource2 throws ClassCastException.
        onChanged((Resource2) data);
    }
}
