/*
 * Connects a ResourceLiveData2 stream to the rewards detail activity. Typed Resource2 updates go
 * to the activity's static handleRewardStatus handler. Untyped values go to
 * ResourceObserverHelper.notifyUnchecked with this observer.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceLiveData2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceObserverHelper;

// Forwards resource updates to the rewards detail screen.
public final class LSRewardsDetailResourceObserver implements ResourceLiveData2.ResourceObserver {
    /**
     * The activity whose reward status handler receives each typed update.
     */
    public final LSRewardsDetailActivity activity;

    public LSRewardsDetailResourceObserver(LSRewardsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        LSRewardsDetailActivity.handleRewardStatus(this.activity, resource);
    }

    @Override
    public void onChanged(Object value) {
        // The observer itself is passed with the raw value, so the helper can call back into it.
        ResourceObserverHelper.notifyUnchecked(this, value);
    }
}
