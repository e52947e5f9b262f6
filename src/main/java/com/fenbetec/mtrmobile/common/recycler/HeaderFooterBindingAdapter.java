/*
 * Shows an optional header binding, a content list and an optional footer binding as one list.
 * Each setter stores its part, then rebuilds the items in the order header, content, footer and
 * hands them to the base adapter. Header and footer get binders that match that exact binding and
 * reuse it as the view. Content items need binders added through addItemBinder, or the base
 * adapter throws AssertionError.
 */
package com.fenbetec.mtrmobile.common.recycler;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HeaderFooterBindingAdapter<T> extends MultiBindingAdapter<Object> {
    private ViewDataBinding headerViewBinding = null;
    private ViewDataBinding footerViewBinding = null;

    private ItemBinder lastHeaderBinder;
    private ItemBinder lastFooterBinder;
    /**
     * Owned copy of the content; setContent replaces its entries, so the caller's list is not
     * kept.
     */
    private List<T> content = new ArrayList<>(0);

    public HeaderFooterBindingAdapter(LifecycleOwner lifecycleOwner) {
        this.setLifecycleOwner(lifecycleOwner);
    }

    private void regenerateItems() {
        int size = 0;
        size += ((headerViewBinding != null) ? 1 : 0);
        size += content.size();
        size += ((footerViewBinding != null) ? 1 : 0);
        // A fresh list each time, because the base adapter keeps the list reference it receives.
        List<Object> itemList = new ArrayList<>(size);
        if (headerViewBinding != null) {
            itemList.add(headerViewBinding);
        }
        itemList.addAll(content);
        if (footerViewBinding != null) {
            itemList.add(footerViewBinding);
        }
        super.setItems(itemList);
    }

    public void setContent(List<T> content) {
        this.content.clear();
        if (content != null) {
            this.content.addAll(content);
        }
        this.regenerateItems();
    }

    /**
     * Swaps binders and rebuilds the items, so the header appears at once.
     */
    public void setHeader(ViewDataBinding headerViewBinding) {
        // The previous binder matches only the old binding, so it is dropped before a new one is
        // made.
        if (lastHeaderBinder != null) {
           removeItemBinder(lastHeaderBinder);
        }
        this.headerViewBinding = headerViewBinding;
        if (headerViewBinding != null) {
            lastHeaderBinder = createItemBinderForStaticLayout(headerViewBinding);
            addItemBinder(lastHeaderBinder);
        }
        this.regenerateItems();
    }

    public void setFooter(ViewDataBinding footerViewBinding) {
        if (lastFooterBinder != null) {
            removeItemBinder(lastFooterBinder);
        }
        this.footerViewBinding = footerViewBinding;
        if (footerViewBinding != null) {
            lastFooterBinder = createItemBinderForStaticLayout(footerViewBinding);
            addItemBinder(lastFooterBinder);
        }
        this.regenerateItems();
    }

    /**
     * Null content leaves the current items in place.
     */
    public static <V> void setAdapter(RecyclerView recyclerView, HeaderFooterBindingAdapter<V> adapter, List<V> content) {
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
        if (adapter != null) {
            if (content != null) {
                adapter.setContent(content);
            }
        }
    }
}
