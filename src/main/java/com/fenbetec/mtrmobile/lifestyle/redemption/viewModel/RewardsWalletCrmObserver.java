/*
 * Carries two values captured at construction into a later live-data callback. When the observed
 * resource changes, LSRewardsWalletViewModel$1.applyWalletResponse receives the listener, the
 * earlier CRM wallet response and the new Resource2 together.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetWalletResponse;

public final class RewardsWalletCrmObserver implements ResourceMutableLiveData.MutableResourceObserver {
    public final LSRewardsWalletViewModel$1 walletViewModelListener;
    /**
     * Fixed at construction, so every callback pairs whatever new resource arrives with this same
     * earlier response.
     */
    public final LSCRMGetWalletResponse crmWalletResponse;

    public RewardsWalletCrmObserver(LSRewardsWalletViewModel$1 walletViewModelListener, LSCRMGetWalletResponse crmWalletResponse) {
        this.walletViewModelListener = walletViewModelListener;
        this.crmWalletResponse = crmWalletResponse;
    }

    @Override
    public final void onChanged(Resource2 response) {
        LSRewardsWalletViewModel$1.applyWalletResponse(walletViewModelListener, crmWalletResponse, response);
    }
}
