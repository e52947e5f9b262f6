/*
 * Shows each RouteKey as a header cell titled with its code.
 */
package ui.shop.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.attraction.model.RouteKey;
import app.binding9.ListHeaderCellBinding;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;

public class PlainItemAdapter extends MultiBindingAdapter.BindingItemBinder<ListHeaderCellBinding, RouteKey> {
    @Override
    protected ListHeaderCellBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return ListHeaderCellBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(ListHeaderCellBinding binding, RouteKey item) {
        binding.setTitle(item.code);
    }

    @Override
    protected int getItemId(RouteKey item) {
        // Keys with equal code strings map to the same id.
        return item.code.hashCode();
    }

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof RouteKey;
    }
}
