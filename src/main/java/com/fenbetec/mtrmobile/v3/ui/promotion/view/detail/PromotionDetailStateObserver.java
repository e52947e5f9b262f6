/*
 * Forwards redeem-related resource updates to the promotion detail activity. The untyped onChanged
 * passes the raw object to ResourceObservers.notifyObserver. The Resource2 overload calls the
 * activity's static dispatchRedeemResource with the held activity.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.view.detail;

import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData;
import com.fenbetec.mtrmobile.common.network.resource.ResourceObservers;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;

public final class PromotionDetailStateObserver implements ResourceLiveData.ResourceObserver {

    public PromotionDetailStateObserver(V3PrivilegePromotionDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Assigned once in the constructor, this is the activity that every Resource2 update is sent
     * to through dispatchRedeemResource.
     */
    public final V3PrivilegePromotionDetailActivity activity;

    @Override
    public void onChanged(Object paramObject) {
        ResourceObservers.notifyObserver(this, paramObject);
    }
    @Override
    public final void onChanged(Resource2 resource){
        V3PrivilegePromotionDetailActivity.dispatchRedeemResource(this.activity, resource);
    }
}
