/*
 * Concrete binding for the out-of-quota dialog, which has views to expose but no variables to
 * bind. The constructor maps the inflated tree into a six-slot array, with the root in slot 0 and
 * the five named views in slots 1 to 5 through sViewsWithIds. It then hands those views to the
 * parent's fields. Dirty flags are only set and cleared: invalidateAll marks them, executeBindings
 * resets them to zero, and hasPendingBindings reports whether that reset is still due.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class LSRewardsOutOfQuotaDialogBindingImpl extends LSRewardsOutOfQuotaDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array; the constructor's casts read the same
     * slot numbers, so the two must change together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static  {
        LSRewardsOutOfQuotaDialogBindingImpl.sViewsWithIds.put(R.ViewIds.rl_RedeemDialogView, 1);
        LSRewardsOutOfQuotaDialogBindingImpl.sViewsWithIds.put(R.ViewIds.tv_title, 2);
        LSRewardsOutOfQuotaDialogBindingImpl.sViewsWithIds.put(R.ViewIds.description, 3);
        LSRewardsOutOfQuotaDialogBindingImpl.sViewsWithIds.put(R.ViewIds.tv_redemption_period_title, 4);
        LSRewardsOutOfQuotaDialogBindingImpl.sViewsWithIds.put(R.ViewIds.tv_done, 5);
    }

    private long mDirtyFlags;

    private final RelativeLayout mboundView0;

    public LSRewardsOutOfQuotaDialogBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // 6 is the slot count: the root plus the five ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, LSRewardsOutOfQuotaDialogBindingImpl.sIncludes, LSRewardsOutOfQuotaDialogBindingImpl.sViewsWithIds));
    }

    private LSRewardsOutOfQuotaDialogBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[3], (LinearLayout)bindings[1], (Button)bindings[5], (TextView)bindings[4], (TextView)bindings[2]);
        // Starts with all bits set so the binding counts as pending until its first pass.
        mDirtyFlags = -1L;
        mboundView0 = (RelativeLayout)bindings[0];
        // Clears the root's layout tag, then setRootTag links this binding to the root view.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push to views, so clearing the flags under the lock is all a
            // pass does.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit value 1 is the only flag this layout uses.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is stored, yet every id is reported as accepted.
        return true;
    }
}
