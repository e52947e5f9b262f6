/*
 * Keeps an error/reload overlay and the recycler view in step with the adapter, entry list and
 * view model. Each setter stores its value, sets its own dirty bit, announces the property change
 * and requests a rebind. A change in the view model's state LiveData sets bit 0x1 through
 * onFieldChange. executeBindings takes and clears the bits under the lock, then runs only the
 * updates whose masks meet them: 0x1d for the overlay, 0x1a for the recycler, and 0x10 for
 * constant text and visibility.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class LSRewardsWalletTabBindingImpl extends LSRewardsWalletTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, both views are found by their binding tags: the root overlay goes in
        // slot 0 and the recycler in slot 1.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay mboundView0;

    public LSRewardsWalletTabBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LSRewardsWalletTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes the view model's state LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay) bindings[0];
        this.mboundView0.setTag(null);
        this.rvWallet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x10, which lies in all three masks of executeBindings, so every
                // update runs even though other pending bits are overwritten.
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
        // Ids 4, 222 and 102 route to the adapter, view model and list setters, and each setter
        // passes the same id to notifyPropertyChanged; any other id returns false.
        if (4 == variableId) {
            setAdapter((com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsWalletAdapter) variable);
        }
        else if (222 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel) variable);
        }
        else if (102 == variableId) {
            setList((java.util.List<com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel.Entry>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsWalletAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0x1a, so a new adapter rebinds the recycler but leaves
            // the overlay alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setList(@Nullable java.util.List<com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel.Entry> List) {
        this.mList = List;
        synchronized(this) {
            // Bit 0x8 falls in both 0x1d and 0x1a, so replacing an empty list with three entries
            // updates the overlay and the recycler but not the constant text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls only in 0x1d, so a new view model re-reads its state, moves the
            // observation to it and refreshes the overlay.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData ViewModelState, int fieldId) {
        // Only fieldId 0 counts as a change: it sets 0x1 and returns true, while any other id sets
        // nothing and returns false.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsWalletAdapter adapter = mAdapter;
        com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel viewModel = mViewModel;
        java.util.List<com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsWalletViewModel.Entry> list = mList;
        // Stays null when the view model or its state is null, and the overlay then receives null
        // along with the list.
        com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData.MergedResult viewModelStateGetValue = null;

        if ((dirtyFlags & 0x1dL) != 0) {
            androidx.lifecycle.LiveData<?> viewModelState = null;
            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.state;
            }
            // Keeps slot 0 on the current state LiveData, so later value changes come back through
            // onFieldChange with localFieldId 0.
            updateLiveDataRegistration(0, viewModelState);
            if (viewModelState != null) {
                // read viewModel.state.getValue()
                viewModelStateGetValue = (com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData.MergedResult) viewModelState.getValue();
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setNoResultsText(mboundView0.getResources().getString(R.string.ec_reward_no_record));
            com.fenbetec.mtrmobile.common.recycler.RecyclerViewUtils.setVisible(this.rvWallet, true);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay.applyMergedResult(this.mboundView0, viewModelStateGetValue, list);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Adapter and list are passed together, so a change to either one re-applies both.
            com.fenbetec.mtrmobile.common.recycler.BindingAdapter.setAdapter(this.rvWallet, adapter, list);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
