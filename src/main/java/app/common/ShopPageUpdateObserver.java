/*
 * Adapts the pager's result callback for the all-stations listing. A typed paged result goes to
 * ShopListViewModel.forwardAllStationsResult with the owning model, and an untyped callback is
 * routed through PagedResultDispatcher with this observer.
 */
package app.common;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.pager.LSCMSPagedResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.pager.LSCMSPagerObservable;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.pager.PagedResultDispatcher;

/**
 * Passes paged results on to ShopListViewModel.forwardAllStationsResult.
 */
public final class ShopPageUpdateObserver implements LSCMSPagerObservable.PagedResultObserver {
    /**
     * The view model passed along with every forwarded result.
     */
    public final ShopListViewModel owner;

    public ShopPageUpdateObserver(ShopListViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(LSCMSPagedResource result) {
        ShopListViewModel.forwardAllStationsResult(owner, result);
    }

    @Override
    public void onChanged(Object o) {
        PagedResultDispatcher.dispatch(this, o);
    }
}
