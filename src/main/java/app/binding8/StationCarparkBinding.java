/*
 * Binds a station car park card to a StationCarpark object and shows its getCarpark_total() value
 * as the title of an included TitleDetailBinding. The include sits inside contentLayout; this
 * binding invalidates it, checks it for pending work, passes it the lifecycle owner and runs it at
 * the end of each pass. Setting the car park or invalidating sets a dirty bit and requests a
 * rebind. executeBindings then writes the title before flushing the include.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StationCarparkBinding extends BaseStationCarparkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingMapper;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // 7 is the size of the bindings array. The include sits inside view index 1 and lands at
        // index 2, where the constructor reads it as the TitleDetailBinding.
        bindingMapper = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        bindingMapper.setIncludes(
            1
            , new String[] {"view_station_carpark_electric1"}
            , new int[] {2}
            , new int[] {com.fenbetec.mtrmobile.R.layout.view_station_carpark_electric1});
        viewIdMap = new android.util.SparseIntArray();
        // Views found by id take indexes 3 to 6; index 0 is the ShadowLayout root.
        viewIdMap.put(com.fenbetec.mtrmobile.R.id.llLine, 3);
        viewIdMap.put(com.fenbetec.mtrmobile.R.id.title, 4);
        viewIdMap.put(com.fenbetec.mtrmobile.R.id.llIcon, 5);
        viewIdMap.put(com.fenbetec.mtrmobile.R.id.go, 6);
    }
    // views
    @NonNull
    private final com.lihang.ShadowLayout shadowLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    // dirty flag
    private  long dirtyFlags = -1L;
    public StationCarparkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, bindingMapper, viewIdMap));
    }
    @android.annotation.SuppressLint({"unchecked", "RestrictedApi"})
    private StationCarparkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field: slot 0, the included TitleDetailBinding, handled by
        // onCarparkElectricChanged.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (TitleDetailBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.shadowLayout = (com.lihang.ShadowLayout) bindings[0];
        this.shadowLayout.setTag(null);
        // Makes this binding the container of the include, so the include's rebind requests are
        // routed through this one.
        setContainedBinding(this.titleDetail);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 include changed, 0x2 car park replaced, 0x4 full refresh.
                dirtyFlags = 0x4L;
        }
        titleDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

            @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
            // Only id 35 is accepted; any other id returns false.
            if (35 == variableId) {
                setStationCarpark((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarpark) variable);
            }
            else {
                variableSet = false;
            }
                return variableSet;
        }

        public void setStationCarpark(@Nullable com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarpark stationCarpark) {
            // The car park is a plain object and is not observed. Later changes inside it appear
            // only after it is set again or invalidateAll runs.
            this.mStationCarpark = stationCarpark;
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(35);
            super.requestRebind();
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCarparkElectricChanged((TitleDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onCarparkElectricChanged(TitleDetailBinding CarparkElectric, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets 0x1 and schedules a rebind. 0x1 is outside the 0x6 mask, so such a
            // pass only re-runs the include.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleDetail.setLifecycleOwner(lifecycleOwner);
    }

            @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // stationCarpark.getCarpark_total()
        java.lang.String stationCarparkGetCarpark_total = null;
            // stationCarpark
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarpark stationCarpark = mStationCarpark;

        // Example: with a car park set, the flags 0x2 pass the 0x6 mask and its total is read.
        // With no car park, the title is set to null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (stationCarpark != null) {
                    // read stationCarpark.getCarpark_total()
                    stationCarparkGetCarpark_total = stationCarpark.getCarpark_total();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleDetail.setTitle(stationCarparkGetCarpark_total);
        }
        // Flushes the include after setTitle, so the new title reaches its views in this same
        // pass.
        executeBindingsOn(titleDetail);
    }

}
