/*
 * Binds an LSRewardsWalletViewModel.Entry to a wallet row by filling tvName with the name of the
 * entry's campaign reward. setEntry, or setVariable with id 35, stores the entry, sets dirty bit 1
 * and requests a rebind; invalidateAll sets bit 2. executeBindings takes and clears those bits
 * under the lock. When either bit is set, it walks from the entry to its campaignReward to that
 * reward's name, stops at the first null, and writes null text in that case.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;

import bindingadapters.TextBindingAdapter;

public class LSRewardsWalletListItemBindingImpl extends LSRewardsWalletListItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * image, ll_ActiveItem and tv_expiry_date are found by id in slots 2 to 4; tvName has no id
     * entry and is found by its binding tag in slot 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static  {
        LSRewardsWalletListItemBindingImpl.sViewsWithIds.put(R.ViewIds.image, 2);
        LSRewardsWalletListItemBindingImpl.sViewsWithIds.put(R.ViewIds.ll_ActiveItem, 3);
        LSRewardsWalletListItemBindingImpl.sViewsWithIds.put(R.ViewIds.tv_expiry_date, 4);
    }

    private final FrameLayout mboundView0;

    private long mDirtyFlags;

    public LSRewardsWalletListItemBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // 5 slots: the root at 0, tvName at 1, and the three id-mapped views at 2 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, LSRewardsWalletListItemBindingImpl.sIncludes, LSRewardsWalletListItemBindingImpl.sViewsWithIds));
    }

    private LSRewardsWalletListItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[2], (LinearLayout)bindings[3], (TextView)bindings[4], (TextView)bindings[1]);
        mDirtyFlags = -1L;
        mboundView0 = (FrameLayout)bindings[0];
        mboundView0.setTag(null);
        // Only tvName carries a bound expression, so it is the only child whose tag is cleared.
        tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing the flags together means a setEntry during this pass stays
            // pending for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LSRewardsWalletViewModel.Entry entry = mEntry;
        String entryCampaignRewardCampaignRewardName = null;
        CampaignReward entryCampaignReward = null;
        // Example: an entry whose campaignReward is null yields null text for tvName, and so does
        // a null entry.
        if((dirtyFlags & 3L) != 0) {
            if(entry != null) {
                entryCampaignReward = entry.campaignReward;
            }
            if(entryCampaignReward != null) {
                entryCampaignRewardCampaignRewardName = entryCampaignReward.getCampaignRewardName();
            }
        }
        if((dirtyFlags & 3L) != 0) {
            TextBindingAdapter.setText(tvName, entryCampaignRewardCampaignRewardName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 marks a full refresh; mask 3 in executeBindings accepts it alongside bit 1.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 35 is this layout's id for the entry variable; other ids return false, so callers know
        // nothing was set.
        if(35 == variableId) {
            setEntry((LSRewardsWalletViewModel.Entry)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntry(LSRewardsWalletViewModel.Entry Entry) {
        mEntry = Entry;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        // Listeners on property 35 are told of the change before the rebind is scheduled.
        notifyPropertyChanged(35);
        super.requestRebind();
    }
}
