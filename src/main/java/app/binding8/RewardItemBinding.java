/*
 * Fills one reward tile from a CampaignReward: the image, the point label, the master name, and
 * the visibility of a suspend overlay, a gift dollar layout and a limited stock label. The reward
 * is a plain variable with no observed fields, so only setReward or invalidateAll marks
 * mDirtyFlags. executeBindings then reads every needed field and rewrites all six bound views
 * together. The name comes from the reward's RewardMaster when one exists and is a single space
 * otherwise.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import barcode.ViewBindings;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

public class RewardItemBinding extends RewardItemBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The two gift layouts are found by resource id at indexes 7 and 8 of the bindings array;
        // the other views are found by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_gift_tag, 7);
        sViewsWithIds.put(R.id.ll_gift_dollar, 8);
    }
    // views
    @NonNull
    private final FrameLayout giftContainer;
    // dirty flags: 0x1 reward, 0x2 full rebind, 0x4-0x200 branches of hot_item, suspend, rewardMaster and limited_stock
    private long mDirtyFlags = -1L;

    public RewardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: index 0 is the root FrameLayout, indexes 1 to 6 are the tagged views, and 7
        // and 8 are the id-located layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RewardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (LSImageViewWithBorder) bindings[2]
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.image.setTag(null);
        this.suspendOverlay.setTag(null);
        this.giftContainer = (FrameLayout) bindings[0];
        this.giftContainer.setTag(null);
        this.pointRequiredText.setTag(null);
        this.nameText.setTag(null);
        this.giftDollarLayout.setTag(null);
        this.limitedStockText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is inside the 0x3 mask, so a full rebind redoes every view exactly as a new
                // reward does.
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
        // Id 14 is the only variable; any other id returns false. A value that is not a
        // CampaignReward fails the cast with ClassCastException.
        if (14 == variableId) {
            setReward((CampaignReward) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReward(CampaignReward Reward) {
        this.reward = Reward;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        // The new reward is not compared with the old one, so setting the same object again still
        // rebinds every view.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable fields are registered, so every change report returns false
        // and nothing is marked dirty.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setReward arriving mid-pass
            // sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The reward is read once, so every field in this pass comes from the same object.
        CampaignReward reward = this.reward;
        String rewardPointRequiredLabel = null;
        String rewardImageURL = null;
        int rewardSuspendViewVISIBLEViewGONE = 0;
        String rewardMasterName = null;
        String rewardMasterNameOrBlank = null;
        int rewardLimitedStockViewGONEViewVISIBLE = 0;
        int rewardHotItemViewVISIBLEViewGONE = 0;
        boolean rewardRewardMasterNotNull = false;
        boolean hotItem = false;
        boolean limitedStock = false;
        boolean suspend = false;
        RewardMaster rewardRewardMaster = null;

        if ((dirtyFlags & 0x3L) != 0) {
                    // With a null reward the booleans stay false and the strings stay null. The
                    // suspend overlay, the gift dollar and limited stock views are then all
                    // GONE, and the name is " ".
                    if (reward != null) {
                        // read reward.suspend
                        suspend = reward.suspend;
                        // read reward.limited_stock
                        limitedStock = reward.limited_stock;
                        // read reward.rewardMaster
                        rewardRewardMaster = reward.getRewardMaster();
                        // read reward.pointRequiredLabel
                        rewardPointRequiredLabel = reward.getPointRequiredLabel();
                        // read reward.imageURL
                        rewardImageURL = reward.getImageURL();
                        // read reward.hot_item
                        hotItem = reward.hot_item;
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if(suspend) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if(limitedStock) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    if ((dirtyFlags & 0x3L) != 0) {
                        if(hotItem) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                    }


                    // read reward.suspend ? View.VISIBLE : View.GONE
                    rewardSuspendViewVISIBLEViewGONE = ((suspend) ? (View.VISIBLE) : (View.GONE));
                    // read reward.limited_stock ? View.VISIBLE : View.GONE
                    rewardLimitedStockViewGONEViewVISIBLE = ((limitedStock) ? (View.VISIBLE) : (View.GONE));
                    // read reward.rewardMaster != null
                    rewardRewardMasterNotNull = (rewardRewardMaster) != (null);
                    // read reward.hot_item ? View.VISIBLE : View.GONE
                    rewardHotItemViewVISIBLEViewGONE = ((hotItem) ? (View.VISIBLE) : (View.GONE));
                // 0x80 records that a RewardMaster exists. The branch below reads the master's
                // name only when this bit is set, so a reward without a master never dereferences
                // null.
                if((dirtyFlags & 0x3L) != 0) {
                    if(rewardRewardMasterNotNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }
        // Example: a reward whose master has a name gets 0x80 and shows that name. A reward with
        // no master gets 0x40 instead, so rewardMasterName stays null and the next block picks the
        // single space. A master whose name is null passes null to setText.
        if ((dirtyFlags & 0x80L) != 0) {
                if (rewardRewardMaster != null) {
                        // read reward.rewardMaster.name
                        rewardMasterName = rewardRewardMaster.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // read reward.rewardMaster != null ? reward.rewardMaster.name : " "
                rewardMasterNameOrBlank = rewardRewardMasterNotNull ? rewardMasterName : " ";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All six views are written on every pass, so a reused tile keeps nothing from its
            // previous reward.
            ViewBindings.loadImage(this.image, rewardImageURL);
            this.suspendOverlay.setVisibility(rewardSuspendViewVISIBLEViewGONE);
            TextBindingAdapter.setText(this.pointRequiredText, rewardPointRequiredLabel);
            TextBindingAdapter.setText(this.nameText, rewardMasterNameOrBlank);
            // The gift dollar layout follows hot_item and is VISIBLE only when hot_item is true.
            this.giftDollarLayout.setVisibility(rewardHotItemViewVISIBLEViewGONE);
            this.limitedStockText.setVisibility(rewardLimitedStockViewGONEViewVISIBLE);
        }
    }
}
