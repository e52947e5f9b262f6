/*
 * Shows Promotion items as rows with a cover image and title, and opens a promotion's detail page
 * on tap. bind stores the Promotion as the row view's tag and registers this binder as its click
 * listener. onClick reads the tag back, logs the tap with the promotion uid to two analytics
 * trackers, then asks the Promotion to navigate using the view's context. Row ids come from the
 * uid's hash.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.viewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.binding8.PromotionListItemBinding;
import app.image.ImageLoadKt;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.Promotion;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import utilV2.AnalyticsTracker;

public class PromotionItemBinder extends BindingAdapter.BindingItemBinder implements View.OnClickListener {
    @Override
    protected boolean isBindable(Object o) {
        return o instanceof Promotion;
    }

    @Override
    protected void bind(ViewDataBinding _binding, Object _data) {
        bind((PromotionListItemBinding) _binding, (Promotion) _data);
    }

    @Override
    protected int getItemId(Object o) {
        return getItemId((Promotion) o);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
            // The tag set in bind is the only link from the clicked view back to its data; a view
            // without that tag yields null here and getUid then throws.
            Promotion data = (Promotion) v.getTag();

            Map<String, String> paramsMap = new HashMap<String, String>();
            // Concatenating with "" turns the uid into text; a null uid becomes the text "null".
            paramsMap.put("Promotion ID", data.getUid() + "");
            UserTracker.getInstance().logEvent("Ride > Click Promotion", paramsMap);
            AnalyticsTracker.trackPromotionDetail("latest_promotion", data.getUid());
            // The same "latest_promotion" label goes to the analytics call and the detail
            // navigation, and both analytics calls finish before navigation starts.
            data.tryToDetailPage(v.getContext(), "latest_promotion");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    protected void bind(PromotionListItemBinding binding, Promotion data) {

        ImageLoadKt.loadUrl(binding.promotionIcon, data.getCoverUrl());
        binding.promotionSubtitle.setText(data.getTitle());
        // Tag and listener are set again on every bind, so a recycled row always points at the
        // Promotion it currently shows.
        binding.getRoot().setTag(data);
        binding.getRoot().setOnClickListener(this);
    }

    @Override
    protected PromotionListItemBinding getBinding(LayoutInflater inflater, ViewGroup root) {
        return PromotionListItemBinding.inflate(inflater, root, false);
    }

    protected int getItemId(Promotion data) {
        // Only the uid feeds the id, so a changed title or cover URL for the same promotion keeps
        // its row id.
        return data.getUid().hashCode();
    }
}
