/*
 * Builds the shop menu list from two inputs: menu items packed into rows of four, and promotions.
 * Either setter rebuilds the whole list through regenerateItems. The list holds a category header,
 * the item rows and an all-shops button, or an empty-state row when there are no item rows. A
 * divider always follows, then the promotion header and promotions if any. The header, divider,
 * button and empty-state objects are created once and reused on every rebuild.
 */
package lifestyle.adapters;

import android.view.View;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui.LSShopMenuFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.LSMenuItem;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaOffer;

import ui.adapter.MenuItemsAdapter;
import ui.adapter.ResourceIdAdapter;
import ui.adapter.SimpleAdapter;
import ui.shop.adapter.ClickableItemAdapter;
import ui.shop.adapter.EmptyStateAdapter;
import ui.shop.adapter.PromotionAdapter2;

import java.util.ArrayList;
import java.util.List;

public class ShopMenuAdapter extends MultiBindingAdapter {
    private List<MenuItemsAdapter.MenuItemsItem> appGroups;
    private ClickableItemAdapter.ValueItem allShopsButton;
    private SimpleAdapter.SimpleItem divider;
    private EmptyStateAdapter.EmptyItem emptyState;
    private ResourceIdAdapter.ResourceIdItem categoryHeader = new ResourceIdAdapter.ResourceIdItem(R.string.ls_menu_shops_section_categories);
    private ResourceIdAdapter.ResourceIdItem promotionHeader = new ResourceIdAdapter.ResourceIdItem(R.string.shop_promotion);
    private List<WelraRiaOffer> promotions;
    /**
     * Read by regenerateItems. The all-shops click lambda captures the constructor parameter, not
     * this field.
     */
    public final LSShopMenuFragment fragment;

    public ShopMenuAdapter(LSShopMenuFragment fragment) {
        this.appGroups = new ArrayList<>(4);
        this.allShopsButton = new ClickableItemAdapter.ValueItem(R.string.shop_all_shop_button);
        this.divider = new SimpleAdapter.SimpleItem();
        this.emptyState = new EmptyStateAdapter.EmptyItem();
        this.promotions = new ArrayList<>(0);
        this.addItemBinder(new ResourceIdAdapter());
        this.addItemBinder(new MenuItemsAdapter());
        this.addItemBinder(new ClickableItemAdapter(v -> onAllShopsClicked(fragment,v)));
        this.addItemBinder(new EmptyStateAdapter());
        this.addItemBinder(new SimpleAdapter());
        this.addItemBinder(new PromotionAdapter2());
        this.fragment = fragment;
    }



    private void regenerateItems() {
        // The extra three slots cover the header, button and divider.
        List<Object> items = new ArrayList<>(this.appGroups.size() + this.promotions.size() + 3);
       if (this.appGroups.size() > 0) {
            items.add(this.categoryHeader);
            items.addAll(this.appGroups);
            // Whether a station value exists is checked only when the list is rebuilt, so a later
            // change to stationLiveData shows no button until one of the setters runs again.
            if(fragment != null && fragment.viewModel != null &&
                    fragment.viewModel.stationLiveData != null && fragment.viewModel.stationLiveData.getValue() != null )items.add(this.allShopsButton);
        }

        // The empty-state row replaces the whole category section, header included.
        if (this.appGroups.size() == 0) items.add(this.emptyState);
        items.add(this.divider);
        if (this.promotions.size() > 0) {
            items.add(this.promotionHeader);
            items.addAll(this.promotions);
        }
        this.setItems(items);
    }

    public void setMenuItems(ArrayList<LSMenuItem> items) {
        this.appGroups.clear();
        // Ceiling division: 10 items give 3 groups, covering 0–4, 4–8 and 8–10, with keys apps0,
        // apps1 and apps2.
        int groupCount = (int)Math.ceil((double)items.size() / 4);

        for(int i = 0; i < groupCount; ++i) {
            int max = Math.min((i + 1) * 4, items.size());
            // subList returns views backed by the passed list, so the caller must not change that
            // list's size afterwards.
            this.appGroups.add(new MenuItemsAdapter.MenuItemsItem("apps" + i, items.subList(i * 4, max)));
        }

        this.regenerateItems();
    }

    public void setPromotions(List<WelraRiaOffer> items) {
        // The list is kept by reference and must not be null, because regenerateItems calls size()
        // on it.
        this.promotions = items;
        this.regenerateItems();
    }
    private static void onAllShopsClicked(LSShopMenuFragment fragment,View v) {
        fragment.onCategorySelected(null);
    }
}
