/*
 * Binds footer label rows from ValueItem and forwards each row's click to a listener that can be
 * replaced.
 */
package ui.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.home.HomeFooterBaseBinding;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;

import util.ViewUtils;

/**
 * Rows built from ValueItem, whose value is the footer's label string resource.
 */
public class ClickableItemAdapter extends MultiBindingAdapter.BindingItemBinder<HomeFooterBaseBinding, ClickableItemAdapter.ValueItem> {
    public static class ValueItem {
        final int value;

        public ValueItem(int val) {
            value = val;
        }
    }

    /**
     * Public and read at click time by dispatchClick, so swapping it changes what happens for rows
     * already bound; null makes clicks do nothing.
     */
    public View.OnClickListener clickListener;

    public ClickableItemAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected HomeFooterBaseBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return HomeFooterBaseBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(HomeFooterBaseBinding binding, ValueItem item) {
        binding.setLabelResId(item.value);
        ViewUtils.setOnClickListener(binding.getRoot(), v->dispatchClick(v));
    }

    private void dispatchClick(View v){
        if(clickListener != null){
            clickListener.onClick(v);
        }
    }

    @Override
    protected int getItemId(ValueItem item) {
        // ValueItem does not override hashCode, so ids come from object identity; two ValueItems
        // holding the same value are still separate objects with their own hashes.
        return item.hashCode();
    }

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof ValueItem;
    }
}
