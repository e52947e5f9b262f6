/*
 * A multi-binding list adapter that registers a point-earning view holder as an item binder when
 * it is built.
 */
package app.search.binding;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder.PointEarningViewHolder;

public class LifestyleRecyclerAdapter extends MultiBindingAdapter {

    public LifestyleRecyclerAdapter() {
        PointEarningViewHolder pointEarningViewHolder = new PointEarningViewHolder();
        addItemBinder(pointEarningViewHolder);
    }

}
