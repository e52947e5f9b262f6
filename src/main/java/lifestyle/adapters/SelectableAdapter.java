/*
 * Lists SelectableItems with one binder that inflates a data-binding row, binds the item into it
 * and forwards clicks to an optional listener. Selection state lives in each item's
 * ObservableBoolean, which the binding can observe. The adapter itself never changes that state;
 * the listener receives the clicked item and decides what to do.
 */
package lifestyle.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;

import app.databinding2.ItemEarnPointSelectTypeBinding;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import util.ViewUtils;

public class SelectableAdapter extends MultiBindingAdapter<SelectableAdapter.SelectableItem> {

    public  SelectableAdapter(final OnItemClickListener listener) {
        addItemBinder(new BindingItemBinder<ItemEarnPointSelectTypeBinding, SelectableItem>() {
            @Override
            protected boolean isBindable(Object item) {
                return item instanceof SelectableItem;
            }

            @Override
            protected int getItemId(SelectableItem item) {
                // SelectableItem does not override hashCode, so the id comes from the object's
                // identity hash.
                return item.hashCode();
            }

            @Override
            protected ItemEarnPointSelectTypeBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
                return ItemEarnPointSelectTypeBinding.inflate(inflater, parent, false);
            }

            @Override
            protected void bind(ItemEarnPointSelectTypeBinding binding, SelectableItem item) {
                binding.setItem(item);
                // Each bind replaces the row's click listener with one tied to the item now shown,
                // so recycled rows report the right item.
                ViewUtils.setClickListener(binding.getRoot(), v -> handleClick(listener,item,v));
            }

            private static void handleClick(final OnItemClickListener listener, SelectableItem item, View v) {
                // A null listener makes clicks do nothing.
                if(listener != null)listener.onItemClick(item);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(SelectableItem item);
    }

    public static class SelectableItem {
        public final ObservableBoolean selected = new ObservableBoolean(false);
        public int position;
        public String label;
        /**
         * Position and label are stored as given, and selected always starts false.
         */
        public SelectableItem(int position, String label) {
            this.position = position;
            this.label = label;
            this.selected.set(false);
        }
    }
}
