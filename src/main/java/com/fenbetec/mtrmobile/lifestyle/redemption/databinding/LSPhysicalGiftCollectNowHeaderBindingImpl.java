/*
 * Implements the header cell binding: it maps the cell's views, embeds a footer binding from an
 * included layout, and turns three view model readings into two visibilities and a status text.
 * Setting the view model raises a dirty bit and requests a rebind. executeBindings then reads
 * outOfStockVisibility, allowReservation() and isLimitedStock(), treating null as false, and
 * writes the results to the views. The embedded footer binding is kept in step, since
 * invalidation, pending-state checks, the lifecycle owner and every bindings pass are forwarded to
 * it. Nothing inside the view model is observed, so its later changes are picked up when
 * setViewModel or invalidateAll runs again.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.R;

public class LSPhysicalGiftCollectNowHeaderBindingImpl extends LSPhysicalGiftCollectNowHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the eight binding slots; it registers one include under the root (index 0)
        // whose binding is stored in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"ls_gift_collect_now_footer"},
            new int[] {5},
            new int[] {com.fenbetec.mtrmobile.R.layout.ls_gift_collect_now_footer});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no expressions get slots 6 and 7; slots 1 to 4 come from tagged
        // views, and slot 0 is the root.
        sViewsWithIds.put(R.id.iv_qrcode, 6);
        sViewsWithIds.put(R.id.tv_timer, 7);
    }
    // views
    @Nullable
    private final com.fenbetec.mtrmobile.lifestyle.redemption.databinding.CollectNowRedemptionFooterBinding mboundView01;
    /**
     * The view in slot 1 that shares the reservation-info visibility with mboundView2.
     */
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public LSPhysicalGiftCollectNowHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7, matching the include and id tables above and the casts in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LSPhysicalGiftCollectNowHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.llGiftInfo.setTag(null);
        // This is the footer binding created for the include, and setContainedBinding links it to
        // this binding as its parent.
        this.mboundView01 = (com.fenbetec.mtrmobile.lifestyle.redemption.databinding.CollectNowRedemptionFooterBinding) bindings[5];
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvCollectnowOutOfStockInAllLocation.setTag(null);
        this.tvStockStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; it falls inside the 0x3 mask tested in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        // The footer keeps its own dirty state, so a full invalidation has to be passed on or its
        // views would keep their old values.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the footer counts as pending here, because executeBindings also runs the
        // footer's pass.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model id is handled; any other id returns false.
        if (205 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftCollectNowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftCollectNowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the footer binding uses the same lifecycle owner as this one.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock, so a setViewModel call during the pass
            // marks work for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ViewModelOutOfStockVisibility = false;
        boolean viewModelOutOfStockVisibilityBooleanTrue = false;
        java.lang.Boolean viewModelAllowReservation = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAllowReservation = false;
        java.lang.String viewModelStockStatusText = null;
        int outOfStockInAllLocationVisibility = 0;
        int reservationInfoVisibility = 0;
        com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftCollectNowViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLimitedStock = false;
        java.lang.Boolean viewModelIsLimitedStock = null;
        boolean viewModelAllowReservationOrLimitedStock = false;

        // Either bit 0x1 (new view model) or bit 0x2 (full rebind) recomputes all three readings.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null view model leaves every reading false or null; safeUnbox turns null into
            // false. The result is an out-of-stock label that is GONE, reservation views that are
            // GONE, and the reserve-action description as the status text.
            if (viewModel != null) {
                // read viewModel.outOfStockVisibility
                ViewModelOutOfStockVisibility = viewModel.outOfStockVisibility;
                // read viewModel.allowReservation()
                viewModelAllowReservation = viewModel.allowReservation();
                // read viewModel.isLimitedStock()
                viewModelIsLimitedStock = viewModel.isLimitedStock();
            }

                // read Boolean.TRUE.equals(viewModel.outOfStockVisibility)
                viewModelOutOfStockVisibilityBooleanTrue = java.lang.Boolean.TRUE.equals(ViewModelOutOfStockVisibility);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.allowReservation())
                androidxDatabindingViewDataBindingSafeUnboxViewModelAllowReservation = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAllowReservation);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLimitedStock())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsLimitedStock = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLimitedStock);
            // Records which branch each condition took, one bit pair per condition; the view
            // updates below depend on the computed values, not on these bits.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelOutOfStockVisibilityBooleanTrue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelAllowReservation) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLimitedStock) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read Boolean.TRUE.equals(viewModel.outOfStockVisibility) ? View.VISIBLE : View.GONE
                outOfStockInAllLocationVisibility = ((viewModelOutOfStockVisibilityBooleanTrue) ? (View.VISIBLE) : (View.GONE));
                // read tvStockStatus.getResources().getString(viewModel.isLimitedStock() ? R.string.rd_limited_stock_description : R.string.rd_reserve_action_description)
                viewModelStockStatusText = tvStockStatus.getResources().getString(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLimitedStock ? R.string.rd_limited_stock_description : R.string.rd_reserve_action_description);
        }

        // Example: allowReservation() true and isLimitedStock() false makes this true, so both
        // reservation views become VISIBLE while the status text is the reserve-action
        // description.
        if ((dirtyFlags & 0x3L) != 0) {
                // read viewModel.allowReservation() || viewModel.isLimitedStock()
                viewModelAllowReservationOrLimitedStock = androidxDatabindingViewDataBindingSafeUnboxViewModelAllowReservation || androidxDatabindingViewDataBindingSafeUnboxViewModelIsLimitedStock;
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelAllowReservationOrLimitedStock) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read (viewModel.allowReservation() || viewModel.isLimitedStock()) ? View.VISIBLE : View.GONE
                reservationInfoVisibility = ((viewModelAllowReservationOrLimitedStock) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Both views take the same visibility value, so they appear or disappear together.
            this.mboundView1.setVisibility(reservationInfoVisibility);
            this.mboundView2.setVisibility(reservationInfoVisibility);
            this.tvCollectnowOutOfStockInAllLocation.setVisibility(outOfStockInAllLocationVisibility);
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStockStatus, viewModelStockStatusText);
        }
        // Runs the footer's own bindings on every pass, even when none of this binding's bits were
        // set.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.allowReservation() || viewModel.isLimitedStock()
        flag 3 (0x8L): viewModel.allowReservation() || viewModel.isLimitedStock()
        flag 4 (0x10L): viewModel.isLimitedStock()
        flag 5 (0x20L): viewModel.isLimitedStock()
        flag 6 (0x40L): Boolean.TRUE.equals(viewModel.outOfStockVisibility)
        flag 7 (0x80L): Boolean.TRUE.equals(viewModel.outOfStockVisibility)
        flag 8 (0x100L): viewModel.allowReservation()
        flag 9 (0x200L): viewModel.allowReservation()
    flag mapping end*/
}
