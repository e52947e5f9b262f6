/*
 * Connects the station list screen to a StationViewModel. The constructor maps the view tree into
 * the inherited fields. The binding observes stationHasShop, stationCode and the two included
 * layout bindings, then sets the app bar text and the visibility of one included layout. Callbacks
 * and setViewModel only set bits in mDirtyFlags and request a rebind. executeBindings reads and
 * clears the bits, re-registers the LiveData observers, updates the views whose masks match, and
 * then runs both child bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import adapters.ViewAdapters;

import app.lifestyle.viewmodel2.StationViewModel;

import filter.FilterNearbyBinding;

import app.binding9.StationListHeaderBinding;

public class StationListFilterBinding extends StationListBaseBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root, includes two layouts as slots 2 and 3. Slot 4 is found by view id, so
        // the constructor does not clear its tag.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"v3_cell_search_station_list_header", "v3_component_filter_nearby"}, new int[]{2, 3}, new int[]{R.layout.v3_cell_search_station_list_header, R.layout.v3_component_filter_nearby});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stationList, 4);
    }

    // Each bit marks one observed field or variable whose bindings must be re-run.
    private long mDirtyFlags;

    public StationListFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private StationListFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local observer slots match onFieldChange ids 0 to 3. Slot 3 holds a
        // FilterNearbyBinding and is stored as headerBinding; slot 2, a StationListHeaderBinding,
        // is stored as filterBinding.
        super(bindingComponent, root, 4, (LSAppBar) bindings[1], (FilterNearbyBinding) bindings[3], (StationListHeaderBinding) bindings[2], (LinearLayout) bindings[0], (RecyclerView) bindings[4]);
        mDirtyFlags = -1;
        this.appBar.setTag(null);
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.filterBinding);
        this.listContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is the full-refresh bit and is contained in masks 53, 49, 52 and 32. The next
            // pass therefore rebinds everything and applies the window insets.
            mDirtyFlags = 32;
        }
        this.filterBinding.invalidateAll();
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.filterBinding.hasPendingBindings()) {
            return true;
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.filterBinding.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The bit per slot is 1 << id: stationHasShop 1, headerBinding 2, stationCode 4,
        // filterBinding 8. Bits 2 and 8 appear in no mask, so a child change only leads to the
        // child bindings being run.
        switch (localFieldId) {
            case 0:
                return onStationHasShopChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return onHeaderBindingChanged((FilterNearbyBinding) object, fieldId);
            case 2:
                return onStationCodeChanged((MutableLiveData<String>) object, fieldId);
            case 3:
                return onFilterBindingChanged((StationListHeaderBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onStationHasShopChanged(LiveData<Boolean> viewModelStationHasShop, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onHeaderBindingChanged(FilterNearbyBinding headerBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onStationCodeChanged(MutableLiveData<String> viewModelStationCode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onFilterBindingChanged(StationListHeaderBinding filterBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 220 belongs to this layout, and any other id returns false.
        if (220 != variableId) {
            return false;
        }
        setViewModel((StationViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(StationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is in masks 49 and 52, so a new view model re-registers and re-reads both
            // LiveData.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean viewModelStationHasShopGet = false;
        long dirtyFlags;
        LiveData<Boolean> viewModelStationHasShop;
        // Snapshot and clear happen under the lock the setters use, so a change arriving mid-pass
        // causes another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StationViewModel viewModel = this.viewModel;
        String viewModelStationCodeGet = null;
        LiveData<String> viewModelStationCode = null;
        // 53 = 49 | 52: full bit 32, view model bit 16, and the LiveData bits 1 and 4.
        if ((dirtyFlags & 53) != 0) {
            // Example: a stationHasShop post sets bit 1. Mask 49 matches but 52 does not, so only
            // the visibility is refreshed and stationCode is not read.
            if ((dirtyFlags & 49) != 0) {
                if (viewModel != null) {
                    viewModelStationHasShop = viewModel.stationHasShop;
                } else {
                    viewModelStationHasShop = null;
                }
                // Re-points slot 0 at the current LiveData, or unregisters it when null.
                updateLiveDataRegistration(0, viewModelStationHasShop);
                // A null view model, a null LiveData or a null value all yield false.
                viewModelStationHasShopGet = safeUnbox(viewModelStationHasShop != null ? viewModelStationHasShop.getValue() : null);
            }
            if ((dirtyFlags & 52) != 0) {
                if (viewModel != null) {
                    viewModelStationCode = viewModel.stationCode;
                }
                updateLiveDataRegistration(2, viewModelStationCode);
                if (viewModelStationCode != null) {
                    viewModelStationCodeGet = (String) viewModelStationCode.getValue();
                }
            }
        }
        // When viewModel or its stationCode is null, the app bar receives null text.
        if ((dirtyFlags & 52) != 0) {
            this.appBar.setText(viewModelStationCodeGet);
        }
        if ((dirtyFlags & 49) != 0) {
            ViewAdapters.setVisible(this.headerBinding.getRoot(), viewModelStationHasShopGet);
        }
        // Insets are applied only on a full refresh, never on data changes.
        if ((dirtyFlags & 32) != 0) {
            WindowInsetsFrameLayout.applyWindowInsets(this.listContainer, this.appBar, this.stationList);
        }
        // Children run after this binding's own updates in the same pass.
        executeBindingsOn(this.filterBinding);
        executeBindingsOn(this.headerBinding);
    }

}
