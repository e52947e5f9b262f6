/*
 * Lists RedemptionLocation rows through an anonymous binder in a HeaderFooterAdapter and forwards
 * each tap to the caller's listener. The public campaignReward field, usually set through
 * setLocations, decides whether each row shows its shadowLayout, so it must be set before rows
 * bind. setLocations attaches the adapter to the RecyclerView only when it is not already attached
 * and then replaces the content.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding4.CollectNowLocationItemBinding;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.common.recycler.HeaderFooterAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class LSPhysicalGiftCollectNowAdapter extends HeaderFooterAdapter {

    public LSPhysicalGiftCollectNowAdapter(LifecycleOwner lifecycleOwner, final OnItemClickListener listener) {
        super(lifecycleOwner);

        addItemBinder(new BindingAdapter.BindingItemBinder<CollectNowLocationItemBinding, RedemptionLocation>() {
            @Override
            protected int getItemId(RedemptionLocation item) {
                // Uses the location's own hashCode as the stable id.
                return item.hashCode();
            }

            @Override
            protected boolean isBindable(Object item) {
                return item instanceof RedemptionLocation;
            }

            @Override
            protected CollectNowLocationItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
                return CollectNowLocationItemBinding.inflateLocation(inflater, parent, false);
            }

            @Override
            protected void bind(CollectNowLocationItemBinding binding, RedemptionLocation item) {
                binding.setLocation(item);
                binding.getRoot().setOnClickListener(v-> {
                    listener.onItemClick(item);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

                // The shadow shows only when the reward allows reservation and its stock is not
                // limited. The field is read at bind time, so changing it later affects only rows
                // bound afterwards.
                if (campaignReward.allow_reservation && !campaignReward.limited_stock) {
                    binding.shadowLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.shadowLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(RedemptionLocation location);
    }

    public CampaignReward campaignReward;

    public static void setLocations(RecyclerView recyclerView, LSPhysicalGiftCollectNowAdapter adapter, List<RedemptionLocation> locations, CampaignReward campaignReward) {
        // A null reward keeps whatever reward was set before.
        if(campaignReward != null){
            adapter.campaignReward = campaignReward;
        }
        // Skips setAdapter when already attached, so existing views are not rebuilt.
        if(recyclerView.getAdapter()!= adapter) {
            recyclerView.setAdapter(adapter);
        }
        if(adapter!= null) {
            // Raw cast because setContent takes a list of general items.
            adapter.setContent((List) locations);
        }
    }
}
