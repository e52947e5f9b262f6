/*
 * Concrete banner binding that finds the layout's views, hands them to the parent constructor and
 * keeps a dirty flag. The layout binds no variables, so setVariable stores nothing and
 * executeBindings only clears the flag. On construction, mapBindings fills a view array, and
 * invalidateAll sets the flag to 1 and requests a rebind. Once executeBindings resets the flag to
 * 0, hasPendingBindings returns false.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class LSTicketAlertBannerBindingImpl extends LSTicketAlertBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.msgTv, 1);
        sViewsWithIds.put(R.id.detailsBtn, 2);
        sViewsWithIds.put(R.id.detailTv, 3);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LSTicketAlertBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LSTicketAlertBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the parent's parameter order (detailTv, detailsBtn, msgTv),
        // which is the reverse of their slot numbers. A local field count of 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (com.lihang.ShadowLayout) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag so that setRootTag can mark it as bound to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock guards the flag that hasPendingBindings and executeBindings also read and
            // write.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}
