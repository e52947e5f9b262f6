/*
 * A header and footer list adapter for point-earning offers, tied to the given lifecycle owner. It
 * registers a point-earning view holder built with the shouldHidePrice flag.
 */
package app.search.binding;

import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.common.recycler.HeaderFooterBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder.PointEarningViewHolder;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;

public class PointEarningRecyclerAdapter extends HeaderFooterBindingAdapter<PointEarningOffer> {
    public PointEarningRecyclerAdapter(LifecycleOwner lifecycleOwner, boolean shouldHidePrice) {
        super(lifecycleOwner);
        addItemBinder(new PointEarningViewHolder(shouldHidePrice));
    }
}
