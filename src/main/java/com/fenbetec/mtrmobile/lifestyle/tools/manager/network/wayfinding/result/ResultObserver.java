/*
 * Forwards the result of a single network request to the WayfindingLiveData that issued it. The
 * untyped onChanged hands its value to MutableResourceObserverAdapter, while the Resource2
 * overload passes the resource, with the response class captured at construction, to
 * WayfindingLiveData.onResourceChanged.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.wayfinding.result;

import com.fenbetec.mtrmobile.common.network.resource.MutableResourceObserverAdapter;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class ResultObserver implements ResourceMutableLiveData.MutableResourceObserver {
    public final WayfindingLiveData liveData;
    /**
     * Target type for deserializing a successful body.
     */
    public final Class responseClass;
    public ResultObserver(WayfindingLiveData liveData, Class responseClass){
        this.liveData = liveData;
        this.responseClass = responseClass;
    }

    @Override
    public void onChanged(Object value) {
        MutableResourceObserverAdapter.invokeOnChanged(this, value);
    }

    @Override
    public final void onChanged(Resource2 resource) {
        WayfindingLiveData.onResourceChanged(liveData, responseClass, resource);
    }
}
