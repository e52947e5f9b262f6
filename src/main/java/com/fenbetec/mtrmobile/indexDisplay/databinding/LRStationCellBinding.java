/*
 * Binds the cell_lr_station layout to an LRStation and a flag that hides an icon column, and
 * passes both to LRStationCell.setData on the root LRStationCell. Callers build it through inflate
 * or bind, then set the two values directly or through setVariable. Each setter stores its value,
 * raises its own dirty bit and requests a rebind. executeBindings takes and clears the bits under
 * the lock and, if any bit is set, sends the current station and flag together. The bits are 0x1
 * for the flag, 0x2 for the station and 0x4 for a full refresh.
 */
package com.fenbetec.mtrmobile.indexDisplay.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cp.mtrapi.object.LRStation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.indexDisplay.components.LRStationCell;
import com.fenbetec.mtrmobile.tools.AutoResizeTextView;

public class LRStationCellBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, cellRoot; slots 1 to 4 are the label and the three containers, and
        // they must match the casts in the constructor.
        sViewsWithIds.put(R.id.tvLabel, 1);
        sViewsWithIds.put(R.id.llContainer1, 2);
        sViewsWithIds.put(R.id.llContainer2, 3);
        sViewsWithIds.put(R.id.llContainer3, 4);
    }

    @NonNull
    public final LRStationCell cellRoot;

    @NonNull
    public final LinearLayout llContainer1;

    @NonNull
    public final LinearLayout llContainer2;

    @NonNull
    public final LinearLayout llContainer3;

    private boolean mHideIconCol;

    @Nullable
    private LRStation mLrStation;

    @NonNull
    public final AutoResizeTextView tvLabel;

    // region Generated
    private long mDirtyFlags = -1;

    public LRStationCellBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // 5 is the root plus the four ids registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cellRoot = (LRStationCell) bindings[0];
        // Clears the layout tag after mapping, so a later bind on this root fails its tag check.
        this.cellRoot.setTag(null);
        this.llContainer1 = (LinearLayout) bindings[2];
        this.llContainer2 = (LinearLayout) bindings[3];
        this.llContainer3 = (LinearLayout) bindings[4];
        this.tvLabel = (AutoResizeTextView) bindings[1];
        setRootTag(root);
        // Leaves only the refresh bit 0x4, so the first pass calls setData even with no station
        // and with the flag still false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits; 0x4 alone still passes the 0x7 test, so both values are
            // sent anyway.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 8 is the icon-column flag and 14 is the station. A null flag throws
        // NullPointerException when the Boolean is unboxed for setHideIconCol, and a value of the
        // wrong type throws ClassCastException.
        if (8 == variableId) {
            setHideIconCol((Boolean) variable);
        } else if (14 == variableId) {
            setLrStation((LRStation) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHideIconCol(boolean hideIconCol) {
        // Stored outside the lock; only the dirty bit is guarded, and executeBindings reads the
        // field after it has cleared the bits.
        this.mHideIconCol = hideIconCol;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public boolean getHideIconCol() {
        return mHideIconCol;
    }

    public void setLrStation(@Nullable LRStation lrStation) {
        this.mLrStation = lrStation;
        synchronized (this) {
            // Uses its own bit, 0x2, so it never hides a pending flag change, and both bits reach
            // the same 0x7 test.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public LRStation getLrStation() {
        return mLrStation;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the bits in one locked step, so a setter running during binding
            // marks a new pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both values are read even when only one changed, because setData always receives the
        // pair.
        boolean hideIconCol = mHideIconCol;
        LRStation lrStation = mLrStation;

        // 0x7 is all three bits. For example, setHideIconCol(true) alone gives 0x1, and 0x1 & 0x7
        // = 1, so setData receives the new flag along with whatever station is current, including
        // null.
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes the flag boxed as a Boolean.
            LRStationCell.setData(this.cellRoot, lrStation, Boolean.valueOf(hideIconCol));
        }
    }

    @NonNull
    public static LRStationCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LRStationCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LRStationCellBinding>inflate(inflater, R.layout.cell_lr_station, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LRStationCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LRStationCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then runs the view through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.cell_lr_station, null, false), bindingComponent);
    }

    @NonNull
    public static LRStationCellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LRStationCellBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws, naming the tag it found, unless the view carries the cell_lr_station layout tag.
        if (!"layout/cell_lr_station_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LRStationCellBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
    //endregion
}
