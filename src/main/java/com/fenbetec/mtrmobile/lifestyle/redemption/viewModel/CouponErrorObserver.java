/*
 * Bridges a resource live-data callback to a static handler, passing each changed Resource2
 * straight to LSRewardsWalletViewModel.reportCouponError; it keeps no state of its own.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class CouponErrorObserver implements ResourceMutableLiveData.MutableResourceObserver<Object> {
    public CouponErrorObserver() {
    }

    @Override
    public final void onChanged(Resource2 response) {
        LSRewardsWalletViewModel.reportCouponError(response);
    }
}
