/*
 * Data binding that stores a StationLines value and a selected flag. On each binding pass after
 * either changes, or after invalidateAll, it calls LSStationCell.bind with the root cell and both
 * values.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.station4.StationLines;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.indexDisplay.components.LSStationCell;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;

public class StationCellBindingImpl extends StationCellBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The label is index 1 and llLine index 2 in the mapped array; index 0 is the root cell,
        // which the constructor casts to stationCell.
        sViewsWithIds.put(R.id.tvLabel, 1);
        sViewsWithIds.put(R.id.llLine, 2);
    }

    private long mDirtyFlags = -1L;

    public StationCellBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StationCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LSStationCell) bindings[0]
            , (LinearLayout) bindings[2]
            , (AutoResizeTextView) bindings[1]
            );
        this.stationCell.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 station, 0x2 selected, 0x4 full invalidation.
                mDirtyFlags = 0x4L;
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
        if (176 == variableId) {
            setStation((StationLines) variable);
        }
        else if (44 == variableId) {
            // The Boolean is unboxed into setSelected's boolean parameter, so passing null for
            // this id throws NullPointerException.
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelected(boolean Selected) {
        // The field is written outside the lock; only the dirty bit is set inside it.
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setStation(@Nullable StationLines Station) {
        this.mStation = Station;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only the flags are snapshot under the lock; station and selected are read afterwards
        // from the fields.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StationLines station = mStation;
        boolean selected = mSelected;
        // Any of the three bits rebinds with both values: after only setSelected(true), flags are
        // 0x2, 0x2 & 0x7 is nonzero, and bind also receives the current station.
        if ((dirtyFlags & 0x7L) != 0) {
            LSStationCell.bind(this.stationCell, station, selected);
        }
    }
}
