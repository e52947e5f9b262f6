/*
 * Holds direct references to the views of the activity_attraction_set_from_to layout, found once
 * when the binding is built. The static sViewsWithIds table gives each view ID a slot, mapBindings
 * fills a nine-slot array from the view tree with slot 0 as the root, and the constructor casts
 * each slot into its field. The layout declares no variables or observed fields, so a rebind only
 * clears the dirty flags. Every inflate and bind overload ends in bind(View,
 * DataBindingComponent), which checks the root's layout tag before constructing.
 */
package com.fenbetec.mtrmobile.attraction;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetec.mtrmobile.R;

public class NewAttractionSetJourneyBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.LinearLayout bottomSheet;
    @NonNull
    public final android.widget.FrameLayout btnCancel;
    @NonNull
    public final android.widget.FrameLayout btnDestination;
    @NonNull
    public final android.widget.FrameLayout btnOrigin;
    /**
     * Bit set of pending changes, guarded by synchronizing on this binding; any nonzero value
     * means a rebind is pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final View scrim;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvDestination;
    @NonNull
    public final android.widget.TextView tvOrigin;

    static {
        sIncludes = null;
        // Slot numbers here must match the bindings[] indexes read in the constructor: for
        // example, R.id.tvOrigin maps to 4, and bindings[4] becomes tvOrigin.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrim, 1);
        sViewsWithIds.put(R.id.bottomSheet, 2);
        sViewsWithIds.put(R.id.btnOrigin, 3);
        sViewsWithIds.put(R.id.tvOrigin, 4);
        sViewsWithIds.put(R.id.btnDestination, 5);
        sViewsWithIds.put(R.id.tvDestination, 6);
        sViewsWithIds.put(R.id.btnCancel, 7);
        sViewsWithIds.put(R.id.tv_cancel, 8);
    }

    public NewAttractionSetJourneyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with all bits set, so the binding counts as dirty before invalidateAll narrows
        // the flags to 1.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bottomSheet = (android.widget.LinearLayout) bindings[2];
        this.btnCancel = (android.widget.FrameLayout) bindings[7];
        this.btnDestination = (android.widget.FrameLayout) bindings[5];
        this.btnOrigin = (android.widget.FrameLayout) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's layout tag is cleared once mapping is done; setRootTag then links the root
        // view back to this binding.
        this.mboundView0.setTag(null);
        this.scrim = (View) bindings[1];
        this.tvCancel = (android.widget.TextView) bindings[8];
        this.tvDestination = (android.widget.TextView) bindings[6];
        this.tvOrigin = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout has no variables, so every id is accepted and true is returned without storing
     * anything.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static NewAttractionSetJourneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewAttractionSetJourneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NewAttractionSetJourneyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_attraction_set_from_to, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewAttractionSetJourneyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewAttractionSetJourneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag and binds.
        return bind(inflater.inflate(R.layout.activity_attraction_set_from_to, null, false), bindingComponent);
    }
    @NonNull
    public static NewAttractionSetJourneyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewAttractionSetJourneyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root carries this tag only when it was inflated from this layout's data-binding
        // form. Any other view, including one with a null tag, throws RuntimeException.
        if (!"layout/activity_attraction_set_from_to_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewAttractionSetJourneyBinding(bindingComponent, view);
    }
}
