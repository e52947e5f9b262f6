/*
 * Registers one item binder, for see-all offer rows, with the shared multi-binding adapter so that
 * it can render them.
 */
package app.search.binding;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder.SeeAllOfferViewHolder;

public class BannerBinderAdapter extends MultiBindingAdapter {
    public BannerBinderAdapter() {
        addItemBinder(new SeeAllOfferViewHolder());
    }
}
