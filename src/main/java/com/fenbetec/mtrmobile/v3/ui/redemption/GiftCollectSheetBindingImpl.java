/*
 * Finds the gift sheet's views in an inflated tree and hands them to the abstract binding. A
 * static table gives each view id a slot in the array that ViewDataBinding.mapBindings fills. Slot
 * 0 is the RelativeLayout root and slots 1 to 9 become the parent's fields. The layout declares no
 * variables, so the rebind cycle here only sets and clears one dirty flag.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class GiftCollectSheetBindingImpl extends GiftCollectSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each value is a slot in the bindings array; slots must be unique and below the count
        // passed to mapBindings, with 0 kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrim, 1);
        sViewsWithIds.put(R.id.rootLayout, 2);
        sViewsWithIds.put(R.id.fl_preferredLanguage, 3);
        sViewsWithIds.put(R.id.ll_SectionHeader, 4);
        sViewsWithIds.put(R.id.closeBtn, 5);
        sViewsWithIds.put(R.id.tv_gift_name, 6);
        sViewsWithIds.put(R.id.bottomBtnSection, 7);
        sViewsWithIds.put(R.id.ic_collect_now, 8);
        sViewsWithIds.put(R.id.tv_collect_btn, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starts at -1, all bits set, so a rebind counts as pending even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public GiftCollectSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: the root at slot 0 plus the nine ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private GiftCollectSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, e.g. bindings[7], the
        // bottomBtnSection id, comes first; each cast must match the layout's view type or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0, (com.lihang.ShadowLayout) bindings[7], (android.widget.ImageView) bindings[5], (android.widget.FrameLayout) bindings[3], (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[8], (android.widget.TextView) bindings[4], (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[2], (android.view.View) bindings[1], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[6]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the root's layout tag now that the views have been mapped.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so DataBindingUtil.getBinding can find it from the
        // view later.
        setRootTag(root);
        // Marks the binding dirty so the first pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used, since there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the initial -1, means executeBindings has not yet run
            // since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the id and value are not read.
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
            // No expressions to evaluate; clearing the flag is what makes hasPendingBindings
            // return false.
            mDirtyFlags = 0;
        }
    }
}
