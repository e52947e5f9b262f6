/*
 * Binds the list dialog layout. It keeps one variable, the title text, and uses two dirty bits.
 * Bit 0x1 marks a new title and bit 0x2 marks a full refresh from invalidateAll. executeBindings
 * widens the icon's click area on a full refresh, and it sets the title label when either bit is
 * set.
 */
package com.fenbetec.mtrmobile.v3.common.dialog;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListDialogBindingImpl extends ListDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // titleWrapper and rv_item take slots 3 and 4. Slots 0 to 2 (wrapper, title label and
        // icon) are found by tag.
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.titleWrapper, 3);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.rv_item, 4);
    }
    private final com.fenbetec.mtrmobile.v3.widget.RoundWrapperView wrapper;

    public ListDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 5 slots cover the indices 0 to 4 used in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The recyclerView field takes slot 4, the entry keyed by rv_item.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.icon.setTag(null);
        this.wrapper = (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[0];
        this.wrapper.setTag(null);
        this.titleLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 alone still rebinds the title, because the title check uses mask
                // 0x3.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 205 is the only variable. It is cast to CharSequence, and any other id returns false.
        if (205 == variableId) {
            setTitleText((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitleText(java.lang.CharSequence TitleText) {
        // Stores the value before setting the bit, so the next pass reads the new text.
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 205 and schedules a pass.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so that both checks below use the same value.
        java.lang.CharSequence titleText = mTitleText;

        // The click-area change runs only on a full refresh, not when just the title changes.
        if ((dirtyFlags & 0x2L) != 0) {
            com.fenbetec.mtrmobile.v3.utils.ViewExtensions.increaseClickArea(this.icon, 10);
        }
        // Mask 0x3 covers both bits. For example, setTitleText alone gives 0x1, and 0x1 & 0x3 is
        // non-zero, so the label updates.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, titleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleText
        flag 1 (0x2L): null
    flag mapping end*/
}
