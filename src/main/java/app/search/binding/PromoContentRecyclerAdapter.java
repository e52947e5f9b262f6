package app.search.binding;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.model.loyalty.LabeledText;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder.PromotionCategoryViewHolder;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder.PromotionEntryViewHolder;

import databinding.OfferTabsBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView} adapter for list of items, with binding utility.
 */
public class PromoContentRecyclerAdapter extends MultiBindingAdapter<Object> {

    private OfferTabsBinding headerItem;
    private List<? extends LabeledText> items;

    /**
     * Registers the entry and category view holders as item binders.
     */
    public PromoContentRecyclerAdapter(Activity activity) {
        addItemBinder(
                new PromotionEntryViewHolder(activity)
        );
        addItemBinder(
                new PromotionCategoryViewHolder(activity)
        );
    }

    /**
     * The header goes at index 0 when set, followed by the items. A null list yields only the
     * header, or an empty list when there is no header.
     */
    private void refreshItems() {
        List<Object> itemsTmp = new ArrayList<>(
                (headerItem != null ? 1 : 0) +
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
     * Allows binding a list of {@link Object} to your {@link androidx.recyclerview.widget.RecyclerView}
     *
     * @param recyclerView The {@link androidx.recyclerview.widget.RecyclerView}
     * @param multiBindingAdapter The {@code multiBindingAdapter} that will manage a list of {@link Object}
     * @param items The list of {@link Object} to put in the {@code multiBindingAdapter}
     */
    public static void bindRecyclerView(
            @NonNull final RecyclerView recyclerView,
            @Nullable final PromoContentRecyclerAdapter multiBindingAdapter,
            @Nullable final List<? extends LabeledText> items
    ) {
        // Reassigns only when a different adapter is given. A null adapter detaches the list and
        // skips the content update.
        if (recyclerView.getAdapter() != multiBindingAdapter) {
            recyclerView.setAdapter(multiBindingAdapter);
        }
        if (multiBindingAdapter != null) {
            multiBindingAdapter.setContentItems(items);
        }
    }

    /**
     * Registers a static-layout binder so the header binding can show as the first row, then
     * rebuilds the list.
     */
    public void setHeader(OfferTabsBinding headerItem) {
        this.headerItem = headerItem;
        addItemBinder( MultiBindingAdapter.createItemBinderForStaticLayout(headerItem));
        refreshItems();
    }

    public void setContentItems(List<? extends LabeledText> items) {
        this.items = items;
        refreshItems();
    }
}
