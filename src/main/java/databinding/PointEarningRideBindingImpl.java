/*
 * Binds the point-earning ride screen: the view model's combined network state drives an
 * error/reload overlay and the recycler's visibility, and its offer list is handed to the recycler
 * together with the adapter. The screen also owns an included promotion binding. Invalidation,
 * pending checks, lifecycle owner and execution are each forwarded to that included binding, so it
 * stays in step with this one. Bits 0x1 and 0x2 mark changes in the combined result and offers
 * LiveData, 0x4 and 0x8 mark a new adapter or view model, and 0x10 marks a full invalidate that
 * also applies the window insets.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;

@SuppressWarnings("all")
public class PointEarningRideBindingImpl extends PointEarningRideBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has one entry per binding slot, 7 in all. The view in slot 2 includes the
        // promotion layout, whose binding is placed in slot 4.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(2, 
            new String[] {"cell_ls_earn_point_about_latest_promotion"},
            new int[] {4},
            new int[] {R.layout.cell_ls_earn_point_about_latest_promotion});
        sViewsWithIds = new SparseIntArray();
        // Slots 5 and 6 hold views found by id; slots 0 to 4 hold tagged views and the included
        // binding.
        sViewsWithIds.put(R.id.appBar, 5);
        sViewsWithIds.put(R.id.bottom_view, 6);
    }
    private final android.widget.LinearLayout mboundView0;
    private final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay mboundView1;
    private final LatestPromotionBinding mboundView4;

    public PointEarningRideBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
    }
    private PointEarningRideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 gives observable slots to the combined result and the offers
        // LiveData.
        super(bindingComponent, root, 2
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.bottomView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (LatestPromotionBinding) bindings[4];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView4);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated first, then this binding schedules its own rebind.
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either this binding or the included binding has dirty bits.
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 4 takes the recycler adapter and 220 takes the page view model; any other id
        // returns false.
        if (4 == variableId) {
            setViewModel((app.search.binding.PointEarningRecyclerAdapter) variable);
        }
        else if (220 == variableId) {
            setPageViewModel((app.lifestyle.viewmodel2.PointEarningViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.search.binding.PointEarningRecyclerAdapter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setPageViewModel(app.lifestyle.viewmodel2.PointEarningViewModel PageViewModel) {
        this.mPageViewModel = PageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding can observe its own LiveData with the same
        // lifecycle.
        this.mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePageViewModelCombinedResult((com.fenbetec.mtrmobile.common.network.resource.MergedResource) object, fieldId);
            case 1 :
                return onChangePageViewModelOffers((androidx.lifecycle.LiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer>>) object, fieldId);
        }
        return false;
    }
    /**
     * Called for local id 0; a new combined-state value sets bit 0x1.
     */
    private boolean onChangePageViewModelCombinedResult(com.fenbetec.mtrmobile.common.network.resource.MergedResource PageViewModelCombinedResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageViewModelOffers(androidx.lifecycle.LiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer>> PageViewModelOffers, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.search.binding.PointEarningRecyclerAdapter viewModel = mViewModel;
        java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer> pageViewModelOffersGetValue = null;
        app.lifestyle.viewmodel2.PointEarningViewModel pageViewModel = mPageViewModel;
        androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.common.network.resource.MergedResource.MergedState> pageViewModelCombinedResult = null;
        com.fenbetec.mtrmobile.common.network.resource.MergedResource.MergedState pageViewModelCombinedResultGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer>> pageViewModelOffers = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            

            // 0x19 is combined result, page view model or invalidate. A new adapter alone (0x4)
            // does not re-read this state.
            if ((dirtyFlags & 0x19L) != 0) {

                if (pageViewModel != null) {
                    // read pageViewModel.combinedResult
                    pageViewModelCombinedResult = pageViewModel.combinedResult;
                }
                // Observes the combined result under local id 0; null, when there is no view
                // model, drops the observer.
                updateLiveDataRegistration(0, pageViewModelCombinedResult);


                if (pageViewModelCombinedResult != null) {
                    // read pageViewModel.combinedResult.getValue()
                    pageViewModelCombinedResultGetValue = pageViewModelCombinedResult.getValue();
                }
            }
            // 0x1e includes the adapter bit 0x4, so a new adapter re-reads the offers and
            // re-registers them under local id 1.
            if ((dirtyFlags & 0x1eL) != 0) {

                if (pageViewModel != null) {
                    // read pageViewModel.offers
                    pageViewModelOffers = pageViewModel.offers;
                }
                updateLiveDataRegistration(1, pageViewModelOffers);

                if (pageViewModelOffers != null) {
                    // read pageViewModel.offers.getValue()
                    pageViewModelOffersGetValue = pageViewModelOffers.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Insets are applied only on a full invalidate, including the first pass after
            // construction, and not when a view model changes.
            WindowInsetsFrameLayout.applyInsets(this.mboundView0, this.appBar, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay.bindState(this.mboundView1, pageViewModelCombinedResultGetValue, null);
            // The overlay and the recycler visibility both follow the same state value, which is
            // null when there is no view model.
            app.common.time.ViewBindings.updateRecyclerVisibility(this.recyclerView, pageViewModelCombinedResultGetValue);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // Adapter and list are passed together, so a change to either rebinds the recycler
            // with both current values.
            com.fenbetec.mtrmobile.common.recycler.HeaderFooterBindingAdapter.setAdapter(this.recyclerView, viewModel, pageViewModelOffersGetValue);
        }
        // Runs the included binding's pending work after this binding's own views are set.
        executeBindingsOn(mboundView4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pageViewModel.combinedResult
        flag 1 (0x2L): pageViewModel.offers
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): pageViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
