/*
 * Holds the TelneRaLiveData, response class and request of one fetch, and hands the single result
 * from RequestManager back to that LiveData together with the other two.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.citibank.result;

import com.fenbetec.mtrmobile.common.network.resource.MutableResourceObserverAdapter;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

import citi.api.CitiRequest;

public final class TelneRaObserver implements ResourceMutableLiveData.MutableResourceObserver {
    /**
     * Raw types let one observer class serve a TelneRaLiveData of any type argument.
     */
    public final TelneRaLiveData liveData;
    public final Class responseClass;
    public final CitiRequest request;

    public TelneRaObserver(TelneRaLiveData liveData, Class responseClass, CitiRequest request) {
        this.liveData = liveData;
        this.responseClass = responseClass;
        this.request = request;
    }

    /**
     * All handling is in TelneRaLiveData.handleResult; this class only binds its
     * arguments.
     */
    @Override
    public final void onChanged(Resource2 result) {
        TelneRaLiveData.forwardResult(this.liveData, this.responseClass, this.request, result);
    }

    /**
     * Untyped values go through MutableResourceObserverAdapter rather than straight to
     * forwardResult.
     */
    @Override
    public void onChanged(Object value) {
        MutableResourceObserverAdapter.invokeOnChanged(this, value);
    }
}
