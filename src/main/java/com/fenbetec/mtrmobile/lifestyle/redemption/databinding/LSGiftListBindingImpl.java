/*
 * Binds the gift list screen by keeping six dirty bits and recomputing only the expressions whose
 * inputs changed. Setting the adapter or view model sets bit 0x8 or 0x10 and schedules a rebind,
 * while the view model's three LiveData fields are registered as local slots 0 to 2 during
 * executeBindings, and their change callbacks set bits 0x1, 0x2 and 0x4. executeBindings takes a
 * snapshot of the flags under the lock, reads the current LiveData values, and then updates the
 * filter strip, the list adapter and the error overlay. Work done once at setup depends only on
 * bit 0x20, which invalidateAll sets.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSOfferListAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSGiftListViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;

import java.util.List;

public class LSGiftListBindingImpl extends LSGiftListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views that receive no bound values are listed; slots 0 to 3 are the views handled
        // below, whose tags the constructor clears.
        sViewsWithIds.put(R.id.appBar, 4);
        sViewsWithIds.put(R.id.ll_SelectedFilter, 5);
        sViewsWithIds.put(R.id.v_line, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay mboundView2;

    public LSGiftListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LSGiftListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots, matching localFieldId 0, 1 and 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[4]
            , (android.widget.HorizontalScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[6]
            );
        this.hsvSelectedFilter.setTag(null);
        this.lvGiftList.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets bit 0x20; every mask in executeBindings includes it, so the first pass evaluates
        // everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set rather than all bits, which is enough because 0x20 is part of
                // every mask checked in executeBindings.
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
        // 4 and 222 are the same ids that setAdapter and setViewModel pass to
        // notifyPropertyChanged; any other id leaves the binding unchanged and returns false.
        boolean variableSet = true;
        if (4 == variableId) {
            setAdapter((com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSOfferListAdapter) variable);
        }
        else if (222 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSGiftListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSOfferListAdapter Adapter) {
        // The field is stored before the flag is set, so a bind pass triggered by requestRebind
        // already sees the new adapter.
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x8 only feeds the filtered-list read and the list adapter; the overlay and
            // filters are not recomputed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSGiftListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every LiveData mask, so a new view model re-reads and re-registers
            // all three LiveData fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so slot 0 is mergedState,
        // 1 is filteredList and 2 is selectedFilters.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMergedState((com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelFilteredList((androidx.lifecycle.LiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward>>) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedFilters((androidx.lifecycle.LiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.generalPage.dataModel.GeneralFilterSubObj>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMergedState(com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData ViewModelMergedState, int fieldId) {
        // LiveData changes are reported with fieldId 0; returning true tells the caller to
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilteredList(androidx.lifecycle.LiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward>> ViewModelFilteredList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedFilters(androidx.lifecycle.LiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.generalPage.dataModel.GeneralFilterSubObj>> ViewModelSelectedFilters, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MergedResourceLiveData.MergedResult viewModelMergedStateGetValue = null;
        LSOfferListAdapter adapter = mAdapter;
        java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward> viewModelFilteredListGetValue = null;
        java.util.List<com.fenbetec.mtrmobile.lifestyle.generalPage.dataModel.GeneralFilterSubObj> viewModelSelectedFiltersGetValue = null;
        LiveData<?> viewModelMergedState = null;
        LSGiftListViewModel viewModel = mViewModel;
        LiveData<List<CampaignReward>> viewModelFilteredList = null;
        androidx.lifecycle.LiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.generalPage.dataModel.GeneralFilterSubObj>> viewModelSelectedFilters = null;

        // 0x3f covers all six bits; with no bits set, every read is skipped.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x33 is 0x20, 0x10, 0x2 and 0x1; the filtered-list bit is included because
            // applyMergedResult below needs both values. For example, with only 0x2 set, both
            // mergedState and the list are read again.
            if ((dirtyFlags & 0x33L) != 0) {

                    // With a null view model the LiveData stays null, so the registration below
                    // removes any earlier observer for that slot and the value passed on is null.
                    if (viewModel != null) {
                        // read viewModel.mergedState
                        viewModelMergedState = viewModel.mergedState;
                    }
                updateLiveDataRegistration(0, viewModelMergedState);


                if (viewModelMergedState != null) {
                    // read viewModel.mergedState.getValue()
                    viewModelMergedStateGetValue = (MergedResourceLiveData.MergedResult) viewModelMergedState.getValue();
                }
            }
            // 0x3b adds the adapter bit 0x8 to the merged-state bits, because both the list
            // adapter call and applyMergedResult consume this value.
            if ((dirtyFlags & 0x3bL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.filteredList
                        viewModelFilteredList = viewModel.filteredList;
                    }
                updateLiveDataRegistration(1, viewModelFilteredList);


                if (viewModelFilteredList != null) {
                    // read viewModel.filteredList.getValue()
                    viewModelFilteredListGetValue = viewModelFilteredList.getValue();
                }
            }
            // 0x34 means selectedFilters is read only on a full pass, a new view model or its own
            // change.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedFilters
                        viewModelSelectedFilters = viewModel.selectedFilters;
                    }
                updateLiveDataRegistration(2, viewModelSelectedFilters);


                if (viewModelSelectedFilters != null) {
                    // read viewModel.selectedFilters.getValue()
                    viewModelSelectedFiltersGetValue = viewModelSelectedFilters.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {

            // Runs under the same 0x34 mask as the read above, so the value passed is never stale;
            // it may be null when the view model or LiveData is null.
            com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSGiftListActivity.generateFilterList(this.hsvSelectedFilter, viewModel, viewModelSelectedFiltersGetValue);
        }
        // 0x3a covers adapter, view model, filtered list and the setup bit; setting only the
        // adapter (0x8) still reaches here and rebinds the RecyclerView.
        if ((dirtyFlags & 0x3aL) != 0) {

            com.fenbetec.mtrmobile.common.recycler.BindingAdapter.setAdapter(this.lvGiftList, adapter, viewModelFilteredListGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Under 0x20 alone, so insets and the empty-state drawable and text are set once per
            // invalidateAll, not on each data change.
            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyWindowInsets(this.mboundView0, this.appBar, null);
            this.mboundView2.setNoResultsDrawable(AppCompatResources.getDrawable(this.mboundView2.getContext(), R.drawable.graphic_empty_case_coming_soon));
            this.mboundView2.setNoResultsText(this.mboundView2.getResources().getString(R.string.ec_redeem_coming_soon));
        }
        if ((dirtyFlags & 0x33L) != 0) {

            // Uses the same 0x33 mask as the merged-state read, so both arguments come from this
            // pass.
            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay.applyMergedResult(this.mboundView2, viewModelMergedStateGetValue, viewModelFilteredListGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mergedState
        flag 1 (0x2L): viewModel.filteredList
        flag 2 (0x4L): viewModel.selectedFilters
        flag 3 (0x8L): adapter
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
