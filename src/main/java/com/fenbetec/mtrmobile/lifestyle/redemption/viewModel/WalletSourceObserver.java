/*
 * Adapts a resource observer to LSRewardsWalletViewModel. Each typed Resource2 change is passed to
 * the held view model's instance method reportCampaignFetchError, together with the source
 * LiveData given at construction, so the handler receives the source alongside each result.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceObserverHelper;

public final class WalletSourceObserver implements ResourceLiveData2.ResourceObserver {

    public final LSRewardsWalletViewModel viewModel;

    /**
     * Fixed at construction and passed unchanged with every result.
     */
    public final ResourceLiveData2 source;

    public WalletSourceObserver(LSRewardsWalletViewModel viewModel, ResourceLiveData2 source) {
        this.viewModel = viewModel;
        this.source = source;
    }

    @Override
    public final void onChanged(Resource2 resource2) {
        this.viewModel.reportCampaignFetchError(this.source, resource2);
    }

    /**
     * Untyped changes go to ResourceObserverHelper.notifyUnchecked rather than being handled here.
     */
    @Override
    public void onChanged(Object value) {
        ResourceObserverHelper.notifyUnchecked(this, value);
    }
}
