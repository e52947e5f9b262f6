/*
 * Shows bookmarked mall merchant offers, followed by one extra non-offer item. Callers go through
 * the static bindMallOffers. It rebuilds the item list through submitOffers and attaches the
 * adapter to the RecyclerView when another adapter, or none, is set.
 */
package app.bookmark.history;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.viewHolder.MallMerchantOfferViewHolder;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.viewHolder.AdBinder;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallOffersAdapter extends BindingAdapter {

    private List<Object> items;

    public MallOffersAdapter(Fragment fragment, RecyclerView recyclerView) {
        // Bookmarked offers come from several malls, so no mall name goes to the analytics.
        addItemBinder(new MallMerchantOfferViewHolder(""));
        addItemBinder(new AdBinder(fragment, recyclerView));
    }

    private void submitOffers(List<MTRMallMerchantOffer> mallOffers, Map<String, String> analytics) {
        // The count only decides whether the analytics map is appended. Three offers give four
        // items; no offers give an empty list.
        int offersCount = mallOffers.size();
        List newItems = new ArrayList();
        newItems.addAll(mallOffers);

        if (offersCount > 0) {
            // The map is always the last item, after every offer.
            newItems.add(analytics);
        }

        items = new ArrayList<>();
        // items keeps its own copy; setItems receives newItems.
        items.addAll(newItems);
        setItems(newItems);
    }

    public static void bindMallOffers(RecyclerView rvMyOffers, MallOffersAdapter mallOffersAdapter, List<MTRMallMerchantOffer> offers) {
        // A null adapter or a null offer list skips the submit and keeps the previous items.
        if (mallOffersAdapter != null && offers != null) {
            mallOffersAdapter.submitOffers(offers, new HashMap<String, String>());
        }
        // Setting the adapter only on change avoids resetting the RecyclerView on every bind.
        // rvMyOffers must be non-null.
        if (rvMyOffers.getAdapter() != mallOffersAdapter) {
            rvMyOffers.setAdapter(mallOffersAdapter);
        }
    }
}
