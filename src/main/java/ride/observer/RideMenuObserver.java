/*
 * Forwards each resource update from a ResourceMediator to the ride menu fragment's static
 * handler. It passes along the fragment given at construction, so the handler knows which screen
 * to update.
 */
package ride.observer;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.common.network.resource.ResourceMediator;
import com.fenbetec.mtrmobile.lifestyle.menu.ride.view.ui.LSRideMenuFragment;

public final class RideMenuObserver implements ResourceMediator.ResourceObserver {

    public final LSRideMenuFragment fragment;

    public RideMenuObserver(LSRideMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Resource2 it2) {
        LSRideMenuFragment.handleResource(fragment, it2);
    }

}
