/*
 * Binds a CarparkSettingViewModel to a pull-to-refresh frame that holds a RecyclerView and an
 * LSErrorReloadOverlay. The view model's settingMediator, a MergedResourceLiveData, is observed in
 * slot 0 and its settingEntriesLive list in slot 1. A change to either source, a new view model or
 * a full rebind marks mDirtyFlags. executeBindings then re-reads both sources and passes their
 * current values to LSErrorReloadOverlay.applyMergedResult. The overlay's no-results text and the
 * disabled RecyclerView divider are applied only on a full rebind.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.carpark.CarparkSettingViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.recycler.DividerDecoration;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import com.fenbetec.mtrmobile.v3.ui.map_info.adapter.StationCarparkAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class PtrRecyclerBinding extends CarparkTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are located by id; all three are found through binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LSErrorReloadOverlay errorOverlay;
    // dirty flags: 0x1 viewModel.settingMediator, 0x2 viewModel.settingEntriesLive, 0x8 viewModel, 0x10 full rebind
    private long mDirtyFlags = -1L;

    public PtrRecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the PtrFrameLayout root, 1 is the overlay and 2 is the
        // RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PtrRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
            , (PtrFrameLayout) bindings[0]
            );
        this.errorOverlay = (LSErrorReloadOverlay) bindings[1];
        this.errorOverlay.setTag(null);
        this.recyclerView.setTag(null);
        this.ptrFrame.setTag(null);
        setRootTag(root);
        // Runs the full-rebind branch once. That branch is the only place the no-results text and
        // the divider setting are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in the 0x1b mask as well as in the full-rebind check, so a full rebind
                // also re-reads both LiveData values.
                mDirtyFlags = 0x10L;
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
        // Id 4 sets the adapter and id 205 sets the view model; any other id returns false. A
        // value of the wrong type fails its cast.
        if (4 == variableId) {
            setAdapter((StationCarparkAdapter) variable);
        }
        else if (205 == variableId) {
            setViewModel((CarparkSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(StationCarparkAdapter Adapter) {
        // Only the field is stored; no dirty bit is set and no rebind is requested.
        this.adapter = Adapter;
    }

    @Override
    public void setViewModel(CarparkSettingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is inside the 0x1b mask, so the next pass reads both LiveData fields of the
            // new model and re-registers their observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is settingMediator and slot 1 is settingEntriesLive, matching the
        // updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onResourceChanged((MergedResourceLiveData) object, fieldId);
            case 1 :
                return onListLiveDataChanged((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onResourceChanged(MergedResourceLiveData ViewModel_settingMediator, int fieldId) {
        // Only fieldId 0 counts as a change. A bit set here or in the list handler triggers the
        // same combined re-read, since 0x1 and 0x2 share the 0x1b mask.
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
    private boolean onListLiveDataChanged(LiveData ViewModel_settingEntriesLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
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
        CarparkSettingViewModel viewModel = this.viewModel;
        List viewModelSettingEntriesLiveGetValue = null;
        MergedResourceLiveData.MergedResult viewModelSettingMediatorGetValue = null;
        LiveData viewModelSettingEntriesLive = null;
        LiveData viewModelSettingMediator = null;

        if ((dirtyFlags & 0x1bL) != 0) {
                    // With no view model both sources stay null, so the registrations below leave
                    // both slots observing nothing and applyMergedResult receives two nulls.
                    if (viewModel != null) {
                        // read viewModel.settingMediator
                        viewModelSettingMediator = viewModel.settingMediator;
                        // read viewModel.settingEntriesLive
                        viewModelSettingEntriesLive = viewModel.settingEntriesLive;
                    }
                    // Both registrations are refreshed together even when only one source changed,
                    // so replacing the view model moves both observers to the new LiveData.
                    updateLiveDataRegistration(0, viewModelSettingMediator);
                    updateLiveDataRegistration(1, viewModelSettingEntriesLive);
                    // read viewModel.settingMediator.getValue()
                    viewModelSettingMediatorGetValue = viewModelSettingMediator != null ? (MergedResourceLiveData.MergedResult) viewModelSettingMediator.getValue() : null;
                    // read viewModel.settingEntriesLive.getValue()
                    viewModelSettingEntriesLiveGetValue = viewModelSettingEntriesLive != null ? (List) viewModelSettingEntriesLive.getValue() : null;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The string is resolved through the overlay's own resources.
            this.errorOverlay.setNoResultsText(this.errorOverlay.getResources().getString(R.string.ec_reward_no_record));
            DividerDecoration.setDividerEnabled(this.recyclerView, false);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            LSErrorReloadOverlay.applyMergedResult(this.errorOverlay, viewModelSettingMediatorGetValue, viewModelSettingEntriesLiveGetValue);
        }
    }
}
