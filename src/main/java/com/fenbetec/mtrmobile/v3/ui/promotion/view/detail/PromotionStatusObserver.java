/*
 * Forwards each Resource2 emitted by a ResourceLiveData2 to
 * PromotionDetailViewModel.setEntitlementResult, together with the view model this observer was
 * built with. The untyped overload routes raw LiveData values through the helper.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.view.detail;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceObserverHelper;

public final class PromotionStatusObserver implements ResourceLiveData2.ResourceObserver {
    public final PromotionDetailViewModel viewModel;

    public PromotionStatusObserver(PromotionDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Resource2 input) {
        // The view model is passed in explicitly because setEntitlementResult is static and has no
        // instance of its own.
        PromotionDetailViewModel.setEntitlementResult(this.viewModel, input);
    }

    // Passes the untyped LiveData value on through the interface's default handling.
    @Override
    public void onChanged(Object value) {
        ResourceObserverHelper.notifyUnchecked(this, value);
    }
}
