/*
 * Binds one wallet entry row by showing the entry's campaign reward name in the title TextView.
 * setEntry stores the entry, sets flag 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings runs when either bit is set and walks from entry to campaignReward to its name,
 * stopping at the first null. The row's outer ShadowLayout is kept privately, and the other views
 * go to WalletEntryBaseBinding.
 */
package app.binding.redemption;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel;

public class WalletEntryBinding extends WalletEntryBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 7 are found by id. Slot 0, the ShadowLayout root, and slot 1, the title, are
        // found through binding tags that are cleared after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.ll_ActiveItem, 3);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.ll_date_period, 4);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.iv_desc_icon, 5);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tv_expiry_date, 6);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tv_processing, 7);
    }
    // views
    @NonNull
    private final com.lihang.ShadowLayout rootLayout;

    public WalletEntryBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WalletEntryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[7]
        );
        // Held here because the base has no field for the root view.
        this.rootLayout = (com.lihang.ShadowLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the refresh bit, which the 0x3 mask in executeBindings
                // still catches.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 38 is accepted and routed to setEntry; any other id returns false.
        if (38 == variableId) {
            setEntry((LSRewardsWalletViewModel.Entry) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every step below uses the same entry.
        com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel.Entry entry = this.entry;
        // Stays null unless both the entry and its campaignReward are non-null.
        java.lang.String entryCampaignRewardGetCampaignRewardName = null;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward entryCampaignReward = null;

        // 0x3 covers the entry bit and the refresh bit: setEntry gives 0x1 and invalidateAll gives
        // 0x2, and both are nonzero against the mask.
        if ((dirtyFlags & 0x3L) != 0) {
            if (entry != null) {
                // read entry.campaignReward
                entryCampaignReward = entry.campaignReward;
            }


            // For example, an entry whose campaignReward is null leaves the name null, and the
            // title is then set with null rather than skipped.
            if (entryCampaignReward != null) {
                // read entry.campaignReward.campaignRewardName
                entryCampaignRewardGetCampaignRewardName = entryCampaignReward.getCampaignRewardName();
            }
        }
        // Uses the same mask as above, so the title is rewritten on every pass that evaluated the
        // name.
        if ((dirtyFlags & 0x3L) != 0) {

            binding.TextBindingAdapter.setText(this.title, entryCampaignRewardGetCampaignRewardName);
        }
    }


    @Override
    public void setEntry(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel.Entry Entry) {
        this.entry = Entry;
        synchronized(this) {
            // The OR keeps a pending refresh bit (0x2) intact.
            mDirtyFlags |= 0x1L;
        }
        // Notifies with id 38, the same id that setVariable accepts for the entry.
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entry
        flag 1 (0x2L): null
    flag mapping end*/
}
