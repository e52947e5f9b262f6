/*
 * Concrete binding for the station news layout that only maps views: it fills a five-slot array,
 * hands the views to the base class and clears the root's tag. It has no variables or binding
 * expressions. invalidateAll sets one dirty flag, hasPendingBindings reports it and
 * executeBindings just clears it.
 */
package com.fenbetec.mtrmobile.v3.ui.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class StationNewsBindingImpl extends StationNewsBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 4 are found by view id. Slot 0 is the root LinearLayout, taken as the news
        // container, whose tag the constructor clears.
        sViewsWithIds.put(R.id.imageContainer, 1);
        sViewsWithIds.put(R.id.stationNewsVp, 2);
        sViewsWithIds.put(R.id.tabDotContainer, 3);
        sViewsWithIds.put(R.id.stationNewsTabDots, 4);
    }

    private long mDirtyFlags = -1L;
    public StationNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size, covering slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StationNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are registered, matching onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.newsContainer.setTag(null);
        setRootTag(root);
        // hasPendingBindings reports true from here until the first executeBindings pass.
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
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag: no view in this layout has a binding to update.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
