/*
 * Forwards resource updates to PromotionDetailViewModel: each typed Resource2 change is passed,
 * together with the view model held by this listener, to the static
 * PromotionDetailViewModel.postResultTo.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.view.detail;

import com.fenbetec.mtrmobile.common.network.resource.MutableResourceObserverAdapter;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class PromotionDetailResourceListener implements ResourceMutableLiveData.MutableResourceObserver {

    /**
     * Set once in the constructor; it is the target of every typed change.
     */
    public final PromotionDetailViewModel viewModel;

    public PromotionDetailResourceListener(PromotionDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        PromotionDetailViewModel.postResultTo(this.viewModel, resource);
    }

    @Override
    public void onChanged(Object value) {
        // The untyped Object callback is not handled here; it goes, with this listener, to
        // MutableResourceObserverAdapter.invokeOnChanged.
        MutableResourceObserverAdapter.invokeOnChanged(this, value);
    }
}
