/*
 * Data binding for the cell_station_list_header layout, exposing its label and btnSort TextViews
 * and its root FrameLayout. Every inflate overload ends in the layout-tag check in bind or in
 * DataBindingUtil.inflate, and either path produces one instance through the constructor. The
 * layout binds no variables, so the dirty-flag cycle of invalidateAll, requestRebind and
 * executeBindings only sets and clears one bit.
 */
package com.fenbetec.mtrmobile.indexDisplay.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;

public class StationListHeaderCellBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root,
        // so label takes 1 and btnSort takes 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label, 1);
        sViewsWithIds.put(R.id.btnSort, 2);
    }

    @NonNull
    public final TextView btnSort;
    @NonNull
    public final TextView label;
    /**
     * Starts at -1 (all bits set) so the binding counts as pending until the first
     * executeBindings; every read and write is under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    public StationListHeaderCellBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the slot count (root plus two views with ids), and the casts below depend on the
        // slot numbers in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnSort = (TextView) bindings[2];
        this.label = (TextView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout-name tag that bind checked; setRootTag then records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static StationListHeaderCellBinding inflate(@NonNull LayoutInflater inflater) {
        return StationListHeaderCellBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StationListHeaderCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the parent's layout params are not applied; bind still runs
        // the tag check.
        return StationListHeaderCellBinding.bind(inflater.inflate(R.layout.cell_station_list_header, null, false), bindingComponent);
    }

    @NonNull
    public static StationListHeaderCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return StationListHeaderCellBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StationListHeaderCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<StationListHeaderCellBinding>inflate(inflater, R.layout.cell_station_list_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static StationListHeaderCellBinding bind(@NonNull View view) {
        return StationListHeaderCellBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StationListHeaderCellBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view of this layout carries this tag; any other view, including a null
        // tag, throws and reports the tag it found.
        if (!"layout/cell_station_list_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StationListHeaderCellBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables or expressions exist, so nothing is pushed to the views; only the
            // pending state is cleared.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            default:
                // Returns true for any id without storing anything, since no variable exists to
                // receive the value.
                return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _mutableObj, int _callbackId) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag used; requestRebind then schedules executeBindings, which
            // clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
