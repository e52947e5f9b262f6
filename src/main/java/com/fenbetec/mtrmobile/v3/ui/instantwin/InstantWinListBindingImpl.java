/*
 * Feeds the overlay widget from the view model's uiState LiveData and gives it an empty-state
 * drawable. In mDirtyFlags, bit 0x1 means the LiveData emitted, 0x2 means a new view model and 0x4
 * means a full refresh. executeBindings reads uiState again and renews its observation on any of
 * these bits, and it sets the drawable only on a full refresh.
 */
package com.fenbetec.mtrmobile.v3.ui.instantwin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.widget.OverlayState;
import com.fenbetec.mtrmobile.v3.common.widget.OverlayWidget;
import com.fenbetec.mtrmobile.v3.ui.instantwin.viewmodel.InstantWinListViewModel;

public class InstantWinListBindingImpl extends InstantWinListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Only the recycler view is found by id; slot 0 is the overlay, which is also the root.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public InstantWinListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    private InstantWinListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field slot, used for the uiState LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (com.fenbetec.mtrmobile.v3.common.widget.OverlayWidget) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mDirtyFlags = -1L;
        this.overlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 205 is the id setViewModel reports; other ids return false without any change.
        if (205 == variableId) {
            setViewModel((InstantWinListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InstantWinListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the uiState LiveData. A new value arrives as field id 0 and sets bit 0x1,
        // and the rebind this triggers reads the value again.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateLiveData((MutableLiveData<OverlayState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStateLiveData(MutableLiveData<OverlayState> ViewModelStateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        androidx.lifecycle.LiveData<OverlayState> ViewModelStateLiveData = null;
        OverlayState ViewModelStateLiveDataGetValue = null;
        InstantWinListViewModel viewModel = this.viewModel;

        // Any of the three bits triggers this block, so both a new view model and a new emission
        // read uiState again. updateLiveDataRegistration swaps the LiveData observed in slot 0 and
        // stops watching when it is null. LiveData is only observed while the binding has a
        // lifecycle owner.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.uiState
                    ViewModelStateLiveData = viewModel.getUiState();
                }
                updateLiveDataRegistration(0, ViewModelStateLiveData);

                if (ViewModelStateLiveData != null) {
                    // read viewModel.uiState.getValue()
                    ViewModelStateLiveDataGetValue = ViewModelStateLiveData.getValue();
                }
        }
        // The empty drawable depends on no variable, so it is applied only on a full refresh, such
        // as the first pass.
        if ((dirtyFlags & 0x4L) != 0) {

                overlay.setEmptyDrawable(AppCompatResources.getDrawable(overlay.getContext(), R.drawable.v3_icon_instant_win_list_empty));
        }
        // A null view model, a null uiState or a LiveData with no value yet all pass null to
        // setState.
        if ((dirtyFlags & 0x7L) != 0) {

                overlay.setState(ViewModelStateLiveDataGetValue);
        }
    }
}
