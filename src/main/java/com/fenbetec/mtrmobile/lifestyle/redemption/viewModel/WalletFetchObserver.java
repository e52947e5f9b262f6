/*
 * Binds a wallet response to a follow-up resource. Each typed Resource2 change is passed to
 * LSRewardsWalletViewModel$1.applyCampaignRewards, together with the owner and the wallet response
 * captured at construction.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceObserverHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletResponse;

public final class WalletFetchObserver implements ResourceLiveData2.ResourceObserver {

    /**
     * Captured once, so every later change is applied against this same response rather than a
     * newer one.
     */
    public final LSCRMGetWalletResponse walletResponse;

    /**
     * Passed as the first argument of applyCampaignRewards on every change.
     */
    public final LSRewardsWalletViewModel$1 owner;

    public WalletFetchObserver(LSRewardsWalletViewModel$1 owner, LSCRMGetWalletResponse walletResponse) {
        this.owner = owner;
        this.walletResponse = walletResponse;
    }

    @Override
    public final void onChanged(Resource2 resource2) {
        LSRewardsWalletViewModel$1.applyCampaignRewards(this.owner, this.walletResponse, resource2);
    }

    /**
     * Untyped changes go to ResourceObserverHelper.notifyUnchecked.
     */
    @Override
    public void onChanged(Object value) {
        ResourceObserverHelper.notifyUnchecked(this, value);
    }
}
