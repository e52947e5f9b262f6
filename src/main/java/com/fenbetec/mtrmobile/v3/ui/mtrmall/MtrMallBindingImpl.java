/*
 * Updates the MTR mall screen from three inputs and keeps its included purchase button binding in
 * step. Each setter stores a value, sets a dirty bit (expanded 0x2, showSecondary 0x4, itemCount
 * 0x8) and requests a rebind. A change reported by the child sets 0x1, and 0x10 is a full refresh.
 * executeBindings takes and clears the bits under the lock, updates only the views whose mask
 * matches, and always finishes by running the child's pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all reach the child too.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenbetec.mtrmobile.R;

import app.common.view.ViewExtensionsKt;

import layoutbinding.BottomButtonBinding;

public class MtrMallBindingImpl extends MtrMallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Uses eighteen slots. The bottom button layout included under slot 1, the
        // ConstraintLayout mboundView1, is bound into slot 6, while slots 7 to 17 are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(
            1, new String[] {"v3_layout_bottom_button"}, new int[] {6}, new int[] {R.layout.v3_layout_bottom_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 7);
        sViewsWithIds.put(R.id.nestedScrollView, 8);
        sViewsWithIds.put(R.id.promotionContainer, 9);
        sViewsWithIds.put(R.id.bannerViewPager, 10);
        sViewsWithIds.put(R.id.spaceV, 11);
        sViewsWithIds.put(R.id.availableCarParkRv, 12);
        sViewsWithIds.put(R.id.cardParkFareContainer, 13);
        sViewsWithIds.put(R.id.barrier, 14);
        sViewsWithIds.put(R.id.moreCarParkTipV, 15);
        sViewsWithIds.put(R.id.stationCarParkWrapper, 16);
        sViewsWithIds.put(R.id.stationCarParkV, 17);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView3;

    public MtrMallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 0 to 5 are tagged views: the root LinearLayout, mboundView1, stationCarParkScroll,
     * mboundView3, tabLayout and contentContainer. The 1 passed up counts the one observed child,
     * purchaseTicketButton.
     */
    private MtrMallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[9]
            , (BottomButtonBinding) bindings[6]
            , (android.view.View) bindings[11]
            , (in.srain.cube.views.ptr.PtrFrameLayout) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[16]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.contentContainer.setTag(null);
        // Registers the child so that its changes come back through onFieldChange with local field
        // id 0.
        setContainedBinding(this.purchaseTicketButton);
        this.stationCarParkScroll.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x10, so the first pass updates
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The child is invalidated too, so a full refresh also rebinds the purchase button.
        purchaseTicketButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while the child still has work, even when its own flags are
        // clear.
        if (purchaseTicketButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids need non-null values, because the casts unbox them: a Boolean for the first
        // two and an Integer for 145. Any other id returns false.
        if (176 == variableId) {
            setExpanded((boolean) variable);
        }
        else if (181 == variableId) {
            setShowSecondary((boolean) variable);
        }
        else if (145 == variableId) {
            setItemCount((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpanded(boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }
    @Override
    public void setShowSecondary(boolean ShowSecondary) {
        this.mShowSecondary = ShowSecondary;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    @Override
    public void setItemCount(int ItemCount) {
        this.mItemCount = ItemCount;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the child binding follows the same lifecycle.
        purchaseTicketButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePurchaseTicketButton((BottomButtonBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 from the child sets bit 0x1 and reports the change as handled; any other
     * field id returns false.
     */
    private boolean onChangePurchaseTicketButton(BottomButtonBinding PurchaseTicketButton, int fieldId) {
        switch (fieldId) {
            // the included binding changed as a whole
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing it under the lock means setters called during this pass
        // mark the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean expanded = mExpanded;
        boolean showSecondary = mShowSecondary;
        int itemCount = mItemCount;
        float stationCarParkScrollTopOffset = 0;
        boolean applicableBoolItemCount0 = false;
        boolean itemCount01 = false;

        // Mask 0x14 is showSecondary or a full refresh. The offset is the _negative_4dp dimension
        // when showSecondary is true and _0dp otherwise, and it is applied below as
        // stationCarParkScroll's top margin.
        if ((dirtyFlags & 0x14L) != 0) {
            if (showSecondary) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
            if (showSecondary) {
                stationCarParkScrollTopOffset = this.stationCarParkScroll.getResources().getDimension(R.dimen._negative_4dp);
            } else {
                stationCarParkScrollTopOffset = this.stationCarParkScroll.getResources().getDimension(R.dimen._0dp);
            }
        }
        // Mask 0x18 is itemCount or a full refresh. For example, itemCount 1 shows mboundView3 but
        // hides tabLayout, 0 hides both, and 3 shows both.
        if ((dirtyFlags & 0x18L) != 0) {
            applicableBoolItemCount0 = (itemCount)>(0);
            itemCount01 = (itemCount) > (1);
        }

        if ((dirtyFlags & 0x18L) != 0) {
            ViewExtensionsKt.setVisible(this.mboundView3, applicableBoolItemCount0);
            ViewExtensionsKt.setVisible(this.tabLayout, itemCount01);
        }
        // Mask 0x12 is expanded or a full refresh; contentContainer is visible only while expanded
        // is true.
        if ((dirtyFlags & 0x12L) != 0) {
            ViewExtensionsKt.setVisible(this.contentContainer, expanded);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Pushes showSecondary into the child; the child's own rebind happens in
            // executeBindingsOn below.
            this.purchaseTicketButton.setShowSecondary(showSecondary);
            ViewExtensionsKt.setMarginTop(this.stationCarParkScroll, stationCarParkScrollTopOffset);
        }
        // Runs on every pass, whatever the flags, so that pending changes in the child are applied
        // together with the parent's.
        executeBindingsOn(purchaseTicketButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): purchaseTicketButton
        flag 1 (0x2L): expanded
        flag 2 (0x4L): showSecondary
        flag 3 (0x8L): itemCount
        flag 4 (0x10L): null
    flag mapping end*/
}
