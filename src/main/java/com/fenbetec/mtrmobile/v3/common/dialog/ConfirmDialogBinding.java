/*
 * Binds a popup layout's divider view and its primaryButton and secondaryButton views to three
 * inherited fields: maxLines, actionText and hintText. Each setter stores its value, sets one
 * dirty bit and requests a rebind. executeBindings later takes and clears the bits under a lock.
 * It then updates only the views whose own bit, or the invalidate-all bit, is set.
 */
package com.fenbetec.mtrmobile.v3.common.dialog;

import android.view.View;

import bindingadapters.ColorStateAdapter;
import bindingadapters.TextBindingAdapter;
import bindingadapters.ViewBindingAdapters;

public class ConfirmDialogBinding extends com.fenbetec.mtrmobile.v3.common.dialog.PopupBinding  {

    /**
     * Null for both tells mapBindings there are no included layouts and no extra id-only views to
     * map.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // bit 0: icon, bit 1: primary text, bit 2: secondary text, bit 3: invalidate all
    private long mDirtyFlags = -1L;

    public ConfirmDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the root's four bound views into an array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ConfirmDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.divider.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the views show the initial field values before any setter
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces any bits already set, and that bit alone matches all
                // three masks in executeBindings.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The ids match those each setter passes to notifyPropertyChanged, and an unknown id
        // returns false. The Integer is unboxed for setIconRes, so a null value throws
        // NullPointerException.
        if (201 == variableId) {
            setIconRes((java.lang.Integer) variable);
        }
        else if (97 == variableId) {
            setPrimaryText((java.lang.String) variable);
        }
        else if (98 == variableId) {
            setSecondaryText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPrimaryText(java.lang.String PrimaryText) {
        this.actionText = PrimaryText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    public void setSecondaryText(java.lang.String SecondaryText) {
        this.hintText = SecondaryText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    public void setIconRes(int IconRes) {
        // The resource id is kept in maxLines, the field executeBindings reads for the divider
        // tint.
        this.maxLines = IconRes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(201);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter called while the views
            // update sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int iconRes = this.maxLines;
        java.lang.String primaryText = this.actionText;
        java.lang.String secondaryText = this.hintText;

        // 0x9 is bit 0 or bit 3. A lone setPrimaryText leaves 0x2, and 0x2 & 0x9 and 0x2 & 0xc are
        // both 0, so only primaryButton is rewritten.
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapters.setBackgroundTint(this.divider, ColorStateAdapter.android_getColorStateList(iconRes));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextBindingAdapter.setText(this.primaryButton, primaryText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextBindingAdapter.setText(this.secondaryButton, secondaryText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field ever triggers a rebind.
        return false;
    }

}
