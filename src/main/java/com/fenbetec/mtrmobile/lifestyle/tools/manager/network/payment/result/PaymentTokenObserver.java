/*
 * Routes a request result back to the PaymentTokenLiveData that started it, holding the owner and
 * the response class for parsing. The typed onChanged forwards to the owner's static
 * deliverResult. The untyped overload passes its value to
 * MutableResourceObserverAdapter.invokeOnChanged.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.result;

import com.fenbetec.mtrmobile.common.network.resource.MutableResourceObserverAdapter;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class PaymentTokenObserver implements ResourceMutableLiveData.MutableResourceObserver {
    public final PaymentTokenLiveData owner;
    public final Class responseClass;

    public PaymentTokenObserver(PaymentTokenLiveData owner, Class responseClass) {
        this.owner = owner;
        this.responseClass = responseClass;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        PaymentTokenLiveData.deliverResult(owner, responseClass, resource);
    }

    @Override
    public void onChanged(Object o) {
        MutableResourceObserverAdapter.invokeOnChanged(this, o);
    }
}
