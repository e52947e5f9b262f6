/*
 * Drives the selection state of the two filter layouts from one boolean. setSelected stores the
 * value, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * clears the flags under the lock and, if either bit was set, marks exactly one of the two layouts
 * as selected.
 */
package com.fenbetec.mtrmobile.v3.ui.instantwin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class InstantWinFilterBindingImpl extends InstantWinFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    static {
        sIncludes = null;

        // Slots 3 to 5 are views found by id. Slots 0 to 2 are the root and the two filter
        // layouts, which are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activeFilterTv, 3);
        sViewsWithIds.put(R.id.completeFilterTv, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }

    public InstantWinFilterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }
    private InstantWinFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked, which is why onFieldChange
        // has no cases.
        super(bindingComponent, root, 0
            , (com.lihang.ShadowLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.lihang.ShadowLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        this.mDirtyFlags = -1L;
        this.activeFilterLayout.setTag(null);
        this.completeFilterLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first pass runs while selected is still false, so the active filter starts selected
        // and the complete filter does not.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        // Only id 74, the id setSelected reports, is accepted. The Boolean is unboxed, so null for
        // that id throws NullPointerException.
        if (74 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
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
        boolean Selected = selected;
        boolean selectedBooleanBoolNotSelectedBoolean2Boolean2 = false;

        // Mask 0x3 covers a selection change and a full refresh. Example: setSelected(true) gives
        // the active layout false and the complete layout true.
        if ((dirtyFlags & 0x3L) != 0) {

                // read !selected
                selectedBooleanBoolNotSelectedBoolean2Boolean2 = !Selected;
        }
        if ((dirtyFlags & 0x3L) != 0) {

                activeFilterLayout.setSelected(selectedBooleanBoolNotSelectedBoolean2Boolean2);
                completeFilterLayout.setSelected(Selected);
        }
    }
}
