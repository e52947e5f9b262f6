/*
 * Binds a PointEarningOffer into an image cell on the see-all list. bind tags the root with its
 * offer and routes clicks to this binder's single onClick. onClick reads the offer back from the
 * tag, logs the click to two analytics sinks with the offer's uid and type, and opens
 * LSPointEarningOfferDetailActivity by uid.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSPointEarningOfferDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;

import viewutil.ViewUtils;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.R;

import app.ui.databinding.PointEarningOfferImageBinding;

import app.analytics2.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

public class SeeAllOfferViewHolder extends MultiBindingAdapter.BindingItemBinder<PointEarningOfferImageBinding, PointEarningOffer> implements View.OnClickListener {

    @Override
    protected PointEarningOfferImageBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        // The cell is inflated by layout id through DataBindingUtil. That layout's generated
        // binding must be a PointEarningOfferImageBinding, or the return fails its cast.
        return DataBindingUtil.inflate(inflater, R.layout.cell_ls_promotion_list_item, parent, false);
    }

    @Override
    protected int getItemId(PointEarningOffer item) {
        // Ids follow the uid, which must be non-null.
        return item.uid.hashCode();
    }

    @Override
    protected void bind(PointEarningOfferImageBinding binding, PointEarningOffer pointEarningOffer) {

        binding.setOffer(pointEarningOffer);
        // One listener serves every row, and this tag tells it which offer was tapped.
        binding.getRoot().setTag(pointEarningOffer);

        ViewUtils.setOnClickListener(binding.getRoot(), this);
    }

    @Override
    public void onClick(View v) {
        // A null tag makes the first use of offer throw NullPointerException, so bind must have
        // run on this view.
        PointEarningOffer offer = (PointEarningOffer) v.getTag();
        HashMap<String, String> buildProperties = HockeyAppLogManager.getInstance().buildProperties();
        buildProperties.put("timestamp", HockeyAppLogManager.getInstance().formatExitTime());
        buildProperties.put("trigger", "ClickPromotionDetails");
        buildProperties.put("source", "SeeAllPage");
        buildProperties.put("page", offer.uid);
        buildProperties.put("category", offer.offerType);
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.POINTS_OFFER_PROMOTION);

        Map<String, String> properties = new HashMap<>();
        properties.put("Page", offer.uid);
        properties.put("category", offer.offerType);
        AnalyticsTracker.getInstance().logEvent("PointsOfferPromotion", properties);

        Context context = v.getContext();
        Intent intent = new Intent(context, LSPointEarningOfferDetailActivity.class);
        // Only the uid and a source label travel in the intent. The detail screen must find the
        // offer from that uid, unlike the bookmark list holder, which passes the whole offer.
        intent.putExtra("PointEarningOfferUID", offer.uid);
        intent.putExtra("latestPromotionSource", "SeeAllPage");
        context.startActivity(intent);
    }

    @Override
    protected boolean isBindable(Object o) {
        return o instanceof PointEarningOffer;
    }
}
