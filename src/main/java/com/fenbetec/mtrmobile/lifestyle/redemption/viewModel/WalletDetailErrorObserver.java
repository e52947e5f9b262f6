/*
 * Stateless observer that hands each changed Resource2 to the static
 * LSRewardsWalletViewModel.throwWalletDetailError; with no fields, a single instance carries
 * nothing between callbacks.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class WalletDetailErrorObserver implements ResourceMutableLiveData.MutableResourceObserver<Object> {
    public WalletDetailErrorObserver() {
    }

    @Override
    public final void onChanged(Resource2 response) {
        LSRewardsWalletViewModel.throwWalletDetailError(response);
    }
}
