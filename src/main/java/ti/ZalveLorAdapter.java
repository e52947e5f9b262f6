package ti;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorViewModel2;

import app.binding8.ZalveLorListItemBinding;

/**
 * The City Saver registration list: one ZalveLorListItemBinding row for each ZalveLorItemViewModel. The row's
 * remove icon reports the row's current position to the ItemActionListener.
 */
public class ZalveLorAdapter extends BindingAdapter {

    public interface ItemActionListener {
        void onItemAction(int position);
    }

    private ItemActionListener itemActionListener;

    public ZalveLorAdapter() {
        addItemBinder(new ZalveLorItemBinder());
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    private class ZalveLorItemBinder
            extends BindingItemBinder<ZalveLorListItemBinding, ZalveLorViewModel2.ZalveLorItemViewModel> {

        @Override
        protected ZalveLorListItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
            return ZalveLorListItemBinding.inflate(inflater, parent, false);
        }

        @Override
        protected void bind(ZalveLorListItemBinding binding, ZalveLorViewModel2.ZalveLorItemViewModel item) {
            binding.setViewModel(item);
            binding.setPosition(position);
            binding.iconImage.setOnClickListener(view -> {
                // The position is read at the click, since rows above may have been removed since the bind.
                int current = items.indexOf(item);
                if (itemActionListener != null && current >= 0) {
                    itemActionListener.onItemAction(current);
                }
            });
        }

        @Override
        protected boolean isBindable(Object item) {
            return item instanceof ZalveLorViewModel2.ZalveLorItemViewModel;
        }

        @Override
        protected int getItemId(ZalveLorViewModel2.ZalveLorItemViewModel item) {
            return System.identityHashCode(item);
        }
    }
}
