/*
 * Binds a station car park list item from a StationCarpark value. The station name goes to a text
 * view, and the car park total goes to an included CarparkElectricBinding header.
 * setStationCarpark sets bit 0x2 and requests a rebind. executeBindings reads both values with
 * null guards and then always runs the header's pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each pass through to the header, so the two bindings
 * stay in step.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.Station;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarpark;

public class StationCarparkItemBinding2 extends StationCarparkItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 holds one included layout, whose binding lands in slot 3 of the 7-slot array. The
        // ids below fill slots 4 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
            new String[] {"view_station_carpark_electric"},
            new int[] {3},
            new int[] {R.layout.view_station_carpark_electric});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llLine, 4);
        sViewsWithIds.put(R.id.llIcon, 5);
        sViewsWithIds.put(R.id.ivArrow, 6);
    }
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView mboundView2;

    /**
     * Bits: 0x1 header changed, 0x2 stationCarpark set, 0x4 full refresh. -1 keeps the binding
     * pending until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public StationCarparkItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private boolean onCarparkElectricChanged(CarparkElectricBinding CarparkHeader, int fieldId) {
        // Handles local field 0, which onFieldChange maps to the header. A whole-object change (id
        // 0) sets 0x1, and returning true has the base class schedule a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public void setStationCarpark(StationCarpark station) {
        this.stationCarpark = station;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 38 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock keeps changes made during the pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Station station = null;
        StationCarpark stationCarpark = this.stationCarpark;
        java.lang.String stationCarparkCarparkTotal = null;
        java.lang.String stationCarparkStationStationName = null;

        // 0x6 means a new stationCarpark or a full refresh. Bit 0x1 alone skips this block, since
        // the header's own changes are applied by executeBindingsOn below.
        if ((dirtyFlags & 0x6L) != 0) {



                // read stationCarpark != null ? stationCarpark.carpark_total : null
                stationCarparkCarparkTotal = ((stationCarpark) != (null)) ? (stationCarpark.getCarpark_total()) : (null);
                // read stationCarpark != null ? stationCarpark.station : null
                station = ((stationCarpark) != (null)) ? (stationCarpark.getStation()) : (null);


                // read station != null ? station.station_name : null
                stationCarparkStationStationName = ((station) != (null)) ? (station.getStation_name()) : (null);
        }
        // Example: a StationCarpark whose station is null gives a null name, so mboundView2 is
        // left empty while the header still gets carpark_total. A null StationCarpark clears both.
        if ((dirtyFlags & 0x6L) != 0) {
            this.carparkHeader.setCarparkTotal(stationCarparkCarparkTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stationCarparkStationStationName);
        }
        // Runs on every pass, outside any mask, so the header flushes whatever it has pending,
        // including changes it raised itself.
        androidx.databinding.ViewDataBinding.executeBindingsOn(carparkHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Unapplied header changes also count as pending work for this item.
        if (carparkHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment is enough because 0x4 alone reruns everything under the 0x6 mask.
            mDirtyFlags = 0x4L;
        }
        // Invalidates the header too, so its values are rebound as well and not just this item's.
        carparkHeader.invalidateAll();
        requestRebind();
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the header observes any LiveData with the same lifecycle as this item.
        carparkHeader.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than 38 returns false and leaves the binding unchanged.
        if (38 == variableId) {
            setStationCarpark((StationCarpark) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCarparkElectricChanged((CarparkElectricBinding) object, fieldId);
        }
        return false;
    }

    private StationCarparkItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the header. Slot 1 goes to the base constructor and is also kept here
        // as mboundView1, and the cast order must match the base parameters.
        super(bindingComponent, root, 1
            , (CarparkElectricBinding) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Makes this binding the header's container, so the header's rebind requests go through
        // this item.
        setContainedBinding(this.carparkHeader);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 on this item and invalidates the header, so the first pass binds
        // everything.
        invalidateAll();
    }

}
