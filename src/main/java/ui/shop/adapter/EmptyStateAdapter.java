/*
 * Shows a fixed empty-state row for any EmptyItem; bind sets nothing because the item carries no
 * data.
 */
package ui.shop.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import databinding.WelraRiaEmptyItemBinding;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;

public class EmptyStateAdapter extends MultiBindingAdapter.BindingItemBinder<WelraRiaEmptyItemBinding, EmptyStateAdapter.EmptyItem> {

    @Override
    protected WelraRiaEmptyItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return WelraRiaEmptyItemBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(WelraRiaEmptyItemBinding binding, EmptyItem item) {
    }

    @Override
    protected int getItemId(EmptyItem item) {
        // EmptyItem has no fields and no hashCode override, so each instance's id comes from its
        // identity hash.
        return item.hashCode();
    }

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof EmptyItem;
    }

    public static class EmptyItem {
    }
}
