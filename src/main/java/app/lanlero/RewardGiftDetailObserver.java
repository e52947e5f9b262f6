/*
 * Adapts a ResourceMediator observer to an activity: a typed Resource2 change is passed, together
 * with the held activity, to that activity class's static onResourceChanged, while the untyped
 * overload delegates to ResourceObserverAdapter.invokeOnChanged with this observer.
 */
package app.lanlero;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMediator;
import com.fenbetec.mtrmobile.common.network.resource.ResourceObserverAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui.LSTMLDigitalRewardGiftDetailActivity;

public final class RewardGiftDetailObserver implements ResourceMediator.ResourceObserver {
    public final LSTMLDigitalRewardGiftDetailActivity activity;
    
    @Override
    public final void onChanged(Resource2 resource)
    {
        LSTMLDigitalRewardGiftDetailActivity.onResourceChanged(this.activity, resource);
    }

    @Override
    public void onChanged(Object o) {
        ResourceObserverAdapter.invokeOnChanged(this, o);
    }

    public RewardGiftDetailObserver(LSTMLDigitalRewardGiftDetailActivity activity) {
        this.activity = activity;
    }
}
