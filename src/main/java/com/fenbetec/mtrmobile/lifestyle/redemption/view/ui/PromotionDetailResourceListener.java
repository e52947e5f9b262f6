/*
 * Relays every resource update it observes from a ResourceMediator to the promotion detail
 * activity's static coupon-result handler, along with the activity given at construction.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMediator;

public final class PromotionDetailResourceListener implements ResourceMediator.ResourceObserver<Object> {
    public final LSPrivilegePromotionDetailActivity activity;

    public PromotionDetailResourceListener(LSPrivilegePromotionDetailActivity lSPrivilegePromotionDetailActivity) {
        this.activity = lSPrivilegePromotionDetailActivity;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        // The handler is static, so the stored activity must be passed as its first argument.
        LSPrivilegePromotionDetailActivity.handleViewCouponResult(this.activity, resource);
    }
}
