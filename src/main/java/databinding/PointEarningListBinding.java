/*
 * Keeps a point earning list screen in step with a MallShopViewModel, whose header title, combined
 * loading state and offer list are LiveData watched in slots 0, 1 and 2. Each trigger sets one bit
 * in mDirtyFlags and requests a rebind: setting the view model, setting the section adapter, a
 * LiveData change arriving through onFieldChange, or invalidateAll. executeBindings then reads
 * only the LiveData that a set bit touches, re-registers its observer, and updates only the views
 * fed by it: the app bar text, the error overlay and list visibility, or the adapter's data.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.search.binding.PointEarningSectionAdapter;
import app.common.time.ViewBindings;
import app.lifestyle.viewmodel2.MallShopViewModel;

import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;

import java.util.List;

public class PointEarningListBinding extends PointEarningListBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay errorOverlay;
    // status bit
    private long mDirtyFlags = -1L;

    public PointEarningListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots: 0 the content LinearLayout, which is the root; 1 the app bar; 2 the error
        // overlay; 3 the recycler view.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    private PointEarningListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields match the three LiveData registration slots used in executeBindings.
        super(bindingComponent, root, 3
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.appBar.setTag(null);
        this.contentLayout.setTag(null);
        this.errorOverlay = (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay) bindings[2];
        this.errorOverlay.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 alone is enough, because every mask in executeBindings includes it.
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
        boolean variableSet = true;
            // Id 4 selects the section adapter and id 220 the view model; any other id returns
            // false.
            if (4 == variableId) {
                setPointEarningModel((PointEarningSectionAdapter) variable);
            }
            else if (220 == variableId) {
                setViewModel((MallShopViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPointEarningModel(@Nullable PointEarningSectionAdapter PointEarningModel) {
        this.mPointEarningModel = PointEarningModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MallShopViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and reset under the lock, so a LiveData change that lands while
            // this runs marks the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // pointEarningModel
        PointEarningSectionAdapter pointEarningModel = mPointEarningModel;
        // viewModel
        MallShopViewModel viewModel = mViewModel;
        // viewModel.headerTitle.getValue()
        String viewModelHeaderTitleValue = null;
        // viewModel.combinedResource.getValue()
        MergedResource.MergedState viewModelCombinedResourceValue = null;
        // viewModel.pointEarningOffers.getValue()
        List<PointEarningOffer> viewModelPointEarningOffersValue = null;

        // 0x3f is the union of all six bits; inside, each block rechecks its own narrower mask.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                // read viewModel.headerTitle
                LiveData viewModelHeaderTitle = ((viewModel != null) ? viewModel.headerTitle : null);
                // Points slot 0 at the current view model's title LiveData, or drops the observer
                // when the view model is null, so a replaced view model stops driving the title.
                // LiveData updates arrive only once the binding has a lifecycle owner.
                updateLiveDataRegistration(0, viewModelHeaderTitle);
                if (viewModelHeaderTitle != null) {
                    viewModelHeaderTitleValue = (String) viewModelHeaderTitle.getValue();
                }
            }

            if ((dirtyFlags & 0x32L) != 0) {
                // read viewModel.combinedResource
                LiveData viewModelCombinedResource = ((viewModel != null) ? viewModel.combinedResource : null);
                updateLiveDataRegistration(1, viewModelCombinedResource);
                if (viewModelCombinedResource != null) {
                    viewModelCombinedResourceValue = (MergedResource.MergedState) viewModelCombinedResource.getValue();
                }
            }

            // Mask 0x3c includes the adapter bit 0x8, so a new adapter rereads the offers and
            // binds them. Example: setPointEarningModel leaves 0x8; 0x8 & 0x31 and 0x8 & 0x32 are
            // both zero, so only this block and bind3 run.
            if ((dirtyFlags & 0x3cL) != 0) {
                // read viewModel.pointEarningOffers
                LiveData<List<PointEarningOffer>> viewModelPointEarningOffers = ((viewModel != null) ? viewModel.pointEarningOffers : null);
                updateLiveDataRegistration(2, viewModelPointEarningOffers);
                if (viewModelPointEarningOffers != null) {
                    viewModelPointEarningOffersValue = viewModelPointEarningOffers.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.appBar.setText(viewModelHeaderTitleValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // No setter or LiveData bit reaches this mask, so the insets between contentLayout and
            // appBar are applied only on a full refresh.
            WindowInsetsFrameLayout.applyInsets(this.contentLayout, this.appBar, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The same combined state decides both the error overlay and whether the list is
            // visible; a null view model passes null to both.
            LSErrorReloadOverlay.bindState(this.errorOverlay, viewModelCombinedResourceValue, null);
            ViewBindings.updateRecyclerVisibility(this.recyclerView, viewModelCombinedResourceValue);
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            // Passes the current adapter and offers, either of which may be null.
            PointEarningSectionAdapter.bind3(this.recyclerView, pointEarningModel, viewModelPointEarningOffersValue);
        }
    }
    private boolean onChangeViewModelHeaderTitle(androidx.lifecycle.MutableLiveData<String> ViewModelHeaderTitle, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true; any other field id returns false and
        // causes no rebind.
        if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(MergedResource ViewModelCombinedResource, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelPointEarningOffers(LiveData<List<PointEarningOffer>> ViewModelPointEarningOffers, int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Routes a change by registration slot: 0 title, 1 combined state, 2 offers. Returning true
     * makes the library schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHeaderTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelState((MergedResource) object, fieldId);
            case 2 :
                return onChangeViewModelPointEarningOffers((LiveData<List<PointEarningOffer>>) object, fieldId);
        }
        return false;
    }
}
