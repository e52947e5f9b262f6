/*
 * Connects the cell_home_station layout to an AbstractStation so that the root HomeStationCell can
 * show it. The static inflate and bind methods build the binding from a layout or an existing
 * view. The constructor maps the views and marks everything dirty, and setStation or setVariable
 * stores a new station, sets a dirty bit and asks for a rebind. executeBindings later reads and
 * clears the dirty bits under the object lock and hands the station to HomeStationCell.setStation.
 * The setters and executeBindings share those bits: 0x1 means the station changed and 0x2 means a
 * full refresh was requested.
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
import android.widget.TextView;

import com.cp.mtrapi.object.AbstractStation;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.indexDisplay.components.HomeStationCell;

public class HomeStationCellBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
        // so slots 1 to 3 here must match the casts for content, tvHomeTitle and tvHomeName in the
        // constructor.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.tv_Home_Title, 2);
        sViewsWithIds.put(R.id.tv_Home_Name, 3);
    }

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final HomeStationCell homeStationCell;

    @Nullable
    private AbstractStation mStation;

    @NonNull
    public final TextView tvHomeName;

    @NonNull
    public final TextView tvHomeTitle;

    // region Generated
    private long mDirtyFlags = -1;

    public HomeStationCellBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // The count 4 is the root plus the three ids registered above, so adding a view id means
        // raising both this count and the static map.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.content = (FrameLayout) bindings[1];
        this.homeStationCell = (HomeStationCell) bindings[0];
        // Clears the root's layout tag once mapBindings has read it, and setRootTag then stores
        // this binding on the root. After construction the root no longer passes the tag check in
        // bind.
        this.homeStationCell.setTag(null);
        this.tvHomeName = (TextView) bindings[3];
        this.tvHomeTitle = (TextView) bindings[2];
        setRootTag(root);
        // Replaces the starting value of -1 with only the refresh bit, so the first
        // executeBindings pushes the station even while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending station bit is dropped; 0x2 alone still passes
            // the 0x3 test in executeBindings, so the station is still sent.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1 held until the constructor calls
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 22 is the station's variable id, and any other id is ignored and reported as false. A
        // value that is not an AbstractStation makes the cast throw ClassCastException.
        if (22 == variableId) {
            setStation((AbstractStation) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStation(@Nullable AbstractStation station) {
        // Only the dirty bit is guarded by the lock; the field itself is written outside it, and
        // executeBindings reads the field after taking its copy of the bits.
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
            // Copies and clears the bits in one locked step, so a setStation that runs during
            // binding sets a fresh bit and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AbstractStation station = mStation;

        // 0x3 covers the station bit and the refresh bit. For example, setStation on a bound cell
        // leaves 0x1, and 0x1 & 0x3 = 1, so the station is passed on, including a null one.
        if ((dirtyFlags & 0x3L) != 0) {

            HomeStationCell.setStation(this.homeStationCell, station);
        }
    }

    @NonNull
    public static HomeStationCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeStationCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HomeStationCellBinding>inflate(inflater, R.layout.cell_home_station, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomeStationCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeStationCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, so the new view gets no layout params from a
        // parent; the view then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.cell_home_station, null, false), bindingComponent);
    }

    @NonNull
    public static HomeStationCellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeStationCellBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry the layout tag for cell_home_station. Any other view, including a
        // root already bound and so holding a null tag, makes this throw with the tag it found.
        if (!"layout/cell_home_station_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeStationCellBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
    //endregion
}
