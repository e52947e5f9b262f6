/*
 * Shows privilege promotions in a list and opens the detail screen when a row is tapped. The one
 * binder registered in the constructor accepts only PrivilegePromotion items, inflates the
 * list-item binding, binds the item, and uses a hash of the item's uid as its id. A tap records
 * event parameters and an analytics event with the queue source, then starts the detail activity
 * with the whole item attached.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.databinding.LSRewardsPrivilegesListItemBinding;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSPrivilegePromotionDetailActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;

import java.util.HashMap;

import ui.ViewUtils;

public class LSQueueItPrivilegesListAdapter extends BindingAdapter {
    public LSQueueItPrivilegesListAdapter() {
        addItemBinder(new BindingItemBinder<LSRewardsPrivilegesListItemBinding, PrivilegePromotion>() {
            @Override
            protected void bind(LSRewardsPrivilegesListItemBinding binding, PrivilegePromotion item) {
                binding.setPrivilegePromotion(item);
                ViewUtils.setClickListener(binding.getRoot(), v -> {
                    HashMap<String, String> params = HockeyAppLogger.getInstance().getEventParams();
                    params.put("trigger", "ClickOffer");
                    params.put("source", "Privileges_queue");
                    params.put("name", item.name);
                    HockeyAppLogger.getInstance().setOfferSource(tracking.OfferSource.QUEUE_IT);

                    AnalyticsTracker.getInstance().trackEvent("Privileges_queue > ClickOffer", null);

                    Context ctx = binding.getRoot().getContext();
                    Intent intent = new Intent(ctx, LSPrivilegePromotionDetailActivity.class);
                    // The whole promotion is passed under the class's simple name, whereas the
                    // fragment's automatic launches pass only the uid under PrivilegePromotionUID.
                    intent.putExtra(PrivilegePromotion.class.getSimpleName(), item);
                    // The same isComeFromQueueIt flag is set by the fragment's automatic launches,
                    // so the detail screen sees every launch from this list the same way.
                    intent.putExtra("isComeFromQueueIt", true);
                    ctx.startActivity(intent);
                });
            }

            @Override
            protected boolean isBindable(Object item) {
                return item instanceof PrivilegePromotion;
            }

            @Override
            protected LSRewardsPrivilegesListItemBinding getBinding(LayoutInflater layoutInflater, ViewGroup parent) {
                return LSRewardsPrivilegesListItemBinding.inflate(layoutInflater, parent, false);
            }

            @Override
            protected int getItemId(PrivilegePromotion item) {
                // The id comes from uid.hashCode(), so uid must be non-null here or binding
                // throws.
                return item.uid.hashCode();
            }
        });
    }
}
