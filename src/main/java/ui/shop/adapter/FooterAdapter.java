/*
 * Adds a single footer row, recognised by identity with footerMarker, whose container click goes
 * to the listener given at construction.
 */
package ui.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.lifestyle.CellLsAllStationsBinding;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;

import util.ViewUtils;

public class FooterAdapter extends MultiBindingAdapter.BindingItemBinder<CellLsAllStationsBinding, Object> {
    // Marker item that identifies the footer row
    public static final Object footerMarker = new Object();
    private View.OnClickListener clickListener;

    public FooterAdapter(View.OnClickListener listener){
        clickListener = listener;
    }
    @Override
    protected CellLsAllStationsBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return CellLsAllStationsBinding.inflate(inflater, parent, false);
    }


    @Override
    protected void bind(CellLsAllStationsBinding binding, Object item) {
        // Only the container gets the listener, not the whole root.
        ViewUtils.setOnClickListener(binding.container, clickListener);
    }

    @Override
    protected int getItemId(Object item) {
        // The only bindable item is footerMarker, so this is always that object's hash and the row
        // keeps one stable id.
        return item.hashCode();
    }

    @Override
    protected boolean isBindable(Object item) {
        return item == footerMarker;
    }
}
