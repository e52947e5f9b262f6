/*
 * Forwards each Resource2 delivered by a ResourceMutableLiveData to
 * LSRewardsDetailViewModel.onSSCPUserStatusResult, supplying the view model captured at
 * construction as the first argument.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;

public final class RewardsDetailObserver implements ResourceMutableLiveData.MutableResourceObserver<Object> {
    /**
     * Kept because the static handler takes no receiver, so each callback must name the view model
     * this observer was created for.
     */
    public final LSRewardsDetailViewModel rewardsDetailViewModel;

    public RewardsDetailObserver(LSRewardsDetailViewModel rewardsDetailViewModel) {
        this.rewardsDetailViewModel = rewardsDetailViewModel;
    }

    @Override
    public final void onChanged(Resource2 response) {
        LSRewardsDetailViewModel.onSSCPUserStatusResult(rewardsDetailViewModel, response);
    }
}
