/*
 * Observer that forwards a coupon request's result to its owning DigitalCouponRequestLiveData,
 * together with the class the body should be parsed into.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.common.network.resource.MutableResourceObserverAdapter;

public final class DigitalCouponRequestObserver implements ResourceMutableLiveData.MutableResourceObserver {
    public final DigitalCouponRequestLiveData owner;
    public final Class resultType;

    public DigitalCouponRequestObserver(DigitalCouponRequestLiveData owner, Class resultType) {
        this.owner = owner;
        this.resultType = resultType;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        DigitalCouponRequestLiveData.dispatch(this.owner, this.resultType, resource);
    }

    @Override
    public void onChanged(Object value) {
        // Untyped change notifications go through MutableResourceObserverAdapter instead of
        // calling dispatch directly.
        MutableResourceObserverAdapter.invokeOnChanged(this, value);
    }
}
