/*
 * Forwards each Resource2 it receives to the wallet list fragment's static handler, passing the
 * fragment instance captured at construction rather than an activity.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMediator;
import com.fenbetec.mtrmobile.common.network.resource.ResourceObserverAdapter;

public final class RewardsWalletListObserver implements ResourceMediator.ResourceObserver {
    public final LSRewardsWalletListFragment fragment;

    public RewardsWalletListObserver(LSRewardsWalletListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Resource2 resource) {
        LSRewardsWalletListFragment.onWalletChanged(fragment, resource);
    }

    @Override
    public void onChanged(Object o) {
        // Object-typed events are handed to the adapter with this observer rather than handled in
        // this class.
        ResourceObserverAdapter.invokeOnChanged(this, o);
    }
}
