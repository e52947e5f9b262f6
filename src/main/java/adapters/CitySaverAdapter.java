package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.zalvelor.viewModel.ZalveLorViewModel;

import app.databinding6.ZalveLorListItemBinding;
import util.ViewUtils;

/**
 * The city saver card rows: one ZalveLorListItemBinding for each ZalveLorEntryViewModel. A tap on
 * a row reports the entry's position to the OnItemClickListener.
 */
public class CitySaverAdapter extends MultiBindingAdapter<ZalveLorViewModel.ZalveLorEntryViewModel> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public CitySaverAdapter() {
        addItemBinder(new EntryBinder());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private class EntryBinder extends BindingItemBinder<ZalveLorListItemBinding, ZalveLorViewModel.ZalveLorEntryViewModel> {

        @Override
        protected ZalveLorListItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
            return ZalveLorListItemBinding.inflate(inflater, parent, false);
        }

        @Override
        protected void bind(ZalveLorListItemBinding binding, ZalveLorViewModel.ZalveLorEntryViewModel item) {
            binding.setItem(item);
            // The row shows its number from 1, and row 1 keeps no clear icon.
            binding.setPosition(item.position + 1);
            ViewUtils.setOnClickListener(binding.getRoot(), v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item.position);
                }
            });
        }

        @Override
        protected boolean isBindable(Object item) {
            return item instanceof ZalveLorViewModel.ZalveLorEntryViewModel;
        }

        @Override
        protected int getItemId(ZalveLorViewModel.ZalveLorEntryViewModel item) {
            return System.identityHashCode(item);
        }
    }
}
