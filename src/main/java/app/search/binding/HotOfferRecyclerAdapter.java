/*
 * Feeds a MultiBindingAdapter one flat list: an optional header binding first, then the labeled
 * content items. Binders for large and compact promotion rows are registered in the constructor.
 * Each setter stores its own part and rebuilds the whole list through refreshItems, so the header
 * and the content can be set in either order.
 */
package app.search.binding;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.model.loyalty.LabeledText;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder.LatestPromotionCompactViewHolder;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder.LatestPromotionLargeViewHolder;

import databinding.TabLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView} adapter for an optional header followed by a list of items, with binding utility.
 */
public class HotOfferRecyclerAdapter extends MultiBindingAdapter<Object> {

    private TabLayoutBinding headerItem;
    private List<? extends LabeledText> items;

    public HotOfferRecyclerAdapter(Activity activity) {
        addItemBinder(
                new LatestPromotionLargeViewHolder(activity)
        );
        addItemBinder(
                new LatestPromotionCompactViewHolder(activity)
        );
    }

    /**
     * Capacity is the header slot plus the item count; with neither set, an empty list is handed
     * to the adapter.
     */
    private void refreshItems() {
        List<Object> itemsTmp = new ArrayList<>(
                (headerItem != null ? 1  : 0) +
                        (items != null ? items.size() : 0)
        );

        if (headerItem != null) {
            itemsTmp.add(headerItem);
        }

        if (items != null) {
            itemsTmp.addAll(items);
        }

        super.setItems(itemsTmp);
    }

    /**
     * Replaces the RecyclerView's adapter only when it differs, then passes the items. A null
     * adapter detaches the view and the items are dropped.
     */
    public static void bindRecyclerView(
            @NonNull final RecyclerView recyclerView,
            @Nullable final HotOfferRecyclerAdapter adapter,
            @Nullable final List<? extends LabeledText> listItems) {
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
        if (adapter != null) {
            adapter.setContentItems(listItems);
        }
    }

    public void setHeader(TabLayoutBinding headerItem) {
        this.headerItem = headerItem;
        // Registers a binder that shows the header binding's existing layout as a list row; each
        // call registers one more.
        addItemBinder(MultiBindingAdapter.createItemBinderForStaticLayout(headerItem));
        refreshItems();
    }

    public void setContentItems(List<? extends LabeledText> items) {
        this.items = items;
        refreshItems();
    }
}
