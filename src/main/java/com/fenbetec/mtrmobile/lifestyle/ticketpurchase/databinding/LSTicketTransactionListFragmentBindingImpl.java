/*
 * Concrete binding for the transaction list layout, where mapBindings fills a four-slot array with
 * the RelativeLayout root at slot 0 and line, listview and noResults at slots 1 to 3. The private
 * constructor hands those views to the parent. Since no variables are bound, the rebind cycle
 * reduces to one dirty bit that invalidateAll sets, hasPendingBindings reports and executeBindings
 * clears.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;

public class LSTicketTransactionListFragmentBindingImpl extends LSTicketTransactionListFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so everything counts as dirty until invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    static {
        sViewsWithIds.put(R.id.line, 1);
        sViewsWithIds.put(R.id.listview, 2);
        sViewsWithIds.put(R.id.noResults, 3);
    }

    public LSTicketTransactionListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots cover the root plus the three ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LSTicketTransactionListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Example: after construction the flag is 0x1, so this returns true until
            // executeBindings resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Stores nothing and returns true for any id and value.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty bit; no view is updated here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
