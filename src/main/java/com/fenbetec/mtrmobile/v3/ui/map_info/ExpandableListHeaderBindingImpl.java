/*
 * Binds the expandable header layout: it finds the views in the inflated tree, tracks pending work
 * in a bit mask, and on each rebind hands the current LineInfo to
 * ExpandableListHeaderCell.refreshHeader. Bit 0x1 marks a new item and 0x2 marks a full
 * invalidation, and either one triggers the refresh.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info;

import android.view.View;

public class ExpandableListHeaderBindingImpl extends ExpandableListHeaderBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;


    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0 and 1, the root card and the
        // header, have no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.lineNameLl, 2);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.lineleft, 3);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.label, 4);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.btnArrow, 5);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.childRootView, 6);
    }
    // views
    private final androidx.cardview.widget.CardView rootCard;

    public ExpandableListHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the slot count, one per view from index 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ExpandableListHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.fenbetec.mtrmobile.v3.ui.map_info.widget.ExpandableListHeaderCell) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[3]
            );
        this.header.setTag(null);
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        // Starts with a full rebind, so the header is refreshed once even if setItem is never
        // called, in which case it receives a null item.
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

    /**
     * Only id 41 is accepted and routed to setItem; any other id returns false so the caller knows
     * this binding does not hold that variable.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setItem((app.attraction.model.LineInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1, notifies property 41 and schedules a rebind; the header itself is refreshed
     * later in executeBindings.
     */
    public void setItem(app.attraction.model.LineInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a setter called during binding keeps its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.attraction.model.LineInfo item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {
            com.fenbetec.mtrmobile.v3.ui.map_info.widget.ExpandableListHeaderCell.refreshHeader(this.header, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
