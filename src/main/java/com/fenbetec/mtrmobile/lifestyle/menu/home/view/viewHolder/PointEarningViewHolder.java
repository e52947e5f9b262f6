/*
 * Binds a point-earning offer into a list row and opens its detail screen when the row is tapped.
 * bind stores the offer on the root view as its tag, and onClick reads it back to pass the offer
 * to the detail screen, optionally marking the launch as coming from the about flow.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.AnalyticsEvent;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter.BindingItemBinder;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSPointEarningOfferDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;

import viewutil.ViewUtils;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.R;

import app.ui.databinding.PointEarningOfferDetailBinding;

public class PointEarningViewHolder extends BindingItemBinder<PointEarningOfferDetailBinding, PointEarningOffer> implements View.OnClickListener {
    /**
     * When true, the detail screen gets an "isFromAbout" extra; the no-argument constructor leaves
     * it false.
     */
    private boolean isFromAbout = false;

    public PointEarningViewHolder() {
    }

    public PointEarningViewHolder(boolean isFromAbout) {
        this.isFromAbout = isFromAbout;
    }

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof PointEarningOffer;
    }

    @Override
    protected int getItemId(PointEarningOffer item) {
        return item.uid.hashCode();
    }

    @Override
    protected void bind(PointEarningOfferDetailBinding binding, PointEarningOffer item) {
        binding.setOffer(item);
        // The tag carries the offer to onClick, because one holder instance serves every row.
        binding.getRoot().setTag(item);
        ViewUtils.setClickListener(binding.getRoot(), this);
    }

    @Override
    protected PointEarningOfferDetailBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return DataBindingUtil.inflate(inflater, R.layout.cell_ls_point_earning_offer_list_item, container, false);
    }

    @Override
    public void onClick(View v) {
        // The offer travels as an extra keyed by the simple class name, together with the
        // PROMO_ENTER analytics tag.
        Context ctxt = v.getContext();
        Intent intent = new Intent(ctxt, LSPointEarningOfferDetailActivity.class);
        intent.putExtra("HockeyApp", AnalyticsEvent.PROMO_ENTER);
        if (isFromAbout) {
            intent.putExtra("isFromAbout", true);
        }
        intent.putExtra(PointEarningOffer.class.getSimpleName(), (PointEarningOffer) v.getTag());
        ctxt.startActivity(intent);
    }
}
