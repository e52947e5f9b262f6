/*
 * Keeps the station search screen in step with one StationDetailViewModel. setViewModel and two
 * observed LiveData raise bits, and executeBindings then pushes the selected station input into
 * the app bar text and the station availability into the visibility of the filter-nearby include.
 * The header and filter-nearby bindings are included layouts: this binding invalidates them, gives
 * them its lifecycle owner and runs their pending work at the end of each pass.
 */
package app.binding12;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import app.binding.station.LocationBase;

import app.station2.StationDetailViewModel;

import app.binding9.StationListHeaderBinding;

import app.ui.view.ViewExtensionsKt;

public class SearchStationListBinding extends SearchBindingBase  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // dirty flag
    private long mDirtyFlags = -1L;

    static {
    // Five binding slots. Slot 0, the root, includes the header at slot 2 and the filter-nearby
    // layout at slot 3. Slot 1 is the app bar, and the station list is found by id and placed in
    // slot 4.
    sIncludes = new IncludedLayouts(5);
    sIncludes.setIncludes(0, 
            new String[] {"v3_cell_search_station_list_header", "v3_component_filter_nearby"},
            new int[] {2, 3},
            new int[] {R.layout.v3_cell_search_station_list_header, R.layout.v3_component_filter_nearby});
    sViewsWithIds = new SparseIntArray();
    int i = R.id.stationList;
    sViewsWithIds.put(i,4);
    }

    public SearchStationListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchStationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed fields, ids 0 to 3 in onFieldChange. The two LiveData use ids 0 and 2, and
        // the included bindings use ids 1 and 3.
        super(bindingComponent, root, 4
            , (LSAppBar) bindings[1]
            , (LocationBase) bindings[3]
            , (StationListHeaderBinding) bindings[2]
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[4]
            );
        this.appBar.setTag(null);
        setContainedBinding(this.filterNearby);
        setContainedBinding(this.stationListHeader);
        this.container.setTag(null);
        setRootTag(root);
        // Called last because it schedules the first pass, and that pass uses the views assigned
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the starting -1 instead of ORing into it. The only bit left is 0x20, which
            // sits in all three masks of executeBindings, so the next pass reads both LiveData and
            // updates both views.
            mDirtyFlags = 0x20L;
        }
        stationListHeader.invalidateAll();
        filterNearby.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits under the lock first, then both included bindings.
        // Pending work in any of them returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (stationListHeader.hasPendingBindings()) {
            return true;
        }
        if (filterNearby.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    @SuppressWarnings("LocalFinal")
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 205 is the only id this layout accepts. Any other id returns false without touching the
        // binding.
        if (205 == variableId) {
            setViewModel((StationDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(StationDetailViewModel ViewModel) {
        // The field is written before the bit, so the pass sees the new view model. Bit 0x10 is in
        // both the 0x31 and 0x34 masks, so both LiveData are re-read and re-registered against the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        stationListHeader.setLifecycleOwner(lifecycleOwner);
        filterNearby.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id selects the bit at the same position, so id 0 sets 0x1 and id 3 sets
        // 0x8. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return markDirtyFlag0((LiveData) object, fieldId);
            case 1 : {
                return markDirtyFlag1((LocationBase) object, fieldId);
            }
            case 2 :
                return markDirtyFlag2((LiveData) object, fieldId);
            case 3 : {
                return markDirtyFlag3((StationListHeaderBinding) object, fieldId);
            }
        }
        return false;
    }
    private boolean markDirtyFlag0(LiveData ViewModelStationAvailability, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x2 and 0x8, which belong to the included bindings, are tested by no mask in
     * executeBindings. They only keep hasPendingBindings true until a pass clears them.
     */
    private boolean markDirtyFlag1(LocationBase FilterNearby, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyFlag2(LiveData ViewModelSelectedStationInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirtyFlag3(StationListHeaderBinding StationListHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under one lock, so changes that arrive mid-pass raise
        // new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        StationDetailViewModel viewModel = mViewModel;
        boolean viewModelStationAvailabilityGetValue = false;
        String viewModelSelectedStationInputGetValue = null;
        // Example: only stationAvailability changes, so dirtyFlags is 0x1. Here 0x1 & 0x35 and 0x1
        // & 0x31 are non-zero, but 0x1 & 0x34 is 0. The filter visibility is updated and the app
        // bar text is left as it was.
        if ((dirtyFlags & 0x35L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData viewModelStationAvailability = null;
                if (viewModel != null) {
                    // read viewModel.stationAvailability
                    viewModelStationAvailability = viewModel.stationAvailability;
                }
                updateLiveDataRegistration(0, viewModelStationAvailability);
                // A null view model, a null LiveData and a null value all unbox to false.
                viewModelStationAvailabilityGetValue = ViewDataBinding.safeUnbox(viewModelStationAvailability != null ? (Boolean) viewModelStationAvailability.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData viewModelSelectedStationInput = null;
                if (viewModel != null) {
                    // read viewModel.selectedStationInput
                    viewModelSelectedStationInput = viewModel.selectedStationInput;
                }
                updateLiveDataRegistration(2, viewModelSelectedStationInput);
                // The text stays null when viewModel or its selectedStationInput is null, and that
                // null is then passed to setText.
                if (viewModelSelectedStationInput != null) {
                    // read viewModel.selectedStationInput.getValue()
                    viewModelSelectedStationInputGetValue = (String) viewModelSelectedStationInput.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.appBar.setText(viewModelSelectedStationInputGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The visibility call targets the root view of the filter-nearby include, not the
            // include's binding object.
            ViewExtensionsKt.setViewVisible(this.filterNearby.getRoot(), viewModelStationAvailabilityGetValue);
        }
        // The included bindings run their pending work after the parent's view updates, on every
        // pass.
        executeBindingsOn(stationListHeader);
        executeBindingsOn(filterNearby);
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.stationAvailability
        flag 1 (0x2L): filterNearby
        flag 2 (0x4L): viewModel.selectedStationInput
        flag 3 (0x8L): stationListHeader
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
