/*
 * Maps the action bar layout into three slots and hands them to the typed fields, with no
 * variables, includes or observed fields. dirtyFlags follows the usual cycle: invalidateAll sets a
 * flag and requests a rebind. executeBindings only clears that flag, though, so a rebind changes
 * no view; hasPendingBindings just reports whether the flag is still set.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.view.detail;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public class PromotionDetailActionBarBindingImpl extends PromotionDetailActionBarBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdsMap;
    static {
        // Null, as there are no included layouts to map.
        includedLayouts = null;
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.actionBar, 1);
        viewIdsMap.put(R.id.frame, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;
    public PromotionDetailActionBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdsMap));
    }
    private PromotionDetailActionBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields, onFieldChange never has a field to react to and always returns
        // false.
        super(bindingComponent, root, 0
                , (MTRActionBar) bindings[1]
                , (FrameLayout) bindings[2]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // Slot 0 is the root LinearLayout, the one slot without an id entry above; its tag is
        // cleared after capture.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag makes hasPendingBindings return false; there is nothing to bind.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

}
