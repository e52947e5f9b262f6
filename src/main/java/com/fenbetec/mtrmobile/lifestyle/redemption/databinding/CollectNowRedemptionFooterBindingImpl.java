/*
 * The concrete binding for the footer layout. It maps a single view, the root LinearLayout, and
 * tracks pending work in a dirty-flag mask. setVariable accepts only id 94, the location.
 * setLocation stores the value without marking it dirty, and executeBindings reads no variable, so
 * a rebind only clears the flags.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;

public class CollectNowRedemptionFooterBindingImpl extends CollectNowRedemptionFooterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CollectNowRedemptionFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps one view slot, the root, with no included layouts or views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CollectNowRedemptionFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the view's tag; setRootTag then tags the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit invalidateAll sets; requestRebind schedules executeBindings,
                // which clears it.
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
        // Any other id returns false, telling the caller this binding has no such variable.
        if (94 == variableId) {
            setLocation((RedemptionLocation) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLocation(@Nullable RedemptionLocation Location) {
        // Stores the value without setting a dirty bit or asking for a rebind.
        this.mLocation = Location;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Field initializers run before the constructor body, so invalidateAll replaces this all-ones
     * value with 0x2 during construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
