/*
 * Binds mall promotion items in a data-binding list and opens their detail screen on tap. Here the
 * offer object itself is the root view's tag, so onClick casts the tag straight back to an offer.
 * It then logs analytics with the offer's own mall title and passes the offer to the detail
 * activity.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.binding.mall.AbstractMallPromotionItemBinding;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMTRMallOfferDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

public class MallOfferViewHolder extends BindingAdapter.BindingItemBinder implements View.OnClickListener {

    protected void bindOffer(AbstractMallPromotionItemBinding binding, MTRMallOffer offer) {
        binding.setOffer(offer);
        binding.getRoot().setTag(offer);
        // One listener instance serves every row, and the tapped row's offer comes only from its
        // tag.
        binding.getRoot().setOnClickListener(this);
    }

    @Override
    protected AbstractMallPromotionItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return AbstractMallPromotionItemBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void bind(ViewDataBinding binding, Object data) {
        bindOffer((AbstractMallPromotionItemBinding) binding,(MTRMallOffer)data);
    }

    /**
     * Equal uids give equal ids because the id is the uid's hashCode.
     */
    protected int offerItemId(MTRMallOffer offer) {
        return offer.uid.hashCode();
    }

    @Override
    protected int getItemId(Object data) {
        return offerItemId((MTRMallOffer)data);
    }

    @Override
    protected boolean isBindable(Object data) {
        return data instanceof MTRMallOffer;
    }

    @Override
    public void onClick(View v) {
        // The tag must be the offer set in bindOffer; any other tag fails this cast.
        MTRMallOffer offer = (MTRMallOffer) v.getTag();
        //Analytics
        Map<String, String> params = new HashMap<>();
        params.put("mall_name", offer.getMtrMallTitle() + "");
        params.put("Promotion ID", offer.uid + "");
        AnalyticsTracker2.getInstance().logEvent("Click Promotion", params);
        Context context = v.getContext();
        Intent intent = new Intent(context, LSMTRMallOfferDetailActivity.class);
        // The extra key is the simple class name MTRMallOffer, which the detail screen must use to
        // read it.
        intent.putExtra(MTRMallOffer.class.getSimpleName(), (MTRMallOffer) v.getTag());
        context.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
