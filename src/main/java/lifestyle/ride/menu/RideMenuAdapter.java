/*
 * Lays out the ride menu screen as one flat list of mixed items for a MultiBindingAdapter. The
 * constructor registers one binder per item kind. Each setter replaces one section's data and then
 * calls regenerateItems, which rebuilds the whole list in a fixed order and passes it to setItems.
 * Sections with no data are left out entirely, titles included, while the menu banner placeholder
 * and the divider are always present.
 */
package lifestyle.ride.menu;

import androidx.annotation.NonNull;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.ride.view.ui.LSRideMenuFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.LSMenuItem;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSRidePageMessage;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RideOffer;

import app.databinding.rideoffer.RideTmlBannerBinding;

import app.ride.binders.RideListEntryBinder;
import app.ride.binders.RideOfferPromotionBinder;

import ui.adapter.MenuItemsAdapter;
import ui.adapter.PlaceholderAdapter2;
import ui.adapter.ResourceIdAdapter;
import ui.adapter.RideMessageCarouselAdapter;
import ui.adapter.SimpleAdapter;

import java.util.ArrayList;
import java.util.List;

public class RideMenuAdapter extends MultiBindingAdapter {
    private RideTmlBannerBinding realTimeInfo = null;
    private ResourceIdAdapter.ResourceIdItem realTimeTitle = new ResourceIdAdapter.ResourceIdItem(R.string.rid_real_time_information_title);
    /**
     * Each entry is one page of up to four menu items, not a single item.
     */
    private List<MenuItemsAdapter.MenuItemsItem> realTimeApps = new ArrayList<>(1);

    private ResourceIdAdapter.ResourceIdItem toolsTitle = new ResourceIdAdapter.ResourceIdItem(R.string.rid_frequently_used_tools_title);
    private List<MenuItemsAdapter.MenuItemsItem> toolApps = new ArrayList<>(4);


    private PlaceholderAdapter2.PlaceholderItem menuBanner = new PlaceholderAdapter2.PlaceholderItem();
    private SimpleAdapter.SimpleItem menuDivider = new SimpleAdapter.SimpleItem();

    private RideListEntryBinder.RideListKey promotionsHeader = new RideListEntryBinder.RideListKey();
    private List<RideOffer> promotions = new ArrayList<>(0);

    private List<LSRidePageMessage> messages = new ArrayList<>();
    private RideMessageCarouselAdapter.CarouselItem messageBinder = new RideMessageCarouselAdapter.CarouselItem();

    public final LSRideMenuFragment fragment;

    public RideMenuAdapter(LSRideMenuFragment fragment) {
        super();

        addItemBinder(new RideMessageCarouselAdapter());
        addItemBinder(new ResourceIdAdapter());
        addItemBinder(new MenuItemsAdapter());
        addItemBinder(new PlaceholderAdapter2());
        addItemBinder(new SimpleAdapter());
        addItemBinder(new RideListEntryBinder());
        addItemBinder(new RideOfferPromotionBinder());

        this.fragment = fragment;

    }

    private void regenerateItems(){
        // The capacity is only a size hint; the list grows past it if needed.
        List<Object> newItems = new ArrayList<>(realTimeApps.size() + toolApps.size() + promotions.size() + 5);

        if (messages.size() > 0){
            // The whole messages list goes in as one item for the carousel binder, not entry by
            // entry.
            newItems.add(messages);
        }
        // The banner binding itself is the list item; setRealTimeInfo registers its binder.
        if (this.realTimeInfo != null){
            newItems.add(this.realTimeInfo);
        }

        if (realTimeApps.size() > 0){
            newItems.add(realTimeTitle);
            newItems.addAll(realTimeApps);
        }

        if (toolApps.size() > 0){
            newItems.add(toolsTitle);
            newItems.addAll(toolApps);
        }
        // The placeholder banner and divider are added whatever the other sections hold.
        newItems.add(menuBanner);
        newItems.add(menuDivider);
        if (promotions.size() > 0) {
            newItems.add(promotionsHeader);
            newItems.addAll(promotions);
        }
        setItems(newItems);
    }

    public void setMessages(List<LSRidePageMessage> messages) {
        // A null list clears the current messages; a non-null list is kept by reference, not
        // copied.
        if (messages == null){
            this.messages.clear();
        } else {
            this.messages = messages;
        }
        regenerateItems();
    }

    public void setRealTimeApps(ArrayList<LSMenuItem> realTimeApps){
        this.toolApps.clear();
        // Items are grouped four per page: 10 items give ceil(2.5) = 3 pages covering [0,4), [4,8)
        // and [8,10). Each page is a subList view of the list passed in.
        double pages = Math.ceil(realTimeApps.size()/4.0);
        for (int i = 0; i < pages; i++){
            int start = i*4;
            this.toolApps.add(new MenuItemsAdapter.MenuItemsItem("otherApps"+i, realTimeApps.subList(start, Math.min(i*4+4, realTimeApps.size()))));
        }
        regenerateItems();
    }

    public void setToolApps(ArrayList<LSMenuItem> toolApps){
        this.realTimeApps.clear();
        double pages = Math.ceil(toolApps.size()/4.0);
        for (int i = 0; i < pages; i++){
            // The same four-per-page grouping; the key suffix is the page index.
            this.realTimeApps.add(new MenuItemsAdapter.MenuItemsItem("realTime"+i, toolApps.subList(i*4, Math.min(i*4+4, toolApps.size()))));
        }
        regenerateItems();
    }

    public void setRealTimeInfo(@NonNull RideTmlBannerBinding banner){
        this.realTimeInfo = banner;
        // Registers a binder built from the banner's static layout, so the binding object can sit
        // in the item list like any other item.
        addItemBinder(MultiBindingAdapter.createItemBinderForStaticLayout(banner));
        regenerateItems();
    }


    public void setPromotions(List<RideOffer> promotions) {
        // The list is kept by reference, not copied.
        this.promotions = promotions;
        regenerateItems();
    }

}
