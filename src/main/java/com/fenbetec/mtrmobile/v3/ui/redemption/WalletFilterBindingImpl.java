/*
 * Finds the filter panel's views in an inflated tree and gives them to the abstract binding. A
 * static id table maps each view id to a slot in the array ViewDataBinding.mapBindings fills; slot
 * 0 is the root ShadowLayout, kept here in its own field. The constructor casts slots 1 to 6 into
 * the parent's fields and tags the root with this binding. No variables exist, so binding only
 * sets and clears a dirty flag.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class WalletFilterBindingImpl extends WalletFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots must be unique and below 7, the count given to mapBindings, with slot 0 left for
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llHeader, 1);
        sViewsWithIds.put(R.id.ivCloseButton, 2);
        sViewsWithIds.put(R.id.llContent, 3);
        sViewsWithIds.put(R.id.llFooter, 4);
        sViewsWithIds.put(R.id.btnReset, 5);
        sViewsWithIds.put(R.id.btnApply, 6);
    }
    /**
     * The tree's root view, which the parent class does not expose as a field.
     */
    @NonNull
    private final com.lihang.ShadowLayout rootLayout;

    /**
     * -1 sets all bits, so a rebind reads as pending from construction.
     */
    private long mDirtyFlags = -1L;

    public WalletFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WalletFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in the parent's order, not slot order: bindings[6], the btnApply id, comes
        // first and bindings[1], llHeader, last as headerLayout.
        super(bindingComponent, root, 0, (com.lihang.ShadowLayout) bindings[6], (com.lihang.ShadowLayout) bindings[5], (android.widget.ImageView) bindings[2], (android.widget.LinearLayout) bindings[3], (android.widget.LinearLayout) bindings[4], (android.widget.LinearLayout) bindings[1]);
        this.rootLayout = (com.lihang.ShadowLayout) bindings[0];
        // Clears the root's layout tag after mapping.
        this.rootLayout.setTag(null);
        // Ties this binding to the root view for later DataBindingUtil.getBinding lookups.
        setRootTag(root);
        // Requests one initial pass through executeBindings.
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
            // Non-zero, including the starting -1, means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and the value ignored, as no variables are declared.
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
            // Nothing to apply; clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
