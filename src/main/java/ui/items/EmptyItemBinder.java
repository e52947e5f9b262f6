/*
 * Binds EmptyItem placeholder rows to the empty-view layout for the recycler BindingAdapter.
 * isBindable selects it by type, and bind sets nothing, so the row shows the layout exactly as
 * inflated.
 */
package ui.items;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;

import app.databinding6.EmptyViewBinding;

public class EmptyItemBinder extends BindingAdapter.BindingItemBinder {
    public static class EmptyItem {
    }

    @Override
    protected EmptyViewBinding getBinding(LayoutInflater i, ViewGroup p) {
        return EmptyViewBinding.inflate(i, p, false);
    }

    @Override
    protected void bind(ViewDataBinding binding, Object item) {
        bindEmpty((EmptyViewBinding) binding, (EmptyItem) item);
    }

    protected void bindEmpty (EmptyViewBinding binding, EmptyItem item) {
    }

    @Override
    protected int getItemId(Object item) {
        return idOf((EmptyItem) item);
    }

    /**
     * EmptyItem keeps Object's hashCode, so each instance gets its own identity-based id.
     */
    protected int idOf(EmptyItem item) {
        return item.hashCode();
    }

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof EmptyItem;
    }
}
