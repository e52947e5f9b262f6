/*
 * Forwards each changed Resource2 from a ResourceMutableLiveData to
 * LSRewardsWalletViewModel.collectWalletData, passing the view model given at construction as the
 * first argument.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class WalletDataObserver implements ResourceMutableLiveData.MutableResourceObserver<Object> {
    /**
     * Set once in the constructor, so every callback reaches this same instance.
     */
    public final LSRewardsWalletViewModel walletViewModel;

    public WalletDataObserver(LSRewardsWalletViewModel walletViewModel) {
        this.walletViewModel = walletViewModel;
    }

    @Override
    public final void onChanged(Resource2 response) {
        LSRewardsWalletViewModel.collectWalletData(walletViewModel, response);
    }
}
