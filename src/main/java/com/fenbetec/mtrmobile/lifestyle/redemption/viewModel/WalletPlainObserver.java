/*
 * Holds no state: every typed Resource2 change goes straight to the static
 * LSRewardsWalletViewModel.reportCouponDetailError, and untyped changes go through
 * ResourceObserverHelper.notifyUnchecked.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceObserverHelper;

public final class WalletPlainObserver implements ResourceLiveData2.ResourceObserver {

    @Override
    public final void onChanged(Resource2 resource2) {
        LSRewardsWalletViewModel.reportCouponDetailError(resource2);
    }

    @Override
    public void onChanged(Object value) {
        ResourceObserverHelper.notifyUnchecked(this, value);
    }
}
