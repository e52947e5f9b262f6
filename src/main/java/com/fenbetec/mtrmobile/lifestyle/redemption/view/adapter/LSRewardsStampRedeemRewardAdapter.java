/*
 * Lists a reward's redemption locations, one row per CampaignReward.Location, and hands row taps
 * to a listener set on the adapter. Each row binds only the first entry of that location's
 * redemption_locations list.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding8.RedemptionLocationItemBinding;

public class LSRewardsStampRedeemRewardAdapter extends BindingAdapter {

    {
        addItemBinder(new BindingItemBinder<RedemptionLocationItemBinding, CampaignReward.Location>() {

            @Override
            protected boolean isBindable(Object o) {
                return o instanceof CampaignReward.Location;
            }

            @Override
            protected void bind(RedemptionLocationItemBinding binding, final CampaignReward.Location object) {

                // With a null or empty redemption_locations list nothing is bound, and the row
                // keeps whatever the binding already held. hoursText is made INVISIBLE, so it
                // keeps its space, when the first location's contact number is null or blank after
                // trimming.
                if (object.redemption_locations != null && object.redemption_locations.size() > 0) {
                    binding.setLocation(object.redemption_locations.get(0));
                    if (object.redemption_locations.get(0).contact_no == null || object.redemption_locations.get(0).contact_no.trim().length() == 0) {
                        binding.hoursText.setVisibility(View.INVISIBLE);
                    } else {
                        binding.hoursText.setVisibility(View.VISIBLE);
                    }
                }
                // The listener is looked up at click time, so setting it after rows are bound
                // still takes effect. Without a listener the tap is only tracked.
                binding.getRoot().setOnClickListener(v -> {
                    if (adapterListener != null && object != null) {
                        adapterListener.onClickItem(object);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }

            @Override
            protected int getItemId(CampaignReward.Location object) {
                return object.hashCode();
            }

            @Override
            protected RedemptionLocationItemBinding getBinding(LayoutInflater layoutInflater, ViewGroup parent) {
                return RedemptionLocationItemBinding.inflate(layoutInflater, parent, false);
            }
        });
    }

    /**
     * Set through setAdapterListener; may be null, in which case row clicks are only tracked.
     */
    private AdapterListener adapterListener;

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    public interface AdapterListener {
        void onClickItem(CampaignReward.Location campaignReward);
    }
}
