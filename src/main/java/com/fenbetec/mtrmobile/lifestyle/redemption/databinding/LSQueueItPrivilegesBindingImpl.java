/*
 * Drives the privileges list fragment. It keeps the last adapter and view model set on it and
 * observes the view model's state and privilegeList LiveData. On each rebind it feeds the list
 * into the RecyclerView, and the state plus the list into the overlay. Setters and LiveData
 * callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later takes those
 * flags and updates just the views whose inputs changed. The constructor's invalidateAll schedules
 * the first full pass.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.recycler.RecyclerViewUtils;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSQueueItPrivilegesListAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSQueueItPrivilegesViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import java.util.List;

public class LSQueueItPrivilegesBindingImpl extends LSQueueItPrivilegesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout mboundView0;
    /**
     * Overlay in binding slot 1; it has no public field, so only executeBindings updates it.
     */
    private final LSErrorReloadOverlay mboundView1;

    // bit 0: viewModel.state, bit 1: viewModel.privilegeList, bit 2: adapter,
    // bit 3: viewModel, bit 4: initial binding
    private long mDirtyFlags = -1L;

    public LSQueueItPrivilegesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps three views: slot 0 is the root FrameLayout, 1 the overlay, 2 the RecyclerView;
        // there are no includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LSQueueItPrivilegesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 for viewModel.state and slot 1 for
        // viewModel.privilegeList, matching the onFieldChange cases.
        super(bindingComponent, root, 2
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                );
        this.lvPrivilegesList.setTag(null);

        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LSErrorReloadOverlay) bindings[1];
        this.mboundView1.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the initial-binding bit is set, but every mask checked in executeBindings
            // includes 0x10, so the next pass rereads and redraws everything.
            mDirtyFlags = 16;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 111 are the adapter and viewModel variables; a value of the wrong type throws
        // ClassCastException, and any other id returns false.
        if (2 == variableId) {
            setAdapter((LSQueueItPrivilegesListAdapter) variable);
        }
        else if (111 == variableId) {
            setViewModel((LSQueueItPrivilegesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(LSQueueItPrivilegesListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Only the adapter bit is marked, so the next pass rebinds the RecyclerView, but the
            // overlay is left alone because 0x1b excludes this bit.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(LSQueueItPrivilegesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The view model bit is in every mask, so a new view model re-registers both LiveData
            // observers and redraws both the list and the overlay.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    private boolean onChangeViewModelState(MergedResource ViewModelState, int fieldId) {
        // Only field id 0, a change of the LiveData value, marks the state dirty; returning false
        // for other ids requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrivilegeList(LiveData<List<PrivilegePromotion>> ViewModelPrivilegeList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((MergedResource) object, fieldId);
            case 1 :
                return onChangeViewModelPrivilegeList((LiveData<List<PrivilegePromotion>>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so setters called during this pass
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // adapter
        LSQueueItPrivilegesListAdapter Adapter = mAdapter;
        // viewModel
        LSQueueItPrivilegesViewModel ViewModel = mViewModel;
        // viewModel.privilegeList.getValue()
        List<PrivilegePromotion> viewModelPrivilegeListGetValue = null;
        // viewModel.state.getValue()
        MergedResource.MergedState viewModelStateGetValue = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.state
        LiveData<MergedResource.MergedState> viewModelState = null;
        // viewModel.privilegeList
        LiveData<List<PrivilegePromotion>> viewModelPrivilegeList = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // viewModel
            viewModelJavaLangObjectNull = (ViewModel) != (null);

            // Example: with only the adapter bit (0x4) set, 0x1f passes and the list is reread
            // below, but this check fails, so state is neither re-observed nor read and the
            // overlay keeps its last state.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.state
                    viewModelState = ViewModel.state;
                }
                // Registering null when there is no view model drops the slot 0 observer, so a
                // previous view model's state stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelState);
                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }
            }
            if (viewModelJavaLangObjectNull) {

                // read viewModel.privilegeList
                viewModelPrivilegeList = ViewModel.privilegeList;
            }
            // The list is re-observed on any dirty bit, including adapter-only changes, because
            // the adapter binding below needs its current value.
            updateLiveDataRegistration(1, viewModelPrivilegeList);
            if (viewModelPrivilegeList != null) {
                // read viewModel.privilegeList.getValue()
                viewModelPrivilegeListGetValue = viewModelPrivilegeList.getValue();
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Fixed settings applied only on an initial or full invalidation pass.
            RecyclerViewUtils.setVisible(this.lvPrivilegesList, true);
            this.mboundView1.setNoResultsDrawable(AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.graphic_empty_case_no_record));
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // Runs for list, adapter or view model changes; a null view model or LiveData passes a
            // null list.
            BindingAdapter.setAdapter(this.lvPrivilegesList, Adapter, viewModelPrivilegeListGetValue);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // The overlay receives both the state and the list, with the same null rules when the
            // view model or a LiveData is missing.
            LSErrorReloadOverlay.bindState(this.mboundView1, viewModelStateGetValue, viewModelPrivilegeListGetValue);
        }
    }

}
