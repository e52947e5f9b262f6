/*
 * Connects a resource stream to the promotion detail activity. Typed Resource2 updates go to the
 * activity's static onResourceUpdate handler. Untyped values go to
 * ResourceObservers.notifyObserver along with this observer.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.ResourceObservers;

// Forwards resource updates to the privilege promotion detail screen.
public final class LSPrivilegePromotionDetailResourceObserver implements ResourceLiveData.ResourceObserver {
    /**
     * The activity that receives every typed update for as long as this observer is registered.
     */
    public final LSPrivilegePromotionDetailActivity activity;

    public LSPrivilegePromotionDetailResourceObserver(LSPrivilegePromotionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        LSPrivilegePromotionDetailActivity.onResourceUpdate(this.activity, resource);
    }

    @Override
    public void onChanged(Object value) {
        // The observer itself is passed with the raw value, so the shared helper can call back
        // into it.
        ResourceObservers.notifyObserver(this, value);
    }
}
