/*
 * Holds one inflated data-binding layout per row and tags its root view with the row's item and
 * position.
 */
package app.listing;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;

public class ListItemViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    ListItemViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(Object data, int positionIndex) {
        binding.getRoot().setTag(data);
        // The position goes under a keyed tag, leaving the plain tag for the item itself.
        binding.getRoot().setTag(R.string.Exit_tag_key, positionIndex);
        binding.executePendingBindings();
    }
}
