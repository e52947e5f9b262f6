/*
 * Relays each list resource change to LSRewardsWalletViewModel.setCampaignRewardError. Along with
 * the value, it passes the wallet view model and the live data captured at construction, so the
 * static handler knows which instance and which source are involved.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class RewardsWalletObserver implements ResourceMutableLiveData.MutableResourceObserver<Object> {
    public final LSRewardsWalletViewModel walletViewModel;
    /**
     * Passed to the handler on every callback together with the new value.
     */
    public final ResourceMutableLiveData resourceSource;

    public RewardsWalletObserver(LSRewardsWalletViewModel walletViewModel, ResourceMutableLiveData resourceSource) {
        this.walletViewModel = walletViewModel;
        this.resourceSource = resourceSource;
    }

    @Override
    public final void onChanged(Resource2 listBaseResource) {
        LSRewardsWalletViewModel.setCampaignRewardError(walletViewModel, resourceSource, listBaseResource);
    }
}
