/*
 * Binds a header layout whose label comes from the int carried by a ResourceIdItem. isBindable
 * selects items of that type, getBinding inflates the header, and bind hands the int to the
 * binding.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;

import app.home.HomeHeaderBaseBinding;

/**
 * Binder for ResourceIdItem
 */
public class ResourceIdAdapter extends MultiBindingAdapter.BindingItemBinder<HomeHeaderBaseBinding, ResourceIdAdapter.ResourceIdItem> {

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof ResourceIdItem;
    }

    @Override
    protected HomeHeaderBaseBinding getBinding(LayoutInflater inflater, ViewGroup root) {

        return HomeHeaderBaseBinding.inflate(inflater, root, false);
    }

    @Override
    protected int getItemId(ResourceIdItem item) {
        // ResourceIdItem does not override hashCode, so the id is identity-based: two items with
        // the same resId still get different ids.
        return item.hashCode();
    }

    @Override
    protected void bind(HomeHeaderBaseBinding binding, final ResourceIdItem item) {
        // The wrapped int is the header's label string resource.
        binding.setLabelResId(item.resId);
    }

    /**
     * An item wrapping a single int value.
     */
    public static class ResourceIdItem {

        /**
         * Passed unchanged to setLabelResId in bind.
         */
        final int resId;

        public ResourceIdItem(int resId) {
            this.resId = resId;
        }
    }
}
