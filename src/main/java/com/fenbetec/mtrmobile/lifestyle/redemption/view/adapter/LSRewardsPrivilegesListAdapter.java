/*
 * Binds PrivilegePromotion items into list rows through one anonymous binder. A tap logs the
 * promotion to AnalyticsTracker2 and HockeyAppLogManager and then starts
 * LSPrivilegePromotionDetailActivity with the promotion as an extra. Each bind hides both labels
 * and then shows either the right label or the coming-soon label, depending on audience, login
 * state and the redemption start date.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.analytics2.AnalyticsEvent;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSRewardsPrivilegesListItemBinding;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSPrivilegePromotionDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LSRewardsPrivilegesListAdapter extends BindingAdapter {
    public LSRewardsPrivilegesListAdapter() {
        addItemBinder(new BindingItemBinder<LSRewardsPrivilegesListItemBinding, PrivilegePromotion>() {
            @Override
            protected int getItemId(PrivilegePromotion item) {
                // Row id is the hash of uid.
                return item.uid.hashCode();
            }

            @Override
            protected boolean isBindable(Object item) {
                return item instanceof PrivilegePromotion;
            }

            @Override
            protected LSRewardsPrivilegesListItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
                return LSRewardsPrivilegesListItemBinding.inflate(inflater, parent, false);
            }

            @Override
            protected void bind(LSRewardsPrivilegesListItemBinding binding, final PrivilegePromotion item) {
                binding.setPrivilegePromotion(item);
                // The listener captures the bound item, so a recycled row gets a new listener with
                // its new item on every bind.
                binding.getRoot().setOnClickListener(v -> {
                    Map<String, String> params = new HashMap<>();
                    // Concatenating with "" turns a null uid into the text "null".
                    params.put("Privilege ID", "" + item.uid);
                    AnalyticsTracker2.getInstance().logEvent("Rewards > Click Privilege", params);

                    // Builds a property map from the manager's base properties plus timestamp,
                    // trigger, source, page and category.
                    HashMap hkProperties = HockeyAppLogManager.getInstance().buildProperties();
                    hkProperties.put("timestamp", HockeyAppLogManager.getInstance().formatHongKongTime());
                    hkProperties.put("trigger","ClickPromotionDetails");
                    hkProperties.put("source","SeeAllPage");
                    hkProperties.put("page",item.uid);
                    hkProperties.put("category",item.getCategoryType());
                    HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.POINTS_OFFER_PROMOTION);
                    HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.POINTS_OFFER_PROMOTION_ENTRY);


                    Map<String, String> cbParamsGA = new HashMap<>();
                    cbParamsGA.put("Page", item.uid);
                    cbParamsGA.put("category", item.getCategoryType());
                    AnalyticsTracker2.getInstance().logEvent("PointsOfferPromotion", cbParamsGA);
                    // The entry event carries no parameters.
                    AnalyticsTracker2.getInstance().logEvent("PointsOfferPromotionEntry", null);


                    Context context = binding.getRoot().getContext();
                    Intent intent = new Intent(context, LSPrivilegePromotionDetailActivity.class);
                    // The promotion travels under its simple class name, which the detail screen
                    // must use as the key.
                    intent.putExtra(PrivilegePromotion.class.getSimpleName(), item);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

                // Both labels are reset because rows are reused across items.
                binding.rightLabel.setVisibility(View.GONE);
                binding.comingSoonLabel.setVisibility(View.GONE);

                Date now = Calendar.getInstance().getTime();
                // The right label needs all four conditions: audience exactly "targeted", a
                // logged-in session, a campaign reward, and the current time strictly after its
                // redemption start. For example, a targeted promotion seen while logged out falls
                // through to the coming-soon check. At most one label is shown.
                if("targeted".equals(item.getCampaignAudience()) && AuthSession.getInstance().isLoggedIn() && item.getCampaignReward() != null && now.after(item.getCampaignReward().redemption_start_date)) {
                    binding.rightLabel.setVisibility(View.VISIBLE);
                } else if (item.isComingSoon()) {
                    binding.comingSoonLabel.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
