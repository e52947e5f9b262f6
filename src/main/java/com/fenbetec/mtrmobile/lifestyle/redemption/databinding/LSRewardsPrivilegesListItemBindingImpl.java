/*
 * Binds one PrivilegePromotion to a privileges list row. setPrivilegePromotion, or setVariable
 * with id 131, stores the promotion, sets dirty bit 1 and requests a rebind; invalidateAll sets
 * bit 2 instead. On the next pass executeBindings takes and clears the flags under the lock. If
 * either bit is set, it reads the promotion's name, image URL, stock flag and campaign reward and
 * pushes them to the image, the title and the two stock labels. A null promotion or reward leaves
 * both labels hidden, and the image and title receive null.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

import bindingadapters.TextBindingAdapter;

import barcode.ViewBindings;

public class LSRewardsPrivilegesListItemBindingImpl extends LSRewardsPrivilegesListItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the two labels with no bound expression are found by id; the image, stock, tag and
     * title views are found by their binding tags in slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static  {
        LSRewardsPrivilegesListItemBindingImpl.sViewsWithIds.put(R.ViewIds.right_label, 5);
        LSRewardsPrivilegesListItemBindingImpl.sViewsWithIds.put(R.ViewIds.coming_soon_label, 6);
    }

    private final FrameLayout mboundView0;

    private long mDirtyFlags;

    public LSRewardsPrivilegesListItemBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // 7 slots: the root at 0, the bound views at 1 to 4, and the labels at 5 and 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, LSRewardsPrivilegesListItemBindingImpl.sIncludes, LSRewardsPrivilegesListItemBindingImpl.sViewsWithIds));
    }

    private LSRewardsPrivilegesListItemBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Arguments follow the parent constructor's order (comingSoonLabel, image, rightLabel,
        // title, tvGiftTagLimitedStock, tvStock), taken from slots 6, 1, 5, 4, 3 and 2.
        super(bindingComponent, root, 0, (LinearLayout)bindings[6], (LSImageViewWithBorder)bindings[1], (LinearLayout)bindings[5], (TextView)bindings[4], (TextView)bindings[3], (TextView)bindings[2]);
        mDirtyFlags = -1L;
        // Each bound view has its layout tag cleared once it is mapped.
        image.setTag(null);
        mboundView0 = (FrameLayout)bindings[0];
        mboundView0.setTag(null);
        title.setTag(null);
        tvGiftTagLimitedStock.setTag(null);
        tvStock.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and resetting the flags inside the lock means a setter call during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrivilegePromotion promotion = mPrivilegePromotion;
        String promotionName = null;
        CampaignReward reward = null;
        boolean isShowStock = false;
        int tagLimitedStockVisibility = 0;
        String imageUrl = null;
        int stockVisibility = 0;
        // Mask 3 covers bit 1 (promotion set) and bit 2 (full invalidate); either one makes every
        // value get recomputed.
        if((dirtyFlags & 3L) != 0) {
            if(promotion != null) {
                promotionName = promotion.name;
                // Example: ifShowStock true gives tvStock VISIBLE, and false gives GONE.
                isShowStock = promotion.ifShowStock();
                reward = promotion.getCampaignReward();
                imageUrl = promotion.getImageURL();
            }
            else {
                // With no promotion, every local keeps its default: no name, no URL, no reward,
                // and the stock label hidden.
                promotionName = null;
            }
            if((dirtyFlags & 3L) != 0) {
                if(isShowStock) {
                    dirtyFlags |= 32L;
                }
                else {
                    dirtyFlags |= 16L;
                }
            }
            // A hidden label is GONE, so it takes no space in the row.
            stockVisibility = (isShowStock) ? View.VISIBLE : View.GONE;
            boolean isLimitedStock = false;
            // A promotion without a campaign reward counts as not limited, so the limited-stock
            // tag stays hidden.
            if(reward != null) {
                isLimitedStock = reward.limited_stock;
            }
            if((dirtyFlags & 3L) != 0) {
                if(isLimitedStock) {
                    dirtyFlags |= 8L;
                }
                else {
                    dirtyFlags |= 4L;
                }
            }
            tagLimitedStockVisibility = (isLimitedStock) ? View.VISIBLE : View.GONE;
        }
        if((dirtyFlags & 3L) != 0) {
            // loadImage receives a null URL when there is no promotion.
            ViewBindings.loadImage(image, imageUrl);
            TextBindingAdapter.setText(title, promotionName);
            tvGiftTagLimitedStock.setVisibility(tagLimitedStockVisibility);
            tvStock.setVisibility(stockVisibility);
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
            // Bit 2 is kept apart from the setter's bit 1, but executeBindings treats the two
            // alike through mask 3.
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
        // 131 is this layout's id for the privilegePromotion variable; any other id is rejected
        // with false.
        if(131 == variableId) {
            setPrivilegePromotion((PrivilegePromotion)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPrivilegePromotion(PrivilegePromotion PrivilegePromotion) {
        mPrivilegePromotion = PrivilegePromotion;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        // Listeners on property 131 are told of the change before the rebind is scheduled.
        notifyPropertyChanged(131);
        super.requestRebind();
    }
}
