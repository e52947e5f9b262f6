package com.fenbetec.mtrmobile.common.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each item goes to the first registered ItemBinder whose isBindable accepts it, so registration
 * order decides overlaps. The binder's hashCode serves as the view type.
 */
public abstract class BindingAdapter extends RecyclerView.Adapter {
    /**
     * Adapter owned reference to the lifecycle owner for the DataBinding framework.
     */
    protected LifecycleOwner lifecycleOwner;

    /**
     * List of items to bind into the view holders.
     */
    protected List<Object> items = new ArrayList<>(0);

    /**
     * List of ItemBinder available for this adapter to handle.
     */
    private List<ItemBinder> itemBinders = new ArrayList<>(1);

    public BindingAdapter() {
        // setHasStableIds throws if the adapter already has observers, so it must run before the
        // adapter is attached.
        super();

        // We have unique item IDs and can set this to true.
        setHasStableIds(true);
    }

    /**
     * Create a specialized ItemBinder for the purpose of adding static views.
     *
     * @param dataBinding target static DataBinding
     * @param <T>         inferred runtime type of dataBinding
     * @return instantiated BindingItemBinder that binds dataBinding view
     */
    protected static <T extends ViewDataBinding> BindingItemBinder createItemBinderForStaticLayout(T dataBinding) {
        // This binder hands out the same binding instance for every view holder it creates.
        return new BindingItemBinder() {
            @Override
            protected ViewDataBinding getBinding(LayoutInflater inflater, ViewGroup parent) {

                // If we use a static layout we should remove it from a pre-existing parent if there is one!
                if (null != dataBinding.getRoot().getParent()) {
                    // A View can have only one parent. Reusing the root for a new holder while it
                    // is still attached elsewhere would make RecyclerView's addView throw
                    // IllegalStateException.
                    if (dataBinding.getRoot().getParent() instanceof ViewGroup) {
                        ((ViewGroup) dataBinding.getRoot().getParent()).removeView(dataBinding.getRoot());
                    }
                }

                return dataBinding;
            }

            @Override
            protected boolean isBindable(Object item) {
                // Identity match: only this exact binding object placed in items is bound here.
                return item == dataBinding;
            }

            @Override
            protected int getItemId(Object item) {
                return item.hashCode();
            }

            @Override
            protected void bind(ViewDataBinding binding, Object item) {
                // No-op - No DataBinding needed.
            }
        };
    }

    public static <V> void setAdapter(RecyclerView view, BindingAdapter adapter, List<V> items) {
        // The adapter is replaced only when it differs, which keeps RecyclerView state across
        // rebinds. Null items leave the current data unchanged.
        if (view.getAdapter() != adapter) {
            view.setAdapter(adapter);
        }

        if (null != adapter && null != items) {
            adapter.setItems((List<Object>) items);
        }
    }

    protected void addItemBinder(ItemBinder<?> itemBinder) {
        itemBinders.add(itemBinder);
    }

    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing. onBindViewHolder turns that null
        // into an AssertionError.
        return (position < 0 || position >= items.size()) ? null : items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stable id of an item, combining the hash of its class name with the id given by its ItemBinder.
     *
     * @param item item to query for an id.
     * @return the stable id of the item.
     */
    @SuppressWarnings("rawtypes")
    protected long getItemId(Object item) {
        for (ItemBinder itemBinder : itemBinders) {
            if (itemBinder.isBindable(item)) {
                // The class-name hash fills the high 32 bits and the binder's id is added below
                // it. For example, name hash 2 and binder id 5 give 0x0000000200000005. Items of
                // different classes with equal binder ids therefore get different ids.
                return (((long) item.getClass().getSimpleName().hashCode()) << 32) + itemBinder.getItemId(item);
            }
        }

        //Something went horribly wrong because this view type will not be recycled!!!
        throw new AssertionError("No itemBinder was found for item " + item.getClass().getSimpleName());
    }

    @SuppressWarnings("rawtypes")
    protected int getItemViewType(Object item) {
        for (ItemBinder itemBinder : itemBinders) {
            if (itemBinder.isBindable(item)) {
                // Each binder instance is its own view type, and onCreateViewHolder maps the type
                // back by comparing hashCode.
                return itemBinder.hashCode();
            }
        }

        //Something went horribly wrong because this view type will not be recycled!!!
        throw new AssertionError("No itemBinder was found for item " + item.getClass().getSimpleName());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder is a BaseViewHolder because onCreateViewHolder creates only those.
        onBindViewHolder((BaseViewHolder) holder, position);
    }

    protected void removeItemBinder(ItemBinder<?> itemBinder) {
        if (itemBinder == null) {
            return;
        }

        // After removal, no item may still need this binder, or the next bind or id lookup throws
        // AssertionError.
        itemBinders.remove(itemBinder);
    }

    /**
     * Set the adapter's data set from a list of items.
     *
     * @param items new data set, or null to clear it
     */
    protected void setItems(final List<Object> items) {
        // Passing null while already empty skips the notify.
        if (items == null && this.items.size() == 0) {
            return; //Ignore this because the data set is already empty.
        }

        //Swap the new data set!
        if (null != items) {
            // The list is held by reference. A later null clears this same list in place.
            this.items = items;
        } else {
            this.items.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * Swaps the data set and notifies a range change instead of a full data set change.
     */
    protected void setItemsNoFlashing(final List<Object> items) {
        if (items == null && this.items.size() == 0) {
            return; //Ignore this because the data set is already empty.
        }
        final int oldSize = this.items.size();

        //Swap the new data set!
        if (null != items) {
            this.items = items;
        } else {
            this.items.clear();
        }

        // The positions both lists hold are reported as changed, so existing holders rebind in
        // place instead of a full refresh; the rest are reported as inserted or removed.
        notifyItemRangeChanged(0, Math.min(oldSize, this.items.size()));
        if (this.items.size() > oldSize) {
            notifyItemRangeInserted(oldSize, this.items.size() - oldSize);
        } else if (this.items.size() < oldSize) {
            notifyItemRangeRemoved(this.items.size(), oldSize - this.items.size());
        }
    }

    /**
     * Set the lifecycle owner for the adapter.
     *
     * @param lifecycleOwner the lifecycle owner the DataBinding framework will bind lifecycles with.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Applies only to holders created afterwards, since it is bound in onCreateViewHolder.
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Create a specialized ItemBinder for the purpose of adding static views.
     *
     * @param layoutId           layout to be added statically
     * @param staticObjectToBind A static object added for equality.
     * @return instantiated BindingItemBinder that binds layoutId
     */
    protected static BindingItemBinder createItemBinderForStaticLayout(final int layoutId, final Object staticObjectToBind) {
        // Unlike the binding overload, this binder inflates a fresh binding for each view holder.
        return new BindingItemBinder() {
            @Override
            protected boolean isBindable(Object item) {
                return item == staticObjectToBind;
            }

            @Override
            protected int getItemId(Object item) {
                return item.hashCode(); // Since it's a static view.
            }

            @Override
            protected void bind(ViewDataBinding binding, Object item) {
                // No-op - No DataBinding needed.
            }

            @Override
            protected ViewDataBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
                // attachToParent is false because RecyclerView attaches holder views itself.
                return DataBindingUtil.inflate(inflater, layoutId, parent, false);
            }
        };
    }

    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        final Object item = getItem(position);


        if (item == null) {
            throw new AssertionError("Item at position " + position + " is null");
        }

        for (ItemBinder itemBinder : itemBinders) {
            if (itemBinder.isBindable(item)) {
                itemBinder.bind(holder, item);
                return;
            }
        }

        //Something went horribly wrong because this view type will not be recycled!!!
        throw new AssertionError("No itemBinder was found for item " + item.getClass().getSimpleName());
    }

    @SuppressWarnings("rawtypes")
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        for (ItemBinder itemBinder : itemBinders) {
            // A holder can only be created for a view type whose binder is still registered.
            if (itemBinder.hashCode() == viewType) {
                //Create the appropriate ViewHolder.
                final BaseViewHolder viewHolder = itemBinder.getViewHolder(LayoutInflater.from(parent.getContext()), parent);

                // bind the lifecycle owner if we have a DataBinding viewholder
                if (viewHolder instanceof DataBindingViewHolder) {
                    ((DataBindingViewHolder) viewHolder).bindLifecycleOwner(lifecycleOwner);
                }

                return viewHolder;
            }
        }

        throw new AssertionError("No itemBinder was found for viewType " + viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Unlike getItem, an out-of-range position throws IndexOutOfBoundsException here.
        return getItemViewType(items.get(position));
    }

    @SuppressWarnings("unchecked")
    protected void setItems(final List<Object> items, final DiffCallbackFactory callbackFactory) {
        // The factory gets a copy of the old contents, taken before the swap.
        final List<Object> oldItems = new ArrayList<>(this.items);

        final DiffUtil.Callback callback = callbackFactory.calculateDiff(new ArrayList<>(oldItems), items);

        // The diff runs synchronously on the calling thread.
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        //Swap the new data set!
        if (items == null && this.items.size() == 0){
            return; //Ignore this because the data set is already empty.
        }

        if (null != items) {
            this.items = items;
        } else {
            this.items.clear();
        }

        // Dispatch happens after the swap, so RecyclerView sees the new list when it queries
        // counts and items.
        result.dispatchUpdatesTo(this);
    }

    @Override
    public long getItemId(int position) {
        return getItemId(items.get(position));
    }

    public interface DiffCallbackFactory {
        /**
         * newItems may be null, meaning the list is being cleared.
         */
        DiffUtil.Callback calculateDiff(@NonNull List<Object> oldItems, @Nullable List<Object> newItems);
    }

    public static class DataBindingViewHolder<VM extends ViewDataBinding> extends BaseViewHolder {
        public final VM binding;

        public DataBindingViewHolder(@NonNull VM binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindLifecycleOwner(LifecycleOwner lifecycleOwner) {
            this.binding.setLifecycleOwner(lifecycleOwner);
        }
    }

    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View view) {
            super(view);
        }
    }

    /**
     * getItemId must return the same key for the same item across data changes, because ids are
     * declared stable.
     */
    public static abstract class ItemBinder<T> {
        //A Key used by the adapter to build the stable item id
        protected abstract int getItemId(T item);

        protected abstract boolean isBindable(Object item);

        protected abstract void bind(BaseViewHolder viewHolder, T item);

        protected abstract BaseViewHolder getViewHolder(LayoutInflater inflater, ViewGroup parent);
    }

    /**
     * ItemBinder derived class to handle creation of bound OBJECTs.
     *
     * @param <VM> contained DataBinding type of the view holders.
     */
    public static abstract class BindingItemBinder<VM extends ViewDataBinding, T> extends ItemBinder<T> {

        /**
         * Overwritten on every bind and shared by all items of this binder, so it holds the last
         * bound adapter position. It can be NO_POSITION (-1) while a layout is pending.
         */
        public int position;

        @Override
        protected void bind(BaseViewHolder viewHolder, T item) {
            // Unchecked cast because we're returning the derived type.
            @SuppressWarnings("unchecked") DataBindingViewHolder<VM> holder = (DataBindingViewHolder<VM>) viewHolder;
            bind(holder, item);
        }

        protected void bind(DataBindingViewHolder<VM> holder, T object) {
            VM dataBinding = holder.binding;
            position = holder.getAdapterPosition();
            bind(dataBinding, object);

            // Forces bound values into the views now, so measurement uses them instead of waiting
            // for the next frame.
            dataBinding.executePendingBindings();
        }

        protected abstract void bind(VM dataBinding, T object);

        @Override
        protected DataBindingViewHolder<VM> getViewHolder(LayoutInflater inflater, ViewGroup parent) {
            VM dataBinding = getBinding(inflater, parent);
            return new DataBindingViewHolder<>(dataBinding);
        }

        protected abstract VM getBinding(LayoutInflater inflater, ViewGroup parent);
    }
}
