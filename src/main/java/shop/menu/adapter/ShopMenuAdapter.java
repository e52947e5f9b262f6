/*
 * Builds the flat item list for a shop menu from two inputs: category entries grouped into rows of
 * four, and promotions. Each setter replaces its input and calls rebuildItems, which assembles the
 * categories header and rows with an optional all-shops button, or else an empty-state item, then
 * a spacer and the promotion section, and hands the list to setItems. The constructor registers
 * one binder per item type. The all-shops button's handler asks the fragment to select a null
 * category and reports the click to the analytics helper.
 */
package shop.menu.adapter;

import android.view.View;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui.LSShopMenuFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import ui.items.CountItemBinder;
import ui.items.EmptyItemBinder;
import ui.items.MenuItemBinder;
import shop.ButtonItemBinder;
import shop.EmptyStateItemBinder;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.viewHolder.PromotionItemBinder;

public class ShopMenuAdapter extends BindingAdapter {

    private CountItemBinder.CountItem categoriesHeader = new CountItemBinder.CountItem(R.string.ls_menu_shops_section_categories);
    private List categoryItems = new ArrayList(4);
    private ButtonItemBinder.ButtonItem allShopsButton = new ButtonItemBinder.ButtonItem(R.string.shop_all_shop_button);

    private EmptyItemBinder.EmptyItem spacer = new EmptyItemBinder.EmptyItem();

    private EmptyStateItemBinder.EmptyStateItem emptyState = new EmptyStateItemBinder.EmptyStateItem();

    private CountItemBinder.CountItem promotionHeader = new CountItemBinder.CountItem(R.string.shop_promotion);
    private List promotions = new ArrayList(0);

    public final LSShopMenuFragment fragment;

    public ShopMenuAdapter(LSShopMenuFragment fragment) {
        addItemBinder(new CountItemBinder());
        addItemBinder(new MenuItemBinder());
        // The lambda captures the constructor parameter, so clicks reach the fragment passed in
        // even though the field is assigned after this line.
        addItemBinder(new ButtonItemBinder(view -> onAllShopsClick(fragment, view)));
        addItemBinder(new EmptyStateItemBinder());
        addItemBinder(new EmptyItemBinder());
        addItemBinder(new PromotionItemBinder());
        this.fragment = fragment;
    }

    private static void onAllShopsClick(LSShopMenuFragment fragment, View view) {
        fragment.onCategorySelected(null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void rebuildItems() {
        // Only an initial capacity; the list grows if more entries are added.
        List items = new ArrayList(3 + promotions.size() + categoryItems.size());

        if (categoryItems.size() > 0) {
            items.add(categoriesHeader);
            items.addAll(categoryItems);
            // The "all shops" button is only shown once a station has been loaded
            if (fragment != null && fragment.viewModel != null && fragment.viewModel.stationLiveData != null && fragment.viewModel.stationLiveData.getValue() != null) {
                items.add(allShopsButton);
            }
        }

        // Complements the check above, so exactly one of the category section or the empty-state
        // item is added.
        if (categoryItems.size() == 0) {
            items.add(emptyState);
        }

        // The spacer is added on every rebuild, between the category part and the promotions.
        items.add(spacer);

        if (promotions.size() > 0) {
            items.add(promotionHeader);
            items.addAll(promotions); //show all
        }

        setItems(items);
    }

    public void setCategories(ArrayList items) {
        this.categoryItems.clear();

        // Group the categories into rows of four
        for (int i = 0; i < Math.ceil(items.size() / 4.0); i++) {
            int endIndex = Math.min((i + 1) * 4, items.size());
            this.categoryItems.add(new MenuItemBinder.MenuItemGroup("apps" + i, items.subList(i * 4, endIndex)));
        }

        rebuildItems();
    }

    public void setPromotions(List promotions) {
        // Stores the caller's list itself, so its later changes appear only on the next rebuild.
        this.promotions = promotions;
        rebuildItems();
    }
}
