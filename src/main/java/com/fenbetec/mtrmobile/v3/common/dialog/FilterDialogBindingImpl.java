/*
 * Binds a filter dialog layout whose root is a RoundWrapperView. The public constructor collects
 * the views through a static id-to-slot table and hands them to the FilterDialogBinding
 * superclass. It then queues one full binding pass. That pass runs in executeBindings, depends on
 * a single dirty bit and has one effect, tinting the icon. No variables or observed fields feed
 * it.
 */
package com.fenbetec.mtrmobile.v3.common.dialog;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FilterDialogBindingImpl extends FilterDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2 to 7 of the bindings array. Slot 0 (the root wrapper) and slot 1
     * (the icon) have no entry here and are found through their binding tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.titleWrapper, 2);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.title, 3);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.mallRv, 4);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.ll_bottom_container, 5);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.reset_btn, 6);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.apply_btn, 7);
    }
    private final com.fenbetec.mtrmobile.v3.widget.RoundWrapperView wrapper;

    public FilterDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills an 8-slot array, which is the highest slot
        // index, 7, plus one. The filled array goes straight to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FilterDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes nothing, so onFieldChange has no
        // ids to dispatch. Each cast takes the slot that sViewsWithIds gave that id; for example,
        // apply_btn is slot 7 and becomes the first view argument.
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.lihang.ShadowLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.lihang.ShadowLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views.
        this.icon.setTag(null);
        this.wrapper = (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[0];
        this.wrapper.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the single real bit and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting the flag under the same lock that executeBindings uses keeps a concurrent pass
        // from clearing the bit unseen.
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

    /**
     * Returns true for every id and stores nothing.
     */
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
        long dirtyFlags = 0;
        // Takes the flags and zeroes them in one locked step, so a bit set during the pass
        // survives for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets bit 0x1, so the tint runs on the first pass and again after each
        // later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            extension.LViewExtKt.setTint(this.icon, 10);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
