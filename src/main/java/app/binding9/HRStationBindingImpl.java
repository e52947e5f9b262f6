/*
 * Pushes a station and two display flags into HRStationCell.bindStation. Each setter stores its
 * value, ORs its own dirty bit under the lock, notifies property listeners and requests a rebind.
 * executeBindings takes and clears the bits in one synchronized step. If any bit is set, it passes
 * all three current values to the cell in a single call. The constructor's invalidateAll makes
 * sure one pass runs before any variable is set.
 */
package app.binding9;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;
import com.fenbetec.mtrmobile.tripPlanner.common.indexDisplay.widget.HRStationCell;

public class HRStationBindingImpl extends HRStationBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.history_icon, 1);
        sViewsWithIds.put(R.id.tvLabel, 2);
        // llLine is mapped to slot 3 and the label to slot 2; slot 0, the cell, is found by its
        // tag.
        sViewsWithIds.put(R.id.llLine, 3);
    }

    // dirty bits: 0x1 station, 0x2 showExit, 0x4 showStatus, 0x8 invalidate all
    private long mDirtyFlags = -1L;

    public HRStationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the cell at 0 plus the three mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HRStationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the ID map rather than the parameter order: the label comes from slot 2
        // and llLine from slot 3.
        super(bindingComponent, root, 0
            , (HRStationCell) bindings[0]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[3]
            , (AutoResizeTextView) bindings[2]
            );
        this.stationCell.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit 0x8, which the 0xf mask in executeBindings
                // includes.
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
        // IDs 49, 53 and 85 select showStatus, station and showExit. A null passed for either flag
        // throws NullPointerException when it is unboxed to boolean.
        if (49 == variableId) {
            setShowStatus((boolean) variable);
        }
        else if (53 == variableId) {
            setStation((HRStation) variable);
        }
        else if (85 == variableId) {
            setShowExit((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowStatus(boolean ShowStatus) {
        this.mShowStatus = ShowStatus;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setStation(HRStation Station) {
        this.mStation = Station;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public void setShowExit(boolean ShowExit) {
        this.mShowExit = ShowExit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together, so a setter that runs after this point sets a
        // fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HRStation station = this.mStation;
        boolean showExit = this.mShowExit;
        boolean showStatus = this.mShowStatus;
        // 0xf covers all four bits, so a change to any one value rebinds the whole cell. Example:
        // setShowExit(true) alone gives flags 0x2, and 0x2 & 0xf is nonzero, so bindStation also
        // receives the stored station and showStatus.
        if ((dirtyFlags & 0xfL) != 0) {
            HRStationCell.bindStation(this.stationCell, station, showStatus, showExit);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }
}
