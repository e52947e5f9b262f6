/*
 * Shows one recycler list that mixes five kinds of bookmarked offer, followed by a single
 * footer-ad cell. The constructor registers one binder per item kind with the multi-binding base.
 * Each binder's isBindable check decides which items it takes, as FooterAdBinder shows. Callers go
 * through the static bindAllOffers. It joins the five lists into one item list through
 * submitAllOffers, then puts the adapter on the RecyclerView if it is not already there.
 */
package app.bookmark.history;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder.PointEarningOfferViewHolder;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.viewHolder.MallOfferCompactViewHolder;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RideOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TaxiOffer;
import ui.shop.adapter.BookmarkOfferAdapter;
import app.ride.binders.RideOfferBinder;
import adapters.TaxiOfferListAdapter.TaxiOfferBinder;
import app.binding7.AbstractCellFooterAdBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllOffersAdapter extends MultiBindingAdapter {
    private List<Object> items;

    /**
     * FooterAdBinder accepts any Map, so it is the binder that draws the analytics map appended
     * after the offers.
     */
    public AllOffersAdapter(Fragment fragment, RecyclerView recyclerView) {
        addItemBinder(new PointEarningOfferViewHolder());
        addItemBinder(new RideOfferBinder());
        addItemBinder(new MallOfferCompactViewHolder());
        addItemBinder(new BookmarkOfferAdapter());
        addItemBinder(new TaxiOfferBinder());
        addItemBinder(new FooterAdBinder());
    }

    /** The footer ad cell after the offers (the analytics map item); the page places the ad. */
    private static class FooterAdBinder extends MultiBindingAdapter.BindingItemBinder<AbstractCellFooterAdBinding, Map<String, String>> {
        @Override
        protected int getItemId(Map<String, String> item) {
            // The id follows the map's contents, so two equal maps give the same id.
            return item.hashCode();
        }

        @Override
        protected boolean isBindable(Object item) {
            // Any Map matches, not only Map<String, String>, because generic type arguments are
            // erased at run time.
            return item instanceof Map;
        }

        @Override
        protected void bind(AbstractCellFooterAdBinding binding, Map<String, String> item) {
        }

        @Override
        protected AbstractCellFooterAdBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
            // attachToParent is false because the RecyclerView adds the item view to itself.
            return AbstractCellFooterAdBinding.inflate(inflater, parent, false);
        }
    }

    private void submitAllOffers(List<PointEarningOffer> pointEarningOffers,
                                 List<RideOffer> rideOffers,
                                 List<MTRMallOffer> mtrMallOffers,
                                 List<WelraRiaOffer> welraRiaOffers, List<TaxiOffer> taxiOffers, Map<String, String> analytics) {
        // This total only decides whether the footer goes in. For example, lists of sizes 0, 2, 0,
        // 0 and 1 give 3, so the footer is added; five empty lists give an empty list with no
        // footer.
        int offersCount = pointEarningOffers.size() + rideOffers.size() + mtrMallOffers.size() + welraRiaOffers.size() + taxiOffers.size();
        // The list is raw so that offer objects of every type and the analytics map can sit in the
        // same list.
        List combinedItems = new ArrayList();
        combinedItems.addAll(pointEarningOffers);
        combinedItems.addAll(rideOffers);
        combinedItems.addAll(mtrMallOffers);
        combinedItems.addAll(welraRiaOffers);
        combinedItems.addAll(taxiOffers);

        if (offersCount > 0) {
            // Appended after every offer, so the footer is always the last item.
            combinedItems.add(analytics);
        }

        // items gets its own copy; the base adapter receives combinedItems itself.
        items = new ArrayList<>();
        items.addAll(combinedItems);
        setItems(combinedItems);
    }

    public static void bindAllOffers(RecyclerView recyclerView, AllOffersAdapter adapter,
                                     List<PointEarningOffer> pointEarningOffers,
                                     List<RideOffer> rideOffers,
                                     List<MTRMallOffer> mtrMallOffers,
                                     List<WelraRiaOffer> welraRiaOffers,
                                     List<TaxiOffer> taxiOffers) {

        // Nothing is submitted unless the adapter and all five lists are non-null. A single null
        // list leaves the adapter's previous content in place.
        if (adapter != null && pointEarningOffers != null && rideOffers != null && mtrMallOffers != null && welraRiaOffers != null && taxiOffers != null) {
            adapter.submitAllOffers(pointEarningOffers, rideOffers, mtrMallOffers, welraRiaOffers, taxiOffers, new HashMap<>());
        }
        // The adapter is set only when a different adapter, or none, is attached, so repeated
        // binds don't reset the RecyclerView. recyclerView must be non-null here.
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
    }
}
