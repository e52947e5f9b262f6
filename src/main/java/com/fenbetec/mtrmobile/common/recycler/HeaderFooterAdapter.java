package com.fenbetec.mtrmobile.common.recycler;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * items is rebuilt as header binding, then content, then footer binding. The bindings themselves
 * act as items and are matched by identity through static-layout binders.
 */
public abstract class HeaderFooterAdapter extends BindingAdapter {

    private ViewDataBinding headerViewBinding = null;
    private List<Object> content = new ArrayList<>(0);
    private ViewDataBinding footerViewBinding = null;

    private BindingAdapter.ItemBinder<?> lastHeaderBinder;
    private BindingAdapter.ItemBinder<?> lastFooterBinder;

    public HeaderFooterAdapter(LifecycleOwner lifecycleOwner) {
        super();
        // Ensure we have an appropriate LifecycleOwner
        setLifecycleOwner(lifecycleOwner);
    }

    private void rebuildItems() {

        //Using the footer and header.
        final List<Object> items = new ArrayList<>(((null != headerViewBinding ? 1 : 0))
                + content.size()
                + ((null != footerViewBinding ? 1 : 0)));

        //Append the header.
        if (null != headerViewBinding) {
            items.add(headerViewBinding);
        }

        //Append the actual content
        items.addAll(content);

        //Append the footer
        if (null != footerViewBinding) {
            items.add(footerViewBinding);
        }

        // Always passes a new non-null list, so the full notifyDataSetChanged path is taken.
        super.setItems(items);
    }

    /**
     * Sets the RecyclerView's adapter and its content.
     *
     * @param view the RecyclerView to attach the adapter to.
     */
    public static <V> void setAdapter(RecyclerView view, HeaderFooterAdapter adapter, List<V> items) {
        if (view.getAdapter() != adapter) {
            view.setAdapter(adapter);
        }

        if (null != adapter && null != items) {
            adapter.setContent((List<Object>) items);
        }
    }

    /**
     * Set the content shown between header and footer.
     *
     * @param items content items, or null for no content.
     */
    public void setContent(List<Object> items) {
        // Content is copied, so later changes to the caller's list do not reach the adapter.
        content.clear();

        if (null != items) {
            content.addAll(items);
        }

        rebuildItems();
    }

    /**
     * Sets and binds the recycler views footer views. This footer view will not update its content.
     *
     * @param view binding to present as footer.
     */
    public void setFooter(ViewDataBinding view) {
        //remove last view if there was one before
        if (null != lastFooterBinder) {
            // The old binder is removed, so the previous footer binding no longer matches any
            // item.
            removeItemBinder(lastFooterBinder);
        }

        this.footerViewBinding = view;

        if (null != view) {
            // Each new binder is a new view type. Items are rebuilt below so the footer appears.
            lastFooterBinder = createItemBinderForStaticLayout(view);
            addItemBinder(lastFooterBinder);
        }

        rebuildItems();
    }

    /**
     * Sets and binds the RecyclerView's Header view. Header view will not update its content.
     *
     * @param view binding to present as header.
     */
    public void setHeader(ViewDataBinding view) {
        //remove last view if there was one before
        if (lastHeaderBinder != null) {
            // The old binder is removed, so the previous header binding no longer matches any
            // item.
            removeItemBinder(lastHeaderBinder);
        }

        this.headerViewBinding = view;
        if (null != view) {
            // As with the footer, items are rebuilt below so the header appears.
            lastHeaderBinder = createItemBinderForStaticLayout(view);
            addItemBinder(lastHeaderBinder);
        }

        rebuildItems();
    }
}
