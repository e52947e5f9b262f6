/*
 * Implements the collect-now screen binding. It finds the root layout, the location list and three
 * id-only views, then keeps a bit set of what changed. Each rebind recomputes the list input only
 * when the adapter, the view model or a full invalidation is pending. Setters store their value,
 * raise a dirty bit and request a rebind. executeBindings later takes and clears the bits under
 * the object lock and hands the adapter, the locations (or null) and the campaign reward to
 * LSPhysicalGiftCollectNowAdapter.setLocations. No observable fields are registered, so changes
 * inside the view model are picked up when a setter or invalidateAll sets a bit again.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.R;

public class LSPhysicalGiftCollectNowBindingImpl extends LSPhysicalGiftCollectNowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the three views that have ids but no binding expression to slots 2, 3 and 4; slots
        // 0 and 1 hold the root and the list, which are found through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 2);
        sViewsWithIds.put(R.id.hsv_SelectedFilter, 3);
        sViewsWithIds.put(R.id.ll_SelectedFilter, 4);
    }

    public LSPhysicalGiftCollectNowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4, matching the casts in the private constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LSPhysicalGiftCollectNowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[2]
            , (android.widget.HorizontalScrollView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the binding tags that mapBindings used to locate these two views.
        this.redemptionLocationList.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass calls setLocations, even while
        // both variables are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; it falls inside the 0x7 mask that executeBindings
                // tests, so every expression is recomputed.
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
        // Dispatches the two variable ids this layout declares, the same ids the setters pass to
        // notifyPropertyChanged; any other id returns false so the caller can tell the variable
        // was not applied.
        if (4 == variableId) {
            setAdapter((com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSPhysicalGiftCollectNowAdapter) variable);
        }
        else if (205 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftCollectNowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSPhysicalGiftCollectNowAdapter Adapter) {
        // The field is written before the dirty bit is raised, so a pass that sees bit 0x1 reads
        // the new adapter.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftCollectNowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id because this binding registers no observable fields (its
        // local field count is 0).
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside the lock means a setter running during the
            // pass raises a bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSPhysicalGiftCollectNowAdapter adapter = mAdapter;
        com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftCollectNowViewModel viewModel = mViewModel;
        java.util.List ViewModelRedemptionLocation = null;
        java.util.List redemptionLocations = null;
        boolean ViewModelAllowReservation = false;
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward ViewModelCampaignReward = null;

        // Bits 0x1, 0x2 and 0x4 all lead to the same recomputation; for example, after setAdapter
        // alone (0x1) the view model fields are still re-read.
        if ((dirtyFlags & 0x7L) != 0) {



            // With a null view model, allow_reservation stays false and the campaign reward stays
            // null.
            if (viewModel != null) {
                // read viewModel.allow_reservation
                ViewModelAllowReservation = viewModel.allow_reservation;
                // read viewModel.campaignReward
                ViewModelCampaignReward = viewModel.campaignReward;
            }
            if((dirtyFlags & 0x7L) != 0) {
                // Records which side of the conditional is needed; bit 0x10 gates the read of
                // redemptionLocation below, so that list is fetched only when reservation is
                // allowed.
                if(ViewModelAllowReservation) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


        }

        if ((dirtyFlags & 0x10L) != 0) {

                if (viewModel != null) {
                    // read viewModel.redemptionLocation
                    ViewModelRedemptionLocation = viewModel.redemptionLocation;
                }
        }

        // Example: allow_reservation false gives null locations, while true with a three-entry
        // redemptionLocation list passes that same list on.
        if ((dirtyFlags & 0x7L) != 0) {
                // read viewModel.allow_reservation ? viewModel.redemptionLocation : null
                redemptionLocations = ViewModelAllowReservation ? ViewModelRedemptionLocation : null;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on every pass with any of bits 0x1 to 0x4 set, and can receive a null adapter,
            // null locations or a null reward, for instance before setAdapter has been called.
            com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSPhysicalGiftCollectNowAdapter.setLocations(this.redemptionLocationList, adapter, redemptionLocations, ViewModelCampaignReward);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.allow_reservation ? viewModel.redemptionLocation : null
        flag 4 (0x10L): viewModel.allow_reservation ? viewModel.redemptionLocation : null
    flag mapping end*/
}
