/*
 * Works like PromotionDetailResourceObserver, but each typed Resource2 change goes, with the held
 * activity, to the static V3PrivilegePromotionDetailActivity.onCollectResult.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.view.detail;

import com.fenbetec.mtrmobile.common.network.resource.ResourceMediator;
import com.fenbetec.mtrmobile.common.network.resource.ResourceObserverAdapter;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;

public final class PromotionDetailStatusObserver implements ResourceMediator.ResourceObserver {

    /**
     * Set once in the constructor; it is passed along with every typed change.
     */
    public final V3PrivilegePromotionDetailActivity activity;

    public PromotionDetailStatusObserver(V3PrivilegePromotionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        V3PrivilegePromotionDetailActivity.onCollectResult(this.activity, resource);
    }

    @Override
    public void onChanged(Object value) {
        // The untyped Object callback is not handled here; it goes, with this observer, to
        // ResourceObserverAdapter.invokeOnChanged.
        ResourceObserverAdapter.invokeOnChanged(this, value);
    }
}
