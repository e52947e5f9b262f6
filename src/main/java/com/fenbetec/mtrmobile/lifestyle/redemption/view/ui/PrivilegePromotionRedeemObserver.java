/*
 * Forwards each Resource2 it receives to the redeem-by-QR-code activity's static redeem result
 * handler, together with the activity instance captured at construction.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMediator;
import com.fenbetec.mtrmobile.common.network.resource.ResourceObserverAdapter;

public final class PrivilegePromotionRedeemObserver implements ResourceMediator.ResourceObserver {
    public final LSPrivilegePromotionRedeemByQrCodeActivity activity;

    public PrivilegePromotionRedeemObserver(LSPrivilegePromotionRedeemByQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        LSPrivilegePromotionRedeemByQrCodeActivity.onRedeemResultChanged(activity, resource);
    }

    @Override
    public void onChanged(Object o) {
        // Untyped change events are not handled here; they are handed to the adapter along with
        // this observer.
        ResourceObserverAdapter.invokeOnChanged(this, o);
    }
}
