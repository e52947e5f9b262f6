/*
 * Builds the promotion list for the ticket purchase menu as a leading string marker, then the
 * promotions in their given order, then one empty map, and hands it to a binding adapter with
 * three binders. Each Promotion is tagged with a fixed content type ID before display.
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

public class LSTicketPurchaseMenuPromotionAdapter extends BindingAdapter {

    public LSTicketPurchaseMenuPromotionAdapter(LSTicketPurchaseMenuActivity activity) {
        addItemBinder(new PromotionHeadItemBinder());
        addItemBinder(new PromotionItemBinder());
        addItemBinder(new AdBinder(activity));
    }

    public void setPromotions(List<Promotion> promotions) {

        regenerateItems(promotions);
    }

    private void regenerateItems(List<Promotion> promotions) {

        List items = new ArrayList();
        // Even with no promotions the list holds two items: this marker and the trailing map.
        items.add("head");

        if (!promotions.isEmpty()) {
            items.addAll(promotions);
        }

        HashMap<String, String> hashMap = new HashMap();
        items.add(hashMap);

        for (Object objectPromotion : items) {
            // Setting the ID changes the caller's own Promotion objects, since the list holds the
            // same references; a null promotions list fails earlier, at isEmpty.
            if (objectPromotion instanceof Promotion) {
                ((Promotion) objectPromotion).setContentTypeID("ticket_purchase_offer");

            }
        }

        setItems(items);
    }
}
