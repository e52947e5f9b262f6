/*
 * A RecyclerView adapter for a mixed item list, which picks for each item the first registered
 * ItemBinder whose isBindable accepts it. That binder supplies the view type (its hashCode), the
 * stable id, and the creation and binding of view holders, so getItemViewType, onCreateViewHolder
 * and onBindViewHolder all search the same binder list. Subclasses register binders with
 * addItemBinder and push lists through a setItems variant; the variants differ in how changes are
 * announced. Static-layout binders let a fixed binding or layout appear as one item, and each
 * binding holder gets the lifecycle owner.
 */
package com.fenbetec.mtrmobile.common.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiBindingAdapter<T> extends RecyclerView.Adapter<MultiBindingAdapter.ItemViewHolder> {
    /**
     * Searched in order; the first binder accepting an item wins, so a broad binder added earlier
     * hides later ones.
     */
    private List<ItemBinder> itemBinders = new ArrayList<>(1);
    /**
     * Holds the reference passed to setItems, not a copy.
     */
    protected List<? extends T> items = new ArrayList<>(0);
    protected LifecycleOwner lifecycleOwner;

    public MultiBindingAdapter() {
        // Stable ids come from getItemId(T), which needs a binder for every item.
        this.setHasStableIds(true);
    }

    public T getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        @SuppressWarnings("UnnecessaryLocalVariable")
        T item = items.get(position);
        return getItemId(item);
    }

    /**
     * For example, a class name hashing to 7 with binder id 5 gives (7 << 32) + 5 = 30064771077;
     * with no accepting binder an AssertionError is thrown.
     */
    protected long getItemId(T item) {
        for (ItemBinder itemBinder : itemBinders) {
            if (itemBinder.isBindable(item)) {
                // Class name hash in the upper bits keeps ids of different item types apart
                return (((long) item.getClass().getSimpleName().hashCode()) << 32) + itemBinder.getItemId(item);
            }
        }
        throw new AssertionError("No itemBinder was found for item " + item.getClass().getSimpleName());
    }

    @Override
    public int getItemViewType(int position) {
        @SuppressWarnings("UnnecessaryLocalVariable")
        T item = items.get(position);
        return getItemViewType(item);
    }

    /**
     * onCreateViewHolder maps this hashCode back to its binder; a binder replaced by a new
     * instance gets a new view type.
     */
    protected int getItemViewType(T item) {
        for (ItemBinder itemBinder : itemBinders) {
            if (itemBinder.isBindable(item)) {
                return itemBinder.hashCode();
            }
        }
        throw new AssertionError("No itemBinder was found for item " + item.getClass().getSimpleName());
    }

    protected void setItems(List<? extends T> items) {
        // A null list clears the current one, or does nothing if it is already empty; any other
        // list replaces it and everything is redrawn.
        if (items == null) {
            if (this.items.size() == 0) {
                return;
            }
        }
        if (items != null) {
            this.items = items;
        } else {
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    protected void setItems(List<? extends T> items, ItemDiffer<T> itemDiffer) {
        // The diff compares a copy of the old items before they are replaced, so only the changed
        // positions are announced.
        ArrayList<T> currentItems = new ArrayList<>(this.items);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(itemDiffer.calculateDiff(new ArrayList<T>(currentItems), items));
        if (items == null) {
            if (this.items.size() == 0) {
                return;
            }
        }
        if (items != null) {
            this.items = items;
        } else {
            this.items.clear();
        }
        diffResult.dispatchUpdatesTo(this);
    }

    protected void setItemsNoFlashing(List<? extends T> items) {
        if (items == null) {
            if (this.items.size() == 0) {
                return;
            }
        }
        int oldSize = this.items.size();
        if (items != null) {
            this.items = items;
        } else {
            this.items.clear();
        }
        // The positions both lists hold are announced as changed, the rest as inserted or
        // removed.
        notifyItemRangeChanged(0, Math.min(oldSize, this.items.size()));
        // For example, 3 old and 5 new items give positions 0-2 changed and 2 inserted at 3; 5 old
        // and 3 new give 0-2 changed and 2 removed from 3.
        if (this.items.size() > oldSize) {
            notifyItemRangeInserted(oldSize, this.items.size() - oldSize);
        } else if (this.items.size() < oldSize) {
            notifyItemRangeRemoved(this.items.size(), oldSize - this.items.size());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder viewHolder = null;
        // viewType came from a binder's hashCode; binding holders get the lifecycle owner so
        // LiveData in their layouts can be observed.
        for (ItemBinder itemBinder : itemBinders) {
            if (itemBinder.hashCode() == viewType) {
                viewHolder = itemBinder.getViewHolder(LayoutInflater.from(parent.getContext()), parent);
                if (viewHolder instanceof BindingViewHolder) {
                    BindingViewHolder bindingViewHolder = (BindingViewHolder) viewHolder;
                    bindingViewHolder.bindLifecycleOwner(lifecycleOwner);
                }
                return viewHolder;
            }
        }
        throw new AssertionError("No itemBinder was found for viewType " + viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
        // getItem gives null for out-of-range positions, so those fail here as well.
        T item = getItem(position);
        if (item == null) {
            throw new AssertionError("Item at position " + position + " is null");
        }
        for (ItemBinder itemBinder : itemBinders) {
            if (itemBinder.isBindable(item)) {
                itemBinder.bind(viewHolder, item);
                return;
            }
        }
        throw new AssertionError("No itemBinder was found for item " + item.getClass().getSimpleName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected void addItemBinder(ItemBinder itemBinder) {
        itemBinders.add(itemBinder);
    }

    protected void removeItemBinder(ItemBinder itemBinder) {
        if (itemBinder != null) {
            itemBinders.remove(itemBinder);
        }
    }

    /**
     * Accepts only that exact binding object and returns the same binding for every holder it
     * creates; bind does nothing.
     */
    protected static <T extends ViewDataBinding> BindingItemBinder<T, Object> createItemBinderForStaticLayout(final T staticBinding) {
        return new BindingItemBinder<T, Object>() {

            @Override
            protected int getItemId(Object item) {
                return item.hashCode();
            }

            @Override
            protected boolean isBindable(Object item) {
                return item == staticBinding;
            }

            @Override
            protected void bind(T binding, Object item) {
            }

            @Override
            protected T getBinding(LayoutInflater inflater, ViewGroup parent) {
                // A view can have only one parent, so its root is detached from where it was last
                // attached before reuse.
                if (staticBinding.getRoot().getParent() instanceof ViewGroup) {
                    ((ViewGroup) staticBinding.getRoot().getParent()).removeView(staticBinding.getRoot());
                }
                return staticBinding;
            }
        };
    }

    /**
     * Matches one given object by identity and inflates a fresh layout each time; bind does
     * nothing, so the layout shows no item data.
     */
    protected static BindingItemBinder<ViewDataBinding, Object> createItemBinderForStaticLayout(final int currenItemLayout, final Object item) {
        return new BindingItemBinder<ViewDataBinding, Object>() {

            @Override
            protected int getItemId(Object item) {
                return item.hashCode();
            }

            @Override
            protected boolean isBindable(Object pojo) {
                return pojo == item;
            }

            @Override
            protected void bind(ViewDataBinding binding, Object item) {
            }

            @Override
            protected ViewDataBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
                return DataBindingUtil.inflate(inflater, currenItemLayout, parent, false);
            }
        };
    }

    /**
     * Applies only to holders created afterwards.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public static class BindingViewHolder<T extends ViewDataBinding> extends ItemViewHolder {
        public final T binding;

        public BindingViewHolder(T binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindLifecycleOwner(LifecycleOwner lifecycleOwner) {
            this.binding.setLifecycleOwner(lifecycleOwner);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View view) {
            super(view);
        }
    }

    public abstract static class ItemBinder<V extends ItemViewHolder, U> {
        protected abstract int getItemId(U item);
        protected abstract boolean isBindable(Object item);
        protected abstract void bind(V v, U item);
        protected abstract V getViewHolder(LayoutInflater inflater, ViewGroup parent);
    }

    public abstract static class BindingItemBinder<T extends ViewDataBinding, U> extends ItemBinder<BindingViewHolder<T>, U> {
        /**
         * Adapter position of the holder most recently bound, set before each subclass bind call.
         */
        public int position;

        protected abstract void bind(T binding, U item);
        protected abstract T getBinding(LayoutInflater inflater, ViewGroup parent);

        @Override
        protected void bind(BindingViewHolder<T> vBindingViewHolder, U item) {
            T binding = vBindingViewHolder.binding;
            position = vBindingViewHolder.getAdapterPosition();
            this.bind(binding, item);
            // Applies the new values to the views now rather than on the next frame.
            binding.executePendingBindings();
        }

        @SuppressWarnings("unchecked")
        @Override
        protected BindingViewHolder<T> getViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
            T binding = getBinding(layoutInflater, parent);
            return new BindingViewHolder<T>(binding);
        }
    }

    public interface ItemDiffer<T> {
        DiffUtil.Callback calculateDiff(List<? extends T> oldList, List<? extends T> newList);
    }

    public static <V> void setAdapter(RecyclerView recyclerView, MultiBindingAdapter<V> adapter, List<V> content) {
        // The adapter is reattached only when it differs; null content leaves the items as they
        // are.
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
        if (adapter != null) {
            if (content != null) {
                adapter.setItems(content);
            }
        }
    }
}
