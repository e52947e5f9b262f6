/*
 * Observer that forwards a reward request's result to its owning DigitalCouponBatchLiveData,
 * together with the class the body should be parsed into.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.common.network.resource.MutableResourceObserverAdapter;

public final class DigitalCouponBatchObserver implements ResourceMutableLiveData.MutableResourceObserver {
    public final DigitalCouponBatchLiveData owner;
    public final Class resultType;

    public DigitalCouponBatchObserver(DigitalCouponBatchLiveData owner, Class resultType) {
        this.owner = owner;
        this.resultType = resultType;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        DigitalCouponBatchLiveData.dispatch(this.owner, this.resultType, resource);
    }

    @Override
    public void onChanged(Object value) {
        // Untyped change notifications go through MutableResourceObserverAdapter instead of
        // calling dispatch directly.
        MutableResourceObserverAdapter.invokeOnChanged(this, value);
    }
}
