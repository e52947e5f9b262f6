/*
 * Binds the rewards filter screen to its view model. The selected-filters LiveData drives
 * rebuilding the content of rlDataFilter through LSRewardsFilterActivity.generateTabContent, and a
 * full refresh applies window insets to the root and the app bar. Flag bits follow the detail
 * binding's scheme: 0x1 for a new filter list, 0x2 for a new view model, and 0x4 for a full
 * refresh. executeBindings passes both the current values and the values from the previous pass,
 * and records the current ones only after that call.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;

public class LSRewardsFilterBindingImpl extends LSRewardsFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 are found by id, and slots 0 and 1, the root and rlDataFilter, are found by
        // their tags. Together they make up the 6 slots passed to mapBindings.
        sViewsWithIds.put(R.id.appBar, 2);
        sViewsWithIds.put(R.id.rl_CategoryFilterScroll, 3);
        sViewsWithIds.put(R.id.tv_reset, 4);
        sViewsWithIds.put(R.id.tv_done, 5);
    }
    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to 0x4, so
     * hasPendingBindings is true from the start.
     */
    private long mDirtyFlags = -1L;
    // old viewModel value
    private com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsFilterViewModel mOldViewModel;
    // old viewModel.selectedFilters value
    private java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter> mOldViewModelSelectedFiltersGetValue;

    public LSRewardsFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LSRewardsFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional: tvDone comes from slot 5 and tvReset from slot 4. This follows
        // the order of the superclass constructor's parameters, not the slot order.
        super(bindingComponent, root, 1
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[2]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            );
        // Clears the tags used to find these two views during mapping. The constructor then queues
        // the first full pass.
        this.rlDataFilter.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags. 0x4 passes every mask in executeBindings, so the filter
                // content and the insets are both applied.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 222 is accepted. Any other id returns false, and a value of the wrong type
        // throws a ClassCastException at the cast.
        if (222 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference before setting bit 0x2. The switch of the observer to the new view
     * model's selectedFilters happens in the next executeBindings.
     */
    public void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsFilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the selected-filters LiveData, is the only observed field. A true result
        // from the handler makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedFilters((LiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedFilters(LiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter>> ViewModelSelectedFilters, int fieldId) {
        // Only a whole-value change (field id 0) sets bit 0x1; any other id is ignored.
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
        // The flags are copied and cleared under the lock, so a change during this pass sets new
        // bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter> viewModelSelectedFiltersGetValue = null;
        LiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter>> viewModelSelectedFilters = null;
        com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsFilterViewModel viewModel = mViewModel;

        // Any bit re-reads selectedFilters. A null view model therefore unregisters the observer
        // and leaves the current list null.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read viewModel.selectedFilters
                    viewModelSelectedFilters = null;
                if (viewModel != null) {
                    viewModelSelectedFilters = viewModel.selectedFilters;
                }
                updateLiveDataRegistration(0, viewModelSelectedFilters);


                if (viewModelSelectedFilters != null) {
                    // read viewModel.selectedFilters.getValue()
                    viewModelSelectedFiltersGetValue = viewModelSelectedFilters.getValue();
                }
        }
        // On the first pass both old values are null. For a view model whose list is not yet set,
        // generateTabContent receives null for both list arguments and only the old view model
        // differs from the new one.
        if ((dirtyFlags & 0x7L) != 0) {

            com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSRewardsFilterActivity.generateTabContent(this.rlDataFilter, mOldViewModel, mOldViewModelSelectedFiltersGetValue, viewModel, viewModelSelectedFiltersGetValue);
        }
        // Applied only on a full refresh, after the filter content for that pass has been
        // generated.
        if ((dirtyFlags & 0x4L) != 0) {

            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyInsets(this.rootLayout, this.appBar, null);
        }

        // Saving after the call matters: if these assignments ran first, the old and new arguments
        // would always be identical.
        if ((dirtyFlags & 0x7L) != 0) {

                    mOldViewModel = viewModel;


                    mOldViewModelSelectedFiltersGetValue = viewModelSelectedFiltersGetValue;
        }
    }
}
