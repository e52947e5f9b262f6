package ui.items;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;

import layouts.EmptyBinding;

/**
 * Shows an EmptyItem as a layout with no bound data.
 */
public class EmptyItemBinder extends BindingAdapter.BindingItemBinder {
    public static class EmptyItem {
    }

    @Override
    protected EmptyBinding getBinding(LayoutInflater i, ViewGroup p) {
        return EmptyBinding.inflate(i, p, false);
    }

    @Override
    protected void bind(ViewDataBinding binding, Object item) {
        bindEmpty((EmptyBinding) binding, (EmptyItem) item);
    }

    /**
     * EmptyItem holds no fields, so there is nothing to bind.
     */
    protected void bindEmpty (EmptyBinding binding, EmptyItem item) {
    }

    @Override
    protected int getItemId(Object item) {
        return idOf((EmptyItem) item);
    }

    protected int idOf(EmptyItem item) {
        // Each instance has its own identity hash, so no two items share an id.
        return item.hashCode();
    }

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof EmptyItem;
    }
}
