/*
 * Adapts a ResourceMediator observer to a fragment: a typed Resource2 change is passed, together
 * with the fragment, to the fragment class's static onResourceChanged, while the untyped overload
 * delegates to ResourceObserverAdapter.invokeOnChanged with this observer.
 */
package app.lanlero;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMediator;
import com.fenbetec.mtrmobile.common.network.resource.ResourceObserverAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui.LSTMLLanleRoFragment;

public final class LanleRoObserver implements ResourceMediator.ResourceObserver {
    public final LSTMLLanleRoFragment fragment;
    
    @Override
    public final void onChanged(Resource2 resource)
    {
        LSTMLLanleRoFragment.onResourceChanged(this.fragment, resource);
    }

    @Override
    public void onChanged(Object o) {
        ResourceObserverAdapter.invokeOnChanged(this, o);
    }

    public LanleRoObserver(LSTMLLanleRoFragment fragment) {
        this.fragment = fragment;
    }
}
