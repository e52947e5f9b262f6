/*
 * Binds mall offers into the promotion list item layout and opens the offer's detail screen when a
 * row is tapped. bind stores the raw offer as the root view's tag. onClick reads that tag back to
 * log a "Click Promotion" analytics event with the mall title and uid, then starts the detail
 * activity with the offer as an extra.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMTRMallOfferDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;

import util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import app.binding.main.PromotionListItemBinding;

public class MallOfferCompactViewHolder extends MultiBindingAdapter.BindingItemBinder<PromotionListItemBinding, MTRMallOffer>
implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // Unlike the merchant binder, there is no null check here, so the tag must be set by bind
        // before any click.
        MTRMallOffer offer = (MTRMallOffer) view.getTag();
        Map<String, Object> map = new HashMap<>();
        map.put("mall_name", offer.getMtrMallTitle() + "");
        map.put("Promotion ID",  offer.uid + "");
        AnalyticsTracker.getInstance().logEvent("Click Promotion", map);

        Context context = view.getContext();
        Intent intent = new Intent(context, LSMTRMallOfferDetailActivity.class);
        // The extra is keyed by the simple class name, which the detail activity must read back
        // under the same key.
        intent.putExtra(MTRMallOffer.class.getSimpleName(), (MTRMallOffer) view.getTag());
        context.startActivity(intent);
    }

    @Override
    protected boolean isBindable (Object item) {
        return item instanceof MTRMallOffer;
    }

    @Override
    protected PromotionListItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        // No sizing is applied, so the row keeps the dimensions given by its layout.
        return PromotionListItemBinding.inflate(inflater, parent, false);
    }

    @Override
    protected int getItemId(MTRMallOffer data) {
        // Offers with equal uids get equal item ids.
        return data.uid.hashCode();
    }

    @Override
    protected void bind(PromotionListItemBinding binding, MTRMallOffer data) {
        binding.setOffer(data);
        // The tag holds the offer itself, which onClick casts back to MTRMallOffer.
        binding.getRoot().setTag(data);
        ViewUtils.bindClickListener(binding.getRoot(), this);
    }

}
