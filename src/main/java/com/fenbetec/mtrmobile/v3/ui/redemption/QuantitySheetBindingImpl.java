/*
 * Locates the quantity sheet's views in an inflated tree and passes them to the abstract binding.
 * The static id table assigns each view id a slot in the array ViewDataBinding.mapBindings fills,
 * with slot 0 reserved for the RelativeLayout root. The constructor casts slots 1 to 15 into the
 * parent's fields, then tags the root with this binding. With no variables declared,
 * executeBindings has nothing to apply and only clears the dirty flag.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class QuantitySheetBindingImpl extends QuantitySheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots must be unique and below 16, the count passed to mapBindings; adding a view means
        // a new slot here, a larger count and a new constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrim, 1);
        sViewsWithIds.put(R.id.rootLayout, 2);
        sViewsWithIds.put(R.id.fl_preferredLanguage, 3);
        sViewsWithIds.put(R.id.ll_SectionHeader, 4);
        sViewsWithIds.put(R.id.closeBtn, 5);
        sViewsWithIds.put(R.id.tv_shop_name, 6);
        sViewsWithIds.put(R.id.tv_gift_name, 7);
        sViewsWithIds.put(R.id.ll_quantity_section, 8);
        sViewsWithIds.put(R.id.tv_quantity_name, 9);
        sViewsWithIds.put(R.id.btn_min, 10);
        sViewsWithIds.put(R.id.txt_voucherCount, 11);
        sViewsWithIds.put(R.id.btn_add, 12);
        sViewsWithIds.put(R.id.bottomBtnSection, 13);
        sViewsWithIds.put(R.id.confirm_btn, 14);
        sViewsWithIds.put(R.id.tv_confirm_btn, 15);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * All bits set at start, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public QuantitySheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 covers the root at slot 0 plus fifteen ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private QuantitySheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters, not the slots: bindings[13] is bottomBtnSection,
        // then bindings[12] btnAdd and bindings[10] btnMin; bindings[11], the txt_voucherCount id,
        // is the last argument, voucherCountText.
        super(bindingComponent, root, 0, (com.lihang.ShadowLayout) bindings[13], (android.widget.ImageView) bindings[12], (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[5], (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[14], (android.widget.FrameLayout) bindings[3], (android.widget.LinearLayout) bindings[8], (android.widget.TextView) bindings[4], (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[2], (android.view.View) bindings[1], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[11]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the root's layout tag once mapping is done.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding return this binding for the root view.
        setRootTag(root);
        // Schedules one initial pass through executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero, including the starting -1, means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables, every id is accepted and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no views are changed here.
            mDirtyFlags = 0;
        }
    }
}
