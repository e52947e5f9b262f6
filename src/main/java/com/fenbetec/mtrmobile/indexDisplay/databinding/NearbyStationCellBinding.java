/*
 * Binds an AbstractStation into the cell_nearby_station layout and hands it to
 * NearbyStationCell.setStation on the root, which the binding exposes as locationCell. It maps the
 * content frame, label, title and icon views for callers, but executeBindings writes nothing to
 * them directly. setStation, or setVariable with id 22, stores the station, sets dirty bit 0x1 and
 * requests a rebind. invalidateAll sets bit 0x2, and executeBindings clears both under the lock
 * and forwards the station when either was set.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cp.mtrapi.object.AbstractStation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.indexDisplay.components.NearbyStationCell;

public class NearbyStationCellBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root; content, label, title and icon take slots 1 to 4, matching the casts
        // in the constructor.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.label, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.icon, 4);
    }

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final NearbyStationCell locationCell;

    @Nullable
    private AbstractStation mStation;

    @NonNull
    public final TextView title;

    // region Generated
    private long mDirtyFlags = -1;

    public NearbyStationCellBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // 5 is the root plus the four ids registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.content = (FrameLayout) bindings[1];
        this.icon = (ImageView) bindings[4];
        this.label = (TextView) bindings[2];
        this.locationCell = (NearbyStationCell) bindings[0];
        // Clears the layout tag after mapping, so a later bind on this root fails its tag check.
        this.locationCell.setTag(null);
        this.title = (TextView) bindings[3];
        setRootTag(root);
        // Leaves only the refresh bit, so the first pass hands the station to the cell even while
        // it is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops a pending 0x1 bit, but 0x2 alone still passes the 0x3 test.
            mDirtyFlags = 0x2L;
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
        // 22 is the station's variable id, and any other id returns false. A value that is not an
        // AbstractStation throws ClassCastException.
        if (22 == variableId) {
            setStation((AbstractStation) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStation(@Nullable AbstractStation station) {
        // Written outside the lock; only the dirty bit is guarded, and executeBindings reads the
        // field after copying the bits.
        this.mStation = station;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public AbstractStation getStation() {
        return mStation;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the bits in one locked step, so a setStation during binding
            // triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AbstractStation station = mStation;

        // 0x3 is the station bit plus the refresh bit. For example, setStation(null) on a bound
        // cell leaves 0x1, and 0x1 & 0x3 = 1, so null is passed to NearbyStationCell.setStation.
        if ((dirtyFlags & 0x3L) != 0) {

            NearbyStationCell.setStation(this.locationCell, station);
        }
    }

    @NonNull
    public static NearbyStationCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NearbyStationCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NearbyStationCellBinding>inflate(inflater, R.layout.cell_nearby_station, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NearbyStationCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NearbyStationCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then sends the view through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.cell_nearby_station, null, false), bindingComponent);
    }

    @NonNull
    public static NearbyStationCellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NearbyStationCellBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws, showing the tag found, unless the view carries the cell_nearby_station layout
        // tag.
        if (!"layout/cell_nearby_station_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NearbyStationCellBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
    //endregion
}
