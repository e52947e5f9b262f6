/*
 * Forwards each Resource2 it receives to the detail activity's static take-coupon result handler,
 * along with the activity instance captured at construction.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import com.fenbetec.mtrmobile.common.network.resource.ResourceMediator;
import com.fenbetec.mtrmobile.common.network.resource.ResourceObserverAdapter;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;

public final class PrivilegePromotionDetailObserver implements ResourceMediator.ResourceObserver {
    public final LSPrivilegePromotionDetailActivity activity;

    public PrivilegePromotionDetailObserver(LSPrivilegePromotionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        // The handler is static, so the held activity has to be passed explicitly as its first
        // argument.
        LSPrivilegePromotionDetailActivity.handleTakeCouponResult(activity, resource);
    }

    @Override
    public void onChanged(Object o) {
        ResourceObserverAdapter.invokeOnChanged(this, o);
    }
}
