/*
 * Shows a list of Sale records in a recycler through the shared multi-binding adapter, using one
 * anonymous binder that claims only Sale items. Each row receives its sale and shows a status
 * label and coloured dot chosen from the sale's transaction status. Row clicks are handed to the
 * ItemListener set through setItemListener and then reported to the analytics auto-track helper.
 * setCampaign_id only stores an id in a field.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import bindings.RewardsInstantWinDetailItemBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.Sale;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class LSRewardsInstantWinDetailAdapter extends MultiBindingAdapter {

    private String campaign_id;
    
    public LSRewardsInstantWinDetailAdapter() {
        addItemBinder(
                new BindingItemBinder() {
                    @Override
                    protected boolean isBindable(Object o) {
                        return o instanceof Sale;
                    }
                    
                    @Override
                    protected int getItemId(Object o) {
                        return getItemId((Sale) o);
                    }
                    
                    // Row ids come from hashCode, so two sales with equal hash codes share an id.
                    protected int getItemId(Sale item) {
                        return item.hashCode();
                    }
                    
                    @Override
                    protected RewardsInstantWinDetailItemBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
                        return RewardsInstantWinDetailItemBinding.inflate(inflater, parent, false);
                    }
                    
                    @Override
                    protected void bind(ViewDataBinding binding, Object item) {
                        bind((RewardsInstantWinDetailItemBinding) binding, (Sale) item);
                    }
                        
                    protected void bind(RewardsInstantWinDetailItemBinding binding, Sale data) {
                        binding.setSale(data);
                        Context mContext = binding.getRoot().getContext();
                        // Status 1 sets the accepted label with a green dot and status 2 the void
                        // label with a red dot; any other status sets neither view.
                        switch (data.getTrxStatus()) {
                            case 1:
                                binding.statusText.setText(mContext.getString(R.string.instant_win_accepted));
                                binding.statusIcon.setImageDrawable(mContext.getDrawable(R.drawable.shape_point_green));
                                break;
                            case 2:
                                binding.statusText.setText(mContext.getString(R.string.instant_win_void));
                                binding.statusIcon.setImageDrawable(mContext.getDrawable(R.drawable.shape_point_red));
                                break;
                        }
                        
                        // itemListener is read at click time, not at bind time, so a listener set
                        // after the rows are bound still receives clicks; it has to be set before
                        // the first click.
                        binding.getRoot().setOnClickListener(view -> {
                            itemListener.onClickItem(view, data);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        });
                    }
                }
        );
    }
    
    public void setCampaign_id(String id){
        campaign_id = id;
    }
    
    /**
     * Callback for a tapped row, given the clicked view and its sale.
     */
    public interface ItemListener {
        void onClickItem(View view, Sale data);
    }
    
    private ItemListener itemListener;
    
    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }
    
}
