/*
 * Binds a PointEarningSection into a cell with an offers pager and a see-all text. Tapping see-all
 * routes by the section's category string to one of five launchers. Each launcher stores the
 * section's promotions in the static LSPromotionListActivity.promotions field, logs the click to
 * two analytics sinks and starts LSPromotionListActivity. The list reaches the next screen through
 * that static field, not the intent, so it must be set before startActivity. The field holds
 * whatever the most recent launch stored.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSPointEarningLatestPromotionActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSPromotionListActivity;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;

import viewutil.ViewUtils;

import databinding.LatestPromotionBinding;

import app.analytics2.AnalyticsEvent;
import app.model.loyalty.PointEarningSection;

import utilV2.AccessibilityUtils;

import java.util.HashMap;
import java.util.Map;

public class PromotionCategoryViewHolder extends MultiBindingAdapter.BindingItemBinder<LatestPromotionBinding, PointEarningSection> {
    /**
     * Set by a cast in the constructor, which throws ClassCastException for any other Activity
     * type.
     */
    private LSPointEarningLatestPromotionActivity activity;

    public PromotionCategoryViewHolder(Activity activity){
        this.activity = (LSPointEarningLatestPromotionActivity)activity;
    }

    /**
     * Fills a map from buildProperties with a timestamp, the ClickSeeAll trigger, the
     * LatestPromotionPage source and the page passed in, for example Ride. It then sends the
     * promotion event and the promotion-entry event.
     */
    private void trackSeeAllClick(String source){
        HashMap<String, String> buildProperties = HockeyAppLogManager.getInstance().buildProperties();
        buildProperties.put("timestamp", HockeyAppLogManager.getInstance().formatExitTime());
        buildProperties.put("trigger", "ClickSeeAll");
        buildProperties.put("source", "LatestPromotionPage");
        buildProperties.put("page", source);
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.POINTS_OFFER_PROMOTION);
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.POINTS_OFFER_PROMOTION_ENTRY);
    }

    /**
     * Records the same click through AnalyticsTracker: first the see-all event with Page set to
     * the label, then an entry event with no properties.
     */
    private void trackPromotionEntry(String category) {
        Map<String, String> properties = new HashMap<>();
        properties.put("Page", category);
        AnalyticsTracker.getInstance().logEvent("PointsOfferPromotion > See All", properties);
        AnalyticsTracker.getInstance().logEvent("PointsOfferPromotionEntry", null);
    }

    /**
     * Matching is exact and case-sensitive against five category strings. A null category makes
     * the switch throw NullPointerException, and any other string does nothing. For example, a
     * section with the ride category goes to launchRidePromotionList, which logs page Ride.
     */
    private void onCategoryClick(PointEarningSection offerItem, View v){

        switch (offerItem.category){
            case "MTR Malls":
                launchPublicPromotionList(v, offerItem);
                break;
            case "MTR Shops":
                launchShopPromotionList(v, offerItem);
                break;
            case "MTR Ride":
                launchRidePromotionList(v, offerItem);
                break;
            case "MTR Souvenir":
                launchSouvenirPromotionList(v, offerItem);
                break;
            case "3rd Party Offer":
                launchThirdPartyList(v, offerItem);
                break;
        }
    }

    /**
     * The five launchers are identical except for the label passed to tracking: Ride, Souvenir,
     * 3rdParty, Shops or Mall.
     */
    private void launchRidePromotionList(View v,  PointEarningSection offerItem) {
        Context context = v.getContext();
        Intent intent = new Intent(context, LSPromotionListActivity.class);
        // Must be assigned before startActivity so the list screen finds this section's promotions
        // when it starts.
        LSPromotionListActivity.promotions = offerItem.promotions;
        trackSeeAllClick("Ride");
        trackPromotionEntry("Ride");

        context.startActivity(intent);
    }


    private void launchSouvenirPromotionList(View v, PointEarningSection offerItem) {
        Context context = v.getContext();
        Intent intent = new Intent(context, LSPromotionListActivity.class);
        LSPromotionListActivity.promotions = offerItem.promotions;
        trackSeeAllClick("Souvenir");
        trackPromotionEntry("Souvenir");

        context.startActivity(intent);
    }

    private void launchThirdPartyList(View v, PointEarningSection offerItem) {
        Context context = v.getContext();
        Intent intent = new Intent(context, LSPromotionListActivity.class);
        LSPromotionListActivity.promotions = offerItem.promotions;
        trackSeeAllClick("3rdParty");
        trackPromotionEntry("3rdParty");

        context.startActivity(intent);
    }

    private void launchShopPromotionList(View v, PointEarningSection offerItem) {
        Context context = v.getContext();
        Intent intent = new Intent(context, LSPromotionListActivity.class);
        LSPromotionListActivity.promotions = offerItem.promotions;
        trackSeeAllClick("Shops");
        trackPromotionEntry("Shops");

        context.startActivity(intent);
    }

    private void launchPublicPromotionList(View v, PointEarningSection offerGroup){
        Context context = v.getContext();
        Intent intent = new Intent(context, LSPromotionListActivity.class);
        LSPromotionListActivity.promotions = offerGroup.promotions;
        trackSeeAllClick("Mall");
        trackPromotionEntry("Mall");

        context.startActivity(intent);
    }

    /**
     * Skipped when there is no current activity or it is finishing, because the description is
     * built with that activity. In that case the text keeps any description it already had.
     */
    private void setSeeAllText(TextView seeallText) {
        if(MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing())
            return;
        AccessibilityUtils.setContentDescription(
                seeallText,
                MTRMobileApplication.getInstance().getString(R.string.loyalty_latest_promotion_see_all),
                AccessibilityUtils.TextStyle.BUTTON,
                MTRMobileApplication.getCurrentActivity());
    }

    @Override
    protected LatestPromotionBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return LatestPromotionBinding.inflate(inflater, parent, false);
    }

    @Override
    protected int getItemId(PointEarningSection item) {
        // The id follows the section object's own hashCode.
        return item.hashCode();
    }

    @Override
    protected void bind(LatestPromotionBinding binding, PointEarningSection offerItem) {
        binding.setPromotion(offerItem);
        int margin = AppUtils.scaleIntToPixels(10);
        // The pager gets the scaled margin on both sides and zero vertical padding.
        binding.offersPager.setPadding(margin,0,margin,0);
        setSeeAllText(binding.seeAllText);

        // The listener captures this bind's section, so a recycled cell routes by the category it
        // was most recently given.
        ViewUtils.setOnClickListener(binding.seeAllText, v -> onCategoryClick(offerItem, v));
    }

    @Override
    protected boolean isBindable(Object o) {
        return o instanceof PointEarningSection;
    }

}
