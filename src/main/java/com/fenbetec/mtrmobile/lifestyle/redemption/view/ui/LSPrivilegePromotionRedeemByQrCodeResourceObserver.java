/*
 * Connects a resource stream to the QR code redemption activity. Typed Resource2 updates go to the
 * activity's static onUseCouponResult handler. Untyped values go to
 * ResourceObservers.notifyObserver along with this observer.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.ResourceObservers;

// Forwards resource updates to the QR code redemption screen.
public final class LSPrivilegePromotionRedeemByQrCodeResourceObserver implements ResourceLiveData.ResourceObserver {
    /**
     * The activity that receives each coupon-use result while this observer stays registered.
     */
    public final LSPrivilegePromotionRedeemByQrCodeActivity activity;

    public LSPrivilegePromotionRedeemByQrCodeResourceObserver(LSPrivilegePromotionRedeemByQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        LSPrivilegePromotionRedeemByQrCodeActivity.onUseCouponResult(this.activity, resource);
    }

    @Override
    public void onChanged(Object value) {
        // The observer itself is passed with the raw value, so the shared helper can call back
        // into it.
        ResourceObservers.notifyObserver(this, value);
    }
}
