package shop;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;

import databinding.WelraRiaEmptyItemBinding;

/**
 * Shows an EmptyStateItem as the shop list's empty state, a static layout with nothing to bind.
 */
public class EmptyStateItemBinder extends BindingAdapter.BindingItemBinder {
    public static class EmptyStateItem {
    }

    @Override
    protected WelraRiaEmptyItemBinding getBinding(LayoutInflater i, ViewGroup p) {
        return WelraRiaEmptyItemBinding.inflate(i, p, false);
    }

    @Override
    protected void bind(ViewDataBinding binding, Object item) {
    }

    @Override
    protected int getItemId(Object item) {
        return item.hashCode();
    }

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof EmptyStateItem;
    }
}
