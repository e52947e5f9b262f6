/*
 * Lists ride-offer promotions on the ticket purchase menu, with item binders registered for the
 * head, promotion and ad rows. setPromotions rebuilds the whole list: a "head" string, then the
 * promotions, then an empty HashMap, passed to setItems. Before that, every promotion's content
 * type is set to "ticket_purchase_offer". For example, two promotions give four items.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.LSTicketPurchaseMenuActivity;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.viewHolder.AdBinder;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.viewHolder.PromotionHeadItemBinder;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.viewHolder.PromotionItemBinder;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LSTicketPurchaseMenuRideOfferAdapter extends BindingAdapter {
    public LSTicketPurchaseMenuRideOfferAdapter(LSTicketPurchaseMenuActivity activity) {
        addItemBinder(new PromotionHeadItemBinder());
        addItemBinder(new PromotionItemBinder());
        addItemBinder(new AdBinder(activity));
    }

    private void regenerateItems(List<Promotion> promotions) {
        List<Object> items = new ArrayList<>();
        items.add("head");
        // An empty list still gives two rows: the head string and the map.
        if (!promotions.isEmpty()) {
            items.addAll(promotions);
        }
        items.add(new HashMap<>());

        // Changes the caller's Promotion objects in place; the string and map items are skipped by
        // the instanceof test.
        for (Object item : items) {
            if (item instanceof Promotion) {
                Promotion promotion = (Promotion) item;
                promotion.setContentTypeID("ticket_purchase_offer");
            }
        }
        setItems(items);
    }

    public void setPromotions(List<Promotion> promotions) {
        regenerateItems(promotions);
    }
}
