/*
 * Inflates an empty view for each SimpleItem in a MultiBindingAdapter list; the item has no
 * fields, so binding does nothing.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;

import app.databinding6.EmptyViewBinding;

/**
 * Binder for SimpleItem
 */
public class SimpleAdapter extends MultiBindingAdapter.BindingItemBinder<EmptyViewBinding, SimpleAdapter.SimpleItem> {

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof SimpleItem;
    }

    @Override
    protected EmptyViewBinding getBinding(LayoutInflater inflater, ViewGroup root) {

        return EmptyViewBinding.inflate(inflater, root, false);

    }

    @Override
    protected int getItemId(SimpleItem item) {
        // SimpleItem keeps Object's hashCode, so every instance gets a distinct identity-based id.
        return item.hashCode();
    }

    @Override
    protected void bind(EmptyViewBinding binding, final SimpleItem item) {
        // no need for this one
    }

    /**
     * An empty item without data.
     */
    public static class SimpleItem {

        public SimpleItem() {

        }
    }
}
