/*
 * Builds the flat row list for a binding-based recycler: app entries grouped four per row under a
 * header, then an empty footer row, then promotions under their own header. setApps and
 * setPromotions each store their input and rebuild the whole list through updateItems. The
 * constructor registers one item binder for each kind of row.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallMenuFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.viewHolder.MallOfferViewHolder;

import java.util.ArrayList;
import java.util.List;

import ui.items.CountItemBinder;
import ui.items.EmptyItemBinder;
import ui.items.MenuItemBinder;

public class MallMenuAdapter extends BindingAdapter {

    private List appItems = new ArrayList(4);
    private CountItemBinder.CountItem appsHeader = new CountItemBinder.CountItem(R.string.ls_menu_malls_section_apps);
    private List promotions = new ArrayList(0);
    private CountItemBinder.CountItem promotionsHeader = new CountItemBinder.CountItem(R.string.mm_promotion_header);
    private EmptyItemBinder.EmptyItem footerItem = new EmptyItemBinder.EmptyItem();

    public final LSMallMenuFragment fragment;

    public MallMenuAdapter(LSMallMenuFragment fragment) {
        addItemBinder(new CountItemBinder());
        addItemBinder(new MenuItemBinder());
        addItemBinder(new EmptyItemBinder());
        addItemBinder(new MallOfferViewHolder());
        this.fragment = fragment;
    }

    private void updateItems() {
        // The extra 3 slots cover the two headers and the footer.
        List<Object> newitems = new ArrayList<Object>(appItems.size() + promotions.size() + 3);
        if (appItems.size() > 0) {
            newitems.add(appsHeader);
            newitems.addAll(appItems);
        }
        // The footer is always added, so the list holds at least one row even when both sections
        // are empty.
        newitems.add(footerItem);
        if (promotions.size() > 0) {
            newitems.add(promotionsHeader);
            newitems.addAll(promotions);
        }
        setItems(newitems);
    }

    public void setApps(ArrayList apps) {
        // split items by page
        appItems.clear();
        // Example: 10 apps gives ceil(2.5) = 3 pages, covering indexes 0–3, 4–7 and 8–9.
        int pages = (int) Math.ceil(apps.size() / 4.0);
        for (int p = 0; p < pages; p++) {
            int end = Math.min((p + 1) * 4, apps.size());
            // Each page is labelled "apps" plus its index, such as apps0 and apps1.
            MenuItemBinder.MenuItemGroup items = new MenuItemBinder.MenuItemGroup("apps" + p, apps.subList(p * 4, end));
            appItems.add(items);
        }
        updateItems();
    }

    public void setPromotions(List items) {
        // The caller's list is stored as given; a null list would throw at size() in updateItems.
        promotions = items;
        updateItems();
    }

}
