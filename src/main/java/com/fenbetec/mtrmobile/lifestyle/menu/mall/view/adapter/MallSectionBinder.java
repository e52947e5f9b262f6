/*
 * Binding adapter that registers a single item binder, a merchant-offer view holder built from the
 * given section string.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.viewHolder.MallMerchantOfferViewHolder;

public class MallSectionBinder extends BindingAdapter {
    public MallSectionBinder(String sectionItem) {
        addItemBinder(new MallMerchantOfferViewHolder(sectionItem));
    }


}
