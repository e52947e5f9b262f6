/*
 * Serves as a base RecyclerView adapter whose view type is the layout resource id itself.
 * Subclasses give the layout, the data object and the click listener for each position.
 * onCreateViewHolder inflates that layout through data binding, attaches the listener to its root
 * and wraps it in an IndexViewHolder, and onBindViewHolder hands the item and position to the
 * holder. IndexDefaultDecorator also reads items through getObjForPosition.
 */
package com.fenbetec.mtrmobile.indexDisplay;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.IndexViewHolder;

public abstract class IndexBaseAdapter extends RecyclerView.Adapter<IndexViewHolder> {
    @Override
    public @NonNull IndexViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View.OnClickListener listener = getOnClickListener(layoutId);

        // attachToRoot is false because RecyclerView attaches the view itself; parent only
        // supplies layout params.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        // The listener is chosen per layout id, so every row of the same layout shares it.
        binding.getRoot().setOnClickListener(listener);

        return new IndexViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull IndexViewHolder holder, int position) {
        Object item = getObjForPosition(position);

        holder.bind(item, position);
    }

    @Override
    public int getItemViewType(int position) {
        return getLayoutIdForPosition(position);
    }

    /**
     * Returns the respective layout id for a given position
     */
    @LayoutRes protected abstract int getLayoutIdForPosition(int position);

    /**
     * Gets the respective data object for the given position
     */
    protected abstract Object getObjForPosition(int position);

    /**
     * Gets the on click handler for the given layout id
     */
    protected abstract View.OnClickListener getOnClickListener(@LayoutRes int layoutId);
}
