/*
 * One-time observer that PaymentSummaryLiveData.load registers on its request. It holds the owning
 * LiveData and the target response class, and passes the delivered Resource2 on to
 * PaymentSummaryLiveData.forwardResult. The Object overload is routed through
 * MutableResourceObserverAdapter.invokeOnChanged instead.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result;

import com.fenbetec.mtrmobile.common.network.resource.MutableResourceObserverAdapter;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class PaymentSummaryObserver implements ResourceMutableLiveData.MutableResourceObserver {
    public final PaymentSummaryLiveData liveData;
    public final Class type;

    public PaymentSummaryObserver(PaymentSummaryLiveData liveData, Class cls) {
        this.liveData = liveData;
        this.type = cls;
    }

    @Override public final void onChanged(Resource2 resource2) {
        PaymentSummaryLiveData.forwardResult(liveData, this.type, resource2);
    }

    @Override public void onChanged(Object value) {
        MutableResourceObserverAdapter.invokeOnChanged(this, value);
    }
}
