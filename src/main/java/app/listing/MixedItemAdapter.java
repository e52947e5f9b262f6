/*
 * Base RecyclerView adapter whose subclasses supply, per position, an item and a view type that
 * doubles as the layout resource to inflate. Each new holder gets the click listener chosen for
 * its type on its root view, and binding hands the item and position to ListItemViewHolder.
 */
package app.listing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MixedItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @NonNull
    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View.OnClickListener listener = getItemClickListener(viewType);

        // viewType is passed as the layout id, so getItemType must return a layout resource.
        final ViewDataBinding binding = DataBindingUtil.inflate(
                inflater, viewType, parent, false);
        binding.getRoot().setOnClickListener(listener);
        return new ListItemViewHolder(binding);
    }

    /**
     * Binds the item of the position; subclasses override it and call super.
     */
    public void bindViewHolder(ListItemViewHolder holder, int position) {
        holder.bind(getItem(position), position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder came from onCreateViewHolder above.
        bindViewHolder((ListItemViewHolder) holder, position);
    }

    protected abstract View.OnClickListener getItemClickListener(int viewType);
    protected abstract Object getItem(int position);
    protected abstract int getItemType(int position);
}
