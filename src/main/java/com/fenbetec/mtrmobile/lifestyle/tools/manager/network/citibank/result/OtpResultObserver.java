/*
 * Carries the OtpLiveData and request of one fetch, so that request's single result is fed back to
 * the handleResult of that same LiveData.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.result;

import com.fenbetec.mtrmobile.common.network.resource.MutableResourceObserverAdapter;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

import citi.api.CitiJsonRequestV3;

public final class OtpResultObserver implements ResourceMutableLiveData.MutableResourceObserver {
    public final OtpLiveData liveData;
    public final CitiJsonRequestV3 request;

    public OtpResultObserver(OtpLiveData liveData, CitiJsonRequestV3 request) {
        this.liveData = liveData;
        this.request = request;
    }

    @Override
    public final void onChanged(Resource2 result) {
        OtpLiveData.forwardResult(this.liveData, this.request, result);
    }

    /**
     * The untyped callback is routed through MutableResourceObserverAdapter; the typed overload
     * above does the forwarding.
     */
    @Override
    public void onChanged(Object value) {
        MutableResourceObserverAdapter.invokeOnChanged(this, value);
    }
}
