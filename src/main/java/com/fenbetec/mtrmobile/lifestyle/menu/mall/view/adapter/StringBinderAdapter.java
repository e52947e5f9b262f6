/*
 * A multi-binding adapter whose only item binder is a compact merchant offer view holder, given
 * the mall name when constructed.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.viewHolder.MallMerchantOfferCompactViewHolder;

public class StringBinderAdapter extends MultiBindingAdapter
{
    public StringBinderAdapter(String mallName)
    {
        addItemBinder(new MallMerchantOfferCompactViewHolder(mallName));
    }
}
