/*
 * Forwards each Resource2 it receives to the rewards detail activity's static handler, passing the
 * activity instance captured at construction.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMutableLiveData;
import com.fenbetec.mtrmobile.common.network.resource.MutableResourceObserverAdapter;

public final class RewardsDetailObserver implements ResourceMutableLiveData.MutableResourceObserver {
    /**
     * Final and set once, so this observer keeps the activity reachable for as long as the
     * observer itself is reachable.
     */
    public final LSRewardsDetailActivity activity;

    public RewardsDetailObserver(LSRewardsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        LSRewardsDetailActivity.onRewardsChanged(activity, resource);
    }

    @Override
    public void onChanged(Object o) {
        MutableResourceObserverAdapter.invokeOnChanged(this, o);
    }
}
