/*
 * Binds the heavy-rail station row. Each setter sets one bit in mDirtyFlags and requests a rebind,
 * and executeBindings then snapshots and clears the mask and updates only the views whose inputs
 * changed. The label decides which of two rows is visible, large picks the cell's dimension and
 * expanded shows the icon. Station, selected and highlighted go together to
 * HRStationCell.bindStation.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info;

import android.view.View;

import com.fenbetec.mtrmobile.R;

public class HRStationCellBindingImpl extends HRStationCellBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;


    static {
        sIncludes = null;
        // Slots 6 to 10 are found by id; slots 0 to 5, which hold the root, cell, naviIcon,
        // nameText, icon and an unnamed LinearLayout, have no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.line, 10);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.history_icon, 6);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvLabel, 7);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.row1, 8);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.row2, 9);
    }
    // views
    private final android.widget.LinearLayout mboundView5;

    public HRStationCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is the slot count, for indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HRStationCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.v3.ui.map_info.widget.HRStationCell) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (com.fenbetec.mtrmobile.tools.AutoResizeTextView) bindings[7]
            );
        this.cell.setTag(null);
        this.icon.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.naviIcon.setTag(null);
        this.nameText.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-invalidation bit; every mask in executeBindings includes it, so
                // one pass refreshes every view.
                mDirtyFlags = 0x40L;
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
     * The boolean casts unbox, so passing null for a boolean id throws NullPointerException;
     * unknown ids return false.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (85 == variableId) {
            setSelected((boolean) variable);
        }
        else if (193 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (53 == variableId) {
            setStation((com.cp.mtrapi.object.HRStation) variable);
        }
        else if (86 == variableId) {
            setLarge((boolean) variable);
        }
        else if (83 == variableId) {
            setExpanded((boolean) variable);
        }
        else if (49 == variableId) {
            setHighlighted((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Override
    public void setLabel(String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }
    @Override
    public void setStation(com.cp.mtrapi.object.HRStation Station) {
        this.mStation = Station;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setLarge(boolean Large) {
        this.mLarge = Large;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setExpanded(boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Override
    public void setHighlighted(boolean Highlighted) {
        this.mHighlighted = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so this never reports a change.
     */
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
        // Flags are swapped out under the lock, so a setter called during binding keeps its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = mSelected;
        java.lang.String label = mLabel;
        com.cp.mtrapi.object.HRStation station = mStation;
        boolean large = mLarge;
        boolean expanded = mExpanded;
        boolean highlighted = mHighlighted;
        // Each derived value is computed only under the same mask that later applies it, so these
        // defaults never reach a view.
        boolean labelIsEmpty = false;
        boolean labelIsEmptyBooleanTrueLabelIsEmptyBooleanFalse = false;
        float scale = 0f;

        if ((dirtyFlags & 0x42L) != 0) {


                // read TextUtils.isEmpty(label)
                labelIsEmpty = android.text.TextUtils.isEmpty(label);


                // read !TextUtils.isEmpty(label)
                labelIsEmptyBooleanTrueLabelIsEmptyBooleanFalse = !labelIsEmpty;
        }
        if ((dirtyFlags & 0x48L) != 0) {
                // When large is true, the scale is the _45dp dimension; otherwise it is _24dp.
                // Both are read in pixels; the scale is the cell's minimum height.
                dirtyFlags |= large ? 0x100L : 0x80L;

                // read large ? @dimen/_45dp : @dimen/_24dp
                scale = large ? cell.getResources().getDimension(R.dimen._45dp) : cell.getResources().getDimension(R.dimen._24dp);
        }
        // Same mask as the block above, so setDimension runs exactly when scale was just computed.
        if ((dirtyFlags & 0x48L) != 0) {

            binding.ViewBindingAdapters.setDimension(this.cell, scale);
        }
        // 0x65 covers selected, station, highlighted and full invalidation. Example:
        // setHighlighted(true) sets 0x20, so bindStation runs with all three current values while
        // the label and size blocks are skipped.
        if ((dirtyFlags & 0x65L) != 0) {

            com.fenbetec.mtrmobile.v3.ui.map_info.widget.HRStationCell.bindStation(this.cell, station, highlighted, selected);
        }
        // 0x50 covers expanded plus full invalidation.
        if ((dirtyFlags & 0x50L) != 0) {

            app.common.view.ViewExtensionsKt.setVisible(this.icon, expanded);
        }
        // A null or empty label shows the unnamed row and hides naviIcon and nameText; a non-empty
        // label reverses this and becomes nameText's text.
        if ((dirtyFlags & 0x42L) != 0) {

            app.common.view.ViewExtensionsKt.setVisible(this.mboundView5, labelIsEmpty);
            app.common.view.ViewExtensionsKt.setVisible(this.naviIcon, labelIsEmptyBooleanTrueLabelIsEmptyBooleanFalse);
            bindingadapters.TextBindingAdapter.setText(this.nameText, label);
            app.common.view.ViewExtensionsKt.setVisible(this.nameText, labelIsEmptyBooleanTrueLabelIsEmptyBooleanFalse);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
