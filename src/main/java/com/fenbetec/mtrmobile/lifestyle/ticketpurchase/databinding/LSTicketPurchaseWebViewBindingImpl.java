/*
 * Concrete binding for the purchase web view layout. The constructor maps the inflated tree onto
 * the four view fields and marks the binding dirty. Its only binding work is one call to
 * WindowInsetsFrameLayout.applyWindowInsets with the root layout and app bar. That call runs on
 * the first executeBindings after construction or after invalidateAll. No variables or observable
 * fields are tracked, so nothing else sets the dirty flag.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.fenbetec.mtrmobile.R.ViewIds;

public class LSTicketPurchaseWebViewBindingImpl extends LSTicketPurchaseWebViewBinding {

    /**
     * Bit 0x1 is the only flag executeBindings tests; it is read and written only under the
     * object's lock.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the array that mapBindings fills; slot 0 is the root, which
     * becomes rootLayout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.appBar, 1);
        sViewsWithIds.put(ViewIds.webview, 2);
        sViewsWithIds.put(ViewIds.progress, 3);
    }

    public LSTicketPurchaseWebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
        sIncludes, sViewsWithIds));
    }

    private LSTicketPurchaseWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.LSTicketPurchaseWebView) bindings[2]
            );
        // Clears the tag mapBindings used to find rootLayout; setRootTag then stores this binding
        // on the root so bind(view) can return it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag so the inset call runs on the first rebind.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so an invalidateAll arriving during this
        // pass sets a fresh flag and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyWindowInsets(this.rootLayout, this.appBar, null);
        }
    }
}
