/*
 * Binds one EStoreRewardGroup to its cell: the group's select flag picks the container's
 * background drawable and its display name fills the text. setRewardGroup and invalidateAll only
 * set dirty bits and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates both views when either bit is set. Bit 0x1 marks a new group and bit 0x2 a full
 * invalidation.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption.adapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.EStoreRewardGroup;

public class RewardGroupCellBindingImpl extends RewardGroupCellBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table: all three views carry binding expressions, so mapBindings finds them by their
     * binding tags instead of by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with all bits set so the cell counts as pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    public RewardGroupCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the ShadowLayout root at 0, the container at 1, the name text at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RewardGroupCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (com.lihang.ShadowLayout) bindings[0], (android.widget.TextView) bindings[2]);
        // Each bound view's binding tag is cleared once it has been mapped.
        this.container.setTag(null);
        this.shadowLayout.setTag(null);
        this.nameText.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; executeBindings tests the mask 0x3, so either
                // this or the group bit 0x1 causes a full refresh.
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
        // 143 is the same id setRewardGroup notifies with; a value that is not an
        // EStoreRewardGroup throws ClassCastException here, while any other id returns false.
        if (143 == variableId) {
            setRewardGroup((EStoreRewardGroup) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRewardGroup(@Nullable EStoreRewardGroup RewardGroup) {
        // Assigned before the lock is taken, so executeBindings reads whichever group was set
        // last.
        this.mRewardGroup = RewardGroup;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets property-change listeners registered on this binding know the group changed.
        notifyPropertyChanged(143);
        // The views update on a later pass, not during this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change made while this runs sets
        // new bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so both views use the same group even if setRewardGroup runs
        // concurrently.
        EStoreRewardGroup rewardGroup = mRewardGroup;
        boolean select = false;
        java.lang.String rewardGroupDisplayName = null;
        android.graphics.drawable.Drawable androidxAppCompatResourcesGetDrawableTicketDrawableUtilsTrueIdRvV3RoundBackgroundRedemptionBtnSelectedIdRvV3RoundBackgroundRedemptionBtn = null;

        // A null group leaves select false and the name null, giving the unselected background and
        // a null text.
        if ((dirtyFlags & 0x3L) != 0) {



                // E.g. a group with select true and display name "Food" yields the selected
                // drawable and "Food".
                if (rewardGroup != null) {
                    // read rewardGroup.select
                    select = rewardGroup.isSelect();
                    // read rewardGroup.displayName
                    rewardGroupDisplayName = rewardGroup.getDisplayName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(select) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read select ? @drawable/v3_round_background_redemption_btn_selected : @drawable/v3_round_background_redemption_btn
                androidxAppCompatResourcesGetDrawableTicketDrawableUtilsTrueIdRvV3RoundBackgroundRedemptionBtnSelectedIdRvV3RoundBackgroundRedemptionBtn = select ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.container.getContext(), R.drawable.v3_round_background_redemption_btn_selected) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.container.getContext(), R.drawable.v3_round_background_redemption_btn);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Background and text are always updated together in one pass.
            adapters.ViewBackgroundAdapter.setBackground(this.container, androidxAppCompatResourcesGetDrawableTicketDrawableUtilsTrueIdRvV3RoundBackgroundRedemptionBtnSelectedIdRvV3RoundBackgroundRedemptionBtn);
            bindingadapter.TextBindingAdapter.setText(this.nameText, rewardGroupDisplayName);
        }
    }
}
