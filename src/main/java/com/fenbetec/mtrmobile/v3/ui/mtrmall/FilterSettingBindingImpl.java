/*
 * Drives the filter setting screen from three booleans. Each setter stores its value, sets one
 * dirty bit (enabled 0x1, listVisible 0x2, showBack 0x4) and requests a rebind. executeBindings
 * takes and clears the bits under the lock, then updates only the views whose mask matches; bit
 * 0x8 forces every view and also sets the fixed title and close mode. setVariable routes the
 * numeric ids 27, 180 and 167 to the same setters.
 */
package com.fenbetec.mtrmobile.v3.ui.mtrmall;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

import app.common.view.ViewExtensionsKt;

public class FilterSettingBindingImpl extends FilterSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The other tagged views need no ids: the root ConstraintLayout is in slot 0, and the
        // action bar, tipText and confirmButton are in slots 1 to 3, for nine slots in all.
        sViewsWithIds.put(R.id.tipV, 4);
        sViewsWithIds.put(R.id.horizontalScrollView, 5);
        sViewsWithIds.put(R.id.filterBtnContainer, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.bottomContainer, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FilterSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FilterSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar) bindings[1]
            , (com.lihang.ShadowLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.HorizontalScrollView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.actionBar.setTag(null);
        this.confirmButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the full-refresh bit 0x8, so the
        // first pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For these ids the value must be a non-null Boolean, because the cast unboxes it; any
        // other id returns false and changes nothing.
        if (27 == variableId) {
            setEnabled((boolean) variable);
        }
        else if (180 == variableId) {
            setListVisible((boolean) variable);
        }
        else if (167 == variableId) {
            setShowBack((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(boolean Enabled) {
        this.mEnabled = Enabled;
        // The field is written before the bit is set under the lock, so a binding pass that reads
        // the bit under that lock also sees the new value.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that the value behind id 27 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setListVisible(boolean ListVisible) {
        this.mListVisible = ListVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(180);
        super.requestRebind();
    }
    @Override
    public void setShowBack(boolean ShowBack) {
        this.mShowBack = ShowBack;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter called during this pass
        // marks the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean enabled = mEnabled;
        boolean listVisible = mListVisible;
        boolean showBack = mShowBack;
        boolean showBackShowBack = false;

        // Mask 0xc is showBack (0x4) or a full refresh (0x8). The hide flag is the inverse of
        // showBack; the action bar's left (back) icon is shown when it is false.
        if ((dirtyFlags & 0xcL) != 0) {
            showBackShowBack = !showBack;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.actionBar.setLeftIconVisible(!showBackShowBack);
        }
        // Only a full refresh sets the close mode and the title from v3_setting_select_mall_title,
        // because neither depends on an input.
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionBar.setCloseMode(false);
            this.actionBar.setTitle(this.actionBar.getResources().getString(R.string.v3_setting_select_mall_title));
        }
        // Mask 0x9 is enabled or a full refresh, and 0xa below is listVisible or a full refresh.
        // For example, after only setListVisible(true) the flags are 0x2, so only the last block
        // runs and tipText is shown.
        if ((dirtyFlags & 0x9L) != 0) {
            this.confirmButton.setEnabled(enabled);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewExtensionsKt.setVisible(this.tipText, listVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): enabled
        flag 1 (0x2L): listVisible
        flag 2 (0x4L): showBack
        flag 3 (0x8L): null
    flag mapping end*/
}
