/*
 * A multi-binding adapter whose only registered binder is the ride offer promotion binder.
 */
package lifestyle.ride.menu;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;

import app.ride.binders.RideOfferPromotionBinder;

public class SimpleBinderAdapter extends MultiBindingAdapter {

    public SimpleBinderAdapter() {
        super();

        addItemBinder(new RideOfferPromotionBinder());
    }

}
