/*
 * Callback that PayByTokenLiveData.load attaches to a single request. It keeps the owning LiveData
 * and the response class, and forwards the arriving Resource2 to PayByTokenLiveData.forwardResult.
 * The Object overload goes through MutableResourceObserverAdapter.invokeOnChanged instead.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result;

import com.fenbetec.mtrmobile.common.network.resource.MutableResourceObserverAdapter;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class PayByTokenObserver implements ResourceMutableLiveData.MutableResourceObserver {
    public final PayByTokenLiveData liveData;
    public final Class type;

    public PayByTokenObserver(PayByTokenLiveData liveData, Class cls) {
        this.liveData = liveData;
        this.type = cls;
    }

    @Override public final void onChanged(Resource2 resource2) {
        PayByTokenLiveData.forwardResult(liveData, this.type, resource2);
    }

    @Override public void onChanged(Object value) {
        MutableResourceObserverAdapter.invokeOnChanged(this, value);
    }
}
