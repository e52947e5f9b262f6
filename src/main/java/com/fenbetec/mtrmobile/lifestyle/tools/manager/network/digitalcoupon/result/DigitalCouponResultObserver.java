/*
 * Adapter that forwards every raw resource it receives to its DigitalCouponLiveData, together with
 * the response class fixed at construction.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.result;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.common.network.resource.ResourceObserverHelper;

public final class DigitalCouponResultObserver implements ResourceMutableLiveData.MutableResourceObserver {
    public final DigitalCouponLiveData viewModel;
    public final Class responseClass;

    public DigitalCouponResultObserver(DigitalCouponLiveData viewModel, Class responseClass) {
        this.viewModel = viewModel;
        this.responseClass = responseClass;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        DigitalCouponLiveData.onResourceChanged(this.viewModel, this.responseClass, resource);
    }

    /**
     * The untyped overload casts and delegates, so a value that is not a Resource2 throws
     * ClassCastException.
     */
    @Override
    public void onChanged(Object data) {
        onChanged((Resource2) data);
    }
}
