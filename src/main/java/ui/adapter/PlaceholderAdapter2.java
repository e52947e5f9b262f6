/*
 * Shows a fixed indicator layout for every PlaceholderItem in a MultiBindingAdapter list; the item
 * carries no data, so nothing is bound to it.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;

import databinding.HomeExternalAppIndicatorBinding;

/**
 * Binder for PlaceholderItem
 */
public class PlaceholderAdapter2 extends MultiBindingAdapter.BindingItemBinder<HomeExternalAppIndicatorBinding, PlaceholderAdapter2.PlaceholderItem> {

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof PlaceholderItem;
    }

    @Override
    protected HomeExternalAppIndicatorBinding getBinding(LayoutInflater inflater, ViewGroup root) {

        return HomeExternalAppIndicatorBinding.inflate(inflater, root, false);

    }

    @Override
    protected int getItemId(PlaceholderItem item) {
        // PlaceholderItem keeps Object's hashCode, so each instance gets its own identity-based
        // id.
        return item.hashCode();
    }

    @Override
    protected void bind(HomeExternalAppIndicatorBinding binding, final PlaceholderItem item) {
        // no need for this one
    }

    /**
     * An empty placeholder item.
     */
    public static class PlaceholderItem {

        public PlaceholderItem() {

        }
    }
}
