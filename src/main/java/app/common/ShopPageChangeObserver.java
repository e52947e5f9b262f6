/*
 * Adapts the pager's result callback to the shop list view model. A typed paged result is
 * forwarded straight to ShopListViewModel.forwardShopsResult together with the owning model. An
 * untyped onChanged call is handed to PagedResultDispatcher along with this observer.
 */
package app.common;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.pager.LSCMSPagedResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.pager.LSCMSPagerObservable;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.pager.PagedResultDispatcher;

/**
 * Passes paged shop results on to ShopListViewModel.
 */
public final class ShopPageChangeObserver implements LSCMSPagerObservable.PagedResultObserver {
    /**
     * The view model that receives each forwarded result; it is fixed at construction.
     */
    public final ShopListViewModel owner;


    public ShopPageChangeObserver(ShopListViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(LSCMSPagedResource result) {
        ShopListViewModel.forwardShopsResult(owner, result);
    }

    @Override
    public void onChanged(Object o) {
        PagedResultDispatcher.dispatch(this, o);
    }
}
