/*
 * Binds CountItem rows into the home header layout for the recycler BindingAdapter. isBindable
 * selects this binder by type, bind casts and forwards the item to bindCount, and getItemId
 * derives the row id from the item.
 */
package ui.items;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.home.HomeHeaderBaseBinding;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;

public class CountItemBinder extends BindingAdapter.BindingItemBinder {
    public static class CountItem {
        final int count;

        public CountItem(int count) {
            this.count = count;
        }
    }

    @Override
    protected HomeHeaderBaseBinding getBinding(LayoutInflater i, ViewGroup p) {
        return HomeHeaderBaseBinding.inflate(i, p, false);
    }

    @Override
    protected void bind(ViewDataBinding binding, Object item) {
        bindCount((HomeHeaderBaseBinding) binding, (CountItem) item);
    }

    protected void bindCount (HomeHeaderBaseBinding binding, CountItem item) {
        // The count is passed as the label resource id.
        binding.setLabelResId(item.count);
    }
    @Override
    protected int getItemId(Object item) {
        return idOf((CountItem) item);
    }

    /**
     * CountItem does not override hashCode, so this is the identity hash: two items with equal
     * counts generally get different ids.
     */
    protected int idOf(CountItem item) {
        return item.hashCode();
    }

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof CountItem;
    }
}
