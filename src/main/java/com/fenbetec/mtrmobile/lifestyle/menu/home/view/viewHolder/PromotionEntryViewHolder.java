/*
 * Binds a PrivilegePromotionSection into a cell with a pager, a title and a see-all button. bind
 * sets the view model, pads the pager and sets accessibility descriptions for the title and
 * button. It then wires the button to launchPrivilegeList. That method logs the entry to two
 * analytics sinks and opens LSPrivilegesListActivity, passing the category title and promotions as
 * intent extras.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.home.view.viewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSPointEarningLatestPromotionActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSPrivilegesListActivity;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;

import viewutil.ViewUtils;

import databinding.PrivilegePromotionCellBinding;

import app.analytics2.AnalyticsEvent;
import app.model.loyalty.PrivilegePromotionSection;

import utilV2.AccessibilityUtils;

import java.util.ArrayList;

public class PromotionEntryViewHolder extends MultiBindingAdapter.BindingItemBinder<PrivilegePromotionCellBinding, PrivilegePromotionSection> {
    /**
     * Kept from the constructor's cast, which fails with ClassCastException for any other Activity
     * type.
     */
    private LSPointEarningLatestPromotionActivity activity;

    public PromotionEntryViewHolder(Activity activity){
        this.activity = (LSPointEarningLatestPromotionActivity)activity;
    }

    @Override
    protected PrivilegePromotionCellBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return PrivilegePromotionCellBinding.inflate(inflater, parent, false);
    }

    @Override
    protected int getItemId(PrivilegePromotionSection item) {
        return item.hashCode();
    }

    @Override
    protected void bind(PrivilegePromotionCellBinding binding, PrivilegePromotionSection section) {
        binding.setViewModel(section);
        int margin = AppUtils.scaleIntToPixels(10);
        binding.pager.setPadding(margin,0,margin,0);

        bindSeeAllButton(binding);
        // The listener is replaced on each bind so it captures the section now shown in the cell.
        ViewUtils.setOnClickListener(binding.seeAllButton, view -> {
            launchPrivilegeList(section, view);
        });
    }

    private static void launchPrivilegeList(PrivilegePromotionSection section, View v) {
        // The entry is logged before the screen starts, once to each sink.
        HockeyAppLogManager.getInstance().sendEvent(AnalyticsEvent.POINTS_OFFER_PROMOTION_ENTRY);
        AnalyticsTracker.getInstance().logEvent("PointsOfferPromotionEntry", null);

        Context context = v.getContext();
        Intent intent = new Intent(context, LSPrivilegesListActivity.class);

        intent.putExtra("category", section.getCategoryTitle());
        // The raw cast requires section.promotions to be an ArrayList, or it throws
        // ClassCastException. A null list passes through as a null extra.
        intent.putParcelableArrayListExtra("privilege-list", (ArrayList) section.promotions);

        context.startActivity(intent);
    }

    /**
     * Does nothing when there is no current activity or it is finishing. Otherwise the title's
     * description copies its current text, or is empty when getText returns null. The button's
     * description uses the see-all string in button style.
     */
    private void bindSeeAllButton(PrivilegePromotionCellBinding binding) {
        if(MTRMobileApplication.getCurrentActivity() == null || MTRMobileApplication.getCurrentActivity().isFinishing())
            return;

        AccessibilityUtils.setContentDescription(binding.titleText, binding.titleText.getText() != null ? binding.titleText.getText().toString() : "",
                AccessibilityUtils.TextStyle.NORMAL,
                MTRMobileApplication.getCurrentActivity());
        AccessibilityUtils.setContentDescription(binding.seeAllButton, MTRMobileApplication.getInstance().getString(R.string.loyalty_latest_promotion_see_all),
                AccessibilityUtils.TextStyle.BUTTON, MTRMobileApplication.getCurrentActivity());
    }

    @Override
    protected boolean isBindable(Object o) {
        return o instanceof PrivilegePromotionSection;
    }
}
