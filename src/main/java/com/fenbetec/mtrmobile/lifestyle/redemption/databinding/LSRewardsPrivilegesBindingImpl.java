/*
 * Binds the rewards privileges layout: a root FrameLayout, an LSErrorReloadOverlay, a RecyclerView
 * and a TextView found by id. The view model's state and privilegeList LiveData are observed in
 * slots 0 and 1. Their changes, and the adapter and viewModel setters, set bits in mDirtyFlags and
 * ask for a rebind. executeBindings then takes a snapshot of the bits and runs only the view
 * updates whose masks overlap them. The list goes through BindingAdapter.setAdapter, the merged
 * state plus list go to the overlay, and the list is forced visible only on a full invalidation.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class LSRewardsPrivilegesBindingImpl extends LSRewardsPrivilegesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps R.id.tl_privileges_for_you to slot 3 of the bindings array, so mapBindings finds that
     * view by its id rather than by a binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tl_privileges_for_you, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Overlay held in slot 1; it receives the merged state and the current list in
     * executeBindings.
     */
    @Nullable
    private final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay mboundView1;

    /**
     * mapBindings walks the root and fills a 4-slot array before the private constructor casts
     * each slot to its view type.
     */
    public LSRewardsPrivilegesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LSRewardsPrivilegesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 sizes the observed-field slots, matching the two LiveData registrations in
        // executeBindings; slot 2 becomes lvPrivilegesList and slot 3 the TextView field.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags mapBindings used to locate these views; the TextView in slot 3
        // was found by id and keeps its tag.
        this.lvPrivilegesList.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so later data binding lookups for that view return
        // it.
        setRootTag(root);
        // Ends construction with a full invalidation, so the first executeBindings pass applies
        // every view update.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone is enough, because it falls inside every
                // mask executeBindings tests (0x1f, 0x1b, 0x1e and 0x10).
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
        // Routes ids 4 and 222 to the typed setters; any other id changes nothing and returns
        // false. A value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (4 == variableId) {
            setAdapter((com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsPrivilegesListAdapter) variable);
        }
        else if (222 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsPrivilegesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsPrivilegesListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x4 is inside mask 0x1e but not 0x1b. A new adapter therefore re-runs
            // BindingAdapter.setAdapter with the current list, while the overlay is not refreshed.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of this binding's own property; requestRebind only schedules
        // executeBindings, it does not run it here.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsPrivilegesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in both 0x1b and 0x1e, so a new view model re-reads both LiveData,
            // re-registers their observers and refreshes both the list and the overlay.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a LiveData registered in slot 0 or 1 changes; returning true makes the base
        // class schedule a rebind. Other slot ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelPrivilegeList((androidx.lifecycle.MutableLiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData ViewModelState, int fieldId) {
        // Only fieldId 0 marks bit 0x1; any other id returns false and nothing is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrivilegeList(androidx.lifecycle.MutableLiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion>> ViewModelPrivilegeList, int fieldId) {
        // A list change marks 0x2, which lies in both 0x1e and 0x1b, so both the adapter step and
        // the overlay run on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and clears it under the lock, so a change that arrives during this
        // pass sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion> viewModelPrivilegeListGetValue = null;
        com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData viewModelState = null;
        androidx.lifecycle.LiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion>> viewModelPrivilegeList = null;
        com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData.MergedResult viewModelStateGetValue = null;
        com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsPrivilegesListAdapter adapter = mAdapter;
        com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsPrivilegesViewModel viewModel = mViewModel;
        if ((0x1fL & dirtyFlags) != 0) {
            // Mask 0x1b leaves out the adapter bit. After an adapter-only change (0x4), state is
            // not read and viewModelStateGetValue stays null, and the overlay step, which uses the
            // same mask, is skipped too.
            if ((dirtyFlags & 0x1bL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.state;
                    }
                    // Registers the state LiveData in slot 0, replacing any earlier one; with a
                    // null view model, null is passed and no state is observed.
                    updateLiveDataRegistration(0, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = (com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData.MergedResult) viewModelState.getValue();
                }
            }
                    // privilegeList is read on every pass that enters the outer block, so both
                    // setAdapter and the overlay receive the current list.
                    if (viewModel != null) {
                        // read viewModel.privilegeList
                        viewModelPrivilegeList = viewModel.privilegeList;
                    }
                    updateLiveDataRegistration(1, viewModelPrivilegeList);

                if (viewModelPrivilegeList != null) {
                    // read viewModel.privilegeList.getValue()
                    viewModelPrivilegeListGetValue = viewModelPrivilegeList.getValue();
                }
        }
        // Only a full invalidation (0x10) forces the list visible; later passes do not touch its
        // visibility.
        if ((dirtyFlags & 0x10L) != 0) {
            com.fenbetec.mtrmobile.common.recycler.RecyclerViewUtils.setVisible(this.lvPrivilegesList, true);
        }
        if ((0x1eL & dirtyFlags) != 0) {
            // Runs when the list, adapter or view model changed, or on full invalidation; a null
            // view model or list value passes a null list.
            com.fenbetec.mtrmobile.common.recycler.BindingAdapter.setAdapter(this.lvPrivilegesList, adapter, viewModelPrivilegeListGetValue);
        }
        if ((0x1bL & dirtyFlags) != 0) {
            // Example: a state change alone (0x1) runs this with the fresh state and the current
            // list, while the setAdapter step is skipped because 0x1e & 0x1 is 0.
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay.applyMergedResult(this.mboundView1, viewModelStateGetValue, viewModelPrivilegeListGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel.privilegeList
        flag 2 (0x4L): adapter
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
