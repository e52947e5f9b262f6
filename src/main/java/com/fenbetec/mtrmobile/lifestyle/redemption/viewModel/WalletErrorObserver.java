/*
 * Stateless live-data observer whose only work is to pass each changed Resource2 to the static
 * LSRewardsWalletViewModel.reportWalletError, with no filtering on the way.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class WalletErrorObserver implements ResourceMutableLiveData.MutableResourceObserver<Object> {
    public WalletErrorObserver() {
    }

    @Override
    public final void onChanged(Resource2 response) {
        LSRewardsWalletViewModel.reportWalletError(response);
    }
}
