/*
 * Concrete binding for the filter cell. The layout declares no variables, so the binding cycle
 * only tracks one dirty bit and never writes to the views. mapBindings fills a two-slot array:
 * slot 0 is the root LinearLayout and slot 1 is the TextView registered under R.id.tv_FilterText
 * in sViewsWithIds. invalidateAll sets the flag to 1 and requests a rebind, and executeBindings
 * clears it again. hasPendingBindings is therefore true only between those two calls.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.component;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.fenbetec.mtrmobile.R;

public class LSGiftListFilterItemBindingImpl extends LSGiftListFilterItemBinding
{
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its index in the bindings array; here tv_FilterText goes to index 1.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.tv_FilterText, 1);
    }
    
    public LSGiftListFilterItemBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        // 2 is the size of the bindings array, one slot for the root and one for the text view.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, LSGiftListFilterItemBindingImpl.sIncludes, LSGiftListFilterItemBindingImpl.sViewsWithIds));
    }
    
    private LSGiftListFilterItemBindingImpl(final DataBindingComponent dataBindingComponent, final View root, final Object[] bindings) {
        super(dataBindingComponent, root, 0, (LinearLayout)bindings[0], (TextView)bindings[1]);
        // Starts fully dirty, before invalidateAll narrows the flags to 1 and schedules the first
        // rebind.
        this.mDirtyFlags = -1L;
        // Clears the root's tag once the views have been mapped.
        this.lsGiftListFilterItem.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are bound, so no field change ever triggers a rebind.
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Reports every variableId as accepted without storing anything.
        return true;
    }
}
