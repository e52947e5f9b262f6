/*
 * Binds a gift-list layout to an LSGiftListViewModel and two list adapters, updating views lazily
 * from a bit set of pending changes. The three setters and the LiveData callbacks routed through
 * onFieldChange only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits, re-registers observers on the view model's mergedState, filteredList and
 * rewardGroup, reads their current values, and writes them into the offer list, the error overlay
 * and the reward group list. Each view is touched only when a bit it depends on is set.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSOfferListAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.V3RewardGroupAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSGiftListViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import java.util.List;

/**
 * Views at binding indices 0 to 3 are driven by data; indices 4 to 8 are plain views located
 * through sViewsWithIds.
 */
public class V3GiftListBindingImpl extends V3GiftListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // bits 0-2: viewModel.mergedState / filteredList / rewardGroup,
    // bit 3: rewardGroupAdapter, bit 4: adapter, bit 5: viewModel, bit 6: full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LSErrorReloadOverlay mboundView2;

    static {
        sIncludes = null;
        // Maps layout view ids to their slot in the bindings array that mapBindings fills, so
        // views with no bound expression can still be handed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 4);
        sViewsWithIds.put(R.id.ll_reward_group_mall_container, 5);
        sViewsWithIds.put(R.id.ll_reward_group_mall, 6);
        sViewsWithIds.put(R.id.tv_reward_group_mall, 7);
        sViewsWithIds.put(R.id.llAdsContainer, 8);
    }

    public V3GiftListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the five id-mapped views plus the four views at indices 0 to 3 that
        // carry bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private V3GiftListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed here matches the three LiveData slots, 0 to 2, used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (LSAppBar) bindings[4]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[7]
            );
        // Tags used to locate the bound views are cleared once the views are held in fields.
        this.lvGiftList.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LSErrorReloadOverlay) bindings[2];
        this.mboundView2.setTag(null);
        this.rvRewardGroup.setTag(null);
        setRootTag(root);
        // Leaves only the full-rebind bit set, so the first executeBindings writes every view,
        // including the overlay's drawable and text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because bit 6 is part of every mask
                // tested in executeBindings.
                mDirtyFlags = 0x40L;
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
        // Returns false for any id other than the three that the setters report through
        // notifyPropertyChanged, telling the caller the variable does not belong to this layout.
        if (144 == variableId) {
            setRewardGroupAdapter((V3RewardGroupAdapter) variable);
        }
        else if (4 == variableId) {
            setAdapter((LSOfferListAdapter) variable);
        }
        else if (205 == variableId) {
            setViewModel((LSGiftListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRewardGroupAdapter(@Nullable V3RewardGroupAdapter RewardGroupAdapter) {
        // Bit 3 triggers only the rewardGroup read and the reward-group list update in
        // executeBindings.
        this.mRewardGroupAdapter = RewardGroupAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable LSOfferListAdapter Adapter) {
        // Bit 4 reaches only the filteredList read and the offer list: a dirty value of 0x10
        // passes the 0x73 and 0x72 masks but fails 0x63, 0x6c and 0x40, so the overlay and the
        // reward group list are left alone.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LSGiftListViewModel ViewModel) {
        // Bit 5 is in every mask, because replacing the view model means all three LiveData fields
        // must be re-read and re-observed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the first argument given to updateLiveDataRegistration for that
        // LiveData; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMergedState((MergedResourceLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelFilteredList((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelRewardGroup((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMergedState(MergedResourceLiveData ViewModelMergedState, int fieldId) {
        // Field id 0 stands for a change of the LiveData's whole value; any other id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilteredList(LiveData ViewModelFilteredList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRewardGroup(LiveData ViewModelRewardGroup, int fieldId) {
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
            // Flags are copied and cleared under the lock, so a change arriving while views are
            // being updated sets new bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        V3RewardGroupAdapter rewardGroupAdapter = mRewardGroupAdapter;
        LSOfferListAdapter adapter = mAdapter;
        LSGiftListViewModel viewModel = mViewModel;
        List viewModelRewardGroupGetValue = null;
        List viewModelFilteredListGetValue = null;
        LiveData viewModelRewardGroup = null;
        LiveData viewModelFilteredList = null;
        LiveData viewModelMergedState = null;
        MergedResourceLiveData.MergedResult viewModelMergedStateGetValue = null;

        if ((dirtyFlags & 0x7fL) != 0) {
            // mergedState is read when it, filteredList, the view model or a full rebind is dirty,
            // because the overlay update below needs both values together.
            if ((dirtyFlags & 0x63L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mergedState
                    viewModelMergedState = viewModel.mergedState;
                }
                // Registration runs even with a null view model, which drops any observer left on
                // a previous view model's LiveData.
                updateLiveDataRegistration(0, viewModelMergedState);

                if (viewModelMergedState != null) {
                    // read viewModel.mergedState.getValue()
                    viewModelMergedStateGetValue = (MergedResourceLiveData.MergedResult) viewModelMergedState.getValue();
                }
            }
            // filteredList is also re-read when the adapter or mergedState changes, since both the
            // offer list and the overlay consume its value.
            if ((dirtyFlags & 0x73L) != 0) {
                if (viewModel != null) {
                    // read viewModel.filteredList
                    viewModelFilteredList = viewModel.filteredList;
                }
                updateLiveDataRegistration(1, viewModelFilteredList);

                if (viewModelFilteredList != null) {
                    // read viewModel.filteredList.getValue()
                    viewModelFilteredListGetValue = (List) viewModelFilteredList.getValue();
                }
            }
            if ((dirtyFlags & 0x6cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.rewardGroup
                    viewModelRewardGroup = viewModel.rewardGroup;
                }
                updateLiveDataRegistration(2, viewModelRewardGroup);

                if (viewModelRewardGroup != null) {
                    // read viewModel.rewardGroup.getValue()
                    viewModelRewardGroupGetValue = (List) viewModelRewardGroup.getValue();
                }
            }
        }

        // Mask 0x72 covers filteredList, adapter, view model and full rebind; a mergedState change
        // alone leaves the offer list untouched.
        if ((dirtyFlags & 0x72L) != 0) {
            BindingAdapter.setAdapter(this.lvGiftList, adapter, viewModelFilteredListGetValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The empty-state icon and text depend on no variable, so they are set only on a full
            // rebind.
            this.mboundView2.setNoResultsDrawable(AppCompatResources.getDrawable(this.mboundView2.getContext(), R.drawable.v3_no_record_icon));
            this.mboundView2.setNoResultsText(this.mboundView2.getResources().getString(R.string.v3_gift_list_coming_soon));
        }
        if ((dirtyFlags & 0x63L) != 0) {
            // Receives the filtered list as well as the merged result; either value is passed as
            // null when its LiveData or the view model is null.
            LSErrorReloadOverlay.applyMergedResult(this.mboundView2, viewModelMergedStateGetValue, viewModelFilteredListGetValue);
        }
        if ((dirtyFlags & 0x6cL) != 0) {
            BindingAdapter.setAdapter(this.rvRewardGroup, rewardGroupAdapter, viewModelRewardGroupGetValue);
        }
    }
}
