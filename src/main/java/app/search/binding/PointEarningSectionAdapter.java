/*
 * Builds a mixed list for a multi-binding recycler adapter, with an optional header binding first
 * and then the point-earning offers. setHeaderItem and setOffers each store their part and call
 * refreshItems, which rebuilds the whole list and passes it to setItems. bind3 attaches the
 * adapter to a RecyclerView when needed and supplies the offers.
 */
package app.search.binding;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder.PointEarningViewHolder;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;

import databinding.PointEarningSpinnerBaseBinding;

import java.util.ArrayList;
import java.util.List;

public class PointEarningSectionAdapter extends MultiBindingAdapter<Object> {
    private List<PointEarningOffer> offers;
    private PointEarningSpinnerBaseBinding headerItem;

    public PointEarningSectionAdapter() {
        PointEarningViewHolder pointEarningViewHolder = new PointEarningViewHolder();
        addItemBinder(pointEarningViewHolder);
    }

    private void refreshItems() {
        // Example: with a header and 4 offers, the list is sized 5, with the header at index 0 and
        // the offers at indexes 1 to 4. With neither, the list is empty.
        List<Object> items = new ArrayList<>(
                (headerItem != null ? 1 : 0)
                        + (offers != null ? offers.size() : 0));
        if (headerItem != null) {
            items.add(headerItem);
        }
        if (offers != null) {
            items.addAll(offers);
        }
        super.setItems(items);
    }

    /**
     * Attaches the adapter to the recycler view if needed and hands it the offers.
     */
    public static void bind3(RecyclerView recyclerView,
                             PointEarningSectionAdapter adapter,
                             List<PointEarningOffer> offers) {

        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
        if (adapter != null) {
            adapter.setOffers(offers);
        }
    }

    public void setHeaderItem(PointEarningSpinnerBaseBinding headerItem) {
        this.headerItem = headerItem;
        // Each call registers a static-layout binder for this header before the rebuild, so the
        // header item has a binder when setItems runs.
        addItemBinder(createItemBinderForStaticLayout(headerItem));
        refreshItems();
    }

    public void setOffers(List<PointEarningOffer> offers) {
        this.offers = offers;
        refreshItems();
    }
}
