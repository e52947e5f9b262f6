/*
 * Binds a RecyclerView and an error/empty overlay to a view model's station list, availability
 * response and load state. Two setters store the adapter and the view model; each marks a dirty
 * bit and requests a rebind. executeBindings reads three LiveData fields from the view model and
 * registers them in slots 0 to 2, so that their changes set bits through onFieldChange. It then
 * pushes the values into the static bindState and bindAdapter methods. A setup bit, set only by
 * invalidateAll, applies the overlay's no-results text and the divider decoration.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class StationCarParkBindingImpl extends StationCarParkBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay mboundView1;

    public StationCarParkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StationCarParkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots (response, loadState and stations), matching the
        // indices used in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (in.srain.cube.views.ptr.PtrFrameLayout) bindings[0]
            );
        // The overlay in slot 1 is kept in this class because the base constructor takes only the
        // list and the refresh layout.
        this.mboundView1 = (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the setup bit. invalidateAll replaces all flags with it, and every mask
                // in executeBindings includes 0x20, so a full invalidation reruns every block.
                mDirtyFlags = 0x20L;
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
        // 4 and 220 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false and leaves both fields unchanged.
        if (4 == variableId) {
            setAdapter((com.fenbetec.mtrmobile.stationCarPark.adapter.StationCarparkAdapter) variable);
        }
        else if (220 == variableId) {
            setViewModel((app.carpark.CarparkOverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.fenbetec.mtrmobile.stationCarPark.adapter.StationCarparkAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x8 is the adapter bit. It falls inside 0x3d but not inside 0x36, so the next pass
            // rebinds the adapter without calling bindState.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable app.carpark.CarparkOverviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is the view model bit. It is in every mask except 0x20, so a new view model
            // rereads and re-registers all three LiveData fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for response, 1 for
        // loadState, 2 for stations.
        switch (localFieldId) {
            case 0 :
                return onChangeResponse((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkAvailabilityResponse>) object, fieldId);
            case 1 :
                return onChangeLoadState((com.fenbetec.mtrmobile.common.network.resource.MergedResource) object, fieldId);
            case 2 :
                return onChangeStations((androidx.lifecycle.LiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarpark>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResponse(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkAvailabilityResponse> ViewModelResponse, int fieldId) {
        // Only a fieldId of 0, the id a LiveData change is reported with, sets bit 0x1. Returning
        // true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadState(com.fenbetec.mtrmobile.common.network.resource.MergedResource ViewModelLoadState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStations(androidx.lifecycle.LiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarpark>> ViewModelStations, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarpark> stationsGetValue = null;
        com.fenbetec.mtrmobile.stationCarPark.adapter.StationCarparkAdapter adapter = mAdapter;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkAvailabilityResponse responseGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarpark>> viewModelStations = null;
        androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallCarParkAvailabilityResponse> viewModelResponse = null;
        app.carpark.CarparkOverviewViewModel viewModel = mViewModel;
        com.fenbetec.mtrmobile.common.network.resource.MergedResource.MergedState viewModelLoadStateGetValue = null;
        androidx.lifecycle.LiveData viewModelLoadState = null;

        // 0x3d covers response, stations, adapter, view model and setup, which are the inputs of
        // bindAdapter, so a loadState change alone skips this read.
        if ((dirtyFlags & 0x3dL) != 0) {

                if (viewModel != null) {
                    // read viewModel.response
                    viewModelResponse = viewModel.response;
                }
                // Registering slot 0 moves the observer to the current LiveData. With a null view
                // model it passes null, which drops the old registration.
                updateLiveDataRegistration(0, viewModelResponse);


                if (viewModelResponse != null) {
                    // read viewModel.response.getValue()
                    responseGetValue = viewModelResponse.getValue();
                }
        }
        // 0x36 = loadState 0x2 | stations 0x4 | viewModel 0x10 | setup 0x20. These are the inputs
        // of bindState.
        if ((dirtyFlags & 0x36L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadState
                    viewModelLoadState = viewModel.loadState;
                }
                updateLiveDataRegistration(1, viewModelLoadState);


                // If loadState holds no value, bindState receives a null state.
                if (viewModelLoadState != null) {
                    // read viewModel.loadState.getValue()
                    viewModelLoadStateGetValue = (com.fenbetec.mtrmobile.common.network.resource.MergedResource.MergedState) viewModelLoadState.getValue();
                }
        }
        // 0x3f covers every flag, because the stations value feeds both bindState and
        // bindAdapter.
        if ((dirtyFlags & 0x3fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.stations
                    viewModelStations = viewModel.stations;
                }
                updateLiveDataRegistration(2, viewModelStations);


                // A null view model or an empty LiveData leaves stationsGetValue null, and both
                // binders receive that null.
                if (viewModelStations != null) {
                    // read viewModel.stations.getValue()
                    stationsGetValue = viewModelStations.getValue();
                }
        }
        // Setup runs only on the first pass or after invalidateAll, because no setter or observer
        // sets 0x20.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setNoResultsText(mboundView1.getResources().getString(R.string.ec_reward_no_record));
            com.fenbetec.mtrmobile.common.recycler.InsetDividerDecoration.setInsetDecoration(this.recyclerView, true);
        }
        if ((dirtyFlags & 0x36L) != 0) {

            // Example: a loadState change sets 0x2. Since 0x2 & 0x36 is nonzero, bindState runs
            // with the new state and the stations value reread under 0x3f. Since 0x2 & 0x3d is
            // zero, bindAdapter is skipped.
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay.bindState(this.mboundView1, viewModelLoadStateGetValue, stationsGetValue);
        }
        if ((dirtyFlags & 0x3dL) != 0) {

            // adapter was copied from mAdapter at the start of the pass, so a setAdapter call made
            // during the pass takes effect on the next one.
            com.fenbetec.mtrmobile.stationCarPark.adapter.StationCarparkAdapter.bindAdapter(this.recyclerView, adapter, stationsGetValue, responseGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): response
        flag 1 (0x2L): loadState
        flag 2 (0x4L): stations
        flag 3 (0x8L): adapter
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
