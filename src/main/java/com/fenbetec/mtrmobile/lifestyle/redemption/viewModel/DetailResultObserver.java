/*
 * Adapts a resource observer to LSRewardsDetailViewModel. Each typed Resource2 change is passed to
 * the static forwardSscpUserStatus method, together with the view model held since construction.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceObserverHelper;

public final class DetailResultObserver implements ResourceLiveData2.ResourceObserver {

    /**
     * Fixed at construction, so every forwarded change targets this same view model instance.
     */
    public final LSRewardsDetailViewModel viewModel;

    public DetailResultObserver(LSRewardsDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Resource2 resource2) {
        LSRewardsDetailViewModel.forwardSscpUserStatus(this.viewModel, resource2);
    }

    /**
     * Untyped changes go to ResourceObserverHelper.notifyUnchecked.
     */
    @Override
    public void onChanged(Object value) {
        ResourceObserverHelper.notifyUnchecked(this, value);
    }
}
