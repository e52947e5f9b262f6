/*
 * Routes a request result back to the PaymentTokenListLiveData that started it, keeping the owner
 * and the response class needed for parsing. The typed onChanged calls the owner's static
 * deliverResult. The untyped overload passes its value to
 * MutableResourceObserverAdapter.invokeOnChanged.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result;

import com.fenbetec.mtrmobile.common.network.resource.MutableResourceObserverAdapter;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class PaymentTokenListObserver implements ResourceMutableLiveData.MutableResourceObserver {
    public final PaymentTokenListLiveData owner;
    public final Class responseClass;

    public PaymentTokenListObserver(PaymentTokenListLiveData owner, Class responseClass) {
        this.owner = owner;
        this.responseClass = responseClass;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        PaymentTokenListLiveData.deliverResult(owner, responseClass, resource);
    }

    @Override
    public void onChanged(Object o) {
        MutableResourceObserverAdapter.invokeOnChanged(this, o);
    }
}
