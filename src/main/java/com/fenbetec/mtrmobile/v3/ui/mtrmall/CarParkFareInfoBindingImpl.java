/*
 * Binds the car park fare info layout, which has no variables. The constructor maps the views into
 * a three-slot array, stores them and schedules one pass through executeBindings, which only
 * clears the dirty flags. Bit 0x1 means a full refresh, and hasPendingBindings reports true while
 * any bit is set.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class CarParkFareInfoBindingImpl extends CarParkFareInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root RoundWrapperView; timeV lands in slot 1 and fareV in slot 2, which
        // matches the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timeV, 1);
        sViewsWithIds.put(R.id.fareV, 2);
    }
    // views
    @NonNull
    private final com.fenbetec.mtrmobile.v3.widget.RoundWrapperView mboundView0;

    public CarParkFareInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CarParkFareInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[0];
        // Clears the marker tag that mapBindings used to find the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so it replaces the all-ones start value of
        // mDirtyFlags with 0x1 and requests the first rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
